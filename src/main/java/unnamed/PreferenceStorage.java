/*
 * Wraps one private SharedPreferences file: put turns any value into JSON with Gson, and get turns
 * it back into the requested type.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * Keeps values as JSON in the app's SharedPreferences, the file that UserSessionManager uses.
 */
public class PreferenceStorage {
    private final SharedPreferences preferences;

    private final Gson gson = new Gson();

    public PreferenceStorage(Context context) {
        preferences = context.getSharedPreferences("com.appsfoundry.eperpuswl.id.elibraryunj", Context.MODE_PRIVATE);
    }

    /**
     * Returns null when nothing is stored under the key.
     */
    public <T> T get(String key, Class<T> type) {
        // A List written by put is stored as a JSON array, so it can be read back as an array
        // type, as CatalogRepository does.
        String json = preferences.getString(key, null);
        return json == null ? null : gson.fromJson(json, type);
    }

    public void put(String key, Object value) {
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a following get already sees the value.
        preferences.edit().putString(key, gson.toJson(value)).apply();
    }

    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }
}
