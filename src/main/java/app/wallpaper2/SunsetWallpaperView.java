/*
 * Paints a layered scene on each onDraw. The layers are a vertical gradient, 50 randomly placed
 * dots in the upper part, a large radial-gradient circle rising from below the bottom edge, and a
 * small figure of paths and lines centred on screen. All colours come from one ten-element palette
 * entry chosen in the constructor and read by fixed index in the drawing helpers. The dots get new
 * random positions every frame, so their layout changes whenever the view redraws.
 */
package app.wallpaper2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.Shader;

import java.util.LinkedList;
import java.util.List;
import java.util.Random;

public class SunsetWallpaperView extends BaseWallpaper
{
    /**
     * Indexes 1 and 2 are the sky gradient, 3 the dots, 4 and 5 the radial circle, and 7 to 9 the
     * figure's tentacles, body and inner details; every entry needs ten parseable colours.
     */
    String[] colors;
    long lastDrawTime;
    int width, height;
    Path path = new Path();
    Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Paint gradientPaint;
    /**
     * Set in onDraw to width/60 before drawIcon reads it; zero until the first draw.
     */
    int strokeUnit;

    public SunsetWallpaperView(Context context, int width, int height, int position, String color)
    {
        super(context);
        this.width = width;
        this.height = height;
        List<String[]> list = getPossibleColorList();
        // Out-of-range positions fall back to entry 0.
        if (list != null && position >= 0 && position < list.size())
            colors = list.get(position);
        else colors = list.get(0);
    }

    private void drawBackground(Canvas canvas) {

        // Stops at 0.5 and 1 with CLAMP keep the upper half solid colors[1] and blend to colors[2]
        // only over the lower half.
        LinearGradient shader = new LinearGradient(width / 2, 0, width / 2, height, new int[]{Color.parseColor(colors[1]), Color.parseColor(colors[2])}, new float[]{0.5f, 1}, Shader.TileMode.CLAMP);

        gradientPaint = new Paint();
        gradientPaint.setDither(true);
        gradientPaint.setShader(shader);
        gradientPaint.setStyle(Paint.Style.FILL);
        canvas.drawRect(0, 0, width, height, gradientPaint);

        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setColor(Color.parseColor(colors[3]));
        // Dots land in x from 0 to width - 1 and in y from 0 to height/2 + height/8 - 1, e.g. 0 to
        // 1199 for a 1920 height, each with radius 2.
        for (int i = 0; i < 50; i++)
            canvas.drawCircle(randomXCoord(0, width), randomYCoord(0, height / 2 + height / 8), 2, dotPaint);

        // The centre lies width/2 below the bottom edge with radius width, so only a cap shows:
        // for 1080x1920 the centre is at y 2460 and the top of the circle at 1380. colors[4] fills
        // the inner 60% of the radius before fading to colors[5].
        RadialGradient rgradient = new RadialGradient(width / 2, height + width / 2, width, new int[] {Color.parseColor(colors[4]), Color.parseColor(colors[5])}, new float[]{0.6f, 1f}, Shader.TileMode.CLAMP);
        gradientPaint.reset();
        gradientPaint.setDither(true);
        gradientPaint.setShader(rgradient);
        gradientPaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(width / 2, height + width / 2, width, gradientPaint);

    }

    /**
     * Draws the figure inside a W by 3W box whose top-left corner is (x, y). Every offset is a
     * multiple of unitSize = W/20, so the figure scales with W. The passed Paint is reset before
     * each part, so no earlier setting carries in.
     */
    private void drawIcon(Canvas canvas, float x, float y, float W, Path path, Paint paint) {
        float unitSize = W / 20;

        float H = W * 3f;

        path.reset();
        path.moveTo(x, y);
        path.lineTo(x + W, y);
        path.lineTo(x + W, y + H);
        path.lineTo(x, y + H);
        path.lineTo(x, y);
        paint.reset();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor(colors[6]));

