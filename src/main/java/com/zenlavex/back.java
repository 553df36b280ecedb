/*
 * Shows a screen of five image buttons, each wired in onCreate to its own listener. Two open web
 * pages through ACTION_VIEW, one opens this app's store listing, one starts Home, and one finishes
 * the activities of this affinity in the current task.
 */
package com.zenlavex;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.Ellic.Sone.freevideo.player.allformathdvideoplayer.R;

public class back extends AppCompatActivity {

    public ImageView privacyButton, exitButton, storeButton, homeButton, rateButton;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_back);

        // All five views come from activity_back, and each gets its own anonymous listener below.
        rateButton = (ImageView) findViewById(R.id.lrate);
        storeButton = (ImageView) findViewById(R.id.l_one);
        privacyButton = (ImageView) findViewById(R.id.l_two);
        exitButton =  (ImageView) findViewById(R.id.l_three);
        homeButton = (ImageView) findViewById(R.id.l_four);

        storeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                try {
                    // Opens the developer's store page in whatever app handles the https link.
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio")));
                } catch (android.content.ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio")));
                }
            }
        });
        privacyButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                try {
                    // Opens the privacy policy page in whatever app handles the https link.
                    startActivity(new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://sample-studio.example/2019/12/privacy-policy.html?m=1")));
                } catch (android.content.ActivityNotFoundException anfe) {
                    startActivity(new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://sample-studio.example/2019/12/privacy-policy.html?m=1")));
                }
            }
        });

        exitButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // finishAffinity finishes this activity and every activity below it in the current
                // task that shares its affinity.
                finishAffinity();

            }
        });

        homeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Starts Home on top of this screen; this activity is not finished here.
                Intent intent =new Intent(back.this,Home.class);
                startActivity(intent);

            }
        });

        rateButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                try {
                    // Tries the market: scheme first. If no installed app handles it,
                    // ActivityNotFoundException switches to the https store page for the same
                    // package name.
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" +getPackageName())));
                } catch (android.content.ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=" +getPackageName())));
                }
            }
        });
    }
}
