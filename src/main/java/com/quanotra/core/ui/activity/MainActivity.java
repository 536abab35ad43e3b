/*
 * Lists every song as one text row and opens the game for unlocked ones. The list is reloaded on
 * each onResume, so unlocks saved by a finished game show on return. A click looks the song up by
 * the same index, so mSongs and the adapter's items must keep one order.
 */
package com.quanotra.core.ui.activity;

import android.app.ListActivity;
import android.content.Intent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.quanotra.core.dbhelper.Dbhelper;
import com.quanotra.core.model.SongInfo;

import java.util.ArrayList;
import java.util.List;

import song.piano.tiles2.R;

/** The song list: an unlocked song opens the game screen, a locked one says what opens it. */
public class MainActivity extends ListActivity {
	private List<SongInfo> mSongs;

	@Override
	protected void onResume() {
		super.onResume();
		mSongs = Dbhelper.getInstance(this).getAllSong();
		List<String> items = new ArrayList<String>();
		for (SongInfo si : mSongs)
			items.add(describe(si));
		setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, items));
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		SongInfo si = mSongs.get(position);
		// Only the stored show flag decides here; isUnLocked is not consulted.
		if (si.isShowState())
			startActivity(new Intent(this, GameActivity.class).putExtra(
					GameActivity.EXTRA_SONG_ID, si.getId()));
		else
			Toast.makeText(this, describe(si), Toast.LENGTH_SHORT).show();
	}

	private String describe(SongInfo si) {
		// Unlocked songs show title, current score and stars; locked ones name the amount needed,
		// and every type other than TYPE_DIAMOND uses the score text.
		if (si.isShowState())
			return getString(R.string.song_item, si.getSongTitle(), si.getCurrentScore(),
					si.getStarNumber());
		return getString(si.getTypeShow() == SongInfo.TYPE_DIAMOND ? R.string.song_locked_diamond
				: R.string.song_locked_score, si.getSongTitle(), si.getConditionNeedUnlock());
	}
}
