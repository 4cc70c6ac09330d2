// Stand-in for the Evtavia 3-D Secure SDK (br.com.evtavia): the card to authenticate.
package br.com.evtavia.data;

public class CardData {
    private final String number;
    private final String expirationMonth;
    private final String expirationYear;
    private final String securityCode;
    private final Boolean recurrent;

    public CardData(String number, String expirationMonth, String expirationYear, String securityCode, Boolean recurrent) {
        this.number = number;
        this.expirationMonth = expirationMonth;
        this.expirationYear = expirationYear;
        this.securityCode = securityCode;
        this.recurrent = recurrent;
    }

    public String getNumber() {
        return number;
    }

    @Override
    public String toString() {
        String shown = number == null || number.length() < 4 ? "" : "****" + number.substring(number.length() - 4);
        return "CardData(" + shown + ", " + expirationMonth + "/" + expirationYear + ", securityCode "
                + (securityCode != null ? "given" : "absent") + ", recurrent=" + recurrent + ")";
    }
}
