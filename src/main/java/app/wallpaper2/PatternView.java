/*
 * Draws a static wallpaper picture with canvas calls: a vertical two-color gradient background,
 * evenly spaced horizontal stripes, and a mirror-symmetric figure made of an ellipse, two
 * half-arcs and a column of curved bands centered on the screen. The constructor picks one
 * six-color palette from getPossibleColorList by index and builds the gradient paint once. onDraw
 * then derives every coordinate from width, height and strokeUnit (width / 60), so the picture
 * scales with the screen size given at construction. All shapes share one Path and one stroke
 * Paint, so each shape resets the path and sets color and style before drawing, and later shapes
 * paint over earlier ones.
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

/**
 * Keeps the screen size and the chosen palette as fields, because onDraw reads them on every
 * redraw and has no other input besides the canvas.
 */
public class PatternView extends BaseWallpaper {
    /**
     * The six-entry palette in use: index 0 colors the stripes and every other band, 1 the
     * ellipse, 2 the upper arc and the other bands, 4 and 5 the gradient top and bottom; index 3
     * is set once but replaced before that shape is drawn.
     */
    String[] colors;
    /**
     * Stored as float so every division in onDraw is floating-point; for example, width / 60 stays
     * 18.0 for a 1080-pixel screen instead of being truncated.
     */
    float width;
    float height;
    /**
     * Base length for stroke widths and figure offsets, recomputed at the start of each onDraw as
     * width / 60.
     */
    float strokeUnit;
    /**
     * Written with the current time on each onDraw call.
     */
    long lastDrawTime;

    /**
     * One path reused for every stripe and band; each shape calls reset first so segments from the
     * previous shape are not drawn again.
     */
    Path path = new Path();
    /**
     * Shared by all stripes, arcs and bands; its color, style and stroke width carry over between
     * shapes, so each shape must set what it needs before its draw call.
     */
    Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Built in the constructor and never changed afterwards, so the background gradient is fixed
     * for the life of the view.
     */
    Paint fillPaint;

    /**
     * Takes the screen size in pixels and a palette index i; the String argument is not read here.
     */
    public PatternView(Context context, int scrwidth, int scrheight, int i, String str) {
         super(context);
         width = scrwidth;
         height = scrheight;
         List<String[]> possibleColorList = getPossibleColorList();

         // An index outside 0..size-1 falls back to palette 0 instead of throwing; with the five
         // palettes below, i = 7 or i = -1 both give palette 0.
         if(possibleColorList != null && i >= 0 && i < possibleColorList.size()) {
                colors = (String[])possibleColorList.get(i);
         }
         else {
                 colors = (String[])possibleColorList.get(0);
         }

         // A vertical gradient: both end points share x = scrwidth / 2, so only y changes the
         // color, running from colors[4] at the top edge to colors[5] at y = height. CLAMP keeps
         // the end colors beyond that range.
         LinearGradient shader = new LinearGradient(scrwidth / 2, 0.0f, scrwidth / 2, height, new int[]{Color.parseColor(colors[4]), Color.parseColor(colors[5])}, new float[]{0.0f, 1.0f}, Shader.TileMode.CLAMP);
         fillPaint = new Paint();
         // Dithering reduces visible banding in the smooth gradient.
         fillPaint.setDither(true);
         fillPaint.setStyle(Paint.Style.FILL);
         fillPaint.setShader(shader);
    }

    /**
     * Always reports that this wallpaper offers selectable color palettes.
     */
    @Override
    public boolean supportsCustomColor() {
        return true;
    }

    /**
     * Builds a new list on each call; every entry has exactly six color strings, in the index
     * order described at the colors field.
     */
    @Override
    public List<String[]> getPossibleColorList(){
        LinkedList linkedList = new LinkedList();
        // The first entry of each palette has eight hex digits, which Color.parseColor reads as
        // alpha then RGB; an alpha of 0x80 makes the stripes and the bands that use colors[0]
        // about half transparent over what lies beneath them.
        linkedList.add(new String[]{"#80461B7E", "#EB6C2C", "#FFFFFF", "#FF0000", "#44A08D", "#093637"});
        linkedList.add(new String[]{"#80111d5e", "#cfb845", "#FFFFFF", "#FF0000", "#7fc3c0", "#141414"});
        linkedList.add(new String[]{"#80111d5e", "#cc2b5e", "#FFFFFF", "#FF0000", "#16acea", "#3a6b35"});
        linkedList.add(new String[]{"#80111d5e", "#de6262", "#FFFFFF", "#FF0000", "#b9925e", "#f45c43"});
        linkedList.add(new String[]{"#80111d5e", "#320d3e", "#FFFFFF", "#FF0000", "#a9c0a6", "#e0cdbe"});

        return linkedList;
    }

