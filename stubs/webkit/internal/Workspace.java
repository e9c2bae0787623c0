// Stand-in for androidx.webkit's WebViewGlueCommunicator, under the name the tree uses. No
// WebView provider is bound here: the factory it gives refuses every call.
package webkit.internal;

import android.webkit.WebView;

import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;

public final class Workspace {
    private static final WebViewProviderFactory factory = new WebViewProviderFactory() {
        @Override
        public WebViewProviderBoundaryInterface createWebView(WebView webView) {
            throw ThemeSettings.unsupported();
        }

        @Override
        public Statics getStatics() {
            throw ThemeSettings.unsupported();
        }
    };

    private Workspace() {
    }

    public static WebViewProviderFactory getProviderFactory() {
        return factory;
    }
}
