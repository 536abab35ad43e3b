/*
 * Keeps the game's song list in one SQLite table and turns its rows into SongInfo objects. A
 * single shared Dbhelper opens the database once through the nested DatabaseHelper and keeps the
 * writable handle. It offers inserts, score and unlock-flag updates, and queries filtered by a raw
 * WHERE clause. DatabaseHelper creates the table on first open. When the stored version is older
 * than DATABASE_VERSION, it adds songs in cumulative version blocks, and coming from version 1 it
 * also rebuilds the list and unlocks songs from saved totals. The show flag is the shared state:
 * inserts derive it from the song type, updateShowFlag only ever sets it to 1, and the lock and
 * free queries split rows on it.
 */
package com.quanotra.core.dbhelper;

import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.quanotra.core.model.SongInfo;
import com.quanotra.core.music.GameConfig;
import com.quanotra.core.utils.JsonData;
import com.quanotra.core.utils.JsonData2;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps the given context so the wrapper itself can be passed where a Context is needed, as the
 * constructor does when handing this to DatabaseHelper.
 */
public class Dbhelper extends ContextWrapper {
    
	/**
	 * Writable handle opened in the constructor; every outer method uses it and none closes it, so
	 * it stays open for as long as the instance lives.
	 */
	private SQLiteDatabase mDb;
	/**
	 * Raising this makes SQLiteOpenHelper call onUpgrade with the stored version as oldVersion the
	 * next time the database is opened; each upgrade block compares oldVersion with the version it
	 * adds rows for.
	 */
	public static final int DATABASE_VERSION = 21;
	public static final String DATABASE_NAME = "pianotiles.db";

	/**
	 * Shared instance created by getInstance; it outlives any single screen, so it wraps only the
	 * application context.
	 */
	private static Dbhelper mDbHelper = null;

	public Dbhelper(Context base) {
		super(base);
		// getWritableDatabase runs onCreate or onUpgrade before returning, so once mDb is set the
		// table and seeded rows match DATABASE_VERSION. Passing this makes DatabaseHelper's
		// mContext the wrapper, whose getApplicationContext delegates to the base context.
		DatabaseHelper db = new DatabaseHelper(this);
		mDb = db.getWritableDatabase();
	}
	
	/**
	 * Builds the shared instance on the first call and returns the same object afterwards; later
	 * arguments are ignored. Only the application context is wrapped, so the caller's context,
	 * such as an activity, is not held by the static field.
	 */
	public static Dbhelper getInstance(Context base) {
		if (mDbHelper == null) {
			synchronized(Dbhelper.class) {
				mDbHelper = new Dbhelper(base.getApplicationContext());
			}
		}
		return mDbHelper;
	}
	
	/**
	 * Callers using the handle directly skip the SongInfo mapping below but share the same open
	 * database.
	 */
	public SQLiteDatabase getDb() {
		return mDb;
	}

	/**
	 * Builds one row from every SongInfo field except the id, which SQLite assigns, and returns
	 * that new row id, or -1 when SQLiteDatabase.insert fails. The show flag is derived from the
	 * type, not read from the object.
	 */
	public long insertSongInfo(SongInfo si) {
		ContentValues values = new ContentValues();
		values.put("_title", si.getSongTitle());
		values.put("_song_best_score", si.getBestScore());
		values.put("_song_current_score", si.getCurrentScore());
		values.put("_song_json", si.getSongJson());
		values.put("_song_star_number", si.getStarNumber());
		values.put("_song_type", si.getTypeShow());
		values.put("_song_condition_show", si.getConditionNeedUnlock());
		// free songs (type 0) are shown right away, the others stay locked
		values.put("_song_show_flag", si.getTypeShow() == SongInfo.TYPE_FREE ? 1 : 0);
		return mDb.insert("SongTbl", null, values);
	}

	/**
	 * Writes only the current score and star count of the row whose _id matches; the best score
	 * column is left as it was, and if no row has that id nothing changes.
	 */
	public void updateScoreAndStar(SongInfo si) {
		ContentValues values = new ContentValues();
		values.put("_song_current_score", si.getCurrentScore());
		values.put("_song_star_number", si.getStarNumber());
		mDb.update("SongTbl", values, "_id=" + si.getId(), null);
	}

