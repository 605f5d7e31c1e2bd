/*
 * Checks, under Robolectric, that the non-PiP Dailymotion player builds the embed URL from its id
 * extra with autoplay on and loads it in its WebView.
 */
package com.example.dailymotion;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import runner.Device;

@RunWith(RobolectricTestRunner.class)
public class DailyMotionPlayNoPipTest {
    @Test
    public void opensWithTheSameExtrasAndPlaysTheVideo() {
        Device device = new Device(null);
        // The id extra x7tgad0 becomes the path segment of the embed URL, with ?autoplay=1 added.
        device.step("start:DailyMotionPlayNoPip:id=x7tgad0");

        assertEquals("https://www.dailymotion.com/embed/video/x7tgad0?autoplay=1",
                shadowOf((WebView) device.view("dmWebVideoView")).getLastLoadedUrl());
    }
}
