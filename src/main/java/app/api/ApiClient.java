package app.api;

import g.u;
import g.z.b.k;

public class ApiClient {
    private static u retrofit;

    public static ApiService getService() {
        // Built on the first call and reused by every later call.
        if (retrofit == null) {
            u.b_2 builder = new u.b_2 ();
            builder.a(k.f());
            builder.b("https://newsportal.example/");
            builder.a(g.z.a.a_2.f());
            retrofit = builder.d();
        }
        return retrofit.b(ApiService.class);
    }

}
