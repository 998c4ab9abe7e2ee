/*
 * Declares five reply methods of one shape, the parsed reply plus its request code, so one
 * listener can route every user-center result by method and code.
 */
package callback;

import com.briderel.model.ReturnBean;

/**
 * UserCenterService's replies, each with its request code: the user's account and information,
 * its consumption and coupons.
 */
public interface UserCenterCallback {
    void onAccountResult(ReturnBean result, String requestCode);

    void onUserInfoResult(ReturnBean result, String requestCode);

    void updatePersonalInfo(ReturnBean result, String requestCode);

    void onConsumptionResult(ReturnBean result, String requestCode);

    void onCouponResult(ReturnBean result, String requestCode);
}
