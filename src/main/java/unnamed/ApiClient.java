/*
 * Builds one Retrofit client over OkHttp whose interceptor fills the Authorization header from
 * UserSessionManager. Every call goes through enqueue, which reads the body with Gson and maps the
 * result onto a ResponseCallback. Each endpoint method pairs a Service call with its answer type,
 * and CatalogApi reaches the same Retrofit through create() and the same enqueue. The interceptor
 * remembers the last non-default token, so logout can end that session after the local user is
 * gone. The first getInstance must come after AppDelegate.onCreate, because the constructor reads
 * the base URL through the application context.
 */
package unnamed;

import com.appsfoundry.scoop.application.AppDelegate;
import com.appsfoundry.scoop.model.LoginResponse;
import com.appsfoundry.scoop.model.firebase.RegisteredFirebaseToken;
import com.appsfoundry.scoop.model.util.ApiFailureMessage;
import com.appsfoundry.scoop.model.util.EmptyContentSuccessResponse;
import com.google.gson.Gson;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Url;
import unnamed.app.R;

/**
 * The app's calls to its server, at the address of the string resource api_base_url. Every request
 * carries "Authorization: <UserSessionManager.getAccessToken()>", and each answer's JSON is read
 * with Gson.
 */
public class ApiClient {
    /**
     * Built on the first getInstance and kept for the process, so the interceptor and sessionToken
     * are shared by every caller.
     */
    private static ApiClient instance;

    interface Service {
        @FormUrlEncoded
        @POST("auth/resend-verification")
        Call<ResponseBody> resendVerification(@Field("email") String email);

        @FormUrlEncoded
        @POST("auth/verify")
        Call<ResponseBody> verifyAccount(@Field("token") String token);

        @FormUrlEncoded
        @POST("auth/verify-credentials")
        Call<ResponseBody> verifyCredentials(@Field("email") String email, @Field("password") String password);

        @FormUrlEncoded
        @POST("users/current/password")
        Call<ResponseBody> changePassword(@Field("oldPassword") String oldPassword, @Field("newPassword") String newPassword);

        @FormUrlEncoded
        @POST("auth/login")
        Call<ResponseBody> login(@Field("email") String email, @Field("password") String password);

        @GET
        Call<ResponseBody> getResource(@Url String href);

        @FormUrlEncoded
        @POST("users/current/firebase-tokens")
        Call<ResponseBody> registerFirebaseToken(@Field("token") String token);

        /**
         * Because this header is explicit, the interceptor leaves the request alone. When the
         * argument is null, Retrofit omits the header and the interceptor adds the current token
         * instead.
         */
        @POST("auth/logout")
        Call<ResponseBody> logout(@Header("Authorization") String authorization);
    }

    /**
     * Default Gson settings, so JSON keys must match the model fields' names exactly.
     */
    private final Gson gson = new Gson();

    private final Retrofit retrofit;

    private final Service service;

    /**
     * The signed-in token that requests last carried. logout() runs after the stored user is
     * removed, so it ends the server session of this token.
     */
    private volatile String sessionToken;

