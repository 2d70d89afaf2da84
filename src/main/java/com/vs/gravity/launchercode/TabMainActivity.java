package com.vs.gravity.launchercode;

import android.app.TabActivity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Window;
import android.widget.TabHost;

import com.vs.gravity.launcher.free.R;

/**
 * Hosts the tab that lists all apps, with an icon and no text label.
 */
public class TabMainActivity extends TabActivity {

	/** Called when the activity is first created. */

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.tabmain);

		Resources res = getResources(); // Resource object to get Drawables
		TabHost tabHost = getTabHost(); // The activity TabHost
		TabHost.TabSpec spec; // Reusable TabSpec for each tab
		Intent intent; // Reusable Intent for each tab

		// Create an Intent to launch an Activity for the tab (to be reused)
		intent = new Intent().setClass(this, AllAppsCheckList.class);

		// Initialize a TabSpec for each tab and add it to the TabHost
		spec = tabHost.newTabSpec("allApps")
				.setIndicator("", res.getDrawable(R.drawable.mobileicon))
				.setContent(intent);
		tabHost.addTab(spec);
		
		
		// Only one tab is added, so index 2 is out of range for this host.
		tabHost.setCurrentTab(2);
	}
	
}