	/**
	 * Sets the stored flag to 1 without touching the in-memory SongInfo; no method here sets it
	 * back to 0, so an unlock is permanent.
	 */
	public void updateShowFlag(SongInfo si) {
		ContentValues values = new ContentValues();
		values.put("_song_show_flag", 1);
		mDb.update("SongTbl", values, "_id=" + si.getId(), null);
	}

	/**
	 * Locked songs are the rows whose show flag is 0, returned in _id order.
	 */
	public List<SongInfo> getAllLockSong() {
		return querySongTable("_song_show_flag=0");
	}

	/**
	 * Flag 1 covers songs shown at insert and any song unlocked later through updateShowFlag, not
	 * only type-free ones.
	 */
	public List<SongInfo> getFreeSong() {
		return querySongTable("_song_show_flag=1");
	}

	/**
	 * Queries SongTbl with condition as the raw WHERE text, where null selects every row, sorted
	 * by ascending _id, and maps each row to a SongInfo. An empty result gives an empty list,
	 * never null.
	 */
	public List<SongInfo> querySongTable(String condition) {
		List<SongInfo> songs = new ArrayList<SongInfo>();
        Cursor cur = mDb.query("SongTbl", Tables.SONGINFO.PROJECT_ALL, condition, null, null, null, "_id asc");
        try{
            // moveToFirst returns false on an empty result, so the do-while body runs only when
            // there is at least one row.
            if (cur != null && cur.moveToFirst()) {
                do {
                	// Columns are read by position, so this relies on Tables.SONGINFO.PROJECT_ALL
                	// listing id, title, best score, current score, json, star number, type,
                	// unlock condition and show flag in that order; reordering the projection
                	// would mix up fields without any error.
                	long id = cur.getLong(0);
                	String title = cur.getString(1);
                	long bestScore = cur.getLong(2);
                	long currentScore = cur.getLong(3);
                	String json = cur.getString(4);
                	int starNumber = cur.getInt(5);
                	int showType = cur.getInt(6);
                	int conditionShow = cur.getInt(7);
                	// Only a stored 1 counts as shown; any other value reads as locked.
                	boolean showFlag = cur.getInt(8) == 1;
                	// The constructor takes the star number before the json, the reverse of the
                	// column order read above.
                	SongInfo si = new SongInfo(id, title, bestScore, currentScore, starNumber, json, showType, conditionShow, showFlag);
                    songs.add(si);
                } while (cur.moveToNext());
            }
        } catch (Exception ex) {
        	// A failure mid-read is printed and swallowed, so callers get the rows built so far
        	// instead of an exception.
        	ex.printStackTrace();
        } finally {
            // Runs in finally so the cursor is released whether the loop finished or threw.
            if (cur != null && !cur.isClosed()) {
                cur.close();
            }
        }

        return songs;
	}

	/**
	 * Looks the song up by _id. When no row matches, get(0) on the empty list throws, the
	 * exception is caught, and the method returns null. For example, an id that was never inserted
	 * gives an empty list and then null, so callers must check for null.
	 */
	public SongInfo getSongById(long id) {
		SongInfo si = null;
		try {
			si = querySongTable("_id=" + id).get(0);
		} catch(Exception e) {
			e.printStackTrace();
		}
		return si;
	}

	/**
	 * A null WHERE clause selects every row, locked and shown alike, in _id order.
	 */
	public List<SongInfo> getAllSong() {
		return querySongTable(null);
	}

	/**
	 * Static nested helper, so it cannot reach the outer mDb; its methods take the SQLiteDatabase
	 * that SQLiteOpenHelper passes to onCreate and onUpgrade. Those callbacks run inside
	 * getWritableDatabase before the outer constructor assigns mDb, which is why the query, insert
	 * and flag update are repeated here against the db argument.
	 */
	public static class DatabaseHelper extends SQLiteOpenHelper {
        
		/**
		 * Used by onUpgrade to read saved totals and to call GameConfig; as constructed in this
		 * file it is the Dbhelper wrapper.
		 */
		Context mContext;

		public DatabaseHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
			mContext = context;
		}

