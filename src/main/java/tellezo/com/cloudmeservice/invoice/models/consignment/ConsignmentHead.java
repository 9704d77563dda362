/*
 * Header of a consignment detail. Every field, totals and date included, is kept as the text
 * received, so amounts must be parsed before any arithmetic.
 */
package tellezo.com.cloudmeservice.invoice.models.consignment;

public class ConsignmentHead {
    /**
     * The getter capitalizes the first letter as getQNo, while deserialization goes by the field
     * name qNo.
     */
    private String qNo;
    private String custName;
    private String customerName;
    private String custAdd1;
    private String trnNumber;
    /**
     * BaseActivity.roundTwoDecimals(String) parses and formats such text, turning "12.5" into
     * "12.50", and throws on text that is not a number.
     */
    private String invoiceGross;
    private String invoiceDiscount;
    private String invoiceVat;
    private String invoiceNett;
    private String createdDate;

    public String getQNo() {
        return qNo;
    }

    public String getCustName() {
        return custName;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getCustAdd1() {
        return custAdd1;
    }

    public String getTrnNumber() {
        return trnNumber;
    }

    public String getInvoiceGross() {
        return invoiceGross;
    }

    public String getInvoiceDiscount() {
        return invoiceDiscount;
    }

    public String getInvoiceVat() {
        return invoiceVat;
    }

    public String getInvoiceNett() {
        return invoiceNett;
    }

    public String getCreatedDate() {
        return createdDate;
    }
}
