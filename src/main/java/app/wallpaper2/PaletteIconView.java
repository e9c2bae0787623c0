/*
 * Draws a fixed composition of diamonds, squares and gradient stripes onto a Canvas, taking every
 * color from one of two eleven-entry hex palettes. The constructor picks the palette by index from
 * getPossibleColorList and stores the width and height it is given. onDraw takes all of its
 * geometry from those stored sizes and places each shape using unit (one sixtieth of the width)
 * and fractions of width and height, so the picture scales with the size passed in. One Path and
 * one Paint are reconfigured for each shape, so later shapes paint over earlier ones.
 */
package app.wallpaper2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;

import java.util.LinkedList;
import java.util.List;

public class PaletteIconView extends BaseWallpaper{
    /**
     * Set from the constructor arguments, not from the view's measured size, so drawing follows
     * whatever dimensions the creator passes.
     */
    float width;
    float height;
    /**
     * centerX, centerY, size and halfSize are scratch values rewritten for every shape in onDraw;
     * after a draw they hold only the last shape's geometry.
     */
    float centerX;
    float centerY;
    float size;
    /**
     * One sixtieth of width, recomputed each onDraw; because width is a float the division keeps
     * fractions, e.g. width 600 gives unit 10.
     */
    float unit;
    float halfSize;
    /**
     * Shared across shapes and frames; each shape calls reset first so earlier outlines are not
     * redrawn.
     */
    Path path = new Path();
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String[] colorPalette;
    /**
     * Stamped at the start of every onDraw; nothing in this class reads it.
     */
    long lastDrawTime;
    public PaletteIconView(Context context, int width, int height, int paletteIndex, String prim_Color) {
        super(context);
        List<String[]> possibleColorList = getPossibleColorList();
        // Any index outside the list falls back to the first palette, e.g. paletteIndex 2 or -1
        // both select index 0.
        if(possibleColorList == null || paletteIndex < 0 || paletteIndex >= possibleColorList.size()){
            this.colorPalette = possibleColorList.get(0);
        }else{
            this.colorPalette = possibleColorList.get(paletteIndex);
        }
        this.width = width;
        this.height = height;
    }

    @Override
    public boolean supportsCustomColor() {
        return true;
    }

