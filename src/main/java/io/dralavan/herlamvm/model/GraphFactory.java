package io.dralavan.herlamvm.model;

import android.graphics.Color;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

/**
 * GraphFactory - this is a utility static class to set up line charts and their data sets.
 */
public class GraphFactory {
    /**
     *
     * @param mChart
     */
    public static void setupChartView(LineChart mChart, float minYValue, float maxYValue){
        // The chart is display only: touch, drag, scale and zoom are all off.
        mChart.getDescription().setEnabled(false);

        // disable touch gestures
        mChart.setTouchEnabled(false);

        // disable scaling and dragging
        mChart.setDragEnabled(false);
        mChart.setScaleEnabled(false);

        mChart.setDrawGridBackground(false);

        // disable pinch zoom
        mChart.setPinchZoom(false);
        // The Y range is recomputed from the visible data on each redraw.
        mChart.setAutoScaleMinMaxEnabled(true);

        // Starts with empty LineData so that data sets can be added later.
        LineData data = new LineData();
        data.setValueTextColor(Color.WHITE);

        // add empty data
        mChart.setData(data);

        // get the legend (only possible after setting data)
        Legend dataLegend = mChart.getLegend();

        // modify the legend ...
        dataLegend.setForm(Legend.LegendForm.LINE);
        dataLegend.setTextColor(Color.WHITE);

        // Only the left Y axis is shown. createSet binds every set to LEFT to match it.
        XAxis xAxis = mChart.getXAxis();
        xAxis.setEnabled(false);

        YAxis leftYAxis = mChart.getAxisLeft();
        leftYAxis.setTextColor(Color.WHITE);
        leftYAxis.setDrawGridLines(true);

        YAxis rightYAxis = mChart.getAxisRight();
        rightYAxis.setEnabled(false);

    }

    /**
     * used to prepare the view to plot function
     * @param mTitle
     * @param color
     * @return
     */

    public static  LineDataSet createSet(String mTitle, int color) {
        // The set starts with no entries.
        LineDataSet set = new LineDataSet(null, mTitle);
        set.setAxisDependency(YAxis.AxisDependency.LEFT);

        set.setColor(color);
        set.setLineWidth(2.0f);
        set.setDrawCircleHole(false);
        // Circles and values are off, so only the line itself is drawn.
        set.setDrawCircles(false);
        set.setFillColor(color);
        set.setHighLightColor(Color.rgb(244, 117, 117));
        set.setValueTextColor(Color.WHITE);
        set.setValueTextSize(9f);
        set.setDrawValues(false);

        return set;
    }
}
