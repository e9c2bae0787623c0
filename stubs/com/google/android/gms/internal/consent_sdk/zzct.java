// Stand-in for the internals of the User Messaging Platform (consent) SDK (not rebuilt): whether
// this device is always treated as a test device; here never.
package com.google.android.gms.internal.consent_sdk;

public final class zzct {
    public static boolean zza(boolean value) {
        return false;
    }
}
