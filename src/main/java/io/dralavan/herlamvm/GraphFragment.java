package io.dralavan.herlamvm;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import io.dralavan.herlamvm.model.IFrameDigester;
import io.dralavan.herlamvm.view.PawGraphView;
import io.dralavan.herlamvm.view.VpGraphView;

/**
 * Graph panel (tablets only) that plots the Paw curve and the accumulated volume curve of each
 * received frame.
 */
public class GraphFragment extends Fragment implements IFrameDigester {

    private PawGraphView mPawGraphView;
    private VpGraphView mVpGraphView;

    private int mFlowBeginSign, mFlowEndSign;
    private int mFlowBeginIndex, mFlowEndIndex;

    public GraphFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_graph, container, false);

        mFlowBeginSign = getResources().getInteger(R.integer.flow_value_begin_sign);
        mFlowEndSign = getResources().getInteger(R.integer.flow_value_end_sign);
        mFlowBeginIndex = getResources().getInteger(R.integer.flow_fixed_value_begin_index);
        mFlowEndIndex = getResources().getInteger(R.integer.flow_fixed_value_end_index);

        mPawGraphView = new PawGraphView(view, getActivity());
        mVpGraphView = new VpGraphView(view, getActivity());
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The graphs cache the X_AXIS setting, which the configuration screen may have changed.
        mPawGraphView.updateConfiguration();
        mVpGraphView.updateConfiguration();
    }

    @Override
    public void digest(String frame) {
        // A frame shorter than a slice is logged and dropped, as in HUDFragment.
        try {
            mPawGraphView.update(frame);
            // parseInt takes the sign slot as it is, "+030" or "-030".
            int flow = Integer.parseInt(frame.substring(mFlowBeginSign, mFlowEndSign)
                    .concat(frame.substring(mFlowBeginIndex, mFlowEndIndex)));
            mVpGraphView.update(frame, flow);
        } catch (StringIndexOutOfBoundsException ex) {
            Log.i("Graph Fragment", frame + " StringIndexOutOfBoundsException read");
        }
    }
}
