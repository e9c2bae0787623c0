/*
 * Builds a randomly jittered line-and-shape pattern once, in the constructor, and repaints that
 * same geometry on every draw. The constructor picks a three-entry color set, either from a custom
 * RGB string given three alpha prefixes or from the preset list returned by getPossibleColorList.
 * It then derives size units from the given width and height, configures three paints, and
 * random-walks three Paths. In the first stretch, mainPath is one long walk whose pen position
 * seeds each backPath contour, and each frontPath contour starts where that backPath walk ended,
 * shifted by a fixed fraction of the screen. onDraw clears to black, strokes mainPath twice with
 * two paints, then fills backPath and frontPath, so a new instance gets a new shape while redraws
 * of one instance look the same.
 */
package app.wallpaper2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import java.util.LinkedList;
import java.util.List;
import java.util.Random;

/**
 * All geometry lives in fields set by the constructor and nothing is recomputed afterwards, so a
 * later change of view size leaves the pattern at the scale it was built for.
 */
public class PatternView3 extends BaseWallpaper {

    /**
     * Three color strings in the order stroke, inner stroke, fill; the constructor reads indexes
     * 0, 1 and 2, so any set must hold at least three entries that Color.parseColor accepts.
     */
    String[] colorSet;
    /**
     * Thin outline paint for mainPath, drawn first.
     */
    Paint strokePaint;
    /**
     * Wider second-pass paint over the same mainPath.
     */
    Paint innerPaint;
    /**
     * Random walk made of three contours; it is only stroked, never filled.
     */
    Path mainPath;
    /**
     * Filled shapes, each contour starting from the mainPath pen at that moment.
     */
    Path backPath;
    /**
     * Filled shapes placed by offsets from the backPath walks, plus independent contours anchored
     * near the edges and corners.
     */
    Path frontPath;
    Paint fillPaint;
    int height, width;
    /**
     * Base step length, width / 40 with integer division; every random step is unit or lineWidth
     * times a float in [0, 1). For widths under 40 it is 0 and every walk collapses to its start
     * point.
     */
    int unit;
    /**
     * Computed as an integer height / 2 before widening to float, so an odd height of 1921 gives
     * 960.0.
     */
    float halfHeight;
    /**
     * Half of unit; used both as the inner stroke width and as the smaller step size for flatter
     * walk segments.
     */
    int lineWidth;
    /**
     * Pen position of mainPath, carried from loop to loop so consecutive legs join up.
     */
    float cursorX;
    float cursorY;
    /**
     * Pen position for backPath and frontPath, reset from the cursor or from a fixed anchor before
     * each contour.
     */
    float pointX, pointY;
    /**
     * Unseeded, so each instance draws a different pattern.
     */
    Random random;
    int centerX;
    /**
     * Holds width / 5, used as a horizontal shift for several frontPath contours.
     */
    int quarterWidth;
    int sixthWidth; //6
    int eighthWidth; //8
    int sixthHeight; //6

    public PatternView3(Context context, int width, int height, int wallpaperIndex, String customColor) {
        super(context);

        // The custom branch needs all three conditions; index -1 with a null color falls through
        // to the preset list, where -1 is out of range and becomes 0.
        if (supportsCustomColor() && wallpaperIndex == -1 && customColor != null) {
            // alpha prefixes prepended to the custom RGB color
            String translucent = "#26" + customColor;
            // customColor must be six bare hex digits: "#26" + "FF0000" gives "#26FF0000", which
            // Color.parseColor reads as #AARRGGBB, while a value with its own leading '#' makes
            // parseColor below throw IllegalArgumentException.
            String faint = "#1A" + customColor;
            String semiTransparent = "#4D" + customColor;
            // Order matters: index 0 feeds strokePaint, 1 innerPaint and 2 fillPaint, matching the
            // alpha order of each preset entry.
            colorSet = new String[]{translucent, faint, semiTransparent};
        } else {
            List<String[]> colorList = getPossibleColorList();
            // Any index outside 0 to size - 1, including -1, falls back to the first preset
            // instead of throwing.
            if (colorList == null || wallpaperIndex < 0 || wallpaperIndex >= colorList.size()) {
                wallpaperIndex = 0;
            }
            this.colorSet = colorList.get(wallpaperIndex);
        }
        this.width = width;
        this.height = height;
        // These integer divisions truncate before any float use; for 1080 by 1920 they yield unit
        // 27, halfHeight 960, lineWidth 13, centerX 540, quarterWidth 216, sixthWidth 180,
        // eighthWidth 135 and sixthHeight 320.
        unit = width / 40;
        halfHeight = height / 2;
        lineWidth = unit / 2;
        centerX = width / 2;
        quarterWidth = width / 5;
        sixthWidth = width / 6;
        eighthWidth = width / 8;
        sixthHeight = height / 6;

        innerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        frontPath = new Path();
        mainPath = new Path();
        backPath = new Path();

        random = new Random();

        // unit / 4 is integer division, giving 6 for unit 27 and 0 below unit 4, which Android
        // draws as a one-pixel hairline.
        strokePaint.setStrokeWidth(unit / 4);
        strokePaint.setColor(Color.parseColor(colorSet[0]));
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setDither(true);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);

