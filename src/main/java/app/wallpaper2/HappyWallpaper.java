/*
 * Paints a static wallpaper: a vertical two-colour gradient, a rotated smiley built from arcs and
 * a path, a centred caption near the top, and two sets of randomly placed dots. init derives every
 * size from the width once and builds the paints and scratch objects. onDraw then reuses them on
 * each draw and hands the screen centre to drawIcon inside a 20° canvas rotation. drawIcon and
 * onDraw share strokePaint, path, arcBounds and the centre fields, so each drawing step sets the
 * paint style, width and colour it needs before drawing. Palette entries are read by position up
 * to index 6, so every palette must hold at least seven colours.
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
import android.util.Log;

import java.util.LinkedList;
import java.util.List;
import java.util.Random;

/**
 * 这里便是使用了组合图像处理了，使用线、圆弧、圆环等图形，通过path、arc及line，绘制了一个笑脸图标，最后添加了”Be happy“的标语。
 */
public class HappyWallpaper extends BaseWallpaper {

    /**
     * Set at the start of onDraw so that the elapsed drawing time can be logged at its end.
     */
    long startTime;

    // 描边画笔
    Paint strokePaint;
    /**
     * Paints the full-screen background; init gives it a vertical gradient shader.
     */
    Paint fillPaint;

    /**
     * Active palette chosen in init; drawing reads it by position, from index 1 to index 6.
     */
    String[] colors;

    // 单位长度
    float unit, doubleUnit, spacing, wideSpacing, smallUnit, armLength, strokeWidth, halfUnit, offset, sideOffset;
    /**
     * centerPivotX and centerPivotY hold the screen centre, but onDraw also borrows them as
     * scratch coordinates for the random dots and restores them at the end.
     */
    float width, height, centerPivotX, centerPivotY;
    float radius;  //外圆半径
    /**
     * drawIcon uses currentRadius and arcRadiusY as the horizontal and vertical half-axes of
     * arcBounds, so equal values give a circle and unequal values give an ellipse.
     */
    float currentRadius;  //弧半径
    float textY; // 文字高度
    float centerY, centerX;  //弧中心坐标
    float arcRadiusY; //绘制弧的高度

    /**
     * Reused for every arc, and also holds the mouth bounds that the path is built against.
     */
    RectF arcBounds;
    /**
     * Scratch polar-to-Cartesian point: x = centerX + r·cos(angle), y = centerY + r·sin(angle).
     * Because y points down, a growing angle turns clockwise.
     */
    float pointX, pointY, pointRadius;
    Path path;
    double angle;

    /**
     * dp selects the palette index; init falls back to the first palette when it is out of range.
     */
    public HappyWallpaper(Context context, int width, int height, int dp, String paramsLevel) {
        super(context);
        init(width, height, dp);
    }

    /**
     * Returns a value in [0, max). Random.nextInt throws IllegalArgumentException when max is not
     * positive, so the view must be at least one pixel wide and high before drawing.
     */
    private int randomInt(int max) {
        Random random = new Random();
        return random.nextInt(max);
    }

    @Override
    public boolean supportsCustomColor() {
        return true;
    }

    /**
     * Draws the smiley centred at (x, y) in the current canvas coordinates, so callers may rotate
     * the canvas first. It leaves strokePaint's style, width and colour changed, and path still
     * holds the mouth polyline afterwards.
     */
    void drawIcon(Canvas canvas, float x, float y) {

        // 背景圆圈
        strokePaint.setStyle(Paint.Style.STROKE);
        // The outer ring is 1.5 units thick; with width 1080, unit is 13.5, so the ring is about
        // 20 px thick at radius 270.
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setColor(Color.parseColor(colors[1]));
        currentRadius = radius;
        arcRadiusY = currentRadius;
        arcBounds.set(x - currentRadius, y - arcRadiusY, x + currentRadius, y + arcRadiusY);
        canvas.drawArc(arcBounds, 0, 360, false, strokePaint);
        strokePaint.setStrokeWidth(2);


        // 左侧旋转弧的中心
        centerX = x - offset +  halfUnit;
        centerY = y - spacing;


        // The save/rotate pair tilts only the left arcs, by 70° around their own centre; restore
        // undoes the rotation before the right side is drawn.
        canvas.save();
        canvas.rotate(70, centerX,centerY);
        // 左侧弧线
        currentRadius = doubleUnit;
        arcRadiusY = currentRadius;
        strokePaint.setStrokeWidth(unit);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.parseColor(colors[1]));
        arcBounds.set(centerX - currentRadius, centerY - arcRadiusY, centerX + currentRadius, centerY + arcRadiusY);
        // Android measures angles clockwise from the positive x axis, so a start of 120° with a
        // 120° sweep covers the left third of the circle before the rotation is applied.
        canvas.drawArc(arcBounds, 120, 120, false, strokePaint);

