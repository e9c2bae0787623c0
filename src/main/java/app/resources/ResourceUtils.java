package app.resources;

import common.FolderListBuilder;

/** Utilities to access resources. */
public abstract class ResourceUtils {
    /**
     * Returns the package that holds the app's resources, or the app's package name when the
     * lookup fails.
     */
    public static String resolvePackageName(android.content.Context context) {
        String str;
        try {
            // Takes the package that owns FolderListBuilder.probeId. When that id is not found, it
            // falls back to the context's package name.
            str = context.getResources().getResourcePackageName(FolderListBuilder.probeId);
        } catch (android.content.res.Resources.NotFoundException e) {
            str = context.getPackageName();
        }
        return str;
    }

    /**
     * Looks up a string resource by name in the given package.
     *
     * @return the string, or null when it does not exist
     */
    public static final String getStringResource(
        java.lang.String stringIdentifier, android.content.res.Resources resources, java.lang.String packageName) {
        // getIdentifier returns 0 when no such string exists, so getString is skipped and null is
        // returned.
        int identifier = resources.getIdentifier(stringIdentifier, "string", packageName);
        String string = null;
        if (identifier != 0) {
            try {
                string = resources.getString(identifier);
            } catch (android.content.res.Resources.NotFoundException e) {
                // missing string: null is returned
            }

        }
        return string;
    }
}