        // Twice the outline width and drawn after it over the same path.
        innerPaint.setStrokeWidth(lineWidth);
        innerPaint.setColor(Color.parseColor(colorSet[1]));
        innerPaint.setStyle(Paint.Style.STROKE);
        innerPaint.setDither(true);
        innerPaint.setStrokeJoin(Paint.Join.ROUND);
        innerPaint.setStrokeCap(Paint.Cap.ROUND);

        fillPaint.setStrokeWidth((unit*8));
        fillPaint.setColor(Color.parseColor(colorSet[2]));
        // Fill style: each open contour of backPath and frontPath is filled as if closed by a
        // straight edge back to its start.
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setDither(true);
        fillPaint.setStrokeJoin(Paint.Join.ROUND);
        fillPaint.setStrokeCap(Paint.Cap.ROUND);

        // First mainPath contour starts at the left edge, mid-height. Each step adds unit *
        // nextFloat(); with unit 27 a draw of 0.5 moves (0, 960) to (13.5, 946.5) in this rising
        // loop, because screen y grows downward and subtracting moves up.
        cursorX = 0;
        cursorY = halfHeight;
        mainPath.moveTo(0,cursorY);
        for (int i = 0; i < 4; i++) {
            cursorX = cursorX + (unit * random.nextFloat());
            cursorY = cursorY - (unit * random.nextFloat());
            mainPath.lineTo(cursorX,cursorY);
        }
        // Falling leg: both coordinates grow, so the line heads right and down.
        for (int i = 0; i < 4; i++) {
            cursorX += (unit * random.nextFloat());
            cursorY += (unit * random.nextFloat());
            mainPath.lineTo(cursorX,cursorY);
        }

        // The backPath contour starts exactly at the mainPath pen so the filled shape hangs off
        // the line; pointX and pointY then walk on their own while cursorX and cursorY stay put
        // for the next mainPath leg.
        pointX = cursorX;
        pointY = cursorY;
        backPath.moveTo(pointX, pointY);
        for (int i = 0; i < 5; i++) {
            pointX = pointX + (unit * random.nextFloat());
            pointY = pointY + (lineWidth * random.nextFloat());
            backPath.lineTo(pointX,pointY);
        }
        // The frontPath contour begins where the backPath walk ended, shifted width / 3 right and
        // height / 4 down (360 and 480 on 1080 by 1920), so it repeats the back shape's step rule
        // at a displaced spot.
        pointX = pointX + (width/3);
        // Work on front
        pointY = pointY + (height/4);
        // moveTo starts a new contour, so consecutive front shapes are never joined by a line.
        frontPath.moveTo(pointX, pointY);
        for (int i = 0; i < 5; i++) {
            pointX = pointX + (unit * random.nextFloat());
            pointY = pointY + (lineWidth * random.nextFloat());
            frontPath.lineTo(pointX,pointY);
        }

        // mainPath resumes from its own cursor, unaffected by the back and front walks just made.
        for (int i = 0; i < 7; i++) {
            cursorX = cursorX + (unit * random.nextFloat());
            cursorY = cursorY + (unit * random.nextFloat());
            mainPath.lineTo(cursorX,cursorY);
        }

        pointX = cursorX;
        pointY = cursorY;
        backPath.moveTo(pointX, pointY);
        for (int i = 0; i < 5; i++) {
            // This back walk heads left and down, the reverse horizontal direction of the main leg
            // before it.
            pointX = pointX - (unit * random.nextFloat());
            pointY = pointY + (unit * random.nextFloat());
            backPath.lineTo(pointX,pointY);
        }
        // Offsets vary by block: width / 3, quarterWidth, width / 7, eighthWidth or sixthWidth to
        // the right, sixthWidth to the left in two later blocks, and up or down by height / 4,
        // height / 5, sixthHeight or halfHeight.
        pointX = pointX + quarterWidth;
        // Work on front
        pointY = pointY - (height/4);
        frontPath.moveTo(pointX, pointY);
        for (int i = 0; i < 5; i++) {
            pointX = pointX - (unit * random.nextFloat());
            pointY = pointY + (unit * random.nextFloat());
            frontPath.lineTo(pointX,pointY);
        }

        for (int i = 0; i < 7; i++) {
            cursorX = cursorX - (unit * random.nextFloat());
            cursorY = cursorY + (unit * random.nextFloat());
            mainPath.lineTo(cursorX,cursorY);
        }

