package com.dalmevio.picsewscreenshot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

/** In a class of its own, so that splash's endless retries end with this class's JVM. */
@RunWith(RobolectricTestRunner.class)
public class OfflineTest {

    /** Runs the main looper, without moving its clock, until count toasts were shown. */
    static void awaitToasts(int count) throws InterruptedException {
        Start.runUntil(() -> ShadowToast.shownToastCount() >= count, 500, 0);
    }

    @Test
    public void offlineToastsNoConnectionAndTriesAgain() throws Exception {
        ShadowChoreographer.setPaused(true); // the clock moves only when the test says, not with each frame
        Activity launcher = AppTest.laidOut(Start.launch(Start.nothingServed()));
        awaitToasts(1);
        Thread.sleep(300);
        AppTest.idle(3499);
        assertEquals(1, ShadowToast.shownToastCount()); // the next try waits for the toast to go
        AppTest.idle(1);
        awaitToasts(2);
        assertEquals("No connection", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowToast.shownToastCount() >= 2);
        assertNull(shadowOf(launcher).getNextStartedActivity());
    }
}
