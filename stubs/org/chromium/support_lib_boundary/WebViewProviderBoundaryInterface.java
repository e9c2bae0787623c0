// Stand-in for the WebView provider's support-library interface (not rebuilt).
package org.chromium.support_lib_boundary;

public interface WebViewProviderBoundaryInterface {
}
