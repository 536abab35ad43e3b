/*
 * Plays a note's chord at once and puts each fast-play group on libGDX's Timer at a growing delay;
 * dispose frees every sound in both lists.
 */
package com.quanotra.core.music;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Timer;

/**
 * The sounds of one note: the first list sounds at once (a chord), then each fast-play group
 * shortly after the one before. Sounds that could not be loaded are null and are skipped.
 */
public class SoundModel {
	/** Seconds between two fast-play groups. */
	private static final float FAST_PLAY_DELAY = 0.08f;

	public final Array<Sound> mSounds;
	public final Array<Array<Sound>> mFastPlay;

	public SoundModel(Array<Sound> sounds) {
		this(sounds, new Array<Array<Sound>>());
	}

	public SoundModel(Array<Sound> sounds, Array<Array<Sound>> fastPlay) {
		mSounds = sounds;
		mFastPlay = fastPlay;
	}

	public void play() {
		play(mSounds);
		for (int i = 0; i < mFastPlay.size; i++) {
			final Array<Sound> group = mFastPlay.get(i);
			// Group i starts 0.08 times (i + 1) seconds after the chord, so three groups start at
			// 0.08, 0.16 and 0.24 s; each task keeps its own final group.
			Timer.schedule(new Timer.Task() {
				@Override
				public void run() {
					play(group);
				}
			}, FAST_PLAY_DELAY * (i + 1));
		}
	}

	private static void play(Array<Sound> sounds) {
		for (int i = 0; i < sounds.size; i++)
			if (sounds.get(i) != null)
				sounds.get(i).play();
	}

	public void dispose() {
		dispose(mSounds);
		for (int i = 0; i < mFastPlay.size; i++)
			dispose(mFastPlay.get(i));
	}

	private static void dispose(Array<Sound> sounds) {
		for (int i = 0; i < sounds.size; i++)
			if (sounds.get(i) != null)
				sounds.get(i).dispose();
	}
}
