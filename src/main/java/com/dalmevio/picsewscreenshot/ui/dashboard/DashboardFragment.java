/*
 * Shows a list of text paragraphs, passed in as the "par" argument, one at a time, with next and
 * back buttons stepping through them. The index field is the shared cursor that both buttons move,
 * and every successful step calls splash.howAdsShow with splash.frequence. On creation a banner is
 * loaded into the unitads container and MainActivity.back is cleared.
 */
package com.dalmevio.picsewscreenshot.ui.dashboard;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.facebook.ads.AdView;
import com.dalmevio.picsewscreenshot.MainActivity;
import com.dalmevio.picsewscreenshot.R;
import com.dalmevio.picsewscreenshot.admob;
import com.dalmevio.picsewscreenshot.ui.splash;

import java.util.ArrayList;
import java.util.List;

public class DashboardFragment extends Fragment implements View.OnClickListener {

    private TextView title, content_p;
    private Button next, back;
    private TextView privacy, text_more;
    private AdView adView;
    public FragmentManager f_manager;
    /**
     * Position of the paragraph on screen; it can briefly equal par.size(), one past the end,
     * while the last paragraph is still displayed.
     */
    int index = 0;
    /**
     * Starts empty so the size checks in onClick still work when no arguments are given.
     */
    private List<String> par = new ArrayList<>();

    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_dashboard, container, false);
        Typeface typeFace = Typeface.createFromAsset(getActivity().getAssets(), "Righteous-Regular.ttf");
        title = view.findViewById(R.id.title_p);
        content_p = view.findViewById(R.id.content_p);
        // Only the paragraph text gets the asset font; the title keeps its layout font.
        content_p.setTypeface(typeFace);
        next = view.findViewById(R.id.next1);
        back = view.findViewById(R.id.back);
        text_more = view.findViewById(R.id.text_more);
        next.setOnClickListener(this);
        back.setOnClickListener(this);
        // Arguments, when given, must carry a non-empty "par" list. Without them (the bottom bar)
        // there is nothing to page through.
        final Bundle bundle = getArguments();
        if (bundle != null) {
            par = bundle.getStringArrayList("par");
            // index is still 0 here, so the first paragraph opens.
            content_p.setText(par.get(index));
        }
        LinearLayout adContainer = view.findViewById(R.id.unitads);
        admob.admobBannerCall(getActivity(), adContainer, splash.admob_banner);
        // Cleared here, while HomeFragment sets it true.
        MainActivity.back = false;
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.next1:
                // With three paragraphs, taps move index 0→1→2 and show each one. The third tap
                // makes index 3, which shows nothing new. A fourth tap takes the else branch,
                // hides next and steps index back to 2.
                if (index < par.size()) {
                    splash.howAdsShow(splash.frequence);
                    if (++index == par.size()) {

                    } else {
                        content_p.setText(par.get(index));
                    }
                    back.setVisibility(View.VISIBLE);
                    text_more.setVisibility(View.GONE);

                } else if (index == par.size()) {
                    next.setVisibility(View.GONE);
                    index--;
                }
                break;

            case R.id.back:
                // Back stops at the first paragraph and shows next again. One step past the last
                // paragraph, that paragraph is still shown, so back goes to the one before it.
                if (index == par.size()) index--;
                if (index > 0) {
                    splash.howAdsShow(splash.frequence);
                    content_p.setText(par.get(--index));
                    next.setVisibility(View.VISIBLE);

                }
                break;
        }

    }


}
