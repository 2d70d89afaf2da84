package com.vs.gravity.launcher.free;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.vs.gravity.launchercode.CircularMain;
import com.vs.gravity.launchercode.MenuActivity;
import com.vs.gravity.launchercode.TabMainActivity;

/**
 * The home screen: one button each for the app drawer, the settings menu and the hide-apps list.
 */
public class Launcher extends Activity {

    public static Context context;
    public static boolean refreshrequired;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getApplicationContext();
        setContentView(R.layout.launcher);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The menu sets the flag, so the screen is reloaded when the user comes back from it.
        if (refreshrequired) {
            refreshrequired = false;
            setContentView(R.layout.launcher);
        }
    }

    public void openApps(View view) {
        startActivity(new Intent(this, CircularMain.class));
    }

    public void openMenu(View view) {
        startActivity(new Intent(this, MenuActivity.class));
    }

    public void openHideApps(View view) {
        startActivity(new Intent(this, TabMainActivity.class));
    }
}
