package com.HD.statusvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.honeydew.videostatuslyrical.statusdownloader.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import runner.Device;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @Test
    public void theLauncherActivityOpensWithItsSplashScreen() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();

        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        assertEquals(View.VISIBLE, splash.findViewById(R.id.progress).getVisibility());
        assertTrue(splash.findViewById(R.id.button_more_apps).isShown());
    }

    @Test
    public void withTheSplashAdOnTheAppGoesOnToThePromotedApps() {
        Device device = new Device(null).launch();

        assertEquals(TrendingActivity.class, device.top().getClass());
    }
}
