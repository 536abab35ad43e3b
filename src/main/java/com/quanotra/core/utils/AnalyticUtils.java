/*
 * Forwards an activity's start and stop to the GoogleAnalytics instance taken from the activity at
 * construction.
 */
package com.quanotra.core.utils;

import android.app.Activity;

import com.google.android.gms.analytics.GoogleAnalytics;

/** Reports an activity's start and stop to analytics. */
public class AnalyticUtils {
	private final GoogleAnalytics mAnalytics;

	public AnalyticUtils(Activity activity) {
		mAnalytics = GoogleAnalytics.getInstance(activity);
	}

	public void start(Activity activity) {
		mAnalytics.reportActivityStart(activity);
	}

	public void stop(Activity activity) {
		mAnalytics.reportActivityStop(activity);
	}
}
