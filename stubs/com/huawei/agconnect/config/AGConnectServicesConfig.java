// Stand-in for AppGallery Connect's AGConnectServicesConfig (com.huawei.agconnect.config), written for this project:
// the settings of the agconnect-services.json streams laid over it, read by "/"-separated paths.
package com.huawei.agconnect.config;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;

public class AGConnectServicesConfig {
    private final JSONObject settings = new JSONObject();

    private AGConnectServicesConfig() {}

    public static AGConnectServicesConfig fromContext(Context context) {
        return new AGConnectServicesConfig();
    }

    /** Lays the JSON of the stream over the settings; what the stream does not hold stays. */
    public void overlayWith(InputStream input) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = input.read(buffer)) > 0; ) bytes.write(buffer, 0, n);
            merge(settings, new JSONObject(new String(bytes.toByteArray(), StandardCharsets.UTF_8)));
        } catch (IOException | JSONException e) {
            throw new IllegalArgumentException("Can't read the AppGallery Connect settings", e);
        }
    }

    private static void merge(JSONObject into, JSONObject from) throws JSONException {
        for (Iterator<String> keys = from.keys(); keys.hasNext(); ) {
            String key = keys.next();
            Object value = from.get(key);
            if (value instanceof JSONObject && into.opt(key) instanceof JSONObject) {
                merge(into.getJSONObject(key), (JSONObject) value);
            } else {
                into.put(key, value);
            }
        }
    }

    /** The value at a path such as "client/app_id", or null where there is none. */
    public String getString(String path) {
        Object node = settings;
        for (String part : path.split("/")) {
            node = node instanceof JSONObject ? ((JSONObject) node).opt(part) : null;
        }
        return node == null || node instanceof JSONObject ? null : node.toString();
    }
}
