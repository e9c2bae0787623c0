/*
 * Draws one launcher tile: a black disc, the icon image centred on it, an optional title and a red
 * count badge. onDraw paints them in that order, so each later layer covers the earlier ones. All
 * geometry is computed once in the constructor from the IconConfig width and percentages, using
 * integer arithmetic; only the title, the icon and the badge count change afterwards. setTitle and
 * setIcon store their value and request a redraw, and the title colour is read from shared
 * preferences on every draw.
 */
package app.widget;

import android.graphics.Color;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import app.launcher.page.IconConfig;
import app.launcher.page.LauncherState;
import app.launcher.page.LauncherUtils;

public class IconWidget extends RelativeLayout {

    private final Paint badgePaint;
    private final int badgeRadius;
    private final Context context;
    private final IconConfig config;
    private final int contentLeft;
    private final int contentTop;
    private final String iconName;
    private final TextPaint textPaint;
    /**
     * Shared by the title, badge and background steps; the title and badge steps reset and rebuild
     * it before use.
     */
    private final Path textPath;
    private final float titleEndX;
    private final float titleStartX;
    private final float titleY;
    private Typeface typeface;
    private Drawable icon;
    private float textOffset;
    private int iconBadgeCount = 0;
    private int iconCenterX;
    private String title;
    private int iconCenterY;
    private int innerWidth;
    private int innerHeight;
    private int ringWidth;
    private int strokeWidth;
    private int iconSize;
    private int fontSize = 0;

    public IconWidget(Context context, IconConfig config, String iconName, float textOffset) {
        super(context);
        this.textOffset = textOffset;
        this.badgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.textPath = new Path();
        this.context = context;
        this.config = config;
        this.typeface = config.getTypeface();
        this.iconName = iconName;
        this.fontSize = config.getFontSize();
        this.iconCenterX = config.getWidth() / 2;
        this.iconCenterY = this.iconCenterX;
        // Integer maths truncates at each step. With width 200 and shapeWidthPercent 50:
        // 200*50/100 = 100, then 100*15/100 = 15.
        this.badgeRadius = ((config.getWidth() * config.getShapeWidthPercent()) / 100) * 15 / 100;
        // Continuing the 200-wide example with badgeRadius 15: innerWidth is 185, so contentLeft
        // is 100 - 92 = 8, ringWidth is 18 and strokeWidth is 4.
        this.innerWidth = config.getWidth() - this.badgeRadius;
        // The height is also a percentage of the width, because the tile centre is at (width/2,
        // width/2); with shapeHeightPercent 50 it is 100, so contentTop is 50.
        this.innerHeight = (config.getWidth() * config.getShapeHeightPercent()) / 100;
        this.contentLeft = this.iconCenterX - (this.innerWidth / 2);
        this.contentTop = this.iconCenterY - (this.innerHeight / 2);
        this.ringWidth = this.innerWidth / 10;
        this.strokeWidth = this.innerWidth / 40;
        // With imageWidthPercent 60 and width 200 the icon is 120 px square, and drawIcon places
        // its bounds from 40 to 160 on each axis.
        this.iconSize = (config.getWidth() * config.getImageWidthPercent()) / 100;
        this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        this.textPaint.setColor(Color.WHITE);
        this.textPaint.setStrokeWidth(5.0f);
        this.textPaint.setTextAlign(Paint.Align.CENTER);
        // A "GRID_TYPE" tile puts its centred title below the tile, at 1.25 × width, across
        // the full tile width. Any other tile gets a left-aligned title to the right of the
        // content, ending at textOffset. The early return ensures each final field is assigned
        // only once.
        if (iconName.equals("GRID_TYPE")) {
            this.titleY = ((float) config.getWidth()) * 1.25f;
            this.titleStartX = 0.0f;
            this.titleEndX = (float) config.getWidth();
            return;
        }
        // In the 200-wide example the baseline is at 60% of innerHeight, which is 60, and the
        // title starts at 185 + 3 × 8 = 209.
        this.titleY = ((float) (this.innerHeight * 60)) / 100.0f;
        this.titleStartX = (float) (this.innerWidth + (this.contentLeft * 3));
        this.titleEndX = textOffset;
        this.textPaint.setTextAlign(Paint.Align.LEFT);
    }

