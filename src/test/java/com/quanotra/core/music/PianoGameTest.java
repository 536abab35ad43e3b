/*
 * Plays songs on PianoGame inside GameActivity. choose() goes from the launcher through the song
 * list to the intent for one row. play() builds the game, mocks GL, runs create and a first 0.05 s
 * frame at width 320, then replaces the loader's end sounds with mocks so their plays can be
 * verified. touch() presses and releases inside a column with a render in between. The tests cover
 * locked rows, a full run that saves and unlocks, a wrong column, and a missed tile.
 */
package com.quanotra.core.music;

import static org.junit.Assert.*;
import static org.mockito.Mockito.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.badlogic.gdx.utils.Array;
import com.quanotra.core.dbhelper.Dbhelper;
import com.quanotra.core.model.SongInfo;
import com.quanotra.core.ui.activity.GameActivity;
import com.quanotra.core.ui.activity.MainActivity;
import com.quanotra.core.utils.ResourceLoader;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import song.piano.tiles2.AppTest;

public class PianoGameTest extends AppTest {
    /**
     * Four columns of 80 px each.
     */
    private static final int WIDTH = 320;
    private ActivityController<MainActivity> lists;
    private MainActivity list;
    private PianoGame game;
    private Array<Rectangle> tiles;
    private final SoundModel success = mock(SoundModel.class), gameOver = mock(SoundModel.class);

    /** From the program's start: the splash, the list, then the song at position chosen. */
    private Intent choose(int position) {
        // launch() returns the list intent that the splash started, after the first-launch
        // seeding.
        lists = Robolectric.buildActivity(MainActivity.class, launch()).setup();
        list = lists.get();
        shadowOf(list.getListView()).performItemClick(position);
        // Null when the row is locked and no activity was started.
        return shadowOf(list).getNextStartedActivity();
    }

    private GameActivity play(int position) throws Exception {
        GameActivity screen = Robolectric.buildActivity(GameActivity.class, choose(position)).setup().get();
        // GameActivity hosts the libGDX game, so its listener is the PianoGame under test.
        game = (PianoGame) screen.getApplicationListener();
        // Must come after the activity setup and before create(), which makes textures and
        // shaders.
        mockGl();
        game.create();
        frame(0.05f, WIDTH);
        // Taken after create(), so that the mocks set next are not replaced by the game's own
        // loading.
        ResourceLoader loader = app.getResourceLoader();
        tiles = loader.getArrayRec();
        set(ResourceLoader.class, loader, "mSoundSuccess", success);
        set(ResourceLoader.class, loader, "mSoundGameOver", gameOver);
        return screen;
    }

    private void touch(int column) {
        // x = column × 80 + 1; for example, column 2 gives 161, just inside the third column.
        // render() between down and up lets a frame see the press.
        game.touchDown(column * WIDTH / 4 + 1, 0, 0, 0);
        game.render();
        game.touchUp(column * WIDTH / 4 + 1, 0, 0, 0);
    }

    @Test
    public void listOpensTheGameForAnUnlockedSongOnly() {
        Intent open = choose(0);
        assertEquals(GameActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(Dbhelper.getInstance(app).getAllSong().get(0).getId(),
                open.getLongExtra(GameActivity.EXTRA_SONG_ID, -1));
        // Row 4 is locked behind a total score of 1000, so a toast is shown instead.
        shadowOf(list.getListView()).performItemClick(4);
        assertNull(shadowOf(list).getNextStartedActivity());
        assertEquals("My Heart Will Go On - locked: total score 1000", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void songPlayedToTheEndIsSavedRaisesTheTotalUnlocksAndCloses() throws Exception {
        GameConfig gc = new GameConfig();
        // With 990 stored, the run's 12 points give 1002, which passes row 4's 1000 but not row
        // 7's 2000.
        gc.saveTotalScore1(app, 990);
        GameActivity screen = play(0);
        // Touches each tile's column in chart order, the start tile first, so no tile is missed.
        for (int i = 0; i < tiles.size; i++)
            touch(tiles.get(i).mPosition);
        verify(success).play();
        verifyNoInteractions(gameOver);

        Dbhelper db = Dbhelper.getInstance(app);
        SongInfo song = db.getAllSong().get(0);
        assertEquals(12, song.getCurrentScore());
        assertEquals(1, song.getStarNumber());
        assertEquals(1002, gc.getTotalScore1(app));
        assertTrue(db.getAllSong().get(4).isShowState()); // opens at 1000
        assertFalse(db.getAllSong().get(7).isShowState()); // opens at 2000

        // A 2 s frame lets the end of the game pass; idle() then runs the finish that was posted
        // to the main looper.
        frame(2, WIDTH);
        game.render();
        idle();
        assertTrue(screen.isFinishing());
        // Pausing and resuming the list reloads its rows from the store, showing the saved score.
        lists.pause().resume();
        assertEquals("The Show - score 12, stars 1", list.getListAdapter().getItem(0));
    }

    @Test
    public void wrongColumnEndsTheGameWithTheGameOverSound() throws Exception {
        play(0);
        touch(tiles.get(0).mPosition);
        // (position + 1) % 4 is always a different column; for example, 3 wraps to 0.
        touch((tiles.get(1).mPosition + 1) % 4);
        verify(gameOver).play();
        verifyNoInteractions(success);
        // No stars are saved when the game is lost.
        assertEquals(0, Dbhelper.getInstance(app).getAllSong().get(0).getStarNumber());
    }

    @Test
    public void tilesWaitForTheStartThenAMissedTileEndsTheGame() throws Exception {
        play(0);
        // Even 5 s passing before the start tile is touched moves nothing, so no game-over sound
        // plays.
        frame(5, WIDTH);
        game.render();
        verifyNoInteractions(gameOver);
        touch(tiles.get(0).mPosition);
        // The frame time is still 5 s, so once started, one render carries the next tile past the
        // bottom and the game is lost.
        game.render();
        verify(gameOver).play();
    }
}
