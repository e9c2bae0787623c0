/*
 * Returns the string resource named google_app_id from the given package, or from the package
 * ResourceUtils resolves when packageName is null or empty; the result is null when no such string
 * exists.
 */
package app.resources;

import android.text.TextUtils;

import com.google.android.gms.common.internal.k_2;

public abstract class GoogleAppIdHelper {
    public static java.lang.String getGoogleAppId(android.content.Context context, java.lang.String providerAuthority, java.lang.String packageName) {
        k_2.h(context);
        String stringIdentifier = "google_app_id";
        android.content.res.Resources resources = context.getResources();
        String packageName2 = TextUtils.isEmpty(packageName) ? ResourceUtils.resolvePackageName(context) : packageName;
        return ResourceUtils.getStringResource(stringIdentifier, resources, packageName2);
    }
}
