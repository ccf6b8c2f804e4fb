/*
 * Shows two slices of each frame, the I:E ratio and the inspiratory pause, in two text views. The
 * bounds are read from integer resources in the HUDView constructor, and digest copies each
 * substring to its view unchanged.
 */
package io.dralavan.herlamvm.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import io.dralavan.herlamvm.R;

/**
 * Shows the I:E ratio and the inspiratory pause.
 */
public class IEView extends HUDView implements IHUDView {

    /**
     * These are filled while the superclass constructor runs, so they must stay without
     * initializers.
     */
    private int mValueBeginIndex, mValueEndIndex;
    private int mPauseBeginIndex, mPauseEndIndex;

    private TextView tvIEValue;
    private TextView tvPauseValue;

    public IEView(Context context, View mainView) {
        super(context, mainView);
    }

    @Override
    public void setupView() {
        tvIEValue = mainView.findViewById(R.id.ie_value);
        tvPauseValue = mainView.findViewById(R.id.pause_value);
    }

    @Override
    public void setupIndexes() {
        mValueBeginIndex = getInteger(R.integer.ie_value_begin_index);
        mValueEndIndex = getInteger(R.integer.ie_value_end_index);
        // The pause bounds come from two separately named resources, so each must be changed on
        // its own.
        mPauseBeginIndex = getInteger(R.integer.ie_pause_insp_value_begin_index);
        mPauseEndIndex = getInteger(R.integer.iie_pause_insp_value_end_index);
    }

    @Override
    public void digest(String frame) {
        tvIEValue.setText(frame.substring(mValueBeginIndex, mValueEndIndex));
        tvPauseValue.setText(frame.substring(mPauseBeginIndex, mPauseEndIndex));
    }
}
