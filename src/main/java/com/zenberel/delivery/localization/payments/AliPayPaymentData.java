/*
 * Carries the identifier, amount and query string of one AliPay payment as serializable strings
 * that are set once in the constructor and only read afterwards.
 */
package com.zenberel.delivery.localization.payments;

import java.io.Serializable;

public class AliPayPaymentData implements Serializable {
    /**
     * A fixed serialVersionUID lets serialized instances still deserialize after compatible
     * changes to the class.
     */
    private static final long serialVersionUID = -705172046197340418L;

    private String aliPayPaymentId;
    private String aliPayPaymentAmount;
    private String aliPayPaymentQueryString;

    /**
     * The amount is kept as text, so any number parsing or formatting is left to callers.
     */
    public AliPayPaymentData(String aliPayPaymentId, String aliPayPaymentAmount, String aliPayPaymentQueryString) {
        this.aliPayPaymentId = aliPayPaymentId;
        this.aliPayPaymentAmount = aliPayPaymentAmount;
        this.aliPayPaymentQueryString = aliPayPaymentQueryString;
    }

    public String getAliPayPaymentAmount() {
        return aliPayPaymentAmount;
    }

    public String getAliPayPaymentId() {
        return aliPayPaymentId;
    }

    public String getAliPayPaymentQueryString() {
        return aliPayPaymentQueryString;
    }

}
