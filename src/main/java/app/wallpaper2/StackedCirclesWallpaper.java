/*
 * Fills the screen with the palette's first colour, then draws four concentric discs centred at
 * 1.5 × width horizontally and at mid-height, so only their left edges reach the visible area. The
 * discs go from largest to smallest. drawColoredCircle draws each one as a translucent black disc
 * under a slightly smaller opaque coloured disc, which leaves a thin dark rim as a shadow. All
 * sizes use int arithmetic.
 */
package app.wallpaper2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.LinkedList;
import java.util.List;

/**
 * 在纯色背景上，以画面右侧外的一点为圆心，依次绘制4个带阴影边的同心圆。
 */
public class StackedCirclesWallpaper extends BaseWallpaper {

    /**
     * Active palette; onDraw reads entries 0 to 4.
     */
    String[] colors;
    // 图片宽高
    int width, height;
    // 单位长度
    int unit;
    // 中心点坐标
    int originX, originY;
    Path path;
    // 画图画笔
    Paint fillPaint;
    // 画圆角
    Paint cornerPaint;
    // 圆环半径
    int circleRadius;

    // 用于绘制矩形
    RectF bounds;



    /**
     * color selects the palette index; out-of-range values fall back to the first palette.
     */
    public StackedCirclesWallpaper(Context context, int width, int height, int color) {
        super(context);

        List<String[]> allPossibleColors = getPossibleColorList();
        if (allPossibleColors == null || color < 0 || color >= allPossibleColors.size()) {
            colors = allPossibleColors.get(0);
        } else {
            colors = allPossibleColors.get(color);
        }

        this.width = width;
        this.height = height;

        unit = width / 60;
        originX = 0;
        originY = 0;
        path = new Path();

        // 画图画笔
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);

        // 画圆角
        cornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        cornerPaint.setStyle(Paint.Style.FILL);
        cornerPaint.setPathEffect(new CornerPathEffect(unit * 5 / 2));

        // 圆环半径
        circleRadius = width / 6;

        bounds = new RectF();
        // Covers the whole screen for the background fill.
        bounds.set(0, 0, width, height);
    }

    /**
     * Draws over whatever is already there: the black disc with 0x4D alpha darkens the layer
     * below, then the coloured disc, smaller by 0.5% of the height, covers all but a rim. For
     * height 1920, a radius of 1094 leaves an inner disc of 1084, a 10 px rim.
     */
    private void drawColoredCircle(Canvas canvas, int circleRadius, String color) {
        fillPaint.setColor(Color.parseColor("#4D000000"));
        // The centre x = width·150/100 lies half a width past the right edge; for width 1080 it is
        // 1620.
        canvas.drawCircle(width * 150 / 100, height / 2, circleRadius, fillPaint);

        int currentRadius = (int) (circleRadius - height * 0.5f / 100);
        fillPaint.setColor(Color.parseColor(color));
        canvas.drawCircle(width * 150 / 100, height / 2, currentRadius, fillPaint);
    }

    @Override
    public boolean supportsCustomColor() {
        return true;
    }


    @Override
    public List<String[]> getPossibleColorList() {
        List<String[]> colorListAll = new LinkedList<>();

        String[] color1 = new String[]{
                "#26001b",  // 深色
                "#800037",
                "#9e0000",
                "#ad5100",
                "#bf9300",  // 深黄金色
                "#141313",  // 灰黑色
                "#bd9202",  // 深金色
        };
        colorListAll.add(color1);

        String[] color2 = new String[]{
                "#000000",  // 深色
                "#DCDCDC",  // 亮灰色
                "#D3D3D3",  // 亮灰色
                "#C0C0C0",  // 浅灰色
                "#A9A9A9",  // 深灰色
                "#808080",
                "#696969",
        };
        colorListAll.add(color2);

        String[] color3 = new String[]{
                "#D8BFD8",  // 灰紫色
                "#DDA0DD",  // 梅红色
                "#EE82EE",  // 紫罗蓝色
                "#DA70D6",  // 暗粉色
                "#FF00FF",  // 紫红色
                "#FF00FF",  // 紫红色
                "#BA55D3",  // 中紫色
        };
        colorListAll.add(color3);

        String[] color4 = new String[]{
                "#797d62",
                "#9b9b7a",
                "#d9ae94",
                "#f1dca7",
                "#ffcb69",
                "#d08c60",
                "#997b66",
        };
        colorListAll.add(color4);

        String[] color5 = new String[]{
                "#f94144",
                "#f3722c",
                "#f8961e",
                "#f9c74f",
                "#90be6d",
                "#43aa8b",
                "#577590",
        };
        colorListAll.add(color5);

        return colorListAll;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 背景
        fillPaint.setColor(Color.parseColor(colors[0]));
        canvas.drawRect(bounds, fillPaint);





        // 画圆环
        circleRadius = height * 57 / 100;
        drawColoredCircle(canvas, circleRadius, colors[1]);

        circleRadius -= height * 6 / 100;
        drawColoredCircle(canvas, circleRadius, colors[2]);

        circleRadius -= height * 6 / 100;
        drawColoredCircle(canvas, circleRadius, colors[3]);

        circleRadius -= height * 6 / 100;
        drawColoredCircle(canvas, circleRadius, colors[4]);
    }

}
