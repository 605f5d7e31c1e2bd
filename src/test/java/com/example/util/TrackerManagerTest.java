/*
 * Checks TrackerManager's single shared instance. getInstance works with no initialize call in the
 * test, and a tracker asked for twice is the same object. Both a second initialize and a
 * getInstance before any initialize throw IllegalStateException.
 */
package com.example.util;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import com.example.util.TrackerManager.TrackerTarget;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class TrackerManagerTest {
    @Test
    public void theApplicationStartsItAndEachTrackerIsMadeOnceAndKept() {
        TrackerManager manager = TrackerManager.getInstance();
        assertNotNull(manager.getTracker(TrackerTarget.APP));
        assertSame(manager.getTracker(TrackerTarget.APP), manager.getTracker(TrackerTarget.APP));
    }

    @Test
    public void aSecondStartIsRefused() {
        assertThrows(IllegalStateException.class,
                () -> TrackerManager.initialize(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void aReadBeforeTheStartIsRefused() {
        // Clearing the private static field by reflection puts the class back to never-started for
        // this check.
        ReflectionHelpers.setStaticField(TrackerManager.class, "instance", null);
        assertThrows(IllegalStateException.class, TrackerManager::getInstance);
    }
}
