// Stand-in for Google Play services' resource holder (not rebuilt): probeId is the id of one of
// its strings, used only to find the package that holds the app's resources. No Play services
// resources are linked, so it names none (0) and the lookup falls back to the app's package name.
package common;

public final class FolderListBuilder {
    public static int probeId = 0;

    private FolderListBuilder() {
    }
}
