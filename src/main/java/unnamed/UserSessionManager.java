/*
 * Keeps the signed-in user's session and runs the account requests around it. Requests go out
 * through the ApiClient singleton, and results come back through ResponseCallback wrappers that
 * either pass them on or chain the next step. A successful login stores the tokens, fetches the
 * current user from the href the login returned, merges that profile into the stored record and
 * registers the device's Firebase token. The session is one encrypted JSON record under
 * "UserInformation" in a private preferences file; the user getters read it afresh on each call,
 * and loadUserResponse() first migrates any session still kept under the older per-field keys.
 */
package unnamed;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;

import com.appsfoundry.scoop.application.AppDelegate;
import com.appsfoundry.scoop.model.CurrentUserResponse;
import com.appsfoundry.scoop.model.LoginResponse;
import com.appsfoundry.scoop.model.UserResponse;
import com.appsfoundry.scoop.model.WatermarkData;
import com.appsfoundry.scoop.model.firebase.RegisteredFirebaseToken;
import com.appsfoundry.scoop.model.user.SubscribedCatalogList;
import com.appsfoundry.scoop.model.util.ApiFailureMessage;
import com.appsfoundry.scoop.model.util.EmptyContentSuccessResponse;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.gson.Gson;

import java.io.File;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;

/**
 * A lazily created singleton whose constructor takes its context from AppDelegate.getContext() and
 * builds a PreferenceStorage over it.
 */
public class UserSessionManager extends BaseManager {
    public static UserSessionManager instance;

    /**
     * Holds only the selected catalogs; the session record is written straight through
     * SharedPreferences instead.
     */
    public PreferenceStorage preferenceStorage;

    public Context context;

    public UserSessionManager() {
        context = AppDelegate.getContext();
        preferenceStorage = new PreferenceStorage(context);
    }

    /**
     * Synchronized so that two threads calling this for the first time cannot each build their own
     * instance.
     */
    public static synchronized UserSessionManager getInstance() {
        if (instance == null)
            instance = new UserSessionManager();

        return instance;
    }

    /**
     * Pure pass-through: every callback goes to the caller unchanged, and no stored state is
     * touched.
     */
    public void resendVerification(String email, final ResponseCallback<EmptyContentSuccessResponse> callback) {
        ApiClient.getInstance().resendVerification(email, new ResponseCallback<EmptyContentSuccessResponse>() {
            @Override
            public void onFinish() {
                callback.onFinish();
            }

            @Override
            public void onError(int responseCode, ApiFailureMessage errorResponse) {
                callback.onError(responseCode, errorResponse);
            }

            @Override
            public void onSuccess(int responseCode, EmptyContentSuccessResponse payload) {
                callback.onSuccess(responseCode, payload);
            }

            @Override
            public void onFailure(Call<?> call, Throwable t) {
                callback.onFailure(call, t);
            }
        });
    }

    /**
     * Pass-through like resendVerification(); verifying the account does not update the stored
     * isVerified flag.
     */
    public void verifyAccount(final String token, final ResponseCallback<EmptyContentSuccessResponse> callback) {
        ApiClient.getInstance().verifyAccount(token, new ResponseCallback<EmptyContentSuccessResponse>() {
            @Override
            public void onFinish() {
                callback.onFinish();
            }

            @Override
            public void onError(int responseCode, ApiFailureMessage errorResponse) {
                callback.onError(responseCode, errorResponse);
            }

            @Override
            public void onSuccess(int responseCode, EmptyContentSuccessResponse payload) {
                callback.onSuccess(responseCode, payload);
            }

            @Override
            public void onFailure(Call<?> call, Throwable t) {
                callback.onFailure(call, t);
            }
        });
    }

