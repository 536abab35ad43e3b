/*
 * Checks SplashActivity's first launch: the song seeding runs as an AsyncTask off the main thread,
 * then sets PREF_INIT_FIRSTTIME and opens MainActivity. On later launches the splash opens the
 * list directly. When the update dialog flag is set, settings from "game_config_old" are copied
 * once into GameConfig and the transfer is marked. Without that flag only the mark is set. If
 * seeding fails, the flag stays unset and no list opens.
 */
package com.quanotra.core.ui.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.quanotra.core.dbhelper.Dbhelper;
import com.quanotra.core.music.GameConfig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import song.piano.tiles2.AppTest;
import voip.cunit.core.game.PrefUtils;

public class SplashActivityTest extends AppTest {

    @Test
    public void firstLaunchSeedsOffTheMainThreadThenLaterLaunchesGoStraightToTheList() {
        // Holds the AsyncTask background work until runAll(), overriding AppTest's inline
        // executor, so the state before seeding can be seen.
        PausedExecutorService background = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(background);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle();
        Dbhelper db = Dbhelper.getInstance(app);
        // With the background step held, nothing is seeded and nothing is started yet.
        assertEquals(0, db.getAllSong().size());
        assertNull(shadowOf(splash).getNextStartedActivity());

        background.runAll();
        idle();
        assertEquals(127, db.getAllSong().size());
        assertTrue(PrefUtils.getBooleanPreference(app, "PREF_INIT_FIRSTTIME", false));
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // The held executor is still in place, yet launch() returns the list, so no background
        // seeding runs once the flag is set.
        Intent next = launch();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(127, db.getAllSong().size());
    }

    @Test
    public void oldSettingsAreCopiedOnceWhileTheUpdateDialogApplies() {
        SharedPreferences old = app.getSharedPreferences("game_config_old", Context.MODE_PRIVATE);
        old.edit().putLong("total_score", 4000).putLong("total_diamond", 7)
                .putString("background", "b.png").putString("rectangle", "r.png")
                .putString("long_rectangle", "l.png").putString("rectangle_overlay", "o.png")
                .putLong("rectangle_position", 2).putLong("game_mode", 1).commit();
        // The copy only happens while this flag is on.
        GameConfig.toggleShowDialogUpdate(app, true);
        launch();
        GameConfig gc = new GameConfig();
        assertTrue(gc.isTransferedScore(app));
        assertEquals(4000, gc.getTotalScore1(app));
        assertEquals(7, gc.getTotalDiamond1(app));
        assertEquals("b.png", gc.getBackgroundName1(app));
        assertEquals("r.png", gc.getRectangleName1(app));
        assertEquals("l.png", gc.getLongRectangleName1(app));
        assertEquals("o.png", gc.getRectangleOverlay1(app));
        SharedPreferences now = app.getSharedPreferences("game_config", Context.MODE_PRIVATE);
        // These two values land unchanged in the "game_config" file.
        assertEquals(2, now.getLong("rectangle_position", 0));
        assertEquals(1, now.getLong("game_mode", 0));

        // Changed after the transfer is marked, so the next launch must not copy it again.
        old.edit().putLong("total_score", 1).commit();
        launch();
        assertEquals(4000, gc.getTotalScore1(app));
    }

    @Test
    public void withoutTheUpdateDialogNothingIsCopiedButTheTransferIsMarked() {
        app.getSharedPreferences("game_config_old", Context.MODE_PRIVATE).edit()
                .putLong("total_score", 4000).commit();
        launch();
        GameConfig gc = new GameConfig();
        assertTrue(gc.isTransferedScore(app));
        // The old total of 4000 is not copied, and the stored total stays 0.
        assertEquals(0, gc.getTotalScore1(app));
    }

    @Test
    public void failedSeedingLeavesTheFlagUnsetAndTheSplashUp() {
        // Closing the helper's database makes seeding fail, so the splash starts nothing and
        // launch() returns null.
        Dbhelper.getInstance(app).getDb().close();
        assertNull(launch());
        assertFalse(PrefUtils.getBooleanPreference(app, "PREF_INIT_FIRSTTIME", false));
    }
}
