/*
 * Draws a scene on black: a coloured top band, a white block in the lower left, and several filled
 * circles, many of them partly off the canvas, each ringed by a thick outline and in two cases a
 * thin dashed ring. One Paint, one Path and one RectF are reused throughout. The centerX, centerY
 * and radius fields are overwritten before each shape, so the constructor's values for them do not
 * carry into the drawing. Each ring that is drawn right after a fill reuses the centre that fill
 * set. Palette entry 5 colours every outline.
 */
package app.wallpaper2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.LinkedList;
import java.util.List;

public class WheelIconView extends BaseWallpaper {

    int width, height;
    int centerX, centerY, radius, unit;
    private final String[] palette;
    Paint outlinePaint;
    Paint paint;
    RectF bounds;
    long lastDrawTime;
    Path path = new Path();
    DashPathEffect dashEffect;
    public WheelIconView(Context context, int width, int height, int index) {
        super(context);
        List<String[]> colors = getPossibleColorList();
        if (colors != null && index >= 0 && index < colors.size()) {
            palette = colors.get(index);
        } else {
            palette = colors.get(0);
        }
        this.width = width;
        this.height = height;
        // Height-based, so height 2000 gives 50. Here it only feeds the radius below and the first
        // circle's radius in onDraw.
        unit = height / 40;

        centerX = width / 2;
        centerY = height / 2;
        // For height 2000 this gives 1000 - 100 = 900.
        radius = centerY - unit * 2;

        bounds = new RectF(0, 0, width, height);
        outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Strokes 2 px, then skips 15 px, starting at phase 0. It is applied only to the thin
        // rings and cleared before the next fill.
        dashEffect = new DashPathEffect(new float[] {2, 15}, 0);
    }

    @Override
    public boolean supportsCustomColor() {
        return true;
    }

    @Override
    public List<String[]> getPossibleColorList() {
        List<String[]> colors = new LinkedList<>();
        // Entry 0 colours the top band, 1 the top-left circle, 2 to 4 the three wheels, and 5
        // every outline.
        colors.add(new String[]{"#FFD819", "#828282", "#F85252", "#50D68F", "#23D9E6", "#000000"});
        colors.add(new String[]{"#FF420E", "#828282", "#F98866", "#89DA59", "#80BD9E", "#000000"});
        colors.add(new String[]{"#336B87", "#828282", "#90AFC5", "#89DA59", "#763626", "#000000"});
        colors.add(new String[]{"#BA5536", "#828282", "#A43820", "#693D3D", "#46211A", "#000000"});
        colors.add(new String[]{"#8D230F", "#828282", "#C99E10", "#1E434C", "#9B4F0F", "#000000"});
        return colors;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Records wall-clock milliseconds at the start of each draw.
        lastDrawTime = System.currentTimeMillis();
        canvas.drawColor(Color.BLACK);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setColor(Color.parseColor(palette[0]));

        path.reset();
        path.moveTo(0, 0);
        path.lineTo(width, 0);
        // The band covers the top 57% of the height; with height 2000 it ends at y=1140.
        path.lineTo(width, height * 57 / 100);
        path.lineTo(0, height * 57 / 100);
        path.close();
        canvas.drawPath(path, paint);

        paint.setColor(Color.parseColor(palette[1]));
        centerX = width / 15;
        centerY = height / 15;
        // With height 2000 this is 250 + 25 = 275, around (width/15, height/15), so much of the
        // circle lies past the top-left corner.
        radius = height / 8 + unit / 2;
        bounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        // A 360-degree sweep with FILL_AND_STROKE paints a full disc, so useCenter=false makes no
        // visible difference here.
        canvas.drawArc(bounds, 0, 360, false, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor(palette[5]));
        paint.setStrokeWidth(height / 16);
        radius = height / 6;
        // This centre differs slightly from the fill's, so the ring is offset from the disc rather
        // than concentric with it.
        centerX = width / 25;
        centerY = height / 20;
        bounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        canvas.drawArc(bounds, 0, 360, false, paint);

        // For height 2000 the fill radius is 333 - 80 = 253. The ring drawn after the path code
        // uses radius 333 at the same centre.
        radius = height / 6 - height / 25;
        centerX = width * 85 / 100;
        centerY = height * 52 / 100;
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setColor(Color.parseColor(palette[2]));
        bounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        canvas.drawArc(bounds, 0, 360, false, paint);

        // this outline is built but never drawn
        path.reset();
        path.moveTo(width , height * 41 / 100);
        path.lineTo(width * 65 / 100, height * 41 / 100);
        path.lineTo(width * 62 / 100, height * 45 / 100);
        path.lineTo(width * 62 / 100, height * 60 / 100);
        path.lineTo(width, height * 60 / 100);
        path.close();

        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor(palette[5]));
        paint.setStrokeWidth(height / 16);
        radius = height / 6;
        // Uses the centerX and centerY set for the wheel just above. The path code in between does
        // not change them, so inserting a new centre there would move the ring.
        bounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        canvas.drawArc(bounds, 0, 360, false, paint);

        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setColor(Color.parseColor("#FFFFFF"));
        path.reset();
        // A white block covering the left 65% of the width from 60% of the height down to the
        // bottom edge. It is painted over the top band's edge region and beneath the large ring
        // that follows.
        path.moveTo(0 , height * 60 / 100);
        path.lineTo(width * 65 / 100, height * 60 / 100);
        path.lineTo(width * 65 / 100, height * 100 / 100);
        path.lineTo(0, height * 100 / 100);
        path.close();
        canvas.drawPath(path, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor(palette[5]));
        // For height 2000 this is a stroke of about 142 px, centred at 87% of the height, so the
        // ring runs off the bottom edge.
        paint.setStrokeWidth(height / 14);
        radius = height / 3;
        centerX = width * 35 / 100;
        centerY = height * 87 / 100;
        bounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        canvas.drawArc(bounds, 0, 360, false, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor(palette[5]));
        // Thin dashed ring just inside the thick one: radius 28% of the height against one third,
        // with the same centre written again explicitly.
        paint.setStrokeWidth(height / 120);
        paint.setPathEffect(dashEffect);
        radius = height * 28 / 100;
        centerX = width * 35 / 100;
        centerY = height * 87 / 100;
        bounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        canvas.drawArc(bounds, 0, 360, false, paint);

