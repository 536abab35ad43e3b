/*
 * Starts the libGDX game `Drop` as the splash screen, then prepares stored data before handing
 * over to `MainActivity`. In `onCreate`, `GameConfig` may copy score, diamond and display settings
 * into its second set of setters. Then a boolean preference decides between two paths. If it is
 * true, `MainActivity` opens at once. If it is false, a background task fills the song table, sets
 * the preference and only then opens `MainActivity`. `AnalyticUtils` is created in `onCreate` and
 * is started and stopped with the activity's visible lifetime.
 */
package com.quanotra.core.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.quanotra.core.dbhelper.Dbhelper;
import com.quanotra.core.model.SongInfo;
import com.quanotra.core.music.GameConfig;
import com.quanotra.core.utils.AnalyticUtils;
import com.quanotra.core.utils.BaseTask;
import com.quanotra.core.utils.JsonData;
import com.quanotra.core.utils.JsonData2;
import com.quanotra.core.utils.TaskCallBack;

import voip.cunit.core.game.Drop;
import voip.cunit.core.game.PrefUtils;

/**
 * Extends the libGDX `AndroidApplication`, so the activity's own view is the game surface that
 * `initialize` sets up, shown while the song insert runs.
 */
public class SplashActivity extends AndroidApplication
{
    /**
     * Shared database helper, fetched in `onCreate` and used from the background task in
     * `insertSongIntoDb`.
     */
    private Dbhelper mDbhelper;
    /**
     * Stays null when seeding is skipped, which is why `onDestroy` checks it before cancelling.
     */
    private BaseTask.SimpleTask<Void, Void> mTask;
    /**
     * Assigned at the end of `onCreate` and dereferenced without a null check in `onStart` and
     * `onStop`.
     */
    private AnalyticUtils analyticUtils;

    /**
     * Runs three phases in order: game start, settings transfer, then either the hand-off to
     * `MainActivity` or song seeding.
     */
    @Override
    protected void onCreate (Bundle savedInstanceState)
    {
        super.onCreate (savedInstanceState);
        // The config is built before `initialize` reads it, so the accelerometer flag must be set
        // before the call below.
        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration ();
        config.useAccelerometer = true;
        Drop drop = new Drop ();
        // `initialize` must run after `super.onCreate` and before any game rendering, since it
        // creates the libGDX surface for `Drop`.
        initialize (drop, config);
        // Uses the application context so the helper does not hold this short-lived activity.
        mDbhelper = Dbhelper.getInstance (getApplicationContext ());

        // Copy the stored score and settings to the new preference keys once

        GameConfig gc = new GameConfig (true);

        // Both branches set the transfer state to true. In the else branch, no values are copied
        // but the transfer is still recorded as done.
        if (GameConfig.isShowUpdateDialog (getApplicationContext ()) && !gc.isTransferedScore (getApplicationContext ())) {
            // All values are read from the old getters before any new setter runs, so each new key
            // gets the value as it stood before this block.
            long score = gc.getTotalScore ();
            long diamond = gc.getTotalDiamond ();
            gc.saveTotalScore1 (getApplicationContext (), score);
            gc.saveTotalDiamond1 (getApplicationContext (), diamond);
            // The transfer flag is set between the score copy and the settings copy. If a later
            // setter throws, the score part is already marked as transferred.
            gc.toggleTransferedScoreState (getApplicationContext (), true);
            String backgroundPath = gc.getBackgroundName ();
            long tilePosition = gc.getRectanglePosition ();
            String tilesPath = gc.getRectangleName ();
            String longTilesPath = gc.getLongRectangleName ();
            String tilesOverlayPath = gc.getRectangleOverlay ();
            // The game mode is read as a long and written back unchanged with `setGameMode1`. No
            // range is checked here.
            long gameMode = gc.getGameMode ();
            gc.setBackgroundName1 (getApplicationContext (), backgroundPath);
            gc.setRectangleName1 (getApplicationContext (), tilesPath);
            gc.setLongRectangleName1 (getApplicationContext (), longTilesPath);
            gc.setRectanglePosition1 (getApplicationContext (), tilePosition);
            gc.setRectangleOverlay1 (getApplicationContext (), tilesOverlayPath);
            gc.setGameMode1 (getApplicationContext (), gameMode);
        }
        else {
            gc.toggleTransferedScoreState (getApplicationContext (), true);
        }

        // The stored preference defaults to false and is set to true only in `onSuccess` after
        // seeding. So true means the song table was filled on an earlier launch, and that launch
        // goes straight to `MainActivity`.
        if (isInitFirstTime (this)) {
            startActivity (new Intent (getApplicationContext (), MainActivity.class));
            // `finish` does not end `onCreate` early, so the analytics object below is still
            // assigned on this path.
            finish ();
        }
        else {
            // On a fresh install the preference is unset, so this path runs. The activity stays
            // open, showing the game, until the task reports success.
            initSong ();
        }

        // Created after the branch so every path through `onCreate` assigns it before the
        // lifecycle callbacks that use it.
        analyticUtils = new AnalyticUtils (this);
    }

