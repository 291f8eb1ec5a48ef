// Stand-in for com.google.android.gms.ads.interstitial.InterstitialAd (com.google.android.gms:play-services-ads),
// which no registry serves.
package com.google.android.gms.ads.interstitial;

/**
 * A loaded interstitial ad. The stand-in ad library serves no ads, so it never makes one.
 */
public abstract class InterstitialAd {
}
