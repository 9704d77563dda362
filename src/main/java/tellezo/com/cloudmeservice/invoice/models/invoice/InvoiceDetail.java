package tellezo.com.cloudmeservice.invoice.models.invoice;

public class InvoiceDetail {
    private String invoiceItemDiscription;
    private String invoiceItemQty;
    private String unitpriceexvat;
    private String payType;
    private String invoiceItemVat;
    private String invoiceItemDisount;
    private Double invoiceItemNett;
    private String invoiceItemVatPer;
    private String plu;
    private String barcode;

    public String getInvoiceItemDiscription() {
        return invoiceItemDiscription;
    }

    public void setInvoiceItemDiscription(String invoiceItemDiscription) {
        this.invoiceItemDiscription = invoiceItemDiscription;
    }

    public String getInvoiceItemQty() {
        return invoiceItemQty;
    }

    public void setInvoiceItemQty(String invoiceItemQty) {
        this.invoiceItemQty = invoiceItemQty;
    }

    public String getUnitpriceexvat() {
        return unitpriceexvat;
    }

    public void setUnitpriceexvat(String unitpriceexvat) {
        this.unitpriceexvat = unitpriceexvat;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getInvoiceItemVat() {
        return invoiceItemVat;
    }

    public void setInvoiceItemVat(String invoiceItemVat) {
        this.invoiceItemVat = invoiceItemVat;
    }

    public String getInvoiceItemDisount() {
        return invoiceItemDisount;
    }

    public void setInvoiceItemDisount(String invoiceItemDisount) {
        this.invoiceItemDisount = invoiceItemDisount;
    }

    public Double getInvoiceItemNett() {
        return invoiceItemNett;
    }

    public void setInvoiceItemNett(Double invoiceItemNett) {
        this.invoiceItemNett = invoiceItemNett;
    }

    public String getInvoiceItemVatPer() {
        return invoiceItemVatPer;
    }

    public void setInvoiceItemVatPer(String invoiceItemVatPer) {
        this.invoiceItemVatPer = invoiceItemVatPer;
    }

    public String getPlu() {
        return plu;
    }

    public void setPlu(String plu) {
        this.plu = plu;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }
}
