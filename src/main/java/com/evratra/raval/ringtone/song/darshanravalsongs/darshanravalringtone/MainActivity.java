/*
 * Runs the ringtone list screen: it builds index-aligned lists of titles and raw audio resource
 * ids, works out each clip's length, and shows one row per clip in a RecyclerView. Clip lengths
 * are computed once on a background task, stored as JSON in the default shared preferences under
 * the app name, and read back on later launches before the adapter is built. A single shared
 * MediaPlayer, driven by ringtonePlayer and the lifecycle callbacks, plays one clip at a time. The
 * row's "next" control opens the detail screen, sometimes after a full-screen ad. Pressing back
 * shows a second ad before the exit prompt.
 */
package com.evratra.raval.ringtone.song.darshanravalsongs.darshanravalringtone;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ShareCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Random;

public class MainActivity extends AppCompatActivity {

    /**
     * Holds the app's name string, which also serves as the shared-preferences key for the cached
     * duration list.
     */
    private String APP_NAME;
    private RecyclerView menuRecyclerView;
    /**
     * Row models handed to MenuAdapter; entry i describes ringtone i.
     */
    private ArrayList<MenuModel> arrayList_menuModelList;
    private MenuAdapter menuAdapter;
    /**
     * Raw resource ids; index i here lines up with index i in the title, duration and color lists.
     */
    private ArrayList<Integer> arrayList_ringtone;
    private ArrayList<String> arrayList_ringtoneTitle;
    /**
     * Formatted clip lengths such as "00:27", either read from preferences or computed by
     * LoadData; it has to be filled before initializeAdapter runs.
     */
    private ArrayList<String> arrayList_mp3Duration;
    /**
     * Row background colors, one per ringtone index, picked at random each time the adapter is
     * built.
     */
    private int[] randomAndroidColor;
    private MediaPlayer mediaPlayer;
    /**
     * Index of the ringtone last loaded into mediaPlayer; it starts at 0 even though nothing has
     * played yet.
     */
    private int mediaPlayerIndex = 0;
    private String privacyPolicyURL = "https://policy.example/";
    private SharedPreferences prefs;
    private ProgressDialog progress;
    private StartAppAd startAppAd;
    private MaxInterstitialAd maxInterstitialAd;
    private MaxManager maxManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature request has to come before setContentView, so this call stays ahead of
        // layout inflation.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_main);

        // The ad manager is a single shared instance; the interstitial it creates here is fetched
        // later by transferActivityWithAds.
        maxManager = MaxManager.getInstance();
        maxManager.initializeMaxSdk(this);
        maxManager.createAd(this, this);

        APP_NAME = getString(R.string.app_name);

        menuRecyclerView = findViewById(R.id.idMenuRV);
        mediaPlayer = new MediaPlayer();
        arrayList_menuModelList = new ArrayList<>();
        showbannerAds();