        pointX = cursorX;
        pointY = cursorY;
        backPath.moveTo(pointX, pointY);
        for (int i = 0; i < 5; i++) {
            pointX = pointX + (unit * random.nextFloat());
            pointY = pointY + (unit * random.nextFloat());
            backPath.lineTo(pointX,pointY);
        }
        pointX = pointX + quarterWidth;
        // Work on front
        pointY = pointY - sixthHeight;
        frontPath.moveTo(pointX, pointY);
        for (int i = 0; i < 5; i++) {
            pointX = pointX + (unit * random.nextFloat());
            pointY = pointY + (unit * random.nextFloat());
            frontPath.lineTo(pointX,pointY);
        }

        for (int i = 0; i < 7; i++) {
            cursorX = cursorX + (unit * random.nextFloat());
            cursorY = cursorY + (unit * random.nextFloat());
            mainPath.lineTo(cursorX,cursorY);
        }

        pointX = cursorX;
        pointY = cursorY;
        backPath.moveTo(pointX, pointY);
        // Loop counts set contour length: 11 steps of less than unit each span under 11 * unit in
        // each axis.
        for (int i = 0; i < 11; i++) {
            pointX = pointX + (unit * random.nextFloat());
            pointY = pointY - (unit * random.nextFloat());
            backPath.lineTo(pointX,pointY);
        }
        pointX = pointX + (width/7);
        // Work on front
        pointY = pointY + sixthHeight;
        frontPath.moveTo(pointX, pointY);
        for (int i = 0; i < 11; i++) {
            pointX = pointX + (unit * random.nextFloat());
            pointY = pointY - (unit * random.nextFloat());
            frontPath.lineTo(pointX,pointY);
        }

        // Longest rising leg of the first contour: 16 steps up and to the right, under 16 * unit
        // in each axis.
        for (int i = 0; i < 16; i++) {
            cursorX = cursorX + (unit * random.nextFloat());
            cursorY = cursorY - (unit * random.nextFloat());
            mainPath.lineTo(cursorX,cursorY);
        }

        pointX = cursorX;
        pointY = cursorY;
        backPath.moveTo(pointX, pointY);
        for (int i = 0; i < 7; i++) {
            pointX = pointX - (unit * random.nextFloat());
            pointY = pointY - (unit * random.nextFloat());
            backPath.lineTo(pointX,pointY);
        }
        pointX = pointX + quarterWidth;
        // Work on front
        pointY = pointY - sixthHeight;
        frontPath.moveTo(pointX, pointY);
        for (int i = 0; i < 10; i++) {
            pointX = pointX - (unit * random.nextFloat());
            pointY = pointY - (unit * random.nextFloat());
            frontPath.lineTo(pointX,pointY);
        }

        for (int i = 0; i < 10; i++) {
            cursorX = cursorX - (unit * random.nextFloat());
            cursorY = cursorY - (unit * random.nextFloat());
            mainPath.lineTo(cursorX,cursorY);
        }

        pointX = cursorX;
        pointY = cursorY;
        backPath.moveTo(pointX, pointY);
        for (int i = 0; i < 7; i++) {
            pointX = pointX + (unit * random.nextFloat());
            pointY = pointY - (unit * random.nextFloat());
            backPath.lineTo(pointX,pointY);
        }
        pointX = pointX + quarterWidth;
        // Work on front
        pointY = pointY + sixthHeight;
        frontPath.moveTo(pointX, pointY);
        for (int i = 0; i < 7; i++) {
            pointX = pointX + (unit * random.nextFloat());
            pointY = pointY - (unit * random.nextFloat());
            frontPath.lineTo(pointX,pointY);
        }

        for (int i = 0; i < 10; i++) {
            cursorX = cursorX + (unit * random.nextFloat());
            cursorY = cursorY - (unit * random.nextFloat());
            mainPath.lineTo(cursorX,cursorY);
        }

        pointX = cursorX;
        pointY = cursorY;
        backPath.moveTo(pointX, pointY);
        for (int i = 0; i < 5; i++) {
            pointX = pointX + (unit * random.nextFloat());
            pointY = pointY - (unit * random.nextFloat());
            backPath.lineTo(pointX,pointY);
        }
        // Here and in the next block the front contour shifts left by sixthWidth instead of right.
        pointX = pointX - sixthWidth;
        // Work on front
        pointY = pointY + sixthHeight;
        frontPath.moveTo(pointX, pointY);
        for (int i = 0; i < 5; i++) {
            pointX = pointX + (unit * random.nextFloat());
            pointY = pointY - (unit * random.nextFloat());
            frontPath.lineTo(pointX,pointY);
        }

        for (int i = 0; i < 5; i++) {
            cursorX = cursorX + (unit * random.nextFloat());
            cursorY = cursorY - (unit * random.nextFloat());
            mainPath.lineTo(cursorX,cursorY);
        }

