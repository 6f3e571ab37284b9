/*
 * Keeps the application context in a static field set in onCreate, so classes with no Context of
 * their own (ApiClient, CatalogRepository, StoragePaths) can reach resources and storage. It also
 * builds one Tracker per TrackerId on first request and shares it with later callers.
 */
package com.appsfoundry.scoop.application;

import android.app.Application;
import android.content.Context;

import com.google.android.gms.analytics.Tracker;

import java.util.EnumMap;
import java.util.Map;

import unnamed.TrackerId;

/**
 * The app's Application, named in the manifest. It keeps the application context and hands out
 * one analytics Tracker for each TrackerId.
 */
public class AppDelegate extends Application {
    /**
     * Null until onCreate runs, so every caller of getContext() must run after the Application is
     * created.
     */
    private static Context context;

    private static final Map<TrackerId, Tracker> trackers = new EnumMap<>(TrackerId.class);

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    /**
     * Synchronized so that two threads asking for one id at once cannot each build and store a
     * Tracker. The first call for an id creates it, and later calls return that same object.
     */
    public static synchronized Tracker getTracker(TrackerId trackerId) {
        Tracker tracker = trackers.get(trackerId);
        if (tracker == null) {
            tracker = new Tracker();
            trackers.put(trackerId, tracker);
        }
        return tracker;
    }
}
