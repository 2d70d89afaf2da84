/*
 * Follows the path a user takes to hide an app: the Launcher's hide-apps button, the "allApps" tab
 * of TabMainActivity, then a click on Beta's row in AllAppsCheckList. The stored visibility then
 * has to reach the drawer. Its CircularMain.listofapps must hold every listed app except Beta.
 */
package com.vs.gravity.launchercode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.widget.ListView;

import com.vs.gravity.launcher.free.Launcher;
import com.vs.gravity.launcher.free.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AllAppsCheckListTest {

    @Test
    public void untickedAppIsLeftOutOfTheDrawer() {
        Drawer.install("org.example.alpha", "Alpha", Color.RED);
        Drawer.install("org.example.beta", "Beta", Color.GREEN);
        Launcher launcher = Robolectric.setupActivity(Launcher.class);
        launcher.findViewById(R.id.hideapps).performClick();
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        TabMainActivity tabs = Robolectric.buildActivity(TabMainActivity.class, intent).setup().get();
        // Robolectric's TabHost keeps the tab's intent instead of starting it, so it is started here.
        Intent content = shadowOf(shadowOf(tabs.getTabHost()).getSpecByTag("allApps"))
                .getContentAsIntent();
        AllAppsCheckList list = Robolectric.buildActivity(AllAppsCheckList.class, content).setup().get();
        ListView rows = list.getListView();
        // The row is looked up by label, since the list's order comes from the package manager's
        // query.
        int beta = list.labels.indexOf("Beta");
        assertTrue(rows.isItemChecked(beta));
        // Beta starts ticked, so one item click unticks it and, through onListItemClick, stores it
        // as hidden.
        shadowOf(rows).performItemClick(beta);
        assertFalse(rows.isItemChecked(beta));

        Drawer.open(launcher);
        for (ResolveInfo app : CircularMain.listofapps) {
            assertFalse(app.activityInfo.packageName.equals("org.example.beta"));
        }
        // The drawer's list is exactly one shorter than the checklist, so Beta is the only app
        // dropped.
        assertEquals(list.labels.size() - 1, CircularMain.listofapps.size());
    }
}
