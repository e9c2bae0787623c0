/*
 * Paints a layered landscape from back to front: a sky fill, two stepped ridges, two vertical
 * strokes, a foreground hill with two small peaks, and three concentric circles in the upper left.
 * Every coordinate is computed in onDraw from the stored width, height and unit. One Paint and one
 * Path are changed between layers, so the order of the style, colour and path-effect calls decides
 * how each layer looks. The palette is picked by index from five eight-colour lists, falling back
 * to the first.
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

public class LandscapeView extends BaseWallpaper {
    Path hillPath;
    Path basePath;

    String[] palette;
    int width, height;
    int unit;
    Paint paint;
    RectF bounds;
    public LandscapeView(Context context, int width, int height, int index) {
        super(context);
        List<String[]> colorSet = getPossibleColorList();
        if (colorSet != null && index >= 0 && index < colorSet.size())
            this.palette = colorSet.get(index);
        else
            this.palette = colorSet.get(0);
        hillPath = new Path();
        basePath = new Path();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        // This reads the constructor parameter, because the width field is only assigned a few
        // lines below.
        paint.setPathEffect(new CornerPathEffect(width / 20));

        this.width = width;
        this.height = height;
        // One sixtieth of the width: width 1080 gives 18. The unit sets horizontal steps, the
        // stroke width and the peak offsets.
        unit = width / 60;
        bounds = new RectF();
    }

    @Override
    public boolean supportsCustomColor() {
        return true;
    }

    @Override
    public List<String[]> getPossibleColorList() {
        List<String[]> colorSets = new LinkedList<>();
        // The order is fixed by onDraw: 0 sky, 1 and 2 ridges, 3 foreground hill, 4 strokes and
        // peaks, 5 to 7 circles from outer to inner. The last three use #AARRGGBB strings where a
        // leading alpha byte is given, so the outer circles can blend with the layers beneath.
        colorSets.add(new String[]{"#EE8EBC", "#f1b2d1", "#9DB8E3", "#306CC4", "#0A4295", "#4Dffffff", "#80ffffff", "#ffffff"});
        colorSets.add(new String[]{"#F4874B", "#F3B05A", "#A3586D", "#5C4A72", "#0A4295", "#4De34b1d", "#80e34b1d", "#e34b1d"});
        colorSets.add(new String[]{"#7360bd", "#948abe", "#77a5a7", "#4ce0e6", "#0A4295", "#4Dffffff", "#80ffffff", "#ffffff"});
        colorSets.add(new String[]{"#d03c58", "#e8aab6", "#e099d3", "#cb2dad", "#0A4295", "#4Dd1de68", "#80d1de68", "#d1de68"});
        colorSets.add(new String[]{"#7360bd", "#948abe", "#DBB4DA", "#DAA2DA", "#0A4295", "#4De34b1d", "#80e34b1d", "#e34b1d"});
        return colorSets;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Set again on every draw because the peaks below clear it. Without this, every frame
        // after the first would draw the ridges and hill with sharp corners.
        paint.setPathEffect(new CornerPathEffect(width / 20));
        int gap = width / 3;

        // Covers the whole canvas first, so later shapes only need to describe what lies in front
        // of it.
        canvas.drawColor(Color.parseColor(palette[0]));
        paint.setColor(Color.parseColor(palette[1]));
        hillPath.reset();
        // The far ridge climbs in steps from 2/5 of the height on the left to 3/20 on the right
        // edge, then runs down to the bottom corners so the fill covers everything below. With
        // height 2000 it starts at y=800 and ends at 800-500=300.
        hillPath.moveTo(0, height * 2 / 5);
        hillPath.lineTo(width / 15, height * 2 / 5 - height / 60);
        hillPath.lineTo(width / 5, height * 2 / 5 - height / 60);
        hillPath.lineTo(width / 4, height * 2 / 5 - height / 10);
        hillPath.lineTo(width * 2 / 5 + unit * 5, height * 2 / 5 - height / 10);
        hillPath.lineTo(width * 3 / 5, height * 2 / 5 - height / 6);
        hillPath.lineTo(width * 4 / 5 + unit * 5, height * 2 / 5 - height / 6);
        hillPath.lineTo(width, height * 2 / 5 - height / 4);
        hillPath.lineTo(width, height);
        hillPath.lineTo(0, height);
        hillPath.lineTo(0, 0);
        canvas.drawPath(hillPath, paint);

        // Same horizontal steps, but the height is based on half the canvas. It is drawn over the
        // first ridge, so that one shows only above it. With height 2000 its right end is at
        // 1000-333+66=733.
        paint.setColor(Color.parseColor(palette[2]));
        hillPath.reset();
        hillPath.moveTo(0, height / 2);
        hillPath.lineTo(width / 15, height / 2 - height / 60);
        hillPath.lineTo(width / 5, height / 2 - height / 60);
        hillPath.lineTo(width / 4, height / 2 - height / 10);
        hillPath.lineTo(width * 2 / 5 + unit * 5, height / 2 - height / 10);
        hillPath.lineTo(width * 3 / 5, height / 2 - height / 6);
        hillPath.lineTo(width * 4 / 5 + unit * 5, height / 2 - height / 6);
        hillPath.lineTo(width, height / 2 - height / 6 + height / 30);
        hillPath.lineTo(width, height);
        hillPath.lineTo(0, height);
        hillPath.lineTo(0, 0);
        canvas.drawPath(hillPath, paint);

        hillPath.reset();
        // The stroke width stays set on the shared paint for later shapes, and the style is put
        // back to FILL before the hill.
        paint.setStrokeWidth(unit);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor(palette[4]));
        // Both strokes start at the bottom edge and are drawn before the foreground hill, which
        // covers their lower parts.
        canvas.drawLine(width / 2, height, width / 2, height / 2, paint);
        canvas.drawLine(width / 2 - unit * 2, height, width / 2 - unit * 2, height / 2 - height / 20, paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor(palette[3]));
        hillPath.reset();
        // A plateau between width/3 and 2·width/3, raised h/10 above the 2/3-height baseline, with
        // its shoulders unit·5 to either side.
        hillPath.moveTo(0, height * 2 / 3 + height / 60);
        hillPath.lineTo(width / 15, height * 2 / 3 - height / 60);
        hillPath.lineTo(width / 3 - unit * 5, height * 2 / 3 - height / 60);
        hillPath.lineTo(width / 3, height * 2 / 3 - height / 10);
        hillPath.lineTo(width * 2 / 3, height * 2 / 3 - height / 10);
        hillPath.lineTo(width * 2 / 3 + unit * 5, height * 2 / 3 - height / 60);
        hillPath.lineTo(width - width / 15, height * 2 / 3 - height / 60);
        hillPath.lineTo(width, height * 2 / 3 + height / 30);
        hillPath.lineTo(width, height);
        hillPath.lineTo(0, height);
        hillPath.lineTo(0, 0);
        canvas.drawPath(hillPath, paint);
        // Cleared so the two small peaks keep sharp points. This is why the corner effect is set
        // again at the start of each draw.
        paint.setPathEffect(null);
        paint.setColor(Color.parseColor(palette[4]));
        hillPath.reset();
        // The left peak spans width/9 to width/9 + 7 units along the hill's baseline, with its
        // apex 5 units in. The right one mirrors it by subtracting the same offsets from width -
        // width/9.
        hillPath.moveTo(width / 9, height * 2 / 3 - height / 60);
        hillPath.lineTo(width / 9 + unit, height * 2 / 3 - height / 20);
        hillPath.lineTo(width / 9 + unit * 2, height * 2 / 3 - height / 40);
        hillPath.lineTo(width / 9 + unit * 5, height * 2 / 3 - height / 10);
        hillPath.lineTo(width / 9 + unit * 7, height * 2 / 3 - height / 60);
        hillPath.lineTo(width / 9, height * 2 / 3 - height / 60);
        canvas.drawPath(hillPath, paint);
        hillPath.reset();
        hillPath.moveTo(width - width / 9, height * 2 / 3 - height / 60);
        hillPath.lineTo(width - width / 9 - unit, height * 2 / 3 - height / 20);
        hillPath.lineTo(width - width / 9 - unit * 2, height * 2 / 3 - height / 40);
        hillPath.lineTo(width - width / 9 - unit * 5, height * 2 / 3 - height / 10);
        hillPath.lineTo(width - width / 9 - unit * 7, height * 2 / 3 - height / 60);
        hillPath.lineTo(width - width / 9, height * 2 / 3 - height / 60);
        canvas.drawPath(hillPath, paint);

        paint.setColor(Color.parseColor(palette[5]));
        // The three circles share the centre (width/5, height/8) and are drawn largest first so
        // the smaller ones sit on top. With width 1080 (unit 18) the radii are 306, 180 and 72.
        canvas.drawCircle(width / 5, height / 8, width / 4 + unit * 2, paint);
        paint.setColor(Color.parseColor(palette[6]));
        canvas.drawCircle(width / 5, height / 8, width / 6, paint);
        paint.setColor(Color.parseColor(palette[7]));
        canvas.drawCircle(width / 5, height / 8, width / 15, paint);
    }
}
