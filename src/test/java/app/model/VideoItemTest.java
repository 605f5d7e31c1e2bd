/*
 * Checks that VideoItem takes its saved name from the URL's last path segment, and that a trailing
 * slash yields the segment before it, so videos/ gives videos.
 */
package app.model;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideoItemTest {
    @Test
    public void theSavedNameIsTheLastPartOfTheUrl() {
        VideoItem item = new VideoItem();
        item.setVideoUrl("https://api.statusvideo.example/videos/sunrise.mp4");
        assertEquals("sunrise.mp4", item.getSavedName());
        item.setVideoUrl("https://api.statusvideo.example/videos/");
        assertEquals("videos", item.getSavedName());
    }
}
