/*
 * Shows each Goal as a card_item row with its sub and name. Pressing the row's button opens
 * DashboardFragment for that goal in the navigation host, then asks splash to show an
 * interstitial. The fragment manager comes from the caller and carries the replace transaction.
 */
package com.dalmevio.picsewscreenshot.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.InterstitialAd;
import com.dalmevio.picsewscreenshot.R;
import com.dalmevio.picsewscreenshot.ui.dashboard.DashboardFragment;
import com.dalmevio.picsewscreenshot.ui.splash;

import java.util.ArrayList;
import java.util.List;

public class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<Goal> goals;
    public FragmentManager f_manager;
    private InterstitialAd interstitialAd;

    public ItemAdapter(Context context, List<Goal> mlist, FragmentManager f_manager){
        this.context = context;
        this.goals = mlist;
        this.f_manager = f_manager;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing false uses the parent's layout params but leaves adding the view to
        // RecyclerView.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_item, parent, false);

        return new ItemViewHolder(v);

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Goal goal = goals.get(position);

        ItemViewHolder itemViewHolder = (ItemViewHolder)holder;
        itemViewHolder.sub.setText(goal.getSub());
        itemViewHolder.name.setText(goal.getName());
        itemViewHolder.read.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle data = new Bundle();
                // DashboardFragment receives the sub under the key "hello" and the paragraphs
                // under "par".
                data.putString("hello",goal.getSub());
                // The cast holds only when the list is an ArrayList, which is how splash builds
                // every paragraph list.
                data.putStringArrayList("par", (ArrayList<String>) goal.getParagraphs());
                Fragment fragment = new DashboardFragment();
                fragment.setArguments(data);
                // Adding to the back stack means back returns to this list instead of leaving the
                // activity.
                f_manager.beginTransaction().replace(R.id.nav_host_fragment,fragment).addToBackStack(null).commit();

                // Passes the frequence read from the config, which howAdsShow compares with its
                // click counter to pick an ad network.
                splash.howAdsShow(splash.frequence);
                }
        });

    }

    @Override
    public int getItemCount() {
        return goals.size();
    }

    private final class ItemViewHolder extends RecyclerView.ViewHolder{
        private TextView sub;
        private TextView name;
        private Button read;

        ItemViewHolder(View itemView){
            super(itemView);
            // The font is loaded from assets once per holder, and it is applied only to the name
            // text.
            Typeface myTypeface = Typeface.createFromAsset(context.getAssets(), "Righteous-Regular.ttf");

            sub = itemView.findViewById(R.id.time);
            name = itemView.findViewById(R.id.dots_btt);
            name.setTypeface(myTypeface);
            read = itemView.findViewById(R.id.read);


        }
    }
}
