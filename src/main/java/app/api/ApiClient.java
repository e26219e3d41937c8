package app.api;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class ApiClient {
    private static Retrofit retrofit;

    public static ApiService getService() {
        // Built on the first call and reused by every later call.
        if (retrofit == null) {
            Retrofit.Builder builder = new Retrofit.Builder();
            builder.addConverterFactory(ScalarsConverterFactory.create());
            // The system property api.url points the client at another server.
            builder.baseUrl(System.getProperty("api.url", "https://newsportal.example/"));
            builder.addConverterFactory(GsonConverterFactory.create());
            // Callbacks run on the main thread, as Retrofit does on a device.
            builder.callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command));
            retrofit = builder.build();
        }
        return retrofit.create(ApiService.class);
    }

}
