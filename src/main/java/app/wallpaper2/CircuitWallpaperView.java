/*
 * Builds a fixed circuit-board pattern once, in the constructor, as a single Path of right-angled
 * polyline traces scaled from the view's width and height. onDraw then redraws that same Path over
 * a black fill. The stroke colour comes either from a caller-supplied hex string or from a palette
 * entry picked by index. It is applied through one Paint that blurs only the outside of the
 * stroke. Since all geometry is fixed at construction, a change of size needs a new instance.
 */
package app.wallpaper2;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;

import java.util.LinkedList;
import java.util.List;

/**
 * Overrides supportsCustomColor and getPossibleColorList, which the constructor itself calls to
 * decide where the stroke colour comes from.
 */
public class CircuitWallpaperView extends BaseWallpaper
{
    private Path circuitPath;
    private Paint paint;

    /**
     * Set once in the constructor, after the last main trace is added and before the edge stubs,
     * so the stubs never change it.
     */
    float pathLength;
    int width, height;
    Context context;
    SharedPreferences prefs;
    /**
     * Palette entry whose first element is the stroke colour; each string must be a form
     * Color.parseColor accepts, or the constructor throws IllegalArgumentException.
     */
    String[] colors;

    long startTime = System.currentTimeMillis();


    public CircuitWallpaperView(Context context, int width, int height, int wallpaperId, String colorHex)
    {
        super(context);
        // A custom colour is used only when wallpaperId is -1 and colorHex is non-null. The prefix
        // becomes the alpha byte, so colorHex must be six hex digits, e.g. FF0000 gives #40FF0000,
        // the same alpha every built-in palette entry uses.
        if (supportsCustomColor() && wallpaperId == -1 && colorHex != null) {
            colors = new String[]{"#40" + colorHex};
        }
        else {
            // Any other id falls back to entry 0, e.g. -1 with a null colorHex, or 25 with 20
            // entries, both pick entry 0.
            List<String[]> list = getPossibleColorList();
            if (list != null && wallpaperId >= 0 && wallpaperId < list.size())
                colors = list.get(wallpaperId);
            else colors = list.get(0);
        }

        this.context = context;
        // Mode 0 is Context.MODE_PRIVATE.
        prefs = context.getSharedPreferences("com.lw.maclauncher",0);

        this.width = width;
        this.height = height;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circuitPath = new Path();

        // Base step for all trace offsets; integer division, so a 1080-pixel width gives 30, not
        // 30.86, and the multiples below are exact multiples of that truncated value (length_10 =
        // 300).
        int length_1 = width / 35;
        int length_2 = length_1 * 2;
        int length_3 = length_1 * 3;
        int length_4 = length_1 * 4;
        int length_5 = length_1 * 5;
        int length_6 = length_1 * 6;
        int length_7 = length_1 * 7;
        int length_10 = length_1 * 10;

        // Anchor fractions of the screen; multiplying before dividing (width * 4 / 5) keeps
        // integer precision, e.g. 1080 gives 864.
        int width_1_2 = width / 2;
        int width_1_3 = width / 3;
        int width_1_5 = width / 5;
        int width_1_6 = width / 6;
        int width_1_8 = width / 8;
        int width_4_5 = width * 4 / 5;
        int width_5_6 = width * 5 / 6;
        int width_7_8 = width * 7 / 8;

        // For a 1920-pixel height these give, among others, height_1_13 = 147, height_1_4 = 480
        // and height_10_11 = 1745.
        int height_1_2 = height / 2;
        int height_2_3 = height * 2 / 3;
        int height_1_3 = height / 3;
        int height_1_4 = height / 4;
        int height_1_5 = height / 5;
        int height_1_6 = height / 6;
        int height_1_8 = height / 8;
        int height_1_11 = height / 11;
        int height_1_13 = height / 13;
        int height_3_4 = height * 3 / 4;
        int height_4_5 = height * 4 / 5;
        int height_7_8 = height * 7 / 8;
        int height_10_11 = height * 10 / 11;


        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Only colors[0] is read, so each palette entry needs just one element.
        paint.setColor(Color.parseColor(colors[0]));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(5f);
        // Round joins and caps soften both the corners of each trace and its loose ends.
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // OUTER blur paints only the halo outside the stroke shape and leaves its inside
        // unpainted, so each trace shows as a glow of radius 5 rather than a solid line.
        paint.setMaskFilter(new BlurMaskFilter(5f, BlurMaskFilter.Blur.OUTER));

        circuitPath = new Path();

        // First trace starts on the top edge at one sixth of the width and steps right and down in
        // axis-aligned segments; for 1080x1920 its second point is (180, 147).
        circuitPath.moveTo(width_1_6, 0);
        circuitPath.lineTo(width_1_6, height_1_13);
        circuitPath.lineTo(width_1_6 + length_3, height_1_13);
        circuitPath.lineTo(width_1_6 + length_3, height_1_6);
        circuitPath.lineTo(width_1_6 + length_5, height_1_6);
        circuitPath.lineTo(width_1_6 + length_5, height_1_4 + length_2);
        circuitPath.lineTo(width_1_6 + length_2, height_1_4 + length_2);
        circuitPath.lineTo(width_1_6 + length_2, height_1_4 + length_7);
        circuitPath.lineTo(width_1_6 - length_1, height_1_4 + length_7);
        circuitPath.lineTo(width_1_6 - length_1, height_1_2 - length_4);
        circuitPath.lineTo(width_1_6 + length_1, height_1_2 - length_4);
        circuitPath.lineTo(width_1_6 + length_1, height_2_3 - length_4);

        // Each moveTo starts a new contour, so no trace is joined to the previous one; this one
        // starts at the top centre.
        circuitPath.moveTo(width_1_2, 0);
        circuitPath.lineTo(width_1_2, height_1_11);
        circuitPath.lineTo(width_1_2 + length_5, height_1_11);
        circuitPath.lineTo(width_1_2 + length_5, height_1_4);
        circuitPath.lineTo(width_1_2 + length_2, height_1_4);
        circuitPath.lineTo(width_1_2 + length_2, height_1_4 + length_7);
        circuitPath.lineTo(width_1_2, height_1_4 + length_7);
        circuitPath.lineTo(width_1_2, height_1_2 - length_4);
        circuitPath.lineTo(width_1_2, height_1_2 + length_1);

        // Third trace runs down near the right edge, starting length_3 in from it.
        circuitPath.moveTo(width - length_3, 0);
        circuitPath.lineTo(width - length_3, height_1_11);
        circuitPath.lineTo(width - length_1, height_1_11);
        circuitPath.lineTo(width - length_1, height_1_4 - length_4);
        circuitPath.lineTo(width - length_4, height_1_4 - length_4);
        circuitPath.lineTo(width - length_4, height_1_4);
        circuitPath.lineTo(width - length_7, height_1_4);
        circuitPath.lineTo(width - length_7, height_1_4 + length_6);
        circuitPath.lineTo(width - length_5, height_1_4 + length_6);
        circuitPath.lineTo(width - length_5, height_1_4 + length_10);
        circuitPath.lineTo(width - length_3, height_1_4 + length_10);
        circuitPath.lineTo(width - length_3, height_2_3);

        // Starts on the bottom edge (y = height) and climbs upward.
        circuitPath.moveTo(width_5_6, height);
        circuitPath.lineTo(width_5_6, height - length_3);
        circuitPath.lineTo(width_5_6 - length_4, height - length_3);
        circuitPath.lineTo(width_5_6 - length_4, height_4_5);
        circuitPath.lineTo(width_5_6 - length_2, height_4_5);
        circuitPath.lineTo(width_5_6 - length_2, height_2_3);
        circuitPath.lineTo(width_5_6, height_2_3);
        circuitPath.lineTo(width_5_6, height_1_2);

        // Same step offsets as the right-edge trace at 117, but anchored at the bottom centre and
        // climbing, with the offsets subtracted.
        circuitPath.moveTo(width_1_2 - length_3, height);
        circuitPath.lineTo(width_1_2 - length_3, height_10_11);
        circuitPath.lineTo(width_1_2 - length_1, height_10_11);
        circuitPath.lineTo(width_1_2 - length_1, height_3_4 + length_4);
        circuitPath.lineTo(width_1_2 - length_4, height_3_4 + length_4);
        circuitPath.lineTo(width_1_2 - length_4, height_3_4);
        circuitPath.lineTo(width_1_2 - length_7, height_3_4);
        circuitPath.lineTo(width_1_2 - length_7, height_3_4 - length_6);
        circuitPath.lineTo(width_1_2 - length_5, height_3_4 - length_6);
        circuitPath.lineTo(width_1_2 - length_5, height_3_4 - length_10);
        circuitPath.lineTo(width_1_2 - length_3, height_3_4 - length_10);
        circuitPath.lineTo(width_1_2 - length_3, height_1_3);

        // length of the main traces only, before the short stubs are added
        PathMeasure pm = new PathMeasure(circuitPath, false);
        // PathMeasure reports one contour at a time, beginning with the first, and forceClosed
        // false measures it as the open polyline it is.
        pathLength = pm.getLength();

        // Short straight stubs, each running in from a screen edge; they are drawn with the traces
        // but added after the length was taken.
        circuitPath.moveTo(0, height_1_5);
        circuitPath.lineTo(width_1_5, height_1_5);

        circuitPath.moveTo(width, height_7_8);
        circuitPath.lineTo(width_4_5, height_7_8);

        circuitPath.moveTo(width_1_8, height);
        circuitPath.lineTo(width_1_8, height_1_2 + length_1);

        circuitPath.moveTo(width, height_1_3 - length_2);
        circuitPath.lineTo(width_7_8, height_1_3 - length_2);

        circuitPath.moveTo(0, height_7_8);
        circuitPath.lineTo(width_1_3, height_7_8);

        circuitPath.moveTo(width_4_5, 0);
        circuitPath.lineTo(width_4_5, height_1_8);
    }

