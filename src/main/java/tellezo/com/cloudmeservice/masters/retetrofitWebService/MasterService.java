package tellezo.com.cloudmeservice.masters.retetrofitWebService;

import tellezo.com.cloudmeservice.masters.models.CustomerPagination;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface MasterService {

    @GET("customer")
    Call<CustomerPagination> viewCustomer();

    /**
     * The body is a JSON array of customers, sent as a string.
     */
    @POST("customer")
    Call<String> addnewCustomer(@Body String customers);
}
