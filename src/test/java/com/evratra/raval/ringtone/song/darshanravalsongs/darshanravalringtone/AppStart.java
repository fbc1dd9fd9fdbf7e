/*
 * A Robolectric run that registers each raw sound's length with the media shadows and launches
 * MainActivity. It waits until the list has an adapter, then prints the title and duration of
 * every card laid out, followed by the adapter's item count. It asserts nothing, so it passes
 * whenever the launch and the loading complete.
 */
package com.evratra.raval.ringtone.song.darshanravalsongs.darshanravalringtone;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's start on a new phone (README): launches MainActivity and prints the cards it shows. */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        HostMedia.tellLengths(RuntimeEnvironment.getApplication());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = HostMedia.waitForList(activity);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.idTitle);
            TextView duration = list.getChildAt(i).findViewById(R.id.idDuration);
            System.out.println(title.getText() + "  " + duration.getText());
        }
        System.out.println(list.getAdapter().getItemCount() + " ringtones in the list");
    }
}
