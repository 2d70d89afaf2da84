/*
 * Builds a multiple-choice list from every activity that answers MAIN with LAUNCHER. Each row is
 * ticked from the visibility AppSettings has stored, and each click writes the row's new state
 * back. labels is indexed by list position, so position and label stay paired for both steps.
 */
package com.vs.gravity.launchercode;

import android.app.ListActivity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.vs.api.AppSettings;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists every launcher app by its trimmed label; a ticked box means the drawer shows the app.
 */
public class AllAppsCheckList extends ListActivity {

    ArrayList<String> labels = new ArrayList<String>();
    AppSettings appSettings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appSettings = new AppSettings(this);
        Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> apps = getPackageManager().queryIntentActivities(mainIntent,
                PackageManager.MATCH_ALL);
        for (ResolveInfo info : apps) {
            // The trimmed labels are the settings keys, so two apps with the same label share one
            // visibility setting.
            labels.add(info.activityInfo.loadLabel(getPackageManager()).toString().trim());
        }
        setListAdapter(new ArrayAdapter<String>(this,
                android.R.layout.simple_list_item_multiple_choice, labels));
        ListView listView = getListView();
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        for (int i = 0; i < labels.size(); i++) {
            listView.setItemChecked(i, appSettings.getAppVisibility(labels.get(i)));
        }
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        // In multiple-choice mode the ListView has already toggled the row when this runs, so
        // isItemChecked gives the new state.
        appSettings.setAppVisibility(labels.get(position), l.isItemChecked(position));
    }
}
