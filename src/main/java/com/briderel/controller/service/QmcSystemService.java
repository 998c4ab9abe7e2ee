/*
 * Fetches a server-held text by key on a worker thread through the base service and hands any
 * parsed reply to the single service callback.
 */
package com.briderel.controller.service;

import com.briderel.model.ReturnBean;
import com.google.inject.Inject;

import callback.ServiceCallback;
import http.HttpCommonInterface;

/**
 * The texts the server holds by key, such as the description under a form.
 */
public class QmcSystemService extends BaseService<ServiceCallback> {

	@Inject
	private HttpCommonInterface httpCommonInterface;

	public void setServiceCallback(ServiceCallback callback) {
		callbacks.clear();
		callbacks.add(callback);
	}

	public void removeCallback(ServiceCallback callback) {
		callbacks.remove(callback);
	}

	public void requestSystemInfo(final String key, final String requestCode) {
		request(new Request() {
			@Override
			public String send() {
				return httpCommonInterface.getSystemInfo(key);
			}
		}, new Reply<ServiceCallback>() {
			@Override
			public void deliver(ServiceCallback callback, ReturnBean returnBean) {
				// Refused replies are delivered too; only a missing one is skipped.
				if (returnBean != null) {
					callback.onServiceResult(returnBean, requestCode);
				}
				// Called after every request, with or without a reply.
				callback.onComplete();
			}
		});
	}
}
