/*
 * Subclass of AdmobInterstitialAd bound to the journal interstitial ad unit key.
 */
package zennetro.tarotdivinations.utils.ads.interstitial

class JournalInterstitialAd: AdmobInterstitialAd("JOURNAL_INTERSTITIAL_AD_UNIT_ID")
