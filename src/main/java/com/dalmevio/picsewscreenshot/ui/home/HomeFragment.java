/*
 * Lists the goals held in splash.goalList in a vertical RecyclerView under a title drawn in the
 * Righteous asset font, and hands a banner container to fb.bannerFb. It sets MainActivity.back to
 * true, where the dashboard and notifications fragments set it false. The click switch has no
 * cases, and the lifecycle overrides only call super.
 */
package com.dalmevio.picsewscreenshot.ui.home;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdView;
import com.dalmevio.fb;
import com.dalmevio.picsewscreenshot.MainActivity;
import com.dalmevio.picsewscreenshot.R;
import com.dalmevio.picsewscreenshot.adapter.Goal;
import com.dalmevio.picsewscreenshot.adapter.ItemAdapter;
import com.dalmevio.picsewscreenshot.ui.splash;

import java.util.List;

public class HomeFragment extends Fragment implements View.OnClickListener {
    private RecyclerView goalRv;
    TextView about, privacy,big_title;
    private AdView adView;
    public FragmentManager f_manager;

    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        goalRv = view.findViewById(R.id.goals_list);
        big_title=view.findViewById(R.id.big_title);
        Typeface typeFace = Typeface.createFromAsset(getActivity().getAssets(), "Righteous-Regular.ttf");
        big_title.setTypeface(typeFace);
        LinearLayout adContainer = view.findViewById(R.id.banner_container);
        fb.bannerFb(getActivity(), adContainer);
        // Reads the shared splash.goalList each time the view is created.
        setRecyclerView(splash.goalList);
        MainActivity.back = true;
        return view;
    }

    /**
     * setHasFixedSize lets RecyclerView skip relaying itself out when adapter contents change.
     * ItemAdapter receives the activity, the list and the fragment manager.
     */
    private void setRecyclerView(List<Goal> goalModelList) {
        goalRv.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        goalRv.setLayoutManager(layoutManager);
        ItemAdapter itemAdapter = new ItemAdapter(getActivity(), goalModelList, getFragmentManager());
        goalRv.setAdapter(itemAdapter);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {


        }

    }

    public void onDestroy() {
        super.onDestroy();
    }

    public void onStop() {
        super.onStop();
    }

    public void onDestroyView() {

        super.onDestroyView();
    }


}
