/*
 * RelativeLayout that paints a rounded rectangle behind its children: a 1 px outline in the given
 * color, then a fill of the same color at alpha E6 over the same path. color must be six hex
 * digits without '#', since the fill prepends "#E6" and Color.parseColor rejects other lengths.
 */
package app.folder.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.widget.RelativeLayout;

public class RoundedBorderView extends RelativeLayout {

	private final static int CORNER_RADIUS = 20;

	Paint strokePaint;
	Paint fillPaint;
	Path path;
	CornerPathEffect cornerEffect;

	String color;

	public RoundedBorderView(Context context, String color) {
		super(context);

		this.color = color;
		this.initPaints();
	}

	void initPaints() {
		this.strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		this.path = new Path();
		this.fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		this.cornerEffect = new CornerPathEffect(CORNER_RADIUS);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		int width = getWidth();
		int height = getHeight();
		// Inset of each edge: for the 972 px bar FolderPage builds, 972 / 60 = 16 px.
		int borderWidth = width / 60;

		// border
		strokePaint.setStrokeWidth(1f);
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setPathEffect(cornerEffect);

		// Reset on each draw so lines do not pile up across frames; stroke and fill share this
		// path.
		path.reset();
		path.moveTo(borderWidth, borderWidth);
		path.lineTo(borderWidth, height - borderWidth);
		path.lineTo(width - borderWidth, height - borderWidth);
		path.lineTo(width - borderWidth, borderWidth);
		path.close();

		strokePaint.setColor(Color.parseColor("#" + color));
		canvas.drawPath(path, strokePaint);

		// fill
		fillPaint.setStrokeWidth(1f);
		fillPaint.setStyle(Paint.Style.FILL);
		fillPaint.setPathEffect(cornerEffect);

		fillPaint.setColor(Color.parseColor("#E6" + color));
		canvas.drawPath(path, fillPaint);

	}

} // end class
