/*
 * Draws the drop highlight as a translucent rounded fill under a solid rounded outline, both sized
 * from the view width.
 */
package icon;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * The drop highlight of a home-screen cell: a rounded frame in the theme colour (hex without '#')
 * that the drag listener shows while a tile is dragged over the cell.
 */
@SuppressLint("ViewConstructor")
public class IconView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public IconView(Context context, String colorHex) {
        super(context);
        paint.setColor(Color.parseColor("#" + colorHex));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A cell 120 px wide gives a 5 px stroke and a 20 px corner radius; insetting by the
        // stroke keeps the outline inside the view.
        float stroke = getWidth() / 30f + 1;
        float radius = getWidth() / 6f;
        paint.setStyle(Paint.Style.FILL);
        // Setting alpha after the colour overrides the colour's own alpha: 60 of 255 for the fill,
        // then full for the outline.
        paint.setAlpha(60);
        canvas.drawRoundRect(stroke, stroke, getWidth() - stroke, getHeight() - stroke, radius, radius, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setAlpha(255);
        canvas.drawRoundRect(stroke, stroke, getWidth() - stroke, getHeight() - stroke, radius, radius, paint);
    }
}
