/*
 * A listener receives the reply with its code, then onComplete, which carries nothing.
 */
package callback;

import com.briderel.model.ReturnBean;

/**
 * QmcSystemService's reply to a system-information request, then the end of the request.
 */
public interface ServiceCallback {
    void onServiceResult(ReturnBean result, String requestCode);

    void onComplete();
}
