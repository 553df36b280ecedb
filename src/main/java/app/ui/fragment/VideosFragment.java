/*
 * Loads every video in external MediaStore storage as an IndexedItem carrying a counter, title,
 * path and formatted duration, then shows them in a RecyclerView through VideoAdapter. The query
 * and list building run synchronously in onCreateView. The resulting list is shared by reference
 * with the adapter, which later hands it on through VideoClickListener when a video is tapped.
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
import app.model.IndexedItem;
import app.ui.list.VideoAdapter;

import java.util.ArrayList;
import java.util.List;

public class VideosFragment extends Fragment {

	public List<IndexedItem> videos;
	public RecyclerView recyclerView;
	public VideoAdapter adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_all_videos, container, false);
		videos = new ArrayList<>();
		recyclerView = view.findViewById(R.id.videoRecycler);
		recyclerView.setHasFixedSize(true);
		recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

		try {
			// TITLE, DATA and DURATION feed each item; DURATION is read as a long and turned into
			// display text by DurationFormatter.
			String[] PROJECTION = {MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA, MediaStore.Video.Media.TITLE, MediaStore.Video.Media.SIZE, MediaStore.Video.Media.DURATION};
			Cursor cursor = getActivity().getContentResolver().query(
				MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
				PROJECTION, null, null, null);
			// The counter starts at 0 and rises by one only after each add, so the value passed
			// for each item equals that item's position in videos.
			int videoNumber = 0;
			if (cursor != null) {
				if (cursor.moveToFirst()) {

					String title;
					String duration;
					String path;

					int titleColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.TITLE);
					int durationColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION);
					int pathColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);

					do {

						title = cursor.getString(titleColumn);
						path = cursor.getString(pathColumn);
						duration = DurationFormatter.formatDuration(cursor.getLong(durationColumn));

						IndexedItem video = new IndexedItem(videoNumber, title, path, duration);
						videos.add(video);
						videoNumber++;

					} while (cursor.moveToNext());
				}
				cursor.close();
			}

		} catch (Exception e) {
			// A failure leaves videos holding only the rows read before it, and the screen still
			// shows that partial or empty list.
			e.printStackTrace();
		}

		// The adapter stores this same list, which VideoClickListener later passes to the player.
		adapter = new VideoAdapter(getActivity(), videos);
		recyclerView.setAdapter(adapter);
		adapter.notifyDataSetChanged();

		return view;
	}
}
