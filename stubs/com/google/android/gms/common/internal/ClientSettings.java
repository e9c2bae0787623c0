// Stand-in for Google Play services (not rebuilt): settings of an API client; none here.
package com.google.android.gms.common.internal;

public class ClientSettings {
}
