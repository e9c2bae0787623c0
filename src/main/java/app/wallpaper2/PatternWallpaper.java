/*
 * Draws a single-colour geometric pattern on black: faint filled triangles that fan across the
 * screen, plus small dots. The constructor fixes the colour and derives every position from the
 * width and height. onDraw rebuilds two paths on each draw, one holding a set of triangles and one
 * holding their left–right mirror images, and fills both with the same paint. Each triangle is one
 * contour that starts at an anchor point, runs to two close points and returns, so each fill is a
 * long sliver pointing back at its anchor.
 */
package app.wallpaper2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import java.util.LinkedList;
import java.util.List;

/**
 * 怎么样获得期望的图像？本栗子是使用Path按规则绘制路径来获得图案效果，前期估计费劲，需要代入良好的数学功底，但当推演出规律后，使用Path却只是简单的组合方法而已，看看Path的api就知道了。
 */
public class PatternWallpaper extends BaseWallpaper {
    // 主要的描边画笔
    Paint basePaint;
    /**
     * The paint actually drawn with; onDraw copies basePaint into it and switches it to FILL so
     * each triangle contour is filled.
     */
    Paint outlinePaint;


    /**
     * Holds one colour string: either a palette entry or the custom #26RRGGBB value.
     */
    String[] colors;
    // 图片宽高
    float width, height;
    // 单位长度
    float unit;

    float margin;
    float longStep;
    float extraStep;
    float dotRadius;

    /**
     * Screen fractions used as anchor coordinates for the triangles and dots.
     */
    float midX;
    float thirdX;
    float midY;
    float quarterY;
    float seventhY;
    float eighthY;
    float tenthY;
    float twelfthY;

    // 第一个象限的线交汇图案
    Path linePath;
    // 其余象限通过镜像即可
    Path mirrorPath;

    long startTime = System.currentTimeMillis();


    /**
     * color selects a palette index, or -1 together with params selects a custom colour;
     * out-of-range indices fall back to palette 0.
     */
    public PatternWallpaper(Context context, int width, int height, int color, String params) {
        super(context);

        // supportsCustomColor() always returns true here, so only color and params decide this branch.
        // params must be six hex digits (RRGGBB) so that "#26" + params parses as #AARRGGBB.
        // Anything else makes Color.parseColor throw IllegalArgumentException in onDraw.
        if (supportsCustomColor() && color == -1 && params != null) {
            colors = new String[1];
            colors[0] = "#26" + params;
        } else {
            List<String[]> allPossibleColors = getPossibleColorList();
            if (allPossibleColors == null || color < 0 || color >= allPossibleColors.size()) {
                colors = allPossibleColors.get(0);
            } else {
                colors = allPossibleColors.get(color);
            }
        }

        this.width = width;
        this.height = height;

        // Integer division on the int parameter: width 1080 gives unit 30 rather than 30.86, so
        // margin is 60, longStep 120, extraStep 180 and dotRadius 15.
        unit = width / 35;

        margin = unit * 2;
        longStep = unit * 4;
        extraStep = unit * 6;
        dotRadius = unit / 2;

        // Also truncated integer division: width 1080 and height 1920 give midX 540, thirdX 360,
        // midY 960, quarterY 480, seventhY 274, eighthY 240, tenthY 192 and twelfthY 160.
        midX = width / 2;
        thirdX = width / 3;
        midY = height / 2;
        quarterY = height / 4;
        seventhY = height / 7;
        eighthY = height / 8;
        tenthY = height / 10;
        twelfthY = height / 12;

        basePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        linePath = new Path();
        mirrorPath = new Path();
    }

    @Override
    public boolean supportsCustomColor() {
        return true;
    }


