/*
 * Draws a still seascape: a sun of three concentric circles, four layered wave polygons, a hill, a
 * grass silhouette and a small plant. The constructor picks a seven-color palette and computes
 * anchor positions from width, height and a unit of width/60. It also creates one Paint per
 * palette role. onDraw resets and rebuilds each Path on every call and draws back to front, so
 * later layers cover earlier ones. It then logs how long the draw took.
 */
package app.wallpaper2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.Log;

import java.util.LinkedList;
import java.util.List;

/**
 * 海浪壁纸
 * 主体为「海浪」元素，太阳点缀，实心色块
 */
public class WaveWallpaperView extends BaseWallpaper {

    //定义颜色，0大浪1太阳外圈与侧面大浪2太阳内圈3山丘与草丛4远处浪5背景6太阳中心
    String[] palette;
    int width, height, unit;
    Paint primaryPaint, secondaryPaint, tertiaryPaint, quaternaryPaint, fifthPaint, strokePaint, outlinePaint;
    Path skyPath, wave1Path, wave2Path, wave3Path, wave4Path, hillPath, bladePath, stemPath, outlinePath;
    int sunRadius, waveAmplitude, sunX, sunY, outerRingOffset, innerRingOffset, wave1Y, wave2Y, midY, wave3Y, wave4Y, wave5Y,
            trackX, sideX, midX, leftX, rightX, offsetOne, offsetTwo, quarterHeight, offsetSmall, offsetMid, offsetLarge, margin;

    /**
     * This is the time at the start of the latest onDraw, and it is used to log the draw's
     * duration.
     */
    long lastDrawTime;

    public WaveWallpaperView(Context paramContext, int width, int height, int usedColor, String userService) {
        super(paramContext);
        List<String[]> colors = getPossibleColorList();

        // As in the other wallpaper, an index outside 0..size-1 falls back to palette 0.
        if (colors == null || usedColor < 0 || usedColor >= colors.size()) {
            palette = colors.get(0);
        } else {
            palette = colors.get(usedColor);
        }
        this.width = width;
        this.height = height;
        unit = width / 60;  // 共计网格

        // For a 1080x1920 view, margin is 324 (later reused as trackX) and the sun center is (756,
        // 384).
        margin = width * 3 / 10;
        sunX = width * 14 / 20;
        sunY = height / 5;
        quarterHeight = height / 4;
        int halfWidth = width / 2;
        offsetSmall = halfWidth - unit * 7;
        offsetLarge = halfWidth - unit * 11;
        offsetMid = halfWidth - unit * 4;
        offsetOne = halfWidth - unit;
        offsetTwo = halfWidth - unit * 2;
        // This is the vertical jitter of wave crests, 32 px at a height of 1920.
        waveAmplitude = height / 60;

        primaryPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        primaryPaint.setStyle(Paint.Style.FILL);
        // onDraw briefly switches this Paint to palette[6] for the sun center and then restores
        // palette[0] for the waves.
        primaryPaint.setColor(Color.parseColor(palette[0]));

        secondaryPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        secondaryPaint.setStyle(Paint.Style.FILL);
        secondaryPaint.setColor(Color.parseColor(palette[1]));

        tertiaryPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        tertiaryPaint.setStyle(Paint.Style.FILL);
        tertiaryPaint.setColor(Color.parseColor(palette[2]));

        quaternaryPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        quaternaryPaint.setStyle(Paint.Style.FILL);
        quaternaryPaint.setColor(Color.parseColor(palette[3]));

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        // The value is int arithmetic before it is passed as a float: with a unit of 18, 54/5
        // gives 10.
        strokePaint.setStrokeWidth(unit * 3 / 5);
        strokePaint.setColor(Color.parseColor(palette[3]));
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);

        fifthPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fifthPaint.setStyle(Paint.Style.FILL);
        fifthPaint.setColor(Color.parseColor(palette[4]));

        outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        outlinePaint.setStyle(Paint.Style.FILL);
        outlinePaint.setStrokeWidth(unit / 5);
        outlinePaint.setColor(Color.parseColor(palette[0]));
        // A corner radius of width/4 rounds every corner of the leaf outline, so its stepped shape
        // is drawn as a soft blob.
        outlinePaint.setPathEffect(new CornerPathEffect(width / 4));

        skyPath = new Path();
        wave1Path = new Path();
        wave2Path = new Path();
        wave3Path = new Path();
        wave4Path = new Path();
        hillPath = new Path();
        bladePath = new Path();
        stemPath = new Path();
        outlinePath = new Path();

        // At a width of 1080, sunRadius is 135 and the ring offsets are 90 and 36 px. This gives
        // circles of radius 225 and 171, with a center of width/9 = 120 that stays inside both.
        sunRadius = width / 8;
        outerRingOffset = unit * 5;
        innerRingOffset = unit * 2;

        //不同浪的起始Y
        wave1Y = 2 * height / 5;
        // At a height of 1920, these are 672, 960 and 864 px, with wave1Y at 768.
        wave2Y = 7 * height / 20;
        midY = height / 2;
        wave3Y = 9 * height / 20;
        // At a height of 1920, these are 1152 and 1344 px.
        wave4Y = 60 * height / 100;
        wave5Y = 70 * height / 100;

