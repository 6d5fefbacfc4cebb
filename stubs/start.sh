#!/bin/bash
# The start command: runs the app (stubs/start/StartApp.java) under Robolectric against the API
# stand-in, prints each tab's texts and saves a PNG per tab to target/screens/. Extra Maven
# arguments are passed on (e.g. -o, or -DbuildDir=/some/dir to build elsewhere than target/).
cd "$(dirname "$0")/.." && exec mvn -q -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false "$@"
