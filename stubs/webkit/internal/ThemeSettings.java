// Stand-in for androidx.webkit's feature table (WebViewFeatureInternal), under the name the tree
// uses; not the app's theme settings. No WebView provider is bound here, so no feature is
// supported.
package webkit.internal;

public enum ThemeSettings {
    WEB_MESSAGE_LISTENER,
    MULTI_PROCESS,
    SAFE_BROWSING;

    public boolean isSupported() {
        return false;
    }

    public static UnsupportedOperationException unsupported() {
        return new UnsupportedOperationException("This method is not supported by the current version of the framework and the current WebView APK");
    }
}
