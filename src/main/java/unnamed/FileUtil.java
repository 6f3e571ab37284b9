/*
 * Recursive deletion, used to clear the cache folders and the temporary folder under the storage
 * root.
 */
package unnamed;

import java.io.File;

/**
 * File helpers.
 */
public final class FileUtil {
    /**
     * Deletes a file, or a folder with all it holds.
     */
    public static void delete(File file) {
        // listFiles is null for a plain file or a missing path, so those go straight to delete.
        // Folders are emptied first because File.delete cannot remove a non-empty one.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children)
                delete(child);
        }
        file.delete();
    }

    /**
     * Deletes the app's temporary files, kept in "tmp/" under the storage root.
     */
    public static void cleanUp() {
        delete(new File(StoragePaths.rootPath + "tmp/"));
    }
}