        path.reset();
        path.moveTo(x + W / 2 + unitSize * 3f, y + W / 3f + unitSize);
        path.lineTo(x + W / 2 + unitSize * 6f, y + W / 3f + unitSize * 2f);
        path.lineTo(x + W / 2 + unitSize * 4f, y + W / 2 + unitSize * 4f);
        path.lineTo(x + W / 2 + unitSize * 4f, y + W / 2 - unitSize + unitSize * 2f);
        path.lineTo(x + W / 2 + unitSize * 2f, y + W / 3f + unitSize * 2f + unitSize * 4f);

        paint.reset();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        // Integer division: strokeUnit 18 (width 1080) gives a stroke of 3.
        paint.setStrokeWidth(strokeUnit / 5);
        paint.setColor(Color.parseColor(colors[7]));
        // Rounds the corners of the tentacle polylines with a radius of width/4.
        paint.setPathEffect(new CornerPathEffect(width / 4));
        canvas.drawPath(path, paint);

        //left Tentacle
        path.reset();
        // Mirror of the right tentacle with every horizontal offset negated; it reuses the paint
        // and path effect set above.
        path.moveTo(x + W / 2 - unitSize * 3f, y + W / 3f + unitSize);
        path.lineTo(x + W / 2 - unitSize * 6f, y + W / 3f + unitSize * 2f);
        path.lineTo(x + W / 2 - unitSize * 4f, y + W / 2 + unitSize * 4f);
        path.lineTo(x + W / 2 - unitSize * 4f, y + W / 2 - unitSize + unitSize * 2f);
        path.lineTo(x + W / 2 - unitSize * 2f, y + W / 3f + unitSize * 2f + unitSize * 4f);
        canvas.drawPath(path, paint);

        path.reset();
        path.moveTo(x + W / 2 - unitSize * 2f, y + W / 2 + unitSize * 3f);
        path.lineTo(x + W / 2 + unitSize * 2f, y + W / 2 + unitSize * 3f);
        // Two quadratic curves meet at (x + W/2, y + unitSize/2) to form the rounded head, then
        // straight lines narrow it toward y + H/5.
        path.quadTo(x + W / 2 + unitSize * 6f, y + W / 6f, x + W / 2, y + unitSize / 2f);
        path.quadTo(x + W / 2 - unitSize * 6f, y + W / 6f, x + W / 2 - unitSize * 2f, y + W / 2 + unitSize * 3f);
        path.lineTo(x + W / 2 - unitSize * 3f / 2f, y + H / 5f + unitSize * 3f);
        path.lineTo(x + W / 2 + unitSize * 3f / 2f, y + H / 5f + unitSize * 3f);
        path.lineTo(x + W / 2 + unitSize * 2f, y + W / 2 + unitSize * 3f);


        // Second subpath in the same Path: a thin triangle from the body base down to the bottom
        // of the box at y + H, filled together with the head.
        path.moveTo(x + W / 2 + unitSize, y + W / 2 + unitSize * 3f);
        path.lineTo(x + W / 2, y + H);
        path.lineTo(x + W / 2 - unitSize, y + W / 2 + unitSize * 3f);
        path.lineTo(x + W / 2 + unitSize, y + W / 2 + unitSize * 3f);


        paint.reset();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(strokeUnit / 5);
        paint.setColor(Color.parseColor(colors[8]));
        canvas.drawPath(path, paint);


        //inner line
        paint.reset();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(strokeUnit / 5);
        // drawLine ignores the FILL style and always strokes, at the strokeUnit/5 width set above.
        // Of the three lines, the one at 3/2 unitSize below H/5 reaches 2 unitSize either side of
        // centre, and each lower one is narrower, down to 1.75 unitSize at 5/2 unitSize.
        paint.setColor(Color.parseColor(colors[9]));

