/*
 * Shows the current time as one centred line of white text and calls LauncherUtils.openAlarms when
 * tapped inside its bounds. initLayout, called from the constructor, stores the size, builds the
 * paint and path, and schedules the first time update. updateTime, also reached through refresh,
 * formats the time after a delay and then redraws. A long press sets a flag that stops the
 * following release from counting as a tap.
 */
package app.widget;

import android.graphics.Color;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.format.DateFormat;
import android.view.MotionEvent;
import android.view.View;

import com.lw.maclauncher.Launcher;

import app.widget.base.BaseRelativeView;

import java.util.Calendar;

import app.launcher.page.LauncherState;
import app.launcher.page.LauncherUtils;

public class TimeWidget extends BaseRelativeView implements View.OnTouchListener, View.OnLongClickListener {

    Activity activity;
    Calendar calendar;
    Context context;
    String label = "";
    boolean longPressed;
    Path textPath;
    Paint textPaint;
    Typeface typeface;
    String timeText = "";
    float widgetWidth;
    float widgetHeight;
    float unit;
    float downX;
    float downY;

    public TimeWidget(Context context, int width, int height, String label, Typeface typeface, Activity activity) {
        super(context);
        this.context = context;
        this.activity = activity;
        this.calendar = Calendar.getInstance();
        initLayout(width, height, label, typeface);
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
        updateTime();
    }

    void initLayout(int width, int height, String label, Typeface typeface) {
        // Setup is skipped only when both dimensions are zero, in which case textPaint, textPath
        // and the listeners are never created.
        if (!(width == 0 && height == 0)) {
            this.typeface = typeface;
            this.widgetWidth = (float) width;
            this.widgetHeight = (float) height;
            this.label = label;
            // Float division, so a width of 300 gives unit 10 and a stroke width of 2.5.
            this.unit = ((float) width) / 30.0f;
            this.textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            this.textPaint.setStyle(Paint.Style.FILL);
            this.textPaint.setStrokeWidth(this.unit / 4.0f);
            this.textPaint.setTypeface(typeface);
            // The percentage uses integer maths before the cast: a height of 100 gives 52 px text
            // and a height of 75 gives 39.
            this.textPaint.setTextSize((float) ((height * 52) / 100));
            this.textPaint.setTextAlign(Paint.Align.CENTER);
            this.textPaint.setColor(Color.WHITE);
            this.textPath = new Path();
            updateTime();
            setOnTouchListener(this);
            setOnLongClickListener(this);
        }
    }

    public void updateTime() {
        // Each call posts one update to the calling thread's Looper; the text stays empty until
        // the first delay has passed.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // A fresh Calendar is taken on each run, so the shown time is the moment the
                // Runnable fires, not the moment the widget was built.
                TimeWidget.this.calendar = Calendar.getInstance();
                // The system 24-hour setting picks the pattern: "14:05" in 24-hour mode and "02:05
                // PM" otherwise.
                if (DateFormat.is24HourFormat(TimeWidget.this.context)) {
                    TimeWidget timeWidget = TimeWidget.this;
                    timeWidget.timeText = (String) DateFormat.format("HH:mm", timeWidget.calendar);
                } else {
                    TimeWidget timeWidget2 = TimeWidget.this;
                    timeWidget2.timeText = (String) DateFormat.format("hh:mm aa", timeWidget2.calendar);
                }
                TimeWidget.this.invalidate();
            }
        }, LauncherState.REFRESH_DELAY);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.textPath.reset();
        // The baseline is at 70% of the height; with centre alignment on a full-width path, the
        // text is centred horizontally.
        this.textPath.moveTo(0.0f, (this.widgetHeight * 70.0f) / 100.0f);
        this.textPath.lineTo(this.widgetWidth, (this.widgetHeight * 70.0f) / 100.0f);
        canvas.drawTextOnPath(this.timeText, this.textPath, 0.0f, 0.0f, this.textPaint);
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
        // All actions other than down and up are ignored.
        if (action != MotionEvent.ACTION_DOWN) {
            if (action == MotionEvent.ACTION_UP) {
                float x = motionEvent.getX();
                float y = motionEvent.getY();
                // The release is ignored unless the press started strictly inside the view and the
                // tap test passes.
                if (isTapValid(this.downX, x, this.downY, y) && this.downX > 0.0f && this.downX < this.widgetWidth && this.downY > 0.0f && this.downY < this.widgetHeight) {
                    LauncherUtils.openAlarms(this.context);
                }
            }
        } else {
            this.downX = motionEvent.getX();
            this.downY = motionEvent.getY();
            this.longPressed = false;
        }
        return false;
    }
}
