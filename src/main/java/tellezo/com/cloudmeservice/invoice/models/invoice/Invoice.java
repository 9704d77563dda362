/*
 * An invoice as getInvoicesDetail returns it: a head, its item lines and a group name, set only by
 * deserialization.
 */
package tellezo.com.cloudmeservice.invoice.models.invoice;

import java.util.List;

public class Invoice {
    private InvoiceHead head;
    private List<InvoiceDetail> invoiceDetails;
    private String groupname;

    public InvoiceHead getHead() {
        return head;
    }

    public List<InvoiceDetail> getInvoiceDetails() {
        return invoiceDetails;
    }

    public String getGroupname() {
        return groupname;
    }
}
