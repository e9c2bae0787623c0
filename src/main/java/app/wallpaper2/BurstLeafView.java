/*
 * Paints a full-screen vertical gradient and scatters small ten-point star shapes over it at
 * random positions in four sizes. The constructor calls configure, which picks a palette by
 * position, derives the sizes from the screen width and builds the paints and the reusable path.
 * On every onDraw the background is filled and 73 bursts are placed at fresh random points, so
 * each redraw shows a different scatter. drawBurst shares the path and the step fields, so it is
 * meant to be called from the drawing thread only.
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
import java.util.Random;

public class BurstLeafView extends BaseWallpaper{
    Paint paint;
    Path path;
    /**
     * Scratch values that drawBurst overwrites from the radius on every call; they carry no state
     * between calls.
     */
    int stepX,stepY;
    int offset;
    Paint gradientPaint;

    /**
     * Burst sizes in pixels, set by configure as multiples of unit.
     */
    float bigRadius,midRadius,smallRadius , tinyRadius;
    float screenWidth,screenHeight;
    float unit;
    long startTime;
    /**
     * Active palette: index 0 fills the bursts, and 1 and 2 are the top and bottom ends of the
     * background gradient.
     */
    private String[] colors;

    public BurstLeafView(Context context,int width,int height,int position) {
        super(context);
        configure(width, height,position);
    }

    /**
     * A new Random is built on every call; nextInt needs max above zero, so a zero screen size
     * throws here.
     */
    private int randomInt(int max) {
        Random rand = new Random();
        int result = rand.nextInt(max);
        return result;
    }
    @Override
    public boolean supportsCustomColor() {
        return true;
    }

    /**
     * Traces a ten-vertex star inside the square from (startX, startY) to startX+radius,
     * startY+radius, with its tip at the top centre. Integer division sets the steps: for radius
     * 54, stepX is 6, stepY 13 and offset 3. Below radius 9, stepX becomes 0 and the side points
     * fold onto the centre line.
     */
    public void drawBurst(float startX,float startY,int radius,Canvas canvas) {
        stepX = radius/9;stepY = radius/4;offset = radius / 15;

        // The path is shared across calls, so it must be cleared before each new outline.
        path.reset();
        path.moveTo((int) (startX + (radius / 2)), (int) startY);
        path.lineTo((int) (startX + (radius / 2) + stepX + offset / 2),(int) (startY + stepY + offset));
        path.lineTo((int)(startX + radius),(int)(startY + stepY + offset));
        path.lineTo((int)(startX + radius/2 + stepX*2),(int)(startY + radius/2 + stepY/2));
        path.lineTo((int)(startX + radius/2 + stepX*3),(int)(startY + radius));
        path.lineTo((int)(startX + radius/2),(int)(startY + radius - stepY));
        path.lineTo((int)(startX + radius/2 - stepX*3),(int)(startY + radius));
        path.lineTo((int)(startX + radius / 2 - stepX*2),(int)(startY + radius / 2 + stepY/2));
        path.lineTo((int)startX, (int) (startY + stepY + offset));
        path.lineTo((int)(startX + (radius / 2) - stepX - offset / 2),(int) (startY + stepY + offset));
        path.close();

        canvas.drawPath(path,paint);
    }
    @Override
    public List<String[]> getPossibleColorList() {
        List<String[]> colorsList = new LinkedList<String[]>();
        colorsList.add(new String[]{"#33FFFFFF","#FF041432","#FF096098"});
        colorsList.add(new String[]{"#80FFFFFF","#01BAEF","#20BF55"});
        colorsList.add(new String[]{"#80FFFFFF","#0D324D","#7F5A83"});
        colorsList.add(new String[]{"#80FFFFFF","#9E768F","#9FA4C4"});
        colorsList.add(new String[]{"#80FFFFFF","#F53844","#42378F"});
        colorsList.add(new String[]{"#80FFFFFF","#FE5858","#EE9617"});
        colorsList.add(new String[]{"#80FFFFFF","#EB6B9D","#EE8C68"});
        return colorsList;
    }

    /**
     * Zero width and height return before any paint or path is built. An out-of-range position
     * falls back to the first palette.
     */
    void configure(int width, int height,int viewPosition) {
        if (width == 0 && height == 0) {
            return;
        } else {
            List<String[]> colorList = getPossibleColorList();
            if(colorList != null && viewPosition>=0 && viewPosition< colorList.size()) {
                colors = colorList.get(viewPosition);
            } else {
                colors = colorList.get(0);
            }
        }

        screenWidth = width;
        screenHeight = height;
        // The screen is 80 units wide. At a width of 1080, unit is 13.5, so the radii are 54,
        // 40.5, 27 and 6.75, which onDraw truncates to 54, 40, 27 and 6.
        unit = screenWidth/80;
        bigRadius = 4.0f*unit; midRadius = 3.0f*unit;smallRadius = 2.0f*unit; tinyRadius = unit / 2.0f;

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor(colors[0]));
        paint.setStrokeWidth(2);
        path = new Path();

        // With stops at 0.3 and 1.0 and CLAMP mode, the top 30% of the height is solid colors[1],
        // and the colour then blends to colors[2] at the bottom edge.
        Shader shader = new LinearGradient(width / 2, 0, width / 2, height,
                new int[]{Color.parseColor(colors[1]), Color.parseColor(colors[2])}, new float[]{0.3f, 1.0f}, Shader.TileMode.CLAMP);
        gradientPaint = new Paint();
        gradientPaint.setDither(true);
        gradientPaint.setStyle(Paint.Style.FILL);
        gradientPaint.setShader(shader);
    }

    /**
     * Covers the screen with the gradient, then draws the bursts largest first: 15 big, 10 mid, 8
     * small and 40 tiny. Later, smaller bursts overlap the earlier ones.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        startTime = System.currentTimeMillis();

        canvas.drawRect(new RectF(0, 0, (int)screenWidth, (int)screenHeight), gradientPaint);

        for(int i=0;i<15;i++)
            drawBurst(randomInt((int)screenWidth),randomInt((int)screenHeight),(int)bigRadius,canvas);
        for(int i=0;i<10;i++)
            drawBurst(randomInt((int)screenWidth),randomInt((int)screenHeight),(int)midRadius,canvas);
        for(int i=0;i<8;i++)
            drawBurst(randomInt((int)screenWidth),randomInt((int)screenHeight),(int)smallRadius,canvas);
        for(int i=0;i<40;i++)
            drawBurst(randomInt((int)screenWidth),randomInt((int)screenHeight),(int)tinyRadius,canvas);
    }
}
