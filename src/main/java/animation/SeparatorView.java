package animation;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

/**
 * The frame drawn around the transition preview: a rounded outline of the view's bounds in the
 * given colour (six hex digits without '#'). size is the frame's width; the line and the corners
 * scale with it.
 */
public class SeparatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private final float radius;

    public SeparatorView(Context context, String color, int size) {
        super(context);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#" + color));
        paint.setStrokeWidth(Math.max(1, size / 60));
        radius = size / 12f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = paint.getStrokeWidth() / 2;
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawRoundRect(bounds, radius, radius, paint);
    }
}
