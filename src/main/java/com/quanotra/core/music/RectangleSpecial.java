/*
 * A long tile's press starts a hold, which PianoGame feeds with the scroll each frame and ends
 * through release. While holding, mHeld grows with the board's movement since the press, and each
 * time it passes the next even share of the tile's height another bass note sounds. reset clears
 * this progress.
 */
package com.quanotra.core.music;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Array;

/**
 * A long tile of several rows, played by touching it and holding it: the held part fills from
 * the bottom and the bass notes sound as the fill passes them.
 */
public class RectangleSpecial extends Rectangle {
	public Texture mBottomCircle;
	public Texture mOverlay;
	public Texture mLineBg;
	/** Drawn round the tile while it is held; may be null. */
	public Texture mGlow;

	private final int mNumRow;
	private boolean mHolding;
	/**
	 * mPressScroll is the scroll at the press, mHeld the filled height in pixels.
	 */
	private float mPressScroll, mHeld;
	/**
	 * Bass notes already sounded; hold only ever moves it forward.
	 */
	private int mBassPlayed;

	public RectangleSpecial(Texture normal, Texture pressed, Texture bottomCircle,
			Texture lineBg, Texture overlay, float heightPerCol,
			float heightRecOverlay, int position, int count, int w, int h,
			int numRow, Array<SoundModel> sounds, Array<SoundModel> baseSounds,
			Texture glow) {
		super(normal, pressed, heightPerCol, position, count, w, h, sounds, baseSounds);
		mBottomCircle = bottomCircle;
		mLineBg = lineBg;
		mOverlay = overlay;
		mNumRow = numRow;
		mGlow = glow;
	}

	@Override
	public int getNumRow() {
		return mNumRow;
	}

	@Override
	public void reset() {
		super.reset();
		mHolding = false;
		mHeld = 0;
		mBassPlayed = 0;
	}

	@Override
	public void press(float scroll) {
		mPressed = true;
		mHolding = true;
		mPressScroll = scroll;
		play(mSounds);
		if (mPlaySoundLeft) {
			// With mPlaySoundLeft set, every bass note sounds at the press and the counter goes
			// past the end, so hold sounds none.
			play(mBaseSounds);
			mBassPlayed = mBaseSounds.size;
		}
		// Sets the first fill at once, one row high, which also sounds the first bass note.
		hold(scroll);
	}

	/** The finger stays on the tile while the board has moved down to scroll. */
	public void hold(float scroll) {
		if (!mHolding)
			return;
		float height = mNumRow * mHeightPerCol;
		// The fill starts at one row, under the finger, grows by the scroll since the press and is
		// capped at the tile's height.
		mHeld = Math.min(height, mHeightPerCol + scroll - mPressScroll);
		// Note i sounds once the fill passes i / size of the height, strictly: with 3 rows of 200
		// px and 3 notes, note 0 sounds at the press (fill 200), note 1 at any further movement,
		// note 2 after more than 200 px.
		for (; mBassPlayed < mBaseSounds.size
				&& mBassPlayed * height / mBaseSounds.size < mHeld; mBassPlayed++)
			mBaseSounds.get(mBassPlayed).play();
	}

	public void release() {
		// Freezes the fill where it is; mPressed stays true, so draw shows the tile as played.
		mHolding = false;
	}

	@Override
	public void draw(SpriteBatch batch, float scroll) {
		// Layers from back to front: body, centre line, fill, glow while held, bottom circle, and
		// finally the pressed texture over everything once released.
		float x = mPosition * mWidth / 4f, y = getBottom(scroll), w = mWidth / 4f;
		float height = mNumRow * mHeightPerCol;
		batch.draw(mTextureNormal, x, y, w, height);
		// The line is w / 8 wide and starts at 7/16 of the tile, so it is centred.
		batch.draw(mLineBg, x + w * 7 / 16, y, w / 8, height);
		if (mPressed)
			batch.draw(mOverlay, x, y, w, mHeld);
		if (mHolding && mGlow != null)
			batch.draw(mGlow, x, y, w, height);
		// The circle is half a tile wide, centred across the tile and on its lowest row.
		batch.draw(mBottomCircle, x + w / 4, y + mHeightPerCol / 2 - w / 4, w / 2, w / 2);
		if (mPressed && !mHolding)
			batch.draw(mTexturePressed, x, y, w, height);
	}
}
