/*
 * Keeps every catalog in one JSON array under "catalogs" and answers each query by reading and
 * filtering that array afresh. Nothing is cached in memory, so every call sees the latest stored
 * state. Entries and records have keys of their own, and this class only removes them.
 */
package unnamed;

import com.appsfoundry.scoop.application.AppDelegate;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The app's local catalogs, with the entries and records kept for them, stored through
 * PreferenceStorage.
 */
public class CatalogRepository {
    private static CatalogRepository instance;

    public static synchronized CatalogRepository getInstance() {
        if (instance == null)
            instance = new CatalogRepository();

        return instance;
    }

    /**
     * A new wrapper on each call; all of them read the same preferences file, so nothing is lost
     * between calls.
     */
    private PreferenceStorage storage() {
        return new PreferenceStorage(AppDelegate.getContext());
    }

    private List<Catalog> allCatalogs() {
        Catalog[] catalogs = storage().get("catalogs", Catalog[].class);
        // Copied into an ArrayList because Arrays.asList is fixed-size and saveCatalogs adds to
        // the result.
        return catalogs == null ? new ArrayList<Catalog>() : new ArrayList<>(Arrays.asList(catalogs));
    }

    /**
     * Appends without checking ids: saving [1, 2] over a stored [1] stores [1, 1, 2]. Call
     * clearCatalogs first to replace the list.
     */
    public void saveCatalogs(List<Catalog> catalogs) {
        List<Catalog> all = allCatalogs();
        all.addAll(catalogs);
        storage().put("catalogs", all);
    }

    public void clearCatalogs() {
        storage().remove("catalogs");
    }

    /**
     * Keeps the stored order. For example, stored 1 and 2 (not internal) and 3 (internal) give [3]
     * for true and [1, 2] for false.
     */
    public List<Catalog> getCatalogs(boolean isInternal) {
        List<Catalog> result = new ArrayList<>();
        for (Catalog catalog : allCatalogs()) {
            if (catalog.isInternal == isInternal)
                result.add(catalog);
        }
        return result;
    }

    /**
     * Matches by id only, so a held catalog still counts when its other fields differ.
     */
    public boolean containsCatalog(Catalog catalog) {
        for (Catalog stored : allCatalogs()) {
            if (stored.id == catalog.id)
                return true;
        }
        return false;
    }

    public void clearEntries() {
        storage().remove("entries");
    }

    public void clearRecords() {
        storage().remove("records");
    }
}
