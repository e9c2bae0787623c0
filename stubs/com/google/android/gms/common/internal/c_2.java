// Stand-in for Google Play services' client of a Play services API (not rebuilt). Play services
// are not on this device, so the client never connects and has no service.
package com.google.android.gms.common.internal;

import android.os.DeadObjectException;
import android.os.IInterface;

import com.google.android.gms.common.api.Api;

public abstract class c_2 implements Api.Client {
    public final IInterface getService() throws DeadObjectException {
        throw new DeadObjectException("Google Play services are not available");
    }
}
