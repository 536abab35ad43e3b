/*
 * Loads the textures, fonts and sounds for a falling-tile music game and turns a JSON score into
 * an ordered list of Rectangle tiles. The constructor fixes the row sizes, reads the screen size
 * and fills the bracket-tag score table. loadJson parses only when the string changes, and parsing
 * builds tiles from whatever texture fields exist at that moment. reload creates the textures and
 * fonts, hands them to every tile through reset, and loads the two end sounds. dispose frees all
 * of these and empties the tile list and saved JSON.
 */
package com.quanotra.core.utils;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator.FreeTypeFontParameter;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.quanotra.core.music.GameConfig;
import com.quanotra.core.music.Rectangle;
import com.quanotra.core.music.RectangleSpecial;
import com.quanotra.core.music.RectangleStart;
import com.quanotra.core.music.SoundModel;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import song.piano.tiles2.R;

public class ResourceLoader {

	/**
	 * Heights in pixels of one tile row and of the long-tile overlay, scaled by density and fixed
	 * at construction.
	 */
	private final float mHeightPerCol, mHeightRecOverlay;
	private float mDensity;
	/**
	 * The path prefix and extension wrap a note name to form a sound asset path, e.g. "success"
	 * becomes "music/success.mp3".
	 */
	private final String path = "music/";
	private final String extension = ".mp3";

	protected Texture mBlueRect, glow;
	protected Texture mTBlackRect;
	protected Texture mTransBlack;
	protected Texture mCircle;
	protected Texture mGradientBg;
	protected Texture mBottomCircle;

	public BitmapFont mFontRoboto;
	public BitmapFont mFontScore;
	public BitmapFont mFontRobotoClone;
	private SoundManager mSoundManager;
	protected Texture mLineBg;
	/**
	 * Holds the last JSON handed to loadJson, so the same string is not parsed twice.
	 */
	public String mSavedJson = "";
	protected Texture mOverlayRect;


	public ResourceLoader(Context context, float density) {

		// initial default height if context is tablet or phone

		mDensity = density;
		// The tablet resource flag picks the base sizes: 150/200 on phones and 250/300 on tablets.
		// At density 2, a phone row is 300 px high.
		if (!context.getResources().getBoolean(R.bool.isTablet)) {
			mHeightPerCol = 150 * density;
			mHeightRecOverlay = 200 * density;
		} else {
			mHeightPerCol = 250 * density;
			mHeightRecOverlay = 300 * density;
		}

		// The pixel width and height are passed into every Rectangle built while parsing.
		int[] screenSize = getScreenSize(context);
		w = screenSize[0];
		h = screenSize[1];

		mSoundManager = SoundManager.getInstance(context);

		// Maps a bracket tag to the number of rows it spans, as read by computeScoreBaseString.
		// Tags not listed score 1, and "MK", "KM" and "KL" all score 3.
		mMapType.put("L", 1);
		mMapType.put("M", 1);
		mMapType.put("K", 2);
		mMapType.put("J", 4);
		mMapType.put("JJ", 8);
		mMapType.put("LM", 1);
		mMapType.put("JK", 6);
		mMapType.put("JKL", 7);
		mMapType.put("JL", 5);
		mMapType.put("MK", 3);
		mMapType.put("KM", 3);
		mMapType.put("KL", 3);
		mContext = context;
	}

	private Context mContext;

	@SuppressWarnings("deprecation")
	public void loadTextureAndFont() {

		GameConfig gc = new GameConfig();

		// mBlueRect and mGradientBg load the same asset as two separate Texture objects, and each
		// is disposed on its own.
		mBlueRect = new Texture(Gdx.files.internal(gc
				.getLongRectangleName1(mContext.getApplicationContext())));
		mTransBlack = new Texture(Gdx.files.internal("transparent_black_bg.png"));
		mTBlackRect = new Texture(Gdx.files.internal(gc
				.getRectangleName1(mContext.getApplicationContext())));
		mOverlayRect = new Texture(Gdx.files.internal(gc
				.getRectangleOverlay1(mContext.getApplicationContext())));
		mLineBg = new Texture(Gdx.files.internal("line_bg.png"));
		mCircle = new Texture(Gdx.files.internal("circle.png"));

		mGradientBg = new Texture(Gdx.files.internal(gc
				.getLongRectangleName1(mContext.getApplicationContext())));
		mBottomCircle = new Texture(Gdx.files.internal("unfilled_circle.png"));

		// The generator is only needed while fonts are generated, so it is disposed once its fonts
		// exist. Each call to this method creates new Texture and font objects.
		FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal("font/RobotoRegular.ttf"));

