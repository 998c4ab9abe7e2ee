/*
 * Declares a single method that hands the parsed reply and the request tag to the listener.
 */
package callback;

import com.briderel.model.ReturnBean;

/**
 * GoldConfigService's reply, with the tag the request was made with.
 */
public interface GoldConfigCallback {
    void onGoldConfigResult(ReturnBean result, String requestCode);
}
