// Stand-in for Google Play services base (com.google.android.gms.common.GoogleApiAvailability): the stand-in services are always available.
package com.google.android.gms.common;

import android.content.Context;

public final class GoogleApiAvailability {
    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    private GoogleApiAvailability() {}

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    public int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }

    /**
     * This is always false, while the real method marks some codes user-fixable.
     */
    public boolean isUserResolvableError(int errorCode) {
        return false;
    }
}
