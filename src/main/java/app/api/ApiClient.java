/*
 * Builds one Retrofit instance on first use and creates ApiService proxies from it. The base URL
 * comes from the api.url system property or a fixed default.
 */
package app.api;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class ApiClient {
    private static Retrofit retrofit;

    public static ApiService getService() {
        if (retrofit == null) {
            Retrofit.Builder builder = new Retrofit.Builder();
            // Retrofit asks converters in the order they were added, so Scalars comes first and
            // Call<String> replies such as postComment arrive as raw text, not through Gson.
            builder.addConverterFactory(ScalarsConverterFactory.create());
            builder.baseUrl(System.getProperty("api.url", "https://newsportal.example/"));
            builder.addConverterFactory(GsonConverterFactory.create());
            // On the main thread, as on a device.
            builder.callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command));
            retrofit = builder.build();
        }
        // A new proxy is created on each call, but every proxy shares the cached Retrofit.
        return retrofit.create(ApiService.class);
    }

}
