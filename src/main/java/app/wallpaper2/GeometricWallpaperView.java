/*
 * Draws a still, flat wallpaper from one of seven five-color palettes, picked by index when the
 * view is built. The constructor chooses the palette and creates a Path, a Paint and a RectF that
 * are reused on every draw. It sizes all offsets from a unit of width/60. onDraw paints back to
 * front with the one shared Paint, so each shape covers the ones before it: the background, a
 * polygon, an offset copy of that polygon, a large circle, a ring and three small circles.
 */
package app.wallpaper2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.LinkedList;
import java.util.List;

/**
 * 几何壁纸
 * 主体是「极简」，由几何色块与圆拼接而成，空间留白大，不会显得臃肿。
 */
public class GeometricWallpaperView extends BaseWallpaper {

    //定义颜色，0背景色，1面与圆环色，2直线镂空色，3大圆色，4右下小圆色
    String[] colors;
    int width, height, unit;
    Path linePath, fillPath;
    Paint paint;
    RectF rectF;

    public GeometricWallpaperView(Context paramContext, int width, int height, int userService) {
        super(paramContext);
        List<String[]> colors = getPossibleColorList();

        // An index outside 0..size-1 falls back to the first palette; for example, 7 with seven
        // palettes selects index 0.
        if (colors == null || userService < 0 || userService >= colors.size()) {
            this.colors = colors.get(0);
        } else {
            this.colors = colors.get(userService);
        }

        linePath = new Path();
        fillPath = new Path();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);

        this.width = width;
        this.height = height;
        // This is integer division, so a 1080-pixel width gives a unit of 18. Any width under 60
        // gives 0, which collapses every unit-based offset.
        unit = width / 60;
        rectF = new RectF();
    }

    @Override
    public boolean supportsCustomColor() {
        return true;
    }

    @Override
    public List<String[]> getPossibleColorList() {
        // Each entry follows the order in the colors field comment, and the constructor's index
        // selects one entry.
        List<String[]> result = new LinkedList<>();
        result.add(new String[]{"#252A5E", "#e6e6e6", "#299CCE", "#DEB420", "#63BDBA"});// 1
        result.add(new String[]{"#2a9d8f", "#f4a261", "#e9c46a", "#264653", "#e76f51"});// 2
        result.add(new String[]{"#3c6e71", "#d9d9d9", "#ffffff", "#284b63", "#353535"});// 3
        result.add(new String[]{"#00afb9", "#fed9b7", "#fdfcdc", "#f07167", "#0081a7"});// 4
        result.add(new String[]{"#f5cb5c", "#333533", "#e8eddf", "#242423", "#e8eddf"});// 5
        result.add(new String[]{"#6a994e", "#bc4749", "#f2e8cf", "#386641", "#a7c957"});// 6
        result.add(new String[]{"#7209b7", "#4361ee", "#f72585", "#4cc9f0", "#3a0ca3"});// 7
        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //绘制背景
        paint.setColor(Color.parseColor(colors[0]));
        // This closed rectangle covers the whole view and is filled with the background color.
        linePath.reset();
        linePath.moveTo(0, 0);
        linePath.lineTo(width, 0);
        linePath.lineTo(width, height);
        linePath.lineTo(0, height);
        linePath.lineTo(0, 0);
        canvas.drawPath(linePath, paint);

        //绘制直线镂空
        paint.setColor(Color.parseColor(colors[2]));
        linePath.reset();
        // The polygon runs from the top edge near the right corner down a diagonal to the left
        // edge just above the bottom, then back along the bottom and right edges. Its midpoints at
        // 2/5, 1/2 and 3/5 lie on that diagonal.
        linePath.moveTo(width - unit * 4, 0);
        linePath.lineTo(width * 2 / 5, height * 2 / 5);
        linePath.lineTo(width / 2, height / 2);
        linePath.lineTo(width * 3 / 5, height * 3 / 5);
        linePath.lineTo(0, height - unit);
        linePath.lineTo(0, height - unit);
        linePath.lineTo(width, height);
        linePath.lineTo(width, 0);
        linePath.lineTo(width - unit * 4, 0);
        canvas.drawPath(linePath, paint);

        //绘制直线里面的第一个面
        paint.setColor(Color.parseColor(colors[1]));
        linePath.reset();
        // This is the same diagonal moved right by 4 units and drawn over the previous shape. Only
        // a 4-unit strip of colors[2] stays visible, which is 72 px at a width of 1080.
        linePath.moveTo(width, 0);
        linePath.lineTo(width, 0);
        linePath.lineTo(width * 2 / 5 + unit * 4, height * 2 / 5);
        linePath.lineTo(width / 2 + unit * 4, height / 2);
        linePath.lineTo(width * 3 / 5 + unit * 4, height * 3 / 5);
        linePath.lineTo(unit * 4, height - unit);
        linePath.lineTo(unit * 4, height - unit);
        linePath.lineTo(width + unit * 4, height);
        linePath.lineTo(width, 0);
        canvas.drawPath(linePath, paint);

        //绘制原始圆
        paint.setColor(Color.parseColor(colors[3]));
        // It is drawn after the polygons so that it covers them. Its radius is width/3, which is
        // 360 at a width of 1080.
        canvas.drawCircle(width / 2, height / 2, width / 3, paint);

        //绘制圆环与小圆
        paint.setColor(Color.parseColor(colors[1]));
        // The Paint is shared, so the style switches to STROKE for the ring only and goes back to
        // FILL afterwards; without that, the later circles would be drawn as outlines.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(unit / 2);
        canvas.drawCircle(width / 2, height / 2, width / 3 - unit * 3, paint);
        paint.setStyle(Paint.Style.FILL);

        // This first small circle still uses colors[1], set before the ring.
        canvas.drawCircle(width * 2 / 5, height / 7, width / 35, paint);
        paint.setColor(Color.parseColor(colors[2]));
        canvas.drawCircle(width / 5, height / 7, width / 15, paint);
        paint.setColor(Color.parseColor(colors[4]));
        canvas.drawCircle(width - width / 5, height - height / 7, width / 14, paint);

    }
}
