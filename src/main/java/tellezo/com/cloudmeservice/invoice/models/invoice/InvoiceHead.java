package tellezo.com.cloudmeservice.invoice.models.invoice;

public class InvoiceHead {
    private String invoiceNo;
    private String custName;
    private String customerName;
    private String custMob;
    private String custAdd1;
    private String trnNumber;
    private String invoiceGross;
    private String invoiceDiscount;
    private String invoiceVat;
    private String taxable;
    private String invoiceNett;
    private String invoiceBusinessDt;

    public String getInvoiceNo() {
        return invoiceNo;
    }

    public void setInvoiceNo(String invoiceNo) {
        this.invoiceNo = invoiceNo;
    }

    public String getCustName() {
        return custName;
    }

    public void setCustName(String custName) {
        this.custName = custName;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustMob() {
        return custMob;
    }

    public void setCustMob(String custMob) {
        this.custMob = custMob;
    }

    public String getCustAdd1() {
        return custAdd1;
    }

    public void setCustAdd1(String custAdd1) {
        this.custAdd1 = custAdd1;
    }

    public String getTrnNumber() {
        return trnNumber;
    }

    public void setTrnNumber(String trnNumber) {
        this.trnNumber = trnNumber;
    }

    public String getInvoiceGross() {
        return invoiceGross;
    }

    public void setInvoiceGross(String invoiceGross) {
        this.invoiceGross = invoiceGross;
    }

    public String getInvoiceDiscount() {
        return invoiceDiscount;
    }

    public void setInvoiceDiscount(String invoiceDiscount) {
        this.invoiceDiscount = invoiceDiscount;
    }

    public String getInvoiceVat() {
        return invoiceVat;
    }

    public void setInvoiceVat(String invoiceVat) {
        this.invoiceVat = invoiceVat;
    }

    public String getTaxable() {
        return taxable;
    }

    public void setTaxable(String taxable) {
        this.taxable = taxable;
    }

    public String getInvoiceNett() {
        return invoiceNett;
    }

    public void setInvoiceNett(String invoiceNett) {
        this.invoiceNett = invoiceNett;
    }

    public String getInvoiceBusinessDt() {
        return invoiceBusinessDt;
    }

    public void setInvoiceBusinessDt(String invoiceBusinessDt) {
        this.invoiceBusinessDt = invoiceBusinessDt;
    }
}
