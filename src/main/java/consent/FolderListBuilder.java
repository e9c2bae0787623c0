/*
 * Has no members and a private constructor, so it cannot be instantiated.
 */
package consent;

/**
 * Marker type of a constructor parameter of ConsentDebugSettings, always passed as null.
 */
final class FolderListBuilder {
    private FolderListBuilder() {
    }
}
