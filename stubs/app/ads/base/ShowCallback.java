// Stand-in for the Google Mobile Ads SDK (not rebuilt): told when the user earned a rewarded ad's
// reward; no ad is shown here.
package app.ads.base;

public interface ShowCallback {
}
