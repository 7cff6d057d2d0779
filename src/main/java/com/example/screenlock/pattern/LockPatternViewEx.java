/*
 * Turns touch strokes over a self-drawn 3 x 3 dot grid into an ordered list of cells and reports
 * each stage to one listener. onTouchEvent drives it: a down resets the shared pattern list and
 * used grid, every sampled point goes through addCellAt, and an up hands the listener a copy of
 * the finished list. onDraw reads the same two structures to draw the joining lines and the
 * enlarged, coloured dots.
 */
package com.example.screenlock.pattern;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A 3 x 3 grid of dots drawn by the view itself. A touch starts a pattern, moving over a dot adds
 * it once, and lifting the finger reports the dots in the order they were touched.
 */
public class LockPatternViewEx extends View {

	public static class Cell {
		private final int row, column;

		Cell(int row, int column) {
			this.row = row;
			this.column = column;
		}

		public int getRow() {
			return row;
		}

		public int getColumn() {
			return column;
		}
	}

	public interface PatternListener {
		void onPatternStart();

		void onPatternCleared();

		void onPatternCellAdded(List<Cell> pattern);

		void onPatternDetected(List<Cell> pattern);
	}

	private final List<Cell> pattern = new ArrayList<Cell>();
	/**
	 * Mirrors pattern so that a repeat visit is rejected at once; both are reset together on each
	 * down.
	 */
	private final boolean[][] used = new boolean[3][3];
	private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private PatternListener listener;

	public LockPatternViewEx(Context context) {
		super(context);
		linePaint.setColor(Color.rgb(0x4F, 0xC3, 0xF7));
		linePaint.setStrokeWidth(8 * getResources().getDisplayMetrics().density);
	}

	public void setOnPatternListener(PatternListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		// With an unspecified height, as in a scrolling parent, the width alone sets the side;
		// otherwise the smaller side keeps the grid square.
		int size = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED ? width : Math.min(width, height);
		setMeasuredDimension(size, size);
	}

	private float centerX(int column) {
		// Each dot sits in the middle of a third: for a width of 300 the columns centre at 50, 150
		// and 250.
		return getWidth() * (column * 2 + 1) / 6f;
	}

	private float centerY(int row) {
		return getHeight() * (row * 2 + 1) / 6f;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		for (int i = 1; i < pattern.size(); i++) {
			Cell from = pattern.get(i - 1), to = pattern.get(i);
			canvas.drawLine(centerX(from.column), centerY(from.row), centerX(to.column), centerY(to.row), linePaint);
		}
		float radius = Math.min(getWidth(), getHeight()) / 18f;
		for (int row = 0; row < 3; row++) {
			for (int column = 0; column < 3; column++) {
				dotPaint.setColor(used[row][column] ? linePaint.getColor() : Color.WHITE);
				canvas.drawCircle(centerX(column), centerY(row), used[row][column] ? radius * 1.5f : radius, dotPaint);
			}
		}
	}

	/** Adds the dot under (x, y) if the point is near its centre and the dot is not used yet. */
	private void addCellAt(float x, float y) {
		// Truncation picks the third the point falls in, so x = 160 of 300 gives column 1; a point
		// just left of the view also truncates to 0, and the distance check below rejects it.
		int column = (int) (x * 3 / getWidth());
		int row = (int) (y * 3 / getHeight());
		if (row < 0 || row > 2 || column < 0 || column > 2 || used[row][column]) {
			return;
		}
		// In a 300-pixel view a touch must land within 35 pixels of a centre, so a stroke can pass
		// between dots without picking them up.
		float reach = Math.min(getWidth(), getHeight()) / 6f * 0.7f;
		if (Math.hypot(x - centerX(column), y - centerY(row)) > reach) {
			return;
		}
		used[row][column] = true;
		pattern.add(new Cell(row, column));
		if (listener != null) {
			listener.onPatternCellAdded(pattern);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			if (!pattern.isEmpty() && listener != null) {
				listener.onPatternCleared();
			}
			pattern.clear();
			for (boolean[] row : used) {
				Arrays.fill(row, false);
			}
			if (listener != null) {
				listener.onPatternStart();
			}
			addCellAt(event.getX(), event.getY());
			break;
		case MotionEvent.ACTION_MOVE:
			// Batched samples between events are replayed, so a fast stroke still catches the dots
			// it crossed.
			for (int i = 0; i < event.getHistorySize(); i++) {
				addCellAt(event.getHistoricalX(i), event.getHistoricalY(i));
			}
			addCellAt(event.getX(), event.getY());
			break;
		case MotionEvent.ACTION_UP:
			addCellAt(event.getX(), event.getY());
			if (listener != null) {
				// A copy, so the listener keeps its cells after the next down clears the live
				// list.
				listener.onPatternDetected(new ArrayList<Cell>(pattern));
			}
			break;
		default:
			// Other actions, such as a cancel, are not consumed and cause no redraw.
			return false;
		}
		invalidate();
		return true;
	}
}
