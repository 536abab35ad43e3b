/*
 * Reads and writes the player's totals, skin file names, game mode and speed in a private
 * SharedPreferences file, and reads the same keys from a libGDX Preferences store. Both stores use
 * one set of key names, so a value moved across keeps its key. Instances built with the
 * no-argument constructor serve only the Context-taking members; the getters without a Context
 * need GameConfig(true). Every Context-taking call looks up the SharedPreferences file again
 * instead of keeping it.
 */
package com.quanotra.core.music;

import android.content.Context;
import android.content.SharedPreferences;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

/**
 * Game settings. The members ending in "1" keep the current settings in Android
 * SharedPreferences; the members without a Context read the old settings, which earlier versions
 * kept in libGDX's Preferences and which SplashActivity copies once.
 */
public class GameConfig {
	/**
	 * File name of the current SharedPreferences store.
	 */
	private static final String PREFS = "game_config";
	/**
	 * Name of the old libGDX Preferences store.
	 */
	private static final String OLD_PREFS = "game_config_old";

	/**
	 * Keys shared by both stores; renaming one leaves values already saved under the old name
	 * unread.
	 */
	private static final String TOTAL_SCORE = "total_score";
	private static final String TOTAL_DIAMOND = "total_diamond";
	private static final String BACKGROUND = "background";
	private static final String RECTANGLE = "rectangle";
	private static final String LONG_RECTANGLE = "long_rectangle";
	private static final String RECTANGLE_OVERLAY = "rectangle_overlay";
	private static final String RECTANGLE_POSITION = "rectangle_position";
	private static final String GAME_MODE = "game_mode";
	private static final String GAME_SPEED = "game_speed";
	private static final String SHOW_UPDATE_DIALOG = "show_update_dialog";
	private static final String TRANSFERED_SCORE = "transfered_score";

	/**
	 * Internal asset paths returned while no skin has been chosen; PianoGame loads the background
	 * path straight into a Texture.
	 */
	private static final String DEFAULT_BACKGROUND = "background.png";
	private static final String DEFAULT_RECTANGLE = "tile_black.png";
	private static final String DEFAULT_LONG_RECTANGLE = "tile_blue.png";
	private static final String DEFAULT_RECTANGLE_OVERLAY = "tile_overlay.png";
	/** Multiplies a chart's seconds per row, so 1 plays the charts at their own pace. */
	private static final float DEFAULT_GAME_SPEED = 1f;

	/** The old libGDX store; opened only by GameConfig(true). */
	private Preferences mOldPrefs;

	/**
	 * Leaves mOldPrefs unset, so only the members that take a Context may be used on this
	 * instance.
	 */
	public GameConfig() {
	}

	/** Opens the old libGDX store; libGDX must be initialized. */
	public GameConfig(boolean openOldSettings) {
		// With false the old store stays unopened, just as with the no-argument constructor.
		if (openOldSettings)
			mOldPrefs = Gdx.app.getPreferences(OLD_PREFS);
	}

