package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

/**
 * Stand-in for Google Analytics' Tracker: the analytics service is not rebuilt. Each hit is
 * written to the log under the tag "Tracker", and nothing more.
 */
public class Tracker {
    public void send(Map<String, String> hit) {
        Log.i("Tracker", hit.toString());
    }
}
