/*
 * Shows the mode, sensibility and on/off status carried in a fixed-width text frame. setupIndexes
 * loads each field's begin and end offsets from integer resources, and setupView builds lookup
 * maps from frame text to status icons and to display labels; both must run before digest. digest
 * slices each incoming frame at those offsets and updates the three widgets. The current status is
 * kept between frames so the icon is only swapped when the status changes.
 */
package io.dralavan.herlamvm.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import io.dralavan.herlamvm.R;
import io.dralavan.herlamvm.model.OnOffStatus;

import java.util.HashMap;
import java.util.Map;

public class ModeSensibilityView extends HUDView implements IHUDView {

    /**
     * Begin (inclusive) and end (exclusive) offsets into each frame, as String.substring uses
     * them; filled by setupIndexes.
     */
    private int mModeValueBeginIndex, mModeValueEndIndex;
    private int mSensibilityBeginIndex, mSensibilityEndIndex;
    private int mOnOffStatusBeginIndex, mOnOffStatusEndIndex;

    private TextView mModeValue;
    private TextView mSensibilityValue;
    private ImageView ivStatus;

    /**
     * Keyed by the localized status strings, so a frame's status slice must match one of those
     * texts exactly to be recognized.
     */
    private Map<String,OnOffStatus> onOffMap;
    private OnOffStatus currentStatus;

    /**
     * Maps a mode code as it appears in a frame to the text shown; a code not in the map makes get
     * return null.
     */
    private Map<String,String> modeValueMap;


    public ModeSensibilityView(Context context, View mainView) {
        super(context, mainView);
    }

    @Override
    public void setupView() {

        ivStatus = mainView.findViewById(R.id.iv_status);

        mModeValue = mainView.findViewById(R.id.mode_value);
        mSensibilityValue = mainView.findViewById(R.id.sensibility_value);

        String onTxt = getString(R.string.hud_status_on);
        String offTxt = getString(R.string.hud_status_off);
        String pausedTxt = getString(R.string.hud_status_paused);

        onOffMap = new HashMap<>();
        onOffMap.put(offTxt, new OnOffStatus(offTxt, getDrawable(R.drawable.ic_pan_tool_white_48dp)));
        onOffMap.put(onTxt, new OnOffStatus(onTxt, getDrawable(R.drawable.ic_play_circle_outline_white_48dp)));
        onOffMap.put(pausedTxt, new OnOffStatus(pausedTxt, getDrawable(R.drawable.ic_pause_circle_outline_white_36dp)));

        // Starts in the off status so the icon and the equality check in digest have a non-null
        // value before the first frame arrives.
        currentStatus = onOffMap.get(offTxt);
        ivStatus.setImageDrawable(currentStatus.getImg());

        modeValueMap = new HashMap<>();
        modeValueMap.put(getString(R.string.hud_mode_frame_value_c), getString(R.string.hud_mode_value_c));
        modeValueMap.put(getString(R.string.hud_mode_frame_value_a), getString(R.string.hud_mode_value_a));
        modeValueMap.put(getString(R.string.hud_mode_frame_value_ac), getString(R.string.hud_mode_value_ac));
    }

    @Override
    public void setupIndexes() {
        mModeValueBeginIndex = getInteger(R.integer.mode_value_begin_index);
        mModeValueEndIndex = getInteger(R.integer.mode_value_end_index);
        mSensibilityBeginIndex = getInteger(R.integer.sensibility_value_begin_index);
        mSensibilityEndIndex = getInteger(R.integer.sensibility_value_end_index);
        mOnOffStatusBeginIndex = getInteger(R.integer.status_value_begin_index);
        mOnOffStatusEndIndex = getInteger(R.integer.status_value_end_index);

    }

    @Override
    public void digest(String frame) {

        // The frame must be at least as long as every end offset, or substring throws
        // StringIndexOutOfBoundsException.
        String statusFrameValue = frame.substring(mOnOffStatusBeginIndex, mOnOffStatusEndIndex);

        OnOffStatus status = onOffMap.get(statusFrameValue);

        // The image is only replaced when the status changes, so repeated frames with the same
        // status, or with an unknown one, leave the view untouched.
        if (status != null && !currentStatus.equals(status)) {
            currentStatus = status;
            ivStatus.setImageDrawable(currentStatus.getImg());
        }
        mModeValue.setText(modeValueMap.get(frame.substring(mModeValueBeginIndex, mModeValueEndIndex)));
        // The sensibility slice is shown with a leading minus sign, e.g. a slice "2" displays as
        // "-2".
        mSensibilityValue.setText("-".concat(frame.substring(mSensibilityBeginIndex, mSensibilityEndIndex)));

    }
}
