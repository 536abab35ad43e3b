/*
 * Launches the app through the splash, builds the MainActivity that the splash started, and prints
 * the list title, the song count and each adapter item in order.
 */
package song.piano.tiles2;

import android.widget.ListAdapter;

import com.quanotra.core.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The program's start in its host: README's start command runs this. The application class and
 * the launcher run as on a device; once the first-launch seeding is done, the song list that the
 * splash opens is printed.
 */
public class Start extends AppTest {
    @Test
    public void start() {
        // launch() finishes the first-launch seeding before the list is built, so every seeded
        // song is listed.
        MainActivity list = Robolectric.buildActivity(MainActivity.class, launch()).setup().get();
        ListAdapter songs = list.getListAdapter();
        System.out.println("== " + list.getTitle() + ": " + songs.getCount() + " songs ==");
        for (int i = 0; i < songs.getCount(); i++)
            System.out.println(songs.getItem(i));
    }
}
