/*
 * Stand-in for the MPAndroidChart chart library, which no package registry here serves: only the
 * members that this app calls, written from its callers.
 */
package com.github.mikephil.charting.components;

/**
 * The legend of the data sets.
 */
public class Legend extends ComponentBase {
    public enum LegendForm { NONE, SQUARE, CIRCLE, LINE }

    private LegendForm mForm = LegendForm.SQUARE;

    public void setForm(LegendForm form) { mForm = form; }
}
