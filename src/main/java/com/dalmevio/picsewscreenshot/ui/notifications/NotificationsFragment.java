/*
 * Inflates the same fragment_home layout that HomeFragment uses, but without filling the list or
 * loading a banner. It fetches a NotificationsViewModel scoped to this fragment through
 * ViewModelProviders and clears MainActivity.back, as the dashboard does.
 */
package com.dalmevio.picsewscreenshot.ui.notifications;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.dalmevio.picsewscreenshot.MainActivity;
import com.dalmevio.picsewscreenshot.R;

public class NotificationsFragment extends Fragment {

    private NotificationsViewModel notificationsViewModel;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        notificationsViewModel = ViewModelProviders.of(this).get(NotificationsViewModel.class);
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        MainActivity.back = false;
        return view;
    }
}
