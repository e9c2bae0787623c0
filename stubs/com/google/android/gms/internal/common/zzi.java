// Stand-in for Google Play services' internals (not rebuilt): a plain Handler on a looper.
package com.google.android.gms.internal.common;

import android.os.Handler;
import android.os.Looper;

public class zzi extends Handler {
    public zzi(Looper looper) {
        super(looper);
    }
}
