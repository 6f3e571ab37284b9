/*
 * A lazily created singleton whose Service comes from ApiClient's Retrofit. It therefore shares
 * the base URL, the Authorization interceptor and enqueue's mapping onto ResponseCallback.
 */
package unnamed;

import com.appsfoundry.scoop.model.user.SubscribedCatalogList;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;

/**
 * The server's catalog calls, sent through ApiClient.
 */
public class CatalogApi {
    private static CatalogApi instance;

    interface Service {
        @GET("users/current/catalogs")
        Call<ResponseBody> getSubscribedCatalogs();
    }

    /**
     * Set in the constructor, so the first getInstance here also builds ApiClient if it does not
     * exist yet.
     */
    private final Service service = ApiClient.getInstance().create(Service.class);

    public static synchronized CatalogApi getInstance() {
        if (instance == null)
            instance = new CatalogApi();

        return instance;
    }

    public void getSubscribedCatalogs(ResponseCallback<SubscribedCatalogList> callback) {
        ApiClient.getInstance().enqueue(service.getSubscribedCatalogs(), SubscribedCatalogList.class, callback);
    }
}
