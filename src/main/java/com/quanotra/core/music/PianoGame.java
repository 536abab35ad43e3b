/*
 * Runs one song as a libGDX app. create loads the song row and its tiles, render moves the board
 * and draws it each frame, and the touch callbacks judge taps. render and touchDown share mNext
 * and mScroll; touchDown sets mHeld and touchUp clears it. end records the outcome once, after
 * which taps are ignored and render only counts down to exit.
 */
package com.quanotra.core.music;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Array;
import com.quanotra.core.PianoTileApplication;
import com.quanotra.core.dbhelper.Dbhelper;
import com.quanotra.core.model.SongInfo;
import com.quanotra.core.utils.ResourceLoader;

/**
 * Plays one song: the tiles wait until the start tile is touched, then move down. Each tile must
 * be touched in its column, lowest first; a wrong column, or a tile leaving the bottom unplayed,
 * ends the game, and so does the last tile. The result is saved and the screen closes.
 */
public class PianoGame extends InputAdapter implements ApplicationListener {
	/** Seconds between the end of a game and closing the screen. */
	private static final float CLOSE_DELAY = 1.5f;
	private static final int MAX_STARS = 3;

	private final PianoTileApplication mApp;
	private final long mSongId;
	private SongInfo mSong;
	private ResourceLoader mLoader;
	/**
	 * Tiles in play order; mNext indexes into this array.
	 */
	private Array<Rectangle> mTiles;
	private SpriteBatch mBatch;
	private Texture mBackground;
	/**
	 * mScroll is how far the board has moved down in pixels, mSpeed the last non-zero desired
	 * speed, and mEndTime the seconds since end.
	 */
	private float mScroll, mSpeed, mEndTime;
	/** The lowest tile not yet played. */
	private int mNext;
	/**
	 * The long tile under the finger, extended by render each frame until touchUp.
	 */
	private RectangleSpecial mHeld;
	private int mScore;
	/**
	 * mStarted turns true on the first correct tap and lets the board move; mEnded stops movement
	 * and input.
	 */
	private boolean mStarted, mEnded;

	public PianoGame(PianoTileApplication app, long songId) {
		mApp = app;
		mSongId = songId;
	}

	@Override
	public void create() {
		mSong = Dbhelper.getInstance(mApp).getSongById(mSongId);
		mLoader = mApp.loadResource(mSong.getSongJson());
		mLoader.reload();
		mTiles = mLoader.getArrayRec();
		mBatch = new SpriteBatch();
		// The first tile carries the screen size, so the batch draws in screen pixels with the
		// origin at the bottom-left corner.
		mBatch.getProjectionMatrix().setToOrtho2D(0, 0, mTiles.first().mWidth,
				mTiles.first().mHeight);
		mBackground = new Texture(Gdx.files.internal(new GameConfig().getBackgroundName1(mApp)));
		Gdx.input.setInputProcessor(this);
	}

	@Override
	public void render() {
		float delta = Gdx.graphics.getDeltaTime();
		if (mEnded) {
			mEndTime += delta;
			if (mEndTime >= CLOSE_DELAY)
				Gdx.app.exit();
		} else if (mStarted) {
			// end(true) sets mEnded once mNext reaches the size, so this get stays in range; a
			// tile's speed of 0 keeps the one set earlier.
			Rectangle next = mTiles.get(mNext);
			if (next.mDesireSpeed > 0)
				mSpeed = next.mDesireSpeed;
			// Example: at 300 px per second and a 16 ms frame, the board moves 4.8 px.
			mScroll += mSpeed * delta;
			if (mHeld != null)
				mHeld.hold(mScroll);
			// Losing here means the lowest unplayed tile's top has gone below the bottom edge, y
			// 0.
			if (next.getTop(mScroll) < 0)
				end(false);
		}

		int w = mTiles.first().mWidth, h = mTiles.first().mHeight;
		Gdx.gl.glClearColor(1, 1, 1, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		mBatch.begin();
		mBatch.draw(mBackground, 0, 0, w, h);
		// The loop stops at the first tile whose bottom is at or above the top edge, which relies
		// on the tiles being ordered from the lowest row up; the inner test skips tiles already
		// below the screen.
		for (int i = 0; i < mTiles.size && mTiles.get(i).getBottom(mScroll) < h; i++)
			if (mTiles.get(i).getTop(mScroll) > 0)
				mTiles.get(i).draw(mBatch, mScroll);
		// The text starts at the horizontal centre, and its top sits one cap height below the top
		// edge.
		mLoader.mFontScore.draw(mBatch, String.valueOf(mScore), w / 2f, h - mLoader.mFontScore.getCapHeight());
		mBatch.end();
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		if (mEnded)
			return true;
		Rectangle tile = mTiles.get(mNext);
		// Maps the tap to a column by integer division: on a 1080 px wide screen, x 600 gives 2400
		// / 1080 = 2. A wrong column is ignored before the start and ends the game after it.
		if (screenX * 4 / Gdx.graphics.getWidth() != tile.mPosition) {
			if (mStarted)
				end(false);
			return true;
		}
		// The start tile is pressed but adds nothing; each later tile adds its row count, so a
		// three-row long tile adds 3.
		tile.press(mScroll);
		if (mStarted)
			mScore += tile.getNumRow();
		mStarted = true;
		if (tile instanceof RectangleSpecial)
			mHeld = (RectangleSpecial) tile;
		// Playing the last tile wins the game.
		if (++mNext == mTiles.size)
			end(true);
		return true;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		// Any lifted finger releases the held tile, whichever pointer pressed it.
		if (mHeld != null) {
			mHeld.release();
			mHeld = null;
		}
		return true;
	}

	/** Saves the score and stars, adds the score to the total and unlocks what it now covers. */
	private void end(boolean success) {
		// Set first, so that render and touchDown stop acting on the game from now on.
		mEnded = true;
		if (success)
			mLoader.playSoundSuccess();
		else
			mLoader.playSoundGameOver();
		Dbhelper db = Dbhelper.getInstance(mApp);
		mSong.setCurrentScore(mScore);
		// A win adds one star, up to MAX_STARS; a loss keeps the stars but still overwrites the
		// current score.
		if (success && mSong.getStarNumber() < MAX_STARS)
			mSong.setStarNumber(mSong.getStarNumber() + 1);
		db.updateScoreAndStar(mSong);
		GameConfig gc = new GameConfig();
		long totalScore = gc.getTotalScore1(mApp) + mScore;
		gc.saveTotalScore1(mApp, totalScore);
		long totalDiamond = gc.getTotalDiamond1(mApp);
		for (SongInfo si : db.getAllLockSong()) {
			// isUnLocked takes ints, so the long totals are narrowed with (int) here.
			if (si.isUnLocked((int) totalScore, (int) totalDiamond)) {
				// A locked song whose rule the new totals meet is flagged and saved, so the song
				// list shows it as open the next time it resumes.
				si.setShowState(true);
				db.updateShowFlag(si);
			}
		}
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
		mBatch.dispose();
		mBackground.dispose();
		mApp.dispose();
	}
}
