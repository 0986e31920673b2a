// Stand-in for the IronSource mediation SDK (com.ironsource.mediationsdk.IronSource): lifecycle and consent calls that do nothing.
package com.ironsource.mediationsdk;

import android.app.Activity;

public final class IronSource {
    private IronSource() {}

    public static void onResume(Activity activity) {}

    public static void onPause(Activity activity) {}

    public static void setConsent(boolean consent) {}
}
