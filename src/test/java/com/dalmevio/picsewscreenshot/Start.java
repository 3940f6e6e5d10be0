package com.dalmevio.picsewscreenshot;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalmevio.picsewscreenshot.ui.splash;

import content.ContentServer;

import java.io.File;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The README's start, not part of the test command: runs the app from its launcher activity in
 * Robolectric against the content server stand-in (-Dconfig=FILE), or against an address that
 * nothing serves (-Doffline), and prints what the main screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    /** Starts the launcher activity named in the manifest, with splash's address set to url. */
    static Activity launch(String url) throws Exception {
        splash.data_url = url;
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().get();
    }

    /**
     * Runs the main looper, moving its clock by stepMs a round, while the download goes on on
     * Volley's threads, until done holds or the rounds run out.
     */
    static void runUntil(BooleanSupplier done, int rounds, long stepMs) throws InterruptedException {
        for (int i = 0; i < rounds && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(stepMs));
        }
    }

    /** Runs the main looper while the download goes on, until launcher starts another activity. */
    static Intent next(Activity launcher) throws InterruptedException {
        runUntil(() -> shadowOf(launcher).peekNextStartedActivity() != null, 300, 100);
        return shadowOf(launcher).getNextStartedActivity();
    }

    static String nothingServed() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            return "http://127.0.0.1:" + socket.getLocalPort() + "/app/data.json";
        }
    }

    @Test
    public void start() throws Exception {
        String url = System.getProperty("offline") != null ? nothingServed()
                : ContentServer.start(new File(System.getProperty("config", "stubs/content/data.json")));
        System.out.println("content address: " + url);
        Intent next = next(launch(url));
        if (ShadowToast.shownToastCount() > 0) {
            System.out.println("toast \"" + ShadowToast.getTextOfLatestToast() + "\" shown "
                    + ShadowToast.shownToastCount() + " times: the download was tried that often and again");
        }
        if (next != null) {
            System.out.println("splash started " + next.getComponent().getShortClassName());
            Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("title: " + ((TextView) main.findViewById(R.id.big_title)).getText());
            RecyclerView list = main.findViewById(R.id.goals_list);
            for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                RecyclerView.ViewHolder card = list.getAdapter().createViewHolder(list, 0);
                list.getAdapter().bindViewHolder(card, i);
                System.out.println("card " + (i + 1) + ": time=\""
                        + ((TextView) card.itemView.findViewById(R.id.time)).getText() + "\" dots_btt=\""
                        + ((TextView) card.itemView.findViewById(R.id.dots_btt)).getText() + "\" ["
                        + ((TextView) card.itemView.findViewById(R.id.read)).getText() + "]");
            }
        }
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.tag.equals("AdMob") || item.tag.equals("AudienceNetwork")) {
                System.out.println(item.tag + ": " + item.msg);
            }
        }
    }
}
