/*
 * Starts libGDX with a PianoGame for the song id passed in the intent, using the application
 * object as its context.
 */
package com.quanotra.core.ui.activity;

import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.quanotra.core.PianoTileApplication;
import com.quanotra.core.music.PianoGame;

/** The game screen: plays the song whose id it is given. */
public class GameActivity extends AndroidApplication {
	public static final String EXTRA_SONG_ID = "song_id";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// With no extra the id is -1; getApplication() must be a PianoTileApplication or the cast
		// throws.
		initialize(new PianoGame((PianoTileApplication) getApplication(),
				getIntent().getLongExtra(EXTRA_SONG_ID, -1)), new AndroidApplicationConfiguration());
	}
}
