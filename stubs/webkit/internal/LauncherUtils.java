// Stand-in for androidx.webkit's WebViewProviderAdapter, under the name the tree uses; not the
// app's LauncherUtils. No WebView provider is bound here: every call is refused.
package webkit.internal;

import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;

import webkit.WebViewCompat;

public final class LauncherUtils {
    public LauncherUtils(WebViewProviderBoundaryInterface provider) {
    }

    public void addWebMessageListener(String jsObjectName, String[] allowedOriginRules, WebViewCompat.WebMessageListener listener) {
        throw ThemeSettings.unsupported();
    }

    public void removeWebMessageListener(String jsObjectName) {
        throw ThemeSettings.unsupported();
    }

    public void setSafeBrowsingEnabled(boolean enabled) {
        throw ThemeSettings.unsupported();
    }
}
