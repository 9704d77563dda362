/*
 * Retrofit endpoints for invoice and consignment lists, and for a single invoice or consignment in
 * detail; each path starts with the location code. The relative paths resolve against the base URL
 * the service is created with.
 */
package tellezo.com.cloudmeservice.invoice.retrofitWebServices;

import tellezo.com.cloudmeservice.invoice.models.consignment.Consignment;
import tellezo.com.cloudmeservice.invoice.models.consignment.ConsignmentList;
import tellezo.com.cloudmeservice.invoice.models.invoice.Invoice;
import tellezo.com.cloudmeservice.invoice.models.invoice.InvoiceList;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface InvoicesService {

    /**
     * Example: location "A1" requests invoices/A1 with no query, and path values are URL-encoded.
     */
    @GET("invoices/{location}")
    Call<List<InvoiceList>> getInvoices(@Path("location") String location);

    /**
     * Dates are yyyy-MM-dd, an empty one sets no bound; page counts from 0.
     */
    @GET("invoices/{location}")
    Call<List<InvoiceList>> getInvoices(@Path("location") String location, @Query("from") String from, @Query("to") String to, @Query("page") int page);

    /**
     * Follows the same query rules as the paged invoices call. The page is always sent, since an
     * int parameter cannot be left out.
     */
    @GET("consignments/{location}")
    Call<List<ConsignmentList>> getConsignments(@Path("location") String location, @Query("from") String from, @Query("to") String to, @Query("page") int page);

    @GET("invoice/{location}/{invoiceNo}")
    Call<Invoice> getInvoicesDetail(@Path("location") String location, @Path("invoiceNo") String invoiceNo);

    /**
     * Uses the same path as the call above plus a type query; a null type drops that parameter.
     */
    @GET("invoice/{location}/{invoiceNo}")
    Call<Invoice> getInvoicesDetail(@Path("location") String location, @Path("invoiceNo") String invoiceNo, @Query("type") String type);

    @GET("consignment/{location}/{invoiceNo}")
    Call<Consignment> getConsignmentDetail(@Path("location") String location, @Path("invoiceNo") String invoiceNo);
}
