/*
 * Base for the Robolectric tests, which run on the app's own application class. Before each test
 * it clears the Dbhelper singleton and makes AsyncTask background work run inline on the calling
 * thread. launch() starts the splash and drains the main looper, so seeding and navigation are
 * finished when it returns. mockGl() and frame() stand in for the GL thread: a test calls mockGl()
 * before create() or any texture work, and frame() before render(). set() writes private or static
 * fields through reflection.
 */
package song.piano.tiles2;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.GL20;
import com.quanotra.core.PianoTileApplication;
import com.quanotra.core.dbhelper.Dbhelper;
import com.quanotra.core.ui.activity.SplashActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.mockito.stubbing.Answer;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.lang.reflect.Field;
import java.nio.IntBuffer;

/** Runs each test on the program's own application; helpers to launch it and drive libGDX by hand. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected PianoTileApplication app;

    @Before
    public void setUpApp() throws Exception {
        // The cast also holds under @Config(application = StoreApplication.class), which is a
        // subclass.
        app = (PianoTileApplication) RuntimeEnvironment.getApplication();
        // the helper is a singleton, and statics outlive a test's files
        set(Dbhelper.class, null, "mDbHelper", null);
        // Runs doInBackground on the calling thread; a test that needs the background step held
        // installs its own executor afterwards.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /** Starts the launcher, lets the first-launch seeding finish, returns the activity it opened. */
    protected static Intent launch() {
        // setup() runs create, start and resume, which sets off the seeding.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Runs the work posted to the main looper, such as onPostExecute and the navigation it
        // starts.
        idle();
        // Null if the splash has started nothing, for example after failed seeding.
        return shadowOf(splash).getNextStartedActivity();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A GL that lets SpriteBatch, textures and fonts be made; the GL thread never runs here. */
    protected static GL20 mockGl() {
        GL20 gl = mock(GL20.class);
        // Nonzero handles, because libGDX treats 0 from these create calls as failure.
        when(gl.glCreateShader(anyInt())).thenReturn(1);
        when(gl.glCreateProgram()).thenReturn(1);
        when(gl.glGenTexture()).thenReturn(1);
        when(gl.glGenBuffer()).thenReturn(1);
        Answer<Void> ok = inv -> {
            // The parameter name is the second argument of glGetShaderiv and glGetProgramiv.
            int pname = inv.getArgument(1);
            // Reports success (1) for compile and link, so shader programs count as built; any
            // other query leaves the buffer untouched.
            if (pname == GL20.GL_COMPILE_STATUS || pname == GL20.GL_LINK_STATUS)
                ((IntBuffer) inv.getArgument(2)).put(0, 1);
            return null;
        };
        doAnswer(ok).when(gl).glGetShaderiv(anyInt(), anyInt(), any());
        doAnswer(ok).when(gl).glGetProgramiv(anyInt(), anyInt(), any());
        // Both fields are set, since libGDX code reads either one.
        Gdx.gl = Gdx.gl20 = gl;
        return gl;
    }

    /** What the GL thread would set before a frame: the frame time and the surface size. */
    protected static void frame(float delta, int width) throws Exception {
        set(AndroidGraphics.class, Gdx.graphics, "deltaTime", delta);
        set(AndroidGraphics.class, Gdx.graphics, "width", width);
    }

    /**
     * c must be the class that declares the field, since getDeclaredField does not search
     * superclasses; o is null for a static field.
     */
    protected static void set(Class<?> c, Object o, String field, Object value) throws Exception {
        Field f = c.getDeclaredField(field);
        f.setAccessible(true);
        f.set(o, value);
    }
}