        pointX = cursorX;
        pointY = cursorY;
        backPath.moveTo(pointX, pointY);
        for (int i = 0; i < 3; i++) {
            pointX = pointX - (unit * random.nextFloat());
            pointY = pointY + (unit * random.nextFloat());
            backPath.lineTo(pointX,pointY);
        }
        pointX = pointX - sixthWidth;
        // Work on front
        pointY = pointY - sixthHeight;
        frontPath.moveTo(pointX, pointY);
        // Unlike its back walk, which goes left and down, this front walk goes right and up, so
        // the two shapes point in different directions.
        for (int i = 0; i < 3; i++) {
            pointX = pointX + (unit * random.nextFloat());
            pointY = pointY - (unit * random.nextFloat());
            frontPath.lineTo(pointX,pointY);
        }

        for (int i = 0; i < 4; i++) {
            cursorX = cursorX - (unit * random.nextFloat());
            cursorY = cursorY + (unit * random.nextFloat());
            mainPath.lineTo(cursorX,cursorY);
        }

        pointX = cursorX;
        pointY = cursorY;
        backPath.moveTo(pointX, pointY);
        for (int i = 0; i < 3; i++) {
            pointX = pointX + (unit * random.nextFloat());
            pointY = pointY - (unit * random.nextFloat());
            backPath.lineTo(pointX,pointY);
        }
        pointX = pointX + sixthWidth;
        // Work on front
        pointY = pointY + sixthHeight;
        frontPath.moveTo(pointX, pointY);
        for (int i = 0; i < 3; i++) {
            pointX = pointX + (unit * random.nextFloat());
            pointY = pointY - (unit * random.nextFloat());
            frontPath.lineTo(pointX,pointY);
        }

        for (int i = 0; i < 5; i++) {
            cursorX = cursorX + (unit * random.nextFloat());
            cursorY = cursorY - (unit * random.nextFloat());
            mainPath.lineTo(cursorX,cursorY);
        }

        pointX = cursorX;
        pointY = cursorY;
        backPath.moveTo(pointX, pointY);
        for (int i = 0; i < 3; i++) {
            pointX = pointX - (unit * random.nextFloat());
            pointY = pointY + (unit * random.nextFloat());
            backPath.lineTo(pointX,pointY);
        }
        pointX = pointX + sixthWidth;
        // Work on front
        pointY = pointY + sixthHeight;
        frontPath.moveTo(pointX, pointY);
        for (int i = 0; i < 3; i++) {
            pointX = pointX - (unit * random.nextFloat());
            pointY = pointY + (unit * random.nextFloat());
            frontPath.lineTo(pointX,pointY);
        }

        for (int i = 0; i < 4; i++) {
            cursorX = cursorX - (unit * random.nextFloat());
            cursorY = cursorY + (unit * random.nextFloat());
            mainPath.lineTo(cursorX,cursorY);
        }

        pointX = cursorX;
        pointY = cursorY;
        backPath.moveTo(pointX, pointY);
        for (int i = 0; i < 9; i++) {
            pointX = pointX + (unit * random.nextFloat());
            pointY = pointY - (unit * random.nextFloat());
            backPath.lineTo(pointX,pointY);
        }
        pointX = pointX + sixthWidth;
        // Work on front
        pointY = pointY - sixthHeight;
        frontPath.moveTo(pointX, pointY);
        for (int i = 0; i < 9; i++) {
            pointX = pointX + (unit * random.nextFloat());
            pointY = pointY - (unit * random.nextFloat());
            frontPath.lineTo(pointX,pointY);
        }

        for (int i = 0; i < 12; i++) {
            cursorX = cursorX + (unit * random.nextFloat());
            cursorY = cursorY - (unit * random.nextFloat());
            mainPath.lineTo(cursorX,cursorY);
        }

        pointX = cursorX;
        pointY = cursorY;
        backPath.moveTo(pointX, pointY);
        for (int i = 0; i < 8; i++) {
            pointX = pointX + (unit * random.nextFloat());
            pointY = pointY + (unit * random.nextFloat());
            backPath.lineTo(pointX,pointY);
        }
        pointX = pointX + sixthWidth;
        // Work on front
        pointY = pointY - halfHeight;
        frontPath.moveTo(pointX, pointY);
        for (int i = 0; i < 8; i++) {
            pointX = pointX + (unit * random.nextFloat());
            pointY = pointY + (unit * random.nextFloat());
            frontPath.lineTo(pointX,pointY);
        }

        for (int i = 0; i < 12; i++) {
            cursorX = cursorX + (unit * random.nextFloat());
            cursorY = cursorY + (unit * random.nextFloat());
            mainPath.lineTo(cursorX,cursorY);
        }

        pointX = cursorX;
        pointY = cursorY;
        backPath.moveTo(pointX, pointY);
        for (int i = 0; i < 5; i++) {
            pointX = pointX - (unit * random.nextFloat());
            pointY = pointY + (unit * random.nextFloat());
            backPath.lineTo(pointX,pointY);
        }
        pointX = pointX + sixthWidth;
        // Work on front
        pointY = pointY + halfHeight;
        frontPath.moveTo(pointX, pointY);
        for (int i = 0; i < 5; i++) {
            pointX = pointX - (unit * random.nextFloat());
            pointY = pointY + (unit * random.nextFloat());
            frontPath.lineTo(pointX,pointY);
        }

