/*
 * Checks Dbhelper row storage, score and star updates, and the show flag that moves a song from
 * the locked list to the free list. It also checks SongInfo.isUnLocked, where type 1 needs a total
 * score and type 2 needs diamonds. upgradeFrom leaves a database file at an older schema version,
 * holding one row. It then opens that file with the current helper, whose upgrade either rebuilds
 * the list (from version 1) or adds the later versions' songs.
 */
package com.quanotra.core.dbhelper;

import static org.junit.Assert.*;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.quanotra.core.model.SongInfo;
import com.quanotra.core.music.GameConfig;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import song.piano.tiles2.AppTest;

public class DbhelperTest extends AppTest {

    @Test
    public void storeKeepsScoresAndMovesUnlockedSongsToTheFreeList() {
        Dbhelper db = Dbhelper.getInstance(app);
        // The five-argument constructor makes a song with no unlock condition; the seven-argument
        // one adds the type (1 here, by score) and the threshold 500.
        long free = db.insertSongInfo(new SongInfo("Free", 100, 0, 0, "{}"));
        long locked = db.insertSongInfo(new SongInfo("Locked", 200, 0, 0, "{}", 1, 500));
        // Inserted rows get consecutive ids, so the helper returns row ids in insert order.
        assertEquals(free + 1, locked);

        SongInfo song = db.getSongById(free);
        song.setCurrentScore(42);
        song.setStarNumber(2);
        // Writes only the current score and star count; the best score of 100 given at insert
        // stays as it was.
        db.updateScoreAndStar(song);
        song = db.getSongById(free);
        assertEquals(42, song.getCurrentScore());
        assertEquals(2, song.getStarNumber());
        assertEquals(100, song.getBestScore());

        assertEquals("Locked", db.getAllLockSong().get(0).getSongTitle());
        // Clearing the lock on "Locked" leaves the lock list empty and puts both songs in the free
        // list.
        db.updateShowFlag(db.getSongById(locked));
        assertTrue(db.getAllLockSong().isEmpty());
        assertEquals(2, db.getFreeSong().size());
        // An id past the last row gives null rather than throwing.
        assertNull(db.getSongById(locked + 1));
    }

    @Test
    public void upgradeFromVersion1RebuildsTheListAndUnlocksWhatTheStoredTotalCovers() {
        // Saved before the upgrade, because the upgrade reads the stored total to decide which
        // rebuilt songs start unlocked.
        new GameConfig().saveTotalScore1(app, 5000);
        Dbhelper db = upgradeFrom(1);
        // the version 1 list, then each later version's songs
        assertEquals(127, db.getAllSong().size());
        // The row "Old" is not first: upgrading from version 1 replaces the list, starting with
        // the version 1 songs.
        assertEquals("Let Her Go", db.getAllSong().get(0).getSongTitle());
        List<String> locked = new ArrayList<>();
        for (SongInfo si : db.getAllLockSong())
            locked.add(si.getSongTitle());
        assertFalse(locked.contains("Take Me To Your Heart")); // 5000
        assertTrue(locked.contains("Hotel California")); // 7000
        assertTrue(locked.contains("I Want It That Way (Remix)")); // 130 diamonds
        // An upgrade from version 1 also turns on the update dialog flag.
        assertTrue(GameConfig.isShowUpdateDialog(app));
    }

    @Test
    public void upgradeFromAnOlderVersionAddsTheSongsOfEveryLaterVersion() {
        List<SongInfo> songs = upgradeFrom(5).getAllSong();
        // 67 rows, compared with the 127 a rebuild gives.
        assertEquals(67, songs.size());
        assertEquals("The Blue Danube", songs.get(1).getSongTitle()); // version 5
        assertEquals("Attack On Titan", songs.get(66).getSongTitle()); // version 20
    }

    /** A store left at an older version, with one song, opened by the current helper. */
    private Dbhelper upgradeFrom(int version) {
        // Opens the same database file name with a bare helper at the given version. onCreate
        // makes the song table and one row, so the file is left recording that version.
        SQLiteOpenHelper old = new SQLiteOpenHelper(app, Dbhelper.DATABASE_NAME, null, version) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL(Tables.SONGINFO.QUERY_CREATE_TABLE);
                db.execSQL("INSERT INTO SongTbl (_title, _song_show_flag) VALUES ('Old', 1)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        // Opening the database creates the file at version; closing it releases the file so the
        // current helper can open and upgrade it.
        old.getWritableDatabase();
        old.close();
        // AppTest cleared the singleton, so this builds a new helper, which sees the older version
        // and runs its upgrade.
        return Dbhelper.getInstance(app);
    }

    @Test
    public void songOpensByTotalScoreOrDiamondsAfterItsType() {
        // Arguments are (total score, diamonds); a song without a type is unlocked even at 0 and
        // 0.
        assertTrue(new SongInfo("Free", 0, 0, 0, "").isUnLocked(0, 0));
        SongInfo byScore = new SongInfo("Score", 0, 0, 0, "", 1, 1000);
        // A score-type song ignores diamonds: 5000 diamonds do not open it while the score is 999.
        assertFalse(byScore.isUnLocked(999, 5000));
        // The threshold is inclusive: 1000 against 1000 opens it.
        assertTrue(byScore.isUnLocked(1000, 0));
        SongInfo byDiamonds = new SongInfo("Diamonds", 0, 0, 0, "", 2, 130);
        // A diamond-type song ignores score, even at 100000; 129 diamonds is one short of 130.
        assertFalse(byDiamonds.isUnLocked(100000, 129));
        assertTrue(byDiamonds.isUnLocked(0, 130));
    }
}
