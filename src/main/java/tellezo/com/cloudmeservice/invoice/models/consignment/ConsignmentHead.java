package tellezo.com.cloudmeservice.invoice.models.consignment;

public class ConsignmentHead {
    private String qNo;
    private String custName;
    private String customerName;
    private String custAdd1;
    private String trnNumber;
    private String invoiceGross;
    private String invoiceDiscount;
    private String invoiceVat;
    private String invoiceNett;
    private String createdDate;

    public String getQNo() {
        return qNo;
    }

    public void setQNo(String qNo) {
        this.qNo = qNo;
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

    public String getInvoiceNett() {
        return invoiceNett;
    }

    public void setInvoiceNett(String invoiceNett) {
        this.invoiceNett = invoiceNett;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }
}
