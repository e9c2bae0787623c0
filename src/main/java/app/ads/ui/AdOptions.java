package app.ads.ui;

import com.google.android.gms.ads.VideoOptions;

/**
 * Immutable set of ad options, constructed with {@link AdOptionsBuilder}.
 */
public final class AdOptions {
    private final boolean returnUrlsForImages;
    private final int imageOrientation;
    private final int mediaAspectRatio;
    private final boolean startMuted;
    private final int adChoicesPlacement;
    private final VideoOptions videoOptions;
    private final boolean requestMultipleImages;


    /**
     * The iconStyle argument is never read, and build() passes null for it.
     */
    AdOptions(AdOptionsBuilder builder, IconStyle iconStyle) {
        this.returnUrlsForImages = AdOptionsBuilder.isReturnUrlsForImages(builder);
        this.imageOrientation = AdOptionsBuilder.getImageOrientation(builder);
        this.mediaAspectRatio = AdOptionsBuilder.getMediaAspectRatio(builder);
        this.startMuted = AdOptionsBuilder.isStartMuted(builder);
        this.adChoicesPlacement = AdOptionsBuilder.getAdChoicesPlacement(builder);
        // This keeps the same VideoOptions reference the builder holds. It is null when
        // setVideoOptions was never called.
        this.videoOptions = AdOptionsBuilder.getVideoOptions(builder);
        this.requestMultipleImages = AdOptionsBuilder.isRequestMultipleImages(builder);
    }

    public int getAdChoicesPlacement() {
        return adChoicesPlacement;
    }

    public int getImageOrientation() {
        return imageOrientation;
    }

    public int getMediaAspectRatio() {
        return mediaAspectRatio;
    }

    public VideoOptions getVideoOptions() {
        return videoOptions;
    }

    public boolean isStartMuted() {
        return startMuted;
    }

    public boolean isReturnUrlsForImages() {
        return returnUrlsForImages;
    }

    public final boolean isRequestMultipleImages() {
        return requestMultipleImages;
    }

    /**
     * Builder for {@link AdOptions} objects.
     */
    public static final class AdOptionsBuilder {
        /**
         * Values left unset keep these defaults: orientation -1, aspect ratio 0, AdChoices
         * placement 1, and all flags false.
         */
        private VideoOptions videoOptions;
        private boolean returnUrlsForImages = false;
        private int imageOrientation = -1;
        private int mediaAspectRatio = 0;
        private boolean startMuted = false;
        private int adChoicesPlacement = 1;
        private boolean requestMultipleImages = false;


        public AdOptionsBuilder() {

        }

        /**
         * These static readers let the AdOptions constructor copy each builder field in one place.
         */
        static int getAdChoicesPlacement(AdOptionsBuilder builder) {
            return builder.adChoicesPlacement;
        }

        static int getImageOrientation(AdOptionsBuilder builder) {
            return builder.imageOrientation;
        }

        static int getMediaAspectRatio(AdOptionsBuilder builder) {
            return builder.mediaAspectRatio;
        }

        static VideoOptions getVideoOptions(AdOptionsBuilder builder) {
            return builder.videoOptions;
        }

        static boolean isStartMuted(AdOptionsBuilder builder) {
            return builder.startMuted;
        }

        static boolean isReturnUrlsForImages(AdOptionsBuilder builder) {
            return builder.returnUrlsForImages;
        }

        static boolean isRequestMultipleImages(AdOptionsBuilder builder) {
            return builder.requestMultipleImages;
        }

        /**
         * Build full {@link AdOptions} object with given attributes.
         *
         * @return an instance of {@link AdOptions}
         */
        public AdOptions build() {
            // Each call makes a new AdOptions from the current builder values. Setter calls made
            // afterwards do not change instances already built.
            return new AdOptions(this, null);
        }

        /**
         * Sets the desired ad choices placement.
         *
         * @param placement the desired ad choices placement
         */
        public AdOptionsBuilder setAdChoicesPlacement(int placement) {
            // Any int is accepted here. None of the int setters check the range.
            adChoicesPlacement = placement;
            return this;
        }

        /**
         * Sets the desired image orientation.
         *
         * @param imageOrientation the desired image orientation
         */
        public AdOptionsBuilder setImageOrientation(int imageOrientation) {
            this.imageOrientation = imageOrientation;
            return this;
        }

        /**
         * Sets the desired media aspect ratio.
         *
         * @param mediaAspectRatio the desired media aspect ratio
         */
        public AdOptionsBuilder setMediaAspectRatio(int mediaAspectRatio) {
            this.mediaAspectRatio = mediaAspectRatio;
            return this;
        }

        /**
         * Sets whether multiple image assets are requested. Default value is `false`.
         */
        public AdOptionsBuilder setRequestMultipleImages(boolean requestMultipleImages) {
            this.requestMultipleImages = requestMultipleImages;
            return this;
        }

        /**
         * Sets whether the audio is started muted.
         * <p>
         * Default is {@code false}.
         */
        public AdOptionsBuilder setStartMuted(boolean shouldStartMuted) {
            startMuted = shouldStartMuted;
            return this;
        }

        /**
         * Sets whether URLs are returned for images.
         *
         * <p>Default is {@code false}.
         */
        public AdOptionsBuilder setReturnUrlsForImages(boolean returnUrlsForImages) {
            // This is stored as given and copied into each AdOptions built afterwards.
            this.returnUrlsForImages = returnUrlsForImages;
            return this;
        }

        /**
         * Specifies a set of video-specific options.
         */
        public AdOptionsBuilder setVideoOptions(VideoOptions videoOptions) {
            this.videoOptions = videoOptions;
            return this;
        }
    }
}
