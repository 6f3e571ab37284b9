package unnamed;

import com.appsfoundry.scoop.application.AppDelegate;

/**
 * Where the app keeps its files.
 */
public final class StoragePaths {
    /**
     * The app's storage root, its external files folder, ending in "/".
     */
    public static final String rootPath = AppDelegate.getContext().getExternalFilesDir(null).getAbsolutePath() + "/";
}
