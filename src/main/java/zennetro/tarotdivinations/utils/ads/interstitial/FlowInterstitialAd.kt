/*
 * Subclass of AdmobInterstitialAd bound to the flow interstitial ad unit key.
 */
package zennetro.tarotdivinations.utils.ads.interstitial

class FlowInterstitialAd: AdmobInterstitialAd("FLOW_INTERSTITIAL_AD_UNIT_ID")
