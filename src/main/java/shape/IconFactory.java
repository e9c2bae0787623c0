/*
 * Creates the icon backdrop as a RelativeLayout with a GradientDrawable background, so callers can
 * place the icon inside it.
 */
package shape;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.RelativeLayout;

/**
 * Builds the shape that stands behind an app icon in the normal icon design.
 */
public class IconFactory {

    /**
     * Returns a layout whose background is the icon shape: shape number 0 is a rounded square,
     * 1 a circle, 2 a square; other numbers fall back to the rounded square. Colours are hex
     * without '#'.
     */
    public static RelativeLayout createIcon(Context context, int shapeNumber, int width, int height,
                                            int strokeWidth, String fillColor, String strokeColor) {
        RelativeLayout iconShape = new RelativeLayout(context);
        GradientDrawable background = new GradientDrawable();
        if (shapeNumber == 1) {
            background.setShape(GradientDrawable.OVAL);
        } else {
            background.setShape(GradientDrawable.RECTANGLE);
            // The rounded square's corner radius is a quarter of the shorter side: 100 by 80 gives
            // a radius of 20.
            background.setCornerRadius(shapeNumber == 2 ? 0 : Math.min(width, height) / 4f);
        }
        // The "#33" prefix is the alpha byte, so the fill is a faint tint of fillColor; fillColor
        // must be six hex digits for the string to parse.
        background.setColor(Color.parseColor("#33" + fillColor));
        // The border is a quarter of strokeWidth, at least 1 px: 10 gives 2, and 3 gives 0, which
        // is raised to 1.
        background.setStroke(Math.max(1, strokeWidth / 4), Color.parseColor("#" + strokeColor));
        iconShape.setBackground(background);
        return iconShape;
    }
}
