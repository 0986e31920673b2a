// Stand-in for AppRate (com.tjeannin.apprate.AppRate): counts launches and shows the dialog it is given once the count is reached.
package com.tjeannin.apprate;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;

public final class AppRate {
    private final Activity activity;
    private AlertDialog.Builder dialog;
    private long minLaunches;

    public AppRate(Activity activity) {
        this.activity = activity;
    }

    public AppRate setCustomDialog(AlertDialog.Builder dialog) {
        this.dialog = dialog;
        return this;
    }

    public AppRate setMinLaunchesUntilPrompt(long minLaunches) {
        this.minLaunches = minLaunches;
        return this;
    }

    /** Counts this launch; shows the dialog when at least minLaunches launches were counted. */
    public void init() {
        SharedPreferences prefs = activity.getSharedPreferences("apprate_stand_in", Activity.MODE_PRIVATE);
        long launches = prefs.getLong("launches", 0) + 1;
        prefs.edit().putLong("launches", launches).apply();
        if (dialog != null && launches >= minLaunches) dialog.show();
    }
}
