/*
 * Shared base of the drawn wallpapers: each subclass draws itself in onDraw and lists its
 * palettes, and may override the two defaults below.
 */
package app.wallpaper2;

import android.content.Context;
import android.widget.RelativeLayout;

import java.util.List;

/**
 * Base of the drawn wallpapers: a RelativeLayout whose only content is what the subclass draws in
 * onDraw from the width and height given to its constructor.
 */
public abstract class BaseWallpaper extends RelativeLayout {

    public BaseWallpaper(Context context) {
        super(context);
        // A ViewGroup skips onDraw unless told otherwise.
        setWillNotDraw(false);
    }

    /**
     * The palettes the subclass can be drawn in; a palette index outside the list falls back to
     * the first entry.
     */
    public abstract List<String[]> getPossibleColorList();

    /**
     * Always true here unless a subclass overrides it.
     */
    public boolean isReady() {
        return true;
    }

    /**
     * True when palette index -1 with a colour hex makes the subclass draw in that colour.
     */
    public boolean supportsCustomColor() {
        return false;
    }
}
