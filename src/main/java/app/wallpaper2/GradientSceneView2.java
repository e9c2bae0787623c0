/*
 * Draws a static two-colour scene. A background fill comes first, then a tapered column topped by
 * a circle in the second colour. Last, a curved shape in the background colour is laid over the
 * top of that circle, so it shows as a cut-out. The colours come from a palette entry chosen by
 * index in the constructor, and all geometry is recomputed on each onDraw from the stored width
 * and height, reusing one Path and one Paint.
 */
package app.wallpaper2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import java.util.LinkedList;
import java.util.List;

public class GradientSceneView2 extends BaseWallpaper
{

    /**
     * Two-element palette entry: index 0 is the background and overlay colour, index 1 the figure
     * colour.
     */
    private final String[] colors;
    int width, height;
    int unit;
    long lastDrawTime;

    LinearGradient gradient;
    RectF bounds;

    Paint basePaint, fillPaint;
    Path path = new Path();

    public GradientSceneView2(Context context, int width, int height, int position)
    {
        super(context);
        List<String[]> list = getPossibleColorList();
        // Out-of-range positions fall back to entry 0, e.g. position 7 with five entries.
        if (list != null && position >= 0 && position < list.size())
            colors = list.get(position);
        else colors = list.get(0);

        this.width = width;
        this.height = height;
        // Size step tied to height, e.g. 1920 gives 48.
        unit = height / 40;
        gradient = new LinearGradient(width / 2, -height / 10, width / 2,
                height, new int[]{Color.parseColor(colors[0]),
                Color.parseColor(colors[1])}, new float[]{0f, 0.5f}, Shader.TileMode.CLAMP);

        bounds = new RectF(0, 0, width, height);
        basePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    public boolean supportsCustomColor()
    {
        return true;
    }

    @Override
    public List<String[]> getPossibleColorList()
    {
        List<String[]> list = new LinkedList<>();
        list.add(new String[]{"#012535","#F0D931"});
        list.add(new String[]{"#1c5063","#27667d"});
        list.add(new String[]{"#26C6DA","#FF7043"});
        list.add(new String[]{"#276652","#83ccb4"});
        list.add(new String[]{"#9E9E9E","#ebabdd"});
        return list;
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        lastDrawTime = System.currentTimeMillis();
        canvas.drawColor(Color.parseColor(colors[0]));
        fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        fillPaint.setColor(Color.parseColor(colors[1]));
        // FILL_AND_STROKE with a width/12 stroke fattens the column and circle by width/24 on
        // every side, 45 pixels for a 1080 width.
        fillPaint.setStrokeWidth(width / 12);
        path.reset();
        // Trapezoid 10% of the width wide at the bottom edge, widening to 40% at 35% of the
        // height; close() joins the last point back to the first.
        path.moveTo(width * 45/100, height);
        path.lineTo(width * 55/100, height);
        path.lineTo(width * 70/100, height * 35/100);
        path.lineTo(width * 30/100, height * 35/100);
        path.close();
        canvas.drawPath(path, fillPaint);
        canvas.drawCircle(width / 2, height * 30/100, height * 12/100, fillPaint);


        // Horizontal shift for the overlay, 60% of unit, e.g. 28 for a 1920 height (48 * 60 / 100,
        // truncated).
        int l = unit * 60/100;
        fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        // Drawing in the background colour erases part of the circle, which spans 18% to 42% of
        // the height, while the overlay lies between 25% and 32%.
        fillPaint.setColor(Color.parseColor(colors[0]));
        fillPaint.setStrokeWidth(width / 160);
        path.reset();
        path.moveTo(width * 30/100 + l, height * 25/100);
        path.lineTo(width * 42/100 + l, height * 25/100);
        path.quadTo(width * 42/100 + l, height * 26/100, width * 46/100 + l, height * 27/100);
        path.lineTo(width * 46/100 + l, height * 25/100);
        path.lineTo(width * 46/100 + l, height * 25/100 + unit/2);
        path.lineTo(width * 48/100 + l, height * 25/100 + unit/2);
        path.lineTo(width * 48/100 + l, height * 25/100);
        path.lineTo(width * 48/100 + l, height * 27/100);
        path.quadTo(width * 48/100 + l, height * 28/100, width * 52/100 + l, height * 25/100);
        path.lineTo(width * 64/100 + l, height * 25/100);
        path.quadTo(width * 55/100 + l, height * 27/100, width * 57/100 + l, height * 30/100);
        path.quadTo(width * 50/100 + l, height * 29/100, width * 48/100 + l, height * 32/100);
        path.quadTo(width * 46/100 + l, height * 29/100, width * 40/100 + l, height * 30/100);
        path.quadTo(width * 40/100 + l, height * 27/100, width * 30/100 + l, height * 25/100);
        // The path is left open; filling it still closes it from the last point back to the start.
        canvas.drawPath(path, fillPaint);

    }
}
