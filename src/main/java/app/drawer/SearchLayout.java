/*
 * Keeps in one static field the activity set by setSearchActivity, which AppDrawer.initViews calls
 * while wiring views.
 */
package app.drawer;

import android.app.Activity;
import android.widget.RelativeLayout;

public abstract class SearchLayout
        extends RelativeLayout {
    private static Activity searchActivity;

    protected SearchLayout() {
        super(null);
    }

    public static void setSearchActivity(Activity context) {
        SearchLayout.searchActivity = context;
    }
}
