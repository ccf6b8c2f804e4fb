/*
 * Receives raw frame strings as an IFrameDigester and hands each one to the value views built
 * around its layout. onCreateView creates those views, so digest can work only once the view
 * exists. onAttach requires the host to implement OnFragmentInteractionListener and keeps it until
 * onDetach.
 */
package io.dralavan.herlamvm;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import io.dralavan.herlamvm.model.IFrameDigester;
import io.dralavan.herlamvm.model.OnFragmentInteractionListener;
import io.dralavan.herlamvm.view.DateView;
import io.dralavan.herlamvm.view.FlowView;
import io.dralavan.herlamvm.view.FrequencyView;
import io.dralavan.herlamvm.view.HUDView;
import io.dralavan.herlamvm.view.IEView;
import io.dralavan.herlamvm.view.IHUDView;
import io.dralavan.herlamvm.view.ModeSensibilityView;
import io.dralavan.herlamvm.view.PawView;

public class HUDFragment extends Fragment implements IFrameDigester {

    private IHUDView mFrequencyView;
    private IHUDView mFlowView;
    private IHUDView mIEView;
    private IHUDView mPawView;
    private IHUDView mModeSensibilityView;
    private HUDView mDateView;
    private OnFragmentInteractionListener listener;

    public HUDFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // A host without the interface fails at attach time with a RuntimeException.
        if (context instanceof OnFragmentInteractionListener) {
            listener = (OnFragmentInteractionListener) context;
        } else throw new RuntimeException(context.toString()
                + " must implement OnFragmentInteractionListener");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_hud, container, false);

        // Each view is given the activity and the inflated root layout.
        mFrequencyView = new FrequencyView(getActivity(), view);
        mFlowView = new FlowView(getActivity(), view);
        mIEView = new IEView(getActivity(), view);
        mPawView = new PawView(getActivity(), view);
        mModeSensibilityView = new ModeSensibilityView(getActivity(), view);
        mDateView = new DateView(getActivity(), view);
        return view;
    }


    public void updateConfiguration() {

    }

    @Override
    public void digest(String frame) {
        // Views are fed in this order. A StringIndexOutOfBoundsException stops the remaining views
        // for that frame, so earlier views show the new frame while later ones keep their previous
        // values.
        try {
            mFrequencyView.digest(frame);
            mModeSensibilityView.digest(frame);
            mFlowView.digest(frame);
            mIEView.digest(frame);
            mPawView.digest(frame);
        }catch (StringIndexOutOfBoundsException ex) {
            // The frame is logged at info level and dropped. Other exception types are not caught
            // here.
            Log.i("HUD Fragment", frame + " StringIndexOutOfBoundsException read");
        }
    }
}
