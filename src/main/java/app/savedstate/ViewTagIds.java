/*
 * Holds the tag id under which SavedStateViews stores an owner.
 */
package app.savedstate;

import androidx.savedstate.R;

public abstract class ViewTagIds {
    public static int viewTagKey = R.id.view_tree_saved_state_registry_owner;
}
