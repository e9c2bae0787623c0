// Stand-in for the Google Mobile Ads SDK's internals (not rebuilt): told when the interstitial's
// close button is clicked.
package ads.interstitial;

public interface CloseListener {
    void zzj();
}
