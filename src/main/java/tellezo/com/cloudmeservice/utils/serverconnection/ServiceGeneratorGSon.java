package tellezo.com.cloudmeservice.utils.serverconnection;

import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Services whose replies are JSON read into the app's models.
 */
public class ServiceGeneratorGSon {

    public static <S> S createService(Class<S> serviceClass, String authToken) {
        return ServiceGenerator.build(GsonConverterFactory.create(), authToken).create(serviceClass);
    }
}
