/*
 * Draws a fixed wallpaper pattern: vertical lines drop from the top edge of the screen, and each
 * line ends in a small filled five-pointed star with a short row of dots between the line's end
 * and the star. The constructor picks one translucent color, derives a spacing unit from the given
 * width, and builds all geometry into two Path objects. All line segments and dots go into
 * linePath, and all stars go into zigzagPath. onDraw does no geometry work: it clears to black,
 * strokes linePath, then fills zigzagPath, so the shape depends only on the width and height
 * passed at construction.
 */
package app.wallpaper2;

import static android.graphics.Paint.Style.FILL;
import static android.graphics.Paint.Style.STROKE;
import static android.graphics.Path.Direction.CW;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;

import java.util.LinkedList;
import java.util.List;

/**
 * A BaseWallpaper subclass whose layout is computed once in the constructor. Later changes to the
 * view size do not move anything, because width and height are never updated after construction.
 */
public class PatternView2 extends BaseWallpaper {

    /**
     * Holds the selected colors; every entry produced here is a one-element array, and only
     * palette[0] is read, for both paints.
     */
    String[] palette;

    /**
     * Width and height come from the constructor arguments, not from view measurement, so every
     * coordinate below is relative to these values.
     */
    int width;
    int height;
    /**
     * The base length for most offsets, computed with integer division; a width of 1080 gives unit
     * 30, and a width under 35 gives 0, which collapses every unit-based offset so lines, dots and
     * stars share anchor points.
     */
    int unit;
    int centerX;
    int centerY;
    /**
     * A quarter of the half width; for width 1080, centerX is 540 and spacing is 135, which places
     * the first line at x=135.
     */
    int spacing;
    int unitTwo;
    int unitThree;
    /**
     * The half multiples multiply before dividing, so truncation happens once: unit 30 gives 45,
     * and an odd unit such as 31 gives 93/2 = 46.
     */
    int unitThreeHalf;
    int unitFour;
    int unitFive;
    int unitFiveHalf;
    int unitSeven;
    int unitSevenHalf;
    int unitNineHalf;
    /**
     * The tip and notch sizes are fixed pixel values that do not scale with unit, so each star
     * stays about 40 pixels wide and 40 tall on any screen.
     */
    int tipLong;
    int tipWide;
    int tipDeep;
    int tipSide;
    int notchWide;
    int notchSide;
    int notchShort;
    int notchDepth;

    /**
     * Configured in the constructor as a white fill paint; onDraw draws only with linePaint and
     * fillPaint.
     */
    Paint whitePaint;
    /**
     * linePaint strokes linePath, and fillPaint fills zigzagPath; both take palette[0] through
     * configurePaint.
     */
    Paint linePaint;
    Paint fillPaint;
    /**
     * linePath collects every vertical segment and every dot as separate subpaths, and zigzagPath
     * collects every star outline, so each is drawn with a single drawPath call.
     */
    Path linePath;
    Path zigzagPath;

