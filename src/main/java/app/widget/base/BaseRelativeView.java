/*
 * A RelativeLayout base, created only from a Context, whose subclasses must provide refresh().
 */
package app.widget.base;

import android.content.Context;
import android.widget.RelativeLayout;

public abstract class BaseRelativeView extends RelativeLayout
{
	public BaseRelativeView(Context context) {
		super(context);
	}

	public abstract void refresh();
}
