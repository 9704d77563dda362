package tellezo.com.cloudmeservice.sales.models;

public class Invoicepayment {
    private String payType;
    private String payCardType;
    private String payCardCheqVoNo;

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getPayCardType() {
        return payCardType;
    }

    public void setPayCardType(String payCardType) {
        this.payCardType = payCardType;
    }

    public String getPayCardCheqVoNo() {
        return payCardCheqVoNo;
    }

    public void setPayCardCheqVoNo(String payCardCheqVoNo) {
        this.payCardCheqVoNo = payCardCheqVoNo;
    }
}
