// Stand-in for the Places SDK for Android (com.google.android.libraries.places), written for this project: the
// client searches the small list of places shipped with the stand-in (net/ListedPlaces) instead of Google's servers.
package com.google.android.libraries.places.api;

import android.content.Context;

import com.google.android.libraries.places.api.net.ListedPlaces;
import com.google.android.libraries.places.api.net.PlacesClient;

public final class Places {
    private static boolean initialized;

    private Places() {}

    /** The key is only checked for presence; the stand-in calls no server. */
    public static synchronized void initialize(Context context, String apiKey) {
        if (apiKey == null || apiKey.isEmpty()) throw new IllegalArgumentException("API key must not be null or empty.");
        initialized = true;
    }

    public static synchronized boolean isInitialized() {
        return initialized;
    }

    public static synchronized PlacesClient createClient(Context context) {
        if (!initialized) throw new IllegalStateException("Places must be initialized first.");
        return new ListedPlaces();
    }
}
