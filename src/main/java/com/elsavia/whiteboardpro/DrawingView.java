/*
 * Keeps finished strokes as Path and Paint pairs, a stack of undone ones, and the stroke still
 * under the finger. A touch-down makes a fresh Paint from the colour, erase flag and size in force
 * at that moment. Moves and the lift extend its path, and the lift moves it into the kept list.
 * onDraw paints white, then each kept stroke in list order, then the current one, so newer strokes
 * cover older ones. The setters only shape the next stroke, while undo and redo move strokes
 * between the two lists.
 */
package com.elsavia.whiteboardpro;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.Pair;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * The board: a white sheet with every kept stroke drawn over it, so that its drawing cache is
 * what the user sees. A finger drag draws a stroke in the current colour and size; while erasing,
 * a stroke paints the white of the board back over what lies under it.
 */
public class DrawingView extends View {

	//kept strokes, and the undone ones that redo can bring back
	private ArrayList<Pair<Path, Paint>> strokes = new ArrayList<Pair<Path, Paint>>();
	/**
	 * Used as a stack: the stroke undo takes last is the first one redo returns.
	 */
	private ArrayList<Pair<Path, Paint>> undone = new ArrayList<Pair<Path, Paint>>();
	//the stroke under the finger
	private Pair<Path, Paint> current;
	//the first palette swatch's colour
	private int paintColor = Color.BLACK;
	//sizes in dp: the one that strokes take, and the last one chosen for drawing
	private float brushSize, lastBrushSize;
	/**
	 * Only new strokes read this; strokes already made keep the white or colour their own Paint
	 * got.
	 */
	private boolean erase = false;

	public DrawingView(Context context, AttributeSet attrs){
		super(context, attrs);
		// A colour pick before any size pick brings the last size back, so it starts as the
		// size that MainActivity starts with.
		lastBrushSize = brushSize = getResources().getInteger(R.integer.small_size);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The background is painted anew each time, so an erased stroke is only white laid over
		// older strokes, and undoing it uncovers them again.
		canvas.drawColor(Color.WHITE);
		for (Pair<Path, Paint> stroke : strokes) {
			canvas.drawPath(stroke.first, stroke.second);
		}
		if (current != null) {
			canvas.drawPath(current.first, current.second);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float touchX = event.getX();
		float touchY = event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// A new Paint per stroke means later colour, size or erase changes never alter strokes
			// already drawn.
			Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeJoin(Paint.Join.ROUND);
			paint.setStrokeCap(Paint.Cap.ROUND);
			paint.setColor(erase ? Color.WHITE : paintColor);
			// brushSize is in dp and becomes pixels here, for example 20 dp at density 2 gives a
			// 40 px wide line.
			paint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
					brushSize, getResources().getDisplayMetrics()));
			current = new Pair<Path, Paint>(new Path(), paint);
			current.first.moveTo(touchX, touchY);
			break;
		case MotionEvent.ACTION_MOVE:
			// Each move adds a straight segment from the previous point to this one.
			current.first.lineTo(touchX, touchY);
			break;
		case MotionEvent.ACTION_UP:
			current.first.lineTo(touchX, touchY);
			strokes.add(current);
			// a new stroke drops what could be redone
			undone.clear();
			current = null;
			break;
		default:
			// Other actions are not consumed and skip the redraw.
			return false;
		}
		invalidate();
		return true;
	}

	public void setColor(String newColor){
		paintColor = Color.parseColor(newColor);
	}

	public void setBrushSize(float newSize){
		brushSize = newSize;
	}

	/**
	 * The view never reads lastBrushSize itself; it only holds it for the caller to restore later.
	 */
	public void setLastBrushSize(float lastSize){
		lastBrushSize = lastSize;
	}

	public float getLastBrushSize(){
		return lastBrushSize;
	}

	public void setErase(boolean isErase){
		erase = isErase;
	}

	//clear the board: nothing cleared comes back by undo or redo
	public void startNew(){
		strokes.clear();
		undone.clear();
		invalidate();
	}

	public void unDo(){
		if (!strokes.isEmpty()) {
			// The newest stroke goes first; on an empty list nothing happens and no redraw is
			// asked for.
			undone.add(strokes.remove(strokes.size() - 1));
			invalidate();
		}
	}

	public void reDo(){
		if (!undone.isEmpty()) {
			strokes.add(undone.remove(undone.size() - 1));
			invalidate();
		}
	}
}
