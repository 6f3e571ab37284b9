/*
 * Exercises UserSessionManager's local storage without a server. It covers saving and reading the
 * user, clearing tokens, the watermark, catalog and category selection, moving an older stored
 * session into the current format, and logout clearing preferences and files. Each test gets a
 * fresh manager. preferences is the same file that PreferenceStorage writes, so tests can plant or
 * inspect raw values.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.appsfoundry.scoop.model.UserResponse;
import com.appsfoundry.scoop.model.WatermarkData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The session's local jobs, through UserSessionManager and the storage classes it joins.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionStorageTest {
    private UserSessionManager session;
    private SharedPreferences preferences;

    @Before
    public void setUp() {
        // Nothing clears the preferences here, so each test counts on starting with nothing
        // stored.
        UserSessionManager.instance = null;
        session = UserSessionManager.getInstance();
        preferences = RuntimeEnvironment.getApplication().getSharedPreferences("com.appsfoundry.eperpuswl.id.elibraryunj", Context.MODE_PRIVATE);
    }

    private static Catalog catalog(int id, boolean isInternal) {
        Catalog catalog = new Catalog();
        catalog.id = id;
        catalog.name = "Catalog " + id;
        catalog.isInternal = isInternal;
        return catalog;
    }

    /**
     * firstName stays null, which getFirstName reports as "-".
     */
    private void signIn() {
        UserResponse user = new UserResponse();
        user.userId = 5;
        user.email = "reader@example.com";
        user.accessToken = "JWT abc";
        user.lastName = "Putri";
        session.saveUserResponse(user);
    }

    @Test
    public void sessionStateAndClearTokens() {
        assertFalse(session.isLoggedIn());
        // While signed out, the user id and the access token are the defaults.
        assertEquals(Integer.parseInt(session.getDefaultUserIdText()), session.getUserId());
        assertEquals(session.getDefaultAccessToken(), session.getAccessToken());

        signIn();
        assertTrue(session.isLoggedIn());
        assertEquals(5, session.getUserId());
        assertEquals("JWT abc", session.getAccessToken());
        assertEquals("-", session.getFirstName());
        assertEquals("Putri", session.getLastName());

        // clearTokens drops only the tokens: the access token returns to the default while the
        // email stays.
        session.clearTokens();
        assertEquals(session.getDefaultAccessToken(), session.getAccessToken());
        assertEquals("reader@example.com", session.getEmail());
    }

    @Test
    public void watermarkIsKept() {
        // An empty string, not null, when no watermark was saved.
        assertEquals("", session.getWatermark());
        session.saveWatermark(new WatermarkData("W-42"));
        assertEquals("W-42", session.getWatermark());
    }

    @Test
    public void selectedCatalogFallsBackToTheFirstHeldOne() {
        // Null while no catalogs are held.
        assertNull(session.getSelectedCatalog(false));
        CatalogRepository.getInstance().saveCatalogs(Arrays.asList(catalog(1, false), catalog(2, false), catalog(3, true)));
        // With no saved selection, each kind falls back to its first held catalog: 1 among those
        // not internal and 3 among the internal ones.
        assertEquals(1, session.getSelectedCatalog(false).id);
        assertEquals(3, session.getSelectedCatalog(true).id);

        // A saved selection wins over the fallback while that catalog is still held.
        session.saveSelectedCatalog(catalog(2, false), false);
        assertEquals(2, session.getSelectedCatalog(false).id);

        // Catalog 2 is no longer held, so the saved selection is ignored and the first held
        // catalog, 1, is returned.
        CatalogRepository.getInstance().clearCatalogs();
        CatalogRepository.getInstance().saveCatalogs(Arrays.asList(catalog(1, false)));
        assertEquals(1, session.getSelectedCatalog(false).id);

        // Categories are stored per kind. Only the internal key is set here, so the other kind
        // gives null.
        session.preferenceStorage.put("selected_internal_category", "Theses");
        assertEquals("Theses", session.getSelectedCategory(true));
        assertNull(session.getSelectedCategory(false));
    }

    @Test
    public void olderStoredSessionMovesIntoUserInformation() throws Exception {
        // CBC needs a 16-byte IV; the same bytes are stored Base64-encoded so the move can decrypt
        // the token.
        byte[] iv = new byte[16];
        Arrays.fill(iv, (byte) 7);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // Encrypts with the manager's own key, as the older format did.
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(session.encryptionKey.getBytes(StandardCharsets.UTF_8), "AES"), new IvParameterSpec(iv));
        String token = Base64.encodeToString(cipher.doFinal("JWT old".getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        // Plants the older format's keys: id and role as ints, gender as a string, and the token
        // as CBC ciphertext with its IV stored apart.
        preferences.edit()
                .putInt("Prefs.Auth.Id", 7)
                .putString("Prefs.Auth.Email", "old@example.com")
                .putString("Prefs.Auth.Gender", "1")
                .putInt("Prefs.Auth.roleID", 3)
                .putString("Prefs.HTTPS.Auth.AccessToken", token)
                .putString("Prefs.HTTPS.Auth.IV", Base64.encodeToString(iv, Base64.NO_WRAP))
                .apply();
        CatalogRepository.getInstance().saveCatalogs(Arrays.asList(catalog(1, false)));

        // Loading finds the older keys and builds the user from them, decrypting the token and
        // turning gender "1" into 1.
        UserResponse user = session.loadUserResponse();
        assertEquals(7, user.userId);
        assertEquals("JWT old", user.accessToken);
        assertEquals(1, user.gender);
        // The older keys are gone after the move, so it runs only once.
        assertFalse(session.hasStoredSession());
        assertFalse(preferences.contains("Prefs.HTTPS.Auth.AccessToken"));
        assertEquals("old@example.com", session.getEmail());
        // A second load reads the moved user from UserInformation.
        assertEquals(3, session.loadUserResponse().roleId);
        // The move leaves stored catalogs untouched.
        assertEquals(1, session.getCatalogs(false).size());
    }

    @Test
    public void logoutClearsTheLocalData() throws Exception {
        signIn();
        CatalogRepository.getInstance().saveCatalogs(Arrays.asList(catalog(1, false)));
        session.saveSelectedCatalog(catalog(1, false), false);
        // Placed in the ".elibrary_unj_android" folder beneath the storage root, which logout must
        // delete.
        File book = new File(StoragePaths.rootPath + ".elibrary_unj_android/books/1.pdf");
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cover.png");
        // With short-circuit &&, every step must succeed, or the setup itself fails.
        assertTrue(book.getParentFile().mkdirs() && book.createNewFile() && cached.createNewFile());

        // One logout clears the session, the catalogs, the selection, the app's folder under the
        // storage root and the cache.
        session.logout();
        assertFalse(session.isLoggedIn());
        assertTrue(session.getCatalogs(false).isEmpty());
        assertNull(session.preferenceStorage.get("selectedCatalog", Catalog.class));
        // The whole ".elibrary_unj_android" folder is gone, not just the book.
        assertFalse(book.getParentFile().getParentFile().exists());
        assertFalse(cached.exists());
    }
}
