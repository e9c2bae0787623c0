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
 * Draws a static night scene: five overlapping triangular ridges, random stars in the top third,
 * and a crescent moon. All colours come from one eight-entry palette chosen at construction.
 */
public class NightMountainView extends BaseWallpaper {

    Path    path;
    Paint   paint;
    int     width;
    int     height;

    String[] palette;
    int     circleX, circleY, circleRadius;
    int     offset;

    public NightMountainView(Context context, int width, int height, int paletteIndex) {
        super(context);
        this.width  = width;
        this.height = height;

        // The crescent shift scales with screen width. For width 1080 this is 18 px, so the mask
        // circle sits 9 px up and left of the moon.
        offset = width/60;

        List<String[]> palettes = getPossibleColorList();

        if (palettes != null && paletteIndex >= 0 && paletteIndex < palettes.size()) {
            this.palette = palettes.get(paletteIndex);
        } else {
            // Fallback to first palette
            this.palette = palettes.get(0);
        }

        // For a 1080 x 1920 view the moon centre is (720, 729) with radius 135; integer division
        // truncates 729.6 to 729.
        circleX      = (width*2)/3;
        circleY      = (height*38)/100;
        circleRadius = width/8;


        path = new Path();
        paint       = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
    }

    @Override
    public boolean supportsCustomColor() {
        return true;
    }

    /**
     * Returns a value in [min, max). max must be greater than min, or Random.nextInt throws
     * IllegalArgumentException.
     */
    public int randomX(int min,int max){
        Random random = new Random();
        int myNumber = random.nextInt(max - min) + min;
        return myNumber;
    }

    public int randomY(int min,int max){
        Random random = new Random();
        int myNumber = random.nextInt(max - min) + min;
        return myNumber;
    }
    @Override
    public List<String[]> getPossibleColorList() {
        List<String[]> palettes = new LinkedList<>();

        // Palette 0: Clean Night Sky
        palettes.add(new String[]{"#000000",      // Sky
                "#FF2b2621",      // Gray-fog
                "#292929",        // Dark-mid
                "#575757",        // Dark
                "#7d7d7d",        // Mid
                "#cccccc",        // High
                "#ffffff",        // Light
                "#f2db0f"});      // Moon

        // Palette 1: Midnight Frost With Cool Gray Fade
        palettes.add(new String[]{
                "#213970",  // Sky (deep blue base)
                "#222A3A",  // Gray-fog (blue-gray)
                "#292929",  // Dark-mid (neutral)
                "#2F583B",  // Dark (dark green)
                "#3E6761",  // Mid (teal-green)
                "#575757",  // High (brighter gray)
                "#ffffff",  // Light (white)
                "#f2db0f"   // Moon
        });

// Palette 2: Sunset Dusk With Indigo Fade
        palettes.add(new String[]{
                "#846F86",  // Sky (muted purple)
                "#556187",  // Gray-fog (indigo-tinted)
                "#364469",  // Dark-mid (deep indigo)
                "#252D54",  // Dark (rich indigo)
                "#0c142b",  // Mid (ink blue)
                "#292929",  // High (neutral gray)
                "#ffffff",  // Light (white)
                "#f2db0f"   // Moon (golden yellow)
        });


        // Palette 3: Rosy Dusk with Soft Gray
        palettes.add(new String[]{
                "#ED8EAB",  // Sky (rose pink)
                "#423643",  // Gray-fog (mauve-brown)
                "#575757",  // Dark-mid (neutral gray)
                "#73545F",  // Dark (rosewood)
                "#422630",  // Mid (midnight wine)
                "#292929",  // High (charcoal)
                "#ffffff",  // Light (white)
                "#f2db0f"   // Moon (gold)
        });


        // Palette 4 — Wine Velvet & Slate
        palettes.add(new String[]{
                "#720017",  // Sky (wine mist)
                "#7d7d7d",  // Gray-fog (dusty neutral)
                "#575757",  // Dark-mid (slate)
                "#2F583B",  // Dark (forest green)
                "#422630",  // Mid (rich mulberry)
                "#292929",  // High (charcoal)
                "#ffffff",  // Light (white)
                "#f2db0f"   // Moon
        });

        // Palette 5 : Rose-Lilac Fade with Cool Neutrals + Indigo Depth
        palettes.add(new String[]{
                "#C66296",  // Sky (rose-lilac)
                "#556187",  // Gray-fog → softer indigo grey
                "#364469",  // Dark-mid → deep indigo
                "#252D54",  // Dark → rich navy-indigo
                "#0c142b",  // Mid → ink blue fade
                "#292929",  // High → neutral charcoal
                "#ffffff",  // Light (white)
                "#f2db0f"   // Moon (gold)
        });


        return palettes;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);


        // Each ridge is painted over the previous one, so palette[5] forms the farthest ridge and
        // palette[1] the nearest. Reordering these blocks changes which ridge is in front.
        canvas.drawColor(Color.parseColor(palette[0]));

        paint.setColor(Color.parseColor(palette[5]));
        path.reset();
        // Base points outside 0..width push the slopes past the screen edges, so no triangle
        // corner shows on screen.
        path.moveTo(-width / 6, height);
        path.lineTo(width * 37 / 100, height * 60 / 100);
        path.lineTo(width * 92 / 100, height);
        path.close();
        canvas.drawPath(path, paint);

        paint.setColor(Color.parseColor(palette[4]));
        path.reset();
        path.moveTo(-width / 2, height);
        path.lineTo(width * 17 / 100, height * 54 / 100);
        path.lineTo(width * 81 / 100, height);
        path.close();
        canvas.drawPath(path, paint);

        paint.setColor(Color.parseColor(palette[3]));
        path.reset();
        path.moveTo(-width / 7, height);
        path.lineTo(width * 30 / 100, height * 67 / 100);
        path.lineTo(width * 75 / 100, height);
        path.close();
        canvas.drawPath(path, paint);

        // Layer 3
        paint.setColor(Color.parseColor(palette[2]));
        path.reset();
        path.moveTo(0, height);
        path.lineTo(width * 60 / 100, height * 57 / 100);
        path.lineTo(width * 120 / 100, height);
        path.close();
        canvas.drawPath(path, paint);

        // Layer 2
        paint.setColor(Color.parseColor(palette[1]));
        path.reset();
        path.moveTo(width / 6, height);
        path.lineTo(width - width / 8, height / 2);
        path.lineTo(width * 3 / 2, height);
        path.close();
        canvas.drawPath(path, paint);

        paint.setColor(Color.parseColor(palette[6]));
        // Draw tiny stars (small dots)
        for (int j = 0; j < 25; j++) {
            canvas.drawCircle(randomX(0, width), randomY(0, height/3), 2, paint);
        }

// Draw large stars
        for (int j = 0; j < 3; j++) {
            canvas.drawCircle(randomX(0, width), randomY(0, height/3), 8, paint);
        }

// Draw medium stars
        for (int j = 0; j < 7; j++) {
            canvas.drawCircle(randomX(0, width), randomY(0, height/3), 4, paint);
        }

        // Draw the moon
        paint.setColor(Color.parseColor(palette[7]));
        canvas.drawCircle(circleX, circleY, circleRadius, paint);

        // Create a crescent by overlapping the moon with the sky color
        paint.setColor(Color.parseColor(palette[0]));  // Use sky color to mask a piece of the moon
        // The mask must use the same colour as the sky fill at the top of onDraw. With any other
        // colour the bitten-out part would show.
        canvas.drawCircle(circleX - offset/2, circleY - offset/2, circleRadius, paint); // Slightly offset to create a crescent effect


    }
}
