/*
 * Single-method listener interface through which an AdEvent is handed to its implementer.
 */
package app.ads.ui;

public interface AdEventCallback {
    void onEvent(AdEvent event);
}
