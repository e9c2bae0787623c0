/*
 * Paints a fixed landscape scene onto a Canvas, with every coordinate computed as an integer
 * percentage of the width and height given to the constructor. The constructor picks one
 * five-colour palette by index from getPossibleColorList and bakes it into two vertical gradients,
 * one for the sky and one for the ground below the 70% horizon line. onDraw paints back to front:
 * sky, clouds, stars, a central group of polygons, dark horizon silhouettes, the ground, and then
 * faint copies of the central shapes mirrored about the horizon. The bounds rectangle, the path
 * and the paints are shared scratch state that onDraw and its helpers overwrite in turn, so each
 * step sets them before drawing.
 */
package app.wallpaper2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import java.util.LinkedList;
import java.util.List;

/**
 * Geometry and gradients are fixed at construction; only paint colours, styles and the scratch
 * objects change while drawing.
 */
public class LandscapeView2 extends BaseWallpaper {

    /**
     * Indices 0 to 2 feed the sky gradient and 3 to 4 the ground gradient, so every palette needs
     * at least five entries.
     */
    private final String[] colorPalette;

    int width;
    int height;

    /**
     * Scale unit for small details, one eightieth of the width by integer division; a 1080 px wide
     * view gives 13.
     */
    int detailSize;

    LinearGradient skyGradient;
    LinearGradient groundGradient;

    Paint fillPaint;
    Paint shapePaint;
    Paint highlightPaint;
    Paint arcPaint;

    /**
     * Scratch path that each shape resets and refills, so drawing a frame allocates no Path.
     */
    Path path = new Path();

    /**
     * Scratch rectangle shared by onDraw and drawCloud; each user calls set on it before drawing
     * with it.
     */
    RectF bounds;
    CornerPathEffect cornerEffect;

    long lastDrawTime;

    public LandscapeView2(Context context, int w, int h, int c) {
        super(context);

        List<String[]> colors = getPossibleColorList();

        // Index c selects a palette; an index outside the list, such as -1 or 7 with five
        // palettes, falls back to the first one.
        if (colors != null && c >= 0 && c < colors.size()) {
            colorPalette = colors.get(c);
        } else {
            colorPalette = colors.get(0);
        }

        width = w;
        height = h;

        detailSize = w / 80;

        // The gradient runs from the top to 70% of the height, and its stops are fractions of that
        // span: for h = 2000 the colours sit at y = 0, 560 and 980, and CLAMP holds the last
        // colour from 980 down.
        skyGradient = new LinearGradient(w/2, 0, w/2, h*70/100, new int[] {Color.parseColor(colorPalette[0]), Color.parseColor(colorPalette[1]), Color.parseColor(colorPalette[2])},
                new float[] {0.0f, 0.4f, 0.7f}, Shader.TileMode.CLAMP);

        // For h = 2000 this blends from y = 1400 to 1640 and stays on the fifth palette colour
        // below that.
        groundGradient = new LinearGradient(w/2, h*70/100, w/2, h, new int[] {Color.parseColor(colorPalette[3]), Color.parseColor(colorPalette[4])}, new float[]{0.0f, 0.4f}, Shader.TileMode.CLAMP);
        bounds = new RectF(0, 0, w, h);
        cornerEffect = new CornerPathEffect(10);

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        shapePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        highlightPaint.setStyle(Paint.Style.FILL);
        // Both paints are white with partial alpha, so their shapes tint what lies beneath instead
        // of hiding it.
        highlightPaint.setColor(Color.parseColor("#BFFFFFFF"));
        arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        arcPaint.setStyle(Paint.Style.FILL);
        arcPaint.setColor(Color.parseColor("#26FFFFFF"));

    }

    @Override
    public boolean supportsCustomColor() {
        return true;
    }

    @Override
    public List<String[]> getPossibleColorList() {
        List<String[]> list = new LinkedList<>();
        list.add(new String[]{"#5D1521", "#B32D36", "#D17C63", "#79605A", "#193D4B"});
        list.add(new String[]{"#1f636e", "#2f8f9e", "#276652", "#948E99", "#85527a"});
        list.add(new String[]{"#0F2027", "#203A43", "#2C5364", "#316ea3", "#003869"});
        list.add(new String[]{"#1a2a6c", "#b21f1f", "#fdbb2d", "#ffa67a", "#eb7a44"});
        list.add(new String[]{"#E684AE", "#79CBCA", "#77A1D3", "#b8b8b8", "#ff5c6f"});
        return list;
    }

