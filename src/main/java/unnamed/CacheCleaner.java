/*
 * Deletes the external cache folder and everything in it through FileUtil.
 */
package unnamed;

import android.content.Context;

import java.io.File;

/**
 * Clears the app's external cache folder.
 */
public class CacheCleaner {
    private final Context context;

    public CacheCleaner(Context context) {
        this.context = context;
    }

    public void clean() {
        // Null when shared storage is unavailable, in which case there is nothing to delete.
        File externalCache = context.getExternalCacheDir();
        if (externalCache != null)
            FileUtil.delete(externalCache);
    }
}
