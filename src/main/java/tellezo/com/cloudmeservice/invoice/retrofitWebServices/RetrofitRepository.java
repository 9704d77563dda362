/*
 * Each call reads the token and the location from shared preferences, so values saved after login
 * apply to the next request. Responses arrive asynchronously through Keep. Keep publishes a
 * successful body to the matching LiveData and only logs failures, leaving the previous value in
 * place.
 */
package tellezo.com.cloudmeservice.invoice.retrofitWebServices;

import android.arch.lifecycle.MutableLiveData;
import android.util.Log;

import tellezo.com.cloudmeservice.invoice.models.consignment.ConsignmentList;
import tellezo.com.cloudmeservice.invoice.models.invoice.InvoiceList;
import tellezo.com.cloudmeservice.utils.serverconnection.ServiceGeneratorGSon;
import tellezo.com.cloudmeservice.utils.sharedpreference.SharedPreferenceSingleTon;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fetches the invoice and consignment lists of this location and keeps the latest of each, for the
 * screens that observe them.
 */
public class RetrofitRepository {
    public static final MutableLiveData<List<InvoiceList>> invoiceLists = new MutableLiveData<>();
    public static final MutableLiveData<List<ConsignmentList>> consignmentLists = new MutableLiveData<>();

    /**
     * Each page replaces the published list rather than adding to it, so fetching page 0 and then
     * page 1 leaves only page 1's rows. When two calls overlap, the last response to arrive wins.
     */
    public static void getInvoiceInfo(String from, String to, int page) {
        service().getInvoices(location(), from, to, page).enqueue(new Keep<List<InvoiceList>>(invoiceLists));
    }

    public static void getConsignment(String from, String to, int page) {
        service().getConsignments(location(), from, to, page).enqueue(new Keep<List<ConsignmentList>>(consignmentLists));
    }

    private static InvoicesService service() {
        // Relies on CloudMeApplication having already called SharedPreferenceSingleTon.init.
        String token = SharedPreferenceSingleTon.getInstance().getValue("TOKEN", "");
        return ServiceGeneratorGSon.createService(InvoicesService.class, "Bearer " + token);
    }

    private static String location() {
        return SharedPreferenceSingleTon.getInstance().getValue("LOCATION_CODE", "");
    }

    private static class Keep<T> implements Callback<T> {
        private final MutableLiveData<T> result;

        Keep(MutableLiveData<T> result) {
            this.result = result;
        }

        @Override
        public void onResponse(Call<T> call, Response<T> response) {
            if (response.isSuccessful()) {
                // Calling setValue is allowed here because Retrofit on Android runs its callbacks
                // on the main thread.
                result.setValue(response.body());
            } else {
                Log.d("CODE", "" + response.code());
            }
        }

        @Override
        public void onFailure(Call<T> call, Throwable t) {
            Log.d("Errer", "" + t.getLocalizedMessage());
        }
    }
}