        for (int i = 0; i < 7; i++) {
            cursorX = cursorX - (unit * random.nextFloat());
            cursorY = cursorY + (unit * random.nextFloat());
            mainPath.lineTo(cursorX,cursorY);
        }

        pointX = cursorX;
        pointY = cursorY;
        backPath.moveTo(pointX, pointY);
        for (int i = 0; i < 5; i++) {
            pointX = pointX + (unit * random.nextFloat());
            pointY = pointY + (unit * random.nextFloat());
            backPath.lineTo(pointX,pointY);
        }
        pointX = pointX + eighthWidth;
        // Work on front
        pointY = pointY - (height/5);
        frontPath.moveTo(pointX, pointY);
        for (int i = 0; i < 5; i++) {
            pointX = pointX + (unit * random.nextFloat());
            pointY = pointY + (unit * random.nextFloat());
            frontPath.lineTo(pointX,pointY);
        }

        for (int i = 0; i < 7; i++) {
            cursorX = cursorX + (unit * random.nextFloat());
            cursorY = cursorY + (unit * random.nextFloat());
            mainPath.lineTo(cursorX,cursorY);
        }

        pointX = cursorX;
        pointY = cursorY;
        backPath.moveTo(pointX, pointY);
        for (int i = 0; i < 3; i++) {
            pointX = pointX + (unit * random.nextFloat());
            pointY = pointY + (unit * random.nextFloat());
            backPath.lineTo(pointX,pointY);
        }
        pointX = pointX + eighthWidth;
        // Work on front
        pointY = pointY - (height/5);
        frontPath.moveTo(pointX, pointY);
        for (int i = 0; i < 3; i++) {
            pointX = pointX + (unit * random.nextFloat());
            pointY = pointY + (unit * random.nextFloat());
            frontPath.lineTo(pointX,pointY);
        }

        for (int i = 0; i < 5; i++) {
            cursorX = cursorX + (unit * random.nextFloat());
            cursorY = cursorY + (unit * random.nextFloat());
            mainPath.lineTo(cursorX,cursorY);
        }

        // From here to the end of the first contour no frontPath copies are made, and vertical
        // steps use lineWidth instead of unit, giving flatter, mostly horizontal stretches.
        pointX = cursorX;
        pointY = cursorY;
        backPath.moveTo(pointX, pointY);
        for (int i = 0; i < 7; i++) {
            pointX = pointX + (unit * random.nextFloat());
            pointY = pointY + (lineWidth * random.nextFloat());
            backPath.lineTo(pointX,pointY);
        }

        for (int i = 0; i < 10; i++) {
            cursorX = cursorX + (unit * random.nextFloat());
            cursorY = cursorY + (lineWidth * random.nextFloat());
            mainPath.lineTo(cursorX,cursorY);
        }

        pointX = cursorX;
        pointY = cursorY;
        backPath.moveTo(pointX, pointY);
        for (int i = 0; i < 18; i++) {
            pointX = pointX - (unit * random.nextFloat());
            pointY = pointY + (lineWidth * random.nextFloat());
            backPath.lineTo(pointX,pointY);
        }

        // 30 leftward steps of less than unit each: the longest return leg, under 810 to the left
        // for unit 27.
        for (int i = 0; i < 30; i++) {
            cursorX = cursorX - (unit * random.nextFloat());
            cursorY = cursorY + (lineWidth * random.nextFloat());
            mainPath.lineTo(cursorX,cursorY);
        }

        pointX = cursorX;
        pointY = cursorY;
        backPath.moveTo(pointX, pointY);
        for (int i = 0; i < 13; i++) {
            pointX = pointX + (unit * random.nextFloat());
            pointY = pointY + (lineWidth * random.nextFloat());
            backPath.lineTo(pointX,pointY);
        }

        for (int i = 0; i < 20; i++) {
            cursorX = cursorX + (unit * random.nextFloat());
            cursorY = cursorY + (lineWidth * random.nextFloat());
            mainPath.lineTo(cursorX,cursorY);
        }

        pointX = cursorX;
        pointY = cursorY;
        backPath.moveTo(pointX, pointY);
        for (int i = 0; i < 3; i++) {
            pointX = pointX + (unit * random.nextFloat());
            pointY = pointY - (lineWidth * random.nextFloat());
            backPath.lineTo(pointX,pointY);
        }

        for (int i = 0; i < 6; i++) {
            cursorX = cursorX + (unit * random.nextFloat());
            cursorY = cursorY - (lineWidth * random.nextFloat());
            mainPath.lineTo(cursorX,cursorY);
        }

