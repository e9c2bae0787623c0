// Stand-in for the Google Mobile Ads SDK's internals (not rebuilt): sizes of an interstitial's
// close button, in dp.
package ads.interstitial;

public class AdConfig {
    public int paddingLeft;
    public int paddingRight;
    public int paddingBottom;
    public int size;
}
