/*
 * Builds an ExoPlayer playlist from every track in the shared TrackLibrary, in list order. It
 * starts playing at the index given by the intent and shows that track's title; onDestroy stops
 * and releases the player.
 */
package com.zenlavex;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import app.library.TrackLibrary;
import app.model.Track;

import com.Ellic.Sone.freevideo.player.allformathdvideoplayer.R;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.ui.PlayerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays the tracks held in TrackLibrary.instance, starting at the launching intent's "music_id",
 * with ExoPlayer's playback controls and the track's title.
 */
public class MusicPlayerActivity extends Activity {

    public PlayerView playerView;
    public TextView titleText;
    public ExoPlayer player;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.music_player_activity);

        // music_id must be a valid index into the library's tracks, or tracks.get below throws; it
        // defaults to 0.
        int musicId = getIntent().getIntExtra("music_id", 0);
        // Creates the library when none exists yet, so tracks is an empty list rather than null.
        if (TrackLibrary.instance == null) {
            TrackLibrary.instance = new TrackLibrary();
        }
        List<Track> tracks = TrackLibrary.instance.tracks;
        List<MediaItem> items = new ArrayList<>();
        for (Track track : tracks) {
            items.add(MediaItem.fromUri(Uri.parse(track.path)));
        }

        titleText = findViewById(R.id.music_title);
        playerView = findViewById(R.id.player);
        player = new ExoPlayer.Builder(this).build();
        playerView.setPlayer(player);
        titleText.setText(tracks.get(musicId).title);
        // Playback starts at 0 ms of item musicId, and the other tracks stay queued before and
        // after it.
        player.setMediaItems(items, musicId, 0);
        player.prepare();
        player.setPlayWhenReady(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulling the field lets this check skip release once the player is already gone.
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
    }
}