        //top
        canvas.drawLine(x + W / 2 - unitSize * 3f / 2f - unitSize / 4f, y + H / 5f + unitSize * 5f / 2f, x + W / 2 + unitSize * 3f / 2f + unitSize / 4f, y + H / 5f + unitSize * 5f / 2f, paint);
        // middle
        canvas.drawLine(x + W / 2 - unitSize * 3f / 2f - unitSize / 3f, y + H / 5f + unitSize * 2f, x + W / 2 + unitSize * 3f / 2f + unitSize / 3f, y + H / 5f + unitSize * 2f, paint);
        // bottom
        canvas.drawLine(x + W / 2 - unitSize * 3f / 2f - unitSize / 2f, y + H / 5f + unitSize * 3f / 2f, x + W / 2 + unitSize * 3f / 2f + unitSize / 2f, y + H / 5f + unitSize * 3f / 2f, paint);

        //draw eye
        canvas.drawCircle(x + W / 2, y + W / 6f, unitSize / 2f, paint);
        // Smaller dot one unitSize below the larger eye circle at y + W/6.
        canvas.drawCircle(x + W / 2, y + W / 6f + unitSize, unitSize / 4f, paint);
    }

    @Override
    public boolean supportsCustomColor()
    {
        return true;
    }

    public int randomXCoord(int min, int max) {
        int range = max - min;
        // A new Random per call; the result lies in [min, max), and nextInt throws
        // IllegalArgumentException when max is not above min, e.g. a zero width.
        return new Random().nextInt(range) + min;
    }

    public int randomYCoord(int min, int max) {
        int range = max - min;
        return new Random().nextInt(range) + min;
    }

    @Override
    public List<String[]> getPossibleColorList()
    {
        List<String[]> list = new LinkedList<>();
        list.add(new String[]{"#33FFFFFF", "#FF0a2231", "#FF7a9da5", "#80FFFFFF", "#FF405880", "#33e9eff9", "#fff123", "#9F9898", "#ffffff", "#000000"});
        list.add(new String[]{"#33FFFFFF", "#FF3a1c71", "#FFb080d2", "#80FFFFFF", "#FF9723d8", "#33e9eff9", "#fff123", "#9F9898", "#ffffff", "#000000"});
        list.add(new String[]{"#33FFFFFF", "#FF000428", "#FF7a9da5", "#80FFFFFF", "#FF405880", "#33e9eff9", "#fff123", "#9F9898", "#ffffff", "#000000"});
        list.add(new String[]{"#33FFFFFF", "#FF7b4397", "#FFd481af", "#80FFFFFF", "#FFa423a5", "#33e9eff9", "#fff123", "#9F9898", "#ffffff", "#000000"});
        list.add(new String[]{"#33FFFFFF", "#FF5b86e5", "#FF36d1dc", "#80FFFFFF", "#FF0d6bd4", "#33e9eff9", "#fff123", "#9F9898", "#ffffff", "#000000"});
        list.add(new String[]{"#33FFFFFF", "#FFad980e", "#FFebdb78", "#80FFFFFF", "#FF2e2801", "#33e9eff9", "#fff123", "#9F9898", "#ffffff", "#000000"});
        list.add(new String[]{"#33FFFFFF", "#FF287544", "#FF92e8b2", "#80FFFFFF", "#FF035220", "#33e9eff9", "#fff123", "#9F9898", "#ffffff", "#000000"});
        list.add(new String[]{"#33FFFFFF", "#FFd16e04", "#FFd9a171", "#80FFFFFF", "#FF9e4b03", "#33e9eff9", "#fff123", "#9F9898", "#ffffff", "#000000"});
        return list;
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        lastDrawTime = System.currentTimeMillis();
        canvas.drawColor(Color.BLACK);	//whole screen

        // Recomputed each frame because drawIcon reads it; 1080 / 60 = 18.
        strokeUnit = width / 60;

        dotPaint.setColor(Color.parseColor(colors[0]));
        dotPaint.setStrokeWidth(3);

        drawBackground(canvas);
        // W is width/5 and x centres it horizontally; for 1080x1920, W = 216, x = 432, y = 852,
        // and the figure's 3W height reaches y 1500.
        drawIcon(canvas, width / 2 - width / 5 / 2, height / 2 - width / 5 / 2, width / 5, path, dotPaint);
    }
}
