// Stand-in for Google Mobile Ads (com.google.android.gms.ads.MobileAds): SDK set-up calls that do nothing here.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    private MobileAds() {}

    public static void initialize(Context context) {}

    public static void setAppVolume(float volume) {}
}
