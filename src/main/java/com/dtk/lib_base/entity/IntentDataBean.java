/*
 * Serializable holder of a type code, a URL and an event route; only the event route can be
 * changed after creation.
 */
package com.dtk.lib_base.entity;

import java.io.Serializable;

public class IntentDataBean implements Serializable {

    private int type;
    private String url;
    private String eventRoute;

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getEventRoute() {
        return eventRoute;
    }

    public void setEventRoute(String eventRoute) {
        this.eventRoute = eventRoute;
    }
}
