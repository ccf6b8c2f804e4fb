/*
 * Stand-in for the MPAndroidChart chart library, which no package registry here serves: only the
 * members that this app calls, written from its callers.
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * The entries of one line, in the order they were added, and its drawing settings.
 */
public class LineDataSet implements ILineDataSet {
    private final List<Entry> mEntries;
    private final String mLabel;
    private YAxis.AxisDependency mAxisDependency = YAxis.AxisDependency.LEFT;
    private int mColor = 0xFF8CEAFF;
    /**
     * Starts at 1 here; MPAndroidChart's LineDataSet starts its line width at 2.5.
     */
    private float mLineWidth = 1f;
    private boolean mDrawCircles = true;
    private boolean mDrawCircleHole = true;
    private int mFillColor;
    private int mHighLightColor;
    private int mValueTextColor;
    private float mValueTextSize = 17f;
    private boolean mDrawValues = true;

    public LineDataSet(List<Entry> entries, String label) {
        mEntries = entries == null ? new ArrayList<Entry>() : entries;
        mLabel = label;
    }

    @Override public int getEntryCount() { return mEntries.size(); }
    @Override public Entry getEntryForIndex(int index) { return mEntries.get(index); }
    /**
     * Only appends here; MPAndroidChart's DataSet.addEntry also widens the set's own x and y
     * bounds.
     */
    @Override public boolean addEntry(Entry e) { return mEntries.add(e); }
    @Override public int getColor() { return mColor; }
    @Override public float getLineWidth() { return mLineWidth; }

    public void setAxisDependency(YAxis.AxisDependency dependency) { mAxisDependency = dependency; }
    public void setColor(int color) { mColor = color; }
    public void setLineWidth(float width) { mLineWidth = width; }
    public void setDrawCircles(boolean enabled) { mDrawCircles = enabled; }
    public void setDrawCircleHole(boolean enabled) { mDrawCircleHole = enabled; }
    public void setFillColor(int color) { mFillColor = color; }
    public void setHighLightColor(int color) { mHighLightColor = color; }
    public void setValueTextColor(int color) { mValueTextColor = color; }
    public void setValueTextSize(float size) { mValueTextSize = size; }
    public void setDrawValues(boolean enabled) { mDrawValues = enabled; }
}