        pointX = cursorX;
        pointY = cursorY;
        backPath.moveTo(pointX, pointY);
        for (int i = 0; i < 3; i++) {
            pointX = pointX - (unit * random.nextFloat());
            pointY = pointY + (lineWidth * random.nextFloat());
            backPath.lineTo(pointX,pointY);
        }

        for (int i = 0; i < 6; i++) {
            cursorX = cursorX - (unit * random.nextFloat());
            cursorY = cursorY + (lineWidth * random.nextFloat());
            mainPath.lineTo(cursorX,cursorY);
        }

        pointX = cursorX;
        pointY = cursorY;
        backPath.moveTo(pointX, pointY);
        for (int i = 0; i < 13; i++) {
            pointX = pointX - (unit * random.nextFloat());
            pointY = pointY + (lineWidth * random.nextFloat());
            backPath.lineTo(pointX,pointY);
        }

        for (int i = 0; i < 20; i++) {
            cursorX = cursorX - (unit * random.nextFloat());
            cursorY = cursorY + (lineWidth * random.nextFloat());
            mainPath.lineTo(cursorX,cursorY);
        }

        pointX = cursorX;
        pointY = cursorY;
        backPath.moveTo(pointX, pointY);
        for (int i = 0; i < 6; i++) {
            pointX = pointX - (unit * random.nextFloat());
            pointY = pointY - (lineWidth * random.nextFloat());
            backPath.lineTo(pointX,pointY);
        }

        for (int i = 0; i < 10; i++) {
            cursorX = cursorX - (unit * random.nextFloat());
            cursorY = cursorY - (lineWidth * random.nextFloat());
            mainPath.lineTo(cursorX,cursorY);
        }

        pointX = cursorX;
        pointY = cursorY;
        backPath.moveTo(pointX, pointY);
        for (int i = 0; i < 40; i++) {
            pointX = pointX + (unit * random.nextFloat());
            pointY = pointY + (lineWidth * random.nextFloat());
            backPath.lineTo(pointX,pointY);
        }

        // Final leg of the first contour; it stays open, and since mainPath is only stroked, no
        // closing edge is drawn for it.
        for (int i = 0; i < 40; i++) {
            cursorX = cursorX + (unit * random.nextFloat());
            cursorY = cursorY + (lineWidth * random.nextFloat());
            mainPath.lineTo(cursorX,cursorY);
        }

        // Second mainPath contour; moveTo lifts the pen, so nothing links it to the first.
        // halfHeight / 4 is float division, giving a start of (675, 240) on 1080 by 1920.
        cursorX = centerX + eighthWidth;
        cursorY = halfHeight/4;
        mainPath.moveTo(cursorX,cursorY);
        pointX = cursorX;
        pointY = cursorY;
        backPath.moveTo(pointX, pointY);
        for (int i = 0; i < 7; i++) {
            pointX = pointX + (unit * random.nextFloat());
            pointY = pointY + (lineWidth * random.nextFloat());
            backPath.lineTo(pointX,pointY);
        }

        for (int i = 0; i < 9; i++) {
            cursorX = cursorX + (unit * random.nextFloat());
            cursorY = cursorY + (lineWidth * random.nextFloat());
            mainPath.lineTo(cursorX,cursorY);
        }

        // The right, down-then-up and left legs sketch a loop back toward the start.
        for (int i = 0; i < 6; i++) {
            cursorX = cursorX + (unit * random.nextFloat());
            cursorY = cursorY - (lineWidth * random.nextFloat());
            mainPath.lineTo(cursorX,cursorY);
        }

        pointX = cursorX;
        pointY = cursorY;
        backPath.moveTo(pointX, pointY);
        for (int i = 0; i < 4; i++) {
            pointX = pointX - (unit * random.nextFloat());
            pointY = pointY - (lineWidth * random.nextFloat());
            backPath.lineTo(pointX,pointY);
        }

        for (int i = 0; i < 6; i++) {
            cursorX = cursorX - (unit * random.nextFloat());
            cursorY = cursorY - (lineWidth * random.nextFloat());
            mainPath.lineTo(cursorX,cursorY);
        }

        for (int i = 0; i < 9; i++) {
            cursorX = cursorX - (unit * random.nextFloat());
            cursorY = cursorY + (lineWidth * random.nextFloat());
            mainPath.lineTo(cursorX,cursorY);
        }

        pointX = cursorX;
        pointY = cursorY;
        backPath.moveTo(pointX, pointY);
        for (int i = 0; i < 4; i++) {
            pointX = pointX - (unit * random.nextFloat());
            pointY = pointY - (lineWidth * random.nextFloat());
            backPath.lineTo(pointX,pointY);
        }

        for (int i = 0; i < 6; i++) {
            cursorX = cursorX - (unit * random.nextFloat());
            cursorY = cursorY - (lineWidth * random.nextFloat());
            mainPath.lineTo(cursorX,cursorY);
        }

