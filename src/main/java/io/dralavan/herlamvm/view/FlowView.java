/*
 * Shows two slices of each frame in the HUD: the flow with its sign slot in front, and the tidal
 * volume (VT). The HUDView constructor runs setupIndexes and then setupView, so the slice bounds
 * from integer resources and both text views are ready before the first digest call. digest has no
 * catch, so a frame too short for a slice throws StringIndexOutOfBoundsException to its caller.
 */
package io.dralavan.herlamvm.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import io.dralavan.herlamvm.R;

/**
 * Shows the flow with its sign, e.g. "+030", and the tidal volume (VT).
 */
public class FlowView extends HUDView implements IHUDView {

    /**
     * All six bounds are set inside the superclass constructor, which runs before this class's
     * field initializers; giving any of these fields an initializer would overwrite the value read
     * there.
     */
    private int mSignBeginIndex, mSignEndIndex;
    private int mFlowBeginIndex, mFlowEndIndex;
    private int mVPBeginIndex, mVPEndIndex;

    private TextView tvFlowValue;
    private TextView tvVtValue;

    public FlowView(Context context, View mainView) {
        super(context, mainView);
    }

    @Override
    public void setupView() {
        tvFlowValue = mainView.findViewById(R.id.flow_value);
        tvVtValue = mainView.findViewById(R.id.vt_value);
    }

    @Override
    public void setupIndexes() {
        mSignBeginIndex = getInteger(R.integer.flow_value_begin_sign);
        mSignEndIndex = getInteger(R.integer.flow_value_end_sign);
        mFlowBeginIndex = getInteger(R.integer.flow_fixed_value_begin_index);
        mFlowEndIndex = getInteger(R.integer.flow_fixed_value_end_index);
        mVPBeginIndex = getInteger(R.integer.flow_vp_value_begin_index);
        mVPEndIndex = getInteger(R.integer.flow_vp_value_end_index);
    }

    @Override
    public void digest(String frame) {
        // The sign slot comes first, then the fixed digits, so the HUD shows "+030" rather than
        // "030".
        tvFlowValue.setText(frame.substring(mSignBeginIndex, mSignEndIndex)
                .concat(frame.substring(mFlowBeginIndex, mFlowEndIndex)));
        tvVtValue.setText(frame.substring(mVPBeginIndex, mVPEndIndex));
    }
}
