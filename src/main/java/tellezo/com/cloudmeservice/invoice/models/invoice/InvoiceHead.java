/*
 * Header of an invoice detail with customer fields, totals, a taxable amount and a business date,
 * all kept as the text received.
 */
package tellezo.com.cloudmeservice.invoice.models.invoice;

public class InvoiceHead {
    private String invoiceNo;
    private String custName;
    /**
     * custName and customerName are separate fields read from separate keys; which of them is
     * filled depends on the response.
     */
    private String customerName;
    private String custMob;
    private String custAdd1;
    private String trnNumber;
    /**
     * Totals are text, so arithmetic needs parsing first; BaseActivity.roundTwoDecimals(String)
     * turns "7" into "7.00".
     */
    private String invoiceGross;
    private String invoiceDiscount;
    private String invoiceVat;
    private String taxable;
    private String invoiceNett;
    private String invoiceBusinessDt;

    public String getInvoiceNo() {
        return invoiceNo;
    }

    public String getCustName() {
        return custName;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getCustMob() {
        return custMob;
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

    public String getTaxable() {
        return taxable;
    }

    public String getInvoiceNett() {
        return invoiceNett;
    }

    public String getInvoiceBusinessDt() {
        return invoiceBusinessDt;
    }
}
