/*
 * Plots a signed integer read from each frame on a line chart whose left axis is fixed at -10 to
 * 30. The constructor reads the slice offsets from resources, loads the visible x width from
 * shared preferences and configures the chart. update then appends one point per call, using the
 * entry count as x, and scrolls to the newest point. updateConfiguration can be called again to
 * pick up a changed preference, which the next update applies.
 */
package io.dralavan.herlamvm.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import io.dralavan.herlamvm.R;
import io.dralavan.herlamvm.model.GraphFactory;

public class PawGraphView {

    private int mValueBeginIndex;
    private int mValueEndIndex;

    private LineChart chart;
    private final int lineColor;
    private final String dataLabel;
    private final Context mContext;
    /**
     * Widest x range shown at once; read from the "X_AXIS" preference, defaulting to 300.
     */
    private int xMax;

    public PawGraphView(View view, Context context) {

        chart = view.findViewById(R.id.chartPaw);

        mValueBeginIndex = context.getResources().getInteger(R.integer.paw_value_begin_index);
        mValueEndIndex = context.getResources().getInteger(R.integer.paw_value_end_index);

        lineColor = Color.YELLOW;
        dataLabel = context.getString(R.string.label_paw_graph);

        mContext = context;

        // Must run after mContext is assigned, since it reads the preferences through it.
        updateConfiguration();
        GraphFactory.setupChartView(chart, 30f, -10f);

        YAxis left = chart.getAxisLeft();
        left.setAxisMaximum(30f);
        left.setAxisMinimum(-10f);

        // With auto-scaling off, the -10..30 bounds stay fixed instead of fitting the visible
        // data.
        chart.setAutoScaleMinMaxEnabled(false);
    }

    public void updateConfiguration() {
        SharedPreferences prefs = mContext.getSharedPreferences("herlam", Context.MODE_PRIVATE);
        xMax = prefs.getInt("X_AXIS", 300);
    }

    public void update(String value) {
        LineData data = chart.getData();

        // When the chart has no data object yet, the value is dropped and nothing is plotted.
        if (data != null) {
            ILineDataSet set = data.getDataSetByIndex(0);
            if (set == null) {
                set = GraphFactory.createSet(dataLabel, lineColor);
                data.addDataSet(set);
            }

            // Negative values
            int newValue = Integer.parseInt(value.substring(mValueBeginIndex + 1, mValueEndIndex));

            // The first character of the value slice is a sign slot skipped by the parse. A "-"
            // in the slice negates it, e.g. "-012" becomes -12.
            if (value.substring(mValueBeginIndex, mValueEndIndex).contains("-")) {
                newValue *= -1;
            }


            // x is the dataset's current entry count, so points are spaced one unit apart in
            // arrival order: the first at 0, the next at 1, and so on.
            data.addEntry(new Entry(set.getEntryCount(), newValue), 0);
            data.notifyDataChanged();

            // let the chart know it's data has changed
            chart.notifyDataSetChanged();

            // limit the number of visible entries
            chart.setVisibleXRangeMaximum(xMax);

            // move to the latest entry
            chart.moveViewToX(data.getEntryCount());
        }
    }
}
