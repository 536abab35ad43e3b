/*
 * Reads and writes boolean flags in the default shared preferences. A write uses apply(), which
 * updates the in-memory value at once and saves to disk in the background, so a read right after a
 * write sees the new value.
 */
package voip.cunit.core.game;

import android.content.Context;
import android.preference.PreferenceManager;

public class PrefUtils {
	public static boolean getBooleanPreference(Context c, String key, boolean defValue) {
		return PreferenceManager.getDefaultSharedPreferences(c).getBoolean(key, defValue);
	}

	public static void setBooleanPreference(Context c, String key, boolean value) {
		PreferenceManager.getDefaultSharedPreferences(c).edit().putBoolean(key, value).apply();
	}
}
