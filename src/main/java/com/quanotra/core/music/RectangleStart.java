/*
 * Draws the start tile as a plain one-row tile with a centred label until it is pressed; it plays
 * and presses like any plain tile.
 */
package com.quanotra.core.music;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

/** The first tile of a song: touching it starts the game. */
public class RectangleStart extends Rectangle {
	private static final String WORD = "START";

	public RectangleStart(Texture normal, Texture pressed, float heightPerCol,
			int position, int count, int w, int h, Array<SoundModel> sounds,
			Array<SoundModel> baseSounds) {
		super(normal, pressed, heightPerCol, position, count, w, h, sounds, baseSounds);
	}

	@Override
	public void draw(SpriteBatch batch, float scroll) {
		super.draw(batch, scroll);
		// mFont must be set through setBitmapFont before drawing; adding half the row and half the
		// cap height to the bottom puts the capitals in the middle of the row.
		if (!mPressed)
			mFont.draw(batch, WORD, mPosition * mWidth / 4f, getBottom(scroll)
					+ (mHeightPerCol + mFont.getCapHeight()) / 2, mWidth / 4f, Align.center, false);
	}
}