        // 左侧内弧
        centerX = x - offset;
        currentRadius = unit;
        arcRadiusY = doubleUnit;
        strokePaint.setColor(Color.parseColor(colors[4]));
        arcBounds.set(centerX - currentRadius, centerY - arcRadiusY, centerX + currentRadius, centerY + arcRadiusY);
        // A 360° sweep traces the whole ellipse outline, whatever the start angle.
        canvas.drawArc(arcBounds, 140, 360, false, strokePaint);
        canvas.restore();

        // 右侧旋转弧的中心
        centerX = x + offset - halfUnit;
        centerY = y - spacing;
        canvas.save();
        // Mirrors the left side: the rotation is -70° and the arc sweeps from -60° to 60°, the
        // right third of the circle.
        canvas.rotate(-70, centerX,centerY);
        // 右侧弧线
        currentRadius = arcRadiusY = doubleUnit;
        strokePaint.setColor(Color.parseColor(colors[1]));
        arcBounds.set(centerX - currentRadius, centerY - arcRadiusY, centerX + currentRadius, centerY + arcRadiusY);
        canvas.drawArc(arcBounds, -60, 120, false, strokePaint);

        // 右侧内弧
        centerX = x + offset;
        currentRadius = unit;
        arcRadiusY = doubleUnit;
        strokePaint.setColor(Color.parseColor(colors[4]));
        arcBounds.set(centerX - currentRadius, centerY - arcRadiusY, centerX + currentRadius, centerY + arcRadiusY);
        canvas.drawArc(arcBounds, -40, 180, false, strokePaint);
        canvas.restore();


        // 眼睛
        centerX = x - wideSpacing;
        centerY = y - sideOffset;
        currentRadius = strokeWidth;
        arcRadiusY = armLength;
        strokePaint.setStyle(Paint.Style.FILL);

        // 眼睛左
        strokePaint.setColor(Color.parseColor(colors[1]));
        arcBounds.set(centerX - currentRadius, centerY - arcRadiusY, centerX + currentRadius, centerY + arcRadiusY);
        canvas.drawArc(arcBounds, 0, 360, false, strokePaint);

        // 眼睛右
        centerX = x + wideSpacing;
        strokePaint.setColor(Color.parseColor(colors[1]));
        arcBounds.set(centerX - currentRadius, centerY - arcRadiusY, centerX + currentRadius, centerY + arcRadiusY);
        canvas.drawArc(arcBounds, 0, 360, false, strokePaint);


        // 嘴巴
        centerX = x;
        // The mouth circle has radius offset (width/6) and is centred wideSpacing below y.
        // Sweeping clockwise from 0° to 180° draws its lower half, which reads as a smile.
        centerY = y - wideSpacing;
        currentRadius = arcRadiusY = offset;
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(unit);
        strokePaint.setColor(Color.parseColor(colors[1]));
        arcBounds.set(x - currentRadius, centerY - arcRadiusY, x + currentRadius, centerY + arcRadiusY);
        canvas.drawArc(arcBounds, 0, 180, false, strokePaint);
        arcBounds.set(x - currentRadius, centerY - arcRadiusY, x + currentRadius, centerY + arcRadiusY - unit);  //上沿厚度
        canvas.drawArc(arcBounds, 0, 180, false, strokePaint);

        // 嘴部折线
        pointRadius = offset;
        // path is shared with the text and dots in onDraw, so it is reset before the mouth lines
        // are built.
        path.reset();
        path.addArc(arcBounds, 30, 0);
        path.addArc(arcBounds, 60, 0);

        strokePaint.setStyle(Paint.Style.STROKE);
        angle = Math.PI / 6;
        // The first vertex lies on the mouth circle at 30°; for width 1080 that is (centerX +
        // 155.9, centerY + 90).
        pointX = (float) (centerX + pointRadius * Math.cos(angle));
        pointY = (float) (centerY + pointRadius * Math.sin(angle));
        path.moveTo(pointX,pointY);

        // The radii run offset, radius − doubleUnit, radius, radius − doubleUnit, offset while the
        // angle rises from 30° to 60°. The line therefore leaves the mouth, reaches the outer ring
        // at 45° and comes back, forming a pointed spike (180, 243 and 270 px for width 1080).
        pointRadius = radius - doubleUnit;
        angle = 0.5585053606381855;  // 约32°
        pointX = (float) (centerX + pointRadius * Math.cos(angle));
        pointY = (float) (centerY + pointRadius * Math.sin(angle));
        path.lineTo(pointX,pointY);