    /**
     * x and y become width and height. A colorListIndex of -1 together with a non-null customColor
     * asks for the custom color; any other index selects a preset from getPossibleColorList.
     */
    public PatternView2(Context context, int x, int y, int colorListIndex, String customColor) {
        super(context);

        // The custom branch prepends "#40", which gives an alpha of 0x40 in #AARRGGBB form, so
        // customColor must be exactly six hex digits; any other string makes Color.parseColor in
        // configurePaint throw IllegalArgumentException.
        if (supportsCustomColor() && colorListIndex == -1 && customColor != null) {
            palette = new String[] { "#40" + customColor };
        } else {
            // Reached when custom colors are not supported, the index is not -1, or customColor is
            // null.
            List<String[]> colorList = getPossibleColorList();

            // An index outside 0 to size-1, including -1 with a null customColor, falls back to
            // entry 0 instead of failing.
            if (colorList != null && colorListIndex >= 0 && colorListIndex < colorList.size()) {
                palette = colorList.get(colorListIndex);
            } else {
                palette = colorList.get(0);
            }
        }

        width = x;
        height = y;
        // Dividing by 35 keeps horizontal offsets proportional to screen width; vertical offsets
        // also use this width-based unit, so on tall screens the lines end relatively higher than
        // on short ones.
        unit = width / 35;
        centerX = width / 2;
        centerY = height / 2;
        // Quarter of centerX; with width 1080 this is 135, and right7X1 later mirrors it at 1080 -
        // 135 = 945.
        spacing = centerX / 4;
        unitTwo = unit * 2;
        unitThree = unit * 3;
        unitThreeHalf = unit * 3 / 2;
        unitFour = unit * 4;
        unitFive = unit * 5;
        unitFiveHalf = unit * 5 / 2;
        unitSeven = unit * 7;
        unitSevenHalf = unit * 7 / 2;
        unitNineHalf = unit * 9 / 2;
        tipLong = 20;
        tipWide = 12;
        tipDeep = 14;
        tipSide = 10;
        notchWide = 6;
        notchSide = 6;
        notchShort = 4;
        notchDepth = 7;

        // Anti-aliasing smooths the one-pixel-radius dots and the star edges.
        whitePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePath = new Path();
        zigzagPath = new Path();

        // Stroke paint for the lines and dots
        configurePaint(linePaint, STROKE, palette[0]);

        // Fill paint for the star shapes
        configurePaint(fillPaint, FILL, palette[0]);

        // setStrokeWidth receives the int result of unit / 4, so unit 30 gives 7 rather than 7.5.
        whitePaint.setStrokeWidth(unit / 4);
        whitePaint.setStyle(FILL);
        whitePaint.setColor(Color.WHITE);
        // A CornerPathEffect with radius 0 leaves corners unrounded.
        whitePaint.setPathEffect(new android.graphics.CornerPathEffect(0));

// === PATH DATA ===

// 1. First vertical line
        linePath.moveTo(spacing, 0);
        // The first line runs from the top edge to 3 units above centerY; with unit 30 and height
        // 1920, it ends at y = 960 - 90 = 870.
        linePath.lineTo(spacing, centerY - unitThree);

// 2. Star shape at the end of the line
        zigzagPath.moveTo(spacing + tipWide, centerY + unit + tipLong);
        // Each star is a ten-vertex outline around an anchor (x, y): tips at bottom right (x+12,
        // y+20), bottom left (x-12, y+20), left (x-20, y-4), top (x, y-20) and right (x+20, y-4),
        // joined through inner notches at (x, y+14), (x-10, y+6), (x-6, y-7), (x+6, y-7) and
        // (x+10, y+6). The last lineTo returns to the starting tip, which closes the shape for
        // filling. Here the anchor is (spacing, centerY + unit).
        zigzagPath.lineTo(spacing, centerY + unit + tipDeep);
        zigzagPath.lineTo(spacing - tipWide, centerY + unit + tipLong);
        zigzagPath.lineTo(spacing - tipSide, centerY + unit + notchSide);
        zigzagPath.lineTo(spacing - tipLong, centerY + unit - notchShort);
        zigzagPath.lineTo(spacing - notchWide, centerY + unit - notchDepth);
        zigzagPath.lineTo(spacing, centerY + unit - tipLong);
        zigzagPath.lineTo(spacing + notchWide, centerY + unit - notchDepth);
        zigzagPath.lineTo(spacing + tipLong, centerY + unit - notchShort);
        zigzagPath.lineTo(spacing + tipSide, centerY + unit + notchSide);
        zigzagPath.lineTo(spacing + tipWide, centerY + unit + tipLong);

        // The dots are radius-1 circles added to linePath, so they are stroked, not filled, at
        // width 3 and appear as small rings. With unit 30 they sit at y 930, 915, 900 and 885,
        // which fills the gap between the line end at 870 and the star's top tip at 990 - 20 =
        // 970.
        linePath.addCircle(spacing, centerY - unit, 1, CW);
        linePath.addCircle(spacing, centerY - unitThreeHalf, 1, CW);
        linePath.addCircle(spacing, centerY - unitTwo, 1, CW);
        linePath.addCircle(spacing, centerY - unitFiveHalf, 1, CW);

// 3. Left vertical line
        float leftX1 = spacing - unitTwo;
        float leftY1 = 0;
        // Unlike the first block, this anchor is an absolute 12 units from the top rather than
        // relative to centerY; with unit 30 it is y=360.
        float leftEnd1 = unit * 12;

        linePath.moveTo(leftX1, leftY1);
        // The segment stops 5 units above the anchor, at y=210 for unit 30. This leaves room for
        // the dots and the star's top tip, which reaches 20 pixels above the anchor.
        linePath.lineTo(leftX1, leftEnd1 - unitFive);

// 4. Star shape at the end of the line
        zigzagPath.moveTo(leftX1 + tipWide, leftEnd1 + tipLong);
        // Same ten-vertex star as before, anchored at (leftX1, leftEnd1).
        zigzagPath.lineTo(leftX1, leftEnd1 + tipDeep);
        zigzagPath.lineTo(leftX1 - tipWide, leftEnd1 + tipLong);
        zigzagPath.lineTo(leftX1 - tipSide, leftEnd1 + notchSide);
        zigzagPath.lineTo(leftX1 - tipLong, leftEnd1 - notchShort);
        zigzagPath.lineTo(leftX1 - notchWide, leftEnd1 - notchDepth);
        zigzagPath.lineTo(leftX1, leftEnd1 - tipLong);
        zigzagPath.lineTo(leftX1 + notchWide, leftEnd1 - notchDepth);
        zigzagPath.lineTo(leftX1 + tipLong, leftEnd1 - notchShort);
        zigzagPath.lineTo(leftX1 + tipSide, leftEnd1 + notchSide);
        zigzagPath.lineTo(leftX1 + tipWide, leftEnd1 + tipLong);

        // These four dots sit 3, 3.5, 4 and 4.5 units above the anchor, so with unit 30 they run
        // from y=225 to y=270, below the line end at 210.
        linePath.addCircle(leftX1, leftEnd1 - unitThree, 1, CW);
        linePath.addCircle(leftX1, leftEnd1 - unitSevenHalf, 1, CW);
        linePath.addCircle(leftX1, leftEnd1 - unitFour, 1, CW);
        linePath.addCircle(leftX1, leftEnd1 - unitNineHalf, 1, CW);


// 5. Right vertical line
        float rightStart = centerY + unitSeven;
        // Two units right of the first line; with width 1080 this is x = 135 + 60 = 195.
        float rightX1 = spacing + unitTwo;
        float rightY1 = 0;

        linePath.moveTo(rightX1, rightY1);
        // This segment stops only 4 units above its anchor, unlike the 5-unit gap used by most
        // blocks. The dots then sit 1.5 to 3 units above the anchor.
        linePath.lineTo(rightX1, rightStart - unitFour);

// 6. Star shape at the end of the line
        zigzagPath.moveTo(rightX1 + tipWide, rightStart + tipLong);
        // Same star shape, anchored at (rightX1, centerY + 7 units), which is y=1170 for unit 30
        // and height 1920.
        zigzagPath.lineTo(rightX1, rightStart + tipDeep);
        zigzagPath.lineTo(rightX1 - tipWide, rightStart + tipLong);
        zigzagPath.lineTo(rightX1 - tipSide, rightStart + notchSide);
        zigzagPath.lineTo(rightX1 - tipLong, rightStart - notchShort);
        zigzagPath.lineTo(rightX1 - notchWide, rightStart - notchDepth);
        zigzagPath.lineTo(rightX1, rightStart - tipLong);
        zigzagPath.lineTo(rightX1 + notchWide, rightStart - notchDepth);
        zigzagPath.lineTo(rightX1 + tipLong, rightStart - notchShort);
        zigzagPath.lineTo(rightX1 + tipSide, rightStart + notchSide);
        zigzagPath.lineTo(rightX1 + tipWide, rightStart + tipLong);

        // The addCircle calls are not in positional order, but the order does not change the
        // drawing because each circle is its own closed subpath.
        linePath.addCircle(rightX1, rightStart - unitThree, 1, CW);
        linePath.addCircle(rightX1, rightStart - unitThreeHalf, 1, CW);
        linePath.addCircle(rightX1, rightStart - unitTwo, 1, CW);
        linePath.addCircle(rightX1, rightStart - unitFiveHalf, 1, CW);


// 7. Right2 vertical line
        float right2Start = centerY + unit * 15;
        // Four units right of the first line, x = 255 for width 1080; the anchor is 15 units below
        // centerY, y = 1410.
        float right2X1 = spacing + unitFour;
        float right2Y1 = 0;

        linePath.moveTo(right2X1, right2Y1);
        linePath.lineTo(right2X1, right2Start - unitFour);

// 8. Star shape at the end of the line
        zigzagPath.moveTo(right2X1 + tipWide, right2Start + tipLong);
        // Same star shape, anchored at (right2X1, right2Start).
        zigzagPath.lineTo(right2X1, right2Start + tipDeep);
        zigzagPath.lineTo(right2X1 - tipWide, right2Start + tipLong);
        zigzagPath.lineTo(right2X1 - tipSide, right2Start + notchSide);
        zigzagPath.lineTo(right2X1 - tipLong, right2Start - notchShort);
        zigzagPath.lineTo(right2X1 - notchWide, right2Start - notchDepth);
        zigzagPath.lineTo(right2X1, right2Start - tipLong);
        zigzagPath.lineTo(right2X1 + notchWide, right2Start - notchDepth);
        zigzagPath.lineTo(right2X1 + tipLong, right2Start - notchShort);
        zigzagPath.lineTo(right2X1 + tipSide, right2Start + notchSide);
        zigzagPath.lineTo(right2X1 + tipWide, right2Start + tipLong);

        // Same dot offsets as the previous block: 1.5, 2, 2.5 and 3 units above the anchor, below
        // a line that stops 4 units up.
        linePath.addCircle(right2X1, right2Start - unitThree, 1, CW);
        linePath.addCircle(right2X1, right2Start - unitThreeHalf, 1, CW);
        linePath.addCircle(right2X1, right2Start - unitTwo, 1, CW);
        linePath.addCircle(right2X1, right2Start - unitFiveHalf, 1, CW);


// 9. Left2 vertical line
        float left2X1 = centerX / 2 + unitThree;
        // left2X1 is centerX / 2 + 3 units, computed in int arithmetic before widening to float;
        // with width 1080 this gives 270 + 90 = 360.
        float left2Y1 = 0;
        // The anchor is 2 units above centerY, so with unit 30 and height 1920 the star is
        // centered at y=900 and the line ends at y=750.
        float left2End = centerY - unitTwo;

        linePath.moveTo(left2X1, left2Y1);
        linePath.lineTo(left2X1, left2End - unitFive);

// 10. Star shape at the end of the line
        zigzagPath.moveTo(left2X1 + tipWide, left2End + tipLong);
        // Same star shape, anchored at (left2X1, left2End).
        zigzagPath.lineTo(left2X1, left2End + tipDeep);
        zigzagPath.lineTo(left2X1 - tipWide, left2End + tipLong);
        zigzagPath.lineTo(left2X1 - tipSide, left2End + notchSide);
        zigzagPath.lineTo(left2X1 - tipLong, left2End - notchShort);
        zigzagPath.lineTo(left2X1 - notchWide, left2End - notchDepth);
        zigzagPath.lineTo(left2X1, left2End - tipLong);
        zigzagPath.lineTo(left2X1 + notchWide, left2End - notchDepth);
        zigzagPath.lineTo(left2X1 + tipLong, left2End - notchShort);
        zigzagPath.lineTo(left2X1 + tipSide, left2End + notchSide);
        zigzagPath.lineTo(left2X1 + tipWide, left2End + tipLong);

        // Five dots span 2.5 to 4.5 units above the anchor in half-unit steps, which fills the
        // whole 5-unit gap left by the line.
        linePath.addCircle(left2X1, left2End - unitNineHalf, 1, CW);
        linePath.addCircle(left2X1, left2End - unitFour, 1, CW);
        linePath.addCircle(left2X1, left2End - unitSevenHalf, 1, CW);
        linePath.addCircle(left2X1, left2End - unitThree, 1, CW);
        linePath.addCircle(left2X1, left2End - unitFiveHalf, 1, CW);


// 11. Left3 vertical line
        float left3X1 = centerX - unitTwo;
        // left3X1 sits 2 units left of center, x = 480 for width 1080.
        float left3Y1 = 0;
        // The anchor is 7 units above centerY, at y=750 for height 1920, so this star sits higher
        // than its neighbors.
        float left3End = centerY - unitSeven;

        linePath.moveTo(left3X1, left3Y1);
        linePath.lineTo(left3X1, left3End - unitFive);

// 12. Star shape at the end of the line
        zigzagPath.moveTo(left3X1 + tipWide, left3End + tipLong);
        // Same star shape, anchored at (left3X1, left3End).
        zigzagPath.lineTo(left3X1, left3End + tipDeep);
        zigzagPath.lineTo(left3X1 - tipWide, left3End + tipLong);
        zigzagPath.lineTo(left3X1 - tipSide, left3End + notchSide);
        zigzagPath.lineTo(left3X1 - tipLong, left3End - notchShort);
        zigzagPath.lineTo(left3X1 - notchWide, left3End - notchDepth);
        zigzagPath.lineTo(left3X1, left3End - tipLong);
        zigzagPath.lineTo(left3X1 + notchWide, left3End - notchDepth);
        zigzagPath.lineTo(left3X1 + tipLong, left3End - notchShort);
        zigzagPath.lineTo(left3X1 + tipSide, left3End + notchSide);
        zigzagPath.lineTo(left3X1 + tipWide, left3End + tipLong);

        // Same five-dot spacing as the previous block, 2.5 to 4.5 units above the anchor.
        linePath.addCircle(left3X1, left3End - unitNineHalf, 1, CW);
        linePath.addCircle(left3X1, left3End - unitFour, 1, CW);
        linePath.addCircle(left3X1, left3End - unitSevenHalf, 1, CW);
        linePath.addCircle(left3X1, left3End - unitThree, 1, CW);
        linePath.addCircle(left3X1, left3End - unitFiveHalf, 1, CW);


// 13. Right3 vertical line
        float right3X1 = centerX;
        // This line runs down the horizontal center of the screen.
        float right3Y1 = 0;
        // The anchor is 10 units below centerY, y = 1260 for unit 30 and height 1920; the line
        // ends 5 units above it, at 1110.
        float right3End = centerY + unit * 10;

        linePath.moveTo(right3X1, right3Y1);
        linePath.lineTo(right3X1, right3End - unitFive);

// 14. Star shape at the end of the line
        zigzagPath.moveTo(right3X1 + tipWide, right3End + tipLong);
        // Same star shape, anchored at (right3X1, right3End).
        zigzagPath.lineTo(right3X1, right3End + tipDeep);
        zigzagPath.lineTo(right3X1 - tipWide, right3End + tipLong);
        zigzagPath.lineTo(right3X1 - tipSide, right3End + notchSide);
        zigzagPath.lineTo(right3X1 - tipLong, right3End - notchShort);
        zigzagPath.lineTo(right3X1 - notchWide, right3End - notchDepth);
        zigzagPath.lineTo(right3X1, right3End - tipLong);
        zigzagPath.lineTo(right3X1 + notchWide, right3End - notchDepth);
        zigzagPath.lineTo(right3X1 + tipLong, right3End - notchShort);
        zigzagPath.lineTo(right3X1 + tipSide, right3End + notchSide);
        zigzagPath.lineTo(right3X1 + tipWide, right3End + tipLong);

        // Five dots from 2.5 to 4.5 units above the anchor, filling the gap between the line end
        // and the star.
        linePath.addCircle(right3X1, right3End - unitNineHalf, 1, CW);
        linePath.addCircle(right3X1, right3End - unitFour, 1, CW);
        linePath.addCircle(right3X1, right3End - unitSevenHalf, 1, CW);
        linePath.addCircle(right3X1, right3End - unitThree, 1, CW);
        linePath.addCircle(right3X1, right3End - unitFiveHalf, 1, CW);


// 15. Right4 vertical line
        float right4X1 = centerX + spacing;
        // Starts a line one spacing right of center, x = 540 + 135 = 675 for width 1080.
        float right4Y1 = 0;
        // The anchor is 7 units below centerY, the same depth as the third line.
        float right4End = centerY + unitSeven;

        linePath.moveTo(right4X1, right4Y1);
        linePath.lineTo(right4X1, right4End - unitFive);

// 16. Star shape at the end of the line
        zigzagPath.moveTo(right4X1 + tipWide, right4End + tipLong);
        // Same star shape, anchored at (right4X1, right4End).
        zigzagPath.lineTo(right4X1, right4End + tipDeep);
        zigzagPath.lineTo(right4X1 - tipWide, right4End + tipLong);
        zigzagPath.lineTo(right4X1 - tipSide, right4End + notchSide);
        zigzagPath.lineTo(right4X1 - tipLong, right4End - notchShort);
        zigzagPath.lineTo(right4X1 - notchWide, right4End - notchDepth);
        zigzagPath.lineTo(right4X1, right4End - tipLong);
        zigzagPath.lineTo(right4X1 + notchWide, right4End - notchDepth);
        zigzagPath.lineTo(right4X1 + tipLong, right4End - notchShort);
        zigzagPath.lineTo(right4X1 + tipSide, right4End + notchSide);
        zigzagPath.lineTo(right4X1 + tipWide, right4End + tipLong);

        // The five dots here run from 1.5 to 4.5 units above the anchor, but 3.5 units is skipped,
        // so the gaps are uneven.
        linePath.addCircle(right4X1, right4End - unitNineHalf, 1, CW);
        linePath.addCircle(right4X1, right4End - unitFour, 1, CW);
        linePath.addCircle(right4X1, right4End - unitThree, 1, CW);
        linePath.addCircle(right4X1, right4End - unitFiveHalf, 1, CW);
        linePath.addCircle(right4X1, right4End - unitThreeHalf, 1, CW);


// 17. Right5 vertical line
        float right5X1 = centerX + spacing + unitTwo;
        // Two units further right than right4X1, x = 735 for width 1080.
        float right5Y1 = 0;
        // The anchor is 14 units below centerY, y = 1380 for unit 30 and height 1920.
        float right5End = centerY + unit * 14;

        linePath.moveTo(right5X1, right5Y1);
        linePath.lineTo(right5X1, right5End - unitFive);

// 18. Star shape at the end of the line
        zigzagPath.moveTo(right5X1 + tipWide, right5End + tipLong);
        // Same star shape, anchored at (right5X1, right5End).
        zigzagPath.lineTo(right5X1, right5End + tipDeep);
        zigzagPath.lineTo(right5X1 - tipWide, right5End + tipLong);
        zigzagPath.lineTo(right5X1 - tipSide, right5End + notchSide);
        zigzagPath.lineTo(right5X1 - tipLong, right5End - notchShort);
        zigzagPath.lineTo(right5X1 - notchWide, right5End - notchDepth);
        zigzagPath.lineTo(right5X1, right5End - tipLong);
        zigzagPath.lineTo(right5X1 + notchWide, right5End - notchDepth);
        zigzagPath.lineTo(right5X1 + tipLong, right5End - notchShort);
        zigzagPath.lineTo(right5X1 + tipSide, right5End + notchSide);
        zigzagPath.lineTo(right5X1 + tipWide, right5End + tipLong);

        // Dots at 2, 3, 3.5, 4 and 4.5 units above the anchor; with unit 30, the lowest is 60
        // pixels up, which clears the star's 20-pixel top tip.
        linePath.addCircle(right5X1, right5End - unitNineHalf, 1, CW);
        linePath.addCircle(right5X1, right5End - unitFour, 1, CW);
        linePath.addCircle(right5X1, right5End - unitSevenHalf, 1, CW);
        linePath.addCircle(right5X1, right5End - unitThree, 1, CW);
        linePath.addCircle(right5X1, right5End - unitTwo, 1, CW);


// 19. Right6 vertical line
        float right6X1 = centerX + spacing + unitFive;
        // x is centerX + spacing + 5 units, 825 for width 1080.
        float right6Y1 = 0;
        // The anchor sits exactly at centerY, so the line ends 5 units above the vertical
        // midpoint.
        float right6End = centerY;

        linePath.moveTo(right6X1, right6Y1);
        linePath.lineTo(right6X1, right6End - unitFive);

// 20. Star shape at the end of the line
        zigzagPath.moveTo(right6X1 + tipWide, right6End + tipLong);
        // Same star shape, anchored at (right6X1, centerY).
        zigzagPath.lineTo(right6X1, right6End + tipDeep);
        zigzagPath.lineTo(right6X1 - tipWide, right6End + tipLong);
        zigzagPath.lineTo(right6X1 - tipSide, right6End + notchSide);
        zigzagPath.lineTo(right6X1 - tipLong, right6End - notchShort);
        zigzagPath.lineTo(right6X1 - notchWide, right6End - notchDepth);
        zigzagPath.lineTo(right6X1, right6End - tipLong);
        zigzagPath.lineTo(right6X1 + notchWide, right6End - notchDepth);
        zigzagPath.lineTo(right6X1 + tipLong, right6End - notchShort);
        zigzagPath.lineTo(right6X1 + tipSide, right6End + notchSide);
        zigzagPath.lineTo(right6X1 + tipWide, right6End + tipLong);

        // Five dots from 2.5 to 4.5 units above the vertical midpoint.
        linePath.addCircle(right6X1, right6End - unitNineHalf, 1, CW);
        linePath.addCircle(right6X1, right6End - unitFour, 1, CW);
        linePath.addCircle(right6X1, right6End - unitSevenHalf, 1, CW);
        linePath.addCircle(right6X1, right6End - unitThree, 1, CW);
        linePath.addCircle(right6X1, right6End - unitFiveHalf, 1, CW);


// 21. Right7 vertical line
        float right7X1 = width - spacing;
        // right7X1 mirrors the first line's offset from the right edge: width - spacing, which is
        // 945 for width 1080.
        float right7Y1 = 0;
        // The anchor is 20 units below centerY, y = 1560 for unit 30 and height 1920, among the
        // deepest in the pattern.
        float right7End = centerY + unit * 20;

        linePath.moveTo(right7X1, right7Y1);
        linePath.lineTo(right7X1, right7End - unitFive);

// 22. Star shape at the end of the line
        zigzagPath.moveTo(right7X1 + tipWide, right7End + tipLong);
        // Same star shape, anchored at (right7X1, right7End).
        zigzagPath.lineTo(right7X1, right7End + tipDeep);
        zigzagPath.lineTo(right7X1 - tipWide, right7End + tipLong);
        zigzagPath.lineTo(right7X1 - tipSide, right7End + notchSide);
        zigzagPath.lineTo(right7X1 - tipLong, right7End - notchShort);
        zigzagPath.lineTo(right7X1 - notchWide, right7End - notchDepth);
        zigzagPath.lineTo(right7X1, right7End - tipLong);
        zigzagPath.lineTo(right7X1 + notchWide, right7End - notchDepth);
        zigzagPath.lineTo(right7X1 + tipLong, right7End - notchShort);
        zigzagPath.lineTo(right7X1 + tipSide, right7End + notchSide);
        zigzagPath.lineTo(right7X1 + tipWide, right7End + tipLong);

        // Dots at 1.5, 2, 3.5, 4 and 4.5 units above the anchor; the 2.5- and 3-unit positions are
        // left empty.
        linePath.addCircle(right7X1, right7End - unitNineHalf, 1, CW);
        linePath.addCircle(right7X1, right7End - unitTwo, 1, CW);
        linePath.addCircle(right7X1, right7End - unitSevenHalf, 1, CW);
        linePath.addCircle(right7X1, right7End - unitFour, 1, CW);
        linePath.addCircle(right7X1, right7End - unitThreeHalf, 1, CW);


// 23. Right7.1 vertical line
        float right71X1 = width - spacing / 2;
        // spacing / 2 is integer division, so width 1080 gives 1080 - 67 = 1013. The star's right
        // tip, 20 pixels further, reaches x=1033.
        float right71Y1 = 0;
        // The anchor is 10 units below centerY, the same depth as the center line.
        float right71End = centerY + unit * 10;

        linePath.moveTo(right71X1, right71Y1);
        linePath.lineTo(right71X1, right71End - unitFive);

// Star shape at the end of the line
        zigzagPath.moveTo(right71X1 + tipWide, right71End + tipLong);
        // Same star shape, anchored at (right71X1, right71End).
        zigzagPath.lineTo(right71X1, right71End + tipDeep);
        zigzagPath.lineTo(right71X1 - tipWide, right71End + tipLong);
        zigzagPath.lineTo(right71X1 - tipSide, right71End + notchSide);
        zigzagPath.lineTo(right71X1 - tipLong, right71End - notchShort);
        zigzagPath.lineTo(right71X1 - notchWide, right71End - notchDepth);
        zigzagPath.lineTo(right71X1, right71End - tipLong);
        zigzagPath.lineTo(right71X1 + notchWide, right71End - notchDepth);
        zigzagPath.lineTo(right71X1 + tipLong, right71End - notchShort);
        zigzagPath.lineTo(right71X1 + tipSide, right71End + notchSide);
        zigzagPath.lineTo(right71X1 + tipWide, right71End + tipLong);

        // Same dot offsets as the previous block: 1.5, 2, 3.5, 4 and 4.5 units above the anchor.
        linePath.addCircle(right71X1, right71End - unitNineHalf, 1, CW);
        linePath.addCircle(right71X1, right71End - unitTwo, 1, CW);
        linePath.addCircle(right71X1, right71End - unitSevenHalf, 1, CW);
        linePath.addCircle(right71X1, right71End - unitFour, 1, CW);
        linePath.addCircle(right71X1, right71End - unitThreeHalf, 1, CW);


// 24. Right-offset line (centerX + unitTwo)
        float right8X = centerX + unitTwo;
        // Two units right of center, x = 600 for width 1080.
        float right8Y = 0;
        // With unit 30 and height 1920, the anchor lands at y = 960 + 660 = 1620, the deepest
        // anchor for those sizes.
        float right8End = centerY + unit * 22;
        linePath.moveTo(right8X, right8Y);
        linePath.lineTo(right8X, right8End - unitFive);

// Star shape at the end of the line
        zigzagPath.moveTo(right8X + tipWide, right8End + tipLong);
        // Same star shape, anchored at (right8X, right8End).
        zigzagPath.lineTo(right8X, right8End + tipDeep);
        zigzagPath.lineTo(right8X - tipWide, right8End + tipLong);
        zigzagPath.lineTo(right8X - tipSide, right8End + notchSide);
        zigzagPath.lineTo(right8X - tipLong, right8End - notchShort);
        zigzagPath.lineTo(right8X - notchWide, right8End - notchDepth);
        zigzagPath.lineTo(right8X, right8End - tipLong);
        zigzagPath.lineTo(right8X + notchWide, right8End - notchDepth);
        zigzagPath.lineTo(right8X + tipLong, right8End - notchShort);
        zigzagPath.lineTo(right8X + tipSide, right8End + notchSide);
        zigzagPath.lineTo(right8X + tipWide, right8End + tipLong);

        // Same five dot offsets as the two blocks before.
        linePath.addCircle(right8X, right8End - unitNineHalf, 1, CW);
        linePath.addCircle(right8X, right8End - unitTwo, 1, CW);
        linePath.addCircle(right8X, right8End - unitSevenHalf, 1, CW);
        linePath.addCircle(right8X, right8End - unitFour, 1, CW);
        linePath.addCircle(right8X, right8End - unitThreeHalf, 1, CW);


// 25. Left8 line
        float left8X = width - spacing - unitTwo;
        // Here the Y-named value is the star anchor and the End-named value is the top start at 0,
        // the reverse of the earlier naming; the moveTo below still starts from y=0.
        float left8Y = centerY - unit * 15;
        float left8End = 0;
        linePath.moveTo(left8X, left8End);
        // With unit 30 and height 1920, left8Y is 960 - 450 = 510, so the line spans y 0 to 360.
        linePath.lineTo(left8X, left8Y - unitFive);

// Star shape at the end of the line
        zigzagPath.moveTo(left8X + tipWide, left8Y + tipLong);
        // Same star shape, anchored at (left8X, left8Y); left8X is 885 for width 1080.
        zigzagPath.lineTo(left8X, left8Y + tipDeep);
        zigzagPath.lineTo(left8X - tipWide, left8Y + tipLong);
        zigzagPath.lineTo(left8X - tipSide, left8Y + notchSide);
        zigzagPath.lineTo(left8X - tipLong, left8Y - notchShort);
        zigzagPath.lineTo(left8X - notchWide, left8Y - notchDepth);
        zigzagPath.lineTo(left8X, left8Y - tipLong);
        zigzagPath.lineTo(left8X + notchWide, left8Y - notchDepth);
        zigzagPath.lineTo(left8X + tipLong, left8Y - notchShort);
        zigzagPath.lineTo(left8X + tipSide, left8Y + notchSide);
        zigzagPath.lineTo(left8X + tipWide, left8Y + tipLong);

        // Dots at 1.5, 2, 3.5, 4 and 4.5 units above the anchor.
        linePath.addCircle(left8X, left8Y - unitNineHalf, 1, CW);
        linePath.addCircle(left8X, left8Y - unitTwo, 1, CW);
        linePath.addCircle(left8X, left8Y - unitSevenHalf, 1, CW);
        linePath.addCircle(left8X, left8Y - unitFour, 1, CW);
        linePath.addCircle(left8X, left8Y - unitThreeHalf, 1, CW);


// 26. Left9 line
        float left9X = centerX - unitFour;
        // The anchor is an absolute 9 units from the top, y=270 for unit 30; the line therefore
        // ends at y=120.
        float left9Y = unit * 9;
        float left9End = 0;
        linePath.moveTo(left9X, left9End);
        linePath.lineTo(left9X, left9Y - unitFive);

// Star shape at the end of the line
        zigzagPath.moveTo(left9X + tipWide, left9Y + tipLong);
        // Same star shape, anchored at (centerX - 4 units, 9 units).
        zigzagPath.lineTo(left9X, left9Y + tipDeep);
        zigzagPath.lineTo(left9X - tipWide, left9Y + tipLong);
        zigzagPath.lineTo(left9X - tipSide, left9Y + notchSide);
        zigzagPath.lineTo(left9X - tipLong, left9Y - notchShort);
        zigzagPath.lineTo(left9X - notchWide, left9Y - notchDepth);
        zigzagPath.lineTo(left9X, left9Y - tipLong);
        zigzagPath.lineTo(left9X + notchWide, left9Y - notchDepth);
        zigzagPath.lineTo(left9X + tipLong, left9Y - notchShort);
        zigzagPath.lineTo(left9X + tipSide, left9Y + notchSide);
        zigzagPath.lineTo(left9X + tipWide, left9Y + tipLong);

        // Same five dot offsets; with unit 30 the topmost dot is at y = 270 - 135 = 135, just
        // below the line end.
        linePath.addCircle(left9X, left9Y - unitNineHalf, 1, CW);
        linePath.addCircle(left9X, left9Y - unitTwo, 1, CW);
        linePath.addCircle(left9X, left9Y - unitSevenHalf, 1, CW);
        linePath.addCircle(left9X, left9Y - unitFour, 1, CW);
        linePath.addCircle(left9X, left9Y - unitThreeHalf, 1, CW);


// 27. Left10 line
        float left10X = centerX - unit * 8;
        float left10Y = centerY + unit * 18;
        float left10End = 0;
        linePath.moveTo(left10X, left10End);
        linePath.lineTo(left10X, left10Y - unitFive);

// Star shape at the end of the line
        zigzagPath.moveTo(left10X + tipWide, left10Y + tipLong);
        // Same star shape, anchored at (left10X, left10Y).
        zigzagPath.lineTo(left10X, left10Y + tipDeep);
        zigzagPath.lineTo(left10X - tipWide, left10Y + tipLong);
        zigzagPath.lineTo(left10X - tipSide, left10Y + notchSide);
        zigzagPath.lineTo(left10X - tipLong, left10Y - notchShort);
        zigzagPath.lineTo(left10X - notchWide, left10Y - notchDepth);
        zigzagPath.lineTo(left10X, left10Y - tipLong);
        zigzagPath.lineTo(left10X + notchWide, left10Y - notchDepth);
        zigzagPath.lineTo(left10X + tipLong, left10Y - notchShort);
        zigzagPath.lineTo(left10X + tipSide, left10Y + notchSide);
        zigzagPath.lineTo(left10X + tipWide, left10Y + tipLong);

        // Same five dot offsets above the anchor.
        linePath.addCircle(left10X, left10Y - unitNineHalf, 1, CW);
        linePath.addCircle(left10X, left10Y - unitTwo, 1, CW);
        linePath.addCircle(left10X, left10Y - unitSevenHalf, 1, CW);
        linePath.addCircle(left10X, left10Y - unitFour, 1, CW);
        linePath.addCircle(left10X, left10Y - unitThreeHalf, 1, CW);


// 28. Right9 line
        float right9X = centerX + unit * 8;
        // The anchor is only 7 units from the top, so with unit 30 the line is 60 pixels long,
        // from y 0 to 60. The dots then span y 75 to 165.
        float right9Y = unitSeven;
        float right9End = 0;
        linePath.moveTo(right9X, right9End);
        linePath.lineTo(right9X, right9Y - unitFive);

// Star shape at the end of the line
        zigzagPath.moveTo(right9X + tipWide, right9Y + tipLong);
        // Same star shape, anchored at (centerX + 8 units, 7 units).
        zigzagPath.lineTo(right9X, right9Y + tipDeep);
        zigzagPath.lineTo(right9X - tipWide, right9Y + tipLong);
        zigzagPath.lineTo(right9X - tipSide, right9Y + notchSide);
        zigzagPath.lineTo(right9X - tipLong, right9Y - notchShort);
        zigzagPath.lineTo(right9X - notchWide, right9Y - notchDepth);
        zigzagPath.lineTo(right9X, right9Y - tipLong);
        zigzagPath.lineTo(right9X + notchWide, right9Y - notchDepth);
        zigzagPath.lineTo(right9X + tipLong, right9Y - notchShort);
        zigzagPath.lineTo(right9X + tipSide, right9Y + notchSide);
        zigzagPath.lineTo(right9X + tipWide, right9Y + tipLong);

        // Same five dot offsets above the anchor.
        linePath.addCircle(right9X, right9Y - unitNineHalf, 1, CW);
        linePath.addCircle(right9X, right9Y - unitTwo, 1, CW);
        linePath.addCircle(right9X, right9Y - unitSevenHalf, 1, CW);
        linePath.addCircle(right9X, right9Y - unitFour, 1, CW);
        linePath.addCircle(right9X, right9Y - unitThreeHalf, 1, CW);


// 29. Left edge line
        float edgeX = unit;
        // edgeX equals one unit, so with unit 30 the star's left tip reaches x=10; with unit below
        // 20, that tip extends past the left edge.
        float edgeY = centerY + unit * 19;
        float edgeEnd = 0;
        linePath.moveTo(edgeX, edgeEnd);
        linePath.lineTo(edgeX, edgeY - unitFive);

// Star shape at the end of the line
        zigzagPath.moveTo(edgeX + tipWide, edgeY + tipLong);
        // Same star shape, anchored at (unit, centerY + 19 units).
        zigzagPath.lineTo(edgeX, edgeY + tipDeep);
        zigzagPath.lineTo(edgeX - tipWide, edgeY + tipLong);
        zigzagPath.lineTo(edgeX - tipSide, edgeY + notchSide);
        zigzagPath.lineTo(edgeX - tipLong, edgeY - notchShort);
        zigzagPath.lineTo(edgeX - notchWide, edgeY - notchDepth);
        zigzagPath.lineTo(edgeX, edgeY - tipLong);
        zigzagPath.lineTo(edgeX + notchWide, edgeY - notchDepth);
        zigzagPath.lineTo(edgeX + tipLong, edgeY - notchShort);
        zigzagPath.lineTo(edgeX + tipSide, edgeY + notchSide);
        zigzagPath.lineTo(edgeX + tipWide, edgeY + tipLong);

        // Same five dot offsets above the anchor.
        linePath.addCircle(edgeX, edgeY - unitNineHalf, 1, CW);
        linePath.addCircle(edgeX, edgeY - unitTwo, 1, CW);
        linePath.addCircle(edgeX, edgeY - unitSevenHalf, 1, CW);
        linePath.addCircle(edgeX, edgeY - unitFour, 1, CW);
        linePath.addCircle(edgeX, edgeY - unitThreeHalf, 1, CW);

    }