		/**
		 * Runs only when no database file exists yet; it creates the table from the statement in
		 * Tables, and onUpgrade is not called on that first open.
		 */
		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL(Tables.SONGINFO.QUERY_CREATE_TABLE);
		}

		/**
		 * The blocks run in order with <= tests, so they accumulate. Coming from version 18, the
		 * blocks for 18, 19 and 20 all run, inserting 6 + 7 + 5 = 18 songs; coming from 20, only
		 * the last block runs. SQLiteOpenHelper wraps this in a transaction, so an exception rolls
		 * back every block and the stored version stays old.
		 */
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			// Version 1 is the only case that deletes rows first, so progress stored in the old
			// rows is discarded; the rebuilt list still falls through to every later block below.
			if (oldVersion == 1) {
				// old version is version 1, rebuild the whole song list.
				deleteAllSong(db);
				// Rows built with the 5-argument constructor get whatever type SongInfo gives by
				// default. The 7-argument ones pass a type (1 or 2 here) and an unlock condition.
				// insertSongInfo sets the show flag to 1 only when the type equals
				// SongInfo.TYPE_FREE.
				insertSongInfo(db, new SongInfo("Let Her Go", 603L, 0L, 0, JsonData.jsons[20]));
				insertSongInfo(db, new SongInfo("The Show", 394L, 0L, 0, JsonData.jsons[62]));
				insertSongInfo(db, new SongInfo("Soledad", 529L, 0L, 0, JsonData.jsons2[1]));
				insertSongInfo(db, new SongInfo("Betrayal", 484L, 0L, 0, JsonData.jsons[58]));
				insertSongInfo(db, new SongInfo("My Heart Will Go On", 330L, 0L, 0, JsonData.jsons[17], 1, 1000));
				insertSongInfo(db, new SongInfo("Peer Gynt Suite No.1, Op.46-4 ", 336L, 0L, 0, JsonData.jsons2[31]));
				insertSongInfo(db, new SongInfo("Right Here Waiting For You", 386L, 0L, 0, JsonData.jsons[21]));
				insertSongInfo(db, new SongInfo("Auld Lang Syne", 222L, 0L, 0, JsonData.jsons[22], 1, 2000));
				insertSongInfo(db, new SongInfo("Yesterday Once More", 358L, 0L, 0, JsonData.jsons[18], 1, 3000));
				insertSongInfo(db, new SongInfo("Take Me To Your Heart", 384L, 0L, 0, JsonData.jsons[19], 1, 5000));
				insertSongInfo(db, new SongInfo("Hotel California", 589L, 0L, 0, JsonData.jsons[23], 1, 7000));
				insertSongInfo(db, new SongInfo("Because I Love You", 326L, 0L, 0, JsonData.jsons[24], 1, 9000));
				insertSongInfo(db, new SongInfo("See You Again", 391L, 0L, 0, JsonData.jsons[16]));
				insertSongInfo(db, new SongInfo("Jingle Bell", 220L, 0L, 0, JsonData.jsons[0]));
				insertSongInfo(db, new SongInfo("Canon", 237L, 0L, 0, JsonData.jsons[2]));
				insertSongInfo(db, new SongInfo("Happy Birthday", 261L, 0L, 0, JsonData.jsons[8]));
				insertSongInfo(db, new SongInfo("Happy New Year", 240L, 0L, 0, JsonData.jsons[7]));
				insertSongInfo(db, new SongInfo("Bluestone Alley", 366L, 0L, 0, JsonData.jsons[13], 1, 12000));
				insertSongInfo(db, new SongInfo("Let It Be", 354L, 0L, 0, JsonData.jsons[26], 1, 16000));
				insertSongInfo(db, new SongInfo("Someone Like You", 674L, 0L, 0, JsonData.jsons[27], 1, 22000));
				insertSongInfo(db, new SongInfo("Fur Elise", 366L, 0L, 0, JsonData.jsons[10], 1, 18000));
				insertSongInfo(db, new SongInfo("We Wish You A Merry Christmas", 387L, 0L, 0, JsonData.jsons[9], 1, 26000));
				insertSongInfo(db, new SongInfo("Kiss The Rain", 613L, 0L, 0, JsonData.jsons[45]));
				insertSongInfo(db, new SongInfo("That's Why", 442L, 0L, 0, JsonData.jsons[46], 1, 39000));
				insertSongInfo(db, new SongInfo("Proud Of You", 795L, 0L, 0, JsonData.jsons[47]));
				insertSongInfo(db, new SongInfo("A Little Love", 592L, 0L, 0, JsonData.jsons[49]));
				insertSongInfo(db, new SongInfo("Love Paradise", 646L, 0L, 0, JsonData.jsons[48], 1, 44000));
				insertSongInfo(db, new SongInfo("That Is Love", 445L, 0L, 0, JsonData.jsons[51], 1, 47000));
				insertSongInfo(db, new SongInfo("My Love", 584L, 0L, 0, JsonData.jsons[52]));
				insertSongInfo(db, new SongInfo("Baby", 566L, 0L, 0, JsonData.jsons[50], 1, 50000));
				insertSongInfo(db, new SongInfo("Nothing's Gonna Change My Love For You", 566L, 0L, 0, JsonData.jsons[54]));
				insertSongInfo(db, new SongInfo("We Are The World", 726L, 0L, 0, JsonData.jsons[56]));
				insertSongInfo(db, new SongInfo("25 Minutes", 472L, 0L, 0, JsonData.jsons[55], 1, 54000));
				insertSongInfo(db, new SongInfo("Heal The World", 640L, 0L, 0, JsonData.jsons[57], 1, 58000));
				insertSongInfo(db, new SongInfo("Caravan Of Life", 518L, 0L, 0, JsonData.jsons[59], 1, 63000));
				insertSongInfo(db, new SongInfo("I Want It That Way", 511L, 0L, 0, JsonData.jsons[60], 1, 69000));
				// The only entry with type 2; its condition value is far smaller than the type 1
				// conditions around it, and SongInfo.isUnLocked decides how it is compared.
				insertSongInfo(db, new SongInfo("I Want It That Way (Remix)", 511L, 0L, 0, JsonData.jsons[63], 2, 130));
				insertSongInfo(db, new SongInfo("Aloha", 565L, 0L, 0, JsonData.jsons[61]));
				insertSongInfo(db, new SongInfo("The Day You Went Away", 506L, 0L, 0, JsonData.jsons[64], 1, 74000));
				insertSongInfo(db, new SongInfo("Endless Love", 756L, 0L, 0, JsonData.jsons2[2], 1, 84000));
				insertSongInfo(db, new SongInfo("Only Love", 566L, 0L, 0, JsonData.jsons[66], 1, 93000));
				insertSongInfo(db, new SongInfo("Within You'll Remain", 658L, 0L, 0, JsonData.jsons2[0], 1, 102000));
				insertSongInfo(db, new SongInfo("Shanghai Bund", 664L, 0L, 0, JsonData.jsons2[4], 1, 103000));
				insertSongInfo(db, new SongInfo("I'm Yours", 874L, 0L, 0, JsonData.jsons2[5], 1, 105000));
				insertSongInfo(db, new SongInfo("Say You Will Be Mine", 448L, 0L, 0, JsonData.jsons2[3], 1, 110000));
				insertSongInfo(db, new SongInfo("As Long As You Love Me", 593L, 0L, 0, JsonData.jsons2[7]));
				insertSongInfo(db, new SongInfo("Shape Of My Heart", 638L, 0L, 0, JsonData.jsons2[6], 1, 118000));
				insertSongInfo(db, new SongInfo("Sweet Dream", 455L, 0L, 0, JsonData.jsons2[8], 1, 122000));
				insertSongInfo(db, new SongInfo("Killing Me Softly", 501L, 0L, 0, JsonData.jsons2[11]));
				insertSongInfo(db, new SongInfo("Lambada", 568L, 0L, 0, JsonData.jsons2[9], 1, 125000));
				insertSongInfo(db, new SongInfo("I Lay My Love On You", 442L, 0L, 0, JsonData.jsons2[10], 1, 132000));
				insertSongInfo(db, new SongInfo("Lemon Tree", 570L, 0L, 0, JsonData.jsons2[14], 1, 134000));
				insertSongInfo(db, new SongInfo("Until You", 530L, 0L, 0, JsonData.jsons2[15], 1, 137000));
				insertSongInfo(db, new SongInfo("A Thousand Years", 436L, 0L, 0, JsonData.jsons2[13]));
				insertSongInfo(db, new SongInfo("Show Me The Meaning Of Being Lonely", 453L, 0L, 0, JsonData.jsons2[12], 1, 145000));
				// unlock the songs the player's existing score and diamonds already cover
				List<SongInfo> songs = getAllLockSong(db);
				GameConfig gc = new GameConfig();
				// The totals come from GameConfig through this helper's context rather than from
				// the table, whose old rows were deleted above.
				long totalScore = gc.getTotalScore1(mContext);
				long totalDiamond = gc.getTotalDiamond1(mContext);
				for (SongInfo si : songs) {
					// Both totals are narrowed to int before isUnLocked compares them with the
					// song's condition.
					if (si.isUnLocked((int) totalScore, (int) totalDiamond)) {
						// Both the object and the row are updated; the list is local, so only the
						// row change lasts beyond this loop.
						si.setShowState(true);
						updateShowFlag(db, si);
					}
				}
				// Called with true after the block's changes; every later block makes the same
				// call, so a multi-version upgrade repeats it with the same value.
				GameConfig.toggleShowDialogUpdate(mContext.getApplicationContext(), true);
			}
			// Adds three songs; because of the <= test this also runs right after the version 1
			// rebuild.
			if (oldVersion <= 2) {
				insertSongInfo(db, new SongInfo("Long, Long Ago", 446L, 0L, 0, JsonData.jsons2[17]));
				insertSongInfo(db, new SongInfo("The First Noel", 352L, 0L, 0, JsonData.jsons2[26], 1, 149000));
				insertSongInfo(db, new SongInfo("Carol Of The Bell", 344L, 0L, 0, JsonData.jsons2[23], 1, 158000));
				GameConfig.toggleShowDialogUpdate(mContext.getApplicationContext(), true);
			}
			// Inserts nothing and only repeats the GameConfig call.
			if (oldVersion <= 3) {
				GameConfig.toggleShowDialogUpdate(mContext.getApplicationContext(), true);
			}
			if (oldVersion <= 4) {
				// Dance of firefly & solfeggieto
				insertSongInfo(db, new SongInfo("Dance Of Fireflies", 317L, 0L, 0, JsonData.jsons2[27]));
				insertSongInfo(db, new SongInfo("Solfeggietto", 512L, 0L, 0, JsonData.jsons2[25]));
				insertSongInfo(db, new SongInfo("The Ruins Of Athens", 321L, 0L, 0, JsonData.jsons[42], 1, 165000));
				GameConfig.toggleShowDialogUpdate(mContext.getApplicationContext(), true);
			}
			if (oldVersion <= 5) {
				// The blue danube & Gavotte
				insertSongInfo(db, new SongInfo("The Blue Danube", 494L, 0L, 0, JsonData.jsons[32]));
				insertSongInfo(db, new SongInfo("Gavotte", 365L, 0L, 0, JsonData.jsons[33]));
				insertSongInfo(db, new SongInfo("London Bridge Is Falling Down", 206L, 0L, 0, JsonData.jsons2[18], 1, 172000));
				GameConfig.toggleShowDialogUpdate(mContext.getApplicationContext(), true);
			}
			if (oldVersion <= 6) {
				insertSongInfo(db, new SongInfo("We Don't Talk Anymore", 385L, 0L, 0, JsonData.jsons2[35]));
				insertSongInfo(db, new SongInfo("Moonlight Sonata", 331L, 0L, 0, JsonData.jsons[14], 1, 174000));
				GameConfig.toggleShowDialogUpdate(mContext.getApplicationContext(), true);
			}
			if (oldVersion <= 7) {
				insertSongInfo(db, new SongInfo("Yesterday", 385L, 0L, 0, JsonData.jsons2[34]));
				insertSongInfo(db, new SongInfo("Dance Of Sugar Fairy", 298L, 0L, 0, JsonData.jsons2[33], 1, 177000));
				GameConfig.toggleShowDialogUpdate(mContext.getApplicationContext(), true);
			}
			if (oldVersion <= 8) {
				insertSongInfo(db, new SongInfo("Rhythm Of The Rain", 385L, 0L, 0, JsonData.jsons2[36]));
				insertSongInfo(db, new SongInfo("G Minor Bach", 453L, 0L, 0, JsonData.jsons[29], 1, 186000));
				GameConfig.toggleShowDialogUpdate(mContext.getApplicationContext(), true);
			}
			if (oldVersion <= 9) {
				insertSongInfo(db, new SongInfo("Faded", 600L, 0L, 0, JsonData.jsons2[37]));
				insertSongInfo(db, new SongInfo("What Make You Beautiful", 387L, 0L, 0, JsonData.jsons2[38], 1, 192000));
				GameConfig.toggleShowDialogUpdate(mContext.getApplicationContext(), true);
			}
			if (oldVersion <= 10) {
				insertSongInfo(db, new SongInfo("Season In The Sun", 370L, 0L, 0, JsonData.jsons2[41]));
				insertSongInfo(db, new SongInfo("Sealed With The Kiss", 550L, 0L, 0, JsonData.jsons2[39], 1, 200000));
				insertSongInfo(db, new SongInfo("Wake Me Up", 340L, 0L, 0, JsonData.jsons2[40], 1, 206000));
				GameConfig.toggleShowDialogUpdate(mContext.getApplicationContext(), true);
			}
			if (oldVersion <= 11) {
				insertSongInfo(db, new SongInfo("The Walking Dead Theme Song", 258L, 0L, 0, JsonData.jsons2[43]));
				insertSongInfo(db, new SongInfo("Pirates Of The Caribbean Theme Song", 509L, 0L, 0, JsonData.jsons2[44]));
				insertSongInfo(db, new SongInfo("Faded (New Version)", 601L, 0L, 0, JsonData.jsons2[45]));
				insertSongInfo(db, new SongInfo("Song Of Secret Garden", 446L, 0L, 0, JsonData.jsons2[42], 1, 215000));
				GameConfig.toggleShowDialogUpdate(mContext.getApplicationContext(), true);
			}
			if (oldVersion <= 12) {
				insertSongInfo(db, new SongInfo("Alone", 499L, 0L, 0, JsonData.jsons2[47]));
				insertSongInfo(db, new SongInfo("See You Again (Remix)", 597L, 0L, 0, JsonData.jsons2[48]));
				insertSongInfo(db, new SongInfo("Harry Porter Theme Song", 276L, 0L, 0, JsonData.jsons2[49]));
				insertSongInfo(db, new SongInfo("Game Of Thrones Theme Song", 377L, 0L, 0, JsonData.jsons2[46], 1, 222000));
				insertSongInfo(db, new SongInfo("Super Mario Theme Song", 400L, 0L, 0, JsonData.jsons2[50], 1, 227000));
				GameConfig.toggleShowDialogUpdate(mContext.getApplicationContext(), true);
			}
			if (oldVersion <= 13) {
				insertSongInfo(db, new SongInfo("Heathens", 544L, 0L, 0, JsonData.jsons2[51]));
				insertSongInfo(db, new SongInfo("Drag Me Down", 258L, 0L, 0, JsonData.jsons2[54]));
				insertSongInfo(db, new SongInfo("Jurassic Park", 669L, 0L, 0, JsonData.jsons2[55]));
				insertSongInfo(db, new SongInfo("Forever And Young", 652L, 0L, 0, JsonData.jsons2[56]));
				insertSongInfo(db, new SongInfo("Stressed Out", 559L, 0L, 0, JsonData.jsons2[52], 1, 233000));
				insertSongInfo(db, new SongInfo("Ride", 503L, 0L, 0, JsonData.jsons2[53], 1, 240000));
				GameConfig.toggleShowDialogUpdate(mContext.getApplicationContext(), true);
			}
			if (oldVersion <= 14) {
				insertSongInfo(db, new SongInfo("House Of Gold", 588L, 0L, 0, JsonData.jsons2[58]));
				insertSongInfo(db, new SongInfo("Gravity Fall", 214L, 0L, 0, JsonData.jsons2[62]));
				insertSongInfo(db, new SongInfo("Forest", 960L, 0L, 0, JsonData.jsons2[57]));
				insertSongInfo(db, new SongInfo("Tear In My Heart", 705L, 0L, 0, JsonData.jsons2[59], 1, 246000));
				insertSongInfo(db, new SongInfo("Truce", 499L, 0L, 0, JsonData.jsons2[60], 1, 251000));
				GameConfig.toggleShowDialogUpdate(mContext.getApplicationContext(), true);
			}
			if (oldVersion <= 15) {
				insertSongInfo(db, new SongInfo("Grenade", 267L, 0L, 0, JsonData.jsons3[0]));
				insertSongInfo(db, new SongInfo("Roar", 210L, 0L, 0, JsonData.jsons3[3]));
				insertSongInfo(db, new SongInfo("Dare Devil Song", 131L, 0L, 0, JsonData.jsons3[2]));
				GameConfig.toggleShowDialogUpdate(mContext.getApplicationContext(), true);
			}
			if (oldVersion <= 16) {
				insertSongInfo(db, new SongInfo("November Rain", 646L, 0L, 0, JsonData2.jsons[0]));
				insertSongInfo(db, new SongInfo("Baby Dont Cry", 985L, 0L, 0, JsonData2.jsons[1]));
				insertSongInfo(db, new SongInfo("Shake It Off", 288L, 0L, 0, JsonData2.jsons[2]));
				insertSongInfo(db, new SongInfo("Blank Space", 320L, 0L, 0, JsonData2.jsons[3]));
				insertSongInfo(db, new SongInfo("Thinking Out Loud", 273L, 0L, 0, JsonData2.jsons[4]));
				// Reuses the unlock condition value of a version 14 song; conditions need not be
				// distinct.
				insertSongInfo(db, new SongInfo("Hall Of Fame", 379L, 0L, 0, JsonData2.jsons[5], 1, 251000));
				GameConfig.toggleShowDialogUpdate(mContext.getApplicationContext(), true);
			}
			if (oldVersion <= 17) {
				insertSongInfo(db, new SongInfo("Lego Movie", 379L, 0L, 0, JsonData2.jsons[6]));
				insertSongInfo(db, new SongInfo("Walking In The Air", 379L, 0L, 0, JsonData2.jsons[7]));
				insertSongInfo(db, new SongInfo("Story Of My Life", 379L, 0L, 0, JsonData2.jsons[8]));
				// The same title is inserted again in the version 20 block with different json, so
				// titles are not unique and rows must be told apart by _id.
				insertSongInfo(db, new SongInfo("In The End", 379L, 0L, 0, JsonData2.jsons[9]));
				insertSongInfo(db, new SongInfo("Counting Stars", 379L, 0L, 0, JsonData2.jsons[10]));
				GameConfig.toggleShowDialogUpdate(mContext.getApplicationContext(), true);
			}
			if (oldVersion <= 18) {
				insertSongInfo(db, new SongInfo("Mama", 833L, 0L, 0, JsonData2.jsons[12]));
				insertSongInfo(db, new SongInfo("Yuri On Ice Opening", 297L, 0L, 0, JsonData2.jsons[13]));
				insertSongInfo(db, new SongInfo("Concerning Hobbit", 545L, 0L, 0, JsonData2.jsons[14]));
				insertSongInfo(db, new SongInfo("Sherlock Holmes", 126L, 0L, 0, JsonData2.jsons[15]));
				insertSongInfo(db, new SongInfo("Monster", 245L, 0L, 0, JsonData2.jsons[16]));
				insertSongInfo(db, new SongInfo("Reluctant Heroes", 691L, 0L, 0, JsonData2.jsons[17]));
				GameConfig.toggleShowDialogUpdate(mContext.getApplicationContext(), true);
			}
			if (oldVersion <= 19) {
				insertSongInfo(db, new SongInfo("Turn Around", 263L, 0L, 0, JsonData2.jsons[18]));
				insertSongInfo(db, new SongInfo("Hall Of The Mountain King", 122L, 0L, 0, JsonData2.jsons[19]));
				insertSongInfo(db, new SongInfo("Imperial March", 623L, 0L, 0, JsonData2.jsons[20]));
				insertSongInfo(db, new SongInfo("River Flows", 202L, 0L, 0, JsonData2.jsons[22]));
				insertSongInfo(db, new SongInfo("All Of Me", 289L, 0L, 0, JsonData2.jsons[23]));
				insertSongInfo(db, new SongInfo("Misty Mountain", 182L, 0L, 0, JsonData2.jsons[24]));
				insertSongInfo(db, new SongInfo("Big Bang Theory", 95L, 0L, 0, JsonData2.jsons[21], 1, 255000));
				GameConfig.toggleShowDialogUpdate(mContext.getApplicationContext(), true);
			}
			// Last block; a higher DATABASE_VERSION gets no rows unless a block with the matching
			// <= test follows this one.
			if (oldVersion <= 20) {
				insertSongInfo(db, new SongInfo("Final Fantansy 7", 660L, 0L, 0, JsonData2.jsons[26]));
				insertSongInfo(db, new SongInfo("Scarborough Fair", 216L, 0L, 0, JsonData2.jsons[29]));
				insertSongInfo(db, new SongInfo("Stairway To Heaven", 233L, 0L, 0, JsonData2.jsons[27]));
				insertSongInfo(db, new SongInfo("In The End", 142L, 0L, 0, JsonData2.jsons[28]));
				insertSongInfo(db, new SongInfo("Attack On Titan", 406L, 0L, 0, JsonData2.jsons[25]));
				GameConfig.toggleShowDialogUpdate(mContext.getApplicationContext(), true);
			}
		}

	    /**
	     * Same as the outer updateShowFlag, but against the db passed in, so it can run during
	     * onUpgrade.
	     */
	    public void updateShowFlag(SQLiteDatabase db, SongInfo si) {
			ContentValues values = new ContentValues();
			values.put("_song_show_flag", 1);
			db.update("SongTbl", values, "_id=" + si.getId(), null);
		}

		/**
		 * Rows with flag 0, read from the database being upgraded.
		 */
		public List<SongInfo> getAllLockSong(SQLiteDatabase db) {
			return querySongTable(db, "_song_show_flag=0");
		}

		/**
		 * Mirrors the outer querySongTable column by column, so a change to the projection or the
		 * column order has to be made in both copies.
		 */
		public List<SongInfo> querySongTable(SQLiteDatabase db, String condition) {
			List<SongInfo> songs = new ArrayList<SongInfo>();
	        Cursor cur = db.query("SongTbl", Tables.SONGINFO.PROJECT_ALL, condition, null, null, null, "_id asc");
	        try{
	            if (cur != null && cur.moveToFirst()) {
	                do {
	                	long id = cur.getLong(0);
	                	String title = cur.getString(1);
	                	long bestScore = cur.getLong(2);
	                	long currentScore = cur.getLong(3);
	                	String json = cur.getString(4);
	                	int starNumber = cur.getInt(5);
	                	int showType = cur.getInt(6);
	                	int conditionShow = cur.getInt(7);
	                	boolean showFlag = cur.getInt(8) == 1;
	                	SongInfo si = new SongInfo(id, title, bestScore, currentScore, starNumber, json, showType, conditionShow, showFlag);
	                    songs.add(si);
	                } while (cur.moveToNext());
	            }
	        } catch (Exception ex) {
	        	ex.printStackTrace();
	        } finally {
	            if (cur != null && !cur.isClosed()) {
	                cur.close();
	            }
	        }

	        return songs;
		}

		/**
		 * Removes every row whose title equals songName, bound as a ? argument; since titles
		 * repeat, this can delete more than one row.
		 */
		private void deleteSong(SQLiteDatabase db, String songName) {
			db.delete("SongTbl", "_title=?", new String[] { songName });
		}

		/**
		 * A null WHERE clause deletes every row, leaving the table empty but in place.
		 */
		private void deleteAllSong(SQLiteDatabase db) {
			db.delete("SongTbl", null, null);
		}

		/**
		 * Same column mapping as the outer insertSongInfo, including the type-based show flag; the
		 * new row id is discarded.
		 */
		private void insertSongInfo(SQLiteDatabase db, SongInfo si) {
			ContentValues values = new ContentValues();
			values.put("_title", si.getSongTitle());
			values.put("_song_best_score", si.getBestScore());
			values.put("_song_current_score", si.getCurrentScore());
			values.put("_song_json", si.getSongJson());
			values.put("_song_star_number", si.getStarNumber());
			values.put("_song_type", si.getTypeShow());
			values.put("_song_condition_show", si.getConditionNeedUnlock());
			values.put("_song_show_flag", si.getTypeShow() == SongInfo.TYPE_FREE ? 1 : 0);
			db.insert("SongTbl", null, values);
		}
	}
}
