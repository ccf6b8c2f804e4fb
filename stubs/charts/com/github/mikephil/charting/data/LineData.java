/*
 * Stand-in for the MPAndroidChart chart library, which no package registry here serves: only the
 * members that this app calls, written from its callers.
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * The data sets of a line chart and the x range their entries span.
 */
public class LineData {
    private final List<ILineDataSet> mDataSets = new ArrayList<>();
    private int mValueTextColor;
    private float mXMin = Float.MAX_VALUE;
    private float mXMax = -Float.MAX_VALUE;

    public void setValueTextColor(int color) { mValueTextColor = color; }

    /** Adds a set; the sets that the app adds are empty. */
    public void addDataSet(ILineDataSet set) {
        mDataSets.add(set);
    }

    /** The set at the index, or null when there is none. */
    public ILineDataSet getDataSetByIndex(int index) {
        return index >= 0 && index < mDataSets.size() ? mDataSets.get(index) : null;
    }

    /** Adds the entry to the set at the index, widening the x range. */
    public void addEntry(Entry e, int dataSetIndex) {
        if (mDataSets.get(dataSetIndex).addEntry(e)) {
            mXMin = Math.min(mXMin, e.getX());
            mXMax = Math.max(mXMax, e.getX());
        }
    }

    /** The x range already follows every added entry: nothing is left to recompute. */
    public void notifyDataChanged() {
    }

    public int getEntryCount() {
        int count = 0;
        for (ILineDataSet set : mDataSets) {
            count += set.getEntryCount();
        }
        return count;
    }

    public float getXMin() { return mXMin; }
    public float getXMax() { return mXMax; }
}
