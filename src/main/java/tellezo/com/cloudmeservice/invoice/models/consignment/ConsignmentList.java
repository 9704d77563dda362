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

    public void setInvoiceNo(String invoiceNo) {
        this.invoiceNo = invoiceNo;
    }

    public String getCustName() {
        return custName;
    }

    public void setCustName(String custName) {
        this.custName = custName;
    }

    public String getInvoiceBusinessDt1() {
        return invoiceBusinessDt1;
    }

    public void setInvoiceBusinessDt1(String invoiceBusinessDt1) {
        this.invoiceBusinessDt1 = invoiceBusinessDt1;
    }

    public String getInvoiceNett() {
        return invoiceNett;
    }

    public void setInvoiceNett(String invoiceNett) {
        this.invoiceNett = invoiceNett;
    }

    public String getFormName() {
        return formName;
    }

    public void setFormName(String formName) {
        this.formName = formName;
    }
}
