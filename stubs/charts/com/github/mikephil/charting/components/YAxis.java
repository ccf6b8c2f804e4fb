/*
 * Stand-in for the MPAndroidChart chart library, which no package registry here serves: only the
 * members that this app calls, written from its callers.
 */
package com.github.mikephil.charting.components;

/**
 * A vertical axis; its bounds, once set, fix the range the chart draws.
 */
public class YAxis extends ComponentBase {
    public enum AxisDependency { LEFT, RIGHT }

    private boolean mDrawGridLines = true;
    private Float mAxisMinimum;
    private Float mAxisMaximum;

    public void setDrawGridLines(boolean enabled) { mDrawGridLines = enabled; }
    public void setAxisMinimum(float min) { mAxisMinimum = min; }
    public void setAxisMaximum(float max) { mAxisMaximum = max; }
    /** The set minimum, or null when the data decide. */
    public Float getAxisMinimum() { return mAxisMinimum; }
    /** The set maximum, or null when the data decide. */
    public Float getAxisMaximum() { return mAxisMaximum; }
}
