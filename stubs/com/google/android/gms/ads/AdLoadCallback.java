// Stand-in for Google Mobile Ads (com.google.android.gms.ads.AdLoadCallback): result callback of an ad load.
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {}

    public void onAdFailedToLoad(LoadAdError error) {}
}
