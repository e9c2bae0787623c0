/*
 * Recursive depth-first searches over a view tree, visiting a parent before its children and
 * children in index order. text and first skip any subtree whose root is not VISIBLE, so a GONE or
 * INVISIBLE parent hides even its matching children. all, find and tagged look at every view
 * regardless of visibility.
 */
package views;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds the views the app builds in code, by their text, type or tag, for the tests.
 */
public final class ViewLookup {

    private ViewLookup() {
    }

    /** The first shown TextView under root whose text is text, or null. */
    public static TextView text(View root, String text) {
        // INVISIBLE and GONE both end the search of this branch.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        // contentEquals compares characters only, so a styled text still matches its plain string;
        // text must not be null.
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
        // A match stops the descent, so a match nested inside another match is never returned.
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

    /** Every view of the given type under root, shown or not, whose text is text (null: any), in drawing order. */
    public static <T extends View> List<T> all(View root, Class<T> type, String text) {
        List<T> found = new ArrayList<>();
        // A non-null text works only with a TextView type, since the root is cast to TextView
        // before the comparison.
        if (type.isInstance(root) && (text == null || text.contentEquals(((TextView) root).getText()))) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Each child's matches come after the parent's, so index 0 is the outermost,
                // earliest match.
                found.addAll(all(group.getChildAt(i), type, text));
            }
        }
        return found;
    }

    /** The first view of the given type under root, shown or not, whose text is text (null: any), or null. */
    public static <T extends View> T find(View root, Class<T> type, String text) {
        // Walks the whole tree even though only the first match is used.
        List<T> found = all(root, type, text);
        return found.isEmpty() ? null : found.get(0);
    }

    /** The first view under root, shown or not, whose tag key is set (value null) or equals value, or null. */
    public static View tagged(View root, int key, Object value) {
        Object tag = root.getTag(key);
        // With a null value, any non-null tag under key matches; otherwise equals decides, so a
        // stored null tag never matches.
        if (value == null ? tag != null : value.equals(tag)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = tagged(group.getChildAt(i), key, value);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks each key of a keypad whose keys hold their label in a TextView. */
    public static void typeKeys(View root, String keys) {
        // For each character, finds the visible TextView showing it and clicks its parent. For
        // "12" this clicks key 1 and then key 2; a key that is not shown throws
        // NullPointerException.
        for (char key : keys.toCharArray()) {
            ((View) text(root, String.valueOf(key)).getParent()).performClick();
        }
    }
}
