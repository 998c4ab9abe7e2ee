/*
 * Fetches the account of one user number and hands the reply, tagged with the caller's request
 * code, to the single registered UserCenterCallback. setUserCenterCallback replaces any earlier
 * callback.
 */
package com.briderel.controller.service;

import com.briderel.contansts.AppConstants;
import com.briderel.model.ReturnBean;
import com.google.inject.Inject;

import callback.UserCenterCallback;
import http.HttpCommonInterface;

/**
 * The user's account as the server holds it now.
 */
public class UserCenterService extends BaseService<UserCenterCallback> {

	@Inject
	private HttpCommonInterface mHttpCommonInterface;

	public void setUserCenterCallback(UserCenterCallback callback) {
		callbacks.clear();
		callbacks.add(callback);
	}

	public void getUserAccount(final String userNo, final String requestCode) {
		request(new Request() {
			@Override
			public String send() {
				return mHttpCommonInterface.getUserAccount(userNo);
			}
		}, new Reply<UserCenterCallback>() {
			@Override
			public void deliver(UserCenterCallback callback, ReturnBean returnBean) {
				// Only a missing reply counts as a failure here. A reply with any error code still
				// goes to onAccountResult, so the callback has to check the code itself.
				if (returnBean == null) {
					reportError(AppConstants.SERVER_URL + "/api/userAccount", null, requestCode);
				} else {
					callback.onAccountResult(returnBean, requestCode);
				}
			}
		});
	}
}
