// Stand-in for Google Play services' task internals (not rebuilt): a plain Handler on a looper.
package com.google.android.gms.internal.tasks;

import android.os.Handler;
import android.os.Looper;

public class zza extends Handler {
    public zza(Looper looper) {
        super(looper);
    }
}
