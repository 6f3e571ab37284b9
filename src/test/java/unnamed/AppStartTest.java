/*
 * Checks under Robolectric that the manifest's Application is AppDelegate, that onCreate has
 * stored the context, and that getTracker caches its trackers.
 */
package unnamed;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.appsfoundry.scoop.application.AppDelegate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void robolectricStartsAppDelegateFromTheManifest() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof AppDelegate);
        assertSame(RuntimeEnvironment.getApplication(), AppDelegate.getContext());
        // Two calls for one id must return the very same Tracker object.
        assertSame(AppDelegate.getTracker(TrackerId.APP_TRACKER), AppDelegate.getTracker(TrackerId.APP_TRACKER));
    }
}
