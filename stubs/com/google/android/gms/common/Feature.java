// Stand-in for Google Play services (play-services-basement, not rebuilt): a named feature an API
// call needs from the Play services on the device.
package com.google.android.gms.common;

public final class Feature {
    private final String name;

    public Feature(String name) {
        this.name = name;
    }
}
