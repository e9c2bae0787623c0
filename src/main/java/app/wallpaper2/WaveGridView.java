/*
 * Draws a layered landscape on a fixed-size canvas: grid lines, a gradient sky with 50 small ring
 * stars in its upper half, two radial glows, three filled wave bands, and a row of twelve
 * tree-like figures. The constructor chooses a 15-colour palette by view position and keeps the
 * size. onDraw runs the helper methods in a fixed painting order, so each later layer covers the
 * earlier ones. The helpers share the path, strokePaint and gradientPaint fields, and each one
 * sets up the state it needs before drawing.
 */
package app.wallpaper2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.util.Log;

import java.util.LinkedList;
import java.util.List;
import java.util.Random;

public class WaveGridView extends BaseWallpaper{

	/**
	 * Palette of 15 colours, indexed directly by the helpers: 0 grid, 1 figures and back wave, 2
	 * stars, 3–4 the first gradient, 5–6 the sky, 7–10 the glows, 11–12 the front wave and 13–14
	 * the middle wave.
	 */
	String[] colors;
	int width,height;
	/**
	 * One path object serves drawWave and every drawFigure call, and each use resets it first.
	 */
	Path path;
	Paint strokePaint;
	/**
	 * Rebuilt with a new shader by each helper that paints a gradient, so it only holds the paint
	 * from the most recent step.
	 */
	Paint gradientPaint;

	long startTime;
	/**
	 * A position outside the three palettes selects the first one. viewName is not read.
	 */
	public WaveGridView(Context context,int width2,int height2,int viewPosition,String viewName) {
		super(context);
		List<String[]> colorList = getPossibleColorList();
		if(colorList != null && viewPosition>=0 && viewPosition< colorList.size()) {
			colors = colorList.get(viewPosition);
		} else {
			colors = colorList.get(0);
		}
		path = new Path();
		strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		this.width = width2;
		this.height = height2;
	}

	@Override
	public boolean supportsCustomColor() {
		return true;
	}

	// Closed wave shape: the heights are spread evenly over the width and the shape is extended past both edges.
	private void drawWave(float startX,float startY,float[] height, Canvas canvas, Paint customPaint) {
		// Begins at (startX, startY), runs left to a point width/5 beyond the left edge, climbs to
		// height[0], and then walks the profile from left to right.
		path.reset();
		path.moveTo(startX,startY);
		path.lineTo(-width/5,startY);
		path.lineTo(-width/5, height[0]);
		path.lineTo(0, height[0]);
		// The division is done in integers before the result becomes a float. With 11 heights and
		// a width of 1080, dx is 108, so the loop draws indices 1 to 9 at x = 108…972 and stops
		// when x reaches 1080.
		float dx = (width)/(height.length-1);
		for(int i=1, x = (int) (dx); x < width; i++,x= (int)(x+dx)) {
			path.lineTo(x,height[i]);
		}
		// Pins the last height to the right edge, whether or not the loop reached it.
		path.lineTo(width,height[height.length-1]);
		path.lineTo(width+width/5,height[height.length-1]);
		path.lineTo(width+width/5,startY);
		path.close();
		canvas.drawPath(path,customPaint);
	}

	/**
	 * Returns a value in [min, max); max must be above min, or nextInt throws.
	 */
	public int randomX(int min,int max) {
		Random rand = new Random();
		int result = rand.nextInt(max - min) + min;
		return result;
	}
	public int randomY(int min,int max) {
		Random rand = new Random();
		int result = rand.nextInt(max - min) + min;
		return result;
	}
	/**
	 * Fills the whole canvas with a colors[5] to colors[6] gradient. It then leaves strokePaint in
	 * stroke style and draws 50 rings of radius 2 at random points in the top half.
	 */
	private void drawBackground(Canvas canvas) {
		Shader shader = new LinearGradient(width/2,0,width/2,height,
				new int[]{Color.parseColor(colors[5]),Color.parseColor(colors[6])},new float[]{0.1f,0.5f}, Shader.TileMode.CLAMP);
		gradientPaint = new Paint();
		gradientPaint.setDither(true);
		gradientPaint.setShader(shader);
		gradientPaint.setStyle(Paint.Style.FILL);
		canvas.drawRect(0,0,width,height,gradientPaint);
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setColor(Color.parseColor(colors[2]));
		int counter = 0;
		while (counter<50){
			int x = randomX(0,width);
			int y = randomY(0,height/2);
			canvas.drawCircle(x,y,2,strokePaint);
			counter++;
		}
	}

