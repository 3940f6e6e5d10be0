package com.dalmevio.picsewscreenshot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void mainActivityStartsOnHome() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        assertEquals(R.id.navigation_home, ((BottomNavigationView) main.findViewById(R.id.nav_view)).getSelectedItemId());
        assertNotNull(main.findViewById(R.id.goals_list));
    }
}
