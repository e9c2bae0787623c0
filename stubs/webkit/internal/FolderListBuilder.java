// Stand-in for androidx.webkit's API 26 helper, under the name the tree uses: asks the framework
// for the current WebView package.
package webkit.internal;

import android.content.pm.PackageInfo;
import android.webkit.WebView;

public final class FolderListBuilder {
    private FolderListBuilder() {
    }

    public static PackageInfo getCurrentPackageInfo() {
        return WebView.getCurrentWebViewPackage();
    }
}
