/*
 * Plays a video in a VideoView with the platform's media controls. The title comes from the
 * "vid_name" extra and the source from the "video_url" extra, and playback starts as soon as the
 * screen is created.
 */
package com.alnolia.bellabaciscreens;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.alnolia.R;

/**
 * Plays one Bellabaci video, named by the "video_url" and "vid_name" extras; Back finishes it.
 */
public class VideoPlay extends Activity {

	VideoView mVideoView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.video_play);
		((TextView) findViewById(R.id.xTvTitle)).setText(getIntent().getStringExtra("vid_name"));
		mVideoView = (VideoView) findViewById(R.id.xVideoView);
		mVideoView.setMediaController(new MediaController(this));
		mVideoView.setVideoURI(Uri.parse(getIntent().getStringExtra("video_url")));
		mVideoView.start();
	}

}
