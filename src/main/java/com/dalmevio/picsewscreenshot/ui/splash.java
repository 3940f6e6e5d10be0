/*
 * Splash screen that downloads a JSON config with Volley, then sets up ads and opens MainActivity.
 * The response gives the ad ids, the ad frequence and a list of cards. Each card has a name, a sub
 * and a "dec" array whose "par" strings become paragraphs, and these cards fill the static
 * goalList. After a response, even one that fails to parse, both interstitials are set up and
 * MainActivity starts 6500 ms later. On a network error, a toast shows and the request repeats
 * after 3500 ms.
 */
package com.dalmevio.picsewscreenshot.ui;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.dalmevio.fb;
import com.dalmevio.picsewscreenshot.MainActivity;
import com.dalmevio.picsewscreenshot.R;
import com.dalmevio.picsewscreenshot.adapter.Goal;
import com.dalmevio.picsewscreenshot.admob;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class splash extends Activity {

    private String fb_id;
    private String admob_inter;

    private RequestQueue requestQueue;

    private String name;
    private String sub;
    private Goal goal;
    private List<String> parg;
    private  ProgressBar progreso;
    private ObjectAnimator progressAnimator;
    private final int SPLASH_DISPLAY_LENGTH = 6500;
    private final int RETRY_DELAY = 3500;
    private final Handler handler = new Handler();
    /**
     * The list is static so it outlives this activity, and MainActivity clears it on a first back
     * press.
     */
    public static List<Goal> goalList = new ArrayList<>();
    private InterstitialAd interstitialAd;

    public static String admob_banner;
    // Address of the config; a run or a test points it at this machine.
    public static String data_url = "https://content.example/app/data.json";

    private static int adCounter;
    /**
     * Set from the config and read on each card click as the argument to howAdsShow.
     */
    public static int frequence;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splashscreen);
        AudienceNetworkAds.initialize(this);

        progreso = findViewById(R.id.pb);
        // Animates from the bar's current progress to 100 over 7000 ms, slightly longer than the
        // 6500 ms wait after a response.
        progressAnimator = ObjectAnimator.ofInt(progreso, "progress", 100);
        progressAnimator.setDuration(7000);
        progressAnimator.start();

        requestQueue = Volley.newRequestQueue(this);
        jsonParse();
    }


    private void jsonParse(){
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET,
                data_url,
                null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            goalList.clear();
                            admob_banner = response.getString("admob_banner");
                            admob_inter = response.getString("admob_inter");
                            fb_id = response.getString("fb_id");
                            // getString and getInt throw JSONException on a missing key, which
                            // skips the rest of the parse but still reaches the finally block.
                            frequence = response.getInt("frequence");

                            JSONArray jsonArray = response.getJSONArray("list");
                            for (int i = 0; i < jsonArray.length(); i++){
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                name = jsonObject.getString("name");
                                sub  = jsonObject.getString("sub");

                                parg = new ArrayList<>();

                                JSONArray jsonArray1 = jsonObject.getJSONArray("dec");
                                for (int j = 0; j < jsonArray1.length(); j++){
                                    JSONObject jsonObject1 = jsonArray1.getJSONObject(j);

                                    // Index j always equals the list's current size, so this
                                    // appends in array order.
                                    parg.add(j, jsonObject1.getString("par"));
                                }
                                goal = new Goal(sub, name, parg);
                                // goalList is static, so it is cleared above: a later start
                                // replaces the cards rather than adding to them.
                                goalList.add(goal);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        } finally {
                            // This runs after a parse error too, so the app goes on with whatever
                            // fields and cards were read before the failure.
                            fb.interFb(interstitialAd, splash.this, fb_id);
                            admob.initialInterstitial(splash.this,admob_inter);
                            // Calls the no-argument helper below, which only schedules the move to
                            // MainActivity.
                            startActivity();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                        Toast.makeText(splash.this, "No connection", Toast.LENGTH_LONG).show();
                        // Retries with no limit, one try per long toast, so toasts and requests
                        // do not pile up.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                jsonParse();
                            }
                        }, RETRY_DELAY);
                    }
                }
        );
        // The tag lets onDestroy cancel this request with cancelAll(this).
        request.setTag(this);
        requestQueue.add(request);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving the splash screen drops the download, the retry and the pending move to
        // MainActivity.
        requestQueue.cancelAll(this);
        // Passing null matches every runnable and message posted on this handler.
        handler.removeCallbacksAndMessages(null);
    }

    private void startActivity(){
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent startIntent = new Intent(splash.this, MainActivity.class);
                // Inside the Runnable this resolves to Activity.startActivity(Intent). finish then
                // removes the splash, so back from MainActivity does not return to it.
                startActivity(startIntent);
                finish();
            }
        }, SPLASH_DISPLAY_LENGTH);
    }

    public static void howAdsShow(int i){
        // While adCounter exceeds i, the Facebook interstitial is shown and the counter grows.
        // Otherwise the AdMob one is shown and the counter returns to zero. The counter is static,
        // so every caller shares it.
        if (adCounter > i){
            fb.FBshowAds();
            adCounter++;
        } else {
            admob.showInterstitial();
            adCounter=0;
        }
    }
}
