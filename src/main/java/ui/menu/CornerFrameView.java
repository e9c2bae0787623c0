/*
 * Draws a decorative frame in a theme colour over a RelativeLayout. The frame is a thin rectangle
 * inset by one unit, thicker L-shaped marks at the four corners, five short dashes at the middle
 * of each side edge, and nine dots at the middle of the top and bottom edges. All geometry comes
 * from the sizes given to the constructor, with unit = sw / 60. On each draw the colour is
 * refreshed from LauncherState.pageConfig when it holds a theme colour; otherwise the
 * constructor's colour stays.
 */
package ui.menu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.widget.RelativeLayout;

import app.launcher.page.LauncherState;

public class CornerFrameView extends RelativeLayout {
    /**
     * Paint, path and corner effect are created once in configure and reset on each draw rather
     * than reallocated.
     */
    Paint paint;
    Path path;
    CornerPathEffect ps;
    /**
     * Geometry in pixels, fixed by configure: unit is sw / 60, stepN is N units, eighth is sw / 8
     * and dotRadius is half a unit. With sw = 1080 and sh = 1920: unit 18, eighth 135, midX 540,
     * midY 960, dotRadius 9.
     */
    float width, height, midX, midY, unit, dotRadius, step2, step4, step5, step6, step7, step8, eighth;
    /**
     * Must be exactly six hex digits without '#'. onDraw prefixes '#', '#CC' and '#33', and
     * Color.parseColor accepts only 6 or 8 digits.
     */
    String colorHex;

    public CornerFrameView(Context context, int sw, int sh,String colorHex) {
        super(context);
        configure(sw, sh,colorHex);
    }

