// Stand-in for androidx.webkit's link to the WebView provider (not rebuilt).
package webkit.internal;

import android.webkit.WebView;

import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;

public interface WebViewProviderFactory {
    WebViewProviderBoundaryInterface createWebView(WebView webView);

    Statics getStatics();

    interface Statics {
        boolean isMultiProcessEnabled();
    }
}
