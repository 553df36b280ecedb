/*
 * Lists the device videos whose file path contains the folder_path extra. onCreate queries
 * MediaStore for external videos and turns each matching row into an IndexedItem with a running id
 * and a formatted duration. It then hands the resulting list to a VideoAdapter on a vertical
 * RecyclerView.
 */
package com.zenlavex;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.list.VideoAdapter;

import app.model.IndexedItem;
import com.media.common.util.DurationFormatter;

import com.Ellic.Sone.freevideo.player.allformathdvideoplayer.R;

import java.util.ArrayList;
import java.util.List;

public class VideosList extends AppCompatActivity {
    public RecyclerView recyclerView;

    public List<IndexedItem> videos;
    public VideoAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videos_list);

        Intent intent = getIntent();
        String folderPath = intent.getStringExtra("folder_path");
        videos = new ArrayList<>();

        recyclerView = findViewById(R.id.videoRecycler);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false));

        try {
            final String[] columns = {
                    MediaStore.Video.VideoColumns._ID,
                    MediaStore.Video.Media.DATA,
                    MediaStore.Video.Media.TITLE,
                    MediaStore.Video.Media.SIZE,
                    MediaStore.Video.Media.DURATION};
            // No selection or sort order is passed, so every external video row comes back in the
            // provider's default order, and the filtering happens in the loop below.
            Cursor videoCursor = this.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    columns, null, null, null);


            if (videoCursor != null) {

                if (videoCursor.moveToFirst()) {
                    int titleColumn = videoCursor.getColumnIndexOrThrow(MediaStore.Video.Media.TITLE);
                    int durationColumn = videoCursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION);
                    int pathColumn = videoCursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);

                    // Ids count only matching rows: the first match gets 0, and ids stay
                    // consecutive in list order even when rows in between are skipped.
                    int id = 0;

                    do {

                        String videoTitle = videoCursor.getString(titleColumn);
                        String videoPath = videoCursor.getString(pathColumn);
                        long durationLong = videoCursor.getLong(durationColumn);
                        // DURATION is in milliseconds and is turned into text once here.
                        String duration = DurationFormatter.formatDuration(durationLong);
                        // A substring test, so a folder_path of "/Movies" also matches
                        // "/Old/Movies/a.mp4". If folder_path is absent or a row has no path,
                        // contains throws, and the catch below ends the scan with the items added
                        // so far.
                        if (videoPath.contains(folderPath)) {
                            IndexedItem video = new IndexedItem(id, videoTitle, videoPath,
                                    duration);
                            videos.add(video);
                            id = id + 1;
                        }


                    } while (videoCursor.moveToNext());
                }
                videoCursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The adapter is built even when the query failed or matched nothing; the list is then
        // empty.
        adapter = new VideoAdapter(this, videos);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

    }

}
