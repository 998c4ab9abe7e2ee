/*
 * Any number of listeners may be added and removed, unlike the single-callback services. Each
 * listener is told when a request starts, and its Reply then passes on either the reply or a
 * failure message.
 */
package com.briderel.controller.service;

import com.briderel.model.ReturnBean;
import com.google.inject.Inject;

import http.HttpCommonInterface;
import response.ListResponseCallback;

/**
 * Fetches a user setting that the server holds under the request code, such as the hot-line's
 * service time ("phoneTimeRequest").
 */
public class UserConfigInfoService extends BaseService<ListResponseCallback> {

	@Inject
	private HttpCommonInterface mHttpCommonInterface;

	public void addCallback(ListResponseCallback callback) {
		callbacks.add(callback);
	}

	public void removeCallback(ListResponseCallback callback) {
		callbacks.remove(callback);
	}

	public void sendRequest(final String requestCode) {
		// Every listener registered at this moment is told of the start, with a null first
		// argument, before the request is built.
		for (ListResponseCallback callback : callbacks) {
			callback.onRequestStarted(null, requestCode);
		}
		request(new Request() {
			@Override
			public String send() {
				return mHttpCommonInterface.getUserConfig(requestCode);
			}
		}, new Reply<ListResponseCallback>() {
			@Override
			public void deliver(ListResponseCallback callback, ReturnBean returnBean) {
				// A missing reply yields only a fixed text. Any returned reply goes to
				// onRequestSucceeded, whatever its error code.
				if (returnBean == null) {
					callback.onMessage("请求失败");
				} else {
					callback.onRequestSucceeded(returnBean, requestCode);
				}
			}
		});
	}
}
