/*
 * Keeps the owned product id in a private preferences file and compares it with the app's sku
 * string.
 */
package com.quanotra.core.utils;

import android.content.Context;

import song.piano.tiles2.R;

/** Records the in-app purchase that unlocks every song. */
public class BillingUtils {
	private static final String PREFS = "billing";
	private static final String PURCHASED_SKU = "purchased_sku";

	public static boolean isPurcharsed(Context c) {
		// Calling equals on the resource string means a missing saved value, null, reads as false
		// instead of throwing.
		return c.getString(R.string.sku).equals(
				c.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(PURCHASED_SKU, null));
	}

	/** Called only when the billing service lists the product as owned. */
	public static void setPurchaseStateSuccessfully(Context c, String sku) {
		c.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
				.putString(PURCHASED_SKU, sku).apply();
	}
}
