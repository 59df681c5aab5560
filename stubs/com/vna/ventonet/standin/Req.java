/*
 * Stand-in for the workshop REST back end (the server behind ApiInterface and UploadDocumentsAPI):
 * one call as the endpoints see it, with the value coercions the app's bodies need.
 */
package com.vna.ventonet.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Ids arrive as JSON numbers or as strings, multipart fields are text, amounts may carry
 * thousands separators ("1,234.50"): every reader here accepts all of these.
 */
final class Req {
    final String method;
    final String route;
    final JsonObject json;
    final Multipart form;
    /** The path segment after a route prefix, e.g. the id of team_member/deleteTeam/{id}. */
    String pathTail = "";

    Store.Session session;
    Store.User user;

    Req(String method, String route, JsonObject json, Multipart form) {
        this.method = method;
        this.route = route;
        this.json = json;
        this.form = form;
    }

    long workshopId() {
        return session.workshopId;
    }

    boolean has(String key) {
        if (form != null) return form.fields.containsKey(key);
        JsonElement e = json.get(key);
        return e != null && !e.isJsonNull();
    }

    /** Text value, or null when absent. */
    String str(String key) {
        if (form != null) return form.fields.get(key);
        JsonElement e = json.get(key);
        if (e == null || e.isJsonNull()) return null;
        if (e.isJsonPrimitive()) return e.getAsString();
        throw new ApiError(400, "Invalid value for " + key);
    }

    String text(String key) {
        String s = str(key);
        return s == null ? "" : s.trim();
    }

    String required(String key, String label) {
        String s = text(key);
        if (s.isEmpty()) throw new ApiError(400, label + " is required");
        return s;
    }

    long lng(String key, long fallback) {
        return toLong(str(key), fallback, key);
    }

    double dbl(String key, double fallback) {
        return toDouble(str(key), fallback, key);
    }

    boolean bool(String key) {
        String s = str(key);
        return s != null && (s.equalsIgnoreCase("true") || s.equals("1"));
    }

    JsonArray array(String key) {
        JsonElement e = json.get(key);
        if (e == null || e.isJsonNull()) return new JsonArray();
        if (!e.isJsonArray()) throw new ApiError(400, "Invalid value for " + key);
        return e.getAsJsonArray();
    }

    JsonObject object(String key) {
        JsonElement e = json.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    /** The "filter" list of a list request as [field_name, field_value] pairs, in order. */
    List<String[]> filters() {
        List<String[]> out = new ArrayList<>();
        for (JsonElement e : array("filter")) {
            if (e == null || !e.isJsonObject()) continue;
            JsonObject f = e.getAsJsonObject();
            String name = primitive(f.get("field_name"));
            String value = primitive(f.get("field_value"));
            if (name != null) out.add(new String[]{name, value == null ? "" : value.trim()});
        }
        return out;
    }

    /** First value given for a filter field, or null. The app may send a field more than once. */
    String filter(String name) {
        for (String[] f : filters()) if (f[0].equals(name)) return f[1];
        return null;
    }

    static String primitive(JsonElement e) {
        return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? null : e.getAsString();
    }

    static long toLong(String s, long fallback, String key) {
        if (s == null) return fallback;
        String t = s.replace(",", "").trim();
        if (t.isEmpty()) return fallback;
        try {
            if (t.contains(".")) return (long) Double.parseDouble(t);
            return Long.parseLong(t);
        } catch (NumberFormatException e) {
            throw new ApiError(400, "Invalid value for " + key);
        }
    }

    static double toDouble(String s, double fallback, String key) {
        if (s == null) return fallback;
        String t = s.replace(",", "").replace("$", "").trim();
        if (t.isEmpty()) return fallback;
        try {
            return Double.parseDouble(t);
        } catch (NumberFormatException e) {
            throw new ApiError(400, "Invalid value for " + key);
        }
    }

    static long longOf(JsonObject o, String key, long fallback) {
        return o == null ? fallback : toLong(primitive(o.get(key)), fallback, key);
    }

    static double doubleOf(JsonObject o, String key, double fallback) {
        return o == null ? fallback : toDouble(primitive(o.get(key)), fallback, key);
    }

    static String stringOf(JsonObject o, String key) {
        String s = o == null ? null : primitive(o.get(key));
        return s == null ? "" : s.trim();
    }

}