	/**
	 * Two radial gradients centred height/2 + height/7 down. The first has radius width and is
	 * centred width/12 right of startX; the second has radius width/4 and is centred width/8 right
	 * of startX. The circle drawn matches each shader's radius, so the gradient reaches its end
	 * colour at the rim.
	 */
	private void drawGlows(Canvas canvas,float startX,float startY,int unit) {
		Shader shader = new RadialGradient(startX+width/12,height/2 + height/7,width,
				new int[]{Color.parseColor(colors[7]),Color.parseColor(colors[8])},new float[]{0.2f,1.0f}, Shader.TileMode.CLAMP);
		gradientPaint = new Paint();
		gradientPaint.setDither(true);
		gradientPaint.setShader(shader);
		gradientPaint.setStyle(Paint.Style.FILL);
		canvas.drawCircle(startX+width/12,height/2 + height/7,width,gradientPaint);
		Shader shader2 = new RadialGradient(startX+width/8,height/2 + height/7,width/4,
				new int[]{Color.parseColor(colors[9]),Color.parseColor(colors[10])},new float[]{0.6f,1.0f}, Shader.TileMode.CLAMP);
		gradientPaint = new Paint();
		gradientPaint.setDither(true);
		gradientPaint.setShader(shader2);
		gradientPaint.setStyle(Paint.Style.FILL);
		canvas.drawCircle(startX+width/8,height/2 + height/7,width/4,gradientPaint);
	}

