/*
 * A LinearLayout row that draws a divider along its bottom edge when requested and a
 * half-transparent chevron near its right edge. Both paths and both paints are fixed in the
 * constructor from the width and height passed in, so onDraw only replays them and the row must be
 * created at its final size.
 */
package app.layout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.widget.LinearLayout;

public class ArrowRowLayout extends LinearLayout {

    Path arrowPath;

    Path dividerPath;
    boolean showDivider;
    Paint arrowPaint;

    Paint linePaint;
    public ArrowRowLayout(Context context, int width, int height, String strokeColor, String arrowColor, boolean showDivider) {
        super(context);
        // All geometry scales with width after integer division: width 1080 gives padding 18, a
        // divider stroke of 3 and an arrow stroke of 8.
        int padding = width/60;
        this.showDivider = showDivider;
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStrokeWidth(padding/6);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(Color.parseColor("#" + strokeColor));
        arrowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        arrowPaint.setStrokeWidth(padding*45/100);
        arrowPaint.setStyle(Paint.Style.STROKE);
        // Prefixing 80 turns the colour into an ARGB string, so the chevron is drawn about half
        // transparent; arrowColor must be six hex digits for parseColor to accept it.
        arrowPaint.setColor(Color.parseColor("#80" + arrowColor));
        dividerPath = new Path();
        if (showDivider) {
            dividerPath.moveTo(padding, height);
            dividerPath.lineTo(width - padding, height);
            dividerPath.close();
        }
        arrowPath = new Path();
        arrowPath.moveTo(width*93/100, height*38/100);
        arrowPath.lineTo(width*95/100, height*50/100);
        arrowPath.lineTo(width*93/100, height*62/100);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);


        canvas.drawPath(dividerPath, linePaint);

        canvas.drawPath(arrowPath, arrowPaint);
    }
}
