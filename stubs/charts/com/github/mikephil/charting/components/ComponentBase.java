/*
 * Stand-in for the MPAndroidChart chart library, which no package registry here serves: only the
 * members that this app calls, written from its callers.
 */
package com.github.mikephil.charting.components;

/**
 * What every chart component has: whether it shows and the colour of its text.
 */
public class ComponentBase {
    protected boolean mEnabled = true;
    protected int mTextColor = 0xFF000000;

    public void setEnabled(boolean enabled) { mEnabled = enabled; }
    public boolean isEnabled() { return mEnabled; }
    public void setTextColor(int color) { mTextColor = color; }
}