    private ApiClient() {
        // Runs for every request, including those of CatalogApi's service, since both share this
        // OkHttpClient.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            Request request = chain.request();
            // A header that is already present, as in logout, is kept; only requests without one
            // get the session's token.
            if (request.header("Authorization") == null) {
                UserSessionManager sessionManager = UserSessionManager.getInstance();
                String token = sessionManager.getAccessToken();
                // The session returns the default token when nobody is signed in, so only a real
                // signed-in token is remembered. For example, a login sent while signed out
                // carries the default and leaves sessionToken unchanged.
                if (!token.equals(sessionManager.getDefaultAccessToken()))
                    sessionToken = token;
                request = request.newBuilder().header("Authorization", token).build();
            }
            return chain.proceed(request);
        }).build();
        // The base URL comes from a string resource, so AppDelegate.getContext() must already be
        // set. Retrofit requires a base URL ending in "/" for relative paths such as "auth/login".
        retrofit = new Retrofit.Builder()
                .baseUrl(AppDelegate.getContext().getString(R.string.api_base_url))
                .client(client)
                .build();
        service = retrofit.create(Service.class);
    }

    public static synchronized ApiClient getInstance() {
        if (instance == null)
            instance = new ApiClient();

        return instance;
    }

    <S> S create(Class<S> serviceClass) {
        // Services built here use the same client and interceptor, so they carry the Authorization
        // header just as Service does.
        return retrofit.create(serviceClass);
    }

    /**
     * Sends the call and answers the callback: onFinish, then onSuccess with the body read as
     * the given type (2xx), onError with the error body, or onFailure when no answer could be read.
     */
    <T> void enqueue(Call<ResponseBody> call, final Class<T> type, final ResponseCallback<T> callback) {
        // Retrofit runs the request away from the caller's thread; the methods below run when it
        // ends.
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                T payload = null;
                ApiFailureMessage failure = null;
                // The chosen body is closed by try-with-resources once read, before any callback
                // runs. A null body makes charStream throw NullPointerException, which the catch
                // handles like a Gson parse error.
                try (ResponseBody body = response.isSuccessful() ? response.body() : response.errorBody()) {
                    if (response.isSuccessful())
                        payload = gson.fromJson(body.charStream(), type);
                    else
                        failure = gson.fromJson(body.charStream(), ApiFailureMessage.class);
                } catch (RuntimeException e) {
                    // Sends parse errors through the onFailure below, so onFinish still comes
                    // first and the callback gets exactly one outcome.
                    onFailure(call, e);
                    return;
                }

                // onFinish precedes the outcome on every path, which keeps ResponseCallback's
                // promised order.
                callback.onFinish();
                if (response.isSuccessful())
                    callback.onSuccess(response.code(), payload);
                else
                    callback.onError(response.code(), failure);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Reached for network errors, cancelled calls, and the parse errors handed over
                // from onResponse.
                callback.onFinish();
                callback.onFailure(call, t);
            }
        });
    }

    public void resendVerification(String email, ResponseCallback<EmptyContentSuccessResponse> callback) {
        enqueue(service.resendVerification(email), EmptyContentSuccessResponse.class, callback);
    }

    public void verifyAccount(String token, ResponseCallback<EmptyContentSuccessResponse> callback) {
        enqueue(service.verifyAccount(token), EmptyContentSuccessResponse.class, callback);
    }

    public void verifyCredentials(String email, String password, ResponseCallback<EmptyContentSuccessResponse> callback) {
        enqueue(service.verifyCredentials(email, password), EmptyContentSuccessResponse.class, callback);
    }

    public void changePassword(String oldPassword, String newPassword, ResponseCallback<EmptyContentSuccessResponse> callback) {
        enqueue(service.changePassword(oldPassword, newPassword), EmptyContentSuccessResponse.class, callback);
    }

    /**
     * Answers with the LoginResponse only; reading the user at its href takes a separate
     * getResource call.
     */
    public void login(String email, String password, ResponseCallback<LoginResponse> callback) {
        enqueue(service.login(email, password), LoginResponse.class, callback);
    }

    /**
     * Fetches any address and reads it into the caller's type, for example a login's href read as
     * CurrentUserResponse.
     */
    public <T> void getResource(String href, Class<T> type, ResponseCallback<T> callback) {
        enqueue(service.getResource(href), type, callback);
    }

    public void registerFirebaseToken(String token, ResponseCallback<RegisteredFirebaseToken> callback) {
        enqueue(service.registerFirebaseToken(token), RegisteredFirebaseToken.class, callback);
    }

    /**
     * Ends the server session. The answer is not waited for. With no signed-in token sent yet,
     * the request carries the current one.
     */
    public void logout() {
        // The token is read and cleared before sending, so a second logout cannot reuse it. With
        // sessionToken null, the request falls back to the interceptor's current token.
        String token = sessionToken;
        sessionToken = null;
        // Both callback methods are empty, so neither the server's answer nor a network failure
        // changes anything locally.
        service.logout(token).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
            }
        });
    }
}
