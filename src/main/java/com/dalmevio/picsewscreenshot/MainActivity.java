/*
 * Hosts the bottom navigation bar, wired to the navigation host fragment, and turns back presses
 * into press-twice-to-exit while the static back flag is set.
 */
package com.dalmevio.picsewscreenshot;

import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.dalmevio.picsewscreenshot.ui.splash;

public class MainActivity extends AppCompatActivity {
    private long backPressedTime;
    /**
     * This flag is read only in onBackPressed, and while it is false back works as normal.
     */
    public static boolean back = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        BottomNavigationView navView = findViewById(R.id.nav_view);
        // Passing each menu ID as a set of Ids because each
        // menu should be considered as top level destinations.
        AppBarConfiguration appBarConfiguration = new AppBarConfiguration.Builder(
                R.id.navigation_dashboard, R.id.navigation_home, R.id.navigation_notifications)
                .build();
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);

        NavigationUI.setupWithNavController(navView, navController);

    }
    @Override
    public void onBackPressed() {

        if(!back){
            super.onBackPressed();
        }
        else if (backPressedTime + 2000 > System.currentTimeMillis()){
            super.onBackPressed();
        }else{
            // On the first press, the shared card list loaded by the splash screen is emptied
            // before the warning shows.
            splash.goalList.clear();
            Toast.makeText(this, "Press back again to exit", Toast.LENGTH_LONG).show();
        }

        // This is recorded on every press, so a slow second press starts a new two-second window
        // instead of exiting.
        backPressedTime = System.currentTimeMillis();

    }
}
