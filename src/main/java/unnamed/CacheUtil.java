package unnamed;

import android.content.Context;

/**
 * Clears the app's internal cache folder.
 */
public final class CacheUtil {
    public static void clear(Context context) {
        // Removes the cache folder itself together with its contents, through FileUtil's recursive
        // delete.
        FileUtil.delete(context.getCacheDir());
    }
}
