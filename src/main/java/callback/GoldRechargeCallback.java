/*
 * Declares two reply methods, one per request kind, both passing the parsed reply and the request
 * code back.
 */
package callback;

import com.briderel.model.ReturnBean;

/**
 * GoldRechargeService's replies: a gold recharge and a gold exchange, each with its request code.
 */
public interface GoldRechargeCallback {
    void onGoldRechargeResult(ReturnBean result, String requestCode);

    void onExchangeResult(ReturnBean result, String requestCode);
}