    @Override
    protected void onStart ()
    {
        super.onStart ();
        // Paired with `stop` in `onStop`. Both receive this activity.
        analyticUtils.start (this);
    }

    @Override
    protected void onStop ()
    {
        super.onStop ();
        analyticUtils.stop (this);
    }

    /**
     * Builds a `BaseTask.SimpleTask` whose background step runs all the inserts, attaches a
     * callback, then executes it. The callback must be set before `execute` so completion is
     * reported to it.
     */
    private void initSong ()
    {
        // The task is created with this activity and stored in `mTask` so `onDestroy` can cancel
        // it.
        mTask = new BaseTask.SimpleTask<Void, Void> (this) {
            @Override
            protected Void doInBackground (Void... voids)
            {
                // Returns null because the task's result type is `Void`. The callback receives
                // nothing beyond the success or failure signal.
                insertSongIntoDb ();
                return null;
            }
        };

        // Of the four callbacks, only `onSuccess` has a body. Progress, failure and completion are
        // ignored.
        mTask.setCallback (new TaskCallBack<Void, Void> () {
            @Override
            public void onReport (Void aVoid)
            {

            }

            @Override
            public void onSuccess (Void aVoid)
            {
                // The preference is written before `MainActivity` starts, so if the process dies
                // after this line the next launch still skips seeding.
                toggleInit (getApplicationContext (), true);
                // Uses the application context with a plain `Intent`, as in `onCreate`'s direct
                // path. This activity then finishes so Back does not return to the splash.
                startActivity (new Intent (getApplicationContext (), MainActivity.class));
                finish ();
            }

            @Override
            public void onFail (Throwable throwable)
            {

            }

            @Override
            public void onComplete (Void aVoid)
            {

            }
        });
        mTask.execute ();
    }

    /**
     * Reads the same key that `toggleInit` writes, with false as the default. It returns true only
     * after a successful seeding, even though the name suggests the opposite.
     */
    private boolean isInitFirstTime (Context c)
    {
        return PrefUtils.getBooleanPreference (c, "PREF_INIT_FIRSTTIME", false);
    }

    /**
     * Writes under `"PREF_INIT_FIRSTTIME"`. The key string must match the one in
     * `isInitFirstTime`, or seeding would repeat on every launch.
     */
    private void toggleInit (Context c, boolean val)
    {
        PrefUtils.setBooleanPreference (c, "PREF_INIT_FIRSTTIME", val);
    }

    /**
     * Cancels any pending seeding when the activity is torn down.
     */
    @Override
    protected void onDestroy ()
    {
        super.onDestroy ();
        // Passing false asks for cancellation without interrupting a running background step, so
        // an insert already in progress is allowed to finish.
        if (mTask != null) mTask.cancel (false);
    }