	/**
	 * Android returns the same SharedPreferences object for the same name, so these repeated
	 * lookups are cheap.
	 */
	private static SharedPreferences prefs(Context c) {
		return c.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	/**
	 * A missing old key reads as 0, the same default the current getters use.
	 */
	private long getOldLong(String key) {
		return mOldPrefs.getLong(key, 0);
	}

	private String getOldString(String key, String defValue) {
		return mOldPrefs.getString(key, defValue);
	}

	/**
	 * apply() updates memory at once and writes the file in the background, so a read straight
	 * after already sees the new value.
	 */
	private static void putLong(Context c, String key, long value) {
		prefs(c).edit().putLong(key, value).apply();
	}

	private static void putString(Context c, String key, String value) {
		prefs(c).edit().putString(key, value).apply();
	}

	private static void putBoolean(Context c, String key, boolean value) {
		prefs(c).edit().putBoolean(key, value).apply();
	}

	/**
	 * False until toggleShowDialogUpdate stores true.
	 */
	public static boolean isShowUpdateDialog(Context c) {
		return prefs(c).getBoolean(SHOW_UPDATE_DIALOG, false);
	}

	public static void toggleShowDialogUpdate(Context c, boolean show) {
		putBoolean(c, SHOW_UPDATE_DIALOG, show);
	}

	/**
	 * False until toggleTransferedScoreState records true.
	 */
	public boolean isTransferedScore(Context c) {
		return prefs(c).getBoolean(TRANSFERED_SCORE, false);
	}

	public void toggleTransferedScoreState(Context c, boolean transfered) {
		putBoolean(c, TRANSFERED_SCORE, transfered);
	}

	// old settings

	public long getTotalScore() {
		// Reads mOldPrefs, so this and the other old getters need an instance built with
		// GameConfig(true).
		return getOldLong(TOTAL_SCORE);
	}

	public long getTotalDiamond() {
		return getOldLong(TOTAL_DIAMOND);
	}

	public String getBackgroundName() {
		// The old skin getters fall back to the same defaults as the current ones, so an unset key
		// reads the same in both stores.
		return getOldString(BACKGROUND, DEFAULT_BACKGROUND);
	}

	public String getRectangleName() {
		return getOldString(RECTANGLE, DEFAULT_RECTANGLE);
	}

	public String getLongRectangleName() {
		return getOldString(LONG_RECTANGLE, DEFAULT_LONG_RECTANGLE);
	}

	public String getRectangleOverlay() {
		return getOldString(RECTANGLE_OVERLAY, DEFAULT_RECTANGLE_OVERLAY);
	}

	public long getRectanglePosition() {
		return getOldLong(RECTANGLE_POSITION);
	}

	public long getGameMode() {
		return getOldLong(GAME_MODE);
	}

	// current settings

	public long getTotalScore1(Context c) {
		// 0 until saveTotalScore1 runs; PianoGame adds each finished game's score to this value.
		return prefs(c).getLong(TOTAL_SCORE, 0);
	}

	public void saveTotalScore1(Context c, long score) {
		putLong(c, TOTAL_SCORE, score);
	}

	public long getTotalDiamond1(Context c) {
		return prefs(c).getLong(TOTAL_DIAMOND, 0);
	}

	public void saveTotalDiamond1(Context c, long diamond) {
		putLong(c, TOTAL_DIAMOND, diamond);
	}

	public String getBackgroundName1(Context c) {
		return prefs(c).getString(BACKGROUND, DEFAULT_BACKGROUND);
	}

	public void setBackgroundName1(Context c, String name) {
		putString(c, BACKGROUND, name);
	}

	public String getRectangleName1(Context c) {
		return prefs(c).getString(RECTANGLE, DEFAULT_RECTANGLE);
	}

	public void setRectangleName1(Context c, String name) {
		putString(c, RECTANGLE, name);
	}

	public String getLongRectangleName1(Context c) {
		return prefs(c).getString(LONG_RECTANGLE, DEFAULT_LONG_RECTANGLE);
	}

	public void setLongRectangleName1(Context c, String name) {
		putString(c, LONG_RECTANGLE, name);
	}

	public String getRectangleOverlay1(Context c) {
		return prefs(c).getString(RECTANGLE_OVERLAY, DEFAULT_RECTANGLE_OVERLAY);
	}

	public void setRectangleOverlay1(Context c, String name) {
		putString(c, RECTANGLE_OVERLAY, name);
	}

	public void setRectanglePosition1(Context c, long position) {
		putLong(c, RECTANGLE_POSITION, position);
	}

	public void setGameMode1(Context c, long mode) {
		putLong(c, GAME_MODE, mode);
	}

	public double getGameSpeed1(Context c) {
		// Stored as a float and returned widened to double.
		return prefs(c).getFloat(GAME_SPEED, DEFAULT_GAME_SPEED);
	}
}
