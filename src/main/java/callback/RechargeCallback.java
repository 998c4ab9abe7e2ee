/*
 * A withdrawal has its own method and carries no request code; every other reply shares
 * onDataReturned and is told apart by its code.
 */
package callback;

import com.briderel.model.ReturnBean;

/**
 * RechargeService's replies: a withdrawal's, and those of the other requests by request code.
 */
public interface RechargeCallback {
    void onWithdrawResult(ReturnBean result);

    void onDataReturned(ReturnBean result, String requestCode);
}
