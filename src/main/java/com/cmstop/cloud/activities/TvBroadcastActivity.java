/*
 * Plays the stream at the "url" extra in a full-screen VideoView and shows that URL as the
 * subtitle.
 */
package com.cmstop.cloud.activities;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.widget.VideoView;

import com.xjmty.kzdqrmtzx.R;

public class TvBroadcastActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Type 0, also the default when the extra is absent, gives the TV title; any other value
        // gives the radio title.
        setTitle(getIntent().getIntExtra("type", 0) == 0 ? R.string.watch_tv : R.string.listen_radio);
        getActionBar().setSubtitle(getIntent().getStringExtra("url"));
        VideoView videoView = new VideoView(this);
        setContentView(videoView);
        videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("url")));
        videoView.start();
    }
}
