package app.attrs;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;

/**
 * Resolves theme attributes to their TypedValue.
 */
public abstract class ThemeAttributes {

    /** Returns null when the theme does not set the attribute. */
    public static TypedValue resolve(Context context, int attributeResId) {
        TypedValue typedValue = new TypedValue();
        return context.getTheme().resolveAttribute(attributeResId, typedValue, true) ? typedValue : null;
    }

    public static TypedValue resolveOrThrow(Context context, int attributeResId, String name) {
        TypedValue typedValue = resolve(context, attributeResId);
        if (typedValue == null) {
            throw new IllegalArgumentException(name + " needs the theme attribute " + context.getResources().getResourceName(attributeResId));
        }
        return typedValue;
    }

    public static TypedValue resolveOrThrow(View view, int attributeResId) {
        return resolveOrThrow(view.getContext(), attributeResId, view.getClass().getCanonicalName());
    }
}