    /**
     * (cx, cy) is the left tip of the shape, not its centre; with r = 54 the right tip lands at cx
     * + 108 and the lowest vertex at cy + 54. The contour is left open but is still filled,
     * because filling closes a contour implicitly.
     */
    private void drawStar(Canvas canvas, float cx, float cy, float r, Path p) {
        // The star is twice as wide as it is tall
        float w = r * 2.0f;
        p.reset();
        p.moveTo(cx, cy);
        p.lineTo(cx + w / 4, cy + r * 3 / 4);
        p.lineTo(cx + w / 4, cy + r * 3 / 4);
        p.lineTo(cx + 3 * w / 10, cy + r);
        p.lineTo(cx + 7 * w / 20, cy + r * 3 / 4);
        p.lineTo(cx + w, cy);
        p.lineTo(cx + 3 * w / 10, cy + r / 2);
        p.lineTo(cx, cy);
        canvas.drawPath(p, highlightPaint);
    }

    /**
     * Fills four overlapping domes whose flat bases lie near y + r/2. With r = 300: dy = 10, dx =
     * 60 and half = 150, giving centres at x + 60, 130, 100 and 200 with radii 60, 30, 37.5 and
     * 45. Each arc is composited separately with the translucent arcPaint, so regions where domes
     * overlap come out brighter.
     */
    private void drawCloud(Canvas c, float x, float y, float r, Path p) {

        float dy = r / 30;
        float dx = r / 5;
        float half = r / 2;

        // The cloud outline is built from overlapping arcs
        float cx = x + dx;
        float cy = y + half - dy;
        float radius = half * 2 / 5;
        bounds.set(cx - radius, cy - radius, cx + radius, cy + radius);
        // A start of 170 with a sweep of 200 reaches ten degrees below the horizontal diameter on
        // each side. With a fill paint and useCenter false, the region between the arc and its
        // chord is filled. Raising the centre by dy puts that chord roughly on the shared base
        // line: 60 times sin 10 degrees is about 10.
        c.drawArc(bounds, 170, 200, false, arcPaint);

        cx = x + half - 2*dy;
        radius = half / 5;
        bounds.set(cx - radius, y + half - radius, cx + radius, y + half + radius);
        // Starting at 180 and sweeping 180 clockwise passes over the top, so this fills the upper
        // half-disc above y + half.
        c.drawArc(bounds, 180, 180, false, arcPaint);

        cx = x + half - dy * 5;
        radius = half / 4;
        bounds.set(cx - radius, y + half - radius, cx + radius, y + half + radius);
        c.drawArc(bounds, 180, 180, false, arcPaint);

        cx = x + half + dy * 5;
        radius = half * 3 / 10;
        bounds.set(cx - radius, y + half - radius, cx + radius, y + half + radius);
        c.drawArc(bounds, 180, 180, false, arcPaint);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        lastDrawTime = System.currentTimeMillis();
        canvas.drawColor(Color.BLACK);

        // Draw sky
        bounds.set(0, 0, width, height);
        fillPaint.setShader(skyGradient);
        canvas.drawRect(bounds, fillPaint);

        // Draw clouds
        drawCloud(canvas, -width/15, height * 20/100, width/3, path);
        drawCloud(canvas, width * 10/100, height * 40/100, width/4, path);
        drawCloud(canvas, width * 80/100, height * 33/100, width/5, path);
        drawCloud(canvas, width * 52/100, height * 50/100, width/4, path);
        drawCloud(canvas, width * 2/100, height * 55/100, width/6, path);
        drawCloud(canvas, width * 90/100, height * 55/100, width/6, path);

        // Draw stars
        drawStar(canvas, width - width/5, height*2/5 - width/3 + height/60, width/20, path);
        drawStar(canvas, width - width/5 - height/15, height/7 + height/50, width/20, path);
        drawStar(canvas, width - width/5, height/10 + height/50, width/20, path);
        drawStar(canvas, width - width/5 + width/15, height/10 + height/40, width/20, path);

        // FILL_AND_STROKE persists on shapePaint for everything drawn after it, including later
        // frames. Once a stroke width is set, each outline grows by half that width.
        shapePaint.setColor(Color.parseColor("#4DFFFFFF"));
        shapePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        // This circle of radius width/5, centred at 67% height, crosses the 70% horizon; the
        // ground rectangle drawn later covers the part below it.
        canvas.drawCircle(width*50/100, height*67/100, width/5, shapePaint);

        // A flat band from 43% to 57% of the width, between the 66% and 68% height lines.
        shapePaint.setColor(Color.parseColor("#892D2A"));
        shapePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        path.reset();
        path.moveTo(width * 43/100, height * 68/100);
        path.lineTo(width * 43/100, height * 66/100);
        path.lineTo(width * 57/100, height * 66/100);
        path.lineTo(width * 57/100, height * 68/100);
        path.close();
        canvas.drawPath(path, shapePaint);

        shapePaint.setColor(Color.parseColor("#152E2F"));
        // The stroke width uses integer division: 1080 px gives 6, and widths below 180 give 0,
        // which Android draws as a hairline.
        shapePaint.setStrokeWidth(width / 180);
        path.reset();
        // A stepped outline rises from the 70% line to 66% and back down, symmetric about the
        // vertical centre line.
        path.moveTo(width * 40/100, height * 70/100);
        path.lineTo(width * 40/100, height * 69/100);
        path.lineTo(width * 42/100, height * 68/100);
        path.lineTo(width * 46/100, height * 68/100);
        path.lineTo(width * 48/100, height * 66/100);
        path.lineTo(width * 52/100, height * 66/100);
        path.lineTo(width * 54/100, height * 68/100);
        path.lineTo(width * 58/100, height * 68/100);
        path.lineTo(width * 60/100, height * 69/100);
        path.lineTo(width * 60/100, height * 70/100);
        path.close();
        canvas.drawPath(path, shapePaint);

        shapePaint.setColor(Color.parseColor("#DDB39A"));
        path.reset();
        // A tapered body from the 66% line up to 35%, narrowing from 12% to 4% of the width.
        path.moveTo(width * 44/100, height * 66/100);
        path.lineTo(width * 48/100, height * 35/100);
        path.lineTo(width * 52/100, height * 35/100);
        path.lineTo(width * 56/100, height * 66/100);
        path.close();
        canvas.drawPath(path, shapePaint);

        shapePaint.setColor(Color.parseColor("#815A3F"));
        path.reset();
        // One of three identical small shapes, at 64%, 50% and 38% height, each two percent wide
        // with a quadratic curve forming its top.
        path.moveTo(width * 49/100, height * 66/100);
        path.lineTo(width * 51/100, height * 66/100);
        path.lineTo(width * 51/100, height * 64/100);
        path.quadTo(width * 50/100, height * 63/100, width * 49/100, height * 64/100);
        path.lineTo(width * 49/100, height * 66/100);
        path.close();
        canvas.drawPath(path, shapePaint);

        path.reset();
        path.moveTo(width * 49/100, height * 52/100);
        path.lineTo(width * 51/100, height * 52/100);
        path.lineTo(width * 51/100, height * 50/100);
        path.quadTo(width * 50/100, height * 49/100, width * 49/100, height * 50/100);
        path.lineTo(width * 49/100, height * 52/100);
        path.close();
        canvas.drawPath(path, shapePaint);

        path.reset();
        path.moveTo(width * 49/100, height * 40/100);
        path.lineTo(width * 51/100, height * 40/100);
        path.lineTo(width * 51/100, height * 38/100);
        path.quadTo(width * 50/100, height * 37/100, width * 49/100, height * 38/100);
        path.lineTo(width * 49/100, height * 40/100);
        path.close();
        canvas.drawPath(path, shapePaint);

        shapePaint.setColor(Color.parseColor("#892D2A"));
        // The top and bottom edges are quadratic curves whose control point lies detailSize*2
        // lower, so each sags by detailSize at its middle. Each side edge is offset by
        // detailSize/2 between its two ends.
        path.reset();
        path.moveTo(width * 45/100, height * 60/100);
        path.lineTo(width * 45/100 + detailSize/2, height * 54/100);
        path.quadTo(width * 50/100, height * 54/100 + detailSize * 2, width * 55/100, height * 54/100);
        path.lineTo(width * 55/100 + detailSize/2, height * 60/100);
        path.quadTo(width * 50/100, height * 60/100 + detailSize * 2, width * 45/100, height * 60/100);
        path.close();
        canvas.drawPath(path, shapePaint);

        path.reset();
        path.moveTo(width * 46/100, height * 48/100);
        path.lineTo(width * 46/100 + detailSize/2, height * 42/100);
        path.quadTo(width * 50/100, height * 42/100 + detailSize * 2, width * 54/100, height * 42/100);
        path.lineTo(width * 54/100 + detailSize/2, height * 48/100);
        path.quadTo(width * 50/100, height * 48/100 + detailSize * 2, width * 46/100, height * 48/100);
        path.close();
        canvas.drawPath(path, shapePaint);

        path.reset();
        path.moveTo(width * 48/100, height * 35/100);
        path.lineTo(width * 48/100, height * 32/100);
        path.lineTo(width * 50/100, height * 30/100);
        path.lineTo(width * 52/100, height * 32/100);
        path.lineTo(width * 52/100, height * 35/100);
        path.close();
        canvas.drawPath(path, shapePaint);

        shapePaint.setColor(Color.parseColor("#DDB39A"));
        path.reset();
        path.moveTo(width * 46/100, height * 36/100);
        path.lineTo(width * 46/100, height * 35/100);
        path.lineTo(width * 54/100, height * 35/100);
        path.lineTo(width * 54/100, height * 36/100);
        path.close();
        canvas.drawPath(path, shapePaint);

        path.reset();
        path.moveTo(width * 48/100 - detailSize, height * 32/100);
        path.lineTo(width * 48/100 - detailSize, height * 32/100 + detailSize);
        path.lineTo(width * 52/100 + detailSize, height * 32/100 + detailSize);
        path.lineTo(width * 52/100 + detailSize, height * 32/100);
        path.close();
        canvas.drawPath(path, shapePaint);

        canvas.drawCircle(width * 50/100, height * 34/100 - detailSize / 4, detailSize / 2, shapePaint);

        // A near-transparent wedge runs from the point at 34% height leftward to 15% of the width,
        // where it spans 32% to 36% of the height.
        shapePaint.setColor(Color.parseColor("#1AFFFFFF"));
        path.reset();
        path.moveTo(width * 50/100, height * 34/100);
        path.lineTo(width * 15/100, height * 32/100);
        path.lineTo(width * 15/100, height * 36/100);
        path.lineTo(width * 50/100, height * 34/100);
        path.close();
        canvas.drawPath(path, shapePaint);

        // A dark silhouette strip along the left of the horizon; the next path mirrors it about
        // the vertical centre (3% to 97%, 10% to 90%, and so on).
        shapePaint.setColor(Color.parseColor("#152E2F"));
        path.reset();
        path.moveTo(width * 35/100, height * 70/100);
        path.lineTo(0, height * 70/100);
        path.quadTo(width * 3/100, height * 67/100, width * 10/100, height * 69/100);
        path.quadTo(width * 15/100, height * 67/100, width * 21/100, height * 69/100);
        path.quadTo(width * 25/100, height * 67/100, width * 35/100, height * 70/100);
        path.close();
        canvas.drawPath(path, shapePaint);

        path.reset();
        path.moveTo(width * 65/100, height * 70/100);
        path.lineTo(width, height * 70/100);
        path.quadTo(width * 97/100, height * 67/100, width * 90/100, height * 69/100);
        path.quadTo(width * 85/100, height * 67/100, width * 79/100, height * 69/100);
        path.quadTo(width * 75/100, height * 67/100, width * 65/100, height * 70/100);
        path.close();
        canvas.drawPath(path, shapePaint);

        // The ground is drawn after the central shapes, so it hides whatever part of them falls
        // below the 70% line.
        bounds.set(0, height * 70/100, width, height);
        fillPaint.setShader(groundGradient);
        canvas.drawRect(bounds, fillPaint);

        // Faint mirrored copies of the shapes above, below the horizon
        shapePaint.setColor(Color.parseColor("#1A892D2A"));
        path.reset();
        path.moveTo(width * 43/100, height * 72/100);
        path.lineTo(width * 43/100, height * 74/100);
        path.lineTo(width * 57/100, height * 74/100);
        path.lineTo(width * 57/100, height * 72/100);
        path.close();
        canvas.drawPath(path, shapePaint);

        shapePaint.setColor(Color.parseColor("#1A152E2F"));
        shapePaint.setStrokeWidth(width / 180);
        path.reset();
        path.moveTo(width * 40/100, height * 70/100);
        path.lineTo(width * 40/100, height * 71/100);
        path.lineTo(width * 42/100, height * 72/100);
        path.lineTo(width * 46/100, height * 72/100);
        path.lineTo(width * 48/100, height * 74/100);
        path.lineTo(width * 52/100, height * 74/100);
        path.lineTo(width * 54/100, height * 72/100);
        path.lineTo(width * 58/100, height * 72/100);
        path.lineTo(width * 60/100, height * 71/100);
        path.lineTo(width * 60/100, height * 70/100);
        path.close();
        canvas.drawPath(path, shapePaint);

        shapePaint.setColor(Color.parseColor("#1ADDB39A"));
        path.reset();
        path.moveTo(width * 44/100, height * 74/100);
        path.lineTo(width * 48/100, height * 105/100);
        path.lineTo(width * 52/100, height * 105/100);
        path.lineTo(width * 56/100, height * 74/100);
        path.close();
        canvas.drawPath(path, shapePaint);

        shapePaint.setColor(Color.parseColor("#1A892D2A"));
        path.reset();
        // These bands keep the downward-sagging curves of the originals, so they are shifted
        // rather than flipped.
        path.moveTo(width * 45/100, height * 80/100);
        path.lineTo(width * 45/100 + detailSize/2, height * 86/100);
        path.quadTo(width * 50/100, height * 86/100 + detailSize * 2, width * 55/100, height * 86/100);
        path.lineTo(width * 55/100 + detailSize/2, height * 80/100);
        path.quadTo(width * 50/100, height * 80/100 + detailSize * 2, width * 45/100, height * 80/100);
        path.close();
        canvas.drawPath(path, shapePaint);

        path.reset();
        path.moveTo(width * 46/100, height * 92/100);
        path.lineTo(width * 46/100 + detailSize/2, height * 98/100);
        path.quadTo(width * 50/100, height * 98/100 + detailSize * 2, width * 54/100, height * 98/100);
        path.lineTo(width * 54/100 + detailSize/2, height * 92/100);
        path.quadTo(width * 50/100, height * 92/100 + detailSize * 2, width * 46/100, height * 92/100);
        path.close();
        canvas.drawPath(path, shapePaint);

        shapePaint.setColor(Color.parseColor("#1A815A3F"));
        path.reset();
        path.moveTo(width * 49/100, height * 74/100);
        path.lineTo(width * 51/100, height * 74/100);
        path.lineTo(width * 51/100, height * 76/100);
        path.quadTo(width * 50/100, height * 77/100, width * 49/100, height * 76/100);
        path.lineTo(width * 49/100, height * 74/100);
        path.close();
        canvas.drawPath(path, shapePaint);

        shapePaint.setColor(Color.parseColor("#0DFFFFFF"));
        shapePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        int r = width / 5;
        int cx = width * 50/100;
        int cy = height * 72/100;
        bounds.set(cx - r, cy - r, cx + r, cy + r);
        // A negative sweep runs counterclockwise from 190 degrees through the bottom to 350. That
        // fills the lower part of a circle of radius width/5 centred on the 72% line, the
        // counterpart of the circle drawn at 67%.
        canvas.drawArc(bounds, 190, -200, false, shapePaint);

    }

}
