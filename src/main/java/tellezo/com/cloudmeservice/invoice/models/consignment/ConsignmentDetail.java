/*
 * One item line of a consignment. Its fields are filled from the response by field name, since the
 * class has no setters.
 */
package tellezo.com.cloudmeservice.invoice.models.consignment;

public class ConsignmentDetail {
    private String itemDescription;
    private String quantity;
    private String itemVat;
    private String unitpriceExvat;
    private String discount;
    /**
     * The total is the only numeric field; the other amounts and quantities stay as text. As a
     * boxed Double it can be null, and unboxing a null throws NullPointerException.
     */
    private Double totalPrice;
    private String barcode;
    private String vatPer;
    private String plu;

    public String getItemDescription() {
        return itemDescription;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getItemVat() {
        return itemVat;
    }

    public String getUnitpriceExvat() {
        return unitpriceExvat;
    }

    public String getDiscount() {
        return discount;
    }

    public Double getTotalPrice() {
        return totalPrice;
    }

    public String getBarcode() {
        return barcode;
    }

    public String getVatPer() {
        return vatPer;
    }

    public String getPlu() {
        return plu;
    }
}
