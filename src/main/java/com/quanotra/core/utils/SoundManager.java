/*
 * Caches libGDX sounds by asset path in one process-wide instance and empties the cache whenever
 * Gdx.audio changes.
 */
package com.quanotra.core.utils;

import android.content.Context;
import android.util.Log;

import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;

import java.util.HashMap;

/** Loads each sound once per path for the running libGDX audio. */
public class SoundManager {
	private static SoundManager sInstance;

	private final HashMap<String, Sound> mSounds = new HashMap<String, Sound>();
	/** Each libGDX activity has its own audio; sounds of an earlier one are gone with it. */
	private Audio mAudio;

	private SoundManager() {
	}

	/**
	 * Created lazily under the class lock, so concurrent callers get the same instance.
	 */
	public static synchronized SoundManager getInstance(Context context) {
		if (sInstance == null)
			sInstance = new SoundManager();
		return sInstance;
	}

	/** Returns the sound at the internal path, or null when it can't be loaded. */
	public synchronized Sound loadSound(String path) {
		// A different Gdx.audio means a different libGDX application, so earlier entries are
		// cleared before lookup.
		if (mAudio != Gdx.audio) {
			mSounds.clear();
			mAudio = Gdx.audio;
		}
		// Tests containsKey rather than the value, so a failed load, cached as null, is not
		// retried on later calls.
		if (!mSounds.containsKey(path)) {
			Sound sound = null;
			try {
				// libGDX reports a missing or unreadable file with a GdxRuntimeException, which is
				// logged here; null is then cached.
				sound = Gdx.audio.newSound(Gdx.files.internal(path));
			} catch (RuntimeException e) {
				Log.e("SoundManager", "can't load " + path, e);
			}
			mSounds.put(path, sound);
		}
		return mSounds.get(path);
	}
}
