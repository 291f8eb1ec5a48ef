// Stand-in for com.google.android.gms.ads.nativead.NativeAd (com.google.android.gms:play-services-ads),
// which no registry serves.
package com.google.android.gms.ads.nativead;

/**
 * A loaded native ad. The stand-in ad library serves no ads, so it never makes one.
 */
public abstract class NativeAd {
}
