/*
 * Plots a running total of a value passed in by the caller on a line chart. Each update scales the
 * value and adds it to the accumulated y while it is non-negative, and resets y to zero on a
 * negative value or on a zero value while the frame's pause slice reads "0.0". The constructor
 * reads slice offsets from resources, loads the visible x width from shared preferences, passes
 * 300 and 0 to the chart setup and calls update once with an empty frame. The total y and the last
 * pause slice persist between calls.
 */
package io.dralavan.herlamvm.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import io.dralavan.herlamvm.R;
import io.dralavan.herlamvm.model.GraphFactory;

public class VpGraphView {

    private int mValueBeginIndex;
    private int mValueEndIndex;
    private int mValueBeginSign;
    private int mValueEndSign;
    private int mPauseBeginIndex;
    private int mPauseEndIndex;

    private LineChart chart;
    private final int lineColor;
    private final String dataLabel;
    private final Context mContext;
    /**
     * Widest x range shown at once; read from the "X_AXIS" preference, defaulting to 300.
     */
    private int xMax;

    /**
     * Accumulated value carried across update calls; this, not the input, is what gets plotted.
     */
    private float y = 0;
    private String sign, pause;
    String pausa= "";


    public VpGraphView (View view, Context context) {

        chart = view.findViewById(R.id.chartVp);
        mValueBeginIndex = context.getResources().getInteger(R.integer.flow_fixed_value_begin_index);
        mValueEndIndex = context.getResources().getInteger(R.integer.flow_fixed_value_end_index);
        lineColor = Color.GREEN;
        dataLabel = context.getString(R.string.label_flow_vp);

        mValueBeginSign = context.getResources().getInteger(R.integer.flow_value_begin_sign);
        mValueEndSign = context.getResources().getInteger(R.integer.flow_value_end_sign);
        mPauseBeginIndex = context.getResources().getInteger(R.integer.ie_pause_insp_value_begin_index);
        mPauseEndIndex = context.getResources().getInteger(R.integer.iie_pause_insp_value_end_index);

        mContext = context;

        updateConfiguration();
        GraphFactory.setupChartView(chart, 300f, 0f);
        // An empty frame skips slicing and forces the value to 0, so this adds a point at y 0 when
        // the chart has data, without needing a real frame.
        update("",0f);
    }

    public void updateConfiguration() {
        SharedPreferences prefs = mContext.getSharedPreferences("herlam", Context.MODE_PRIVATE);
        xMax = prefs.getInt("X_AXIS", 300);
    }

    public void update(String frame, float value){
        LineData data = chart.getData();
        float newY;
        if (data != null) {
            ILineDataSet set = data.getDataSetByIndex(0);
            if (set == null) {
                set = GraphFactory.createSet(dataLabel, lineColor);
                data.addDataSet(set);
            }

            // A non-empty frame must be long enough for both the sign and pause slices, or
            // substring throws.
            if(frame != null && frame.length() == 0){
                value = 0f;
            } else{
                sign = frame.substring(mValueBeginSign, mValueEndSign);
                pausa = frame.substring(mPauseBeginIndex, mPauseEndIndex);
            }

            // Scales the input by 10/6, e.g. 3 becomes 5 and 6 becomes 10.
            newY =(value/6)*10;
            if(newY>=0){
                // A zero step resets the total only when the pause slice is exactly "0.0"; with
                // any other pause text, including the initial "", y is kept. For example steps of
                // 5, 5, then 0 with pause "0.0" plot 5, 10, 0.
                if(newY==0f && pausa.equals("0.0")) {
                    y = 0;
                }else {
                    y += newY;
                }
            }else{
                // Any negative step resets the total to zero rather than subtracting from it.
                y = 0;
            }

            // x is the entry count, so each call adds one point one unit to the right of the last.
            data.addEntry(new Entry(set.getEntryCount(),y), 0);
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
