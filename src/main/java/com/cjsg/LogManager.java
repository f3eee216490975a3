/*
 * The native player: plays the intent's "url" in a VideoView with media controls, under its
 * "title".
 */
package com.cjsg;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

/**
 * Keeps no state of its own: everything it plays and shows comes from the extras of the intent
 * that started it.
 */
public class LogManager extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_log_manager);
        String title = getIntent().getStringExtra("title");
        // The same title goes both to the window title and to the playerTitle text view.
        setTitle(title);
        ((TextView) findViewById(R.id.playerTitle)).setText(title);
        VideoView videoView = findViewById(R.id.playerVideo);
        MediaController controller = new MediaController(this);
        // Anchoring the controller to the VideoView places its play, pause and seek controls over
        // the video.
        controller.setAnchorView(videoView);
        videoView.setMediaController(controller);
        videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("url")));
        // Playback is asked for straight after the source is set, with no listener in between.
        videoView.start();
    }
}