        radius = height * 28 / 100;
        centerX = width * 70 / 100;
        // The centre sits below the canvas at 105% of the height, so only the upper part of this
        // wheel is visible. The dash effect is cleared just below so the fill is not dashed.
        centerY = height * 105 / 100;
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setColor(Color.parseColor(palette[3]));
        paint.setPathEffect(null);
        bounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        canvas.drawArc(bounds, 0, 360, false, paint);

        // this outline is built but never drawn
        path.reset();
        path.moveTo(width * 11 / 100, height * 100 / 100);
        path.lineTo(width * 100 / 100, height * 100 / 100);
        path.lineTo(width * 100 / 100, height * 77 / 100);
        path.lineTo(width * 37 / 100, height * 77 / 100);
        path.close();

        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor(palette[5]));
        paint.setStrokeWidth(height / 16);
        radius = height * 30 / 100;
        // The outline reuses the 70% / 105% centre, with radius 30% against the fill's 28%, so the
        // stroke straddles the fill's edge.
        bounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        canvas.drawArc(bounds, 0, 360, false, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor(palette[5]));
        paint.setStrokeWidth(height / 120);
        paint.setPathEffect(dashEffect);
        // The dashed ring lies outside both the fill and the thick outline, at 35% of the height.
        radius = height * 35 / 100;
        centerX = width * 70 / 100;
        centerY = height * 105 / 100;
        bounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        canvas.drawArc(bounds, 0, 360, false, paint);

        radius = height * 13 / 100;
        // This wheel is centred almost on the right edge, so roughly half of it is off the canvas.
        // Its outline below reuses this centre with radius 15% against the fill's 13%.
        centerX = width * 99 / 100;
        centerY = height * 70 / 100;
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setColor(Color.parseColor(palette[4]));
        paint.setPathEffect(null);
        bounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        canvas.drawArc(bounds, 0, 360, false, paint);

        // this outline is built but never drawn
        path.reset();
        path.moveTo(width * 100 / 100, height *  58 / 100);
        path.lineTo(width * 100 / 100, height * 82 / 100);
        path.lineTo(width * 77 / 100, height * 82 / 100);
        path.lineTo(width * 74 / 100, height * 70 / 100);
        path.lineTo(width * 77 / 100, height * 58 / 100);
        path.close();

        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor(palette[5]));
        paint.setStrokeWidth(height / 16);
        radius = height * 15 / 100;
        bounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        canvas.drawArc(bounds, 0, 360, false, paint);
    }
}