		FreeTypeFontParameter parameter = new FreeTypeFontParameter();
		// The font size follows density, e.g. 20 × 1.5 gives a 30 px font.
		parameter.size = (int) (20 * mDensity);
		parameter.shadowOffsetX = 3;
		parameter.shadowOffsetY = 3;
		parameter.shadowColor = Color.BROWN;
		parameter.color = Color.WHITE;
		mFontRoboto = generator.generateFont(parameter);

		// The clone is a second font generated from the same parameters, so it can be changed
		// without touching mFontRoboto.
		mFontRobotoClone = generator.generateFont(parameter);

		generator.dispose();

		generator = new FreeTypeFontGenerator(Gdx.files.internal("font/HG.ttf"));
		parameter = new FreeTypeFontParameter();
		parameter.size = (int) (30 * mDensity);
		parameter.shadowOffsetX = 3;
		parameter.shadowOffsetY = 3;
		parameter.shadowColor = Color.BROWN;
		parameter.color = Color.CORAL;
		mFontScore = generator.generateFont(parameter);

		generator.dispose();

	}

	/**
	 * Gives every tile the textures and font currently held, chosen by its type, and then resets
	 * it. This matters because tiles parsed before loadTextureAndFont were built with the old or
	 * null fields.
	 */
	public void reset() {

		int size = mListRec.size;
		for (int i = 0; i < size; i++) {
			Rectangle rec = mListRec.get(i);
			if (rec instanceof RectangleSpecial) {
				((RectangleSpecial) rec).mBottomCircle = mBottomCircle;
				((RectangleSpecial) rec).mOverlay = mOverlayRect;
				((RectangleSpecial) rec).mLineBg = mLineBg;
				rec.mTextureNormal = mGradientBg;
			} else if (rec instanceof RectangleStart) {
				rec.mTextureNormal = mBlueRect;
				rec.setBitmapFont(mFontRoboto);
			} else {
				rec.mTextureNormal = mTBlackRect;

			}
			rec.mTexturePressed = mTransBlack;
			rec.reset();

		}

	}

	public void loadJson(String json) {

		// The same string twice does nothing. A different string is parsed and its tiles are
		// appended to the existing list, which is not cleared here.
		if (!mSavedJson.equals(json)) {
			mSavedJson = json;

			parseJsonMusic();
		}

	}

	public void reload() {

		if (mListRec.size == 0 && !TextUtils.isEmpty(mSavedJson))
			loadJson(mSavedJson);
		loadTextureAndFont();
		reset();
		// The sound models are created only here, so playSoundGameOver and playSoundSuccess need a
		// reload first.
		initGameOverSound();
		initSuccessSound();
	}

	private SoundModel mSoundGameOver;
	private SoundModel mSoundSuccess;

	private void initGameOverSound() {

		Array<Sound> arr = new Array<Sound>();
		arr.add(mSoundManager.loadSound(path + "#D-1" + extension));
		mSoundGameOver = new SoundModel(arr);
	}

	private void initSuccessSound() {
		Array<Sound> arr = new Array<Sound>();
		arr.add(mSoundManager.loadSound(path + "success" + extension));
		mSoundSuccess = new SoundModel(arr);
	}

	public void playSoundGameOver() {
		mSoundGameOver.play();
	}

	public void playSoundSuccess() {
		mSoundSuccess.play();
	}

	/**
	 * Tiles in play order, with the start tile first.
	 */
	protected Array<Rectangle> mListRec = new Array<Rectangle>();

	private int w, h;

	/**
	 * Expects an object whose "musics" array items each hold "baseBeats" and "scores", which has
	 * two strings: melody notes and beat notes. Each string splits into segments on ";" and into
	 * notes on ",". Each melody note becomes one tile, and beat notes are consumed alongside it.
	 */
	private void parseJsonMusic() {
		// The slot index given to each tile. The start tile gets 1, a normal tile lowers it by 1,
		// and a long tile of numRow rows lowers it by numRow in total.
		int count = 1;
		long displayScore = 0;
		try {

			// These are the four column indices, 0–3.
			Array<Integer> saveIntegers = new Array<Integer>();
			saveIntegers.add(0);
			saveIntegers.add(1);
			saveIntegers.add(2);
			saveIntegers.add(3);
			int previousPos = 0;
			Rectangle recStart = new RectangleStart(mBlueRect, mTransBlack,
					mHeightPerCol, 1, count, w, h, new Array<SoundModel>(),
					new Array<SoundModel>());
			recStart.setBitmapFont(mFontRoboto);
			mListRec.add(recStart);
			JSONObject obj = new JSONObject(mSavedJson);
			JSONArray array = obj.getJSONArray("musics");

			GameConfig gc = new GameConfig();
			double gameSpeed = gc.getGameSpeed1(mContext);

			for (int i = 0; i < array.length(); i++) {
				JSONObject item = array.getJSONObject(i);
				JSONArray array2 = item.getJSONArray("scores");
				String content1 = array2.getString(0);
				String content2 = array2.getString(1);
				double baseBeats = item.getDouble("baseBeats");
				// The time for one row is the configured game speed times this item's baseBeats.
				double desireDroppingTimePerUnitScore = gameSpeed
						* baseBeats;

				String[] musicSegments = content1.split(";");
				String[] beatSegments = content2.split(";");

				for (int k = 0; k < musicSegments.length; k++) {
					String[] musicNotes = musicSegments[k].split(",");
					// beatSegments is indexed with the segment count of musicSegments, so the second
					// score string needs at least as many ";" segments.
					String[] beatNotes = beatSegments[k].split(",");

					int countBaseBeat = 0;
					int countMusic = 0;

					int sizeBeat = beatNotes.length;
					int sizeMusic = musicNotes.length;
					int compare = 1;
					int savedNumRow = 0;
					int totalNumRow = 0;
					Rectangle saveFirstRect = null;
					double timeMusic = 0;
					int countT = 1;
					// countBaseBeat moves through the beat notes at its own pace, so one melody
					// note may use zero, one or several beat notes.
					while (countMusic < sizeMusic) {

						String m1 = musicNotes[countMusic];
						Array<SoundModel> arrayObject1 = new Array<SoundModel>();
						Array<SoundModel> arrayObject2 = new Array<SoundModel>();
						int numRow = 1;
						String contentInBracket = "";
						// A tag such as "x[K]" yields "K", which scores 2 rows.
						if (m1.length() > 1 && m1.indexOf("[") != -1) {
							contentInBracket = m1.substring(
									(m1.indexOf("[") + 1), m1.indexOf("]"));
						}

						boolean isPlaySoundLeft = false;
						// When a melody note is shorter than its beat, savedNumRow pauses beat
						// reading. For example, L against K gives savedNumRow 2, so the next
						// melody note (compare 2) reads no beat, and the one after (compare 3)
						// reads again.
						if (countBaseBeat < sizeBeat && compare > savedNumRow) {
							Log.e("Brokenscreen", "m1 " + m1 + " string m2 "
									+ beatNotes[countBaseBeat]);
							String m2 = beatNotes[countBaseBeat];

							// Beat strings of length 2 or less are rests or "T" markers, not
							// bracketed notes.
							if (m2.length() > 2) {
								String contentBracketBb = m2.substring(
										(m2.indexOf("[") + 1), m2.indexOf("]"));
								float score1 = computeScoreBaseString(contentInBracket);
								float score2 = computeScoreBaseString(contentBracketBb);
								float compareResult = score1 - score2;
								if (compareResult == 0) {
									numRow = (int) score1;
									arrayObject2 = parseSound(countBaseBeat,
											numRow, beatNotes, arrayObject2);
									countBaseBeat++;
								} else if (compareResult > 0) {
									// The melody is longer than the beat. For example, J(4)
									// against L(1) gives 3, so numRow is (int)3.5 + 1 = 4, and
									// parseSound collects beat notes until their scores reach 4.
									numRow = (int) (compareResult + 0.5f) + 1;
									arrayObject2 = parseSound(countBaseBeat,
											numRow, beatNotes, arrayObject2);
									countBaseBeat = countBaseBeat
											+ arrayObject2.size;
								} else if (compareResult < 0) {
									// The melody is shorter than the beat. The melody note is
									// parsed here, and the tile is flagged to play its left sound.
									numRow = score1 > 1 ? (int) score1 : 1;
									savedNumRow = (int) (-compareResult + 0.5f) + 1;
									compare = 1;// reset for next compare
									arrayObject1 = parseSound(countMusic,
											numRow, musicNotes, arrayObject1);
									arrayObject2 = parseSound(countBaseBeat, 1,
											beatNotes, arrayObject2);
									countBaseBeat++;
									isPlaySoundLeft = true;
								}
							} else {
								// A "T" beat spans two melody notes: the first sighting only bumps
								// countT, and the second resets it and moves to the next beat.
								if (m2.equalsIgnoreCase("T")) {
									if (countT == 1) {
										countT++;
									} else {
										countT = 1;
										countBaseBeat++;
									}
								} else {
									countT = 1;

									countBaseBeat++;
								}

							}
						}

						// Applies when the melody note was not already parsed in the
						// shorter-melody branch. For notes longer than two chars, numRow is
						// replaced by the melody tag's own score.
						if (arrayObject1.size == 0 && m1.length() > 2) {
							arrayObject1 = parseStringToSound(m1);
							numRow = (int) computeScoreBaseString(contentInBracket);
						}

						// Single-char melody notes are rests and carry no sound.
						if (m1.length() < 2) {
							arrayObject1 = new Array<SoundModel>();
						}

						// pick a column different from the previous one
						saveIntegers.removeValue(previousPos, true);
						// With previousPos removed, three columns remain and a random index 0–2
						// picks one. previousPos is then appended back, so the list always holds
						// all four columns in a shifting order.
						int position = saveIntegers.get(MathUtils.random(0, 2));
						saveIntegers.add(previousPos);
						previousPos = position;
						// check m1 is a continously note
						Rectangle rect;
						if (numRow > 1) {
							// rectangle long
							count--;
							rect = new RectangleSpecial(mGradientBg,
									mTransBlack, mBottomCircle, mLineBg,
									mOverlayRect, mHeightPerCol,
									mHeightRecOverlay, position, count, w, h,
									numRow, arrayObject1, arrayObject2, glow);
							rect.setPlaySoundLeft(isPlaySoundLeft);
							count += -numRow + 1;
							totalNumRow += numRow;

							displayScore += numRow;

							// A long tile adds numRow units of time. A normal tile adds one unit,
							// or 7/8 of a unit when its tag is "M".
							timeMusic += numRow
									* desireDroppingTimePerUnitScore;

						} else {

							count--;
							rect = new Rectangle(mTBlackRect, mTransBlack,
									mHeightPerCol, position, count, w, h,
									arrayObject1, arrayObject2);
							timeMusic += (contentInBracket.equals("M")) ? 7
									* desireDroppingTimePerUnitScore / 8
									: desireDroppingTimePerUnitScore;

							totalNumRow++;

							displayScore++;
						}

						Log.e("BrokenscreenNew", "size array 1 "
								+ arrayObject1.size + " size array 2 "
								+ arrayObject2.size + " minimal1 " + musicSegments[k]
								+ " minimal 2 " + beatSegments[k] + " count " + count);
						if (countMusic == 0)
							saveFirstRect = rect;
						// At the segment's last note, the desired speed is stored on the segment's
						// first tile. For example, a row of 300 px, 10 rows and a time of 5 give
						// 3000 / 59 / 5 / 0.017 ≈ 598.2. A time of 0 gives float infinity, not an
						// exception.
						if (countMusic == sizeMusic - 1) {
							float desireScore = (mHeightPerCol * totalNumRow)
									/ 59f / (float) timeMusic / 0.017f;
							saveFirstRect.mDesireSpeed = desireScore;

							Log.e("Debug", "desire speed " + desireScore
									+ " calculate " + mHeightPerCol
									+ " total num row " + totalNumRow);
						}

						mListRec.add(rect);
						countMusic++;
						compare++;
					}

				}

			}

		} catch (JSONException e) {
			e.printStackTrace();

		}

		// displayScore is the total number of rows across all tiles.
		Log.e("ResourceLoader", "maximum score " + displayScore);

	}

	/**
	 * Row score of the content in a bracket, 1 if the content is unknown.
	 */

	@SuppressWarnings("serial")
	private HashMap<String, Integer> mMapType = new HashMap<String, Integer>();

	/**
	 * For example, "JK" gives 6, and an empty or unknown tag gives 1.
	 */
	private float computeScoreBaseString(String input) {
		return (mMapType.containsKey(input)) ? mMapType.get(input) : 1;
	}

	/**
	 * Parses one note string into sound models. Notes in "(...)" may hold
	 * chords separated by "." and fast-play parts separated by "~".
	 */
	private Array<SoundModel> parseStringToSound(String temp) {
		Array<SoundModel> array = new Array<SoundModel>();
		if (TextUtils.isEmpty(temp) || temp.length() < 2)
			return array;

		// For "(a.b~c~d.e)", the part before the first "~" (a, b) is the main group, and each
		// later part becomes its own fast-play group: [c] and [d, e].
		if (temp.contains("(")) {
			String content = temp.substring((temp.indexOf("(") + 1),
					temp.indexOf(")"));
			if (content.contains("~")) {

				String[] arrT = content.split("\\~");

				Array<Sound> arrayTemp = new Array<Sound>();
				Array<Array<Sound>> arrayFastPlay = new Array<Array<Sound>>();
				int countRun = 0;
				for (String str : arrT) {
					Array<Sound> group = new Array<Sound>();
					if (str.contains(".")) {
						String[] t = str.split("\\.");
						for (String s : t) {
							Sound loadedSound = getSoundFromAsset(path + s
									+ extension);
							if (countRun == 0) {
								arrayTemp.add(loadedSound);
							} else {
								group.add(loadedSound);
							}
						}
					} else {
						Sound loadedSound = getSoundFromAsset(path + str
								+ extension);
						if (countRun == 0) {
							arrayTemp.add(loadedSound);
						} else {
							group.add(loadedSound);
						}
					}
					if (countRun >= 1) {
						arrayFastPlay.add(group);
					}
					countRun++;

				}

				array.add(new SoundModel(arrayTemp, arrayFastPlay));
			} else {
				Array<Sound> arrayTemp = new Array<Sound>();
				// Without "~", the "."-separated names form one group in a plain SoundModel.
				if (content.contains(".")) {
					String[] t = content.split("\\.");
					for (String s : t) {
						Sound loadedSound = getSoundFromAsset(path + s
								+ extension);
						arrayTemp.add(loadedSound);
					}
				} else {
					Sound loadedSound = getSoundFromAsset(path + content
							+ extension);
					arrayTemp.add(loadedSound);
				}
				array.add(new SoundModel(arrayTemp, new Array<Array<Sound>>()));
			}
		} else {
			if (temp.contains("<")) {
				// In the "<" form, the name runs from index 2 to "["; with no "[", nothing is
				// added.
				if (temp.indexOf("[") != -1) {
					String notprefix = temp.substring(2, temp.indexOf("["));
					Sound loadedSound = getSoundFromAsset(path + notprefix
							+ extension);
					Array<Sound> arrayTemp = new Array<Sound>();
					arrayTemp.add(loadedSound);
					array.add(new SoundModel(arrayTemp));
				}
			} else if (temp.contains(">")) {
				String note;
				// In the ">" form, the name ends at "[" if there is one, otherwise at ">". A null
				// sound adds no model.
				if (temp.indexOf("[") == -1) {
					note = temp.substring(0, temp.indexOf(">"));
				} else {
					note = temp.substring(0, temp.indexOf("["));
				}
				Sound loadedSound = getSoundFromAsset(path + note + extension);
				if (loadedSound != null) {
					Array<Sound> arrayTemp = new Array<Sound>();
					arrayTemp.add(loadedSound);
					array.add(new SoundModel(arrayTemp));
				}
			} else {
				Log.e("ResourceLoader", "size array " + temp);
				// In the plain form "name[tag]", the text before "[" is the sound name.
				String notprefix = temp.substring(0, temp.indexOf("["));
				Sound loadedSound = getSoundFromAsset(path + notprefix
						+ extension);
				Array<Sound> arrayTemp = new Array<Sound>();
				arrayTemp.add(loadedSound);
				array.add(new SoundModel(arrayTemp));
			}
		}

		return array;
	}

	private Sound getSoundFromAsset(String path) {
		return mSoundManager.loadSound(path);
	}

	/**
	 * Collects sounds from startPos on until their row scores reach countNext.
	 */
	private Array<SoundModel> parseSound(int startPos, int countNext,
			String[] soundsStr, Array<SoundModel> array) {
		// countCompare is an int, so += 0.5f + score truncates back to adding the integer score.
		// For a target of 4 with tags K, L, L, the totals are 2, 3, 4, and it returns after the
		// third note. Short strings count 1 and add no model.
		int size = soundsStr.length;
		int countCompare = 0;

		for (int i = startPos; i < size; i++) {
			String m1 = soundsStr[i];
			if (m1.length() < 2) {
				countCompare++;
				continue;
			}
			String s = "";
			if (m1.indexOf("[") != -1) {
				s = m1.substring((m1.indexOf("[") + 1), m1.indexOf("]"));
			}
			array.addAll(parseStringToSound(m1));
			float score = computeScoreBaseString(s);
			countCompare += 0.5f + score;
			if (countCompare >= countNext) {
				return array;
			}

		}

		return array;

	}

	public int[] getScreenSize(Context c) {
		Point size = new Point();
		WindowManager wm = (WindowManager) c
				.getSystemService(Context.WINDOW_SERVICE);
		// API 13 and above read the size through getSize, and older versions use getWidth and
		// getHeight.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB_MR2) {
			wm.getDefaultDisplay().getSize(size);
			return new int[] { size.x, size.y };

		} else {
			Display d = wm.getDefaultDisplay();
			return new int[] { d.getWidth(), d.getHeight() };

		}
	}

	public float getDensity() {
		return mDensity;
	}

	/**
	 * Returns the live list, so changes made by callers affect this loader.
	 */
	public Array<Rectangle> getArrayRec() {
		return mListRec;
	}

	public void dispose() {
		// The check on mBlueRect alone stands for every field disposed below, including the sound
		// models, so all of them must have come from the same reload.
		if (mBlueRect != null) {

			mBlueRect.dispose();
			mTransBlack.dispose();
			mTBlackRect.dispose();
			mOverlayRect.dispose();
			mBottomCircle.dispose();
			mLineBg.dispose();
			mCircle.dispose();
			mGradientBg.dispose();
			mFontRoboto.dispose();
			mFontRobotoClone.dispose();
			mFontScore.dispose();
			mSoundGameOver.dispose();
			mSoundSuccess.dispose();
			mListRec.clear();
			// Clearing the saved JSON makes a later loadJson with the same string parse again.
			mSavedJson = "";
		}

	}
}