	/**
	 * The outline is a trunk with a triangular crown. For width 60, dis is 3: the trunk is 12 wide
	 * and runs from topY+120 up to topY+99, the crown spans 30 either side of centre, and its apex
	 * is at topY+6.
	 */
	private void drawFigure(Canvas canvas, float startX,float topY,float width, Path path,Paint paint,String color) {
		float dis = width / 20;

		path.reset();
		path.moveTo(startX, topY);
		path.lineTo(startX + width, topY);
		path.lineTo(startX + width, topY + width*2);
		path.lineTo(startX, topY + width*2);
		path.lineTo(startX, topY);

		// reset clears everything earlier steps set on the shared paint, including the corner
		// effect from drawWaveBack. The next frame's steps then reapply only the settings they
		// need.
		paint.reset();
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(Color.parseColor(color));
		path.reset();
		path.moveTo(startX + width / 2 - 2 * dis, topY + 2 * width);
		path.moveTo(startX + width / 2 - 2 * dis, topY + 2 * width);
		path.lineTo(startX + width / 2 + 2 * dis, topY + 2 * width);
		path.lineTo(startX + width / 2 + 2 * dis, topY + 2 * dis + (3 * width / 2) + dis);
		path.lineTo(startX + width / 2 + dis * 10, topY + 2 * dis + (3 * width / 2) + dis);
		path.lineTo(startX + width / 2, topY + 2 * dis);
		path.lineTo(startX + width / 2 - dis * 10, topY + 2 * dis + (3 * width / 2) + dis);
		path.lineTo(startX + width / 2 - 2 * dis, topY + 2 * dis + (3 * width / 2) + dis);
		path.lineTo(startX + width / 2 - 2 * dis, topY + 2 * width);
		canvas.drawPath(path, paint);
	}
	/**
	 * Paints with strokePaint in fill style, using colors[1] and corners rounded by unit. It is
	 * drawn last of the three bands, so it sits on top of the others.
	 */
	private void drawWaveBack(Canvas canvas,float startX,float startY, int unit) {
		strokePaint.setStyle(Paint.Style.FILL);
		strokePaint.setStrokeWidth(3);
		strokePaint.setColor(Color.parseColor(colors[1]));
		CornerPathEffect corEffect = new CornerPathEffect(unit);
		strokePaint.setPathEffect(corEffect);
		// height/10 is integer division. For a height of 1920 this gives 192*3 = 576, so
		// startHeight is 1344 when startY equals the height.
		float startHeight = startY - height / 10 * 3;
		// Integer division: a width of 1080 gives 30. Each band's profile is offset from
		// startHeight in these steps, and a negative offset lies higher on screen.
		float unit3 = width / 35;
		float[] heightDis2 = new float[]{startHeight-4*unit3,startHeight-2*unit3,startHeight-2.5f* unit3,startHeight,startHeight+2*unit3,
				startHeight+2.5f* unit3,startHeight+2.3f* unit3,startHeight+2.5f* unit3,startHeight-unit3,startHeight-1.5f* unit3,startHeight-4.5f* unit3};
		drawWave(startX,startY,heightDis2,canvas, strokePaint);
	}
	private void drawWaveMiddle(Canvas canvas,float startX,float startY, int unit) {
		float startHeight = startY - height / 10 * 3;
		float unit3 = width / 35;
		float[] heightDis2 = new float[]{startHeight-3.5f* unit3,startHeight-4* unit3,startHeight-2* unit3,startHeight-6.5f* unit3,startHeight-4.5f* unit3,
				startHeight-2* unit3,startHeight-6* unit3,startHeight-4.5f* unit3,startHeight-4.5f* unit3,startHeight-3* unit3,startHeight-5.5f* unit3};
		// The gradient starts 5 steps above startHeight and runs to the bottom. Its colour is
		// clamped to colors[14] from 30% of that span onward.
		Shader shader = new LinearGradient(width/2,startHeight-5*unit3,width/2,height,
				new int[]{Color.parseColor(colors[13]),Color.parseColor(colors[14])},new float[]{0.0f,0.3f}, Shader.TileMode.CLAMP);
		gradientPaint = new Paint();
		gradientPaint.setDither(true);
		gradientPaint.setShader(shader);
		gradientPaint.setStyle(Paint.Style.FILL);
		// Corner radius is five times unit; at a width of 1080, unit is 18, so the radius is 90.
		CornerPathEffect corEffect = new CornerPathEffect(unit*5);
		gradientPaint.setPathEffect(corEffect);
		drawWave(startX,startY,heightDis2,canvas,gradientPaint);
	}
	private void drawWaveFront(Canvas canvas,float startX,float startY, int unit) {
		// Uses factor 3.3 instead of 3, so the baseline sits higher: 192*3.3 = 633.6 below startY
		// for a height of 1920.
		float startHeight = startY - height / 10 * 3.3f;
		float unit3 = width / 35;
		float[] heightDis2 = new float[]{startHeight-5.5f* unit3,startHeight-4* unit3,startHeight-6* unit3,startHeight-4* unit3,startHeight-7* unit3,
				startHeight-6.5f* unit3,startHeight-3.5f* unit3,startHeight-5* unit3,startHeight-4* unit3,startHeight-6* unit3,startHeight-4.5f* unit3};
		Shader shader = new LinearGradient(width/2,startHeight-unit3*3,width/2,height,
				new int[]{Color.parseColor(colors[11]),Color.parseColor(colors[12])},new float[]{0.0f,0.2f}, Shader.TileMode.CLAMP);
		gradientPaint = new Paint();
		gradientPaint.setDither(true);
		gradientPaint.setShader(shader);
		gradientPaint.setStyle(Paint.Style.FILL);
		CornerPathEffect corEffect = new CornerPathEffect(unit*5);
		gradientPaint.setPathEffect(corEffect);
		drawWave(startX,startY,heightDis2,canvas, gradientPaint);
	}

	@Override
	public List<String[]> getPossibleColorList() {
		// All three palettes have 15 entries, as the helpers index up to 14.
		String ourColors[] = {"#33FFFFFF","#181b24","#FFFFFF","#FF80d0c7", "#80000000","#FF5b2441", "#FFd63759", "#FFef865d", "#00ef865d", "#FFf96943",
				"#FFc9303a", "#FF70c6b9", "#FF314966", "#FF3aa19c", "#FF324963"};
		List<String[]> colorsList = new LinkedList<String[]>();
		colorsList.add(ourColors);
		ourColors = new String[]{"#33FFFFFF","#22160A","#FFFFFF","#FF80d0c7", "#80000000","#FFAFB25D", "#FF00FA13", "#FF3CA55C", "#FFB5AC49", "#FF6CFF00",
				"#FFFFF000", "#FF348F50", "#FF48A240", "#FF0A8910", "#FFEED316"};
		colorsList.add(ourColors);
		ourColors = new String[]{"#33FFFFFF","#22160A","#FFFFFF","#FF80d0c7", "#80000000","#FFCBAED6", "#FFB600FF", "#FF81CDC2", "#FFCF95D5", "#FF00F3FF",
				"#FFE800FF", "#FF49948B", "#FFAF77B5", "#FF6CDCCE", "#FFBA4CC5"};
		colorsList.add(ourColors);
		return colorsList;
	}

