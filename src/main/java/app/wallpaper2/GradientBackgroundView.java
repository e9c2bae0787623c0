/*
 * Fills the whole canvas with one solid colour chosen by index from a list of one-colour palettes.
 * The constructor picks the palette, and an index outside the list falls back to the first one. It
 * also stores the size and builds a horizontal gradient and two paints. onDraw only parses the
 * palette's first entry and paints it over the canvas.
 */
package app.wallpaper2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Shader;

import java.util.LinkedList;
import java.util.List;

public class GradientBackgroundView extends BaseWallpaper {
    Path path;

    String[] palette;
    private final LinearGradient gradient;
    int width, height;
    int unit;
    Paint fillPaint;
    Paint shaderPaint;
    private Rect bounds;

    public GradientBackgroundView(Context context, int width, int height, int index) {
        super(context);
        this.width = width;
        this.height = height;
        // Integer division, so width 1080 gives a unit of 18, and any width under 60 gives 0.
        unit = width / 60;
        List<String[]> colorSet = getPossibleColorList();
        // With 13 palettes, indexes 0 to 12 are used as given, while -1 or 13 both select palette
        // 0.
        if (colorSet != null && index >= 0 && index < colorSet.size())
            this.palette = colorSet.get(index);
        else
            this.palette = colorSet.get(0);
        bounds = new Rect();
        path = new Path();
        // Runs horizontally along mid-height from width/10 to the right edge, with stops at 20%,
        // 50% and 80%; CLAMP repeats the end colours outside that span.
        gradient = new LinearGradient(width / 10, height / 2,
                width, height / 2,
                new int[] {Color.BLACK, Color.WHITE, Color.BLACK},
                new float[] {0.2f, 0.5f, 0.8f},
                Shader.TileMode.CLAMP);
        shaderPaint = new Paint();
        shaderPaint.setDither(true);
        shaderPaint.setStyle(Paint.Style.FILL);

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public boolean supportsCustomColor() {
        return true;
    }

    /**
     * Each call builds a new list of 13 one-entry palettes, and a palette's position in the list
     * is the index the constructor accepts.
     */
    @Override
    public List<String[]> getPossibleColorList() {
        List<String[]> colorSets = new LinkedList<>();
        colorSets.add(new String[]{"#ffffff"});
        colorSets.add(new String[]{"#A5B65B"});
        colorSets.add(new String[]{"#DE7851"});
        colorSets.add(new String[]{"#C3D33C"});
        colorSets.add(new String[]{"#54D33C"});
        colorSets.add(new String[]{"#000000"});
        colorSets.add(new String[]{"#3CD3A7"});
        colorSets.add(new String[]{"#3CA4D3"});
        colorSets.add(new String[]{"#7651BA"});
        colorSets.add(new String[]{"#A951BA"});
        colorSets.add(new String[]{"#BA519E"});
        colorSets.add(new String[]{"#BA5172"});
        colorSets.add(new String[]{"#E84A4A"});
        return colorSets;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Color.parseColor throws IllegalArgumentException if the string cannot be parsed.
        canvas.drawColor(Color.parseColor(palette[0]));
    }
}