    /**
     * Runs on the task's background step, inserting a fixed list of songs in the order written.
     * Each `SongInfo` gets a title, a number, two zeros and a JSON string taken by index from one
     * of the tables in `JsonData` or `JsonData2`. Some entries pass two more arguments; entries
     * without them use the shorter constructor.
     */
    private void insertSongIntoDb ()
    {
        // The first entry takes index 62 of `JsonData.jsons`. Indices are not in list order, so
        // each title's index must be kept in step with the table it names.
        mDbhelper.insertSongInfo (new SongInfo ("The Show", 394, 0, 0, JsonData.jsons[62]));
        // Draws from the second table, `JsonData.jsons2`, at index 1. Entries switch between
        // tables throughout the list.
        mDbhelper.insertSongInfo (new SongInfo ("Soledad", 529, 0, 0, JsonData.jsons2[1]));
        mDbhelper.insertSongInfo (new SongInfo ("Betrayal", 484, 0, 0, JsonData.jsons[58]));
        mDbhelper.insertSongInfo (new SongInfo ("Let Her Go", 603, 0, 0, JsonData.jsons[20]));
        // The first entry using the longer constructor, with 1 and 1000 as the extra arguments.
        // Later entries that pass 1 use larger second values, rising through the list.
        mDbhelper.insertSongInfo (new SongInfo ("My Heart Will Go On", 330, 0, 0, JsonData.jsons[17], 1, 1000));
        mDbhelper.insertSongInfo (new SongInfo ("Peer Gynt Suite No.1, Op.46-4 ", 336, 0, 0, JsonData.jsons2[31]));
        mDbhelper.insertSongInfo (new SongInfo ("Right Here Waiting For You", 386, 0, 0, JsonData.jsons[21]));
        mDbhelper.insertSongInfo (new SongInfo ("Auld Lang Syne", 222, 0, 0, JsonData.jsons[22], 1, 2000));
        mDbhelper.insertSongInfo (new SongInfo ("Yesterday Once More", 358, 0, 0, JsonData.jsons[18], 1, 3000));
        mDbhelper.insertSongInfo (new SongInfo ("Take Me To Your Heart", 384, 0, 0, JsonData.jsons[19], 1, 5000));
        mDbhelper.insertSongInfo (new SongInfo ("Hotel California", 589, 0, 0, JsonData.jsons[23], 1, 7000));
        mDbhelper.insertSongInfo (new SongInfo ("Because I Love You", 326, 0, 0, JsonData.jsons[24], 1, 9000));
        mDbhelper.insertSongInfo (new SongInfo ("Jingle Bell", 220, 0, 0, JsonData.jsons[0]));
        mDbhelper.insertSongInfo (new SongInfo ("See You Again", 391, 0, 0, JsonData.jsons[16]));
        mDbhelper.insertSongInfo (new SongInfo ("Minuet", 480, 0, 0, JsonData.jsons[30]));
        mDbhelper.insertSongInfo (new SongInfo ("Canon", 237, 0, 0, JsonData.jsons[2]));
        mDbhelper.insertSongInfo (new SongInfo ("Happy Birthday", 261, 0, 0, JsonData.jsons[8]));
        mDbhelper.insertSongInfo (new SongInfo ("Happy New Year", 240, 0, 0, JsonData.jsons[7]));
        // Another entry using the longer constructor, with 1 and 12000 as the extra arguments.
        mDbhelper.insertSongInfo (new SongInfo ("Bluestone Alley", 366, 0, 0, JsonData.jsons[13], 1, 12000));
        mDbhelper.insertSongInfo (new SongInfo ("Korobeiniki", 317, 0, 0, JsonData.jsons2[30]));
        mDbhelper.insertSongInfo (new SongInfo ("Let It Be", 354, 0, 0, JsonData.jsons[26], 1, 16000));
        mDbhelper.insertSongInfo (new SongInfo ("Fur Elise", 366, 0, 0, JsonData.jsons[10], 1, 18000));
        mDbhelper.insertSongInfo (new SongInfo ("Someone Like You", 674, 0, 0, JsonData.jsons[27], 1, 22000));
        mDbhelper.insertSongInfo (new SongInfo ("We Wish You A Merry Christmas", 387, 0, 0, JsonData.jsons[9], 1, 26000));
        mDbhelper.insertSongInfo (new SongInfo ("Kiss The Rain", 613, 0, 0, JsonData.jsons[45]));
        mDbhelper.insertSongInfo (new SongInfo ("That's Why", 442, 0, 0, JsonData.jsons[46], 1, 39000));
        mDbhelper.insertSongInfo (new SongInfo ("Proud Of You", 795, 0, 0, JsonData.jsons[47]));
        mDbhelper.insertSongInfo (new SongInfo ("A Little Love", 592, 0, 0, JsonData.jsons[49]));
        mDbhelper.insertSongInfo (new SongInfo ("Love Paradise", 646, 0, 0, JsonData.jsons[48], 1, 44000));
        mDbhelper.insertSongInfo (new SongInfo ("That Is Love", 445, 0, 0, JsonData.jsons[51], 1, 47000));
        mDbhelper.insertSongInfo (new SongInfo ("My Love", 584, 0, 0, JsonData.jsons[52]));
        mDbhelper.insertSongInfo (new SongInfo ("Baby", 566, 0, 0, JsonData.jsons[50], 1, 50000));
        mDbhelper.insertSongInfo (new SongInfo ("Nothing's Gonna Change My Love For You", 566, 0, 0, JsonData.jsons[54]));
        mDbhelper.insertSongInfo (new SongInfo ("We Are The World", 726, 0, 0, JsonData.jsons[56]));
        mDbhelper.insertSongInfo (new SongInfo ("25 Minutes", 472, 0, 0, JsonData.jsons[55], 1, 54000));
        mDbhelper.insertSongInfo (new SongInfo ("Heal The World", 640, 0, 0, JsonData.jsons[57], 1, 58000));
        mDbhelper.insertSongInfo (new SongInfo ("Caravan Of Life", 518, 0, 0, JsonData.jsons[59], 1, 63000));
        mDbhelper.insertSongInfo (new SongInfo ("I Want It That Way", 511, 0, 0, JsonData.jsons[60], 1, 69000));
        // The only entry whose first extra argument is 2 rather than 1, with 130 as the second
        // value. It reuses the number 511 of the entry above but takes index 63.
        mDbhelper.insertSongInfo (new SongInfo ("I Want It That Way (Remix)", 511, 0, 0, JsonData.jsons[63], 2, 130));
        mDbhelper.insertSongInfo (new SongInfo ("Aloha", 565, 0, 0, JsonData.jsons[61]));
        mDbhelper.insertSongInfo (new SongInfo ("The Day You Went Away", 506, 0, 0, JsonData.jsons[64], 1, 74000));
        // Reads `JsonData.jsons2` at index 2 while using the 1-and-value form, showing that the
        // longer constructor is not tied to one table.
        mDbhelper.insertSongInfo (new SongInfo ("Endless Love", 756, 0, 0, JsonData.jsons2[2], 1, 84000));
        mDbhelper.insertSongInfo (new SongInfo ("Only Love", 566, 0, 0, JsonData.jsons[66], 1, 93000));
        mDbhelper.insertSongInfo (new SongInfo ("Within You'll Remain", 658, 0, 0, JsonData.jsons2[0], 1, 102000));
        mDbhelper.insertSongInfo (new SongInfo ("Shanghai Bund", 664, 0, 0, JsonData.jsons2[4], 1, 103000));
        mDbhelper.insertSongInfo (new SongInfo ("I'm Yours", 874, 0, 0, JsonData.jsons2[5], 1, 105000));
        mDbhelper.insertSongInfo (new SongInfo ("Say You Will Be Mine", 448, 0, 0, JsonData.jsons2[3], 1, 110000));
        mDbhelper.insertSongInfo (new SongInfo ("As Long As You Love Me", 593, 0, 0, JsonData.jsons2[7]));
        mDbhelper.insertSongInfo (new SongInfo ("Shape Of My Heart", 638, 0, 0, JsonData.jsons2[6], 1, 118000));
        mDbhelper.insertSongInfo (new SongInfo ("Sweet Dream", 455, 0, 0, JsonData.jsons2[8], 1, 122000));
        mDbhelper.insertSongInfo (new SongInfo ("Killing Me Softly", 501, 0, 0, JsonData.jsons2[11], 1, 128000));
        mDbhelper.insertSongInfo (new SongInfo ("Lambada", 568, 0, 0, JsonData.jsons2[9]));
        mDbhelper.insertSongInfo (new SongInfo ("I Lay My Love On You", 442, 0, 0, JsonData.jsons2[10], 1, 132000));
        mDbhelper.insertSongInfo (new SongInfo ("Lemon Tree", 570, 0, 0, JsonData.jsons2[14]));
        mDbhelper.insertSongInfo (new SongInfo ("Until You", 530, 0, 0, JsonData.jsons2[15], 1, 137000));
        mDbhelper.insertSongInfo (new SongInfo ("A Thousand Years", 436, 0, 0, JsonData.jsons2[13]));
        mDbhelper.insertSongInfo (new SongInfo ("Show Me The Meaning Of Being Lonely", 453, 0, 0, JsonData.jsons2[12], 1, 145000));
        mDbhelper.insertSongInfo (new SongInfo ("Long, Long Ago", 446, 0, 0, JsonData.jsons2[17]));
        mDbhelper.insertSongInfo (new SongInfo ("The First Noel", 352, 0, 0, JsonData.jsons2[26], 1, 149000));
        mDbhelper.insertSongInfo (new SongInfo ("Carol Of The Bell", 344, 0, 0, JsonData.jsons2[23], 1, 158000));
        mDbhelper.insertSongInfo (new SongInfo ("Dance Of Fireflies", 317, 0, 0, JsonData.jsons2[27]));
        mDbhelper.insertSongInfo (new SongInfo ("Solfeggietto", 512, 0, 0, JsonData.jsons2[25]));
        // Goes back to `JsonData.jsons` at index 42, after many entries read from `jsons2`.
        mDbhelper.insertSongInfo (new SongInfo ("The Ruins Of Athens", 321, 0, 0, JsonData.jsons[42], 1, 165000));
        mDbhelper.insertSongInfo (new SongInfo ("The Blue Danube", 494, 0, 0, JsonData.jsons[32]));
        mDbhelper.insertSongInfo (new SongInfo ("Gavotte", 365, 0, 0, JsonData.jsons[33]));
        mDbhelper.insertSongInfo (new SongInfo ("London Bridge Is Falling Down", 206, 0, 0, JsonData.jsons2[18], 1, 172000));
        mDbhelper.insertSongInfo (new SongInfo ("We Don't Talk Anymore", 385, 0, 0, JsonData.jsons2[35]));
        mDbhelper.insertSongInfo (new SongInfo ("Moonlight Sonata", 331, 0, 0, JsonData.jsons[14], 1, 174000));
        mDbhelper.insertSongInfo (new SongInfo ("Yesterday", 385, 0, 0, JsonData.jsons2[34]));
        mDbhelper.insertSongInfo (new SongInfo ("Dance Of Sugar Fairy", 298, 0, 0, JsonData.jsons2[33], 1, 177000));
        mDbhelper.insertSongInfo (new SongInfo ("Faded", 600, 0, 0, JsonData.jsons2[37]));
        mDbhelper.insertSongInfo (new SongInfo ("What Makes You Beautiful", 387, 0, 0, JsonData.jsons2[38], 1, 192000));
        mDbhelper.insertSongInfo (new SongInfo ("Season In The Sun", 370, 0, 0, JsonData.jsons2[41]));
        mDbhelper.insertSongInfo (new SongInfo ("Sealed With The Kiss", 550, 0, 0, JsonData.jsons2[39], 1, 200000));
        mDbhelper.insertSongInfo (new SongInfo ("Wake Me Up", 340, 0, 0, JsonData.jsons2[40], 1, 206000));
        mDbhelper.insertSongInfo (new SongInfo ("The Walking Dead Theme Song", 258, 0, 0, JsonData.jsons2[43]));
        mDbhelper.insertSongInfo (new SongInfo ("Pirates Of The Caribbean Theme Song", 509, 0, 0, JsonData.jsons2[44]));
        mDbhelper.insertSongInfo (new SongInfo ("Faded (New Version)", 601, 0, 0, JsonData.jsons2[45]));
        mDbhelper.insertSongInfo (new SongInfo ("Song Of Secret Garden", 446, 0, 0, JsonData.jsons2[42], 1, 215000));
        mDbhelper.insertSongInfo (new SongInfo ("Alone", 499, 0, 0, JsonData.jsons2[47]));
        mDbhelper.insertSongInfo (new SongInfo ("See You Again (Remix)", 597, 0, 0, JsonData.jsons2[48]));
        mDbhelper.insertSongInfo (new SongInfo ("Harry Porter Theme Song", 276, 0, 0, JsonData.jsons2[49]));
        mDbhelper.insertSongInfo (new SongInfo ("Game Of Thrones Theme Song", 377, 0, 0, JsonData.jsons2[46], 1, 222000));
        mDbhelper.insertSongInfo (new SongInfo ("Super Mario Theme Song", 400, 0, 0, JsonData.jsons2[50], 1, 227000));
        mDbhelper.insertSongInfo (new SongInfo ("Heathens", 544, 0, 0, JsonData.jsons2[51]));
        mDbhelper.insertSongInfo (new SongInfo ("Drag Me Down", 258, 0, 0, JsonData.jsons2[54]));
        mDbhelper.insertSongInfo (new SongInfo ("Jurassic Park", 669, 0, 0, JsonData.jsons2[55]));
        mDbhelper.insertSongInfo (new SongInfo ("Forever And Young", 652, 0, 0, JsonData.jsons2[56]));
        mDbhelper.insertSongInfo (new SongInfo ("Stressed Out", 559, 0, 0, JsonData.jsons2[52], 1, 233000));
        mDbhelper.insertSongInfo (new SongInfo ("Ride", 503, 0, 0, JsonData.jsons2[53], 1, 240000));
        mDbhelper.insertSongInfo (new SongInfo ("House Of Gold", 588, 0, 0, JsonData.jsons2[58]));
        mDbhelper.insertSongInfo (new SongInfo ("Gravity Fall", 214, 0, 0, JsonData.jsons2[62]));
        mDbhelper.insertSongInfo (new SongInfo ("Forest", 960, 0, 0, JsonData.jsons2[57]));
        mDbhelper.insertSongInfo (new SongInfo ("Tear In My Heart", 705, 0, 0, JsonData.jsons2[59], 1, 246000));
        mDbhelper.insertSongInfo (new SongInfo ("Truce", 499, 0, 0, JsonData.jsons2[60], 1, 251000));
        // Starts reading from a third array, `JsonData.jsons3`, at index 0. The next two entries
        // use indices 3 and 2.
        mDbhelper.insertSongInfo (new SongInfo ("Grenade", 267, 0, 0, JsonData.jsons3[0]));
        mDbhelper.insertSongInfo (new SongInfo ("Roar", 210, 0, 0, JsonData.jsons3[3]));
        mDbhelper.insertSongInfo (new SongInfo ("Dare Devil Song", 131, 0, 0, JsonData.jsons3[2]));
        // From here on, entries read from `JsonData2.jsons`, a separate class from `JsonData`,
        // starting at index 0.
        mDbhelper.insertSongInfo (new SongInfo ("November Rain", 646, 0, 0, JsonData2.jsons[0]));
        mDbhelper.insertSongInfo (new SongInfo ("Baby Dont Cry", 985, 0, 0, JsonData2.jsons[1]));
        mDbhelper.insertSongInfo (new SongInfo ("Shake It Off", 288, 0, 0, JsonData2.jsons[2]));
        mDbhelper.insertSongInfo (new SongInfo ("Blank Space", 320, 0, 0, JsonData2.jsons[3]));
        mDbhelper.insertSongInfo (new SongInfo ("Thinking Out Loud", 273, 0, 0, JsonData2.jsons[4]));
        // Passes 251000 as its second extra value, the same value used by `Truce` above.
        mDbhelper.insertSongInfo (new SongInfo ("Hall Of Fame", 379, 0, 0, JsonData2.jsons[5], 1, 251000));
        mDbhelper.insertSongInfo (new SongInfo ("Lego Movie", 207, 0, 0, JsonData2.jsons[6]));
        mDbhelper.insertSongInfo (new SongInfo ("Walking In The Air", 201, 0, 0, JsonData2.jsons[7]));
        mDbhelper.insertSongInfo (new SongInfo ("Story Of My Life", 347, 0, 0, JsonData2.jsons[8]));
        mDbhelper.insertSongInfo (new SongInfo ("In The End", 142, 0, 0, JsonData2.jsons[9]));
        mDbhelper.insertSongInfo (new SongInfo ("Counting Stars", 296, 0, 0, JsonData2.jsons[10]));
        // Skips index 11 of `JsonData2.jsons`, going from 10 straight to 12.
        mDbhelper.insertSongInfo (new SongInfo ("Mama", 833, 0, 0, JsonData2.jsons[12]));
        mDbhelper.insertSongInfo (new SongInfo ("Yuri On Ice Opening", 297, 0, 0, JsonData2.jsons[13]));
        mDbhelper.insertSongInfo (new SongInfo ("Concerning Hobbit", 545, 0, 0, JsonData2.jsons[14]));
        mDbhelper.insertSongInfo (new SongInfo ("Sherlock Holmes", 126, 0, 0, JsonData2.jsons[15]));
        mDbhelper.insertSongInfo (new SongInfo ("Monster", 245, 0, 0, JsonData2.jsons[16]));
        mDbhelper.insertSongInfo (new SongInfo ("Reluctant Heroes", 691, 0, 0, JsonData2.jsons[17]));
        mDbhelper.insertSongInfo (new SongInfo ("Turn Around", 263, 0, 0, JsonData2.jsons[18]));
        mDbhelper.insertSongInfo (new SongInfo ("Hall Of The Mountain King", 122, 0, 0, JsonData2.jsons[19]));
        mDbhelper.insertSongInfo (new SongInfo ("Imperial March", 623, 0, 0, JsonData2.jsons[20]));
        mDbhelper.insertSongInfo (new SongInfo ("River Flows", 202, 0, 0, JsonData2.jsons[22]));
        mDbhelper.insertSongInfo (new SongInfo ("All Of Me", 289, 0, 0, JsonData2.jsons[23]));
        mDbhelper.insertSongInfo (new SongInfo ("Misty Mountain", 182, 0, 0, JsonData2.jsons[24]));
        // The last entry using the longer constructor, with the highest value in the list, 255000.
        mDbhelper.insertSongInfo (new SongInfo ("Big Bang Theory", 95, 0, 0, JsonData2.jsons[21], 1, 255000));
        mDbhelper.insertSongInfo (new SongInfo ("Final Fantansy 7", 660, 0, 0, JsonData2.jsons[26]));
        mDbhelper.insertSongInfo (new SongInfo ("Scarborough Fair", 216, 0, 0, JsonData2.jsons[29]));
        mDbhelper.insertSongInfo (new SongInfo ("Stairway To Heaven", 233, 0, 0, JsonData2.jsons[27]));
        // Repeats the title and number of the entry at index 9 but with index 28. `insertSongInfo`
        // receives both entries as separate calls.
        mDbhelper.insertSongInfo (new SongInfo ("In The End", 142, 0, 0, JsonData2.jsons[28]));
        // The final insert. After it, the task reports success to the callback, which sets the
        // preference and opens `MainActivity`.
        mDbhelper.insertSongInfo (new SongInfo ("Attack On Titan", 406, 0, 0, JsonData2.jsons[25]));
    }
}
