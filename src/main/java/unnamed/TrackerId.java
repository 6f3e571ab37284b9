/*
 * Used as an EnumMap key, so adding a constant needs no other change in AppDelegate.
 */
package unnamed;

/**
 * The analytics trackers the app uses; AppDelegate.getTracker(TrackerId) hands out one for each.
 */
public enum TrackerId {
    APP_TRACKER
}
