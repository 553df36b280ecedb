/*
 * Starts MusicPlayerActivity for one track. It publishes the adapter's whole track list through
 * the shared TrackLibrary.instance and passes the clicked position as "music_id".
 */
package app.ui.list;

import android.content.Intent;
import android.view.View;

import app.library.TrackLibrary;

import com.zenlavex.MusicPlayerActivity;

public class MusicClickListener implements View.OnClickListener {
    public final MusicAdapter adapter;
    public final int position;

    public MusicClickListener(MusicAdapter adapter, int position){
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The shared instance is created on the first click and reused after that. Its tracks are
        // replaced on every click, so the list from the latest click wins.
        if(TrackLibrary.instance == null){
            TrackLibrary.instance = new TrackLibrary();
        }
        // This is set before startActivity so the list is already in place when the player starts.
        TrackLibrary.instance.tracks = adapter.musicList;
        Intent intent = new Intent(adapter.context, MusicPlayerActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("music_id", position);
        adapter.context.startActivity(intent);
    }
}
