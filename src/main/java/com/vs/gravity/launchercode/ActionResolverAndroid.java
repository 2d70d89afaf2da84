/*
 * Bridges the libGDX screen's requests to the Android Activity it was built with. Toasts are
 * posted to the UI thread, and an index into CircularMain.listofapps becomes an explicit launcher
 * intent for that app's main activity.
 */
package com.vs.gravity.launchercode;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.Toast;

public class ActionResolverAndroid implements ActionResolver {

    Activity activity;

    public ActionResolverAndroid(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void showToast(final String text, final int duration) {
        // The toast is made on the UI thread because both calls arrive from the render thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, text, duration).show();
            }
        });
    }

    /**
     * Starts the app at that index of CircularMain.listofapps, as a launcher does.
     */
    @Override
    public void showIntent(int index) {
        ResolveInfo app = CircularMain.listofapps.get(index);
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setClassName(app.activityInfo.packageName, app.activityInfo.name);
        // NEW_TASK starts the chosen app in a task of its own rather than on top of this one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
