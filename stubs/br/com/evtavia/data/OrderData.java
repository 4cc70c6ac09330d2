// Stand-in for the Evtavia 3-D Secure SDK (br.com.evtavia): the purchase to authenticate (amount in cents). The six optional order details
// (shipping, billing, delivery and gift card data) are always left out by the app.
package br.com.evtavia.data;

public class OrderData {
    private final String orderNumber;
    private final String currency;
    private final long totalAmount;
    private final PaymentMethod paymentMethod;
    private final Integer installments;
    private final Boolean recurrence;
    private final ProductCode productCode;
    private final TransactionMode transactionMode;
    private final String merchantUrl;

    public OrderData(String orderNumber, String currency, long totalAmount, PaymentMethod paymentMethod, Integer installments,
                     Boolean recurrence, ProductCode productCode, Object shippingAddress, Object billingAddress,
                     Object deliveryEmail, Object deliveryTimeframe, Object giftCardAmount, Object giftCardCount,
                     TransactionMode transactionMode, String merchantUrl) {
        this.orderNumber = orderNumber;
        this.currency = currency;
        this.totalAmount = totalAmount;
        this.paymentMethod = paymentMethod;
        this.installments = installments;
        this.recurrence = recurrence;
        this.productCode = productCode;
        this.transactionMode = transactionMode;
        this.merchantUrl = merchantUrl;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public long getTotalAmount() {
        return totalAmount;
    }

    @Override
    public String toString() {
        return "OrderData(" + orderNumber + ", " + totalAmount + " " + currency + ", " + paymentMethod + " x" + installments
                + ", recurrence=" + recurrence + ", " + productCode + ", " + transactionMode + ", " + merchantUrl + ")";
    }
}
