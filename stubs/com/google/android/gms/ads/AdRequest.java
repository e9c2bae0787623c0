// Stand-in for the Google Mobile Ads SDK (not rebuilt): an ad request carries nothing, since no
// ad is ever loaded.
package com.google.android.gms.ads;

public class AdRequest {
    protected AdRequest() {
    }

    /** The request as the loaders read it: nothing here. */
    public Object getRequestData() {
        return null;
    }

    /**
     * Offers only build, unlike the SDK's builder, which has methods such as addKeyword.
     */
    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
