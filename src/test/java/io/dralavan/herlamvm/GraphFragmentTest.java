/*
 * Robolectric tests of the tablet graph panel, driven through MainActivity with frames handed in
 * by TestSupport.receive. One checks that the Paw chart plots the signed value of each frame and
 * that the volume chart adds up by flow and resets on a negative flow. The other checks that an
 * X_AXIS preference change reaches both charts only after the activity is paused and resumed.
 */
package io.dralavan.herlamvm;

import static io.dralavan.herlamvm.TestSupport.receive;
import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import ventilator.Ventilator;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = TestSupport.TABLET)
public class GraphFragmentTest {

    @Test
    public void framesPlotSignedPawAndAccumulatedVolume() {
        new Ventilator();
        MainActivity activity = TestSupport.startMain().get();
        // The first two frames differ only in the sign of the last field, so the Paw entries 12
        // and -12 show that the sign is kept.
        receive(activity, "E100200015+03004001:20.030250540+012F");
        receive(activity, "E100200015+03004001:20.030250540-012F");
        // This frame's flow slot reads -010, the negative flow that brings the volume back to 0.
        receive(activity, "E100200015-01004001:20.030250540+000F");

        ILineDataSet paw = set(activity, R.id.chartPaw);
        assertEquals(3, paw.getEntryCount());
        assertEquals(12f, paw.getEntryForIndex(0).getY(), 0f);
        assertEquals(-12f, paw.getEntryForIndex(1).getY(), 0f);
        // The chart starts at 0, flow 30 adds 50 a frame and a negative flow resets the volume.
        ILineDataSet vp = set(activity, R.id.chartVp);
        float[] volumes = {0f, 50f, 100f, 0f};
        assertEquals(volumes.length, vp.getEntryCount());
        for (int i = 0; i < volumes.length; i++) {
            assertEquals(volumes[i], vp.getEntryForIndex(i).getY(), 0f);
        }
    }

    @Test
    public void aChangedXAxisReachesTheChartsWhenTheFragmentResumes() {
        new Ventilator();
        ActivityController<MainActivity> controller = TestSupport.startMain();
        MainActivity activity = controller.get();
        // One frame is received first so that each chart has data and a visible range to measure.
        receive(activity, TestSupport.FRAME);
        assertEquals(300f, visibleRange(activity, R.id.chartPaw), 0f);

        activity.getSharedPreferences("herlam", Context.MODE_PRIVATE).edit().putInt("X_AXIS", 100).commit();
        // The pause and resume run GraphFragment.onResume, which asks both graph views to read the
        // setting again; without it they keep 300.
        controller.pause().resume();
        receive(activity, TestSupport.FRAME);

        assertEquals(100f, visibleRange(activity, R.id.chartPaw), 0f);
        assertEquals(100f, visibleRange(activity, R.id.chartVp), 0f);
    }

    /**
     * Each chart holds its curve in the first data set.
     */
    private static ILineDataSet set(MainActivity activity, int chartId) {
        return ((LineChart) activity.findViewById(chartId)).getData().getDataSetByIndex(0);
    }

    /**
     * The visible width on X is the highest visible X minus the lowest, which the tests expect to
     * equal X_AXIS: 300 by default, 100 after the change.
     */
    private static float visibleRange(MainActivity activity, int chartId) {
        LineChart chart = activity.findViewById(chartId);
        return chart.getHighestVisibleX() - chart.getLowestVisibleX();
    }
}
