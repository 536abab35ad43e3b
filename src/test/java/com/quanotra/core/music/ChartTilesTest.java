/*
 * Checks how ResourceLoader turns a chart's JSON into tiles. The first tile is always a
 * RectangleStart, followed by one tile per entry of the first score. Chords give several sounds,
 * [K] entries give two-row RectangleSpecial tiles, and entries joined by ~ give fast-play sounds.
 * Only the first note tile carries a speed, derived from baseBeats. Other tests load every seeded
 * song's chart, give tiles textures under a mocked GL and then dispose them, and check that note
 * names with no sound file are skipped.
 */
package com.quanotra.core.music;

import static org.junit.Assert.*;

import com.badlogic.gdx.utils.Array;
import com.quanotra.core.dbhelper.Dbhelper;
import com.quanotra.core.model.SongInfo;
import com.quanotra.core.utils.ResourceLoader;

import org.junit.Test;

import song.piano.tiles2.AppTest;

public class ChartTilesTest extends AppTest {
    /**
     * The first score's four entries become tiles 1 to 4, after the start tile. The second score's
     * entries become base sounds, one per tile, as tile 1 shows.
     */
    static final String CHART = "{\"musics\":[{\"baseBeats\":0.5,\"scores\":["
            + "\"c1[L],(c1.e1)[L],g1[K],(c1~e1~g1)[L]\",\"c[L],g[L],c[K],g[L]\"]}]}";

    @Test
    public void chartBecomesTheStartTileThenShortAndLongTilesWithTheirSounds() {
        launch();
        ResourceLoader loader = app.loadResource(CHART);
        Array<Rectangle> tiles = loader.getArrayRec();
        assertEquals(5, tiles.size);
        assertTrue(tiles.get(0) instanceof RectangleStart);
        // The start tile sits in column 1 and counts one row.
        assertEquals(1, tiles.get(0).mPosition);
        assertEquals(1, tiles.get(0).mCount);
        // the parser starts from column 0, so only the note tiles differ from their neighbour
        for (int i = 2; i < tiles.size; i++)
            assertNotEquals(tiles.get(i - 1).mPosition, tiles.get(i).mPosition);

        assertEquals(1, tiles.get(1).mSounds.get(0).mSounds.size);
        assertEquals(1, tiles.get(1).mBaseSounds.size);
        assertEquals(2, tiles.get(2).mSounds.get(0).mSounds.size); // chord
        Rectangle longTile = tiles.get(3);
        assertTrue(longTile instanceof RectangleSpecial);
        // The [K] entry makes a long tile two rows high.
        assertEquals(2, longTile.getNumRow());
        assertEquals(-2, longTile.mCount);
        assertEquals(-4, tiles.get(4).mCount);
        SoundModel fast = tiles.get(4).mSounds.get(0);
        assertEquals(1, fast.mSounds.size);
        // The ~ group keeps one sound to play on press and two more in mFastPlay.
        assertEquals(2, fast.mFastPlay.size);

        // five rows in 5 * 0.5 s
        float height = tiles.get(1).mHeightPerCol;
        // Speed is row height × 5 rows / 59 / (5 × 0.5 s) / 0.017. For example, a height of 100
        // gives 100 × 5 / 59 / 2.5 / 0.017 ≈ 199.4.
        assertEquals(height * 5 / 59f / 2.5f / 0.017f, tiles.get(1).mDesireSpeed, 0.01f);
        // Only the first note tile carries a speed; the later tiles keep 0.
        assertEquals(0, tiles.get(2).mDesireSpeed, 0);

        app.loadResource(CHART);
        // A second load does not grow the first load's array to ten tiles.
        assertEquals(5, tiles.size);
    }

    @Test
    public void everySeededChartLoads() {
        launch();
        for (SongInfo song : Dbhelper.getInstance(app).getAllSong()) {
            Array<Rectangle> tiles = app.loadResource(song.getSongJson()).getArrayRec();
            // Each seeded chart yields at least the start tile and one note tile, and every sound
            // model's first sound resolves to a file.
            assertTrue(tiles.size > 1);
            for (Rectangle tile : tiles)
                for (SoundModel model : tile.mSounds)
                    assertNotNull(model.mSounds.get(0));
        }
    }

    @Test
    public void reloadGivesEveryTileItsTexturesAndDisposeClearsThem() {
        launch();
        // Needed before reload(), which builds textures and fonts through GL.
        mockGl();
        ResourceLoader loader = app.loadResource(CHART);
        loader.reload();
        for (Rectangle tile : loader.getArrayRec()) {
            assertNotNull(tile.mTextureNormal);
            assertNotNull(tile.mTexturePressed);
            if (tile instanceof RectangleSpecial) {
                RectangleSpecial special = (RectangleSpecial) tile;
                assertNotNull(special.mOverlay);
                assertNotNull(special.mLineBg);
                assertNotNull(special.mBottomCircle);
            }
        }
        // Tiles share the loader's font object rather than each making its own.
        assertSame(loader.mFontRoboto, loader.getArrayRec().get(0).mFont);
        assertNotNull(loader.mFontScore);
        loader.playSoundGameOver();
        loader.playSoundSuccess();
        // dispose() empties the tile array as well as freeing what reload made.
        loader.dispose();
        assertEquals(0, loader.getArrayRec().size);
    }

    @Test
    public void missingNoteFilesAreSkipped() {
        launch();
        Array<Rectangle> tiles = app.loadResource("{\"musics\":[{\"baseBeats\":0.5,"
                + "\"scores\":[\"zz>[L],zz[L]\",\"c[L],c[L]\"]}]}").getArrayRec();
        assertEquals(3, tiles.size);
        // The entry "zz>" adds no sound model to its tile at all.
        assertEquals(0, tiles.get(1).mSounds.size);
        // The entry "zz" keeps a model, but its sound is null.
        assertNull(tiles.get(2).mSounds.get(0).mSounds.get(0));
        // Pressing a tile whose sound is null still marks it pressed, without throwing.
        tiles.get(2).press(0);
        assertTrue(tiles.get(2).mPressed);
    }
}
