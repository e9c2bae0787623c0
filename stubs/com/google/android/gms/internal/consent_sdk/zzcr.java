// Stand-in for the internals of the User Messaging Platform (consent) SDK (not rebuilt): a check
// made before a form is loaded; here it checks nothing.
package com.google.android.gms.internal.consent_sdk;

public final class zzcr {
    public static void zza() {
    }
}
