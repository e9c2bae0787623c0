/*
 * Static helpers over a WebView provider. Each per-view method first checks its feature in
 * ThemeSettings and throws the exception ThemeSettings.unsupported() returns when the feature is
 * missing. It then wraps a provider created for that view by the Workspace factory in a new
 * LauncherUtils adapter. getCurrentWebViewPackage instead picks its source by API level.
 */
package webkit;

import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.webkit.WebView;

import java.lang.reflect.InvocationTargetException;
import java.util.Set;

import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;

import webkit.internal.FolderListBuilder;
import webkit.internal.LauncherUtils;
import webkit.internal.ThemeSettings;
import webkit.internal.WebViewProviderFactory;
import webkit.internal.Workspace;

public abstract class WebViewCompat {
    private static final Uri wildcardUri = Uri.parse("*");
    private static final Uri emptyUri = Uri.parse("");

    public static void addWebMessageListener(WebView view, String str, Set set, WebMessageListener listener) {
        if (!ThemeSettings.WEB_MESSAGE_LISTENER.isSupported()) {
            throw ThemeSettings.unsupported();
        }
        // The set is copied into a String array for the adapter, and an empty set gives an empty
        // array.
        getAdapter(view).addWebMessageListener(str, (String[]) set.toArray(new String[0]), listener);
    }

    private static WebViewProviderBoundaryInterface createWebViewProvider(WebView webView) {
        return getFactory().createWebView(webView);
    }

    public static PackageInfo getCurrentWebViewPackage() {
        if (Build.VERSION.SDK_INT >= 26) {
            // API 26 and later go through FolderListBuilder; older releases use the reflective
            // lookup below.
            return FolderListBuilder.getCurrentPackageInfo();
        }
        try {
            return getLoadedPackageInfoReflective();
        } catch (ClassNotFoundException | IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
            return null;
        }
    }

    private static WebViewProviderFactory getFactory() {
        return Workspace.getProviderFactory();
    }

    private static PackageInfo getLoadedPackageInfoReflective() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // getLoadedPackageInfo is a static method, so invoke gets a null receiver.
        return (PackageInfo) Class.forName("android.webkit.WebViewFactory").getMethod("getLoadedPackageInfo").invoke(null);
    }

    private static LauncherUtils getAdapter(WebView webView) {
        // A new provider and adapter are created on every call; nothing is cached between calls.
        return new LauncherUtils(createWebViewProvider(webView));
    }

    public static boolean isMultiProcessEnabled() {
        // Unlike the per-view methods, this check needs no WebView and asks the factory's statics
        // directly.
        if (ThemeSettings.MULTI_PROCESS.isSupported()) {
            return getFactory().getStatics().isMultiProcessEnabled();
        }
        throw ThemeSettings.unsupported();
    }

    public static void removeWebMessageListener(WebView view, String str) {
        if (!ThemeSettings.WEB_MESSAGE_LISTENER.isSupported()) {
            throw ThemeSettings.unsupported();
        }
        getAdapter(view).removeWebMessageListener(str);
    }

    public static void setSafeBrowsingEnabled(WebView view, boolean z) {
        if (!ThemeSettings.SAFE_BROWSING.isSupported()) {
            throw ThemeSettings.unsupported();
        }
        getAdapter(view).setSafeBrowsingEnabled(z);
    }

    public interface WebMessageListener {
        void onPostMessage(WebView view, WebMessage webMessage, Uri uri, boolean z, WebMessagePort webMessagePort);
    }

}
