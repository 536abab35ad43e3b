/*
 * Shows a crash-report screen. startActivity turns a Throwable into its simple class name and its
 * printed stack trace, stores them in the EXCEPTION and STACKTRACE extras, and launches this
 * activity. onCreate reads the extras back. The report button builds a subject line and a body
 * holding device and app details, passes them to an email app through ACTION_SEND, and then closes
 * the screen. Analytics tracking starts and stops with the activity's visible lifetime.
 */
package com.quanotra.core.exception;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.quanotra.core.utils.AnalyticUtils;

import java.io.PrintWriter;
import java.io.StringWriter;

import song.piano.tiles2.R;

public class ExceptionActivity extends Activity implements View.OnClickListener {
	public static final String EXCEPTION = "EXCEPTION";
	public static final String STACKTRACE = "STACKTRACE";

	private String mExceptionName;
	private String mStackTrace;

	private AnalyticUtils mAnalytics;

	public static void startActivity(Context caller, Throwable e) {
		startActivity(caller, e, false);
	}

	public static void startActivity(Context caller, Throwable e,
			boolean launcherDoubt) {
		StringWriter stackTrace = new StringWriter();
		e.printStackTrace(new PrintWriter(stackTrace));

		Intent intent = new Intent(caller, ExceptionActivity.class);

		// FLAG_ACTIVITY_NEW_TASK is required because the caller may be a non-Activity context,
		// such as the Application's crash handler.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		intent.putExtra(EXCEPTION, e.getClass().getSimpleName());
		intent.putExtra(STACKTRACE, stackTrace.toString());

		caller.startActivity(intent);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// mAnalytics is created in onCreate, which Android always runs before onStart, so it is
		// non-null here.
		mAnalytics.start(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		mAnalytics.stop(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_exception);

		mExceptionName = getIntent().getStringExtra(EXCEPTION);
		mStackTrace = getIntent().getStringExtra(STACKTRACE);

		findViewById(R.id.btn_report).setOnClickListener(this);

		mAnalytics = new AnalyticUtils(this);
	}

	@Override
	public void onClick(View v) {
		// finish() runs right after the email intent is handed off, whether or not an email app
		// accepted it, because startEmailIntent swallows its own failures.
		if (v.getId() == R.id.btn_report) {
			startEmailIntent(this, getString(R.string.feedback_email),
					buildTitle(mExceptionName), buildReport(mStackTrace));
			finish();
		}
	}

	/**
	 * getDeviceInfo ends with a newline, so the format string leaves one blank line between the
	 * device lines and the "Application:" line.
	 */
	private String buildReport(String stackTrace) {
		return String.format("INFORMATION:\n%s\n%s\n\n\nEXCEPTION DETAILS:\n%s",
				getDeviceInfo(), getAppInfo(this), stackTrace);
	}

	/**
	 * For example, an app name of "Tiles", version "1.2" and exception "NullPointerException" give
	 * the subject "[Tiles 1.2] Report - NullPointerException".
	 */
	private String buildTitle(String title) {
		String app = getString(voip.cunit.core.R.string.app_name);
		String version = getAppVersionName(getPackageName(), this);
		return String.format("[%s %s] Report - %s", app, version, title);
	}

	private String getDeviceInfo() {
		StringBuilder b = new StringBuilder();
		b.append("Manufactor: " + Build.MANUFACTURER).append("\n");
		b.append("Model: " + Build.MODEL).append("\n");
		b.append("Android version: " + Build.VERSION.RELEASE).append("\n");

		return b.toString();
	}

	private String getAppInfo(Context context) {
		String app = "Application: "
				+ context.getString(voip.cunit.core.R.string.app_name);
		String version = getAppVersionName(context.getPackageName(), context);
		String pkg = "Package: " + context.getPackageName();
		return app + " " + version + "\n" + pkg;
	}

	/**
	 * The version name is read from the context's own package. Any lookup exception leaves s at
	 * its initial "".
	 */
	public static String getAppVersionName(String pkg, Context context) {
		String s = "";
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0);
			s = info.versionName;
		} catch (Exception t) {
		}

		return s;
	}

	/**
	 * Any lookup exception leaves the result at 0.
	 */
	public static int getAppVersionCode(Context context) {
		int i = 0;
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0);
			i = info.versionCode;
		} catch (Exception t) {
		}

		return i;
	}

	/**
	 * Any Throwable, such as no activity being able to handle ACTION_SEND, is caught and printed,
	 * so the caller never sees it fail.
	 */
	public static void startEmailIntent(Context context, String email,
			String subject, String content) {
		try {
			Intent emailIntent = new Intent(Intent.ACTION_SEND);
			emailIntent.setType("text/plain");

			emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] { email });
			emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
			emailIntent.putExtra(Intent.EXTRA_TEXT, content);
			emailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(emailIntent);
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}
}
