/*
 * Checks where the launcher leads: with default prefs to step 1 of the setup wizard, and once
 * startMain sets the evaluate flag, to the four-tab main screen showing Home.
 */
package com.dalvonix.period;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;

import com.dalvonix.period.fragment.HomeFragment;

import org.junit.Test;

public class AppStartTest extends AppTestCase {

    @Test
    public void firstRunOpensTheSetupWizard() {
        EvaluateActivity activity = launch(EvaluateActivity.class);
        assertEquals("Step 1/3", activity.getTitle().toString());
    }

    @Test
    public void afterTheSetupTheMainTabsOpenOnHome() {
        MainActivity activity = startMain();
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.view_tabs);
        assertEquals(4, tabs.getTabCount());
        assertEquals(0, tabs.getSelectedTabPosition());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.frame_content) instanceof HomeFragment);

        // A rotation makes the tabs again, without the saved ones beside them.
        MainActivity again = recreate(activity);
        // After recreate the fragment manager is expected to hold just one fragment, the new
        // activity's mHomeFragment, with no restored copy next to it.
        assertEquals(1, again.getSupportFragmentManager().getFragments().size());
        assertSame(again.mHomeFragment, again.getSupportFragmentManager().findFragmentById(R.id.frame_content));
    }
}
