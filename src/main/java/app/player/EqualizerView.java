/*
 * A small animated level meter. setActive starts or stops a Runnable that reposts itself on the
 * view's message queue, refills levels with random heights and invalidates. onDraw turns each
 * level into the height of a bar within its quarter of the width.
 */
package app.player;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import java.util.Random;

/**
 * Four bars in the theme colour (hex without '#'). While active they change height every 150 ms;
 * inactive they rest low.
 */
public class EqualizerView extends View {

    private static final int BARS = 4;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Random random = new Random();
    private final float[] levels = new float[BARS];
    private boolean active;

    private final Runnable animator = new Runnable() {
        @Override
        public void run() {
            for (int i = 0; i < BARS; i++) {
                // Levels stay between 0.2 and 1.0, so a bar never vanishes.
                levels[i] = 0.2f + random.nextFloat() * 0.8f;
            }
            invalidate();
            if (active) {
                postDelayed(this, 150);
            }
        }
    };

    public EqualizerView(Context context, String colorHex) {
        super(context);
        paint.setColor(Color.parseColor("#" + colorHex));
        setActive(false);
    }

    public void setActive(boolean active) {
        this.active = active;
        // Removing first keeps a repeated setActive(true) from starting a second loop.
        removeCallbacks(animator);
        if (active) {
            post(animator);
        } else {
            for (int i = 0; i < BARS; i++) {
                levels[i] = 0.2f;
            }
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float slot = getWidth() / (float) BARS;
        for (int i = 0; i < BARS; i++) {
            // A level is the filled fraction measured from the bottom: height 100 at level 0.2
            // gives top 80.
            float top = getHeight() * (1 - levels[i]);
            // A sixth of the slot is left on each side: width 120 gives slot 30 and bars from 5 to
            // 25, 35 to 55, and so on.
            canvas.drawRect(i * slot + slot / 6, top, (i + 1) * slot - slot / 6, getHeight(), paint);
        }
    }
}
