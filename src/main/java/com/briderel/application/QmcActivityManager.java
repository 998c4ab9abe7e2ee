/*
 * Keeps a list of activities in the order addActivity saw them. removeActivity drops the first
 * equal entry, and removing a screen that was never added does nothing.
 */
package com.briderel.application;

import android.app.Activity;

import com.google.inject.Singleton;

import java.util.ArrayList;
import java.util.List;

/**
 * The screens that are open, in the order they opened.
 */
@Singleton
public class QmcActivityManager {
	private final List<Activity> activities = new ArrayList<Activity>();

	public void addActivity(Activity activity) {
		activities.add(activity);
	}

	public void removeActivity(Activity activity) {
		activities.remove(activity);
	}
}
