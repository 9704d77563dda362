/*
 * One row of the consignment list, with number, customer, date, net total and formName all as
 * text. RetrofitRepository publishes lists of these through consignmentLists.
 */
package tellezo.com.cloudmeservice.invoice.models.consignment;

public class ConsignmentList {
    private String invoiceNo;
    private String custName;
    private String invoiceBusinessDt1;
    private String invoiceNett;
    private String formName;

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

    public String getFormName() {
        return formName;
    }
}
