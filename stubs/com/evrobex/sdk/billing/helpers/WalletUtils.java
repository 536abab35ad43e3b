/*
 * Stand-in for the wallet SDK's WalletUtils, which no registry here serves. It only keeps the
 * context that the application hands it.
 */
package com.evrobex.sdk.billing.helpers;

import android.content.Context;

public class WalletUtils {
	private static Context sContext;

	public static void setContext(Context context) {
		sContext = context;
	}
}
