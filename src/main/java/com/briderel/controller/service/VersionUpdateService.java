/*
 * Sends the installed version name to the server and passes the reply to the registered
 * ResponseCallbacks. The version is read through the first callback's Context, so a callback must
 * be added before sendRequest is called.
 */
package com.briderel.controller.service;

import android.content.pm.PackageManager;

import com.briderel.model.ReturnBean;
import com.google.inject.Inject;

import http.HttpCommonInterface;
import response.ResponseCallback;

/**
 * Asks the server whether a newer version of the app is out.
 */
public class VersionUpdateService extends BaseService<ResponseCallback> {

	@Inject
	private HttpCommonInterface httpCommonInterface;

	public void addCallback(ResponseCallback callback) {
		callbacks.add(callback);
	}

	public void removeCallback(ResponseCallback callback) {
		callbacks.remove(callback);
	}

	public void sendRequest(final String requestCode) {
		// The early return guards versionName, which needs callbacks.get(0) for a Context and
		// would fail on an empty list.
		if (callbacks.isEmpty()) {
			return;
		}
		// The version is read once, before the request, and captured as a final for the anonymous
		// Request.
		final String version = versionName();
		request(new Request() {
			@Override
			public String send() {
				return httpCommonInterface.checkVersion(version);
			}
		}, new Reply<ResponseCallback>() {
			@Override
			public void deliver(ResponseCallback callback, ReturnBean returnBean) {
				if (returnBean == null) {
					callback.onMessage("版本检查失败");
				} else {
					callback.onResponse(returnBean, requestCode);
				}
			}
		});
	}

	private String versionName() {
		try {
			ResponseCallback callback = callbacks.get(0);
			return callback.getContext().getPackageManager()
					.getPackageInfo(callback.getContext().getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// If the package is not found, an empty version name is sent.
			return "";
		}
	}
}