        for (int i = 0; i < 6; i++) {
            cursorX = cursorX + (unit * random.nextFloat());
            cursorY = cursorY - (lineWidth * random.nextFloat());
            mainPath.lineTo(cursorX,cursorY);
        }
        // close() adds a straight segment back to the last moveTo, (centerX + eighthWidth,
        // halfHeight / 4), making this second contour a closed ring; it has to come before the
        // next moveTo or it would close the third contour instead.
        mainPath.close();

        cursorX = 0;
        // Third contour starts at the left edge, halfHeight / 5 down (192 for height 1920), and
        // stays open.
        cursorY = halfHeight/5;
        mainPath.moveTo(cursorX,cursorY);
        pointX = cursorX;
        pointY = cursorY;
        backPath.moveTo(pointX, pointY);
        for (int i = 0; i < 13; i++) {
            pointX = pointX + (unit * random.nextFloat());
            pointY = pointY + (unit * random.nextFloat());
            backPath.lineTo(pointX,pointY);
        }

        for (int i = 0; i < 20; i++) {
            cursorX = cursorX + (unit * random.nextFloat());
            cursorY = cursorY + (unit * random.nextFloat());
            mainPath.lineTo(cursorX,cursorY);
        }

        // 30 steps left from a point less than 20 * unit from the left edge, so this leg can run
        // past x = 0 and out of view.
        for (int i = 0; i < 30; i++) {
            cursorX = cursorX - (unit * random.nextFloat());
            cursorY = cursorY + (unit * random.nextFloat());
            mainPath.lineTo(cursorX,cursorY);
        }

        // The remaining frontPath contours ignore the main walk. This one starts at a random point
        // with x in [0, centerX) and y in [0, halfHeight), makes a small rising zigzag, then a
        // longer leftward return.
        pointX = centerX * random.nextFloat();
        pointY = halfHeight * random.nextFloat();
        frontPath.moveTo(pointX, pointY);
        for (int i = 0; i < 10; i++) {
            pointX = pointX + (lineWidth * random.nextFloat());
            pointY = pointY - (lineWidth * random.nextFloat());
            frontPath.lineTo(pointX,pointY);
        }

        for (int i = 0; i < 7; i++) {
            pointX = pointX - (unit * random.nextFloat());
            pointY = pointY + (lineWidth * random.nextFloat());
            frontPath.lineTo(pointX,pointY);
        }

        // width * nextFloat() / 4 is a float in [0, 270) plus width / 7 = 154, so x lands in [154,
        // 424) and y in (1680, 1920] on 1080 by 1920, near the bottom left.
        pointX = width * random.nextFloat() / 4  + (width/7);
        pointY = height - (height * random.nextFloat() / 8);
        frontPath.moveTo(pointX, pointY);
        for (int i = 0; i < 16; i++) {
            pointX = pointX + (lineWidth * random.nextFloat());
            pointY = pointY - (lineWidth * random.nextFloat());
            frontPath.lineTo(pointX,pointY);
        }

        for (int i = 0; i < 5; i++) {
            pointX = pointX - (unit * random.nextFloat());
            pointY = pointY + (lineWidth * random.nextFloat());
            frontPath.lineTo(pointX,pointY);
        }

        // Top-left corner: the first loop climbs to negative y, above the canvas, so much of this
        // contour is clipped and only the part near (0, 0) shows.
        pointX = 0;
        pointY = 0;
        frontPath.moveTo(pointX, pointY);
        for (int i = 0; i < 10; i++) {
            pointX = pointX + (lineWidth * random.nextFloat());
            pointY = pointY - (lineWidth * random.nextFloat());
            frontPath.lineTo(pointX,pointY);
        }

        for (int i = 0; i < 7; i++) {
            pointX = pointX - (unit * random.nextFloat());
            pointY = pointY + (lineWidth * random.nextFloat());
            frontPath.lineTo(pointX,pointY);
        }

        // Top-right anchor (width, 0): the walk heads left and down, then two steps left and up.
        pointX = width;
        pointY = 0;
        frontPath.moveTo(pointX, pointY);
        for (int i = 0; i < 10; i++) {
            pointX = pointX - (lineWidth * random.nextFloat());
            pointY = pointY + (lineWidth * random.nextFloat());
            frontPath.lineTo(pointX,pointY);
        }

        for (int i = 0; i < 2; i++) {
            pointX = pointX - (unit * random.nextFloat());
            pointY = pointY - (lineWidth * random.nextFloat());
            frontPath.lineTo(pointX,pointY);
        }

        // Anchor at (quarterWidth, height - sixthHeight), e.g. (216, 1600): 26 small steps up and
        // right, then 15 larger steps back left and down.
        pointX = quarterWidth;
        pointY = height - sixthHeight;
        frontPath.moveTo(pointX, pointY);
        for (int i = 0; i < 26; i++) {
            pointX = pointX + (lineWidth * random.nextFloat());
            pointY = pointY - (lineWidth * random.nextFloat());
            frontPath.lineTo(pointX,pointY);
        }

