/*
 * Robolectric tests for MainActivity's home screen and the RingtoneActivity it opens, driven
 * through real view clicks. They cover the launch, measuring and caching durations, previews, the
 * ringtone screen, the settings dialog, the back-button ad and exit dialog, and the time
 * formatter. setUp registers every raw file's length before each test, because the shown durations
 * and MediaPlayer data sources depend on it. Most tests use launch, which waits for the list's
 * adapter. Cards are then found by adapter position, and the private mediaPlayer and startAppAd
 * fields are read by reflection.
 */
package com.evratra.raval.ringtone.song.darshanravalsongs.darshanravalringtone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.mediation.ads.MaxAdView;
import com.google.gson.Gson;
import com.startapp.sdk.adsbase.StartAppAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // This must happen before any activity starts, because the first launch measures durations
        // and MediaPlayer.create looks up the registered lengths.
        HostMedia.tellLengths(app);
    }

    /**
     * setup() drives the activity to resumed. waitForList then idles the main looper until the
     * adapter is set, so callers can look up cards right away.
     */
    private ActivityController<MainActivity> launch() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        HostMedia.waitForList(controller.get());
        return controller;
    }

    private View card(MainActivity activity, int position) throws Exception {
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, so
        // only cards near the top, such as positions 0 to 2, are used.
        return HostMedia.waitForList(activity).findViewHolderForAdapterPosition(position).itemView;
    }

    private String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private int icon(View view, int id) {
        // Returns the resource id that Robolectric's drawable shadow recorded for the button's
        // current drawable, so it can be compared with android.R.drawable ids.
        return shadowOf(((ImageButton) view.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private MediaPlayer player(Object activity) {
        // Reads the private field named mediaPlayer by reflection and returns whatever it holds,
        // including null. Both activities are read this way.
        return ReflectionHelpers.getField(activity, "mediaPlayer");
    }

    private DataSource sound(int id) {
        // Builds the same resource Uri form that HostMedia registers with ShadowMediaPlayer, so it
        // equals the data source of a player created for that raw id.
        return DataSource.toDataSource(app, Uri.parse("android.resource://" + app.getPackageName() + "/" + id));
    }

    @Test
    public void homeScreenOpensWithBannerAndAds() throws Exception {
        MainActivity activity = launch().get();

        // On the home screen, the action bar is hidden, a MaxAdView is the first child of the ad
        // container, the MAX interstitial exists, and the StartApp interstitial is loaded.
        assertFalse(activity.getSupportActionBar().isShowing());
        assertNotNull(activity.findViewById(R.id.idMenuRV));
        ViewGroup adContainer = activity.findViewById(R.id.ad_container);
        assertTrue(adContainer.getChildAt(0) instanceof MaxAdView);
        assertNotNull(MaxManager.getInstance().getAd());
        assertTrue(((StartAppAd) ReflectionHelpers.getField(activity, "startAppAd")).isReady());
    }

    @Test
    public void firstLaunchMeasuresSavesAndShowsDurations() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // This is read right after setup, before waitForList idles the looper, while the Loading
        // dialog is the latest dialog.
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals("Loading", shadowOf(progress).getTitle());

        RecyclerView list = HostMedia.waitForList(activity);
        assertFalse(progress.isShowing());
        assertEquals(73, list.getAdapter().getItemCount());
        View first = card(activity, 0);
        assertEquals("Tera Zikr", text(first, R.id.idTitle));
        // The first two cards print 00:01 and 00:02, the lengths setUp read from the WAV headers,
        // formatted as mm:ss.
        assertEquals("00:01", text(first, R.id.idDuration));
        assertEquals("00:02", text(card(activity, 1), R.id.idDuration));
        int color = ((ColorDrawable) first.getBackground()).getColor();
        // The card color is not fixed. It only has to be one of the entries in the androidcolors
        // array.
        assertTrue(Arrays.stream(app.getResources().getIntArray(R.array.androidcolors)).anyMatch(c -> c == color));

        // Durations are cached as a Gson JSON list in the default shared preferences under the
        // app_name string. The first five entries match what the cards show.
        String saved = PreferenceManager.getDefaultSharedPreferences(app).getString(app.getString(R.string.app_name), null);
        ArrayList<?> durations = new Gson().fromJson(saved, ArrayList.class);
        assertEquals(73, durations.size());
        assertEquals(Arrays.asList("00:01", "00:02", "00:03", "00:04", "00:01"), durations.subList(0, 5));
    }

    @Test
    public void laterLaunchShowsSavedDurationsWithoutMeasuring() throws Exception {
        // Seeding the cache with copies of 07:07 lets a cached value be told apart from a measured
        // one. commit writes synchronously, so the value is stored before launch.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString(app.getString(R.string.app_name), new Gson().toJson(Collections.nCopies(73, "07:07")))
                .commit();

        MainActivity activity = launch().get();

        // No Loading dialog at all shows that no measuring ran.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("07:07", text(card(activity, 0), R.id.idDuration));
        assertEquals("07:07", text(card(activity, 1), R.id.idDuration));
    }

    @Test
    public void previewPlaysSwitchesStopsAndPausesWhenLeft() throws Exception {
        ActivityController<MainActivity> controller = launch();
        MainActivity activity = controller.get();
        // The activity already holds a player before any tap. The first preview must release it,
        // leaving it in state END.
        MediaPlayer idle = player(activity);

        card(activity, 0).findViewById(R.id.idPlayPause).performClick();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(idle).getState());
        assertTrue(player(activity).isPlaying());
        assertEquals(sound(R.raw.dr1), shadowOf(player(activity)).getDataSource());
        assertEquals(android.R.drawable.ic_media_pause, icon(card(activity, 0), R.id.idPlayPause));

        // Tapping a second card switches the preview: the first card's icon returns to play, and
        // the player's source becomes the second sound.
        card(activity, 1).findViewById(R.id.idPlayPause).performClick();
        assertTrue(player(activity).isPlaying());
        assertEquals(sound(R.raw.dr2), shadowOf(player(activity)).getDataSource());
        assertEquals(android.R.drawable.ic_media_play, icon(card(activity, 0), R.id.idPlayPause));
        assertEquals(android.R.drawable.ic_media_pause, icon(card(activity, 1), R.id.idPlayPause));

        // Tapping the playing card again stops it but keeps the same player object, which the next
        // tap on another card releases.
        card(activity, 1).findViewById(R.id.idPlayPause).performClick();
        assertFalse(player(activity).isPlaying());
        assertEquals(android.R.drawable.ic_media_play, icon(card(activity, 1), R.id.idPlayPause));

        MediaPlayer stopped = player(activity);
        card(activity, 2).findViewById(R.id.idPlayPause).performClick();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(stopped).getState());
        assertTrue(player(activity).isPlaying());
        // Pausing the activity stops the preview and resets the card's icon. Destroying the
        // activity then releases the player.
        controller.pause();
        assertFalse(player(activity).isPlaying());
        assertEquals(android.R.drawable.ic_media_play, icon(card(activity, 2), R.id.idPlayPause));
        controller.stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player(activity)).getState());
    }

    @Test
    public void nextStopsPreviewAndOpensRingtoneScreen() throws Exception {
        MainActivity activity = launch().get();
        // A preview is started on card 0 first, so the test can check that opening a ringtone
        // screen stops it.
        card(activity, 0).findViewById(R.id.idPlayPause).performClick();
        View third = card(activity, 2);
        int color = ((ColorDrawable) third.getBackground()).getColor();

        third.findViewById(R.id.idNext).performClick();

        assertFalse(player(activity).isPlaying());
        assertEquals(android.R.drawable.ic_media_play, icon(card(activity, 0), R.id.idPlayPause));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(RingtoneActivity.class.getName(), intent.getComponent().getClassName());
        Bundle extras = intent.getExtras();
        // The extras carry the adapter position as index, the raw id as ringtone, and the card's
        // own background color, so both screens show the same color.
        assertEquals(2, extras.getInt("index"));
        assertEquals("Judaiyaan Ringtone", extras.getString("title"));
        assertEquals(R.raw.dr3, extras.getInt("ringtone"));
        assertEquals("00:03", extras.getString("duration"));
        assertEquals(color, extras.getInt("color"));

        // The captured intent is handed to RingtoneActivity directly, because Robolectric records
        // started activities without launching them.
        RingtoneActivity ringtone = Robolectric.buildActivity(RingtoneActivity.class, intent).setup().get();
        View screen = ringtone.findViewById(R.id.idRingtoneLayout);
        assertEquals("Judaiyaan Ringtone", text(screen, R.id.idRingtoneTitle));
        assertEquals("00:03", text(screen, R.id.idRingtoneDuration));
        assertEquals(color, ((ColorDrawable) screen.getBackground()).getColor());

        screen.findViewById(R.id.idRingtonePlayPause).performClick();
        assertTrue(player(ringtone).isPlaying());
        assertEquals(sound(R.raw.dr3), shadowOf(player(ringtone)).getDataSource());
        assertEquals(android.R.drawable.ic_media_pause, icon(screen, R.id.idRingtonePlayPause));
        screen.findViewById(R.id.idRingtonePlayPause).performClick();
        // The second tap stops, releases and clears the player, so the field reads null.
        assertNull(player(ringtone));
        assertEquals(android.R.drawable.ic_media_play, icon(screen, R.id.idRingtonePlayPause));
    }

    @Test
    public void settingsActionsSendTheirIntentsAndCloseTheDialog() throws Exception {
        MainActivity activity = launch().get();
        // Each button closes the dialog, so every loop pass reopens it with the setting button
        // before clicking the next button.
        int[] buttons = {R.id.idLikeUs, R.id.idShareUs, R.id.idPrivacyPolicy, R.id.idSettingCanecl};
        Intent[] sent = new Intent[buttons.length];
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(R.id.idSetting).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            dialog.findViewById(buttons[i]).performClick();
            assertFalse(dialog.isShowing());
            // getNextStartedActivity consumes the recorded intent, so each entry holds only what
            // its button started. The cancel button starts nothing, which leaves null.
            sent[i] = shadowOf(activity).getNextStartedActivity();
        }

        assertEquals(Intent.ACTION_VIEW, sent[0].getAction());
        assertEquals("market://details?id=" + app.getPackageName(), sent[0].getDataString());
        // Share goes through a chooser titled with the app name, wrapping a plain-text send of the
        // store listing address.
        assertEquals(Intent.ACTION_CHOOSER, sent[1].getAction());
        assertEquals(app.getString(R.string.app_name), sent[1].getStringExtra(Intent.EXTRA_TITLE));
        Intent share = sent[1].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        assertEquals("http://play.google.com/store/apps/details?id=" + app.getPackageName(),
                share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(Intent.ACTION_VIEW, sent[2].getAction());
        assertEquals("https://policy.example/", sent[2].getDataString());
        assertNull(sent[3]);
    }

    @Test
    public void backShowsStartAppAdThenExitDialog() throws Exception {
        MainActivity activity = launch().get();
        Dialog before = ShadowDialog.getLatestDialog();

        // The first back press shows the StartApp ad. Its displayed and hidden callbacks are
        // posted to the main looper, so no new dialog exists until the looper is idled.
        activity.onBackPressed();
        assertSame(before, ShadowDialog.getLatestDialog());
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Exit", text(exit.getWindow().getDecorView(), androidx.appcompat.R.id.alertTitle));
        // The negative button dismisses the dialog and leaves the activity running.
        exit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(exit.isShowing());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        // This time the exit dialog is already showing without idling the looper, unlike after the
        // first press.
        exit = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        // The positive button finishes the activity.
        exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void timerConversionPrintsMinutesAndSecondsOrHours() {
        // The formatter is called on an activity that was built but never taken through its
        // lifecycle.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).get();
        assertEquals("00:00", activity.timerConversion(0));
        // Under one hour the result is mm:ss, so 95000 ms is 95 s, which is 1 min 35 s, giving
        // 01:35. From 3600000 ms an hours field is added, so 3665000 ms is 1 h 1 min 5 s, giving
        // 01:01:05.
        assertEquals("01:35", activity.timerConversion(95000));
        assertEquals("59:59", activity.timerConversion(3599000));
        assertEquals("01:00:00", activity.timerConversion(3600000));
        assertEquals("01:01:05", activity.timerConversion(3665000));
    }
}
