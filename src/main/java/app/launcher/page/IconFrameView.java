/*
 * A RelativeLayout that paints a framed icon in onDraw. drawFrame scales every measurement from
 * the width and height given to the constructor, draws a translucent white backdrop, clips the
 * icon bitmap to an inner outline with a notch at the top centre, outlines it in white and adds
 * three nested circles at the notch. Nothing is cached, so each draw recreates the paints, paths
 * and two offscreen bitmaps.
 */
package app.launcher.page;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.widget.RelativeLayout;

@SuppressLint("ViewConstructor")
public class IconFrameView extends RelativeLayout {
    Bitmap icon;
    Context context;
    int width;
    int height;
    String label;



    /**
     * icon must be non-null, since drawFrame reads its size on every draw.
     */
    public IconFrameView(Context context, int width, int height, String label, Bitmap icon) {
        super(context);
        this.icon = icon;
        this.context = context;
        this.width = width;
        this.height = height;
        this.label = label;
    }


    private void drawFrame(Canvas canvas, int width, int height) {
        // Multiplying then dividing by width leaves percent at 100 for any non-zero width; a width
        // of 0 makes the division throw.
        int percent = 100;
        percent *= width;
        percent /= width;
        int framePercent = percent - 3;
        // The frame is 97 percent of the view: a 200 x 200 view gives frameWidth 194.
        int frameWidth = width * framePercent / 100;
        int frameHeight = framePercent * height / 100;
        int x = width / 2;
        int fStartX = x - (frameWidth / 2);
        int y = height / 2;
        int fStartY = frameHeight / 2;
        // fUnit is the base length for strokes and radii: for width 200, fStartX = 100 - 97 = 3
        // and fUnit = (3 + 194) / 60 = 3, giving framL = 1 and stroke = 14.
        int fUnit = (fStartX + frameWidth) / 60;
        int frameA = 5;
        int framL = fUnit / 2;
        float stroke = fUnit * frameA - framL;


        Paint framePath = new Paint(Paint.ANTI_ALIAS_FLAG);
        Path path = new Path();
        framePath.setPathEffect(new CornerPathEffect(stroke));
        int icpercent = percent - 9;
        // The picture area is 91 percent of the view: 182 x 182 for 200 x 200, starting at 9.
        int picWidth = width * icpercent / 100;
        int picHeight = icpercent * height / 100;
        int startPicX = x - (picWidth / 2);
        int chanX = fUnit * 2;
        int startPicY = y - (picHeight / 2);

        RectF rectF = new RectF(startPicX, startPicY, startPicX + picWidth, startPicY + picHeight);
        Paint pathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Paint rectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        pathPaint.setPathEffect(new CornerPathEffect(fUnit * 7));
        // Translucent backdrop around the picture, outlined in white
        path.reset();
        // The backdrop extends chanX, two units or 6 px in the example, beyond the picture on
        // every side.
        path.moveTo(startPicX - chanX, startPicY + (picHeight / 2));
        path.lineTo(startPicX - chanX, startPicY + (picHeight + chanX));
        path.lineTo(startPicX + (picWidth + chanX), startPicY + (picHeight + chanX));
        path.lineTo(startPicX + (picWidth + chanX), startPicY - chanX);
        path.lineTo(startPicX - chanX, startPicY - chanX);
        path.lineTo(startPicX - chanX, startPicY + (picHeight / 2));
        pathPaint.setStyle(Paint.Style.FILL);
        pathPaint.setColor(Color.parseColor("#" + "66" + "FFFFFF"));
        canvas.drawPath(path, pathPaint);
        pathPaint.setStyle(Paint.Style.STROKE);
        pathPaint.setStrokeWidth(3f);
        pathPaint.setColor(Color.parseColor("#" + "FFFFFF"));
        canvas.drawPath(path, pathPaint);
        Bitmap bitmap = icon;
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        // The scaled icon is drawn in view coordinates onto a bitmap of the icon's own size, so
        // anything past the icon's width or height is cropped.
        Bitmap roundConcaveBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);
        Canvas cavas = new Canvas(roundConcaveBitmap);
        Rect r = new Rect(0, 0, w, h);
        cavas.drawBitmap(bitmap, r, rectF, rectPaint);
        Bitmap output = Bitmap.createBitmap(roundConcaveBitmap.getWidth(), roundConcaveBitmap.getHeight(), Bitmap.Config.ARGB_4444);
        Canvas canvas1 = new Canvas(output);
        // i, fifteen units or 45 px in the example, is the width of the notch along the picture's
        // top edge.
        float i = fUnit * 15;
        // Picture outline with a notch at the top centre, used to clip the icon
        path.reset();
        path.moveTo(startPicX, startPicY + (picHeight / 2));
        path.lineTo(startPicX, startPicY + (picHeight));
        path.lineTo(startPicX + (picWidth), startPicY + (picHeight));
        path.lineTo(startPicX + picWidth, startPicY);
        path.lineTo(x + (i / 2), startPicY);
        path.lineTo(x + (i / 2) - (i / 6), startPicY + (stroke / 11));
        path.lineTo(x + (i / 9), startPicY + stroke);
        path.lineTo(x - (i / 9), startPicY + stroke);
        path.lineTo((x - (i / 2) + (i / 6)), (startPicY + stroke / 11));
        path.lineTo(x - (i / 2), startPicY);
        path.lineTo(startPicX, startPicY);
        path.lineTo(startPicX, startPicY + (picHeight / 2));
        canvas1.drawPath(path, framePath);
        // After the outline is filled, SRC_IN keeps icon pixels only where the outline was
        // painted, clipping the icon to it.
        framePath.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas1.drawBitmap(roundConcaveBitmap, 0, 0, framePath);
        canvas.drawBitmap(output, 0, 0, new Paint(Paint.ANTI_ALIAS_FLAG));


        pathPaint.setStyle(Paint.Style.STROKE);
        pathPaint.setStrokeWidth(3f);
        pathPaint.setColor(Color.parseColor("#" + "FFFFFF"));
        pathPaint.setPathEffect(new CornerPathEffect(stroke));
        canvas.drawPath(path, pathPaint);
        // cSize is 1.5 units in integer maths, 4 px in the example, and is also the circle
        // centre's distance below the picture top; the inner radii shrink by framL then by fUnit,
        // to 3 and 1.
        int cSize = fUnit * 3 / 2;
        float c = startPicY + cSize;
        framePath.setStyle(Paint.Style.STROKE);
        framePath.setStrokeWidth(1f);
        framePath.setColor(Color.parseColor("#" + "FFFFFF"));
        canvas.drawCircle(x, c, cSize, framePath);

        framePath.setStyle(Paint.Style.STROKE);
        framePath.setColor(Color.parseColor("#000000"));
        canvas.drawCircle(x, c, cSize - framL, framePath);

        framePath.setStyle(Paint.Style.FILL);
        framePath.setColor(Color.parseColor("#" + "80" + "FFFFFF"));
        canvas.drawCircle(x, c, cSize - fUnit, framePath);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawFrame(canvas, width, height);
    }
}
