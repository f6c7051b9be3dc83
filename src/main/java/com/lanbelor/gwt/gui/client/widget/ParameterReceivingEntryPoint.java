package com.lanbelor.gwt.gui.client.widget;

import com.google.gwt.core.client.EntryPoint;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Entry point that keeps the page's query parameters: each name with all its values, in the order
 * they appear.
 */
public abstract class ParameterReceivingEntryPoint implements EntryPoint {

    private final Map<String, ArrayList<String>> queryParameters = new LinkedHashMap<>();

    /**
     * Reads a query string such as "?a=1&b=2&a=3" (leading '?' optional). Names and values are
     * URL-decoded; a name without '=' gets the empty value.
     */
    protected void parseQueryParameter(String queryString) {
        if (queryString == null) {
            return;
        }
        String query = queryString.startsWith("?") ? queryString.substring(1) : queryString;
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = decode(eq < 0 ? pair : pair.substring(0, eq));
            String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
            queryParameters.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
        }
    }

    /**
     * Adds the given parameters. With overwrite, a name already present takes the given values
     * instead of its own; otherwise the given values are appended to it.
     */
    protected void mergeQueryParameters(Map<String, ArrayList<String>> parameters, boolean overwrite) {
        if (parameters == null) {
            return;
        }
        for (Map.Entry<String, ArrayList<String>> entry : parameters.entrySet()) {
            if (overwrite || !queryParameters.containsKey(entry.getKey())) {
                queryParameters.put(entry.getKey(), new ArrayList<>(entry.getValue()));
            } else {
                queryParameters.get(entry.getKey()).addAll(entry.getValue());
            }
        }
    }

    /**
     * The first value of the parameter, or null when it is absent.
     */
    protected String getQueryValue(String name) {
        ArrayList<String> values = queryParameters.get(name);
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    public Map<String, ArrayList<String>> getQueryParameters() {
        return queryParameters;
    }

    private static String decode(String text) {
        return com.google.gwt.http.client.URL.decodeQueryString(text);
    }
}
