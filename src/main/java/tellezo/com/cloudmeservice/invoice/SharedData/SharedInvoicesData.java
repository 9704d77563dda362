package tellezo.com.cloudmeservice.invoice.SharedData;

import tellezo.com.cloudmeservice.invoice.models.consignment.Consignment;
import tellezo.com.cloudmeservice.invoice.models.invoice.Invoice;

import java.util.List;

/**
 * Static fields pass the selected invoice or consignment from the adapters to the reprint screens.
 */
public class SharedInvoicesData {

    public static List<Invoice> invoices;
    public static Invoice invoice;
    public static Consignment consignment;

    //0 for sales invoice
    //1 for consignment
    //2 for sales return invoice
    //3 for consignment return
    public static Integer reprintType;
}
