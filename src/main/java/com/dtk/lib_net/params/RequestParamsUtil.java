/*
 * Returns a fresh HashMap holding the given parameters, so later puts on the result leave the
 * caller's map unchanged.
 */
package com.dtk.lib_net.params;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class RequestParamsUtil {

    public static Map<String, String> buildParams(Map<String, String> params, Context context) {
        return new HashMap<>(params);
    }
}
