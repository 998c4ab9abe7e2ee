/*
 * Declares one method that receives the parsed reply together with the code of the request.
 */
package callback;

import com.briderel.model.ReturnBean;

/**
 * EcoQuickPayService's reply to a quick-pay card request, with its request code.
 */
public interface EcoQuickPayCallback {
    void ecoQuickPayCallBack(ReturnBean result, String requestCode);
}
