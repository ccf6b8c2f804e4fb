/*
 * Reads several integer fields from each fixed-width frame, shows some as received and derives
 * more from them. setupIndexes loads each field's slice offsets from integer resources and
 * setupView looks up the text views; both must run before digest. digest keeps the latest slices
 * in fields, then computes a clamped difference, a rate-scaled difference and two ratios, writing
 * zeros when the peep or pplat slice is zero. Any exception during slicing, parsing or display is
 * caught and logged, and views not yet reached keep their earlier text.
 */
package io.dralavan.herlamvm.view;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import io.dralavan.herlamvm.R;

public class PawView extends HUDView implements IHUDView {

    private int mValueBeginIndex;
    private int mValueEndIndex;

    private int mFlowBeginIndex;
    private int mFlowEndIndex;

    private int mPawPPlatBeginIndex;
    private int mPawPPlatEndIndex;

    private int mPawPeepBeginIndex;
    private int mPawPeepEndIndex;

    private int mPawAlMaxBeginIndex;
    private int mPawAlMaxEndIndex;

    private int mVPBeginIndex;
    private int mVPEndIndex;

    private TextView tvPawValue;
    private TextView tvPplatValue;
    private TextView tvAlPawMaxValue;
    private TextView tvPeepValue;
    private TextView tvPawpValue;
    private TextView tvPawMValue;

    private TextView tvCvalue;
    private TextView tvCdim;

    public PawView(Context context, View mainView) {
        super(context, mainView);
    }


    /**
     * Raw slices from the most recent frame; if a later digest fails part-way, the ones not yet
     * reassigned keep the previous frame's values.
     */
    String pplat = "";
    String peep = "";
    String vp = "";

    String pawipFixed = "";
    String flowFixed = "";

    @Override
    public void setupView() {

        tvPawValue = mainView.findViewById(R.id.label_paw_value);
        tvPplatValue = mainView.findViewById(R.id.pplat_value);
        tvAlPawMaxValue = mainView.findViewById(R.id.alpaw);
        tvPeepValue = mainView.findViewById(R.id.peep_value);
        tvPawpValue = mainView.findViewById(R.id.pawp_value);
        tvPawMValue = mainView.findViewById(R.id.pawm_value);
        tvCvalue = mainView.findViewById(R.id.c_value);
        tvCdim = mainView.findViewById(R.id.cdin_value);
    }

    @Override
    public void setupIndexes() {
        // The pawp_fixed offsets fill the mValue pair, which digest reads into pawipFixed.
        mValueBeginIndex = getInteger(R.integer.pawp_fixed_value_begin_index);
        mValueEndIndex = getInteger(R.integer.pawp_fixed_value_end_index);

        mFlowBeginIndex = getInteger(R.integer.flow_fixed_value_begin_index);
        mFlowEndIndex = getInteger(R.integer.flow_fixed_value_end_index);

        mPawPPlatBeginIndex = getInteger(R.integer.paw_pplat_value_begin_index);
        mPawPPlatEndIndex = getInteger(R.integer.paw_pplat_value_end_index);

        mPawPeepBeginIndex = getInteger(R.integer.paw_peep_value_begin_index);
        mPawPeepEndIndex = getInteger(R.integer.paw_peep_value_end_index);

        mPawAlMaxBeginIndex = getInteger(R.integer.paw_al_max_value_begin_index);
        mPawAlMaxEndIndex = getInteger(R.integer.paw_al_max_value_end_index);

        mVPBeginIndex = getInteger(R.integer.flow_vp_value_begin_index);
        mVPEndIndex = getInteger(R.integer.flow_vp_value_end_index);
    }


    @Override
    public void digest(String frame) {
        try {
            pplat = frame.substring(mPawPPlatBeginIndex, mPawPPlatEndIndex);
            peep = frame.substring(mPawPeepBeginIndex, mPawPeepEndIndex);

            pawipFixed = frame.substring(mValueBeginIndex, mValueEndIndex);
            flowFixed = frame.substring(mFlowBeginIndex, mFlowEndIndex);
            vp = frame.substring(mVPBeginIndex, mVPEndIndex);

            tvPawValue.setText(pawipFixed);

           tvAlPawMaxValue.setText(frame.substring(mPawAlMaxBeginIndex, mPawAlMaxEndIndex));

            tvPplatValue.setText(pplat);
            tvPeepValue.setText(peep);

            // Integer.valueOf throws NumberFormatException on a slice holding spaces or
            // non-digits, which the catch below turns into a log entry.
            int peepFixed = Integer.valueOf(peep);

            // A zero peep writes zeros to all four derived fields; a zero pplat writes three and
            // leaves tvCdim as it was.
            if (peepFixed == 0) {
                tvPawpValue.setText("0");
                tvPawMValue.setText("0.0");
                tvCvalue.setText("0.0");
                tvCdim.setText("0.0");
            } else if (Integer.valueOf(pplat) == 0) {
                tvPawpValue.setText("0");
                tvPawMValue.setText("0.0");
                tvCvalue.setText("0.0");
            } else {

                // Difference clamped at zero, e.g. pplat 25 and peep 5 give 20, while pplat 4 and
                // peep 5 give 0.
                int pawp = Integer.valueOf(pplat) - peepFixed;

                if (pawp < 0)
                    pawp = 0;

                tvPawpValue.setText(String.valueOf(pawp));

                float pawip = Integer.valueOf(pawipFixed);
                int pplatFixed = Integer.valueOf(pplat);
                int flow = Integer.valueOf(flowFixed);

                float pressureDifference;
                pressureDifference = pawip - pplatFixed;

                // Computed only when pawip exceeds pplat; otherwise the view keeps its earlier
                // text. With pawip 30, pplat 25 and flow 60 the result is 5 * 60 / 60 = 5.00; a
                // zero or negative flow shows 0.00.
                if (pressureDifference > 0) {
                    float pawm = 0.0f;
                    if (flow > 0) {
                        pawm = pressureDifference * 60 / flow;
                    }
                    tvPawMValue.setText(String.format("%.2f", pawm));
                }

                // Ratio of the vp slice to pawp, e.g. vp 400 over pawp 20 gives 20.00; skipped
                // when pawp is zero so no infinite result is shown.
                if (pawp > 0) {
                    float cvalue = (float) Integer.valueOf(vp).intValue() / pawp;
                    tvCvalue.setText(String.format("%.2f", cvalue));
                }

                // The difference is reused, now against peep: with pawip 30, peep 5 and vp 400 the
                // result is 400 / 25 = 16.00.
                pressureDifference = pawip - peepFixed;
                if (pressureDifference > 0) {
                    float cdim = Integer.valueOf(vp) / pressureDifference;
                    tvCdim.setText(String.format("%.2f", cdim));
                }

            }

        } catch (Exception e) {
            Log.d("Digest PawView", e.getMessage());
        }
    }

}
