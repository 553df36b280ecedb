/*
 * Binds each IndexedItem from the video list shared with VideosFragment to a card. Each card gets
 * a Glide thumbnail loaded from the file path and a VideoClickListener carrying the item itself.
 * context serves both Glide and the listener, which reads videos and context back from this
 * adapter to start playback.
 */
package app.ui.list;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import com.Ellic.Sone.freevideo.player.allformathdvideoplayer.R;

import app.model.IndexedItem;

import java.io.File;
import java.util.List;

/**
 * Binds videos to cards showing thumbnail, title and formatted duration.
 */
public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.VideoViewHolder> {

	@NonNull
	public List<IndexedItem> videos;
	public Context context;
	
	@Override
	public void onBindViewHolder(@NonNull VideoViewHolder holder, int position) {
		// Glide.with(context) ties the thumbnail request to that context's lifecycle, and
		// into(holder.thumb) cancels any earlier load still pending on a recycled view.
		IndexedItem video = videos.get(position);
		// Glide loads the thumbnail straight from the video's file path.
		Glide.with(context)
			.load(Uri.fromFile(new File(video.path)))
			.into(holder.thumb);
		holder.title.setText(video.title);
		holder.duration.setText(video.duration);
		// The item is passed rather than the position, so the listener sends the item's own index.
		holder.card.setOnClickListener(new VideoClickListener(this, video));

	}

	@NonNull
	@Override
	public VideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_single_item, parent, false);
		return new VideoViewHolder(view);
	}

	public VideoAdapter(Context ctx, List<IndexedItem> videos) {
		context = ctx;
		this.videos = videos;
	}

	@Override
	public int getItemCount() {
		// The size of videos sets how many cards are requested; an empty list shows none.
		return videos.size();
	}

	public class VideoViewHolder extends RecyclerView.ViewHolder {

		public ImageView thumb;
		public TextView title;
		public TextView duration;
		public CardView card;

		public VideoViewHolder(@NonNull View view) {
			super(view);

			// Views are looked up once per holder and then reused on every bind.
			thumb = view.findViewById(R.id.video_thumb);
			title = view.findViewById(R.id.video_title);
			duration = view.findViewById(R.id.video_duration);
			card = view.findViewById(R.id.video_card);

		}
	}
}
