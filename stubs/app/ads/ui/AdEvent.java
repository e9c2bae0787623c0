// Stand-in for the Google Mobile Ads SDK (not rebuilt): an event of a shown ad; none is shown
// here.
package app.ads.ui;

public final class AdEvent {
    private AdEvent() {
    }
}
