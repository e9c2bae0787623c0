/*
 * Draws a rounded window frame behind its children: a translucent body, a solid title bar and a
 * solid outline, all in one hex colour. onDraw recomputes the frame from the view's current size
 * on every draw, so the frame follows whatever size the parent gives the view.
 */
package window;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.widget.RelativeLayout;

/**
 * The frame of the window icon design: a rounded window with a title bar, drawn behind the icon
 * (or, for a folder, behind the folder's small icons). The colour is hex without '#'.
 */
public class WallpaperLayer extends RelativeLayout {

    /**
     * The paint and the rect are reused on every draw so that onDraw allocates nothing.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF frame = new RectF();
    private final int cornerRadius;
    private final boolean folder;
    private final String color;
    private final int strokeWidth;
    private final int shadowOffset;

    public WallpaperLayer(Context context, int width, int height, int cornerRadius, boolean folder,
                          String color, int strokeWidth, int shadowOffset) {
        super(context);
        this.cornerRadius = cornerRadius;
        this.folder = folder;
        this.color = color;
        this.strokeWidth = strokeWidth;
        this.shadowOffset = shadowOffset;
        // A ViewGroup skips onDraw by default; clearing this flag is what makes the frame appear
        // at all.
        setWillNotDraw(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        if (width == 0 || height == 0) {
            return;
        }
        // The frame is inset by the stroke (at least 1) plus any positive shadow offset, so the
        // outline stays inside the view: a stroke of 2 and a shadow of 3 give an inset of 5.
        int inset = Math.max(1, strokeWidth) + Math.max(0, shadowOffset);
        frame.set(inset, inset, width - inset, height - inset);
        paint.setStyle(Paint.Style.FILL);
        // The alpha prefix is 0x66 (about 40 percent) for a folder and 0x33 (about 20 percent)
        // otherwise, so color must be exactly six hex digits to form a valid #AARRGGBB string.
        paint.setColor(Color.parseColor(folder ? "#66" + color : "#33" + color));
        canvas.drawRoundRect(frame, cornerRadius, cornerRadius, paint);
        // Title bar: the top sixth of the window.
        paint.setColor(Color.parseColor("#" + color));
        // The bar starts half a corner radius below the top, clear of the rounded corners.
        canvas.drawRect(frame.left, frame.top + cornerRadius / 2f, frame.right,
                frame.top + frame.height() / 6f, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(Math.max(1, strokeWidth));
        // The outline is drawn last so that it sits over both the body and the bar.
        canvas.drawRoundRect(frame, cornerRadius, cornerRadius, paint);
    }
}
