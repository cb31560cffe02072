// Stand-in for QuickBlox's RestRequest: method and parameters of a request; nothing is sent over a network.
package com.quickblox.core.rest;

import d.i.c.g_2;

import java.util.LinkedHashMap;
import java.util.Map;

public class RestRequest {
    public final Map<String, Object> parameters = new LinkedHashMap<>();
    public g_2 method;

    public Map<String, Object> getParameters() {
        return parameters;
    }

    public void setMethod(g_2 method) {
        this.method = method;
    }
}
