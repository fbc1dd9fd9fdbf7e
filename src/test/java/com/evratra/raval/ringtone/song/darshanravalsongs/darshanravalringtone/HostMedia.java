package com.evratra.raval.ringtone.song.darshanravalsongs.darshanravalringtone;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.DataInputStream;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Robolectric's media shadows know nothing of a file until told: this tells them each raw file's
 * real length, read from its WAV header, under the Uris that MainActivity and MediaPlayer.create use.
 */
final class HostMedia {

    static void tellLengths(Context context) throws Exception {
        for (Field field : R.raw.class.getFields()) {
            int id = field.getInt(null);
            byte[] header = new byte[44];
            try (DataInputStream in = new DataInputStream(context.getResources().openRawResource(id))) {
                in.readFully(header);
            }
            ByteBuffer wav = ByteBuffer.wrap(header).order(ByteOrder.LITTLE_ENDIAN);
            long ms = wav.getInt(40) * 1000L / wav.getInt(28);
            String base = "android.resource://" + context.getPackageName() + "/";
            ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(context, Uri.parse(base + "raw/" + id)),
                    MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(ms));
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context, Uri.parse(base + id)),
                    new ShadowMediaPlayer.MediaInfo((int) ms, 0));
        }
    }

    /** Runs the main looper until the list has its adapter, waiting for LoadData's measuring. */
    static RecyclerView waitForList(MainActivity activity) throws InterruptedException {
        RecyclerView list = activity.findViewById(R.id.idMenuRV);
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < 1000 && list.getAdapter() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return list;
    }
}
