/*
 * Builds the music list. It queries external MediaStore audio for path, title and duration, turns
 * each row into a Track with a formatted duration, and hands the list to a MusicAdapter on a
 * vertical RecyclerView. This runs in onCreateView, so the list is read again each time the view
 * is made.
 */
package app.ui.fragment;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Ellic.Sone.freevideo.player.allformathdvideoplayer.R;

import com.media.common.util.DurationFormatter;
import app.model.Track;
import app.ui.list.MusicAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists every track in external MediaStore audio storage, in the order the query returns.
 */
public class MusicFragment extends Fragment {

	public List<Track> tracks;
	public RecyclerView recyclerView;
	public MusicAdapter adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_all_videos, container, false);
		// A new list is made for each view, so making the view again does not add duplicate rows.
		tracks = new ArrayList<>();
		recyclerView = view.findViewById(R.id.videoRecycler);
		recyclerView.setHasFixedSize(true);
		recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

		// Without the storage permission the query throws a SecurityException. It is caught here
		// and the adapter is still set, so the fragment shows an empty list.
		try {
			String[] PROJECTION = {MediaStore.Audio.Media._ID, MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.DURATION};
			Cursor cursor = getActivity().getContentResolver().query(
				MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
				PROJECTION, null, null, null);
			if (cursor != null) {
				int titleColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE);
				int durationColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION);
				int pathColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA);
				// Each row becomes one Track, in the order the query returns, since no sort order
				// is passed. For example, a duration of 200000 ms is shown as 3:20.
				while (cursor.moveToNext()) {
					tracks.add(new Track(cursor.getString(titleColumn),
						DurationFormatter.formatDuration(cursor.getLong(durationColumn)),
						cursor.getString(pathColumn)));
				}
				cursor.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		adapter = new MusicAdapter(getActivity(), tracks);
		recyclerView.setAdapter(adapter);
		return view;
	}
}
