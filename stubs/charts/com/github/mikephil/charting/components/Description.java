/*
 * Stand-in for the MPAndroidChart chart library, which no package registry here serves: only the
 * members that this app calls, written from its callers.
 */
package com.github.mikephil.charting.components;

/**
 * The chart's description text.
 */
public class Description extends ComponentBase {
}