        pointRadius = radius;
        angle = Math.PI / 4;
        pointX = (float) (centerX + pointRadius * Math.cos(angle));
        pointY = (float) (centerY + pointRadius * Math.sin(angle));
        path.lineTo(pointX,pointY);

        pointRadius = radius - doubleUnit;
        angle = 0.9948376736367678;  // 约57°
        pointX = (float) (centerX + pointRadius * Math.cos(angle));
        pointY = (float) (centerY + pointRadius * Math.sin(angle));
        path.lineTo(pointX,pointY);

        pointRadius = offset;
        angle = Math.PI / 3;
        pointX = (float) (centerX + pointRadius * Math.cos(angle));
        pointY = (float) (centerY + pointRadius * Math.sin(angle));
        path.lineTo(pointX,pointY);

        // 另一段折线
        pointRadius = offset;
        angle = Math.PI / 4;
        pointX = (float) (centerX + pointRadius * Math.cos(angle));
        pointY = (float) (centerY + pointRadius * Math.sin(angle));
        // A separate radial stroke at 45°, running outward from the mouth circle by spacing.
        // moveTo starts a new contour, so this stroke is not joined to the spike.
        path.moveTo(pointX,pointY);

        pointRadius = offset + spacing;
        angle = Math.PI / 4;
        pointX = (float) (centerX + pointRadius * Math.cos(angle));
        pointY = (float) (centerY + pointRadius * Math.sin(angle));
        path.lineTo(pointX,pointY);

