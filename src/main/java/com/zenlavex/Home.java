/*
 * Keeps the id of the last pressed list button in shownList and builds that list's fragment anew
 * on each press, so replaying a press reloads the list. onCreate replays the videos press before
 * asking for permissions, and a granted result replays whichever press is current.
 */
package com.zenlavex;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.ui.fragment.FoldersFragment;
import app.ui.fragment.MusicFragment;
import app.ui.fragment.VideosFragment;

import com.Ellic.Sone.freevideo.player.allformathdvideoplayer.R;

/**
 * Start screen: one button per list (videos, folders, music), each showing its fragment in the
 * container. Asks for the storage permission that the lists read MediaStore with, and shows the
 * list again once it is granted. Back opens the exit screen.
 */
public class Home extends AppCompatActivity implements View.OnClickListener {

    /**
     * From Android 13 the media read permissions are split by type, so video and audio are asked
     * for; older versions need the single storage permission.
     */
    public static final String[] PERMISSIONS = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
            ? new String[]{Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO}
            : new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};

    public int shownList = R.id.button_videos;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        findViewById(R.id.button_videos).setOnClickListener(this);
        findViewById(R.id.button_folders).setOnClickListener(this);
        findViewById(R.id.button_music).setOnClickListener(this);
        // The list is shown before any permission is granted, so it may first appear empty.
        onClick(findViewById(shownList));
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                // One request is made for the whole array, at the first missing entry.
                ActivityCompat.requestPermissions(this, PERMISSIONS, 1);
                break;
            }
        }
    }

    @Override
    public void onClick(View view) {
        shownList = view.getId();
        // Any id other than folders or music yields the videos list.
        Fragment list = shownList == R.id.button_folders ? new FoldersFragment()
                : shownList == R.id.button_music ? new MusicFragment() : new VideosFragment();
        // commitNow replaces the fragment at once, so its view exists when onClick returns.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, list).commitNow();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked; on Android 13 and later that one is video.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            onClick(findViewById(shownList));
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so Back does not finish Home.
        startActivity(new Intent(this, back.class));
    }
}
