package app.ads.interstitial;

import app.ads.base.AdCallback;

/** Callback for rewarded interstitial ad loads. */
public abstract class LoadCallback extends AdCallback {}
