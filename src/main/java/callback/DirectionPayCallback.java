/*
 * Declares three reply methods, one per request kind, each getting the parsed reply and its
 * request code so one listener can tell the calls apart.
 */
package callback;

import com.briderel.model.ReturnBean;

/**
 * DirectionPayService's replies: a payment that pays a bet directly, the bet placed with it and
 * the order's state, each with its request code.
 */
public interface DirectionPayCallback {
    void directionPayCallBack(ReturnBean result, String requestCode);

    void betCallBack(ReturnBean result, String requestCode);

    void orderCallBack(ReturnBean result, String requestCode);
}
