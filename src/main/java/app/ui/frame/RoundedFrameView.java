/*
 * Draws a frame that is open at the bottom: a coloured stroke runs up the left side, across the
 * top and down the right side, and a light grey fill of a slightly narrower path sits inside it.
 * Both paths share one corner effect that rounds their bends. Every inset and the stroke width are
 * scaled from the view's width in sixtieths.
 */
package app.ui.frame;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.widget.RelativeLayout;

public class RoundedFrameView extends RelativeLayout {

    CornerPathEffect cornerEffect;
    /**
     * Hex colour digits without the leading '#', which onDraw adds before parsing; a string
     * Color.parseColor cannot read makes it throw IllegalArgumentException.
     */
    String color;
    Path framePath;
    Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Paint fillPaint;

    public RoundedFrameView(Context context, String color, int cornerSize) {
        super(context);
        this.color = color;
        this.fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.framePath = new Path();
        // Integer division happens before the cast, so a cornerSize of 25 gives a radius of 2 and
        // a cornerSize of 9 gives 0.
        this.cornerEffect = new CornerPathEffect((float) (cornerSize / 10));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int inset;
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // Integer sixtieth of the width: a width of 600 gives 10, so the stroke is 30 px at inset
        // 20 and the inner path sits at inset 30.
        int unit = width / 60;
        // Nothing is drawn until layout has given the view a non-zero width and height.
        if (!(width == 0 || height == 0)) {
            this.fillPaint.setStyle(Paint.Style.STROKE);
            this.fillPaint.setColor(Color.parseColor("#" + this.color));
            this.framePath.reset();
            this.fillPaint.setPathEffect(this.cornerEffect);
            this.fillPaint.setStrokeWidth((float) (unit * 3));
            inset = unit * 2;
            this.framePath.moveTo((float) inset, (float) height);
            this.framePath.lineTo((float) inset, (float) inset);
            this.framePath.lineTo((float) (width - inset), (float) inset);
            this.framePath.lineTo((float) (width - inset), (float) height);
            canvas.drawPath(this.framePath, this.fillPaint);
            this.framePath.reset();
            // Inner outline, inset further and filled
            inset = (unit * 6) / 2;
            this.framePath.moveTo((float) inset, (float) height);
            this.framePath.lineTo((float) inset, (float) inset);
            this.framePath.lineTo((float) (width - inset), (float) inset);
            this.framePath.lineTo((float) (width - inset), (float) height);
            this.fillPaint.setStyle(Paint.Style.FILL);
            this.fillPaint.setColor(Color.LTGRAY);
            canvas.drawPath(this.framePath, this.fillPaint);
            this.fillPaint.setStrokeCap(Paint.Cap.ROUND);
        }
    }
}