    private void drawTitle(Canvas canvas) {
        // The title is drawn only when the config's isLabelShown is true and a title has been set.
        if (this.config.isLabelShown() && this.title != null) {
            // The preference is read on every draw, so a change to the light-text setting shows on
            // the next redraw without rebuilding the tile.
            if (LauncherUtils.getPrefs(this.context).getBoolean(LauncherState.KEY_LIGHT_TEXT, LauncherState.DEFAULT_LIGHT_TEXT)) {
                this.textPaint.setColor(Color.WHITE);
            } else {
                this.textPaint.setColor(Color.BLACK);
            }
            this.textPaint.setTypeface(this.typeface);
            this.textPaint.setTextSize(LauncherUtils.dpToPx(this.context, 12.0f, this.fontSize));
            this.textPath.reset();
            this.textPath.moveTo(this.titleStartX, this.titleY);
            this.textPath.lineTo(this.titleEndX, this.titleY);
            // TextUtils.ellipsize cuts the title with a trailing ellipsis so it fits within
            // titleEndX pixels, and the result is written back into title, so later draws start
            // from the shortened text.
            canvas.drawTextOnPath(this.title = (String) TextUtils.ellipsize(this.title, this.textPaint, this.titleEndX, TextUtils.TruncateAt.END), this.textPath, 0.0f, 0.0f, this.textPaint);
        }
    }

    private void drawBadge(Canvas canvas) {
        if (this.iconBadgeCount != 0) {
            this.badgePaint.setColor(Color.RED);
            this.badgePaint.setStyle(Paint.Style.FILL);
            // The badge disc is centred half a radius in from the content's top-right corner: in
            // the example it sits at (8 + 185 - 7, 50 + 7) = (186, 57) with radius 15.
            canvas.drawCircle((float) ((this.contentLeft + this.innerWidth) - (this.badgeRadius / 2)), (float) (this.contentTop + (this.badgeRadius / 2)), (float) this.badgeRadius, this.badgePaint);
            // The badge text reuses textPaint, so it keeps whatever colour, typeface and alignment
            // the title step or the constructor last set.
            this.textPaint.setTextSize(LauncherUtils.dpToPx(this.context, 9.0f, 0.0f));
            this.textPath.reset();
            this.textPath.moveTo(((float) (this.contentLeft + this.innerWidth)) - (this.badgeRadius * 1.5f), this.contentTop + (this.badgeRadius * 0.85f));
            this.textPath.lineTo((float) ((this.contentLeft + this.innerWidth) + this.badgeRadius), this.contentTop + (this.badgeRadius * 0.85f));
            canvas.drawTextOnPath(this.title = (String) TextUtils.ellipsize(String.valueOf(this.iconBadgeCount), this.textPaint, (float) this.config.getWidth(), TextUtils.TruncateAt.END), this.textPath, -5.0f, 0.0f, this.textPaint);
        }
    }

    private void drawIcon(Canvas canvas) {
        Drawable drawable = this.icon;
        if (drawable != null) {
            // Bounds are recomputed on each draw, so a newly set drawable is always sized to
            // iconSize and centred on the tile.
            drawable.setBounds(this.iconCenterX - (this.iconSize / 2), this.iconCenterY - (this.iconSize / 2), this.iconCenterX + (this.iconSize / 2), this.iconCenterY + (this.iconSize / 2));
            this.icon.draw(canvas);
        }
    }

    private void drawBackground(Canvas canvas) {
        this.badgePaint.setColor(Color.BLACK);
        this.badgePaint.setStyle(Paint.Style.FILL);
        this.badgePaint.setStyle(Paint.Style.FILL);
        this.badgePaint.setColor(Color.BLACK);
        this.badgePaint.setStrokeWidth((float) this.strokeWidth);
        canvas.drawPath(this.textPath, this.badgePaint);
        // The disc radius is half the tile width less the stroke width: 100 - 4 = 96 in the
        // example.
        canvas.drawCircle((float) this.iconCenterX, (float) this.iconCenterY, (float) (this.iconCenterX - this.strokeWidth), this.badgePaint);
    }

    public void setTitle(String title) {
        this.title = title;
        invalidate();
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
        invalidate();
    }

    public int getIconBadgeCount() {
        return this.iconBadgeCount;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBackground(canvas);
        drawIcon(canvas);
        drawTitle(canvas);
        drawBadge(canvas);
    }
}
