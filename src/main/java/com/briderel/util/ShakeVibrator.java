/*
 * Base class that links an accelerometer listener to a subclass's onShake, followed by a short
 * vibration. attachContext must come before registerSensor and before any shake, since both the
 * listener and vibrate read context and preferences. unregisterSensor does nothing unless
 * registerSensor has run.
 */
package com.briderel.util;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Vibrator;

import storage.ShellRW;

public abstract class ShakeVibrator {
	private SensorManager sensorManager = null;
	Context context;
	ShellRW preferences;
	/**
	 * Built once per instance, so unregisterSensor removes exactly the listener that
	 * registerSensor added.
	 */
	public final SensorEventListener listener = new ShakeListener(this);

	public void registerSensor() {
		// 传感器管理对象
		sensorManager = (SensorManager) context
				.getSystemService(Context.SENSOR_SERVICE);
		// 注册传感器
		sensorManager.registerListener(listener, sensorManager
				.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
				SensorManager.SENSOR_DELAY_UI);
	}

	public void attachContext(Context context) {
		this.context = context;
		preferences = new ShellRW();
		// The instance from getInstance replaces the one just constructed.
		preferences = preferences.getInstance(context);
	}

	public abstract void onShake();

	public void unregisterSensor() {
		// 取消监听
		if (sensorManager != null)
			sensorManager.unregisterListener(listener);
	}

	/**
	 * Subclass work runs before the vibration.
	 */
	final void onShakeDetected() {
		onShake();
		vibrate();
	}

	/**
	 * 震动
	 */
	public void vibrate() {
		// 震动开关未关闭时才震动
		if (!preferences.getBoolean("addInfo", "shock", false)) {
			// A stored true for "shock" turns vibration off; the default false gives a 100 ms
			// vibration.
			Vibrator vibrator = (Vibrator) context
					.getSystemService(Context.VIBRATOR_SERVICE);
			// 获得vibrator实例
			if (vibrator == null) {
				// Falls back to the application context when the given context returns no
				// vibrator.
				vibrator = (Vibrator) context.getApplicationContext()
						.getSystemService(Context.VIBRATOR_SERVICE);
			}
			vibrator.vibrate(100);
		}
	}
}
