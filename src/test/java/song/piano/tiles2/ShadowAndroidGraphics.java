/*
 * Replaces three AndroidGraphics methods under Robolectric with fixed behaviour. As with any
 * shadow of a non-SDK class, it takes effect only where the test configuration lists it.
 */
package song.piano.tiles2;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Test-only: libGDX's AndroidGraphics needs EGL natives and a GL thread that Robolectric lacks.
 * checkGL20() reaches EGL, supportsExtension() needs the extensions read on surface creation, and
 * destroy() waits for a frame that never comes.
 */
@Implements(className = "com.badlogic.gdx.backends.android.AndroidGraphics", isInAndroidSdk = false)
public class ShadowAndroidGraphics {
    @Implementation
    protected boolean checkGL20() {
        return true;
    }

    @Implementation
    protected boolean supportsExtension(String extension) {
        // Every extension is reported as missing, so callers always take their no-extension path.
        return false;
    }

    @Implementation
    protected void destroy() {}
}
