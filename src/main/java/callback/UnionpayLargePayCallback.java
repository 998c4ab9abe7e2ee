/*
 * Declares four reply methods, each getting a parsed reply and its request code, so one listener
 * can handle every step by method and code.
 */
package callback;

import com.briderel.model.ReturnBean;

/**
 * UnionpayLargePayService's replies, each with its request code: the real-name check and the
 * bound cards of a large UnionPay payment, and binding a card.
 */
public interface UnionpayLargePayCallback {
    void onUnionPayResult(ReturnBean result, String requestCode);

    void onBindCardResult(ReturnBean result, String requestCode);

    void onBankCardResult(ReturnBean result, String requestCode);

    void onCardListResult(ReturnBean result, String requestCode);
}
