/*
 * Payment details of an invoice, with getters only; a fresh instance, like the one SharedData
 * creates, has every field null.
 */
package tellezo.com.cloudmeservice.sales.models;

public class Invoicepayment {
    private String payType;
    private String payCardType;
    private String payCardCheqVoNo;

    public String getPayType() {
        return payType;
    }

    public String getPayCardType() {
        return payCardType;
    }

    public String getPayCardCheqVoNo() {
        return payCardCheqVoNo;
    }
}