    /**
     * Both sizes zero leaves every field unset, paint and path included, so the view must be built
     * with a non-zero size before it draws. The int sizes arrive widened to float, so the
     * divisions below keep fractions.
     */
    void configure(float sw, float sh,String colorHex) {
        if (sw != 0 || sh != 0) {
            width = sw;
            height = sh;
            midX = sw / 2;
            eighth = sw / 8;
            midY = sh / 2;
            unit = sw / 60;
            step2 = unit * 2;
            step4 = unit * 4;
            step5 = unit * 5;
            step6 = unit * 6;
            step7 = unit * 7;
            step8 = unit * 8;
            dotRadius = unit / 2;
            this.colorHex =colorHex;
            paint = new Paint(1);
            path = new Path();
            // A corner radius of 0 keeps the stroked corners sharp.
            ps = new CornerPathEffect(0);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A theme colour from pageConfig replaces the stored one, so the frame follows theme
        // changes on its next redraw.
        if (LauncherState.pageConfig != null&& LauncherState.pageConfig.getThemeColor()!=null) {
            colorHex=LauncherState.pageConfig.getThemeColor();
        }
        // Outer outline: a thin rectangle, stroke unit / 3, inset one unit from every edge.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(unit / 3);
        paint.setColor(Color.parseColor("#" + colorHex));
        paint.setPathEffect(ps);
        path.reset();
        path.moveTo(unit, unit);
        path.lineTo(unit, height - unit);
        path.lineTo(width - unit, height - unit);
        path.lineTo(width - unit, unit);
        path.close();
        canvas.drawPath(path, paint);

        // Top corner marks, one unit thick: each corner is an L whose arms run from the corner to
        // eighth, 135 px in the example. Each L is drawn twice, forwards and backwards, over the
        // same points.
        paint.setStrokeWidth(unit);
        path.reset();
        path.moveTo(eighth, unit);
        path.lineTo(unit, unit);
        path.lineTo(unit, eighth);
        canvas.drawPath(path, paint);
        path.reset();
        path.moveTo(unit, eighth);
        path.lineTo(unit, unit);
        path.lineTo(width / 8, unit);
        canvas.drawPath(path, paint);
        path.reset();
        path.moveTo(width - eighth, unit);
        path.lineTo(width - unit, unit);
        path.lineTo(width - unit, eighth);
        canvas.drawPath(path, paint);
        path.reset();
        path.moveTo(width - unit, eighth);
        path.lineTo(width - unit, unit);
        path.lineTo(width - eighth, unit);
        canvas.drawPath(path, paint);

        // Bottom corner marks mirror the top ones; their vertical arms also end eighth from the
        // edge, and eighth is measured from the width, not the height.
        paint.setStrokeWidth(unit);
        path.reset();
        path.moveTo(width / 8, height - unit);
        path.lineTo(unit, height - unit);
        path.lineTo(unit, height - eighth);
        canvas.drawPath(path, paint);
        path.reset();
        path.moveTo(unit, height - eighth);
        path.lineTo(unit, height - unit);
        path.lineTo(width / 8, height - unit);
        canvas.drawPath(path, paint);
        path.reset();
        path.moveTo(width - eighth, height - unit);
        path.lineTo(width - unit, height - unit);
        path.lineTo(width - unit, height - eighth);
        canvas.drawPath(path, paint);
        path.reset();
        path.moveTo(width - unit, height - eighth);
        path.lineTo(width - unit, height - unit);
        path.lineTo(width - eighth, height - unit);
        canvas.drawPath(path, paint);

        // Side dashes in the theme colour at alpha CC, with no path effect: five dashes per side,
        // each 2 units long, centred on midY at offsets 0, ±3 and ±6 units. With unit 18 and midY
        // 960 the left dashes span 942–978, 888–924, 996–1032, 1050–1086 and 834–870.
        paint.setStrokeWidth(unit);
        paint.setColor(Color.parseColor("#CC" + colorHex));
        paint.setPathEffect(null);
        path.reset();
        path.moveTo(unit, midY - unit);
        path.lineTo(unit, midY + unit);
        canvas.drawPath(path, paint);

        paint.setStrokeWidth(unit);
        path.reset();
        path.moveTo(unit, midY - step4);
        path.lineTo(unit, midY - step2);
        canvas.drawPath(path, paint);

        paint.setStrokeWidth(unit);
        path.reset();
        path.moveTo(unit, midY + step4);
        path.lineTo(unit, midY + step2);
        canvas.drawPath(path, paint);
        path.reset();
        path.moveTo(unit, midY + step7);
        path.lineTo(unit, midY + step5);
        canvas.drawPath(path, paint);
        path.reset();
        path.moveTo(unit, midY - step7);
        path.lineTo(unit, midY - step5);
        canvas.drawPath(path, paint);

        // Right edge: the same five dashes at x = width - unit.
        path.reset();
        path.moveTo(width - unit, midY - unit);
        path.lineTo(width - unit, midY + unit);
        canvas.drawPath(path, paint);

        path.reset();
        path.moveTo(width - unit, midY - step4);
        path.lineTo(width - unit, midY - step2);
        canvas.drawPath(path, paint);

        path.reset();
        path.moveTo(width - unit, midY + step4);
        path.lineTo(width - unit, midY + step2);
        canvas.drawPath(path, paint);
        path.reset();
        path.moveTo(width - unit, midY + step7);
        path.lineTo(width - unit, midY + step5);
        canvas.drawPath(path, paint);
        path.reset();
        path.moveTo(width - unit, midY - step7);
        path.lineTo(width - unit, midY - step5);
        canvas.drawPath(path, paint);

        // Dots: nine centres on the top line and nine on the bottom, at midX and ±2, ±4, ±6, ±8
        // units, 396 to 684 px in the example. Each dot is drawn three times, starting with an
        // outline ring in the full theme colour, stroke unit / 3.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(unit / 3);
        paint.setColor(Color.parseColor("#" + colorHex));
        paint.setPathEffect(null);
        canvas.drawCircle(midX, unit, dotRadius, paint);
        canvas.drawCircle(midX - step2, unit, dotRadius, paint);
        canvas.drawCircle(midX - step4, unit, dotRadius, paint);
        canvas.drawCircle(midX + step2, unit, dotRadius, paint);
        canvas.drawCircle(midX + step4, unit, dotRadius, paint);
        canvas.drawCircle(midX - step6, unit, dotRadius, paint);
        canvas.drawCircle(midX + step6, unit, dotRadius, paint);
        canvas.drawCircle(midX - step8, unit, dotRadius, paint);
        canvas.drawCircle(midX + step8, unit, dotRadius, paint);

        canvas.drawCircle(midX, height - unit, dotRadius, paint);
        canvas.drawCircle(midX - step2, height - unit, dotRadius, paint);
        canvas.drawCircle(midX - step4, height - unit, dotRadius, paint);
        canvas.drawCircle(midX + step2, height - unit, dotRadius, paint);
        canvas.drawCircle(midX + step4, height - unit, dotRadius, paint);
        canvas.drawCircle(midX - step6, height - unit, dotRadius, paint);
        canvas.drawCircle(midX + step6, height - unit, dotRadius, paint);
        canvas.drawCircle(midX - step8, height - unit, dotRadius, paint);
        canvas.drawCircle(midX + step8, height - unit, dotRadius, paint);

        // The second pass fills each dot black, covering the ring's inner half so only its outer
        // half stays visible.
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.BLACK);
        canvas.drawCircle(midX, unit, dotRadius, paint);
        canvas.drawCircle(midX - step2, unit, dotRadius, paint);
        canvas.drawCircle(midX - step4, unit, dotRadius, paint);
        canvas.drawCircle(midX + step2, unit, dotRadius, paint);
        canvas.drawCircle(midX + step4, unit, dotRadius, paint);
        canvas.drawCircle(midX - step6, unit, dotRadius, paint);
        canvas.drawCircle(midX + step6, unit, dotRadius, paint);
        canvas.drawCircle(midX - step8, unit, dotRadius, paint);
        canvas.drawCircle(midX + step8, unit, dotRadius, paint);
        canvas.drawCircle(midX, height - unit, dotRadius, paint);
        canvas.drawCircle(midX - step2, height - unit, dotRadius, paint);
        canvas.drawCircle(midX - step4, height - unit, dotRadius, paint);
        canvas.drawCircle(midX + step2, height - unit, dotRadius, paint);
        canvas.drawCircle(midX + step4, height - unit, dotRadius, paint);
        canvas.drawCircle(midX - step6, height - unit, dotRadius, paint);
        canvas.drawCircle(midX + step6, height - unit, dotRadius, paint);
        canvas.drawCircle(midX - step8, height - unit, dotRadius, paint);
        canvas.drawCircle(midX + step8, height - unit, dotRadius, paint);

        // The third pass lays the theme colour at alpha 0x33 over the black fill, giving a dark
        // tinted centre; drawn before the black, it would be hidden.
        paint.setColor(Color.parseColor("#33" + colorHex));
        canvas.drawCircle(midX, unit, dotRadius, paint);
        canvas.drawCircle(midX - step2, unit, dotRadius, paint);
        canvas.drawCircle(midX - step4, unit, dotRadius, paint);
        canvas.drawCircle(midX + step2, unit, dotRadius, paint);
        canvas.drawCircle(midX + step4, unit, dotRadius, paint);
        canvas.drawCircle(midX - step6, unit, dotRadius, paint);
        canvas.drawCircle(midX + step6, unit, dotRadius, paint);
        canvas.drawCircle(midX - step8, unit, dotRadius, paint);
        canvas.drawCircle(midX + step8, unit, dotRadius, paint);
        canvas.drawCircle(midX, height - unit, dotRadius, paint);
        canvas.drawCircle(midX - step2, height - unit, dotRadius, paint);
        canvas.drawCircle(midX - step4, height - unit, dotRadius, paint);
        canvas.drawCircle(midX + step2, height - unit, dotRadius, paint);
        canvas.drawCircle(midX + step4, height - unit, dotRadius, paint);
        canvas.drawCircle(midX - step6, height - unit, dotRadius, paint);
        canvas.drawCircle(midX + step6, height - unit, dotRadius, paint);
        canvas.drawCircle(midX - step8, height - unit, dotRadius, paint);
        canvas.drawCircle(midX + step8, height - unit, dotRadius, paint);

    }
}
