package unnamed;

import static org.junit.Assert.assertEquals;

import com.appsfoundry.scoop.application.AppDelegate;
import com.google.android.gms.analytics.Tracker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/**
 * The tracking jobs: each event reaches the tracker, which writes its hits to the log.
 */
@RunWith(RobolectricTestRunner.class)
public class TrackingTest {
    private static List<String> hits() {
        List<String> hits = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Tracker"))
            hits.add(item.msg);
        return hits;
    }

    @Test
    public void repeatedCompletionOfTheStartedKeywordIsDropped() {
        LibraryTracker.trackSearch(LibraryTracker.SearchEvent.Started, null, "Atlas");
        LibraryTracker.trackSearch(LibraryTracker.SearchEvent.CompleteWithResults, null, "Atlas");
        LibraryTracker.trackSearch(LibraryTracker.SearchEvent.CompleteWithResults, null, "ATLAS");
        LibraryTracker.trackSearch(LibraryTracker.SearchEvent.CompleteWithNoResult, "offline", "Maps");

        List<String> hits = hits();
        assertEquals(3, hits.size());
        assertEquals("{category=Searches, action=Started Search, label=atlas}", hits.get(0));
        assertEquals("{category=Searches, action=Search Completed with Results, label=atlas}", hits.get(1));
        assertEquals("{category=Searches, action=Search Completed with No Result, label=maps - reason: offline}", hits.get(2));
        assertEquals("atlas", LibraryTracker.getLatestKeywordSearch());
        assertEquals(LibraryTracker.SearchEvent.CompleteWithNoResult.ordinal(), LibraryTracker.getLatestTypeSearch());
    }

    @Test
    public void libraryEventsCarryTheItemLabel() {
        Tracker tracker = AppDelegate.getTracker(TrackerId.APP_TRACKER);
        LibraryTracker.trackBorrow(tracker, "{\"name\":\"Atlas\",\"id\":\"12\"}", LibraryTracker.BorrowStatus.Failed, "quota");
        LibraryTracker.trackDownload(tracker, "{\"name\":\"Atlas\",\"id\":12}", LibraryTracker.BorrowStatus.Started, "");
        LibraryTracker.trackReturn(tracker, "{\"item_name\":\"Atlas\",\"item_id\":\"12\"}", LibraryTracker.BorrowStatus.Succeed, null);
        LibraryTracker.trackBorrow(tracker, "not json", LibraryTracker.BorrowStatus.Started, null);

        List<String> hits = hits();
        assertEquals(3, hits.size());
        assertEquals("{category=Libraries, action=Failed Borrowing, label=Atlas (ID: 12) - reason: quota}", hits.get(0));
        assertEquals("{category=Libraries, action=Attempted to Download, label=Atlas (ID: 12)}", hits.get(1));
        assertEquals("{category=Libraries, action=Succeed Returning, label=Atlas (ID: 12)}", hits.get(2));
    }
}
