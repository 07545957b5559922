/*
 * Declares a payment flow contract: setters record order, amount, reference, merchant, currency,
 * title and several flags, lifecycle calls start, refresh, reset, dismiss and finish the flow,
 * request methods return BankingResult, and three accessors return nested PaymentCallbacks types.
 */
package app.payment.flow;

import java.util.Map;

import result.BankingResult;

public interface PaymentFlow {
    void setError(String errorMessage);

    void setOrderId(String orderId);

    void setAmount(String amount);

    void setRedirect(boolean b);

    void showProgress();

    void setReference(String merchantTxnId);

    boolean isCancelled();


    Map getOptions();

    void startProcessing();

    void dismiss();

    BankingResult startRequest(String paymentSubtotal, boolean equals);

    String getStatus();

    BankingResult createRequest();

    String getPaymentType();

    void saveResult(String key, String status);

    PaymentCallbacks.Listener getListener();

    PaymentCallbacks.Callback2 getCallback();

    PaymentCallbacks.Observer2 getObserver();

    void finishFlow();

    void refresh();

    void resetFlow();

    String getMessage();

    BankingResult startCheckout(String orderId, boolean b);

    void setMerchantId(String merchantTxnId);

    void setCurrency(String merchantMobile);

    void setSubmitted(boolean b);

    void setVisible(boolean paymentOptionDisplayMode);

    void setTitle(String errorMessage);

    void setLoading(boolean b);

    void clearSession();

    boolean isCompleted();

    /**
     * Tags declares no members, so it holds no constants or state here.
     */
    final class Tags {
    }
}
