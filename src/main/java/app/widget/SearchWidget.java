/*
 * Draws a filled, rounded search bar with a hint line and an icon at each end. A tap anywhere
 * inside it launches a fixed app package through LauncherUtils.launchAppWithLock. The constructor
 * passes the sizes and the hint string to initLayout, which builds every paint and path, loads
 * both icons and attaches the listeners; onDraw uses only what initLayout made. The press point is
 * stored, and the release counts as a tap only if no long press came between them and the finger
 * stayed within 200 px.
 */
package app.widget;

import res.DrawableIds;
import res.StringRes;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.lw.maclauncher.Launcher;

import app.launcher.page.LabelState;
import app.launcher.page.LauncherUtils;

public class SearchWidget extends RelativeLayout implements View.OnTouchListener, View.OnLongClickListener {

    Activity activity;
    Paint borderPaint;
    private Drawable leftIcon;
    Paint textPaint;
    Path borderPath;
    Path hintPath;
    String hint;
    Paint fillPaint;
    Context context;
    Path framePath;
    boolean longPressed;
    Typeface typeface;
    private Drawable rightIcon;
    int unit;
    float downY;
    float downX;
    int widgetWidth;
    int widgetHeight;

    public SearchWidget(Context context, Activity activity, String hint, int width, int height, Typeface typeface, boolean flag) {
        super(context);
        this.context = context;
        this.typeface = typeface;
        this.activity = activity;
        initLayout(width, height, hint);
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

    /**
     * The hint string arrives here as color. It is kept in hint and is also parsed as hex colour
     * digits, with '#' added, for the border paint. Setup is skipped only when width and height
     * are both zero; a single zero dimension still proceeds.
     */
    void initLayout(int width, int height, String color) {
        if (!(width == 0 && height == 0)) {
            this.widgetWidth = width;
            this.widgetHeight = height;
            // Integer thirty-fifth of the width: a width of 700 gives unit 20, a border stroke of
            // 10 and a text size of 20 + 20 + 10 = 50.
            this.unit = width / 35;
            this.hint = color;
            this.borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            this.fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            this.textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            this.framePath = new Path();
            this.borderPath = new Path();
            this.hintPath = new Path();
            this.borderPaint.setStrokeWidth((float) (this.unit / 2));
            this.borderPaint.setStyle(Paint.Style.STROKE);
            this.borderPaint.setColor(Color.parseColor("#" + color));
            // The corner radius equals half the height, so the rounding at each end spans the
            // bar's full height; a 100 px bar gets radius 50.
            CornerPathEffect cornerPathEffect = new CornerPathEffect((float) (height / 2));
            this.fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            this.fillPaint.setPathEffect(cornerPathEffect);
            this.fillPaint.setColor(Color.parseColor("#BFffffff"));
            this.textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            this.textPaint.setTextAlign(Paint.Align.LEFT);
            this.textPaint.setTextSize((float) (this.unit + this.unit + (this.unit / 2)));
            this.textPaint.setColor(Color.DKGRAY);
            this.textPaint.setTypeface(typeface);
            this.leftIcon = context.getResources().getDrawable(DrawableIds.search_left_icon);
            this.rightIcon = context.getResources().getDrawable(DrawableIds.search_right_icon);
            setOnTouchListener(this);
            setOnLongClickListener(this);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.framePath.reset();
        this.framePath.moveTo(0.0f, 0.0f);
        this.framePath.lineTo((float) this.widgetWidth, 0.0f);
        this.framePath.lineTo((float) this.widgetWidth, (float) this.widgetHeight);
        this.framePath.lineTo(0.0f, (float) this.widgetHeight);
        this.framePath.lineTo(0.0f, 0.0f);
        this.framePath.close();
        // fillPaint keeps the default FILL style, so the closed rectangle is painted solid, with
        // its corners rounded by the path effect.
        canvas.drawPath(this.framePath, this.fillPaint);
        this.framePath.reset();
        // The same path is rebuilt as a horizontal baseline from a quarter of the width to the
        // right edge, two thirds of the way down: for a 700 by 100 bar it starts at x 175 on y 67.
        this.framePath.moveTo((float) (this.widgetWidth / 4), (float) (this.widgetHeight - (this.widgetHeight / 3)));
        this.framePath.lineTo((float) this.widgetWidth, (float) (this.widgetHeight - (this.widgetHeight / 3)));
        // The drawn text joins three string resources with single spaces and is read again on
        // every draw.
        canvas.drawTextOnPath(this.context.getResources().getString(StringRes.search_hint_start) + " " + this.context.getResources().getString(StringRes.search_hint_middle) + " " + this.context.getResources().getString(StringRes.search_hint_end), this.framePath, 0.0f, 0.0f, this.textPaint);
        Drawable drawable = this.leftIcon;
        if (drawable != null) {
            // With unit 20 and height 100 the left icon fills x 40 to 120 and y 10 to 90, centred
            // vertically on the bar.
            drawable.setBounds(this.unit * 2, (this.widgetHeight / 2) - (this.unit * 2), this.unit * 6, (this.widgetHeight / 2) + (this.unit * 2));
            this.leftIcon.draw(canvas);
        }
        drawable = this.rightIcon;
        if (drawable != null) {
            // The right icon spans from width - 4 units to width - 2 units, so with width 700 and
            // unit 20 it covers x 620 to 660 and the same y range of 10 to 90.
            drawable.setBounds(this.widgetWidth - (this.unit * 4), (this.widgetHeight / 2) - (this.unit * 2), this.widgetWidth - (this.unit * 2), (this.widgetHeight / 2) + (this.unit * 2));
            this.rightIcon.draw(canvas);
        }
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
                // Only the press point is checked against the bar's bounds, and it must lie
                // strictly inside on all four sides.
                if (isTapValid(this.downX, x, this.downY, y) && this.downX > 0.0f && this.downX < ((float) this.widgetWidth) && this.downY > 0.0f && this.downY < ((float) this.widgetHeight)) {
                    LabelState labelState = new LabelState();
                    labelState.setTitle("com.google.android.googlequicksearchbox");
                    labelState.setVisible(false);
                    LauncherUtils.launchAppWithLock(this.context, this.activity, "com.google.android.googlequicksearchbox", "", null);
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
