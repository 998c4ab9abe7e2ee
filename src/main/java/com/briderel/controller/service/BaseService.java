package com.briderel.controller.service;

import android.os.Handler;
import android.os.Looper;

import com.briderel.model.ReturnBean;
import com.briderel.util.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs a service's server requests off the main thread and delivers each reply, parsed, on it
 * to the callbacks that are registered then.
 */
abstract class BaseService<C> {
	private static final ExecutorService executor = Executors.newCachedThreadPool();

	private final Handler handler = new Handler(Looper.getMainLooper());

	final List<C> callbacks = new ArrayList<C>();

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
				final ReturnBean returnBean = JsonParser.parseObject(request.send(), ReturnBean.class);
				handler.post(new Runnable() {
					@Override
					public void run() {
						for (C callback : new ArrayList<C>(callbacks)) {
							reply.deliver(callback, returnBean);
						}
					}
				});
			}
		});
	}
}