    @Override
    public List<String[]> getPossibleColorList() {
        List<String[]> colorListAll = new LinkedList<>();

        String[] color1 = new String[]{
                "#26FFCD02"
        };
        colorListAll.add(color1);

        String[] color2 = new String[]{
                "#26FF0000"
        };
        colorListAll.add(color2);

        String[] color3 = new String[]{
                "#260BD318"
        };
        colorListAll.add(color3);

        String[] color5 = new String[]{
                "#2687CEFA"
        };
        colorListAll.add(color5);

        String[] color6 = new String[]{
                "#2601FDD7"
        };
        colorListAll.add(color6);

        String[] color7 = new String[]{
                "#26FF2D55"
        };
        colorListAll.add(color7);

        String[] color8 = new String[]{
                "#26C86EDF"
        };
        colorListAll.add(color8);

        String[] color9 = new String[]{
                "#26808000"
        };
        colorListAll.add(color9);

        String[] color10 = new String[]{
                "#26F0A30A"
        };
        colorListAll.add(color10);

        String[] color11 = new String[]{
                "#26A04000"
        };
        colorListAll.add(color11);

        String[] color12 = new String[]{
                "#26CCCCCC"
        };
        colorListAll.add(color12);

        String[] color13 = new String[]{
                "#2676608A"
        };
        colorListAll.add(color13);

        String[] color14 = new String[]{
                "#2687794E"
        };
        colorListAll.add(color14);

        String[] color15 = new String[]{
                "#26D80073"
        };
        colorListAll.add(color15);

        String[] color16 = new String[]{
                "#266D8764"
        };
        colorListAll.add(color16);

        String[] color17 = new String[]{
                "#26825A2C"
        };
        colorListAll.add(color17);

        String[] color18 = new String[]{
                "#264d79ff"
        };
        colorListAll.add(color18);

        String[] color19 = new String[]{
                "#26ff6600"
        };
        colorListAll.add(color19);

        String[] color20 = new String[]{
                "#266A00FF"
        };
        colorListAll.add(color20);

        String[] color21 = new String[]{
                "#261BA1E2"
        };
        colorListAll.add(color21);

        return colorListAll;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Opaque black clears the previous frame before the translucent shapes are layered on top.
        canvas.drawColor(0xff000000);

        // basePaint is never drawn with directly; it is configured here only as the template
        // copied below.
        basePaint.setDither(true);
        basePaint.setColor(Color.parseColor(colors[0]));
        basePaint.setStrokeWidth(2);
        basePaint.setStyle(Paint.Style.STROKE);

        // set copies every attribute, including anti-aliasing; the colour is then set again and
        // the style switched to FILL.
        outlinePaint.set(basePaint);
        outlinePaint.setColor(Color.parseColor(colors[0]));
        outlinePaint.setStrokeWidth(10);
        outlinePaint.setStyle(Paint.Style.FILL);

        // 左上角
        linePath.reset();
        // For width 1080 and height 1920, this triangle runs from (60, 60) to (480, 720) and (420,
        // 720), a sliver from the top-left corner toward the centre.
        linePath.moveTo(margin, margin);
        linePath.lineTo(midX - margin, midY - eighthY);
        linePath.lineTo(midX - longStep, midY - eighthY);
        linePath.lineTo(margin, margin);

        linePath.moveTo(thirdX, margin);
        linePath.lineTo(width, midY + margin);
        linePath.lineTo(width, midY + extraStep);
        linePath.lineTo(thirdX, margin);

        // This contour and the next are already mirror images of each other about x = width/2, so
        // mirrorPath does not repeat them.
        linePath.moveTo(margin, height - quarterY);
        linePath.lineTo(thirdX, midY + tenthY);
        linePath.lineTo(thirdX - margin, midY + tenthY - longStep);
        linePath.lineTo(margin, height - quarterY);

        linePath.moveTo(width - margin, height - quarterY);
        linePath.lineTo(width - thirdX, midY + tenthY);
        linePath.lineTo(width - thirdX + margin, midY + tenthY - longStep);
        linePath.lineTo(width - margin, height - quarterY);

        // Runs from the bottom edge up to the right edge, where the far end is longStep tall, e.g.
        // y 274 to 394 for height 1920.
        linePath.moveTo(thirdX, height - margin);
        linePath.lineTo(width, seventhY);
        linePath.lineTo(width, seventhY + longStep);
        linePath.lineTo(thirdX, height - margin);

        linePath.moveTo(margin, height - margin);
        linePath.lineTo(width, midY + twelfthY);
        linePath.lineTo(width, midY + twelfthY + longStep);
        linePath.lineTo(margin, height - margin);

        // 画线条
        canvas.drawPath(linePath, outlinePaint);


        // 第一象限是基准，其它都可以通过这个象限的线镜像获得
        mirrorPath.reset();
        // Each contour here is a linePath contour with every x replaced by width − x, which gives
        // the left–right mirror.
        mirrorPath.moveTo(width - thirdX, margin);
        mirrorPath.lineTo(0, midY + margin);
        mirrorPath.lineTo(0, midY + extraStep);
        mirrorPath.lineTo(width - thirdX, margin);

        mirrorPath.moveTo(width - margin, margin);
        mirrorPath.lineTo(midX + margin, midY - eighthY);
        mirrorPath.lineTo(midX + longStep, midY - eighthY);
        mirrorPath.lineTo(width - margin, margin);

        mirrorPath.moveTo(width - thirdX, height - margin);
        mirrorPath.lineTo(0, seventhY);
        mirrorPath.lineTo(0, seventhY + longStep);
        mirrorPath.lineTo(width - thirdX, height - margin);

        mirrorPath.moveTo(width - margin, height - margin);
        mirrorPath.lineTo(0, midY + twelfthY);
        mirrorPath.lineTo(0, midY + twelfthY + longStep);
        mirrorPath.lineTo(width - margin, height - margin);

        // 画线条
        canvas.drawPath(mirrorPath, outlinePaint);


        // 画点
        canvas.drawCircle(margin, margin, dotRadius, outlinePaint);
        canvas.drawCircle(thirdX, margin, dotRadius, outlinePaint);
        canvas.drawCircle(width - thirdX, margin, dotRadius, outlinePaint);
        canvas.drawCircle(width - margin, margin, dotRadius, outlinePaint);

        canvas.drawCircle(margin, quarterY, dotRadius, outlinePaint);
        canvas.drawCircle(width - margin, quarterY, dotRadius, outlinePaint);
        canvas.drawCircle(margin, height - quarterY, dotRadius, outlinePaint);

        canvas.drawCircle(thirdX, height - margin, dotRadius, outlinePaint);
        canvas.drawCircle(width - thirdX, height - margin, dotRadius, outlinePaint);
        canvas.drawCircle(width - margin, height - quarterY, dotRadius, outlinePaint);
        canvas.drawCircle(margin, height - margin, dotRadius, outlinePaint);
        canvas.drawCircle(width - margin, height - margin, dotRadius, outlinePaint);
    }

}
