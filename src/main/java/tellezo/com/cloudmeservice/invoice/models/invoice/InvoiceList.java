/*
 * One row of the invoice list, published through RetrofitRepository.invoiceLists. All fields are
 * text, and typeName takes the place that formName has in the consignment row.
 */
package tellezo.com.cloudmeservice.invoice.models.invoice;

public class InvoiceList {
    private String invoiceNo;
    private String custName;
    private String invoiceBusinessDt1;
    private String invoiceNett;
    private String typeName;

    public String getInvoiceNo() {
        return invoiceNo;
    }

    public String getCustName() {
        return custName;
    }

    public String getInvoiceBusinessDt1() {
        return invoiceBusinessDt1;
    }

    public String getInvoiceNett() {
        return invoiceNett;
    }

    public String getTypeName() {
        return typeName;
    }
}
