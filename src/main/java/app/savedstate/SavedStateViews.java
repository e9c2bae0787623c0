/*
 * Stores a SavedStateOwner on a view as a tag, under the key from ViewTagIds.
 */
package app.savedstate;

import android.view.View;

public abstract class SavedStateViews {
    public static final void setViewTreeOwner(View setViewTreeOwner, SavedStateOwner owner) {
        setViewTreeOwner.setTag(ViewTagIds.viewTagKey, owner);
    }
}