    /**
     * Applies the shared settings to linePaint and fillPaint: a fixed 3-pixel stroke width,
     * whether or not unit scales, the given style, and the palette color. Color.parseColor throws
     * IllegalArgumentException for any string it cannot parse, which makes the constructor fail.
     */
    private void configurePaint(Paint paint, Paint.Style style, String paletteColor) {
        paint.setStrokeWidth(3);
        paint.setStyle(style);
        paint.setColor(Color.parseColor(paletteColor));
        // A corner radius of 0 keeps the star tips and notches sharp.
        paint.setPathEffect(new CornerPathEffect(0));
    }

    /**
     * Returning true enables the custom-color branch in the constructor; colorListIndex -1 alone
     * is not enough, because customColor must also be non-null.
     */
    @Override
    public boolean supportsCustomColor() {
        return true;
    }

    /**
     * Builds a new list on every call, so the constructor's lookup gets its own copy. It holds 20
     * single-color entries, indexed 0 to 19, and entry 0 is the constructor's fallback.
     */
    @Override
    public List<String[]> getPossibleColorList() {
        List<String[]> colorList = new LinkedList<>();
        // Every preset starts with "#40", the same 0x40 alpha the custom branch adds, so preset
        // and custom colors draw with equal translucency.
        colorList.add(new String[] {"#4001FDD7"});
        colorList.add(new String[] {"#40FFCD02"});
        colorList.add(new String[] {"#400BD318"});
        colorList.add(new String[] {"#4087CEFA"});
        colorList.add(new String[] {"#40FF0000"});
        colorList.add(new String[] {"#40FF2D55"});
        colorList.add(new String[] {"#40C86EDF"});
        colorList.add(new String[] {"#40808000"});
        colorList.add(new String[] {"#40F0A30A"});
        colorList.add(new String[] {"#40A04000"});
        colorList.add(new String[] {"#40CCCCCC"});
        colorList.add(new String[] {"#4076608A"});
        colorList.add(new String[] {"#4087794E"});
        colorList.add(new String[] {"#40D80073"});
        colorList.add(new String[] {"#406D8764"});
        colorList.add(new String[] {"#40825A2C"});
        colorList.add(new String[] {"#404d79ff"});
        colorList.add(new String[] {"#40ff6600"});
        colorList.add(new String[] {"#406A00FF"});
        colorList.add(new String[] {"#401BA1E2"});
        return colorList;
    }

    /**
     * Runs on every redraw but only paints the precomputed paths, so no geometry is allocated or
     * recalculated here.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);


        // Filling with opaque black first replaces the previous frame, and the 0x40 alpha colors
        // then show as dim tints on black.
        canvas.drawColor(Color.BLACK);

        // Lines and dots are stroked before the stars are filled, so any star that overlaps a dot
        // or line end is painted on top of it.
        canvas.drawPath(linePath, linePaint);

        canvas.drawPath(zigzagPath, fillPaint);


    }

}
