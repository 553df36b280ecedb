/*
 * Starts VideoPlayerActivity for one video. It places the adapter's whole video list in the shared
 * ItemLibrary.instance and passes the clicked item's index as "video_id".
 */
package app.ui.list;

import android.content.Intent;
import android.view.View;

import app.library.ItemLibrary;
import app.model.IndexedItem;

import com.zenlavex.VideoPlayerActivity;

public class VideoClickListener implements View.OnClickListener {
	public final VideoAdapter adapter;
	public final IndexedItem video;

	public VideoClickListener(VideoAdapter adapter, IndexedItem video) {
		this.adapter = adapter;
		this.video = video;
	}

	@Override
	public void onClick(View view) {
		// The shared instance is created on the first click and reused after that, while its items
		// are replaced on every click.
		if (ItemLibrary.instance == null) {
			ItemLibrary.instance = new ItemLibrary();
		}
		ItemLibrary.instance.items = adapter.videos;
		Intent intent = new Intent(adapter.context, VideoPlayerActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// For lists built by VideosFragment, the first IndexedItem argument was a counter matching
		// each item's position in the list published above.
		intent.putExtra("video_id", video.index);
		adapter.context.startActivity(intent);
	}
}
