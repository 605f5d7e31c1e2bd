/*
 * Checks, under Robolectric, that NoPipServerActivity plays the path extra in the player's
 * VideoView and shows the title extra on its toolbar.
 */
package com.example.serverlocal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.VideoView;

import com.halilibo.bettervideoplayer.BetterVideoPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import runner.Device;

@RunWith(RobolectricTestRunner.class)
public class NoPipServerActivityTest {
    @Test
    public void opensWithTheSameExtrasAndPlaysTheVideo() {
        Device device = new Device(null);
        // The step passes two extras, path and title, which the assertions below read back from
        // the player.
        device.step("start:NoPipServerActivity:path=https://api.statusvideo.example/videostatus/php/videos/sample.mp4:title=Love Song Status");

        assertEquals("https://api.statusvideo.example/videostatus/php/videos/sample.mp4",
                shadowOf((VideoView) ((ViewGroup) device.view("bvp")).getChildAt(0)).getVideoURIString());
        assertEquals("Love Song Status", ((BetterVideoPlayer) device.view("bvp")).getToolbar().getTitle());
    }
}
