package views;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Finds the views the app builds in code, by their text, for the tests of the apps area.
 */
public final class ViewLookup {

    private ViewLookup() {
    }

    /** The first shown TextView under root whose text is text, or null. */
    public static TextView text(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = text(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first shown view of the given type under root, or null. */
    public static <T extends View> T first(View root, Class<T> type) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = first(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks each key of a keypad whose keys hold their label in a TextView. */
    public static void typeKeys(View root, String keys) {
        for (char key : keys.toCharArray()) {
            ((View) text(root, String.valueOf(key)).getParent()).performClick();
        }
    }
}
