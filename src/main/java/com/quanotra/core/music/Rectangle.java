/*
 * A plain tile works out its place from the scroll it is given, plays its notes when pressed and
 * draws itself as one column-wide quad. Subclasses change the row count, the press and the
 * drawing. Position comes only from mCount, mHeightPerCol and that scroll, so the tile stores no
 * place of its own.
 */
package com.quanotra.core.music;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Array;

/**
 * A one-row tile of a song. The board has four columns; the start tile is row 1, one row above
 * the bottom of the screen, and each later row (a lower count) lies one row higher.
 */
public class Rectangle {
	public Texture mTextureNormal;
	public Texture mTexturePressed;
	/** Speed of the board, in pixels per second, from this tile on; 0 keeps the speed. */
	public float mDesireSpeed;

	/**
	 * Height of one row in pixels.
	 */
	public final float mHeightPerCol;
	/** Column, 0 to 3. */
	public final int mPosition;
	/** Row of the tile's bottom. */
	public final int mCount;
	/** Screen size. */
	public final int mWidth, mHeight;
	/** The notes, and the bass notes, played when the tile is touched. */
	public final Array<SoundModel> mSounds, mBaseSounds;
	public boolean mPressed;

	protected BitmapFont mFont;
	protected boolean mPlaySoundLeft;

	public Rectangle(Texture normal, Texture pressed, float heightPerCol,
			int position, int count, int w, int h, Array<SoundModel> sounds,
			Array<SoundModel> baseSounds) {
		mTextureNormal = normal;
		mTexturePressed = pressed;
		mHeightPerCol = heightPerCol;
		mPosition = position;
		mCount = count;
		mWidth = w;
		mHeight = h;
		mSounds = sounds;
		mBaseSounds = baseSounds;
	}

	public int getNumRow() {
		return 1;
	}

	/** The bottom edge once the board has moved down by scroll pixels. */
	public float getBottom(float scroll) {
		// Example with 200 px rows: at scroll 0, count 1 gives 200 and count 0 gives 400; after
		// 150 px of scroll, count 1 sits at 50.
		return (2 - mCount) * mHeightPerCol - scroll;
	}

	public float getTop(float scroll) {
		// A tile of n rows reaches n times mHeightPerCol above its bottom; PianoGame ends the game
		// when the lowest unplayed tile's top drops below 0.
		return getBottom(scroll) + getNumRow() * mHeightPerCol;
	}

	/** Whether the bass notes all sound when the tile is touched. */
	public void setPlaySoundLeft(boolean playSoundLeft) {
		mPlaySoundLeft = playSoundLeft;
	}

	public void setBitmapFont(BitmapFont font) {
		mFont = font;
	}

	/**
	 * Clears mPressed, which draw reads to choose the pressed texture.
	 */
	public void reset() {
		mPressed = false;
	}

	/** Plays the tile's notes and marks it pressed. */
	public void press(float scroll) {
		// A plain tile always sounds its bass notes here; RectangleSpecial lets mPlaySoundLeft
		// decide.
		mPressed = true;
		play(mSounds);
		play(mBaseSounds);
	}

	protected static void play(Array<SoundModel> models) {
		for (int i = 0; i < models.size; i++)
			models.get(i).play();
	}

	public void draw(SpriteBatch batch, float scroll) {
		// The column's x is mPosition quarters of the width: on a 1080 px screen, column 2 starts
		// at 540 and is 270 wide.
		batch.draw(mPressed ? mTexturePressed : mTextureNormal, mPosition * mWidth / 4f,
				getBottom(scroll), mWidth / 4f, getNumRow() * mHeightPerCol);
	}
}
