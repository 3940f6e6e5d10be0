package com.dalmevio.picsewscreenshot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** In a class of its own, so that splash's endless retries end with this class's JVM. */
@RunWith(RobolectricTestRunner.class)
public class OfflineTest {

    @Test
    public void offlineToastsNoConnectionAndTriesAgain() throws Exception {
        Activity launcher = Start.launch(Start.nothingServed());
        for (int i = 0; i < 500 && ShadowToast.shownToastCount() < 2; i++) {
            Thread.sleep(10);
            AppTest.idle(0);
        }
        assertEquals("No connection", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowToast.shownToastCount() >= 2);
        assertNull(shadowOf(launcher).getNextStartedActivity());
    }
}