    /**
     * Two requests in sequence: the credentials are checked first, and login() runs with the same
     * callback only if that check succeeds. On error or failure, the caller gets onFinish before
     * onError or onFailure.
     */
    public void verifyAndLogin(final String email, final String password, final ResponseCallback<UserResponse> callback) {
        ApiClient.getInstance().verifyCredentials(email, password, new ResponseCallback<EmptyContentSuccessResponse>() {
            @Override
            public void onSuccess(int responseCode, EmptyContentSuccessResponse payload) {
                login(email, password, callback);
            }

            @Override
            public void onError(int responseCode, ApiFailureMessage errorResponse) {
                callback.onFinish();
                callback.onError(responseCode, errorResponse);
            }

            @Override
            public void onFailure(Call<?> call, Throwable t) {
                callback.onFinish();
                callback.onFailure(call, t);
            }

            // onFinish is forwarded only with an error or failure above, so after a successful
            // check the caller gets onFinish only once, from login().
            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * After a successful change, logs in again with the stored email and the new password, so the
     * stored tokens come from the new credentials.
     */
    public void changePassword(String oldPassword, final String newPassword, final ResponseCallback<UserResponse> callback) {
        ApiClient.getInstance().changePassword(oldPassword, newPassword, new ResponseCallback<EmptyContentSuccessResponse>() {
            // As in verifyAndLogin(), after a successful change the caller's onFinish comes from
            // login() alone.
            @Override
            public void onFinish() {
            }

            @Override
            public void onError(int responseCode, ApiFailureMessage errorResponse) {
                callback.onFinish();
                callback.onError(responseCode, errorResponse);
            }

            @Override
            public void onSuccess(int responseCode, EmptyContentSuccessResponse payload) {
                // getEmail() reads the stored record, so this relies on a session saved by an
                // earlier login.
                login(getEmail(), newPassword, callback);
            }

            @Override
            public void onFailure(Call<?> call, Throwable t) {
                callback.onFinish();
                callback.onFailure(call, t);
            }
        });
    }

    /**
     * The caller's onSuccess waits for fetchCurrentUser(). The token record is saved first so that
     * the fetch builds on it.
     */
    public void login(String email, String password, final ResponseCallback<UserResponse> callback) {
        ApiClient.getInstance().login(email, password, new ResponseCallback<LoginResponse>() {
            @Override
            public void onFinish() {
                clearTokens();
                callback.onFinish();
            }

            @Override
            public void onError(int responseCode, ApiFailureMessage errorResponse) {
                callback.onError(responseCode, errorResponse);
            }

            @Override
            public void onSuccess(int responseCode, LoginResponse payload) {
                UserResponse userResponse = new UserResponse();
                // Joins realm and token with one space, for example realm "Bearer" and token "abc"
                // give "Bearer abc". Locale.US keeps the formatting fixed whatever the device
                // locale is.
                userResponse.accessToken = String.format(Locale.US, "%s %s", payload.realm, payload.token);
                // The refresh token is given the same combined string as the access token.
                userResponse.refreshToken = String.format(Locale.US, "%s %s", payload.realm, payload.token);
                userResponse.expiresIn = payload.expireTimedelta;

                // Must happen before fetchCurrentUser(), whose loadUserResponse() starts from this
                // record and so keeps these tokens.
                saveUserResponse(userResponse);

                fetchCurrentUser(payload, callback);
            }

            @Override
            public void onFailure(Call<?> call, Throwable t) {
                callback.onFailure(call, t);
            }
        });
    }

    /**
     * Forwards onSuccess whatever the response code, but replaces the local catalogs only on an OK
     * code with a non-empty list. A null or empty list leaves the catalogs stored earlier in
     * place.
     */
    public void fetchSubscribedCatalogs(final ResponseCallback<SubscribedCatalogList> callback) {
        CatalogApi.getInstance().getSubscribedCatalogs(new ResponseCallback<SubscribedCatalogList>() {
            @Override
            public void onFinish() {
                callback.onFinish();
            }

            @Override
            public void onError(int responseCode, ApiFailureMessage errorResponse) {
                callback.onError(responseCode, errorResponse);
            }

            @Override
            public void onSuccess(int responseCode, SubscribedCatalogList payload) {
                if (responseCode == ResultCode.OK.getCode()) {
                    if (payload.objects != null && !payload.objects.isEmpty()) {
                        // Clearing before saving makes the repository hold exactly the server's
                        // list, with no entries left over from an earlier fetch.
                        CatalogRepository.getInstance().clearCatalogs();
                        CatalogRepository.getInstance().saveCatalogs(payload.objects);
                    }
                }

                callback.onSuccess(responseCode, payload);
            }

            @Override
            public void onFailure(Call<?> call, Throwable t) {
                callback.onFailure(call, t);
            }
        });
    }

    /**
     * Requests the resource at loginResponse.href as a CurrentUserResponse. Its own onFinish is
     * swallowed, so the caller's onFinish comes from the login request's onFinish alone.
     */
    public final void fetchCurrentUser(final LoginResponse loginResponse, final ResponseCallback<UserResponse> callback) {
        ApiClient.getInstance().getResource(loginResponse.href, CurrentUserResponse.class, new ResponseCallback<CurrentUserResponse>() {
            @Override
            public void onFinish() {
            }

            @Override
            public void onError(int responseCode, ApiFailureMessage errorResponse) {
                callback.onError(responseCode, errorResponse);
            }

            @Override
            public void onSuccess(int responseCode, CurrentUserResponse payload) {
                // Starts from the stored record rather than a new object, so the tokens saved by
                // login() survive the profile overlay.
                UserResponse userResponse = loadUserResponse();
                userResponse.email = payload.email;
                userResponse.firstName = payload.firstName;
                userResponse.lastName = payload.lastName;
                if (payload.profile != null) {
                    if (payload.profile.gender != null) {
                        // A null gender leaves the stored value unchanged. An empty string becomes
                        // 1, and "2" parses to 2.
                        userResponse.gender = Integer.parseInt(payload.profile.gender.isEmpty() ? "1" : payload.profile.gender);
                    }
                    userResponse.birthdate = payload.profile.birthdate;
                }
                userResponse.isVerified = payload.isVerified;
                // The role comes from the first entry of the roles list.
                userResponse.roleId = payload.roles.get(0).id;
                userResponse.userId = payload.id;

                // Saved before registerFcmToken(), because registerFirebaseToken() checks
                // isLoggedIn(), and that check reads the userId and email from this record.
                saveUserResponse(userResponse);

                //register FCM
                registerFcmToken();

                // The caller receives the merged record, including tokens, rather than the raw
                // server payload.
                callback.onSuccess(responseCode, userResponse);
            }

            @Override
            public void onFailure(Call<?> call, Throwable t) {
                callback.onFailure(call, t);
            }
        });
    }

    /**
     * Only the two tokens are blanked; the profile stays. After this, getAccessToken() returns the
     * default token.
     */
    public final void clearTokens() {
        UserResponse userResponse = loadUserResponse();
        userResponse.accessToken = "";
        userResponse.refreshToken = "";

        saveUserResponse(userResponse);
    }

    /**
     * Removes both the per-field keys and the "UserInformation" record, so neither storage form
     * can bring the session back through loadUserResponse(). apply() updates the preferences in
     * memory at once and writes them to disk in the background. Notifications, the server session
     * and local data are cleared afterwards.
     */
    public void logout() {
        SharedPreferences.Editor editor = context.getSharedPreferences("com.appsfoundry.eperpuswl.id.elibraryunj", Context.MODE_PRIVATE).edit();
        editor.remove("Prefs.HTTPS.Auth.AccessToken");
        editor.remove("Prefs.HTTPS.Auth.RefreshToken");
        editor.remove("Prefs.Auth.Id");
        editor.remove("Prefs.Auth.Email");
        editor.remove("Prefs.Auth.FirstName");
        editor.remove("Prefs.Auth.LastName");
        editor.remove("Prefs.Auth.Gender");
        editor.remove("Prefs.Auth.Verify");
        editor.remove("Prefs.Auth.Birthdate");
        editor.remove("Prefs.Auth.Referral");
        editor.remove("Prefs.Auth.scope");
        editor.remove("Prefs.Auth.roleID");

        editor.remove("UserInformation");
        editor.apply();

        //clear all notifications
        NotificationManager nm = (NotificationManager) AppDelegate.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        // getSystemService can return null, hence the guard.
        if (nm != null)
            nm.cancelAll();

        unregisterRemote();

        clearLocalData();
    }

    public final void unregisterRemote() {
        ApiClient.getInstance().logout();
    }

    /**
     * All steps share one try block. An exception stops the steps after it and is only printed, so
     * logout() still returns normally.
     */
    public final void clearLocalData() {
        try {
            CatalogRepository.getInstance().clearCatalogs();

            //clear saved selected catalog
            preferenceStorage.remove("selectedCatalog");
            preferenceStorage.remove("selectedInternalCatalog");

            //remove stored files
            File rootLocation = new File(StoragePaths.rootPath + ".elibrary_unj_android/");
            FileUtil.delete(rootLocation);

            CacheUtil.clear(context);

            FileUtil.cleanUp();

            CatalogRepository.getInstance().clearEntries();
            CatalogRepository.getInstance().clearRecords();

            CacheCleaner cacheCleaner = new CacheCleaner(context);
            cacheCleaner.clean();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the default token when the stored one is null or empty, for example after
     * clearTokens() or when no session exists.
     */
    public String getAccessToken() {
        UserResponse userResponse = loadUserResponse();
        if (userResponse.accessToken == null || userResponse.accessToken.isEmpty()) {
            return getDefaultAccessToken();
        } else {
            return userResponse.accessToken;
        }
    }

    /**
     * A userId of 0, meaning none stored, falls back to the parsed default id text.
     */
    public int getUserId() {
        UserResponse userResponse = loadUserResponse();
        if (userResponse == null || userResponse.userId == 0) {
            return Integer.parseInt(getDefaultUserIdText());
        } else {
            return userResponse.userId;
        }
    }

    /**
     * A record counts as logged in only if it has a positive userId and a non-empty email. A
     * record holding only tokens, as between login() and the user fetch, does not.
     */
    public boolean isLoggedIn() {
        UserResponse userResponse = loadUserResponse();
        if (userResponse == null || userResponse.userId <= 0 || userResponse.email == null || userResponse.email.isEmpty()) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Returns null when no session is stored, because the empty record has no email.
     */
    public String getEmail() {
        UserResponse userResponse = loadUserResponse();
        return userResponse.email;
    }

    /**
     * An absent first name shows as "-".
     */
    public String getFirstName() {
        UserResponse userResponse = loadUserResponse();
        if (userResponse.firstName == null || userResponse.firstName.isEmpty()) {
            return "-";
        } else {
            return userResponse.firstName;
        }
    }

    /**
     * An absent last name is returned as an empty string, never null.
     */
    public String getLastName() {
        UserResponse userResponse = loadUserResponse();
        if (userResponse.lastName == null || userResponse.lastName.isEmpty()) {
            return "";
        } else {
            return userResponse.lastName;
        }
    }

    /**
     * Does nothing for a logged-out user. All four callbacks are empty, so the outcome of the
     * registration is never reported or retried.
     */
    public void registerFirebaseToken(String token) {
        if (!isLoggedIn())
            return;

        ApiClient.getInstance().registerFirebaseToken(token,
                new ResponseCallback<RegisteredFirebaseToken>() {
            @Override
            public void onFinish() {

            }

            @Override
            public void onError(int responseCode, ApiFailureMessage errorResponse) {

            }

            @Override
            public void onSuccess(int responseCode, RegisteredFirebaseToken payload) {

            }

            @Override
            public void onFailure(Call<?> call, Throwable t) {

            }
        });
    }

    public List<Catalog> getCatalogs(boolean isInternal) {
        return CatalogRepository.getInstance().getCatalogs(isInternal);
    }

    /**
     * Falls back to the first repository catalog when nothing is saved, or when the saved catalog
     * is no longer in the repository. Returns null when the list is null or empty.
     */
    public Catalog getSelectedCatalog(boolean isInternal) {
        //selected catalog
        Catalog catalog = preferenceStorage.get(isInternal ? "selectedInternalCatalog" : "selectedCatalog", Catalog.class);
        if (catalog == null || !CatalogRepository.getInstance().containsCatalog(catalog)) {
            return getCatalogs(isInternal) != null && !getCatalogs(isInternal).isEmpty() ? getCatalogs(isInternal).get(0) : null;
        } else {
            return catalog;
        }

    }

    /**
     * Internal and non-internal selections use separate keys, so saving one leaves the other
     * unchanged.
     */
    public void saveSelectedCatalog(Catalog catalog, boolean isInternal) {
        preferenceStorage.put(isInternal ? "selectedInternalCatalog" : "selectedCatalog", catalog);
    }

    /**
     * Uses the same split as the catalog selection: one key for internal and one for non-internal.
     */
    public String getSelectedCategory(boolean isInternal) {
        return preferenceStorage.get(isInternal ? "selected_internal_category" : "selected_category", String.class);
    }
    /**
     * Stores only the watermark code, in the same preferences file as the session. logout() does
     * not remove it.
     */
    public void saveWatermark(WatermarkData data){
        SharedPreferences.Editor editor = context.getSharedPreferences("com.appsfoundry.eperpuswl.id.elibraryunj", Context.MODE_PRIVATE).edit();
        editor.putString("CODEWATERMARK", data.getCode());
        editor.apply();
    }
    /**
     * Returns an empty string when no code has been saved.
     */
    public String getWatermark(){
        return context.getSharedPreferences("com.appsfoundry.eperpuswl.id.elibraryunj", Context.MODE_PRIVATE).getString("CODEWATERMARK", "");
    }

    /**
     * The whole record is serialized with Gson, encrypted with CipherUtil using encryptionKey, and
     * written as one string, replacing any earlier record.
     */
    public void saveUserResponse(UserResponse userResponse) {
        String plainText = new Gson().toJson(userResponse, UserResponse.class);
        String encryptedText = CipherUtil.encrypt(plainText, encryptionKey);

        SharedPreferences.Editor editor = context.getSharedPreferences("com.appsfoundry.eperpuswl.id.elibraryunj", Context.MODE_PRIVATE).edit();
        editor.putString("UserInformation", encryptedText);
        editor.apply();
    }

    /**
     * Never returns null for a missing record: with nothing stored, callers get a new, empty
     * UserResponse.
     */
    public final UserResponse loadUserResponse() {
        // migrates a session stored under the individual keys into "UserInformation"
        if (hasStoredSession()) {
            recoverSession();
        }

        String encryptedText = context.getSharedPreferences("com.appsfoundry.eperpuswl.id.elibraryunj", Context.MODE_PRIVATE).getString("UserInformation", null);

        if (encryptedText == null || encryptedText.isEmpty()) {
            return new UserResponse();
        }

        // Decryption must use the same key as saveUserResponse() and recoverSession(), because
        // both write this key.
        String plainText = CipherUtil.decrypt(encryptedText, encryptionKey);
        return new Gson().fromJson(plainText, UserResponse.class);
    }

    public final String getDefaultAccessToken() {
        return "YOUR_DEFAULT_ACCESS_TOKEN";
    }

    /**
     * Concatenates six constants as text in mirrored order (outer, inner, third, fourth, inner,
     * outer). getUserId() parses the result as an int.
     */
    public final String getDefaultUserIdText() {
        return Constants.DEFAULT_ID_OUTER_DIGIT + Constants.DEFAULT_ID_INNER_DIGIT + Constants.DEFAULT_ID_THIRD_DIGIT
                + Constants.DEFAULT_ID_FOURTH_DIGIT + Constants.DEFAULT_ID_INNER_DIGIT + Constants.DEFAULT_ID_OUTER_DIGIT;
    }

    /**
     * Returns null when no IV is stored; recoverSession() then leaves both tokens unset.
     */
    public final String getIv() {
        return context.getSharedPreferences("com.appsfoundry.eperpuswl.id.elibraryunj", Context.MODE_PRIVATE).getString("Prefs.HTTPS.Auth.IV", null);
    }

    /**
     * A positive id under the old per-field key marks a session that has not yet been migrated.
     */
    public final boolean hasStoredSession() {
        return context.getSharedPreferences("com.appsfoundry.eperpuswl.id.elibraryunj", Context.MODE_PRIVATE).getInt("Prefs.Auth.Id", 0) > 0;
    }
    /**
     * Rebuilds a UserResponse from the per-field keys, decrypting the tokens with AesUtil and the
     * stored IV. It then removes those keys and stores the result as an encrypted
     * "UserInformation" record. If an exception occurs before the removal, the old keys stay, and
     * the next load tries the migration again.
     */
    public final UserResponse recoverSession() {
        try {
            SharedPreferences sharedPreferences = context.getSharedPreferences("com.appsfoundry.eperpuswl.id.elibraryunj", Context.MODE_PRIVATE);
            UserResponse user = new UserResponse();

            String ivEncodedString = getIv();

            //access
            String encryptedAccessToken = sharedPreferences.getString("Prefs.HTTPS.Auth.AccessToken", null);
            if (encryptedAccessToken != null && ivEncodedString != null) {
                user.accessToken = AesUtil.decrypt(encryptedAccessToken, ivEncodedString, encryptionKey);
            }

            //refresh
            String encryptedRefreshToken = sharedPreferences.getString("Prefs.HTTPS.Auth.RefreshToken", null);
            if (encryptedRefreshToken != null && ivEncodedString != null) {
                user.refreshToken = AesUtil.decrypt(encryptedRefreshToken, ivEncodedString, encryptionKey);
            }


            user.userId = sharedPreferences.getInt("Prefs.Auth.Id", 0);
            user.email = sharedPreferences.getString("Prefs.Auth.Email", null);
            user.firstName = sharedPreferences.getString("Prefs.Auth.FirstName", null);
            user.lastName = sharedPreferences.getString("Prefs.Auth.LastName", null);

            String gender = sharedPreferences.getString("Prefs.Auth.Gender", null);
            if (gender != null) {
                // "1" maps to 1, and any other non-null value maps to 2.
                user.gender = gender.equals("1") ? 1 : 2;
            }

            user.isVerified = sharedPreferences.getBoolean("Prefs.Auth.Verify", false);

            user.birthdate = sharedPreferences.getString("Prefs.Auth.Birthdate", null);
            user.referralCode = sharedPreferences.getString("Prefs.Auth.Referral", null);

            user.scope = sharedPreferences.getString("Prefs.Auth.scope", null);
            // A missing key reads as 0, so an old session with no role stored migrates with roleId
            // 0.
            user.roleId = sharedPreferences.getInt("Prefs.Auth.roleID", 0);

            // The old keys go, "Prefs.Auth.Id" with them, so hasStoredSession() turns false and later
            // loads skip this migration. "UserInformation" is removed too, so this has to run before
            // the migrated session is written below. Nothing else of logout() runs.
            sharedPreferences.edit().remove("Prefs.HTTPS.Auth.AccessToken").remove("Prefs.HTTPS.Auth.RefreshToken")
                    .remove("Prefs.Auth.Id").remove("Prefs.Auth.Email").remove("Prefs.Auth.FirstName")
                    .remove("Prefs.Auth.LastName").remove("Prefs.Auth.Gender").remove("Prefs.Auth.Verify")
                    .remove("Prefs.Auth.Birthdate").remove("Prefs.Auth.Referral").remove("Prefs.Auth.scope")
                    .remove("Prefs.Auth.roleID").remove("UserInformation").apply();

            //for user info
            if (user.userId > 0) {
                // Encrypted the same way as in saveUserResponse(), so loadUserResponse() can read
                // the migrated record.
                final String plainText = new Gson().toJson(user, UserResponse.class);
                final String encryptedText = CipherUtil.encrypt(plainText, encryptionKey);

                //Save Session
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("UserInformation", encryptedText);
                editor.apply();
            }

            return user;
        } catch (Exception e) {
            e.printStackTrace();
            return new UserResponse();
        }
    }

    /**
     * Fetches the Firebase instance id asynchronously. The result arrives later in the listener,
     * after fetchCurrentUser() has already called the caller's onSuccess.
     */
    public final void registerFcmToken() {
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
            @Override
            public void onComplete(Task<InstanceIdResult> task) {
                // A failed task is dropped silently, and nothing retries it here.
                if (!task.isSuccessful())
                    return;

                InstanceIdResult instanceId = task.getResult();

                // A null result is skipped. Otherwise the token goes to registerFirebaseToken(),
                // which still does nothing unless the user is logged in.
                if (instanceId != null) {
                    String token = instanceId.getToken();
                    registerFirebaseToken(token);
                }
            }
        });
    }
}
