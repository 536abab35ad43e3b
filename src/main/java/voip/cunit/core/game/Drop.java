/*
 * A catch game in a fixed 480 by 800 world. create loads the assets and places the bucket and the
 * first drop, render updates and then draws each frame, and dispose frees what create made. Each
 * frame moves the bucket by touch and tilt, spawns a drop once a second has passed, moves the
 * drops down, and removes those caught or gone below the screen.
 */
package voip.cunit.core.game;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;

/**
 * The small game on the splash screen: drops fall from the top and the bucket at the bottom,
 * moved by tilting the device or by touch, catches them.
 */
public class Drop extends ApplicationAdapter {
	/**
	 * World size in camera units; the camera maps it onto the screen at any device resolution.
	 */
	static final int WIDTH = 480, HEIGHT = 800;
	private static final float DROP_SPEED = 200; // world units per second
	private static final float TILT_SPEED = 60; // per unit of acceleration, per second
	private static final float DROP_INTERVAL = 1; // seconds

	private Texture mDropImage, mBucketImage;
	private Sound mDropSound;
	private SpriteBatch mBatch;
	private BitmapFont mFont;
	private OrthographicCamera mCamera;
	/**
	 * Reused for every touch, so render allocates nothing for it.
	 */
	private final Vector3 mTouch = new Vector3();

	final Rectangle mBucket = new Rectangle();
	final Array<Rectangle> mDrops = new Array<Rectangle>();
	int mDropsGathered;
	/**
	 * Seconds since the last drop spawned.
	 */
	private float mSinceDrop;

	@Override
	public void create() {
		mDropImage = new Texture(Gdx.files.internal("drop.png"));
		mBucketImage = new Texture(Gdx.files.internal("bucket.png"));
		mDropSound = Gdx.audio.newSound(Gdx.files.internal("drop.mp3"));
		mCamera = new OrthographicCamera();
		mCamera.setToOrtho(false, WIDTH, HEIGHT);
		mBatch = new SpriteBatch();
		mFont = new BitmapFont();
		// Centres the bucket 20 units above the bottom: a 64-unit-wide bucket starts at x 208.
		mBucket.set((WIDTH - mBucketImage.getWidth()) / 2f, 20, mBucketImage.getWidth(),
				mBucketImage.getHeight());
		spawnDrop();
	}

	private void spawnDrop() {
		// New drops start just above the top edge, y 800, at a random x that keeps the whole drop
		// inside the width.
		mDrops.add(new Rectangle(MathUtils.random(0, WIDTH - mDropImage.getWidth()), HEIGHT,
				mDropImage.getWidth(), mDropImage.getHeight()));
		// Resetting here times the next drop from this one.
		mSinceDrop = 0;
	}

	@Override
	public void render() {
		float delta = Gdx.graphics.getDeltaTime();
		if (Gdx.input.isTouched()) {
			// Touch coordinates are screen pixels with y pointing down; unproject turns them into
			// world units, so the bucket follows the finger on any screen.
			mTouch.set(Gdx.input.getX(), Gdx.input.getY(), 0);
			mCamera.unproject(mTouch);
			mBucket.x = mTouch.x - mBucket.width / 2;
		}
		// tilting the device to the right makes the x acceleration negative
		mBucket.x -= Gdx.input.getAccelerometerX() * TILT_SPEED * delta;
		// Clamping after both moves keeps the whole bucket on screen: a 64-unit bucket stays
		// between 0 and 416.
		mBucket.x = MathUtils.clamp(mBucket.x, 0, WIDTH - mBucket.width);

		mSinceDrop += delta;
		// At most one drop per frame, so a long frame still spawns only one.
		if (mSinceDrop > DROP_INTERVAL)
			spawnDrop();
		// Walks backwards so removeIndex does not shift drops not yet visited.
		for (int i = mDrops.size - 1; i >= 0; i--) {
			Rectangle drop = mDrops.get(i);
			drop.y -= DROP_SPEED * delta;
			// A caught drop plays the sound and counts; a drop whose top has passed below y 0 is
			// removed silently.
			if (drop.overlaps(mBucket)) {
				mDropSound.play();
				mDropsGathered++;
				mDrops.removeIndex(i);
			} else if (drop.y + drop.height < 0) {
				mDrops.removeIndex(i);
			}
		}

		// Drawing follows the update, so the frame shows positions after this frame's moves.
		Gdx.gl.glClearColor(0, 0, 0.2f, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		mCamera.update();
		// The batch uses the camera's matrix, so everything is drawn in world units.
		mBatch.setProjectionMatrix(mCamera.combined);
		mBatch.begin();
		// The y given to the font is the top of its letters, here 10 units below the top edge.
		mFont.draw(mBatch, "Drops: " + mDropsGathered, 10, HEIGHT - 10);
		mBatch.draw(mBucketImage, mBucket.x, mBucket.y, mBucket.width, mBucket.height);
		for (Rectangle drop : mDrops)
			mBatch.draw(mDropImage, drop.x, drop.y);
		mBatch.end();
	}

	@Override
	public void dispose() {
		mDropImage.dispose();
		mBucketImage.dispose();
		mDropSound.dispose();
		mBatch.dispose();
		mFont.dispose();
	}
}
