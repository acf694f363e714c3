/*
 * Stand-in for Google Mobile Ads' publisher interstitial (an ad service, not rebuilt): the
 * activities declare a field of this type and never use it.
 */
package com.google.android.gms.ads.doubleclick;

public class PublisherInterstitialAd {
}
