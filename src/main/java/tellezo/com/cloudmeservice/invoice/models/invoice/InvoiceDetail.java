/*
 * One item line of an invoice, filled from the response by field name. Every field is text except
 * the net amount.
 */
package tellezo.com.cloudmeservice.invoice.models.invoice;

public class InvoiceDetail {
    /**
     * Deserialization matches these field names exactly, so renaming one leaves it null without
     * any error.
     */
    private String invoiceItemDiscription;
    private String invoiceItemQty;
    private String unitpriceexvat;
    private String payType;
    private String invoiceItemVat;
    private String invoiceItemDisount;
    /**
     * This is a boxed Double, so it is null if absent, and unboxing a null throws
     * NullPointerException.
     */
    private Double invoiceItemNett;
    private String invoiceItemVatPer;
    private String plu;
    private String barcode;

    public String getInvoiceItemDiscription() {
        return invoiceItemDiscription;
    }

    public String getInvoiceItemQty() {
        return invoiceItemQty;
    }

    public String getUnitpriceexvat() {
        return unitpriceexvat;
    }

    public String getPayType() {
        return payType;
    }

    public String getInvoiceItemVat() {
        return invoiceItemVat;
    }

    public String getInvoiceItemDisount() {
        return invoiceItemDisount;
    }

    public Double getInvoiceItemNett() {
        return invoiceItemNett;
    }

    public String getInvoiceItemVatPer() {
        return invoiceItemVatPer;
    }

    public String getPlu() {
        return plu;
    }

    public String getBarcode() {
        return barcode;
    }
}
