/*
 * Builds a new OkHttp client and Retrofit instance on every call, adding the given token as the
 * Authorization header of each request. build is shared with the Gson variant, which differs only
 * in its converter.
 */
package tellezo.com.cloudmeservice.utils.serverconnection;

import tellezo.com.cloudmeservice.utils.sharedpreference.SharedPreferenceSingleTon;

import okhttp3.OkHttpClient;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Services whose bodies and replies are plain strings. The server's address is the BASE_URL
 * setting.
 */
public class ServiceGenerator {
    /**
     * A settings key, not an address; when the setting is unset the address falls back to
     * localhost port 8080.
     */
    public static final String BASE_URL = "BASE_URL";

    public static <S> S createService(Class<S> serviceClass, String authToken) {
        return build(ScalarsConverterFactory.create(), authToken).create(serviceClass);
    }

    static Retrofit build(Converter.Factory converter, final String authToken) {
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> chain.proceed(
                chain.request().newBuilder().header("Authorization", authToken).build())).build();
        // Retrofit rejects a base URL whose path does not end in a slash, so the stored setting
        // needs one.
        return new Retrofit.Builder()
                .baseUrl(SharedPreferenceSingleTon.getInstance().getValue(BASE_URL, "http://localhost:8080/"))
                .addConverterFactory(converter)
                .client(client)
                .build();
    }
}
