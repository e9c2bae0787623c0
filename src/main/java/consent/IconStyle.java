/*
 * Empty, with a private constructor, so no instance can be made outside the class.
 */
package consent;

/**
 * Marker type of a constructor parameter of ConsentRequestParameters, always passed as null.
 */
final class IconStyle {
    private IconStyle() {
    }
}