    @Override
    public List<String[]> getPossibleColorList() {
        // Builds a new list and new arrays on each call; onDraw reads entries by position 0..10,
        // where 10 is the background and 2 is only the gradient's end color.
        List<String[]> possibleColorList = new LinkedList<>();
        String palette1 = "#307D7E";
        String palette11 = "#00D7D7";
        String palette2 = "#00000000";
        String palette3 = "#F87217";
        String palette31 = "#FFD801";
        String palette4 = "#99E5E4E2";
        String palette41 = "#BFFFD801";
        String palette5 = "#A6E5E4E2";
        String palette51 = "#99F87217";
        String palette52 = "#00D7D7";
        String palette6 = "#FFCCCCCC";//background
        // Entry order matters because onDraw addresses colors by index, not by name.
        possibleColorList.add(new String[]{
                palette1,//0
                palette11,//1
                palette2,//2
                palette3,//3
                palette31,//4
                palette4,//5
                palette41,//6
                palette5,//7
                palette51,//8
                palette52,//9
                palette6,//10
        });
        String palette_a = "#6469b5";
        String palette_2a = "#eeff00";
        String palette_3a = "#00000000";
        String palette_4a = "#4bdb27";
        String palette_5a = "#ed26c9";
        String palette_6a = "#99E5E4E2";
        String palette_7a = "#ed3726";
        String palette_8a = "#A6E5E4E2";
        String palette_9a = "#99E5E4E2";
        String palette_10a = "#0095ff";
        String palette_11a = "#5f626e";
        // Second palette keeps the same slot roles; its index 2 is also fully transparent, so the
        // stripe gradient fades out in both palettes.
        possibleColorList.add(new String[]{
                palette_a,//0
                palette_2a,//1
                palette_3a,//2
                palette_4a,//3
                palette_5a,//4
                palette_6a,//5
                palette_7a,//6
                palette_8a,//7
                palette_9a,//8
                palette_10a,//9
                palette_11a,//10
        });
        return possibleColorList;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Recorded before any drawing, so it marks when the frame started.
        lastDrawTime = System.currentTimeMillis();
        //画面出现位置的基准：绘图左界
        //x是水平方向上的点的距离，y是垂直方向
        unit = width/60;
        //绘制背景
        canvas.drawColor(Color.parseColor(colorPalette[10]));
        //绘图1：线条菱形
        paint.setStyle(Paint.Style.STROKE);
        //颜色1: #307D7E
        String color1 = colorPalette[0];
        // The first diamond has a half-diagonal of height/2 and a center left of the canvas. For
        // example, width 600 and height 1000 give unit 10, centerX -100, centerY ≈142.9 and
        // halfSize 500, so the vertices are (-100,-357), (400,143), (-100,643) and (-600,143), and
        // only the right part shows.
        size = height;
        centerX = -10*unit;
        centerY = height/7;
        // Color.parseColor throws IllegalArgumentException on a malformed entry, so every palette
        // string must be #RRGGBB or #AARRGGBB.
        paint.setColor(Color.parseColor(color1));
        paint.setStrokeWidth(5*unit/2);
        paint.setStyle(Paint.Style.FILL);
        // The Paint keeps the gradient shader set further down from one frame to the next;
        // clearing it here makes the diamond a solid color.
        paint.setShader(null);

        halfSize = size/2;
        path.reset();
        path.moveTo(centerX, centerY - halfSize);
        path.lineTo(centerX + halfSize, centerY);
        path.lineTo(centerX, centerY + halfSize);
        path.lineTo(centerX - halfSize, centerY);
        path.close();
        canvas.drawPath(path, paint);

        //绘制线条：“一”
        path.reset();
        // Starts the first of four stripes running roughly parallel to the diamond's lower-right
        // edge; the segment is added now but drawn later with the gradient.
        path.moveTo(centerX - unit/4, centerY + halfSize - 3*unit/2);
        path.lineTo(centerX + halfSize - 3*unit/2, centerY - unit);

        //颜色2: #00D7D7
        String color2 = colorPalette[1];
        paint.setStrokeWidth(3*unit);
        paint.setStyle(Paint.Style.STROKE);
        // Runs from (-unit, height/2) up and right to (width/4, height/5), blending palette index
        // 1 into index 2; CLAMP holds the end colors beyond that span, so the stripes fade out
        // toward the upper right.
        Shader shader = new LinearGradient(-unit, height/2, width/4, height/5, Color.parseColor(color2), Color.parseColor(colorPalette[2]), Shader.TileMode.CLAMP);
        paint.setShader(shader);
        // Each moveTo opens a separate subpath, so the stripes stay unconnected; each is offset
        // further inward, by 8, 14 and 20 units along the edge.
        path.moveTo(centerX - 2*unit, centerY + halfSize - 8*unit);
        path.lineTo(centerX + halfSize - 8*unit, centerY - 2*unit);
        path.moveTo(centerX - 4*unit, centerY + halfSize - 14*unit);
        path.lineTo(centerX + halfSize - 14*unit, centerY - 4*unit);
        path.moveTo(centerX - 6*unit, centerY + halfSize - 20*unit);
        path.lineTo(centerX + halfSize - 20*unit, centerY - 6*unit);
        // Draws all four stripes at once, so they share the 3-unit stroke and the gradient.
        canvas.drawPath(path, paint);

        //绘制左侧的方块
        size = width/11;
        centerX = width/2 - 2*unit;
        centerY = height/3;
        paint.setColor(Color.parseColor(color2));
        paint.setStrokeWidth(2*unit/3);
        paint.setStyle(Paint.Style.STROKE);
        // The shader must be cleared again here, or this outline would take on the stripe
        // gradient.
        paint.setShader(null);

        halfSize = size/2;
        path.reset();
        // Squares are traced corner by corner clockwise from the top-left, each corner halfSize
        // from the center.
        path.moveTo(centerX - halfSize, centerY - halfSize);
        path.lineTo(centerX + halfSize, centerY - halfSize);
        path.lineTo(centerX + halfSize, centerY + halfSize);
        path.lineTo(centerX - halfSize, centerY + halfSize);
        path.close();
        canvas.drawPath(path, paint);

        //左侧中方块3
        //颜色3: #F87217
        String color3 = colorPalette[3];
        // A small filled square slightly lower and to the left of the outlined one.
        size = width/14;
        centerX = width/2 - 6*unit;
        centerY = height/3 + height/40;
        paint.setColor(Color.parseColor(color3));
        paint.setStrokeWidth(2*unit/3);
        paint.setStyle(Paint.Style.FILL);
        paint.setShader(null);

        halfSize = size/2;
        path.reset();
        path.moveTo(centerX - halfSize, centerY - halfSize);
        path.lineTo(centerX + halfSize, centerY - halfSize);
        path.lineTo(centerX + halfSize, centerY + halfSize);
        path.lineTo(centerX - halfSize, centerY + halfSize);
        path.close();
        canvas.drawPath(path, paint);

        //左侧中空心方块2
        String color4 = colorPalette[4];
        // An outlined square one seventh of the width wide, using palette index 4.
        size = width/7;
        centerX = width/4 + 4*unit;
        centerY = height/3 - height/40;
        paint.setColor(Color.parseColor(color4));
        paint.setStrokeWidth(unit);
        paint.setStyle(Paint.Style.STROKE);
        paint.setShader(null);

        halfSize = size/2;
        path.reset();
        path.moveTo(centerX - halfSize, centerY - halfSize);
        path.lineTo(centerX + halfSize, centerY - halfSize);
        path.lineTo(centerX + halfSize, centerY + halfSize);
        path.lineTo(centerX - halfSize, centerY + halfSize);
        path.close();
        canvas.drawPath(path, paint);

        //左侧大方块4
        //颜色4: #99E5E4E2
        String color5 = colorPalette[5];
        // Index 5 has partial alpha in both palettes, so this large square tints the shapes
        // beneath it instead of hiding them. With width 600 it spans x 45..195, and it reaches
        // over the left edge of the index-4 outline, which spans x 147..233.
        size = width/4;
        centerX = width/5;
        centerY = height/3 + height/40;
        paint.setColor(Color.parseColor(color5));
        paint.setStrokeWidth(unit);
        paint.setStyle(Paint.Style.FILL);
        paint.setShader(null);

        halfSize = size/2;
        path.reset();
        path.moveTo(centerX - halfSize, centerY - halfSize);
        path.lineTo(centerX + halfSize, centerY - halfSize);
        path.lineTo(centerX + halfSize, centerY + halfSize);
        path.lineTo(centerX - halfSize, centerY + halfSize);
        path.close();
        canvas.drawPath(path, paint);

        //左侧中上方块3 其实是中右
        //颜色3: #F87217
        size = width/7;
        // Reuses color3 for a filled square one seventh of the width wide, centered above the
        // large translucent square.
        centerX = width/5;
        centerY = height/4 + height/40;
        paint.setColor(Color.parseColor(color3));
        paint.setStrokeWidth(5*unit/2);
        paint.setStyle(Paint.Style.FILL);
        paint.setShader(null);

        halfSize = size/2;
        path.reset();
        path.moveTo(centerX - halfSize, centerY - halfSize);
        path.lineTo(centerX + halfSize, centerY - halfSize);
        path.lineTo(centerX + halfSize, centerY + halfSize);
        path.lineTo(centerX - halfSize, centerY + halfSize);
        path.close();
        canvas.drawPath(path, paint);

        //左侧最上方块1 其实是右上
        //颜色5: #BFFFD801
        String color6 = colorPalette[6];
        size = width/11;
        centerX = width/12;
        // Because height is a float, height*2/5 keeps fractions and is not truncated.
        centerY = height*2/5 + height/28;
        paint.setColor(Color.parseColor(color6));
        paint.setStrokeWidth(5*unit/2);
        paint.setStyle(Paint.Style.FILL);
        paint.setShader(null);

        halfSize = size/2;
        path.reset();
        path.moveTo(centerX - halfSize, centerY - halfSize);
        path.lineTo(centerX + halfSize, centerY - halfSize);
        path.lineTo(centerX + halfSize, centerY + halfSize);
        path.lineTo(centerX - halfSize, centerY + halfSize);
        path.close();
        canvas.drawPath(path, paint);

        //左侧最上方块2 其实是左上
        //颜色6: #A6E5E4E2
        String color7 = colorPalette[7];
        size = width/11;
        // A filled square using palette index 7, placed lower and further right than the index-6
        // square.
        centerX = width/6 - 2*unit;
        centerY = height*2/5 + height/15;
        paint.setColor(Color.parseColor(color7));
        paint.setStrokeWidth(5*unit/2);
        paint.setStyle(Paint.Style.FILL);
        paint.setShader(null);

        halfSize = size/2;
        path.reset();
        path.moveTo(centerX - halfSize, centerY - halfSize);
        path.lineTo(centerX + halfSize, centerY - halfSize);
        path.lineTo(centerX + halfSize, centerY + halfSize);
        path.lineTo(centerX - halfSize, centerY + halfSize);
        path.close();
        canvas.drawPath(path, paint);

        //左侧最上方块3 其实是左下
        //颜色8：#99F87217
        String color8 = colorPalette[8];
        // The smallest square, an outline in palette index 8, set lower and further left than the
        // index-7 square.
        size = width/13;
        centerX = width/6 - 5*unit;
        centerY = height*2/5 + height/10;
        paint.setColor(Color.parseColor(color8));
        paint.setStrokeWidth(2*unit/3);
        paint.setStyle(Paint.Style.STROKE);
        paint.setShader(null);

        halfSize = size/2;
        path.reset();
        path.moveTo(centerX - halfSize, centerY - halfSize);
        path.lineTo(centerX + halfSize, centerY - halfSize);
        path.lineTo(centerX + halfSize, centerY + halfSize);
        path.lineTo(centerX - halfSize, centerY + halfSize);
        path.close();
        canvas.drawPath(path, paint);


        //最下一行，左到右
        //菱形1： 颜色9: #00D7D7
        String color9 = colorPalette[9];
        // The bottom-row shapes are diamonds traced left, top, right, bottom, so halfSize is the
        // half-diagonal, not the half-side.
        size = width/10;
        centerX = width/2;
        centerY = height - height/4;
        paint.setColor(Color.parseColor(color9));
        paint.setStrokeWidth(2*unit/3);
        paint.setStyle(Paint.Style.STROKE);
        paint.setShader(null);

        halfSize = size/2;
        path.reset();
        path.moveTo(centerX - halfSize, centerY);
        path.lineTo(centerX, centerY - halfSize);
        path.lineTo(centerX + halfSize, centerY);
        path.lineTo(centerX, centerY + halfSize);
        path.close();
        canvas.drawPath(path, paint);

        //菱形2 :颜色10：#F87217
        size = width/10;
        // Offset 4 units right and 1 unit down from the outline before it, so this fill partly
        // covers that outline.
        centerX = width/2 + 4*unit;
        centerY = height - height/4 + unit;
        paint.setColor(Color.parseColor(color3));
        paint.setStrokeWidth(2*unit/3);
        paint.setStyle(Paint.Style.FILL);
        paint.setShader(null);

        halfSize = size/2;
        path.reset();
        path.moveTo(centerX - halfSize, centerY);
        path.lineTo(centerX, centerY - halfSize);
        path.lineTo(centerX + halfSize, centerY);
        path.lineTo(centerX, centerY + halfSize);
        path.close();
        canvas.drawPath(path, paint);

        //菱形3 :颜色11 #FFD801
        size = width/4;
        // A large outlined diamond below the first two, sharing its centerX with the filled one
        // before it.
        centerX = width/2 + 4*unit;
        centerY = height - height/6;
        paint.setColor(Color.parseColor(color4));
        paint.setStrokeWidth(unit);
        paint.setStyle(Paint.Style.STROKE);
        paint.setShader(null);

        halfSize = size/2;
        path.reset();
        path.moveTo(centerX - halfSize, centerY);
        path.lineTo(centerX, centerY - halfSize);
        path.lineTo(centerX + halfSize, centerY);
        path.lineTo(centerX, centerY + halfSize);
        path.close();
        canvas.drawPath(path, paint);

        //菱形4 :颜色12 #F87217
        size = width/5;
        // Filled and drawn after the large outline; its left half-diagonal of width/10 reaches
        // into that outline's area.
        centerX = width*3/4 - 2*unit;
        centerY = height - height/6;
        paint.setColor(Color.parseColor(color3));
        paint.setStrokeWidth(unit);
        paint.setStyle(Paint.Style.FILL);
        paint.setShader(null);

        halfSize = size/2;
        path.reset();
        path.moveTo(centerX - halfSize, centerY);
        path.lineTo(centerX, centerY - halfSize);
        path.lineTo(centerX + halfSize, centerY);
        path.lineTo(centerX, centerY + halfSize);
        path.close();
        canvas.drawPath(path, paint);

        //最右侧右到左
        //正方形1， 颜色13 #F87217
        size = width/8;
        // Centered one unit inside the right edge, so the right half is clipped. With width 600
        // the half-diagonal is 37.5, and the right vertex falls at 627.5.
        centerX = width - unit;
        centerY = height - height/4 - height/20;
        paint.setColor(Color.parseColor(color3));
        paint.setStrokeWidth(unit);
        paint.setStyle(Paint.Style.STROKE);
        paint.setShader(null);

        halfSize = size/2;
        path.reset();
        path.moveTo(centerX - halfSize, centerY);
        path.lineTo(centerX, centerY - halfSize);
        path.lineTo(centerX + halfSize, centerY);
        path.lineTo(centerX, centerY + halfSize);
        path.close();
        canvas.drawPath(path, paint);

        //正方形2 ：颜色14 #FFD801
        size = width/6;
        // Shares centerY with the previous diamond and is drawn after it as a fill. With width 600
        // it spans x 485..585, so it covers the left part of that outline (x 522.5..627.5).
        centerX = width - width/8 + unit;
        centerY = height - height/4 - height/20;
        paint.setColor(Color.parseColor(color4));
        paint.setStrokeWidth(unit);
        paint.setStyle(Paint.Style.FILL);
        paint.setShader(null);

        halfSize = size/2;
        path.reset();
        path.moveTo(centerX - halfSize, centerY);
        path.lineTo(centerX, centerY - halfSize);
        path.lineTo(centerX + halfSize, centerY);
        path.lineTo(centerX, centerY + halfSize);
        path.close();
        canvas.drawPath(path, paint);
    }
}
