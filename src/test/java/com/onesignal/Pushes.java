package com.onesignal;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

/** Hands a push to OneSignal as its receiver would, in OneSignal's own payload form. */
public final class Pushes {

    private static JSONArray payload(JSONObject data, String body) throws JSONException {
        JSONObject custom = new JSONObject().put("i", UUID.randomUUID().toString()).put("a", data);
        JSONObject push = new JSONObject().put("custom", custom.toString());
        if (body != null) {
            push.put("alert", body);
        }
        return new JSONArray().put(push);
    }

    /** The user opens a notification with this data. */
    public static void open(Context context, JSONObject data) throws JSONException {
        OneSignal.handleNotificationOpen(context, payload(data, "text"), false, null);
    }

    /** A push with this data (and body, or none for a silent one) arrives. */
    public static void receive(JSONObject data, String body) throws JSONException {
        OneSignal.handleNotificationReceived(payload(data, body), false, false);
    }
}
