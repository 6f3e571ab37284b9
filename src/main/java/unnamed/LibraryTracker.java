/*
 * Turns library and search actions into analytics events, each with a category, an action text and
 * a label, sent through a Google Analytics Tracker. The borrow, download and return methods read a
 * book's name and id from a JSON string to build their label. The search method builds its label
 * from the keyword instead. It keeps the last search keyword and last event type in private
 * SharedPreferences, and uses them to drop a repeated "completed with results" event. Every
 * tracking method catches any exception and prints it, so bad input only means no event is sent.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.appsfoundry.scoop.application.AppDelegate;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import org.json.JSONObject;

public class LibraryTracker {
    // Category: Libraries
    public enum BorrowStatus {
        Started,
        Succeed,
        Failed
    }
    // Category: Searches
    public enum SearchEvent {
        Started,
        CompleteWithResults,
        CompleteWithNoResult,
        TappedOnResult,
        SelectedSuggetion
    }

    public enum LibraryAction {
        Borrow,
        Download,
        Return,
        ExpandInformation,
        ExpandSummary
    }

    /**
     * The label and category are passed as given. The numeric value is set only when it is not
     * null, so the trackers here, which pass null, send events without a value.
     */
    public static void sendEvent(Tracker tracker, String category, String action, String label, Integer value) {
        HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction(action)
                .setLabel(label);
        if (value != null)
            builder.setValue(value);

        tracker.send(builder.build());
    }

    /**
     * Turns a search step into a "Searches" event. The label is the lowercased keyword plus a
     * suffix that depends on the event. A null searchString, a null event, or a null label for
     * SelectedSuggetion throws, and the exception is caught, so nothing is sent.
     */
    public static void trackSearch(SearchEvent event, String label, String searchString) {
        try {
            String lc = searchString.toLowerCase();

            // prevent multiple tracking
            if (event == SearchEvent.CompleteWithResults) {
                // Example: Started with "Java" stores "java" and type 0. CompleteWithResults then
                // finds type 0, not 1, so it is sent and type 1 is stored. A second
                // CompleteWithResults for "JAVA" matches both values and returns. Any other event
                // in between resets the type, so the repeat is sent again.
                if (getLatestTypeSearch() == event.ordinal()) {
                    if (lc.equalsIgnoreCase(getLatestKeywordSearch())) {
                        return;
                    }
                }
            }

            String action = "";
            switch (event) {
                case Started: {
                    action = "Started Search";
                    // Only Started stores the keyword, so the repeat check compares against the
                    // keyword of the most recent started search.
                    saveLatestKeywordSearch(lc);
                    break;
                }
                case CompleteWithResults: {
                    action = "Search Completed with Results";
                    break;
                }
                case CompleteWithNoResult: {
                    action = "Search Completed with No Result";
                    // String.format writes a null label as the text "null" rather than failing.
                    lc = String.format("%s - reason: %s", lc, label);
                    break;
                }
                case TappedOnResult: {
                    action = "Tapped on Search Result";
                    lc = String.format("%s - selected item: %s", lc, label);
                    break;
                }
                case SelectedSuggetion: {
                    action = "Selected Suggestion";
                    // An empty label means the suggestion came from recent history; any other
                    // label names its source.
                    if (label.isEmpty()) {
                        lc = String.format("%s - source: recent history", lc);
                    }
                    else {
                        lc = String.format("%s - source: suggestion from %s", lc, label);
                    }
                    break;
                }
                default:
                    return;
            }
            // The type is stored before the tracker is fetched. So it is updated even if fetching
            // the tracker or sending the event then throws.
            saveLatestTypeSearch(event.ordinal());
            Tracker tracker = AppDelegate.getTracker(TrackerId.APP_TRACKER);
            sendEvent(tracker, "Searches", action, lc, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Sends a "Libraries" event whose action depends on status, labelled with the book read from
     * jsonString. Invalid JSON, or a null status or tracker, throws. The exception is caught, so
     * no event is sent.
     */
    public static void trackBorrow(Tracker tracker, String jsonString, BorrowStatus status, String label) {
        try {
            String action = "";
            switch (status) {
                case Started: {
                    action = "Attempted to Borrow";
                    break;
                }
                case Succeed: {
                    action = "Succeed Borrowing";
                    break;
                }
                case Failed: {
                    action = "Failed Borrowing";
                    break;
                }
                default:
                    return;
            }

            String labelForTracking = "";
            JSONObject json = new JSONObject(jsonString);
            String bookName = "";
            String bookId = "";

            // Missing or JSON-null keys leave the name or id empty rather than failing.
            if (json.has("name") && !json.isNull("name"))
                bookName = json.getString("name");
            if (json.has("id") && !json.isNull("id"))
                bookId = json.getString("id");
            // Example: {"name":"Atlas","id":"42"} with label "timeout" gives "Atlas (ID: 42) -
            // reason: timeout". With a null or empty label there is no reason suffix.
            labelForTracking = bookName + " (ID: " +bookId+ ")";
            if (label != null && !label.isEmpty()) {
                labelForTracking = labelForTracking.concat(" - reason: " + label);
            }

            sendEvent(tracker, "Libraries", action, labelForTracking, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Same flow and label format as trackBorrow, with Download action texts, reading the same
     * "name" and "id" keys.
     */
    public static void trackDownload(Tracker tracker, String jsonString, BorrowStatus status, String label) {
        try {
            String action = "";
            String labelForTracking = "";
            switch (status) {
                case Started: {
                    action = "Attempted to Download";
                    break;
                }
                case Succeed: {
                    action = "Succeed Downloading";
                    break;
                }
                case Failed: {
                    action = "Failed Downloading";
                    break;
                }
                default:
                    return;
            }

            JSONObject json = new JSONObject(jsonString);
            String bookName = "";
            String bookId = "";

            if (json.has("name") && !json.isNull("name"))
                bookName = json.getString("name");
            if (json.has("id") && !json.isNull("id"))
                bookId = json.getString("id");
            labelForTracking = bookName + " (ID: " +bookId+ ")";
            if (label != null && !label.isEmpty()) {
                labelForTracking = labelForTracking.concat(" - reason: " + label);
            }

            sendEvent(tracker, "Libraries", action, labelForTracking, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Same flow as trackBorrow, with Return action texts.
     */
    public static void trackReturn(Tracker tracker, String jsonString, BorrowStatus status, String label) {
        try {
            String action = "";
            switch (status) {
                case Started: {
                    action = "Attempted to Return";
                    break;
                }
                case Succeed: {
                    action = "Succeed Returning";
                    break;
                }
                case Failed: {
                    action = "Failed Returning";
                    break;
                }
                default:
                    return;
            }

            String labelForTracking = "";
            JSONObject json = new JSONObject(jsonString);
            String bookName = "";
            String bookId = "";

            // Unlike borrow and download, the return payload is read from "item_name" and
            // "item_id".
            if (json.has("item_name") && !json.isNull("item_name"))
                bookName = json.getString("item_name");
            if (json.has("item_id") && !json.isNull("item_id"))
                bookId = json.getString("item_id");
            labelForTracking = bookName + " (ID: " +bookId+ ")";
            if (label != null && !label.isEmpty()) {
                labelForTracking = labelForTracking.concat(" - reason: " + label);
            }

            sendEvent(tracker, "Libraries", action, labelForTracking, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Latest Search

    public static void saveLatestKeywordSearch(String keyword) {
        // All four preference helpers use this one private preferences file. Each call looks the
        // file up again rather than caching it.
        SharedPreferences preferences =
                AppDelegate.getContext().getSharedPreferences("com.appsfoundry.eperpuswl.id.elibraryunj", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("LatestKeywordSearch", keyword);
        // apply updates the in-memory value at once and writes to disk in the background. A read
        // right after this call already sees the new keyword.
        editor.apply();
    }
    public static String getLatestKeywordSearch() {
        SharedPreferences preferences =
                AppDelegate.getContext().getSharedPreferences("com.appsfoundry.eperpuswl.id.elibraryunj", Context.MODE_PRIVATE);
        // With no saved keyword this returns "", so before any Started search only an empty
        // keyword counts as a repeat.
        return preferences.getString("LatestKeywordSearch", "");
    }
    public static void saveLatestTypeSearch(int typeRawValue) {
        SharedPreferences preferences =
                AppDelegate.getContext().getSharedPreferences("com.appsfoundry.eperpuswl.id.elibraryunj", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("LatestTypeSearch", typeRawValue);
        editor.apply();
    }
    public static int getLatestTypeSearch() {
        SharedPreferences preferences =
                AppDelegate.getContext().getSharedPreferences("com.appsfoundry.eperpuswl.id.elibraryunj", Context.MODE_PRIVATE);
        // With nothing saved this returns 0, which is Started's ordinal.
        return preferences.getInt("LatestTypeSearch", 0);
    }

}
