/*
 * Shows one ringtone's title, duration and card color, taken from the launching intent's extras,
 * and toggles playback of its raw sound with a single button. Each play tap builds a fresh
 * MediaPlayer. stopRingtone stops, releases and clears the player and resets the icon. It runs on
 * a second tap, when the sound ends, and whenever the screen pauses.
 */
package com.evratra.raval.ringtone.song.darshanravalsongs.darshanravalringtone;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * One ringtone's screen: its title and duration on its card color, and a button that plays and
 * stops its sound. The extras come from MainActivity.transferActivity.
 */
public class RingtoneActivity extends AppCompatActivity {

    private MediaPlayer mediaPlayer;
    private ImageButton imageButton_playPause;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ringtone);

        Bundle bundle = getIntent().getExtras();
        // The extras must be present. The ringtone value is a raw resource id, which is passed to
        // MediaPlayer.create on each play.
        final int ringtone = bundle.getInt("ringtone");
        findViewById(R.id.idRingtoneLayout).setBackgroundColor(bundle.getInt("color"));
        ((TextView) findViewById(R.id.idRingtoneTitle)).setText(bundle.getString("title"));
        ((TextView) findViewById(R.id.idRingtoneDuration)).setText(bundle.getString("duration"));

        imageButton_playPause = findViewById(R.id.idRingtonePlayPause);
        imageButton_playPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // After the sound completes or is stopped, the field is null, so the next tap
                // starts a new player.
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    stopRingtone();
                } else {
                    mediaPlayer = MediaPlayer.create(RingtoneActivity.this, ringtone);
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            stopRingtone();
                        }
                    });
                    mediaPlayer.start();
                    imageButton_playPause.setImageResource(android.R.drawable.ic_media_pause);
                }
            }
        });
    }

    private void stopRingtone() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // The icon is reset even when there is no player, so a paused screen shows play.
        imageButton_playPause.setImageResource(android.R.drawable.ic_media_play);
    }

    @Override
    public void onPause() {
        super.onPause();
        stopRingtone();
    }
}
