/*
 * ApiClient.enqueue is the code that keeps this order, and there onFinish is never called without
 * an outcome after it.
 */
package unnamed;

import com.appsfoundry.scoop.model.util.ApiFailureMessage;

import retrofit2.Call;

/**
 * The answer to a server request. When the request ends, onFinish() comes first, then exactly one
 * of onSuccess (a 2xx status), onError (any other status, with the error body) or onFailure (no
 * answer, or one that could not be read).
 */
public interface ResponseCallback<T> {
    void onFinish();

    /**
     * errorResponse is Gson's reading of the error body.
     */
    void onError(int responseCode, ApiFailureMessage errorResponse);

    void onSuccess(int responseCode, T payload);

    void onFailure(Call<?> call, Throwable t);
}
