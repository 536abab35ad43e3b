/*
 * Holds one song row: its title, scores, stars, chart JSON and unlock rule, plus a show flag that
 * marks it as unlocked. The shorter constructors chain down to the full one. isUnLocked only tests
 * the rule against totals the caller passes in; the caller then records the outcome through
 * setShowState.
 */
package com.quanotra.core.model;

public class SongInfo {
	/** Type 0 is always open, type 1 opens at a total score, type 2 at a number of diamonds. */
	public static final int TYPE_FREE = 0;
	public static final int TYPE_SCORE = 1;
	public static final int TYPE_DIAMOND = 2;

	private long mId;
	private String mSongTitle;
	private long mBestScore;
	private long mCurrentScore;
	private int mStarNumber;
	private String mSongJson;
	/**
	 * One of TYPE_FREE, TYPE_SCORE or TYPE_DIAMOND; it picks which total isUnLocked compares.
	 */
	private int mTypeShow;
	/**
	 * The total score or diamond count needed; ignored when the type is TYPE_FREE.
	 */
	private int mConditionNeedUnlock;
	/**
	 * Whether the song counts as unlocked; the song list reads only this flag, not isUnLocked.
	 */
	private boolean mShowState;

	/**
	 * Builds a free song with no condition, which therefore starts shown.
	 */
	public SongInfo(String title, long bestScore, long currentScore,
			int starNumber, String json) {
		this(title, bestScore, currentScore, starNumber, json, TYPE_FREE, 0);
	}

	/**
	 * Sets id 0 and derives the show flag from the type: new SongInfo(t, 0, 0, 0, j, TYPE_SCORE,
	 * 500) starts hidden, while a TYPE_FREE song starts shown.
	 */
	public SongInfo(String title, long bestScore, long currentScore,
			int starNumber, String json, int typeShow, int conditionNeedUnlock) {
		this(0, title, bestScore, currentScore, starNumber, json, typeShow,
				conditionNeedUnlock, typeShow == TYPE_FREE);
	}

	public SongInfo(long id, String title, long bestScore, long currentScore,
			int starNumber, String json, int typeShow, int conditionNeedUnlock,
			boolean showState) {
		mId = id;
		mSongTitle = title;
		mBestScore = bestScore;
		mCurrentScore = currentScore;
		mStarNumber = starNumber;
		mSongJson = json;
		mTypeShow = typeShow;
		mConditionNeedUnlock = conditionNeedUnlock;
		mShowState = showState;
	}

	/**
	 * The comparison is inclusive: with a condition of 500, a TYPE_SCORE song unlocks at
	 * totalScore 500 but not at 499. Any type other than 1 or 2 counts as unlocked, and mShowState
	 * is neither read nor changed.
	 */
	public boolean isUnLocked(int totalScore, int totalDiamond) {
		switch (mTypeShow) {
		case TYPE_SCORE:
			return totalScore >= mConditionNeedUnlock;
		case TYPE_DIAMOND:
			return totalDiamond >= mConditionNeedUnlock;
		default:
			return true;
		}
	}

	public long getId() {
		return mId;
	}

	public String getSongTitle() {
		return mSongTitle;
	}

	public long getBestScore() {
		return mBestScore;
	}

	public long getCurrentScore() {
		return mCurrentScore;
	}

	public void setCurrentScore(long currentScore) {
		mCurrentScore = currentScore;
	}

	public int getStarNumber() {
		return mStarNumber;
	}

	public void setStarNumber(int starNumber) {
		mStarNumber = starNumber;
	}

	public String getSongJson() {
		return mSongJson;
	}

	public int getTypeShow() {
		return mTypeShow;
	}

	public int getConditionNeedUnlock() {
		return mConditionNeedUnlock;
	}

	public boolean isShowState() {
		return mShowState;
	}

	public void setShowState(boolean showState) {
		mShowState = showState;
	}
}