    /**
     * Draws the prebuilt path without rebuilding anything, so each frame costs a single drawPath
     * call.
     */
    private void setWallPaper18(Canvas canvas)
    {
        canvas.drawPath(circuitPath, paint);
    }

    @Override
    public boolean supportsCustomColor()
    {
        return true;
    }

    /**
     * Returns a new list on every call; each entry is a one-element array, and its position (0 to
     * 19) is the wallpaperId the constructor accepts.
     */
    @Override
    public List<String[]> getPossibleColorList()
    {
        LinkedList<String[]> list = new LinkedList<>();
        list.add(new String[]{"#400BD318"});
        list.add(new String[]{"#40FFCD02"});
        list.add(new String[]{"#40FF0000"});
        list.add(new String[]{"#4087CEFA"});
        list.add(new String[]{"#4001FDD7"});
        list.add(new String[]{"#40FF2D55"});
        list.add(new String[]{"#40C86EDF"});
        list.add(new String[]{"#40808000"});
        list.add(new String[]{"#40F0A30A"});
        list.add(new String[]{"#40A04000"});
        list.add(new String[]{"#40CCCCCC"});
        list.add(new String[]{"#4076608A"});
        list.add(new String[]{"#4087794E"});
        list.add(new String[]{"#40D80073"});
        list.add(new String[]{"#406D8764"});
        list.add(new String[]{"#40825A2C"});
        list.add(new String[]{"#404d79ff"});
        list.add(new String[]{"#40ff6600"});
        list.add(new String[]{"#406A00FF"});
        list.add(new String[]{"#401BA1E2"});
        return list;
    }

    /**
     * Fills the canvas black first, so the translucent glow is blended onto a known background.
     */
    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        canvas.drawColor(Color.BLACK);

        setWallPaper18(canvas);
    }
}
