/*
 * Checks the Drop game that SplashActivity hosts as its libGDX listener. Two drops are placed at y
 * 300, one at the bucket's x and one 200 px to its side. Twenty 0.1 s frames then let both leave
 * the list, and only the drop over the bucket is counted as gathered.
 */
package voip.cunit.core.game;

import static org.junit.Assert.*;

import com.badlogic.gdx.math.Rectangle;
import com.quanotra.core.ui.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import song.piano.tiles2.AppTest;

public class DropTest extends AppTest {

    @Test
    public void dropOnTheBucketIsCaughtAndCountedOneBesideItIsLost() throws Exception {
        Drop drop = (Drop) Robolectric.buildActivity(SplashActivity.class).setup().get()
                .getApplicationListener();
        mockGl();
        drop.create();
        frame(0.1f, 480);
        Rectangle onBucket = new Rectangle(drop.mBucket.x, 300, 24, 32);
        Rectangle beside = new Rectangle(drop.mBucket.x + 200, 300, 24, 32);
        // Removes whatever drops create() spawned, so that only these two are tracked.
        drop.mDrops.clear();
        drop.mDrops.addAll(onBucket, beside);
        for (int i = 0; i < 20; i++)
            drop.render();
        // contains with true compares by identity, so this checks these exact objects.
        assertFalse(drop.mDrops.contains(onBucket, true));
        assertFalse(drop.mDrops.contains(beside, true));
        assertEquals(1, drop.mDropsGathered);
        drop.dispose();
    }
}
