/*
 * Treats an accelerometer reading above 14 on any one axis as a shake. It then uses the owner's
 * context and two stored flags to decide whether to run the owner's shake handling or show a
 * toast.
 */
package com.briderel.util;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import com.briderel.activity.buy.high.ZixuanAndJiXuan;
import com.briderel.activity.lottery.k3.OldK3;
import com.briderel.activity.luckytest.LuckyActivity;

import ui.ToastUtils;

class ShakeListener implements SensorEventListener {

	final ShakeVibrator owner;

	ShakeListener(ShakeVibrator owner) {
		this.owner = owner;
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
		
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		int sensorType = event.sensor.getType();
		// 获取三个方向值
		float[] values = event.values;
		if (sensorType == Sensor.TYPE_ACCELEROMETER) {
			// Each axis is tested separately: at rest gravity puts about 9.8 on one axis, so a
			// still phone never passes 14.
			if ((Math.abs(values[0]) > 14 || Math.abs(values[1]) > 14 || Math
					.abs(values[2]) > 14)) {
				// LuckyActivity skips both switches and always reacts.
				if (owner.context instanceof LuckyActivity) {
					owner.onShakeDetected();
					return;
				}
				// 检测摇一摇总开关是否开启
				if (!owner.preferences.getBoolean("addInfo", "shake", false)) {
					// The per-screen key is the context's keyPrefix plus "isCloseFlag". Any
					// context other than LuckyActivity must be a ZixuanAndJiXuan here, as the cast
					// requires.
					if (owner.preferences.getBoolean("addInfo",
							((ZixuanAndJiXuan) owner.context).keyPrefix + "isCloseFlag",
							false)) {
						ToastUtils.show(owner.context,"摇一摇开关已关闭，请在助手中开启");
					} else {
						// OldK3 is prepared before the shake handling runs.
						if (owner.context instanceof OldK3) {
							((OldK3) owner.context).prepareForShake();
						}
						owner.onShakeDetected();
					}
				} else {
					ToastUtils.show(owner.context,"摇一摇总开关已关闭，请在设置中开启");
				}
			}
		}
	}
}
