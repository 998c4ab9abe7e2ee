/*
 * Lets each service run a blocking server call on a shared thread pool, parse its text into a
 * ReturnBean and post the result to the main thread. There a Reply decides, for each registered
 * callback, what to deliver. Subclasses fill callbacks and dataCallbacks, call request, and call
 * reportError from their Reply on failure.
 */
package com.briderel.controller.service;

import android.os.Handler;
import android.os.Looper;

import com.briderel.model.ReturnBean;
import com.briderel.util.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import callback.DataCallback;

/**
 * Runs a service's server requests off the main thread and delivers each reply, parsed, on it
 * to the callbacks that are registered then. A reply that is missing, and a refused one of a
 * request whose callback takes only accepted replies, goes to the data callbacks' errorCallBack
 * through reportError.
 */
abstract class BaseService<C> {
	/**
	 * Static, so every service shares one pool; threads are created as needed and reused.
	 */
	private static final ExecutorService executor = Executors.newCachedThreadPool();

	private final Handler handler = new Handler(Looper.getMainLooper());

	final List<C> callbacks = new ArrayList<C>();

	/** Told when a request is refused or its reply cannot be read. */
	final List<DataCallback> dataCallbacks = new ArrayList<DataCallback>();

	/** The one data callback of a screen that replaces any other. */
	public void setRequestListener(DataCallback listener) {
		dataCallbacks.clear();
		dataCallbacks.add(listener);
	}

	public void removeRequestListener(DataCallback listener) {
		dataCallbacks.remove(listener);
	}

	/** Drops every callback, so no reply still to come reaches a closed screen. */
	public void release() {
		callbacks.clear();
		dataCallbacks.clear();
	}

	interface Request {
		String send();
	}

	interface Reply<C> {
		void deliver(C callback, ReturnBean returnBean);
	}

	final void request(final Request request, final Reply<C> reply) {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				// Parsing happens on the worker thread; only delivery moves to the main thread.
				final ReturnBean returnBean = JsonParser.parseObject(request.send(), ReturnBean.class);
				handler.post(new Runnable() {
					@Override
					public void run() {
						// Iterates over a copy, so a callback may add or remove callbacks during
						// delivery. With none registered, the reply is dropped, error included.
						for (C callback : new ArrayList<C>(callbacks)) {
							reply.deliver(callback, returnBean);
						}
					}
				});
			}
		});
	}

	final void reportError(String url, ReturnBean returnBean, String requestCode) {
		// Without a reply, the code "9999" and a fixed failure text are reported.
		String code = returnBean == null ? "9999" : returnBean.getErrorCode();
		String message = returnBean == null ? "请求失败" : returnBean.getMessage();
		for (DataCallback callback : new ArrayList<DataCallback>(dataCallbacks)) {
			callback.errorCallBack(url, code, message, requestCode);
		}
	}
}
