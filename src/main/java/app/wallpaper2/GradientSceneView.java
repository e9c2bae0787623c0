/*
 * Renders a fixed wallpaper scene onto a Canvas, back to front. The layers are a vertical gradient
 * sky, white polygons, translucent arc clouds, a two-stem branch with circles and leaf shapes, a
 * sun, a ground band and stepped overlay strokes. The constructor picks a palette by index and
 * builds the gradient and paints once; onDraw then repaints every layer on each call, so later
 * shapes cover earlier ones. Layout scales from the width and height given at construction. The
 * path, bounds and strokePaint objects are shared scratch state, reset or reconfigured before each
 * use, and strokePaint keeps its last settings into the next frame.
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

public class GradientSceneView extends BaseWallpaper {

    Paint       gradientPaint, strokePaint, whitePaint, translucentPaint;
    /**
     * Scratch rectangle shared by the gradient fill and every cloud arc; each use overwrites it,
     * so no step may rely on its value from an earlier step.
     */
    RectF       bounds;
    LinearGradient gradient;
    long        lastFrameTime;
    CornerPathEffect cornerEffect;
    /**
     * One Path reused for every outline; each shape resets it first, otherwise earlier outlines
     * would be drawn again with the new paint.
     */
    Path        path;
    /**
     * Scene size fixed at construction; coordinates are integer percentages of it, e.g.
     * width*25/100 with width 1080 gives 270.
     */
    int         width;
    int         height;
    private final String[] palette;

    public GradientSceneView(Context context, int width, int height, int paletteIndex) {
        super(context);
        path = new Path();

        // Selection is by position in a freshly built list of six palettes, so valid indices are 0
        // to 5.
        List<String[]> palettes = getPossibleColorList();
        if (palettes != null && paletteIndex >= 0 && paletteIndex < palettes.size()) {
            this.palette = palettes.get(paletteIndex);
        } else {
            // Fallback to first palette
            this.palette = palettes.get(0);
        }

        this.width = width;
        this.height = height;

        // The gradient runs down the horizontal middle from top to bottom. With stops at 0, 0.25
        // and 0.6, the third color is reached 60% of the way down, and CLAMP holds it for the
        // rest; with height 2000, everything below y=1200 is solid palette[2].
        gradient = new LinearGradient(
                width / 2, 0,
                width / 2, height,
                new int[]{
                        Color.parseColor(palette[0]),
                        Color.parseColor(palette[1]),
                        Color.parseColor(palette[2])
                },
                new float[]{0.0f, 0.25f, 0.6f},
                Shader.TileMode.CLAMP
        );
        bounds = new RectF(0, 0, width, height);
        // Rounds each corner with a 10 pixel radius; onDraw attaches it only for the ground
        // overlay outline.
        cornerEffect = new CornerPathEffect(10);

        gradientPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        whitePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        whitePaint.setStyle(Paint.Style.FILL);
        whitePaint.setColor(Color.parseColor("#BFFFFFFF"));  // 75% white

        translucentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        translucentPaint.setStyle(Paint.Style.FILL);
        translucentPaint.setColor(Color.parseColor("#26FFFFFF"));  // ~15% white
    }

    /**
     * Fills a closed polygon with translucent white, spanning twice size across and size down from
     * (x, y). With size 40, the points are (x,y), (x+20,y+30), (x+24,y+40), (x+28,y+30), (x+80,y),
     * (x+24,y+20) and back. The caller's path is reset first so nothing from earlier shapes
     * remains.
     */
    private void drawHeart(Canvas canvas, float x, float y, float size, Path path) {
        float width = size * 2;

        path.reset();
        path.moveTo(x, y);
        path.lineTo(x + width / 4, y + size * 3 / 4);
        path.lineTo(x + width / 4, y + size * 3 / 4);

        path.lineTo(x + width * 3 / 10, y + size);
        path.lineTo(x + width * 7 / 20, y + size * 3 / 4);
        path.lineTo(x + width, y);
        path.lineTo(x + width * 3 / 10, y + size / 2);

        path.lineTo(x, y);

        canvas.drawPath(path, whitePaint);
    }

    /**
     * Draws four filled arcs in translucentPaint and overwrites the shared bounds; the path
     * argument is not read. With size 60, baseHeight is 30. Arc one has diameter 24 and is
     * centered at (x+12, y+28). The three half circles sit on y+30 with diameters 12, 15 and 18,
     * centered at x+26, x+20 and x+40.
     */
    private void drawCloud(Canvas canvas, float x, float y, float size, Path path) {
        float baseHeight = size / 2;
        float cloudHeight = baseHeight - size / 30;

        float arcDiameter = 2 * (baseHeight * 2 / 5);
        float rectLeft = x + size / 5;
        float rectTop = y + cloudHeight;
        bounds.set(rectLeft - arcDiameter / 2,
                rectTop - arcDiameter / 2,
                rectLeft + arcDiameter / 2,
                rectTop + arcDiameter / 2);
        // Starting at 170 degrees and sweeping 200 covers the upper half plus 10 degrees below
        // each side; without the center, a fill style fills between the arc and its chord.
        canvas.drawArc(bounds, 170, 200, false, translucentPaint);

        arcDiameter = 2 * (baseHeight / 5);
        rectLeft = x + size / 2 - 2 * (size / 30);
        rectTop = y + baseHeight;
        bounds.set(rectLeft - arcDiameter / 2,
                rectTop - arcDiameter / 2,
                rectLeft + arcDiameter / 2,
                rectTop + arcDiameter / 2);
        // This and the next two arcs start at 180 and sweep 180, which gives upper half circles
        // with flat bottoms on the same baseline.
        canvas.drawArc(bounds, 180, 180, false, translucentPaint);

        arcDiameter = 2 * (baseHeight / 4);
        rectLeft = x + size / 2 - 5 * (size / 30);
        rectTop = y + baseHeight;
        bounds.set(rectLeft - arcDiameter / 2,
                rectTop - arcDiameter / 2,
                rectLeft + arcDiameter / 2,
                rectTop + arcDiameter / 2);
        canvas.drawArc(bounds, 180, 180, false, translucentPaint);

        arcDiameter = 2 * (baseHeight * 3 / 10);
        rectLeft = x + size / 2 + 5 * (size / 30);
        rectTop = y + baseHeight;
        bounds.set(rectLeft - arcDiameter / 2,
                rectTop - arcDiameter / 2,
                rectLeft + arcDiameter / 2,
                rectTop + arcDiameter / 2);
        canvas.drawArc(bounds, 180, 180, false, translucentPaint);
    }
    @Override
    public boolean supportsCustomColor() {
        return true;
    }

    @Override
    public List<String[]> getPossibleColorList() {
        // A new list is built on every call, so list order defines the palette index; the
        // constructor reads entries 0 to 4 of the chosen array.
        List<String[]> palettes = new LinkedList<>();

        // Each palette: three gradient stops, ground color, overlay color
        palettes.add(new String[]{
                "#3AB6F1", "#49BCF3", "#70CDF8", "#20D7F3", "#4DFFFFFF"
        });

        palettes.add(new String[]{
                "#FF0080", "#FF8C00", "#40E0D0", "#11998e", "#4DFFFFFF"
        });
        palettes.add(new String[]{"#D39D38",
                "#4DA0B0",
                "#92FE9D","#00bf8f","#4DFFFFFF"
        });


        palettes.add(new String[]{
                "#360033",
                "#0b8793",
                "#C779D0",
                "#1488CC",
                "#4DFFFFFF"
        });


        palettes.add(new String[]{
                "#0F2027",
                "#203A43",
                "#2C5364",
                "#200c2e",
                "#4DFFFFFF"
        });


        palettes.add(new String[]{
                "#00416A",
                "#83ccb4",
                "#799F0C",
                "#FEAC5E",
                "#4DFFFFFF"
        });


        return palettes;
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);



        // Draw background
        lastFrameTime = System.currentTimeMillis();
        // Clearing to black first leaves a known base, and the gradient rectangle then covers the
        // whole scene.
        canvas.drawColor(Color.BLACK);

        // drawCloud left bounds set to its last arc box in the previous frame; without this reset,
        // the gradient would fill only that small box.
        bounds.set(0, 0, width, height);
        gradientPaint.setShader(gradient);
        canvas.drawRect(bounds, gradientPaint);

        // Draw hearts
        drawHeart(canvas, width * 25 / 100, height * 60 / 100, width / 25, path);
        drawHeart(canvas, width * 20 / 100, height * 67 / 100, width / 30, path);
        drawHeart(canvas, width * 30 / 100, height * 70 / 100, width / 20, path);
        drawHeart(canvas, width * 65 / 100, height * 75 / 100, width / 25, path);

        // Draw clouds
        drawCloud(canvas, -width / 15, height * 45 / 100, width / 5, path);
        drawCloud(canvas, width * 55 / 100, height * 55 / 100, width / 6, path);
        drawCloud(canvas, width * 96 / 100, height * 43 / 100, width / 7, path);
        strokePaint.setColor(Color.parseColor("#BF863A"));
        strokePaint.setStyle(Paint.Style.STROKE);
        // strokePaint keeps its settings between frames; clearing the effect undoes the
        // cornerEffect attached for the overlay in the previous frame, so these strokes are not
        // rounded by it.
        strokePaint.setPathEffect(null);
        strokePaint.setStrokeWidth(width / 45);

        // Two strokes share a base at (85%, 78%) and end at (80%, 62%) and (93%, 65%); the second
        // moveTo starts a new contour so the two tips are not joined.
        path.reset();
        path.moveTo(width * 85 / 100, height * 78 / 100);
        path.lineTo(width * 80 / 100, height * 62 / 100);
        path.moveTo(width * 85 / 100, height * 78 / 100);
        path.lineTo(width * 93 / 100, height * 65 / 100);
        canvas.drawPath(path, strokePaint);

        strokePaint.setColor(Color.parseColor("#98573E"));
        strokePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        // Small circles of radius width/160 mark both stem tips and a point just beside the first.
        canvas.drawCircle(width * 80 / 100, height * 62 / 100, width / 160, strokePaint);
        canvas.drawCircle(width * 83 / 100, height * 61 / 100, width / 160, strokePaint);
        canvas.drawCircle(width * 93 / 100, height * 65 / 100, width / 160, strokePaint);

        strokePaint.setStrokeWidth(width / 180);
        strokePaint.setColor(Color.parseColor("#126C5F"));

        // Each closed shape goes straight out from a stem tip and curves back to it through a
        // quadTo control point. Six start at (80%, 62%) and three at (93%, 65%), all filled and
        // outlined at width/180.
        path.reset();
        path.moveTo(width * 80 / 100, height * 62 / 100);
        path.lineTo(width * 77 / 100, height * 66 / 100);
        path.quadTo(width * 75 / 100, height * 64 / 100, width * 80 / 100, height * 62 / 100);
        path.close();
        canvas.drawPath(path, strokePaint);

        path.reset();
        path.moveTo(width * 80 / 100, height * 62 / 100);
        path.lineTo(width * 70 / 100, height * 65 / 100);
        path.quadTo(width * 72 / 100, height * 62 / 100, width * 80 / 100, height * 62 / 100);
        path.close();
        canvas.drawPath(path, strokePaint);

        path.reset();
        path.moveTo(width * 80 / 100, height * 62 / 100);
        path.lineTo(width * 68 / 100, height * 62 / 100);
        path.quadTo(width * 72 / 100, height * 60 / 100, width * 80 / 100, height * 62 / 100);
        path.close();
        canvas.drawPath(path, strokePaint);

        path.reset();
        path.moveTo(width * 80 / 100, height * 62 / 100);
        path.lineTo(width * 88 / 100, height * 58 / 100);
        path.quadTo(width * 85 / 100, height * 57 / 100, width * 80 / 100, height * 62 / 100);
        path.close();
        canvas.drawPath(path, strokePaint);

        path.reset();
        path.moveTo(width * 80 / 100, height * 62 / 100);
        path.lineTo(width * 89 / 100, height * 62 / 100);
        path.quadTo(width * 85 / 100, height * 60 / 100, width * 80 / 100, height * 62 / 100);
        path.close();
        canvas.drawPath(path, strokePaint);

        path.reset();
        path.moveTo(width * 80 / 100, height * 62 / 100);
        path.lineTo(width * 81 / 100, height * 58 / 100);
        path.quadTo(width * 78 / 100, height * 60 / 100, width * 80 / 100, height * 62 / 100);
        path.close();
        canvas.drawPath(path, strokePaint);

        path.reset();
        path.moveTo(width * 93 / 100, height * 65 / 100);
        path.lineTo(width * 100 / 100, height * 62 / 100);
        path.quadTo(width * 96 / 100, height * 60 / 100, width * 93 / 100, height * 65 / 100);
        path.close();
        canvas.drawPath(path, strokePaint);

        path.reset();
        path.moveTo(width * 93 / 100, height * 65 / 100);
        path.lineTo(width * 100 / 100, height * 65 / 100);
        path.quadTo(width * 96 / 100, height * 63 / 100, width * 93 / 100, height * 65 / 100);
        path.close();
        canvas.drawPath(path, strokePaint);

        path.reset();
        path.moveTo(width * 93 / 100, height * 65 / 100);
        path.lineTo(width * 85 / 100, height * 61 / 100);
        path.quadTo(width * 89 / 100, height * 58 / 100, width * 93 / 100, height * 65 / 100);
        path.close();
        canvas.drawPath(path, strokePaint);

        // Sun
        strokePaint.setColor(Color.parseColor("#DED3AC"));
        strokePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        // The sun is centered on the 80% line where the ground begins; the ground drawn next
        // covers its lower half, so only the top half shows.
        canvas.drawCircle(width * 85 / 100, height * 80 / 100, width / 10, strokePaint);

        // Ground

        path.reset();
        path.moveTo(0, height * 80 / 100);
        path.lineTo(width, height * 80 / 100);
        path.lineTo(width, height * 100 / 100);
        path.lineTo(0, height * 100 / 100);
        path.close();
        // Fill and stroke with the width/180 stroke still set from the leaves, so the ground edge
        // extends slightly beyond the path.
        strokePaint.setColor(Color.parseColor(palette[3]));
        canvas.drawPath(path, strokePaint);

        // Overlay shape on the ground
        strokePaint.setColor(Color.parseColor(palette[4]));
        strokePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        // The corner effect rounds the right-angle steps of the overlay strip, which lies between
        // 82% and 85% of the height.
        strokePaint.setPathEffect(cornerEffect);
        path.reset();
        path.moveTo(width * 6 / 100, height * 82 / 100);
        path.lineTo(width * 35 / 100, height * 82 / 100);
        path.lineTo(width * 35 / 100, height * 83 / 100);
        path.lineTo(width * 30 / 100, height * 83 / 100);
        path.lineTo(width * 30 / 100, height * 84 / 100);
        path.lineTo(width * 35 / 100, height * 84 / 100);
        path.lineTo(width * 35 / 100, height * 85 / 100);
        path.lineTo(width * 8 / 100, height * 85 / 100);
        path.lineTo(width * 8 / 100, height * 84 / 100);
        path.lineTo(width * 10 / 100, height * 84 / 100);
        path.lineTo(width * 10 / 100, height * 83 / 100);
        path.lineTo(width * 6 / 100, height * 83 / 100);
        path.lineTo(width * 6 / 100, height * 82 / 100);
        path.close();
        canvas.drawPath(path, strokePaint);

        strokePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        // Round caps extend each line by half the stroke width at both ends; with width 1080, the
        // stroke is 18 px, adding 9 px per end.
        strokePaint.setStrokeWidth(width / 60);

        // These lines still use the palette[4] color set for the overlay, since nothing changes it
        // afterward.
        canvas.drawLine(width * 12 / 100, height * 88 / 100, width * 15 / 100, height * 88 / 100, strokePaint);

        canvas.drawLine(width * 18 / 100, height * 88 / 100, width * 30 / 100, height * 88 / 100, strokePaint);

        canvas.drawLine(width * 78 / 100, height * 95 / 100, width * 98 / 100, height * 95 / 100, strokePaint);

        canvas.drawLine(width * 74 / 100, height * 97 / 100, width * 76 / 100, height * 97 / 100, strokePaint);

        canvas.drawLine(width * 80 / 100, height * 97 / 100, width * 95 / 100, height * 97 / 100, strokePaint);



    }
}