        // midX equals sunX, so the third grass tuft sits under the sun. rightX is half the width.
        trackX = margin;
        sideX = width * 3 / 5;
        midX = sunX;
        leftX = width * 20 / 100;
        rightX = halfWidth;
    }

    @Override
    public boolean supportsCustomColor() {
        return true;
    }

    @Override
    public List<String[]> getPossibleColorList() {
        List<String[]> result = new LinkedList<>();
        //0大浪1太阳外圈与侧面大浪2太阳内圈3山丘与草丛4远处浪5背景6太阳中心
        result.add(new String[]{"#ffffff", "#8010ebeb", "#8C10ebeb", "#000000", "#4b5e5e", "#20B2AA", "#ffffff"});// 1
        result.add(new String[]{"#ffffff", "#A58318", "#AE8C2A", "#000000", "#AD881D", "#B28F2A", "#ffffff"});// 2
        result.add(new String[]{"#ffffff", "#3D3C3A", "#5C5C5C", "#000000", "#5C5C5C", "#80928F84", "#F38313"});// 3
        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // This timestamp is read again by the final Log call.
        lastDrawTime = System.currentTimeMillis();
        // 边框路径（未绘制），背景用纯色填充
        skyPath.reset();
        skyPath.moveTo(unit, unit);
        skyPath.lineTo(width - unit, unit);
        skyPath.lineTo(width - unit, height - unit);
        skyPath.lineTo(unit, height - unit);
        skyPath.lineTo(unit, unit);
        // This fills the whole canvas.
        canvas.drawColor(Color.parseColor(palette[5]));

        // 绘制太阳（两圈光环与中心）
        canvas.drawCircle(sunX, sunY, sunRadius + outerRingOffset, secondaryPaint);
        canvas.drawCircle(sunX, sunY, sunRadius + innerRingOffset, tertiaryPaint);
        primaryPaint.setColor(Color.parseColor(palette[6]));
        canvas.drawCircle(sunX, sunY, width / 9, primaryPaint);
        primaryPaint.setColor(Color.parseColor(palette[0]));

        // 绘制大浪
        wave1Path.reset();
        // The polygon rises from wave1Y to wave2Y, dips to midY and falls to 4/5 of the height at
        // the right edge. It closes along a bottom line one unit above the edge.
        wave1Path.moveTo(0, wave1Y);
        wave1Path.lineTo(unit * 7, wave2Y);
        wave1Path.lineTo(width / 3, midY);
        wave1Path.lineTo(width * 43 / 100, wave3Y);
        wave1Path.lineTo(width, height - height / 5);
        wave1Path.lineTo(width, height - unit);
        wave1Path.lineTo(0, height - unit);
        wave1Path.lineTo(0, wave1Y);
        canvas.drawPath(wave1Path, primaryPaint);

        // 绘制侧面大浪
        wave2Path.reset();
        // This shape repeats the big wave's outline but replaces its first rise with a zigzag
        // around wave1Y of ±waveAmplitude. Because it is drawn on top, the big wave shows only
        // where its edge climbs above this zigzag.
        wave2Path.moveTo(0, wave1Y);
        wave2Path.lineTo(unit * 3 - unit / 2, wave1Y - waveAmplitude);
        wave2Path.lineTo(unit * 4, wave1Y + waveAmplitude);
        wave2Path.lineTo(unit * 8, wave1Y - waveAmplitude / 2);
        wave2Path.lineTo(unit * 9, wave1Y + waveAmplitude);
        wave2Path.lineTo(unit * 11 + unit / 3, wave1Y);
        wave2Path.lineTo(width / 3, midY);
        wave2Path.lineTo(width * 43 / 100, wave3Y);
        wave2Path.lineTo(width, height - height / 5);
        wave2Path.lineTo(width, height - unit);
        wave2Path.lineTo(0, height - unit);
        wave2Path.lineTo(0, wave1Y);
        canvas.drawPath(wave2Path, secondaryPaint);

        // 绘制中层浪
        wave3Path.reset();
        // The middle wave starts at 60% of the height, peaks at midY at 70% of the width and meets
        // the right edge at 65%.
        wave3Path.moveTo(0, wave4Y);
        wave3Path.lineTo(unit * 7, height * 55 / 100);
        wave3Path.lineTo(width / 3, wave5Y);
        wave3Path.lineTo(width * 70 / 100, midY);
        wave3Path.lineTo(width, height * 65 / 100);
        wave3Path.lineTo(width, height - unit);
        wave3Path.lineTo(0, height - unit);
        wave3Path.lineTo(0, wave4Y);
        canvas.drawPath(wave3Path, primaryPaint);

        // 绘制远处浪
        wave4Path.reset();
        // This is a zigzag along wave4Y like the side wave, plus a second crest cluster from
        // sideX. The cluster reuses the sun ring offsets (2 and 5 units) as horizontal spacing.
        wave4Path.moveTo(0, wave4Y);
        wave4Path.lineTo(unit * 3 - unit / 2, wave4Y - waveAmplitude);
        wave4Path.lineTo(unit * 4, wave4Y + waveAmplitude);
        wave4Path.lineTo(unit * 6, wave4Y - waveAmplitude / 2);
        wave4Path.lineTo(unit * 9, wave4Y + waveAmplitude);
        wave4Path.lineTo(unit * 11 + unit / 3, wave4Y);
        wave4Path.lineTo(width / 3, wave5Y);
        wave4Path.lineTo(sideX, height * 57 / 100 - waveAmplitude);
        wave4Path.lineTo(sideX + innerRingOffset, wave4Y - unit);
        wave4Path.lineTo(sideX + outerRingOffset, wave4Y - waveAmplitude * 2);
        wave4Path.lineTo(sideX + unit * 7, wave4Y);
        wave4Path.lineTo(sideX + unit * 11, wave4Y - waveAmplitude * 2);
        wave4Path.lineTo(sideX + unit * 12, wave4Y - waveAmplitude * 3 / 2);
        wave4Path.lineTo(sideX + unit * 13 + unit * 3 / 4, height * 57 / 100 - waveAmplitude / 3);
        wave4Path.lineTo(width, height * 65 / 100);
        wave4Path.lineTo(width, height - unit);
        wave4Path.lineTo(0, height - unit);
        wave4Path.lineTo(0, wave4Y);
        canvas.drawPath(wave4Path, fifthPaint);

        // 绘制山丘（远景）
        hillPath.reset();
        // The control point at mid-width, raised by two amplitudes, bends the hill's top edge into
        // a shallow arc between the side edges.
        hillPath.moveTo(0, height);
        hillPath.lineTo(0, height - height / 6);
        hillPath.quadTo(width / 2, height - height / 6 - waveAmplitude * 2, width - unit, height - height / 6);
        hillPath.lineTo(width, height - unit);
        hillPath.lineTo(0, height - unit);
        canvas.drawPath(hillPath, quaternaryPaint);

        // 绘制草丛（近景剪影，实心填充）
        bladePath.reset();
        // The grass baseline lies at height - height/6. Four triangular tufts rise from it,
        // peaking at leftX, rightX, midX and midX + 3.5 units. The tips at rightX and midX are
        // lowered by one and two amplitudes.
        bladePath.moveTo(0, height - unit);
        bladePath.lineTo(0, height - height / 6);
        bladePath.lineTo(leftX - unit * 3, height - height / 6);
        bladePath.lineTo(leftX, height - height / 4);
        bladePath.lineTo(leftX + unit * 3, height - height / 6);
        bladePath.lineTo(rightX - unit * 4, height - height / 6);
        bladePath.lineTo(rightX, height - height / 4 + waveAmplitude);
        bladePath.lineTo(rightX + unit * 4, height - height / 6);
        bladePath.lineTo(midX - unit * 3 / 2, height - height / 6);
        bladePath.lineTo(midX, height - height / 4 + waveAmplitude * 2);
        bladePath.lineTo(midX + unit * 3 / 2, height - height / 6);
        bladePath.lineTo(midX + unit / 2, height - height / 6);
        bladePath.lineTo(midX + unit * 3 + unit / 2, height - height / 4);
        bladePath.lineTo(midX + unit * 6 + unit / 2, height - height / 6);
        bladePath.lineTo(width, height - height / 6);
        bladePath.lineTo(width, height - unit);
        bladePath.lineTo(0, height - unit);
        canvas.drawPath(bladePath, quaternaryPaint);

        // 绘制茎干
        stemPath.reset();
        // This is a filled triangle from the grass line up to just below 4/5 of the height. The
        // following drawLine adds a round-capped slanted stroke beside it.
        stemPath.moveTo(trackX + unit * 4, height - height / 6);
        stemPath.lineTo(trackX + unit * 4, height - height / 5 + waveAmplitude / 3);
        stemPath.lineTo(trackX + unit * 8, height - height / 6);
        canvas.drawPath(stemPath, quaternaryPaint);
        canvas.drawLine(trackX, height - height / 6, trackX + unit * 9 / 2, height - height / 5, strokePaint);

        //   叶片轮廓（填充，圆角）
        outlinePath.reset();
        // The stepped polygon starts at the stem's top point, so the leaf joins the stem. It
        // climbs in steps of one, two and two-and-a-half amplitudes above 4/5 of the height.
        outlinePath.moveTo(trackX + unit * 4, height - height / 5 + waveAmplitude / 3);
        outlinePath.lineTo(trackX + unit * 3, height - height / 5 - waveAmplitude);
        outlinePath.lineTo(trackX + unit * 7, height - height / 5 - waveAmplitude);
        outlinePath.lineTo(trackX + unit * 7, height - height / 5 - waveAmplitude * 2);
        outlinePath.lineTo(trackX + outerRingOffset, height - height / 5 - waveAmplitude * 2);
        outlinePath.lineTo(trackX + outerRingOffset, height - height / 5 - waveAmplitude * 5 / 2);
        outlinePath.lineTo(trackX + unit * 8, height - height / 5 - waveAmplitude * 5 / 2);
        outlinePath.lineTo(trackX + unit * 8, height - height / 5 - waveAmplitude / 2);
        outlinePath.lineTo(trackX + unit * 4, height - height / 5 - waveAmplitude / 2);
        outlinePath.lineTo(trackX + unit * 4, height - height / 5 + waveAmplitude / 3);
        canvas.drawPath(outlinePath, outlinePaint);

        // This logs the class's simple name and the draw duration in milliseconds, measured from
        // lastDrawTime.
        Log.d("wallpaperTime", this.getClass().getSimpleName() + "-" + (System.currentTimeMillis() - lastDrawTime));

    }
}
