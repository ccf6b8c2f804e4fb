/*
 * Stand-in for the MPAndroidChart chart library, which no package registry here serves: only the
 * members that this app calls, written from its callers.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

/**
 * Draws each data set's visible entries as a line in the set's colour. The visible x window is
 * the visible range, its left edge moved to the given x but kept within the data; the y range is
 * the left axis bounds where set, else the visible entries' own.
 */
public class LineChart extends View {
    private final Description mDescription = new Description();
    private final Legend mLegend = new Legend();
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LineData mData;
    private float mVisibleXRange;
    private float mMovedToX;
    private boolean mTouchEnabled = true;
    private boolean mDragEnabled = true;
    private boolean mScaleEnabled = true;
    private boolean mPinchZoom;
    private boolean mDrawGridBackground = true;
    private boolean mAutoScaleMinMax;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
    }

    public Description getDescription() { return mDescription; }
    public Legend getLegend() { return mLegend; }
    public XAxis getXAxis() { return mXAxis; }
    public YAxis getAxisLeft() { return mAxisLeft; }
    public YAxis getAxisRight() { return mAxisRight; }
    public LineData getData() { return mData; }

    public void setData(LineData data) {
        mData = data;
        invalidate();
    }

    public void setTouchEnabled(boolean enabled) { mTouchEnabled = enabled; }
    public void setDragEnabled(boolean enabled) { mDragEnabled = enabled; }
    public void setScaleEnabled(boolean enabled) { mScaleEnabled = enabled; }
    public void setPinchZoom(boolean enabled) { mPinchZoom = enabled; }
    public void setDrawGridBackground(boolean enabled) { mDrawGridBackground = enabled; }
    public void setAutoScaleMinMaxEnabled(boolean enabled) { mAutoScaleMinMax = enabled; }

    /** At most this x range shows at once. */
    public void setVisibleXRangeMaximum(float range) { mVisibleXRange = range; }

    /** Moves the left edge of the visible window to x, as far as the data allow. */
    public void moveViewToX(float x) {
        mMovedToX = x;
        invalidate();
    }

    public void notifyDataSetChanged() { invalidate(); }

    public float getLowestVisibleX() {
        if (mData == null || mData.getEntryCount() == 0) return 0f;
        return Math.max(mData.getXMin(), Math.min(mMovedToX, mData.getXMax() - visibleRange()));
    }

    public float getHighestVisibleX() {
        return getLowestVisibleX() + visibleRange();
    }

    private float visibleRange() {
        if (mVisibleXRange > 0 || mData == null || mData.getEntryCount() == 0) return mVisibleXRange;
        return mData.getXMax() - mData.getXMin();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null || mData.getEntryCount() == 0) return;
        float low = getLowestVisibleX();
        float high = Math.max(getHighestVisibleX(), low + 1f);
        float yMin = Float.MAX_VALUE;
        float yMax = -Float.MAX_VALUE;
        ILineDataSet set;
        // Entries come in increasing x, so the visible ones are the last ones.
        for (int s = 0; (set = mData.getDataSetByIndex(s)) != null; s++) {
            for (int i = set.getEntryCount() - 1; i >= 0 && set.getEntryForIndex(i).getX() >= low; i--) {
                yMin = Math.min(yMin, set.getEntryForIndex(i).getY());
                yMax = Math.max(yMax, set.getEntryForIndex(i).getY());
            }
        }
        if (mAxisLeft.getAxisMinimum() != null) yMin = mAxisLeft.getAxisMinimum();
        if (mAxisLeft.getAxisMaximum() != null) yMax = mAxisLeft.getAxisMaximum();
        if (yMax <= yMin) yMax = yMin + 1f;
        for (int s = 0; (set = mData.getDataSetByIndex(s)) != null; s++) {
            Path path = new Path();
            boolean first = true;
            for (int i = set.getEntryCount() - 1; i >= 0 && set.getEntryForIndex(i).getX() >= low; i--) {
                Entry e = set.getEntryForIndex(i);
                float px = (e.getX() - low) / (high - low) * getWidth();
                float py = getHeight() - (e.getY() - yMin) / (yMax - yMin) * getHeight();
                if (first) path.moveTo(px, py); else path.lineTo(px, py);
                first = false;
            }
            mPaint.setColor(set.getColor());
            mPaint.setStrokeWidth(set.getLineWidth() * getResources().getDisplayMetrics().density);
            canvas.drawPath(path, mPaint);
        }
    }
}
