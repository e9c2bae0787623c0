/*
 * Wraps a zzee instance and exposes its methods under descriptive names. Each public instance
 * method forwards its arguments straight to the held delegate and returns its result unchanged,
 * with no checks or caching. Instances come either from the constructor with an existing delegate
 * or from createInstance, which gets one from zzee itself.
 */
package analytics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.internal.measurement.zzee;

import java.util.List;
import java.util.Map;

public class AnalyticsWrapper {
    private final zzee delegate;

    public AnalyticsWrapper(zzee delegate) {
        this.delegate = delegate;
    }

    /**
     * The wrapper returned is the one zzee.zzd() hands back for the zzg instance, not one built by
     * the constructor here.
     */
    public static AnalyticsWrapper createInstance(Context context, String appId, String name, String packageName, Bundle bundle) {
        zzee instance = zzee.zzg(context, appId, name, packageName, bundle);
        AnalyticsWrapper wrapper = instance.zzd();
        return wrapper;
    }

    public void setUserId(String id) {
        delegate.zzu(id);
    }

    public void logEvent(String category, String event, Bundle params) {
        delegate.zzv(category, event, params);
    }

    public void setCollectionEnabled(String enabled) {
        delegate.zzw(enabled);
    }

    public long getCurrentTime() {
        return delegate.zzb();
    }

    public String getAppInstanceId() {
        return delegate.zzj();
    }

    public String getAppName() {
        return delegate.zzl();
    }

    public List getConditionalUserProperties(String origin, String condition) {
        return delegate.zzp(origin, condition);
    }

    public String getGmpAppId() {
        return delegate.zzm();
    }

    public String getScreenClass() {
        return delegate.zzn();
    }

    public String getScreenName() {
        return delegate.zzo();
    }

    public int getMaxUserProperties(String script) {
        return delegate.zza(script);
    }

    public Map getUserProperties(String script, String key, boolean shouldColor) {
        return delegate.zzq(script, key, shouldColor);
    }

    public void clearConditionalUserProperty(String script, String key, Bundle clear) {
        delegate.zzy(script, key, clear);
    }

    /**
     * Uses the same zzc call as getEventParameters; only the boolean differs, false here, and the
     * returned bundle is dropped.
     */
    public void setDefaultEventParameters(Bundle bundle) {
        delegate.zzc(bundle, false);
    }

    /**
     * Same zzc call as setDefaultEventParameters but with true, and the delegate's bundle is
     * returned to the caller.
     */
    public Bundle getEventParameters(Bundle bundle) {
        Bundle bundle2 = delegate.zzc(bundle, true);
        return bundle2;
    }

    public void setConditionalUserProperty(Bundle conditional) {
        delegate.zzD(conditional);
    }

    public void setConsentDefaults(Bundle bundle1) {
        delegate.zzE(bundle1);
    }

    public void setCurrentScreen(Activity activity, String name, String data) {
        delegate.zzG(activity, name, data);
    }

    /**
     * This wrapper always passes true as the fourth argument to zzN, so callers cannot pass false
     * through it.
     */
    public void setUserProperty(String script, String key, Object value) {
        delegate.zzN(script, key, value, true);
    }

}
