/*
 * Stand-in for the SDK's util class, which no registry here serves. startPOA would start the
 * SDK's POA service; there is no such service here, so it only logs the call.
 */
package com.evrobex;

import android.app.Application;
import android.content.Context;
import android.util.Log;

public class util {
	public static void startPOA(Application application, Context context) {
		Log.i("util", "POA not started: the SDK is not part of this build");
	}
}
