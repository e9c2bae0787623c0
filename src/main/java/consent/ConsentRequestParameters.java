/*
 * Holds three request options, an under-age tag, a publisher id and debug settings, copied from a
 * builder when build() runs. The outer constructor reads each builder field through that builder's
 * static readers.
 */
package consent;

public class ConsentRequestParameters {
    private final boolean tagForUnderAge;
    private final String publisherId;
    private final ConsentDebugSettings debugSettings;

    /**
     * All three values are read once here, so the built object keeps them even if the same builder
     * is used again.
     */
    ConsentRequestParameters(ConsentRequestParametersBuilder consentRequestParametersBuilder, IconStyle iconStyle) {
        this.tagForUnderAge = ConsentRequestParametersBuilder.readTagForUnderAge(consentRequestParametersBuilder);
        this.publisherId = ConsentRequestParametersBuilder.readPublisherId(consentRequestParametersBuilder);
        this.debugSettings = ConsentRequestParametersBuilder.readDebugSettings(consentRequestParametersBuilder);
    }

    public ConsentDebugSettings getDebugSettings() {
        return debugSettings;
    }

    public boolean isTagForUnderAge() {
        return tagForUnderAge;
    }

    public final String getPublisherId() {
        return publisherId;
    }

    public static final class ConsentRequestParametersBuilder {
        private boolean tagForUnderAge;
        private String publisherId;
        private ConsentDebugSettings debugSettings;

        /**
         * Each static reader returns one builder field; they are called only from the outer
         * constructor.
         */
        static ConsentDebugSettings readDebugSettings(ConsentRequestParametersBuilder consentRequestParametersBuilder) {
            return consentRequestParametersBuilder.debugSettings;
        }

        static String readPublisherId(ConsentRequestParametersBuilder consentRequestParametersBuilder) {
            return consentRequestParametersBuilder.publisherId;
        }

        static boolean readTagForUnderAge(ConsentRequestParametersBuilder consentRequestParametersBuilder) {
            return consentRequestParametersBuilder.tagForUnderAge;
        }

        /**
         * Each call creates a new object from the builder's current fields and passes null as the
         * style argument.
         */
        public ConsentRequestParameters build() {
            return new ConsentRequestParameters(this, null);
        }
    }

}
