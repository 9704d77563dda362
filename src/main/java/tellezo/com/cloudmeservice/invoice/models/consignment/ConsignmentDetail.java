package tellezo.com.cloudmeservice.invoice.models.consignment;

public class ConsignmentDetail {
    private String itemDescription;
    private String quantity;
    private String itemVat;
    private String unitpriceExvat;
    private String discount;
    private Double totalPrice;
    private String barcode;
    private String vatPer;
    private String plu;

    public String getItemDescription() {
        return itemDescription;
    }

    public void setItemDescription(String itemDescription) {
        this.itemDescription = itemDescription;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getItemVat() {
        return itemVat;
    }

    public void setItemVat(String itemVat) {
        this.itemVat = itemVat;
    }

    public String getUnitpriceExvat() {
        return unitpriceExvat;
    }

    public void setUnitpriceExvat(String unitpriceExvat) {
        this.unitpriceExvat = unitpriceExvat;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public Double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(Double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public String getVatPer() {
        return vatPer;
    }

    public void setVatPer(String vatPer) {
        this.vatPer = vatPer;
    }

    public String getPlu() {
        return plu;
    }

    public void setPlu(String plu) {
        this.plu = plu;
    }
}
