/*
 * Shows the frequency (RR) slice of each frame in one text view. The bounds come from two integer
 * resources, read by the HUDView constructor before the view is looked up.
 */
package io.dralavan.herlamvm.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import io.dralavan.herlamvm.R;

/**
 * Shows the frequency (RR) slice of the frame.
 */
public class FrequencyView extends HUDView implements IHUDView {

    /**
     * These have no initializers on purpose, since one would overwrite what setupIndexes stores
     * during the superclass constructor.
     */
    private int mValueBeginIndex, mValueEndIndex;
    private TextView tvFrequencyValue;

    public FrequencyView(Context context, View mainView) {
        super(context, mainView);
    }

    @Override
    public void setupView() {
        tvFrequencyValue = mainView.findViewById(R.id.frequency_value);
    }

    @Override
    public void setupIndexes() {
        mValueBeginIndex = getInteger(R.integer.frequency_value_begin_index);
        mValueEndIndex = getInteger(R.integer.frequency_value_end_index);
    }

    @Override
    public void digest(String frame) {
        tvFrequencyValue.setText(frame.substring(mValueBeginIndex, mValueEndIndex));
    }
}