        // Stroked with the mouth's width of one unit; while the CornerPathEffect from init is set,
        // it rounds the spike's corners.
        canvas.drawPath(path, strokePaint);
    }

    /**
     * Does its work only when at least one dimension is nonzero. this.width is a float, so all
     * derived sizes keep fractions: width 1080 gives unit 13.5, doubleUnit 27, spacing 40.5,
     * radius 270 and offset 180.
     */
    void init(int width, int height, int dp) {
        if (width != 0 || height != 0) {

            List<String []> allPossibleColors = getPossibleColorList();
            if (allPossibleColors == null || dp < 0 || dp >= allPossibleColors.size()) {
                colors = allPossibleColors.get(0);
            } else {
                colors = allPossibleColors.get(dp);
            }

            this.width = width;
            this.height = height;
            unit = this.width / 80;
            doubleUnit = unit * 2;
            spacing = unit * 3;
            wideSpacing = unit * 4;  //眼睛水平偏移 & 嘴巴垂直偏移
            smallUnit = unit / 4;
            armLength = unit * 11 / 4;
            strokeWidth = unit * 3 / 2;
            halfUnit = unit / 2;
            radius = this.width / 4;
            offset = this.width / 6;
            sideOffset = this.width / 14;  //眼睛距离垂直中心位置
            // With height 1920, the caption baseline sits at y = 480.
            textY = this.height / 4; //文字所在高度
            centerPivotX = this.width / 2;
            centerPivotY = this.height / 2;

            strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            strokePaint.setDither(true);
            strokePaint.setColor(Color.parseColor(colors[0]));
            strokePaint.setStrokeWidth(2);
            strokePaint.setStrokeJoin(Paint.Join.ROUND);
            strokePaint.setStrokeCap(Paint.Cap.ROUND);
            // Centre alignment matters for drawTextOnPath in onDraw: the text path spans the full
            // width, so the caption is centred at width/2.
            strokePaint.setTextAlign(Paint.Align.CENTER);
            // The corner radius of 20 is in pixels and does not scale with unit.
            strokePaint.setPathEffect(new CornerPathEffect(20));
            strokePaint.setTextSize(unit * 8);

            // 背景渐变色
            fillPaint = new Paint();
            fillPaint.setDither(true);
            fillPaint.setStyle(Paint.Style.FILL);
            // The gradient runs from colors[5] at the top to colors[6] at the bottom; CLAMP
            // extends the end colours beyond that range.
            LinearGradient linearGradient = new LinearGradient(centerPivotX, 0, centerPivotX, height,
                    new int[]{Color.parseColor(colors[5]), Color.parseColor(colors[6])},
                    new float[]{0, 1},
                    Shader.TileMode.CLAMP);
            fillPaint.setShader(linearGradient);

            // Shared scratch objects for drawIcon and onDraw.
            arcBounds = new RectF();
            path = new Path();
        }
    }

    /**
     * Builds four seven-entry palettes, indexed 0 to 3. They share entries 0 to 4 and differ only
     * in the two gradient ends; the eight-digit entries carry an alpha byte before the RGB value.
     */
    @Override
    public List<String[]> getPossibleColorList() {
        List<String[]> colorListAll = new LinkedList<>();

        // 底层background
        String[] color0 = new String[]{
                "#FF0065",
                "#000000",  //1 笑脸
                "#368FD5",  //2 亮点 blue
                "#80FF0065",  //3 亮点 red
                "#00000000",  //4 透明
                "#FFDBE6F6",  //5 背景颜色
                "#FFC5796D"  //6 背景颜色
        };
        colorListAll.add(color0);

        // 底层background
        String[] color1 = new String[]{
                "#FF0065",
                "#000000",  //1 笑脸
                "#368FD5",  //2 亮点 blue
                "#80FF0065",  //3 亮点 red
                "#00000000",  //4 透明
                "#43cea2",  //5 背景颜色
                "#185a9d"  //6 背景颜色
        };
        colorListAll.add(color1);

        // 底层background
        String[] color2 = new String[]{
                "#FF0065",
                "#000000",  //1 笑脸
                "#368FD5",  //2 亮点 blue
                "#80FF0065",  //3 亮点 red
                "#00000000",  //4 透明
                "#F9D423",  //5 背景颜色
                "#FF4E50"  //6 背景颜色
        };
        colorListAll.add(color2);

        // 底层background
        String[] color3 = new String[]{
                "#FF0065",
                "#000000",  //1 笑脸
                "#368FD5",  //2 亮点 blue
                "#80FF0065",  //3 亮点 red
                "#00000000",  //4 透明
                "#F8CDDA",  //5 背景颜色
                "#1D2B64"  //6 背景颜色
        };
        colorListAll.add(color3);

        return colorListAll;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        startTime = System.currentTimeMillis();
        // 背景
        strokePaint.setStyle(Paint.Style.FILL);
        strokePaint.setColor(Color.parseColor(colors[1]));
        RectF rectFLine = new RectF(0, 0, width, height);
        // 渐变色
        canvas.drawRect(rectFLine, fillPaint);

        // 画笑脸
        strokePaint.setStyle(Paint.Style.STROKE);
        canvas.save();
        // The whole icon is tilted 20° about the screen centre, and drawIcon's own save/rotate
        // calls nest inside this rotation.
        canvas.rotate(20, centerPivotX, centerPivotY);
        drawIcon(canvas, centerPivotX, centerPivotY);
        canvas.restore();

        // 文字居中
        strokePaint.setPathEffect(null);
        strokePaint.setStrokeWidth(4);
        strokePaint.setStyle(Paint.Style.FILL);
        // The caption follows a straight horizontal path at textY across the full width.
        path.reset();
        path.moveTo(0, textY);
        path.lineTo(width, textY);
        String text = "Be happy";
        // Zero offsets put the baseline on the path itself; with centre alignment, the caption
        // lands at (width/2, textY).
        canvas.drawTextOnPath(text, path, 0, 0, strokePaint);


        // 亮点 蓝（坐标复用中心点字段）
        path.reset();
        strokePaint.setColor(Color.parseColor(colors[2]));
        strokePaint.setStyle(Paint.Style.STROKE);
        // 40 dots per colour, placed anew on each draw, so the dots move every time the view
        // redraws.
        int count = 40;
        for (int i = 0; i < count; i++) {
            centerPivotX = randomInt((int) width);
            centerPivotY = randomInt((int) height);
            // Each dot is a one-pixel vertical segment; with strokePaint's width of 4 and round
            // caps, it renders as a small round dot.
            path.moveTo(centerPivotX,centerPivotY);
            path.lineTo(centerPivotX,centerPivotY+1);
        }
        canvas.drawPath(path,strokePaint);

        // 亮点 红
        path.reset();
        // colors[3] carries an alpha byte, so the red dots are translucent; the style and width
        // carry over from the blue pass.
        strokePaint.setColor(Color.parseColor(colors[3]));
        for (int i = 0; i < count; i++) {
            centerPivotX = randomInt((int) width);
            centerPivotY = randomInt((int) height);
            path.moveTo(centerPivotX,centerPivotY);
            path.lineTo(centerPivotX,centerPivotY+1);
        }
        canvas.drawPath(path,strokePaint);


        // Restores the screen centre, because the loops overwrote these fields and the next draw
        // uses them as the rotation pivot and the icon centre.
        centerPivotX = width / 2;
        centerPivotY = height / 2;

        Log.d("time", "WallPaper3_Time: " + (System.currentTimeMillis() - startTime));
    }
}
