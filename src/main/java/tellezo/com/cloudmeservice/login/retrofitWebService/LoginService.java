/*
 * Declares the Retrofit endpoints for login, registration and sub-category lookup. Each method
 * returns a Call that the caller enqueues or executes, with the paths resolved against the base
 * URL of the Retrofit instance that creates this interface.
 */
package tellezo.com.cloudmeservice.login.retrofitWebService;

import tellezo.com.cloudmeservice.sales.models.test.ProductSubCategory;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface LoginService {

    @POST("login")
    Call<String> login(@Body String jsonObject);

    /**
     * Same login endpoint as above, with macid appended to the URL as a query parameter.
     */
    @POST("login")
    Call<String> login(@Body String jsonObject,@Query("macid") String macid);


    /**
     * Sends the four fields as a form-encoded body instead of a raw body.
     */
    @FormUrlEncoded
    @POST("register")
    Call<String> register(@Field("name") String name, @Field("email") String email, @Field("password") String password, @Field("c_password") String c_password);

    // Product sub categories of the given main category
    @GET("sub-category/{category_id}")
    Call<List<ProductSubCategory>> getproductSubCategory(@Path("category_id") String category_id);

}
