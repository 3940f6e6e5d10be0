/*
 * Robolectric tests that run the app end to end against a local HTTP server serving a JSON config,
 * then check cards, screens, paging, back presses and ad calls through views, toasts and the
 * "AdMob" and "AudienceNetwork" log tags. launch writes the JSON to a temp file, serves it, starts
 * the launcher activity and runs the main looper until the response is handled; home then builds
 * MainActivity from the intent the launcher starts. splash.goalList and admob.runAds are static
 * and outlive a test, so reset puts them back before each one. Most steps end with idle(0) so that
 * work posted to the main looper is done before asserting.
 */
package com.dalmevio.picsewscreenshot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dalmevio.picsewscreenshot.ui.dashboard.DashboardFragment;
import com.dalmevio.picsewscreenshot.ui.home.HomeFragment;
import com.dalmevio.picsewscreenshot.ui.notifications.NotificationsFragment;
import com.dalmevio.picsewscreenshot.ui.splash;

import content.ContentServer;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowTypeface;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * The %s sits between the two entries: with "" the config yields two cards, First with
     * paragraphs a, b, c and Second with d; a malformed entry passed in lands between them.
     */
    static final String CONFIG = """
            {"admob_banner": "banner-1", "admob_inter": "inter-1", "fb_id": "fb-1", "frequence": 1,
             "list": [{"name": "First", "sub": "One", "dec": [{"par": "a"}, {"par": "b"}, {"par": "c"}]},
                      %s{"name": "Second", "sub": "Two", "dec": [{"par": "d"}]}]}""";

    @Before
    public void reset() {
        // Cleared because a test that loads the config would otherwise leave its cards to the next
        // test.
        splash.goalList.clear();
        // The rotation test switches ads off; later tests expect them on.
        admob.runAds = true;
    }

    static void idle(long ms) {
        // Moves the main looper's clock by ms and runs the tasks due by then; with 0 it runs only
        // what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static String log(String tag) {
        // Joined with newlines so contains() can match a piece of any one message under the tag.
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.joining("\n"));
    }

    /**
     * Lays out splash now: with the choreographer paused, its first layout would wait for a frame and
     * hold back a response that comes after it.
     */
    static Activity laidOut(Activity launcher) {
        // Called by reflection on the decor view's parent.
        ReflectionHelpers.callInstanceMethod(launcher.getWindow().getDecorView().getParent(), "doTraversal");
        return launcher;
    }

    /** Starts the app against the content server stand-in serving json; returns once the response is handled. */
    static Activity launch(String json) throws Exception {
        File file = File.createTempFile("config", ".json");
        Files.writeString(file.toPath(), json);
        Activity launcher = laidOut(Start.launch(ContentServer.start(file)));
        // 500 rounds of a 10 ms real sleep with no clock step, so up to about 5 s for the download
        // to arrive; an AdMob interstitial line appears only once the response has been handled.
        Start.runUntil(() -> log("AdMob").contains("interstitial"), 500, 0);
        return launcher;
    }

    static MainActivity home() throws Exception {
        // next steps the clock 100 ms a round until the launcher has started an activity, and that
        // intent becomes MainActivity's.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, Start.next(launch(String.format(CONFIG, ""))))
                .setup().get();
        idle(0);
        return main;
    }

    static Fragment screen(MainActivity main) {
        // The screen on show is looked up again in the host fragment's child manager, under the
        // same id.
        return main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().findFragmentById(R.id.nav_host_fragment);
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Runs what the click posted, such as a navigation or an ad load.
        idle(0);
    }

    @Test
    public void startUpLoadsConfigThenOpensMainActivity() throws Exception {
        ShadowChoreographer.setPaused(true); // the clock moves only when the test says, not with each frame
        Activity launcher = launch(String.format(CONFIG, ""));
        // Config with "" gives two entries, so two cards.
        assertEquals(2, splash.goalList.size());
        assertEquals("One", splash.goalList.get(0).getSub());
        assertEquals("First", splash.goalList.get(0).getName());
        assertEquals(Arrays.asList("a", "b", "c"), splash.goalList.get(0).getParagraphs());
        assertEquals("banner-1", splash.admob_banner);
        assertEquals(1, splash.frequence);
        assertTrue(log("AdMob").contains("interstitial inter-1 loading"));
        assertTrue(log("AudienceNetwork").contains("interstitial fb-1 loading"));
        // One millisecond short of 6500 ms after the response nothing has started; the next
        // millisecond starts MainActivity, so the delay is exactly 6500 ms.
        idle(6499);
        assertNull(shadowOf(launcher).getNextStartedActivity());
        idle(1);
        assertEquals(MainActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        assertTrue(launcher.isFinishing());
        // Frames run again, so after 500 ms the bar must read 100.
        ShadowChoreographer.setPaused(false);
        idle(500);
        assertEquals(100, ((ProgressBar) launcher.findViewById(R.id.pb)).getProgress());
        Start.next(launch(String.format(CONFIG, "")));
        // Two, not four, after loading the same config twice.
        assertEquals(2, splash.goalList.size()); // a second start replaces the cards
    }

    @Test
    public void badEntryStopsParsingButKeepsEarlierCardsAndMovesOn() throws Exception {
        // The bad entry has a name only, with no sub or dec.
        Activity launcher = launch(String.format(CONFIG, "{\"name\": \"Bad\"}, "));
        // Only First survives: parsing stops at the bad entry, so Second after it is dropped too.
        assertEquals(1, splash.goalList.size());
        assertEquals("First", splash.goalList.get(0).getName());
        assertEquals(MainActivity.class.getName(), Start.next(launcher).getComponent().getClassName());
    }

    @Test
    public void bottomBarSwitchesScreensStartingOnHome() {
        // No config loaded here, so the lists are empty.
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        assertTrue(screen(main) instanceof HomeFragment);
        click(main, R.id.navigation_dashboard);
        assertTrue(screen(main) instanceof DashboardFragment);
        click(main, R.id.next1); // nothing to page through, and no crash
        click(main, R.id.navigation_notifications);
        assertTrue(screen(main) instanceof NotificationsFragment);
        click(main, R.id.navigation_home);
        assertTrue(screen(main) instanceof HomeFragment);
    }

    @Test
    public void homeListsDownloadedCardsWithFacebookBanner() throws Exception {
        MainActivity main = home();
        RecyclerView list = main.findViewById(R.id.goals_list);
        assertEquals(2, list.getChildCount());
        // On a card, dots_btt holds the name and time holds the sub.
        TextView name = list.getChildAt(1).findViewById(R.id.dots_btt);
        assertEquals("Two", ((TextView) list.getChildAt(1).findViewById(R.id.time)).getText().toString());
        assertEquals("Second", name.getText().toString());
        assertTrue(fontOf(name).contains("Righteous-Regular.ttf"));
        assertTrue(fontOf(main.findViewById(R.id.big_title)).contains("Righteous-Regular.ttf"));
        LinearLayout banner = main.findViewById(R.id.banner_container);
        assertTrue(banner.getChildAt(0) instanceof com.facebook.ads.AdView);
        // The Facebook banner is the one in the container and it finished loading during idle(0)
        // in home.
        assertTrue(log("AudienceNetwork").contains("banner YOUR_PLACEMENT_ID loaded"));
    }

    static String fontOf(TextView view) {
        return ((ShadowTypeface) Shadow.extract(view.getTypeface())).getFontDescription().getFamilyName();
    }

    @Test
    public void readOpensCardInReaderOnBackStack() throws Exception {
        MainActivity main = home();
        RecyclerView list = main.findViewById(R.id.goals_list);
        // Read on the first card, whose paragraphs are a, b, c.
        list.getChildAt(0).findViewById(R.id.read).performClick();
        idle(0);
        assertTrue(screen(main) instanceof DashboardFragment);
        assertEquals("a", shown(main));
        assertTrue(log("AdMob").contains("interstitial inter-1 shown"));
        // Back from the reader returns to Home without the exit toast.
        main.onBackPressed();
        idle(0);
        assertTrue(screen(main) instanceof HomeFragment);
        assertEquals(0, ShadowToast.shownToastCount());
    }

    static String shown(MainActivity main) {
        return ((TextView) main.findViewById(R.id.content_p)).getText().toString();
    }

    static int visibility(MainActivity main, int id) {
        return main.findViewById(id).getVisibility();
    }

    @Test
    public void nextAndBackPageThroughParagraphs() throws Exception {
        MainActivity main = home();
        ((RecyclerView) main.findViewById(R.id.goals_list)).getChildAt(0).findViewById(R.id.read).performClick();
        idle(0);
        // Back on the first paragraph stays on "a".
        click(main, R.id.back);
        assertEquals("a", shown(main));
        assertEquals(View.GONE, visibility(main, R.id.back));
        assertEquals(View.VISIBLE, visibility(main, R.id.text_more));
        // Log size before the click, so a larger size after it shows that Next made AdMob calls.
        int ads = ShadowLog.getLogsForTag("AdMob").size();
        click(main, R.id.next1);
        assertEquals("b", shown(main));
        assertEquals(View.VISIBLE, visibility(main, R.id.back));
        assertEquals(View.GONE, visibility(main, R.id.text_more));
        assertTrue(ShadowLog.getLogsForTag("AdMob").size() > ads);
        // From "b", two clicks reach "c" while Next stays visible: it hides only after a click
        // made on the last paragraph.
        click(main, R.id.next1);
        click(main, R.id.next1);
        assertEquals("c", shown(main));
        assertEquals(View.VISIBLE, visibility(main, R.id.next1));
        click(main, R.id.next1);
        assertEquals("c", shown(main));
        assertEquals(View.GONE, visibility(main, R.id.next1));
        // Going back from the last paragraph shows Next again.
        click(main, R.id.back);
        assertEquals("b", shown(main));
        assertEquals(View.VISIBLE, visibility(main, R.id.next1));
        assertEquals(View.VISIBLE, visibility(main, R.id.unitads));
        assertTrue(log("AdMob").contains("banner banner-1 loaded"));
    }

    @Test
    public void notificationsShowsUnboundHomeLayoutAndBackIsPlain() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        click(main, R.id.navigation_notifications);
        assertTrue(screen(main) instanceof NotificationsFragment);
        // The layout has the home list but nothing gives it an adapter.
        assertNull(((RecyclerView) screen(main).getView().findViewById(R.id.goals_list)).getAdapter());
        main.onBackPressed();
        idle(0);
        assertEquals(0, ShadowToast.shownToastCount());
        assertTrue(screen(main) instanceof HomeFragment);
    }

    @Test
    public void backOnHomeAsksTwiceWithinTwoSeconds() throws Exception {
        MainActivity main = home();
        main.onBackPressed();
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
        // The first back press on Home also empties the card list.
        assertTrue(splash.goalList.isEmpty());
        Thread.sleep(2100); // MainActivity times presses with the wall clock
        // More than two seconds after the first, this press counts as a first press again: a
        // second toast, no exit.
        main.onBackPressed();
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(main.isFinishing());
        // Within two seconds of the last press, this one finishes the activity.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void howAdsShowRotatesBetweenNetworks() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // One interstitial loaded from each network; idle(0) lets both loads finish.
        admob.initialInterstitial(activity, "am");
        com.dalmevio.fb.interFb(null, activity, "fb");
        idle(0);
        splash.howAdsShow(-1);
        idle(0);
        splash.howAdsShow(0);
        idle(0);
        // Calls with -1 and 0 each showed the Facebook ad, and each show started a reload: 1
        // initial load plus 2 reloads gives 3 loadings.
        assertEquals(2, count("AudienceNetwork", "interstitial fb shown"));
        assertEquals(3, count("AudienceNetwork", "interstitial fb loading"));
        splash.howAdsShow(2);
        idle(0);
        assertEquals(2, count("AudienceNetwork", "interstitial fb shown"));
        // With 2 the AdMob ad is shown instead: Facebook shows stay at 2, and AdMob has its
        // initial load plus one reload.
        assertEquals(1, count("AdMob", "interstitial am shown"));
        assertEquals(2, count("AdMob", "interstitial am loading"));
        splash.howAdsShow(0);
        idle(0);
        // After the call with 2, a call with 0 goes to AdMob again.
        assertEquals(2, count("AdMob", "interstitial am shown"));
        admob.runAds = false;
        splash.howAdsShow(0);
        // With runAds false, no further AdMob show is logged.
        assertEquals(2, count("AdMob", "interstitial am shown"));
    }

    static long count(String tag, String msg) {
        // Prefix match, so "interstitial fb shown" also counts "shown and dismissed".
        return ShadowLog.getLogsForTag(tag).stream().filter(item -> item.msg.startsWith(msg)).count();
    }

    @Test
    public void admobBannerStaysGoneUntilItsAdLoads() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        LinearLayout container = new LinearLayout(activity);
        admob.admobBannerCall(activity, container, "banner-2");
        // The container is hidden while the banner has been added but not loaded yet.
        assertEquals(View.GONE, container.getVisibility());
        assertTrue(container.getChildAt(0) instanceof com.google.android.gms.ads.AdView);
        idle(0);
        // idle(0) ran the posted load, and the container is shown then.
        assertEquals(View.VISIBLE, container.getVisibility());
    }
}