        // Titles and resource ids are filled before either branch below, because both
        // initializeAdapter and the background duration scan index into them.
        ringtoneTitle();
        ringtone();
        startappAdIntialize();

        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // A stored entry means durations were computed on an earlier launch, so the list is built
        // at once without the loading dialog.
        if (prefs.contains(APP_NAME)) {
            arrayList_mp3Duration = getArrayList(APP_NAME);
            initializeAdapter();
        } else {
            progress = new ProgressDialog(this);
            progress.setTitle("Loading");
            progress.setMessage("Wait while loading...");
            progress.setCancelable(false);
            // First launch: durations are read from every clip off the main thread, and the
            // adapter is built in LoadData.onPostExecute.
            new LoadData().execute();
        }
    }

    private void showbannerAds() {
        // Banner ad that fills the width of ad_container, with its height taken from the
        // banner_height dimension resource.
        MaxAdView adView = new MaxAdView( getString(R.string.max_banner_id), this );
        int width = ViewGroup.LayoutParams.MATCH_PARENT; //Or set to a specific width in density-independent pixels
        int height = getResources().getDimensionPixelSize( R.dimen.banner_height );
        adView.setLayoutParams( new FrameLayout.LayoutParams( width, height) );

        ViewGroup rootView = findViewById( R.id.ad_container );
        rootView.addView( adView );

        //Load the ad
        adView.loadAd();
    }

    /**
     * Needs arrayList_ringtone, arrayList_ringtoneTitle and arrayList_mp3Duration to be filled
     * already; it adds rows to the existing model list rather than replacing it.
     */
    private void initializeAdapter() {
        // Define a Color Array
        int[] androidcolors = this.getResources().getIntArray(R.array.androidcolors);
        //Get Random Color
        randomAndroidColor = new int[arrayList_ringtone.size()];
        // Each index gets its own random pick from the colors array, so neighbouring rows may
        // share a color.
        for(int i = 0; i<arrayList_ringtone.size(); i++) {
            int randomNo = new Random().nextInt(androidcolors.length);
            randomAndroidColor[i] = androidcolors[randomNo];
        }

        //Add All model data in adapter model list
        modelList();

        menuAdapter = new MenuAdapter(this, arrayList_menuModelList);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        menuRecyclerView.setLayoutManager(gridLayoutManager);
        menuRecyclerView.setAdapter(menuAdapter);
        // One Random object serves every "next" tap instead of a new one per click.
        final Random random = new Random();
        menuAdapter.setCardPlayPauseClickListner(new CardPlayPauseClickListner() {
            @Override
            public void cardPlayPauseClickListner(MenuModel menuModel) {
                int position = menuModel.getRingtonePosition();
                ringtonePlayer(position);
                // The whole list is redrawn because ringtonePlayer may have cleared the playing
                // flag on any row.
                menuAdapter.notifyDataSetChanged();
            }
        });

        menuAdapter.setCardNextClickListener(new CardNextClickListener() {
            @Override
            public void cardNextClickListener(MenuModel menuModel) {
                int position = menuModel.getRingtonePosition();
                // nextInt(5) returns 0 to 4, and only 0 or 2 goes through the ad path, so about
                // two taps in five try to show an interstitial first.
                int randomValue = random.nextInt(5);
                if(randomValue == 0 || randomValue == 2) {
                    transferActivityWithAds(position);
                } else {
                    transferActivity(position);
                }
            }
        });
    }

    //Get Ringtone Title
    private void ringtoneTitle() {
        // There are 73 titles, in the same order as the 73 resource ids in ringtone(); modelList
        // pairs them by index.
        arrayList_ringtoneTitle = new ArrayList<>();

        arrayList_ringtoneTitle.add("Tera Zikr");
        arrayList_ringtoneTitle.add("Is Qadar");
        arrayList_ringtoneTitle.add("Judaiyaan Ringtone");
        arrayList_ringtoneTitle.add("Mehar Kari Ringtone");
        arrayList_ringtoneTitle.add("Meherma Ringtone");
        arrayList_ringtoneTitle.add("Mujhe Peene Do");
        arrayList_ringtoneTitle.add("Nayan Ne Bandh");
        arrayList_ringtoneTitle.add("Pehli Mohabbat");
        arrayList_ringtoneTitle.add("Rang Jani Ve");
        arrayList_ringtoneTitle.add("Saari ki saari ");
        arrayList_ringtoneTitle.add("Tera Zikar");
        arrayList_ringtoneTitle.add("Tere Naal");
        arrayList_ringtoneTitle.add("Teri Aankhon Mein ");
        arrayList_ringtoneTitle.add("Teri Hi Mannat");
        arrayList_ringtoneTitle.add("Teri Meri Dosti Darshan Raval");
        arrayList_ringtoneTitle.add("Tor Kotha");
        arrayList_ringtoneTitle.add("Tu Mileya ");
        arrayList_ringtoneTitle.add("Vilayati Sharab");
        arrayList_ringtoneTitle.add("Yaara Teri - Remix");
        arrayList_ringtoneTitle.add("Zaroori Tha");
        arrayList_ringtoneTitle.add("Shab Tum Ho ");
        arrayList_ringtoneTitle.add("Tari Vaato");
        arrayList_ringtoneTitle.add("Rabba Meher");
        arrayList_ringtoneTitle.add("Ek Tarfa");
        arrayList_ringtoneTitle.add("Dil Hai Dewana");
        arrayList_ringtoneTitle.add("Bekhudi Ringtone");
        arrayList_ringtoneTitle.add("Barsaat Darshan Raval");
        arrayList_ringtoneTitle.add("Asal Mein Darshan Raval");
        arrayList_ringtoneTitle.add("Bekudhi Darshan Raval");
        arrayList_ringtoneTitle.add("Bhula diya Darshan Raval");
        arrayList_ringtoneTitle.add("Buhe Bariya Darshan Raval");
        arrayList_ringtoneTitle.add("Chogada Darshan Raval");
        arrayList_ringtoneTitle.add("Dard Ki Mahfil");
        arrayList_ringtoneTitle.add("Darshan Raval Instrumental");
        arrayList_ringtoneTitle.add("Dil hai Diwana ");
        arrayList_ringtoneTitle.add("Dil Julaha ");
        arrayList_ringtoneTitle.add("Do Din Darshan Raval");
        arrayList_ringtoneTitle.add("Hawa Banke");
        arrayList_ringtoneTitle.add("Ho Chand Bhi Rootha Taare Bhi Roothe");
        arrayList_ringtoneTitle.add("Jaanat Ve - Darshan Raval");
        arrayList_ringtoneTitle.add("Main Zameen");
        arrayList_ringtoneTitle.add("Mere Nishan");
        arrayList_ringtoneTitle.add("Rabba Mehar Kari ");
        arrayList_ringtoneTitle.add("Jhuti Ye Zindagi");
        arrayList_ringtoneTitle.add("Jannat Ve BGM");
        arrayList_ringtoneTitle.add("Main Kisi Aur Ka");
        arrayList_ringtoneTitle.add("Labon Ko");
        arrayList_ringtoneTitle.add("Kash Aisa Hota");
        arrayList_ringtoneTitle.add("Kamariya Darshan Raval");
        arrayList_ringtoneTitle.add("Bhula Dunga");
        arrayList_ringtoneTitle.add("Darshan Raval Ringtone 1");
        arrayList_ringtoneTitle.add("Darshan Raval Ringtone 2");
        arrayList_ringtoneTitle.add("Darshan Raval Ringtone 3");
        arrayList_ringtoneTitle.add("Darshan Raval Ringtone 4");
        arrayList_ringtoneTitle.add("Darshan Raval Ringtone 5");
        arrayList_ringtoneTitle.add("Darshan Raval Ringtone 6");
        arrayList_ringtoneTitle.add("Darshan Raval Ringtone 7");
        arrayList_ringtoneTitle.add("Darshan Raval Ringtone 8");
        arrayList_ringtoneTitle.add("Darshan Raval Ringtone 9");
        arrayList_ringtoneTitle.add("Darshan Raval Ringtone 10");
        arrayList_ringtoneTitle.add("Darshan Raval Ringtone 11");
        arrayList_ringtoneTitle.add("Darshan Raval Ringtone 12");
        arrayList_ringtoneTitle.add("Darshan Raval Ringtone 13");
        arrayList_ringtoneTitle.add("Darshan Raval Ringtone 14");
        arrayList_ringtoneTitle.add("Darshan Raval Ringtone 15");
        arrayList_ringtoneTitle.add("Darshan Raval Ringtone 16");
        arrayList_ringtoneTitle.add("Darshan Raval Ringtone 17");
        arrayList_ringtoneTitle.add("Darshan Raval Ringtone 18");
        arrayList_ringtoneTitle.add("Darshan Raval Ringtone 19");
        arrayList_ringtoneTitle.add("Darshan Raval Ringtone 20");
        arrayList_ringtoneTitle.add("Darshan Raval Ringtone 21");
        arrayList_ringtoneTitle.add("Darshan Raval Ringtone 22");
        arrayList_ringtoneTitle.add("Darshan Raval Ringtone 23");
    }

    //Ringtone
    private void ringtone() {
        // The order here defines each ringtone's position, which is also the index used in
        // preferences, bundles and the player.
        arrayList_ringtone = new ArrayList<>();

        arrayList_ringtone.add(R.raw.dr1);
        arrayList_ringtone.add(R.raw.dr2);
        arrayList_ringtone.add(R.raw.dr3);
        arrayList_ringtone.add(R.raw.dr4);
        arrayList_ringtone.add(R.raw.dr5);
        arrayList_ringtone.add(R.raw.dr6);
        arrayList_ringtone.add(R.raw.dr7);
        arrayList_ringtone.add(R.raw.dr8);
        arrayList_ringtone.add(R.raw.dr9);
        arrayList_ringtone.add(R.raw.dr10);
        arrayList_ringtone.add(R.raw.dr11);
        arrayList_ringtone.add(R.raw.dr12);
        arrayList_ringtone.add(R.raw.dr13);
        arrayList_ringtone.add(R.raw.dr14);
        arrayList_ringtone.add(R.raw.dr15);
        arrayList_ringtone.add(R.raw.dr16);
        arrayList_ringtone.add(R.raw.dr17);
        arrayList_ringtone.add(R.raw.dr18);
        arrayList_ringtone.add(R.raw.dr19);
        arrayList_ringtone.add(R.raw.dr20);
        arrayList_ringtone.add(R.raw.dr21);
        arrayList_ringtone.add(R.raw.dr22);
        arrayList_ringtone.add(R.raw.dr23);
        arrayList_ringtone.add(R.raw.dr24);
        arrayList_ringtone.add(R.raw.dr25);
        arrayList_ringtone.add(R.raw.dr26);
        arrayList_ringtone.add(R.raw.dr27);
        arrayList_ringtone.add(R.raw.dr28);
        arrayList_ringtone.add(R.raw.dr29);
        arrayList_ringtone.add(R.raw.dr30);
        arrayList_ringtone.add(R.raw.dr31);
        arrayList_ringtone.add(R.raw.dr32);
        arrayList_ringtone.add(R.raw.dr33);
        arrayList_ringtone.add(R.raw.dr34);
        arrayList_ringtone.add(R.raw.dr35);
        arrayList_ringtone.add(R.raw.dr36);
        arrayList_ringtone.add(R.raw.dr37);
        arrayList_ringtone.add(R.raw.dr38);
        arrayList_ringtone.add(R.raw.dr39);
        arrayList_ringtone.add(R.raw.dr40);
        arrayList_ringtone.add(R.raw.dr41);
        arrayList_ringtone.add(R.raw.dr42);
        arrayList_ringtone.add(R.raw.dr43);
        arrayList_ringtone.add(R.raw.dr44);
        arrayList_ringtone.add(R.raw.dr45);
        arrayList_ringtone.add(R.raw.dr46);
        arrayList_ringtone.add(R.raw.dr47);
        arrayList_ringtone.add(R.raw.dr48);
        arrayList_ringtone.add(R.raw.dr49);
        arrayList_ringtone.add(R.raw.dr50);
        arrayList_ringtone.add(R.raw.dr51);
        arrayList_ringtone.add(R.raw.dr52);
        arrayList_ringtone.add(R.raw.dr53);
        arrayList_ringtone.add(R.raw.dr54);
        arrayList_ringtone.add(R.raw.dr55);
        arrayList_ringtone.add(R.raw.dr56);
        arrayList_ringtone.add(R.raw.dr57);
        arrayList_ringtone.add(R.raw.dr58);
        arrayList_ringtone.add(R.raw.dr59);
        arrayList_ringtone.add(R.raw.dr60);
        arrayList_ringtone.add(R.raw.dr61);
        arrayList_ringtone.add(R.raw.dr62);
        arrayList_ringtone.add(R.raw.dr63);
        arrayList_ringtone.add(R.raw.dr64);
        arrayList_ringtone.add(R.raw.dr65);
        arrayList_ringtone.add(R.raw.dr66);
        arrayList_ringtone.add(R.raw.dr67);
        arrayList_ringtone.add(R.raw.dr68);
        arrayList_ringtone.add(R.raw.dr69);
        arrayList_ringtone.add(R.raw.dr70);
        arrayList_ringtone.add(R.raw.dr71);
        arrayList_ringtone.add(R.raw.dr72);
        arrayList_ringtone.add(R.raw.dr73);
    }

    /**
     * Builds one row per resource id; the title list, the duration list and the color array all
     * have to hold at least as many entries as arrayList_ringtone.
     */
    private void modelList() {
        for (int i = 0; i < arrayList_ringtone.size(); i++) {

            // Every row starts with its playing flag false; the adapter and ringtonePlayer change
            // it afterwards.
            arrayList_menuModelList.add(new MenuModel(arrayList_ringtoneTitle.get(i), false, i, arrayList_mp3Duration.get(i), randomAndroidColor[i]));
        }
    }

    /**
     * Toggles playback for the tapped row: every other row's playing flag is cleared first, then
     * one of four cases is chosen from whether the tapped index equals mediaPlayerIndex and
     * whether the player is playing.
     */
    private void ringtonePlayer(int position) {
        for(int i = 0; i<arrayList_menuModelList.size(); i++) {
            if (i != position) {
                arrayList_menuModelList.get(i).setisPlaying(false);
            }
        }

        // Another clip is playing: it is stopped and released, and a new player is created for the
        // tapped clip, so at most one clip sounds at a time.
        if (mediaPlayerIndex != position && mediaPlayer.isPlaying()) {
            mediaPlayerIndex = position;
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = MediaPlayer.create(this, arrayList_ringtone.get(position));
            mediaPlayer.start();
        } else if (mediaPlayerIndex == position && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        } else if (mediaPlayerIndex == position && !mediaPlayer.isPlaying()) {
            mediaPlayer.release();
            mediaPlayer = MediaPlayer.create(this, arrayList_ringtone.get(position));
            mediaPlayer.start();
        } else {
            mediaPlayerIndex = position;
            mediaPlayer.release();
            mediaPlayer = MediaPlayer.create(this, arrayList_ringtone.get(position));
            mediaPlayer.start();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The field is set in onCreate before the first resume, so the check mainly guards against
        // reuse. Clearing every flag keeps row state consistent with playback, which onPause has
        // already paused.
        if(arrayList_menuModelList != null) {
            for(int i=0; i<arrayList_menuModelList.size(); i++) {
                arrayList_menuModelList.get(i).setisPlaying(false);
                menuAdapter.notifyDataSetChanged();
            }
        }

    }

    @Override
    public void onPause(){
        super.onPause();
        // Pausing instead of stopping keeps the player prepared; ringtonePlayer still recreates it
        // on the next tap of the same row because isPlaying is then false.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            arrayList_menuModelList.get(mediaPlayerIndex).setisPlaying(false);
            menuAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the native player resources; the activity cannot use mediaPlayer again after
        // this.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }

    /**
     * Runs on the LoadData background thread: it reads each clip's length in list order and caches
     * the result so later launches skip the scan.
     */
    private void getMp3Duration() {
        arrayList_mp3Duration = new ArrayList<>();

        for(int i=0; i<arrayList_ringtone.size(); i++) {
            arrayList_mp3Duration.add(getRingtoneDuration(arrayList_ringtone.get(i)));
        }
        // An empty list is not saved, so the next launch scans again instead of restoring nothing.
        if(arrayList_mp3Duration.size() > 0) {
            saveArrayList(arrayList_mp3Duration, APP_NAME);
        }
    }

    // get mp3 duration.
    private String getRingtoneDuration(int id) {
        try {
            // Addresses the raw resource by its numeric id in the android.resource scheme so
            // MediaMetadataRetriever can open the bundled clip.
            Uri mediaPath = Uri.parse("android.resource://" + getPackageName() + "/raw/" + id);
            MediaMetadataRetriever metaRetriever = new MediaMetadataRetriever();
            metaRetriever.setDataSource(this, mediaPath);
            String durationStr = metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // The duration metadata is a string of milliseconds, which is parsed here and then
            // formatted.
            long duration = Long.parseLong(durationStr);
            metaRetriever.release();
            return timerConversion(duration);
        } catch (IOException e) {
            // sneakyThrow rethrows the original IOException unchecked, so it ends the background
            // task instead of producing a default duration.
            throw sneakyThrow(e);
        }
    }

    // get mp3 duration time format.
    public String timerConversion(long value) {
        String audioTime;
        // Milliseconds to clock text: 125000 gives 0 h, 2 min, 5 s, so "02:05"; 3725000 gives 1 h,
        // 62 % 60 = 2 min, 5000 / 1000 = 5 s, so "01:02:05". Hours are shown only when above zero.
        int dur = (int) value;
        int hrs = (dur / 3600000);
        int mns = (dur / 60000) % 60;
        int scs = dur % 60000 / 1000;

        if (hrs > 0) {
            audioTime = String.format("%02d:%02d:%02d", hrs, mns, scs);
        } else {
            audioTime = String.format("%02d:%02d", mns, scs);
        }
        return audioTime;
    }

    // save mp3 data in shared preferences.
    public void saveArrayList(ArrayList<String> list, String key){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = prefs.edit();
        Gson gson = new Gson();
        // Gson turns the list into a JSON string array stored as one preference string under the
        // key.
        String json = gson.toJson(list);
        editor.putString(key, json);
        editor.apply();
    }

    // get mp3 data from shared preferences.
    public ArrayList<String> getArrayList(String key){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        Gson gson = new Gson();
        // A missing key gives a null string, and Gson then returns null; onCreate only calls this
        // after prefs.contains confirms the key exists.
        String json = prefs.getString(key,null);
        Type type = new TypeToken<ArrayList<String>>() {}.getType();
        return gson.fromJson(json, type);
    }

    /**
     * AsyncTask runs onPreExecute and onPostExecute on the main thread and doInBackground on a
     * worker, so the dialog and adapter work stay on the UI thread while the clips are scanned.
     */
    public class LoadData extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progress.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Fills arrayList_mp3Duration on the worker thread; the UI reads it only after
            // onPostExecute, once the task is done.
            getMp3Duration();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            progress.dismiss();
            // The adapter is built only after the durations exist, because modelList reads one
            // duration per row.
            initializeAdapter();
        }
    }

    //MainActivity to RingtoneActivtiy
    private void transferActivity(int position) {
        // Playback stops before leaving, and the playing row is marked idle so the list is correct
        // when the user returns.
        if(mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            arrayList_menuModelList.get(mediaPlayerIndex).setisPlaying(false);
            menuAdapter.notifyDataSetChanged();
        }
        Bundle bundle = new Bundle();
        // The detail screen receives the index, title, raw resource id, formatted duration and row
        // color under these keys.
        bundle.putInt("index", position);
        bundle.putString("title", arrayList_ringtoneTitle.get(position));
        bundle.putInt("ringtone", arrayList_ringtone.get(position));
        bundle.putString("duration", arrayList_mp3Duration.get(position));
        bundle.putInt("color", randomAndroidColor[position]);

        Intent intent = new Intent(this, RingtoneActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void transferActivityWithAds(final int position) {
        // Uses the interstitial created in onCreate by maxManager; the same instance is reloaded
        // in onAdHidden.
        maxInterstitialAd = maxManager.getAd();

        // Navigation waits until the interstitial is closed, or fails to show. After it is closed
        // the ad is reloaded so a later tap can show one again.
        if (maxInterstitialAd.isReady()) {
            maxInterstitialAd.showAd();
            maxInterstitialAd.setListener(new MaxAdListener() {
                @Override
                public void onAdLoaded(MaxAd maxAd) {

                }

                @Override
                public void onAdLoadFailed(String s, MaxError maxError) {

                }

                @Override
                public void onAdDisplayed(MaxAd maxAd) {

                }

                @Override
                public void onAdHidden(MaxAd maxAd) {
                    transferActivity(position);
                    maxInterstitialAd.loadAd();
                }

                @Override
                public void onAdClicked(MaxAd maxAd) {

                }

                @Override
                public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
                    transferActivity(position);
                }
            });
        } else {
            // No ad is ready, so navigation happens at once and the tap is not blocked.
            transferActivity(position);
        }
    }



    // setting dialog here
    public void settingClicked(View view) {
        // Settings dialog with rate, share and privacy-policy buttons; each button dismisses the
        // dialog after starting its action.
        final Dialog dialog = new Dialog(this);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        lp.windowAnimations = R.style.DialogAnimation;
        // Width and gravity are copied onto the window's current attributes so the dialog spans
        // the screen and uses the DialogAnimation style.
        dialog.getWindow().setAttributes(lp);

        LayoutInflater layoutInflater = this.getLayoutInflater();
        View dialogView = layoutInflater.inflate(R.layout.setting_dialog, null);
        dialog.setContentView(dialogView);
        dialog.show();
        dialog.setCancelable(false);
        // A transparent window background lets the inflated layout's own shape and background
        // show.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        ImageButton imageButton_likeUs = dialog.findViewById(R.id.idLikeUs);
        ImageButton imageButton_shareUs = dialog.findViewById(R.id.idShareUs);
        ImageButton imageButton_privacyPolicy = dialog.findViewById(R.id.idPrivacyPolicy);
        ImageButton imageButton_dialogClose = dialog.findViewById(R.id.idSettingCanecl);

        imageButton_dialogClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        imageButton_likeUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens this package's page through the market URI scheme, using getPackageName so
                // the link follows the installed app.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                dialog.dismiss();
            }
        });

        imageButton_shareUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A plain-text share of the store web link for this package, shown through a
                // chooser titled with the app name.
                ShareCompat.IntentBuilder.from(MainActivity.this)
                        .setType("text/plain")
                        .setChooserTitle(getString(R.string.app_name))
                        .setText("http://play.google.com/store/apps/details?id=" + getPackageName())
                        .startChooser();
                dialog.dismiss();
            }
        });

        imageButton_privacyPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the privacy policy address held in privacyPolicyURL in an external viewer.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(privacyPolicyURL)));
                dialog.dismiss();
            }
        });
    }

    // Back press
    @Override
    public void onBackPressed() {
        // super is not called, so back never closes the screen directly; the exit prompt is shown
        // after the interstitial closes or fails, or at once if none is ready.
        showStartappInterstial();
    }

    private void showExitDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

        alertDialogBuilder.setTitle("Exit");
        alertDialogBuilder.setIcon(R.drawable.splashicon);
        // The prompt cannot be dismissed by tapping outside; only Yes or No closes it.
        alertDialogBuilder
                .setMessage("Are you sure want to exit from app?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Yes finishes this activity; No only closes the prompt.
                        finish();
                        dialog.cancel();
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    private void startappAdIntialize() {
        // The interstitial SDK is initialised with the app id from resources before any ad object
        // is created, and its splash ad is turned off.
        StartAppSDK.init(this, getString(R.string.startapp_Id));
        StartAppAd.disableSplash();
        // Records a consent value of false, timestamped with the current time, under the key
        // "pas".
        StartAppSDK.setUserConsent (this, "pas", System.currentTimeMillis(), false);
        startAppAd = new StartAppAd(this);
        startAppAd.loadAd(new AdEventListener() {
            @Override
            public void onReceiveAd(Ad ad) {

            }

            @Override
            public void onFailedToReceiveAd(Ad ad) {
                // Each failed load starts another load with no listener, so only the first failure
                // triggers a retry.
                startAppAd.loadAd();
            }
        });
    }

    private void showStartappInterstial() {
        // Both the hidden and not-displayed callbacks lead to the exit prompt, so back always ends
        // in the prompt whether or not the ad shows.
        if (startAppAd.isReady()) {
            startAppAd.showAd(new AdDisplayListener() {
                @Override
                public void adHidden(Ad ad) {
                    showExitDialog();
                }

                @Override
                public void adDisplayed(Ad ad) {

                }

                @Override
                public void adClicked(Ad ad) {

                }

                @Override
                public void adNotDisplayed(Ad ad) {
                    showExitDialog();
                }
            });
        } else {
            showExitDialog();
        }
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so the compiler needs no throws
        // clause; the cast is erased at runtime and the original checked exception propagates. The
        // method never returns, and the RuntimeException return type only lets callers write
        // "throw sneakyThrow(e)".
        throw (T) thrown;
    }
}