	/**
	 * Order matters: the grid, then the sky, glows, front, middle and back waves, then the
	 * figures, each covering what came before. The wave bands are anchored at the bottom centre
	 * (width/2, height).
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		startTime = System.currentTimeMillis();
		float startX = width/2;
		float startY = height;
		// One sixtieth of the width is the spacing unit used for figure offsets and corner radii.
		int unit = width/60;
		int counter;

		canvas.drawColor(Color.BLACK);
		Shader shader = new LinearGradient(width/2,0,width/2,height,
				new int[]{Color.parseColor(colors[3]),Color.parseColor(colors[4])},new float[]{0.0f,1.0f}, Shader.TileMode.CLAMP);
		gradientPaint = new Paint();
		gradientPaint.setDither(true);
		gradientPaint.setShader(shader);
		gradientPaint.setStyle(Paint.Style.FILL);

		strokePaint.setColor(Color.parseColor(colors[0]));
		strokePaint.setStrokeWidth(3);
		// Lines every tenth of the width and height, with both edges included by the <= bound.
		for(counter=0;counter<=width;counter+=width/10)
			canvas.drawLine(counter, 0, counter, height, strokePaint);
		for(counter=0;counter<=height;counter+=height/10)
			canvas.drawLine(0, counter, width, counter, strokePaint);

		drawBackground(canvas);
		drawGlows(canvas,startX,startY,unit);
		drawWaveFront(canvas,startX,startY,unit);
		drawWaveMiddle(canvas,startX,startY,unit);
		drawWaveBack(canvas,startX,startY,unit);

		// Figures alternate between hgt and hgt+unit in width (60 and 78 at a width of 1080) and
		// are twice as tall as wide. They are spaced in pairs every width/10, and their tops step
		// up and down around height - height/3.
		int hgt = width/18;
		drawFigure(canvas,unit,height - height/3 - 6*unit,hgt,path,strokePaint,colors[1]);
		drawFigure(canvas,5*unit,height - height/3 - 7*unit,hgt+unit,path,strokePaint,colors[1]);
		drawFigure(canvas,3*unit+width/10,height - height/3 - 5*unit,hgt,path,strokePaint,colors[1]);
		drawFigure(canvas,7*unit+width/10,height - height/3 - 5*unit,hgt+unit,path,strokePaint,colors[1]);
		drawFigure(canvas,3*unit+width/10*2,height - height/3 - 3*unit,hgt,path,strokePaint,colors[1]);
		drawFigure(canvas,7*unit+width/10*2,height - height/3 - 2*unit,hgt+unit,path,strokePaint,colors[1]);
		drawFigure(canvas,3*unit+width/10*4,height - height/3 + 2*unit,hgt,path,strokePaint,colors[1]);
		drawFigure(canvas,7*unit+width/10*4,height - height/3,hgt+unit,path,strokePaint,colors[1]);
		drawFigure(canvas,3*unit+width/10*6,height - height/3 + 2*unit,hgt,path,strokePaint,colors[1]);
		drawFigure(canvas,7*unit+width/10*6,height - height/3 - 2*unit,hgt+unit,path,strokePaint,colors[1]);
		drawFigure(canvas,3*unit+width/10*8,height - height/3 - 4*unit,hgt,path,strokePaint,colors[1]);
		drawFigure(canvas,7*unit+width/10*8,height - height/3 - 7*unit,hgt+unit,path,strokePaint,colors[1]);

		// Logs how many milliseconds this frame took to draw, measured from the start of onDraw.
		Log.d("wallpaperTime", getClass().getSimpleName() + "-" + (System.currentTimeMillis() - startTime));
	}

}