        for (int i = 0; i < 15; i++) {
            pointX = pointX - (unit * random.nextFloat());
            pointY = pointY + (lineWidth * random.nextFloat());
            frontPath.lineTo(pointX,pointY);
        }

        /*
            Last Corner cordinates
         */
        pointX = width - eighthWidth;
        // height / 11 is integer division, so the anchor is (945, 1746) on 1080 by 1920; the walk
        // goes up-left, then partway back down-right, forming a thin sliver when filled.
        pointY = height - height/11;
        frontPath.moveTo(pointX, pointY);
        for (int i = 0; i < 20; i++) {
            pointX = pointX - (lineWidth * random.nextFloat());
            pointY = pointY - (lineWidth * random.nextFloat());
            frontPath.lineTo(pointX,pointY);
        }

        for (int i = 0; i < 13; i++) {
            pointX = pointX + (lineWidth * random.nextFloat());
            pointY = pointY + (lineWidth * random.nextFloat());
            frontPath.lineTo(pointX,pointY);
        }

        pointX = width;
        pointY = halfHeight;
        // Right edge at mid-height: one zigzag heading left and down, which the fill closes back
        // to (width, halfHeight).
        frontPath.moveTo(pointX, pointY);
        for (int i = 0; i < 10; i++) {
            pointX = pointX - (lineWidth * random.nextFloat());
            pointY = pointY + (lineWidth * random.nextFloat());
            frontPath.lineTo(pointX,pointY);
        }

    }

    @Override
    public boolean supportsCustomColor() {
        // Returning true lets the constructor take the custom-color branch when index -1 and a
        // non-null color are passed.
        return true;
    }

    @Override
    public List<String[]> getPossibleColorList() {
        // A new list of 20 presets is built on each call, so valid indexes run from 0 to 19. Each
        // entry repeats one RGB value behind the alpha prefixes 26, 1A and 4D, in the same order
        // as the custom branch, so the fill at index 2 is always the most opaque.
        List<String[]> possibleColorList = new LinkedList<>();

        possibleColorList.add(new String[]{"#260BD318","#1A0BD318","#4D0BD318"});
        possibleColorList.add(new String[]{"#26FFCD02","#1AFFCD02","#4DFFCD02"});
        possibleColorList.add(new String[]{"#26FF0000","#1AFF0000","#4DFF0000"});

        possibleColorList.add(new String[]{"#2687CEFA","#1A87CEFA","#4D87CEFA"});
        possibleColorList.add(new String[]{"#2601FDD7","#1A01FDD7","#4D01FDD7"});
        possibleColorList.add(new String[]{"#26FF2D55","#1AFF2D55","#4DFF2D55"});
        possibleColorList.add(new String[]{"#26C86EDF","#1AC86EDF","#4DC86EDF"});
        possibleColorList.add(new String[]{"#26808000","#1A808000","#4D808000"});
        possibleColorList.add(new String[]{"#26F0A30A","#1AF0A30A","#4DF0A30A"});
        possibleColorList.add(new String[]{"#26A04000","#1AA04000","#4DA04000"});
        possibleColorList.add(new String[]{"#26CCCCCC","#1ACCCCCC","#4DCCCCCC"});
        possibleColorList.add(new String[]{"#2676608A","#1A76608A","#4D76608A"});
        possibleColorList.add(new String[]{"#2687794E","#1A87794E","#4D87794E"});
        possibleColorList.add(new String[]{"#26D80073","#1AD80073","#4DD80073"});
        possibleColorList.add(new String[]{"#266D8764","#1A6D8764","#4D6D8764"});
        possibleColorList.add(new String[]{"#26825A2C","#1A825A2C","#4D825A2C"});
        possibleColorList.add(new String[]{"#264d79ff","#1A4d79ff","#4D4d79ff"});
        possibleColorList.add(new String[]{"#26ff6600","#1Aff6600","#4Dff6600"});
        possibleColorList.add(new String[]{"#266A00FF","#1A6A00FF","#4D6A00FF"});
        possibleColorList.add(new String[]{"#261BA1E2","#1A1BA1E2","#4D1BA1E2"});

        return possibleColorList;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);


        // Black is opaque and drawColor covers the whole clip, so it hides anything super.onDraw
        // painted.
        canvas.drawColor(Color.BLACK);

        // Draw order sets layering: both mainPath strokes go first and the fills are painted over
        // them, so a line under a shape shows only through the fill's partial transparency.
        canvas.drawPath(mainPath, strokePaint);
        // innerPaint is wider and centred on the same path, so it overlaps the whole thin outline
        // and the two translucent colors blend there.
        canvas.drawPath(mainPath, innerPaint);
        // Both fill paths use the same paint and separate draw calls, so they differ only in
        // geometry, and where backPath and frontPath overlap, their translucent colors stack.
        canvas.drawPath(backPath, fillPaint);
        canvas.drawPath(frontPath, fillPaint);
    }
}
