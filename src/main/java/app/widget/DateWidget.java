/*
 * Shows the weekday name and the date as two centred lines of white text, and calls
 * LauncherUtils.openCalendarApps when tapped in its middle third. The constructor derives every
 * size from the given width and height, builds one horizontal path a sixth of the way down, and
 * schedules the first text load. updateDate, also reached through refresh, fills both strings
 * after a delay and redraws. onDraw draws both strings along the same path at different vertical
 * offsets. onTouch records the press and tests it on release, while onLongClick marks the gesture
 * so that its release is not treated as a tap.
 */
package app.widget;

import android.graphics.Color;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import com.lw.maclauncher.Launcher;

import app.widget.base.BaseRelativeView;

import java.util.Calendar;

import app.launcher.page.LauncherState;
import app.launcher.page.LauncherUtils;

public class DateWidget extends BaseRelativeView implements View.OnTouchListener, View.OnLongClickListener {

    Activity activity;
    Calendar calendar;
    Context context;
    String dateText = "";
    String dayText = "";
    private float downX;
    private float downY;
    float doubleUnit;
    float eighthWidth;
    float halfHeight;
    float halfWidth;
    float height;
    RectF innerBounds;
    /**
     * Set by onLongClick and cleared on each ACTION_DOWN, so it only blocks the tap that ends the
     * same gesture.
     */
    boolean longPressed;
    SharedPreferences preferences;
    float quarterHeight;
    float quarterWidth;
    float sixthHeight;
    Paint textPaint;
    Path textPath;
    Typeface typeface;
    float unit;
    float width;
    float tripleUnit;
    RectF bounds;

    public DateWidget(Context context, Activity activity, float width, float height, Typeface typeface) {
        super(context);
        this.context = context;
        this.activity = activity;
        this.typeface = typeface;
        this.width = width;
        this.height = height;
        this.unit = width / 60.0f;
        this.halfWidth = width / 2.0f;
        this.quarterWidth = width / 4.0f;
        this.eighthWidth = width / 8.0f;
        this.doubleUnit = this.unit * 2.0f;
        this.tripleUnit = this.unit * 3.0f;
        this.halfHeight = height / 2.0f;
        this.quarterHeight = height / 4.0f;
        this.sixthHeight = height / 6.0f;
        this.calendar = Calendar.getInstance();
        this.preferences = LauncherUtils.getPrefs(context);
        this.textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.textPath = new Path();
        this.bounds = new RectF();
        this.innerBounds = new RectF();
        this.textPath = new Path();
        // The path spans the full width and the paint is centre-aligned, so both lines are centred
        // horizontally.
        this.textPath.moveTo(0.0f, this.sixthHeight);
        this.textPath.lineTo(width, this.sixthHeight);
        this.textPaint.setColor(Color.WHITE);
        this.textPaint.setStyle(Paint.Style.FILL);
        this.textPaint.setStrokeWidth(this.unit);
        this.textPaint.setTypeface(typeface);
        this.textPaint.setStyle(Paint.Style.FILL);
        // With a height of 120 the text is 40 px and the path sits at y 20.
        this.textPaint.setTextSize(height / 3.0f);
        this.textPaint.setTextAlign(Paint.Align.CENTER);
        updateDate();
        setOnTouchListener(this);
        setOnLongClickListener(this);
    }

    // A tap counts only when no long press happened and the finger moved at most 200 px on each axis.
    private boolean isTapValid(float f, float f2, float f3, float f4) {
        boolean z = false;
        if (this.longPressed) {
            return false;
        }
        if (Math.abs(f - f2) <= 200.0f && Math.abs(f3 - f4) <= 200.0f) {
            z = true;
        }
        return z;
    }

    @Override
    public void refresh() {
        updateDate();
    }

    public void updateDate() {
        // A no-argument Handler posts to the calling thread's Looper, so this must be called on a
        // thread that has one, such as the UI thread; both strings stay empty until the delay has
        // passed.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                DateWidget.this.dateText = LauncherUtils.formatCurrentDate("dd / MM / yyyy");
                DateWidget.this.dayText = LauncherUtils.formatCurrentDate("EEEE");
                DateWidget.this.invalidate();
            }
        }, LauncherState.REFRESH_DELAY);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // vOffset moves text below the path: with unit 10 and height 120 the day name's baseline
        // is at 20 + 10 = 30 and the date's at 20 + 90 = 110.
        canvas.drawTextOnPath(this.dayText, this.textPath, 0.0f, this.unit, this.textPaint);
        canvas.drawTextOnPath(this.dateText, this.textPath, 0.0f, (this.height * 3.0f) / 4.0f, this.textPaint);
    }

    @Override
    public boolean onLongClick(View view) {
        this.longPressed = true;
        Launcher.zoomOutPager();
        return false;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        if (action != MotionEvent.ACTION_DOWN) {
            if (action == MotionEvent.ACTION_UP) {
                float x = motionEvent.getX();
                float y = motionEvent.getY();
                // The press must start strictly inside the middle third horizontally and inside
                // the height; with a width of 600 that means 200 < downX < 400. The release point
                // only feeds the 200 px movement test.
                if (isTapValid(this.downX, x, this.downY, y) && this.downX > this.width / 3.0f && this.downX < this.width - (this.width / 3.0f) && this.downY > 0.0f && this.downY < this.height) {
                    LauncherUtils.openCalendarApps(this.context, this.activity);
                }
            }
        } else {
            this.downX = motionEvent.getX();
            this.downY = motionEvent.getY();
            this.longPressed = false;
        }
        // Returning false leaves the event to the view's own handling, which is what still lets
        // the long click be detected.
        return false;
    }
}