    /**
     * Paints the whole picture on every call, back to front, so nothing from a previous frame
     * needs clearing: background, then stripes, then the figure on top.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.lastDrawTime = System.currentTimeMillis();
        // For a 1080 x 1920 screen this gives strokeUnit = 18, a stripe width of 54 and a figure
        // whose horizontal offsets are multiples of 18 pixels.
        this.strokeUnit = this.width / 60.0f;
        // Covers the full view with the gradient fill, which hides whatever was drawn before.
        canvas.drawRect(new RectF(0.0f, 0.0f, this.width, this.height), this.fillPaint); // 화면 그리기

        this.strokePaint.setColor(Color.parseColor(this.colors[0]));
        // Stripes are three units thick, 54 pixels in the 1080-wide example.
        this.strokePaint.setStrokeWidth(this.strokeUnit * 3.0f);
        this.strokePaint.setStyle(Paint.Style.STROKE);
        int i = 0;
        // Draws one horizontal stripe per pass at y = strokeUnit + i * height / 20; the pass whose
        // line y first exceeds height also draws the figure and returns. With height 1920 the
        // spacing is 96, passes i = 0 to 21 run, and the stripe from the last pass lands below the
        // screen because it is drawn before the test.
        while (true) {
            float f = this.height / 20.0f;
            this.path.reset();
            float lineY = f * ((float) i);
            this.path.moveTo(0.0f, this.strokeUnit + lineY);
            this.path.lineTo(this.width, this.strokeUnit + lineY);
            canvas.drawPath(this.path, this.strokePaint);
            // The figure is drawn only once, inside the final pass, so it sits above every stripe.
            if (lineY > this.height) {
                RectF rectF = new RectF();
                // Horizontal center of the figure; every band below is placed symmetrically around
                // it (kept as f17).
                float f5 = this.width / 2.0f;
                this.strokePaint.setColor(Color.parseColor(this.colors[0]));
                this.strokePaint.setStyle(Paint.Style.STROKE);
                float f6 = ((float) this.width) / 5.0f;
                float f7 = this.strokeUnit;
                float f8 = this.height;
                // Bounding box spans from width / 5 to 4 * width / 5, widened by one unit on each
                // side, and is 10 units tall starting at height / 5; in the example that is x 198
                // to 882 and y 384 to 564.
                rectF.set(f6 - (1.0f * f7), f8 / 5.0f, ((this.width - f6) + (1.0f * f7)), (f8 / 5.0f) + (10.0f * f7));
                // Canvas angles run clockwise from the positive x axis, so a start of 5 with a
                // sweep of 170 strokes the lower half of the ellipse, leaving 5 degrees open at
                // each end.
                canvas.drawArc(rectF, 5.0f, 170.0f, false, this.strokePaint);
                this.strokePaint.setColor(Color.parseColor(this.colors[1]));
                this.strokePaint.setStyle(Paint.Style.FILL);
                float f9 = this.width;
                float f10 = f9 / 5.0f;
                float f11 = this.height;
                rectF.set(f10, f11 / 5.0f, f9 - f10, (f11 / 5.0f) + (this.strokeUnit * 10.0f));
                // A full 360-degree sweep with useCenter true fills the whole ellipse in
                // colors[1]; it is drawn after the lower arc and without the one-unit margin, so
                // the arc's inner half-thickness is covered.
                canvas.drawArc(rectF, 0.0f, 360.0f, true, this.strokePaint);
                this.strokePaint.setColor(Color.parseColor(this.colors[2]));
                this.strokePaint.setStyle(Paint.Style.STROKE);
                float f12 = ((float) this.width) / 5.0f;
                float f13 = this.strokeUnit;
                float f14 = this.height;
                rectF.set(f12 - (1.0f * f13), f14 / 5.0f, ((this.width - f12) + (1.0f * f13)), (f14 / 5.0f) + (f13 * 12.0f));
                // Start 185 with sweep 170 strokes the upper half, using a box two units taller
                // than the ellipse so this arc bows past its lower edge.
                canvas.drawArc(rectF, 185.0f, 170.0f, false, this.strokePaint);
                this.strokePaint.setColor(Color.parseColor(this.colors[2]));
                this.strokePaint.setStyle(Paint.Style.FILL);
                // Only affects stroked shapes; every band from here on is drawn with FILL style.
                this.strokePaint.setStrokeWidth(this.strokeUnit / 3.0f);
                this.path.reset();
                // First band: a filled strip bounded by two downward-bowing quadratic curves,
                // starting one unit in from center minus width / 3 at height / 5 + 7 units. The
                // upper curve's control point is 16 units down at the center, the lower one's 18
                // units down, which gives the strip its curved shape.
                this.path.moveTo((f5 - (((float) this.width) / 3.0f)) + (1.0f * this.strokeUnit), (this.height / 5.0f) + (7.0f * this.strokeUnit));
                Path path3 = this.path;
                float f15 = this.height;
                float f16 = this.strokeUnit;
                float f17 = f5;
                path3.quadTo(f17, (f15 / 5.0f) + (16.0f * f16), (f17 + (((float) this.width) / 3.0f)) - f16, (f15 / 5.0f) + (f16 * 7.0f));
                // The right side steps down to 11 units and inward by 3 units, so the band narrows
                // from top edge to bottom edge.
                this.path.lineTo(((this.width / 3.0f) + f17) - (this.strokeUnit * 3.0f), (this.height / 5.0f) + (11.0f * this.strokeUnit));
                Path path4 = this.path;
                float f18 = this.height;
                float f19 = this.strokeUnit;
                path4.quadTo(f17, (f18 / 5.0f) + (18.0f * f19), (f17 - (this.width / 3.0f)) + (f19 * 3.0f), (f18 / 5.0f) + (f19 * 11.0f));
                // Closing joins the lower curve's end back to the start point, forming the band's
                // left side.
                this.path.close();
                canvas.drawPath(this.path, this.strokePaint);
                this.path.reset();
                this.strokePaint.setColor(Color.parseColor(this.colors[0]));
                // Second band in colors[0], starting half a unit above the first band's lower
                // corners so the two overlap slightly and no gradient shows between them.
                this.path.moveTo((f17 - (((float) this.width) / 3.0f)) + (2.0f * this.strokeUnit), ((this.height / 5.0f) + (11.0f * this.strokeUnit)) - (this.strokeUnit / 2.0f));
                Path path5 = this.path;
                float f20 = this.height;
                float f21 = this.strokeUnit;
                path5.quadTo(f17, (f20 / 5.0f) + (18.0f * f21), (f17 + (this.width / 3.0f)) - (f21 * 2.0f), ((f20 / 5.0f) + (11.0f * f21)) - (f21 / 2.0f));
                // Each band in this column is shorter than the one above: the inset grows from 1
                // and 3 units here to 6, then 8, then 9 units, giving a narrowing stack.
                this.path.lineTo(((this.width / 3.0f) + f17) - (this.strokeUnit * 6.0f), (this.height / 5.0f) + (15.0f * this.strokeUnit));
                Path path6 = this.path;
                float f22 = this.height;
                float f23 = this.strokeUnit;
                path6.quadTo(f17, (f22 / 5.0f) + (19.0f * f23), (f17 - (((float) this.width) / 3.0f)) + (f23 * 6.0f), ((f22 / 5.0f) + (f23 * 15.0f)) - (f23 / 4.0f));
                this.path.close();
                canvas.drawPath(this.path, this.strokePaint);
                this.path.reset();
                this.strokePaint.setColor(Color.parseColor(this.colors[0]));
                // The band is filled with colors[2], the last color set before drawPath.
                this.strokePaint.setColor(Color.parseColor(this.colors[2]));
                this.path.moveTo((f17 - (((float) this.width) / 3.0f)) + (6.0f * this.strokeUnit), (this.height / 5.0f) + (15.0f * this.strokeUnit));
                Path path7 = this.path;
                float f24 = this.height;
                float f25 = this.strokeUnit;
                path7.quadTo(f17, (f24 / 5.0f) + (19.0f * f25), (f17 + (this.width / 3.0f)) - (f25 * 6.0f), (f24 / 5.0f) + (f25 * 15.0f));
                this.path.lineTo(((this.width / 3.0f) + f17) - (this.strokeUnit * 8.0f), (this.height / 5.0f) + (17.0f * this.strokeUnit));
                Path path8 = this.path;
                float f26 = this.height;
                float f27 = this.strokeUnit;
                path8.quadTo(f17, (f26 / 5.0f) + (21.0f * f27), (f17 - (this.width / 3.0f)) + (f27 * 8.0f), (f26 / 5.0f) + (f27 * 17.0f));
                this.path.close();
                canvas.drawPath(this.path, this.strokePaint);
                this.path.reset();
                this.strokePaint.setColor(Color.parseColor(this.colors[0]));
                this.strokePaint.setStyle(Paint.Style.FILL);
                // Fourth band, again started slightly above and outside the previous band's lower
                // corners (half a unit outward, a third of a unit up) so neighbors overlap.
                this.path.moveTo(((f17 - (((float) this.width) / 3.0f)) + (8.0f * this.strokeUnit)) - (this.strokeUnit / 2.0f), ((this.height / 5.0f) + (17.0f * this.strokeUnit)) - (this.strokeUnit / 3.0f));
                Path path9 = this.path;
                float f28 = this.height;
                float f29 = this.strokeUnit;
                path9.quadTo(f17, (f28 / 5.0f) + (21.0f * f29), ((f17 + (((float) this.width) / 3.0f)) - (f29 * 8.0f)) + (f29 / 2.0f), ((f28 / 5.0f) + (f29 * 17.0f)) - (f29 / 3.0f));
                this.path.lineTo(((this.width / 3.0f) + f17) - (this.strokeUnit * 9.0f), (this.height / 5.0f) + (19.0f * this.strokeUnit));
                Path path10 = this.path;
                float f30 = this.height;
                float f31 = this.strokeUnit;
                path10.quadTo(f17, (f30 / 5.0f) + (23.0f * f31), (f17 - (this.width / 3.0f)) + (f31 * 9.0f), (f30 / 5.0f) + (f31 * 19.0f));
                this.path.close();
                canvas.drawPath(this.path, this.strokePaint);
                this.strokePaint.setColor(Color.parseColor(this.colors[3]));
                this.strokePaint.setStyle(Paint.Style.FILL);
                float f32 = this.height;
                float f33 = f32 / 3.0f;
                float f34 = f32 / 26.0f;
                // This column of segments is filled with colors[2]; the colors[3] set just above
                // is replaced before any draw.
                this.strokePaint.setColor(Color.parseColor(this.colors[2]));
                this.path.reset();
                // Starts the vertical column of segments at height / 3 + height / 26; in the
                // 1920-high example that is about 713.8. Each segment's top edge sags toward its
                // center by a few units and its bottom edge becomes the next segment's top.
                this.path.moveTo(f17 - (this.strokeUnit * 10.0f), f33 + f34);
                Path path11 = this.path;
                float f35 = this.strokeUnit;
                float f36 = 3.0f * f35;
                float f37 = f33 + f34;
                // Top edge of the widest segment: from 10 units left to 10 units right of center,
                // bowing 3 units down at the middle.
                path11.quadTo(f17, f36 + f37, (f35 * 10.0f) + f17, f37);
                // The segment tapers to a half-width of 7 units over a height of height / 35,
                // about 54.9 pixels in the example.
                this.path.lineTo(f17 + (7.0f * this.strokeUnit), f33 + f34 + (this.height / 35.0f));
                Path path12 = this.path;
                float f38 = this.strokeUnit;
                float f39 = f33 + f34;
                float f40 = f39 + (this.height / 35.0f);
                path12.quadTo(f17, f40 + (f38 * 2.0f), f17 - (f38 * 7.0f), f33 + f34 + (this.height / 35.0f));
                this.path.close();
                canvas.drawPath(this.path, this.strokePaint);
                // The next segment starts half a unit above the previous bottom edge so the pair
                // overlaps, and is half a unit wider on each side (7.5 units).
                float f41 = (f39 + (this.height / 35.0f)) - (this.strokeUnit / 2.0f);
                float f42 = this.height / 35.0f;
                this.strokePaint.setColor(Color.parseColor(this.colors[0]));
                this.path.reset();
                Path path13 = this.path;
                float f43 = this.strokeUnit;
                path13.moveTo(f17 - (7.0f * f43) - (f43 / 2.0f), f41);
                Path path14 = this.path;
                float f44 = this.strokeUnit;
                float f45 = 2.0f * f44;
                float f46 = f44 * 7.0f;
                path14.quadTo(f17, f41 + f45, (f46 + f17) + (f44 / 2.0f), f41);
                this.path.lineTo(f17 + (5.0f * this.strokeUnit), f41 + f42);
                Path path15 = this.path;
                float f47 = this.strokeUnit;
                float f48 = f41 + f42;
                // f48 is this segment's bottom edge and becomes the next segment's top; the same
                // chaining by f53, f58 and onward continues down the column.
                path15.quadTo(f17, f48 + f47, f17 - (f47 * 5.0f), f48);
                this.path.close();
                canvas.drawPath(this.path, this.strokePaint);
                float f49 = this.height / 30.0f;
                this.strokePaint.setColor(Color.parseColor(this.colors[2]));
                this.path.reset();
                // Segments alternate colors[2] and colors[0]; the half-width shrinks 5 to 3, then
                // 3 to 2 units, and then stays at 2 units for several segments of differing
                // heights.
                this.path.moveTo(f17 - (5.0f * this.strokeUnit), f48);
                Path path16 = this.path;
                float f50 = this.strokeUnit;
                float f51 = f48 + f50;
                path16.quadTo(f17, f51, f50 * 5.0f + f17,f48);
                this.path.lineTo((3.0f  * this.strokeUnit + f17), f48 + f49);
                Path path17 = this.path;
                float f52 = this.strokeUnit;
                float f53 = f48 + f49;
                path17.quadTo(f17, f53 + f52, (f17 - (f52 * 3.0f)), f53);
                this.path.close();
                canvas.drawPath(this.path, this.strokePaint);
                float f54 = this.height / 35.0f;
                this.strokePaint.setColor(Color.parseColor(this.colors[0]));
                this.path.reset();
                this.path.moveTo(f17 - (3.0f * this.strokeUnit), f53);
                Path path18 = this.path;
                float f55 = this.strokeUnit;
                float f56 = f53 + f55;
                path18.quadTo(f17, f56, (f55 * 3.0f) + f17, f53);
                this.path.lineTo((2.0f * this.strokeUnit) + f17, f53 + f54);
                Path path19 = this.path;
                float f57 = this.strokeUnit;
                float f58 = f53 + f54;
                path19.quadTo(f17, f58 + f57, f17 - (f57 * 2.0f), f58);
                this.path.close();
                canvas.drawPath(this.path, this.strokePaint);
                float f59 = this.height / 35.0f;
                this.strokePaint.setColor(Color.parseColor(this.colors[2]));
                this.path.reset();
                this.path.moveTo(f17 - (2.0f * this.strokeUnit), f58);
                Path path20 = this.path;
                float f60 = this.strokeUnit;
                float f61 = f58 + f60;
                path20.quadTo(f17, f61,( 2.0f * f60) + f17, f58);
                this.path.lineTo(f17 + (2.0f * this.strokeUnit), f58 + f59);
                Path path21 = this.path;
                float f62 = this.strokeUnit;
                float f63 = f58 + f59;
                path21.quadTo(f17, f63 + f62, f17 - (f62 * 2.0f), f63);
                this.path.close();
                canvas.drawPath(this.path, this.strokePaint);
                // Segment heights vary along the column (height / 26, / 40, / 20, / 33, / 40 ...)
                // while the width stays at 2 units, giving alternating long and short stripes.
                float f64 = this.height / 26.0f;
                this.strokePaint.setColor(Color.parseColor(this.colors[0]));
                this.path.reset();
                this.path.moveTo(f17 - (2.0f * this.strokeUnit), f63);
                Path path22 = this.path;
                float f65 = this.strokeUnit;
                float f66 = f63 + f65;
                path22.quadTo(f17, f66, (2.0f * f65) + f17,f63) ;
                this.path.lineTo(f17 + (2.0f * this.strokeUnit), f63 + f64);
                Path path23 = this.path;
                float f67 = this.strokeUnit;
                float f68 = f63 + f64;
                path23.quadTo(f17, f68 + f67, f17 - (f67 * 2.0f), f68);
                this.path.close();
                canvas.drawPath(this.path, this.strokePaint);
                float height2 = this.height / 40;
                this.strokePaint.setColor(Color.parseColor(this.colors[2]));
                this.path.reset();
                this.path.moveTo(f17 - (2.0f * this.strokeUnit), f68);
                Path path24 = this.path;
                float f69 = this.strokeUnit;
                float f70 = f68 + f69;
                path24.quadTo(f17, f70,(2.0f * f69) + f17, f68);
                this.path.lineTo(f17 + (2.0f * this.strokeUnit), f68 + height2);
                Path path25 = this.path;
                float f71 = this.strokeUnit;
                float f72 = f68 + height2;
                path25.quadTo(f17, f72 + f71, f17 - (f71 * 2.0f), f72);
                this.path.close();
                canvas.drawPath(this.path, this.strokePaint);
                float height3 = this.height / 20;
                this.strokePaint.setColor(Color.parseColor(this.colors[0]));
                this.path.reset();
                this.path.moveTo(f17 - (2.0f * this.strokeUnit), f72);
                Path path26 = this.path;
                float f73 = this.strokeUnit;
                float f74 = f72 + f73;
                path26.quadTo(f17, f74, (2.0f * f73) + f17, f72);
                this.path.lineTo(f17 + (2.0f * this.strokeUnit), f72  + height3);
                Path path27 = this.path;
                float f75 = this.strokeUnit;
                float f76 = f72 + height3;
                path27.quadTo(f17, f76 + f75, f17 - (f75 * 2.0f), f76);
                this.path.close();
                canvas.drawPath(this.path, this.strokePaint);
                float height4 = this.height / 33;
                this.strokePaint.setColor(Color.parseColor(this.colors[2]));
                this.path.reset();
                this.path.moveTo(f17 - (2.0f  * this.strokeUnit), f76);
                Path path28 = this.path;
                float f77 = this.strokeUnit;
                float f78 = f76 + f77;
                path28.quadTo(f17, f78, (2.0f * f77) + f17, f76);
                this.path.lineTo(f17 + (2.0f * this.strokeUnit), f76  + height4);
                Path path29 = this.path;
                float f79 = this.strokeUnit;
                float f80 = f76 + height4;
                path29.quadTo(f17, f80 + f79, f17 - (f79 * 2.0f), f80);
                this.path.close();
                canvas.drawPath(this.path, this.strokePaint);
                float height5 = this.height / 40;
                this.strokePaint.setColor(Color.parseColor(this.colors[0]));
                this.path.reset();
                this.path.moveTo(f17 - (2.0f * this.strokeUnit), f80);
                Path path30 = this.path;
                float f81 = this.strokeUnit;
                float f82 = f80 + f81;
                path30.quadTo(f17, f82, (2.0f * f81) + f17, f80);
                this.path.lineTo(f17 + (2.0f * this.strokeUnit), f80 + height5);
                Path path31 = this.path;
                float f83 = this.strokeUnit;
                float f84 = f80 + height5;
                path31.quadTo(f17, f84 + f83, f17 - (f83 * 2.0f), f84);
                this.path.close();
                canvas.drawPath(this.path, this.strokePaint);
                float height6 = this.height / 40;
                this.strokePaint.setColor(Color.parseColor(this.colors[2]));
                this.path.reset();
                this.path.moveTo(f17 - (2.0f * this.strokeUnit), f84);
                Path path32 = this.path;
                float f85 = this.strokeUnit;
                float f86 = f84 + f85;
                path32.quadTo(f17, f86, (2.0f * f85) + f17, f84);
                // Here the column starts widening again: the bottom half-width grows to 3 units
                // and then to 5, with deeper sag on the lower curves.
                this.path.lineTo(f17 + (3.0f * this.strokeUnit), f84 + height6);
                Path path33 = this.path;
                float f87 = this.strokeUnit;
                float f88 = f84 + height6;
                path33.quadTo(f17, f88 + (f87 * 3.0f), f17 - (f87 * 3.0f), f88);
                this.path.close();
                canvas.drawPath(this.path, this.strokePaint);
                float height7 = this.height / 40;
                this.strokePaint.setColor(Color.parseColor(this.colors[0]));
                this.path.reset();
                this.path.moveTo(f17 - (3.0f * this.strokeUnit), f88);
                Path path34 = this.path;
                float f89 = this.strokeUnit;
                float f90 = f88 + f89;
                path34.quadTo(f17, f90, (3.0f * f89) + f17, f88);
                this.path.lineTo(f17 + (5.0f * this.strokeUnit), f88 + height7);
                Path path35 = this.path;
                float f91 = this.strokeUnit;
                float f92 = f88 + height7;
                path35.quadTo(f17, f92 + (f91 * 3.0f), f17 - (f91 * 5.0f), f92);
                this.path.close();
                canvas.drawPath(this.path, this.strokePaint);
                float height8 = this.height / 30;
                this.strokePaint.setColor(Color.parseColor(this.colors[2]));
                this.strokePaint.setStyle(Paint.Style.FILL);
                this.path.reset();
                // Base piece in colors[2], height8 = height / 30 tall, starting half that height
                // above the last segment's bottom edge so it overlaps the column's foot.
                this.path.moveTo(f17 - (4.0f  * this.strokeUnit), f92 - (height8 / 2));
                Path path36 = this.path;
                float f93 = this.strokeUnit;
                // The two upper curves run from 4 units left of center, through a bottom point a
                // quarter of height8 below f92, back up to 4 units right, forming the inner edge
                // of a cup shape.
                path36.quadTo(f17 - (8.0f  * f93), f92 + (height8 / 4.0f), f17, f92 + (height8 / 4.0f));
                Path path37 = this.path;
                float f94 = this.strokeUnit;
                path37.quadTo(f17 + (8.0f  * f94), f92 + (height8 / 4.0f), f17 + (4.0f  * f94),f92 - (height8 /2));
                this.path.lineTo(f17 + (4.0f * this.strokeUnit), f92 - (height8 / 2));
                Path path38 = this.path;
                float f95 = this.strokeUnit;
                float f96 = f92 + height8;
                // The outer edge runs from 4 units right of center down to f96 = f92 + height8 at
                // the center and back to the left start, with control points 12 units out, so the
                // filled area is the curved strip between the inner and outer edges.
                path38.quadTo(f17 + (12.0f  * f95), f96, f17, f96);
                Path path39 = this.path;
                float f97 = this.strokeUnit;
                path39.quadTo(f17 -( 12.0f  * f97) , f96, f17 - (4.0f * f97), f92 - (height8 / 2));
                // The path is left open; filling closes it implicitly from the last point to the
                // first, which here are already the same point.
                this.path.lineTo((f17 - (4.0f * this.strokeUnit)), f92 - (height8 / 2));
                canvas.drawPath(this.path, this.strokePaint);
                float height9 = this.height / 50;
                this.strokePaint.setColor(Color.parseColor(this.colors[0]));
                this.strokePaint.setStyle(Paint.Style.FILL);
                this.path.reset();
                // Outer base piece in colors[0], using height9 = height / 50; its top corners sit
                // 5/3 of height9 above f96, about 64 pixels in the 1920-high example.
                this.path.moveTo((f17 - (4.0f  * this.strokeUnit)), f96 - height9 - ((2.0f * height9) / 3.0f));
                Path path40 = this.path;
                float f98 = this.strokeUnit;
                // Inner edge dips to just above f96 (one tenth of height9 short), tucking inside
                // the previous piece's lower rim.
                path40.quadTo(f17 - (12.0f  * f98) , f96 - f98, f17, f96 - (height9 / 10.0f));
                Path path41 = this.path;
                float f99 = this.strokeUnit;
                path41.quadTo(f17 + (12.0f  * f99) , f96 - f99 , f17 + (4.0f  * f99), f96 - height9 - (2.0f * height9 / 3.0f));
                // Steps out from 4 to 6 units so this piece's outer edge is wider than its inner
                // edge, with control points 18 units out and a lowest point height9 below f96.
                this.path.lineTo(f17 + (6.0f * this.strokeUnit), f96 - height9 - (2.0f * height9 / 3.0f));
                Path path42 = this.path;
                float f100 = this.strokeUnit;
                float f101 = f96 + (height9 / 2.0f);
                path42.quadTo(f17 + (18.0f  * f100), f101, f17, f96 + height9);
                Path path43 = this.path;
                float f102 = this.strokeUnit;
                path43.quadTo(f17 - (18.0f  * f102), f101, f17 - (6.0f  * f102) , f96 - height9 - (2.0f * height9 / 3.0f));
                this.path.lineTo(f17 - (4.0f  * this.strokeUnit), f96 - height9 - (2.0f * height9 / 3.0f));
                canvas.drawPath(this.path, this.strokePaint);
                // Ends onDraw once the figure is done, which is also the only exit from the stripe
                // loop.
                return;
            }
            i++;
        }
    }
}
