/*
 * Mutable cart line holding a product name, a quantity, several price, tax and discount amounts,
 * and PLU and barcode codes. Every field is a boxed type or String with a plain getter and setter.
 * Unset values are therefore null, and nothing checks a value or derives one amount from another.
 */
package tellezo.com.cloudmeservice.sales.models;

public class CartedProduct {
    private String name;
    /**
     * Boxed, so a line can lack a count; CartAdapter multiplies it by taxLessPrice, which unboxes
     * both and throws if either is null.
     */
    private Integer count;
    /**
     * Unit price before tax; CartAdapter shows it as the rate and multiplies it by count for the
     * line total.
     */
    private Double taxLessPrice;
    private Double vatAmount;
    private Double discount;
    private Double subTotal;
    private Double vat;
    private Double priceAfterDiscount;
    private String plu;
    private String barcode;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public Double getTaxLessPrice() {
        return taxLessPrice;
    }

    public void setTaxLessPrice(Double taxLessPrice) {
        this.taxLessPrice = taxLessPrice;
    }

    public Double getVatAmount() {
        return vatAmount;
    }

    public void setVatAmount(Double vatAmount) {
        this.vatAmount = vatAmount;
    }

    public Double getDiscount() {
        return discount;
    }

    public void setDiscount(Double discount) {
        this.discount = discount;
    }

    public Double getSubTotal() {
        return subTotal;
    }

    public void setSubTotal(Double subTotal) {
        this.subTotal = subTotal;
    }

    public Double getVat() {
        return vat;
    }

    public void setVat(Double vat) {
        this.vat = vat;
    }

    public Double getPriceAfterDiscount() {
        return priceAfterDiscount;
    }

    public void setPriceAfterDiscount(Double priceAfterDiscount) {
        this.priceAfterDiscount = priceAfterDiscount;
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
