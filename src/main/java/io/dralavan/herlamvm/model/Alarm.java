package io.dralavan.herlamvm.model;

import android.content.Context;
import android.util.Log;

import io.dralavan.herlamvm.R;

/**
 * Alarm design to process the alarms information coming from the ECU
 */
public class Alarm {


    /**
     * The alarm code is the frame substring [begin, end) taken from resources. For example, begin
     * 3 and end 5 read characters 3 and 4.
     */
    private Context mContext;
    private int mAlarmBeginIndex;
    private int mAlarmEndIndex;
    private String[] mValuesList;

    /**
     * Holds the result of the latest hasAlarm call.
     */
    private  boolean systemAlarmed =false;

    /**
     * This is the component available for inject the configuration parameters and to be able to Mock
     * It needs context to query for resources set on an xml
     * @param mContext
     */
    public Alarm(Context mContext) {
        this.mContext = mContext;

        mAlarmBeginIndex = this.mContext.getResources().getInteger(R.integer.alarm_value_begin_index);
        mAlarmEndIndex =this. mContext.getResources().getInteger(R.integer.alarm_value_end_index);
        mValuesList = this.mContext.getResources().getStringArray(R.array.alarm_values);

    }

    /**
     * Returns true if the ALARM value of the frame is one of 1, 2, 3, 4, 5, 6 or 9
     * @param frame
     * @return
     */
    public boolean hasAlarm(String frame) {
        try{

            // A frame that is too short or not numeric there throws. The throw is caught and
            // counts as no alarm.
            final int alarmValue = Integer.parseInt(frame.substring(mAlarmBeginIndex, mAlarmEndIndex));
            // Codes 0, 7, 8 and any code above 9 are not alarms.
            if (    alarmValue == 1
				 || alarmValue == 2
                 || alarmValue == 3
                 || alarmValue == 4
                 || alarmValue == 5
                 || alarmValue == 6
                 || alarmValue == 9
			) {
            	systemAlarmed = true;
            } else {
               systemAlarmed = false;
            }
        } catch (Exception e){
            Log.e("Alarm parse", e.getMessage());
            systemAlarmed = false;
            return systemAlarmed;

        }
        return systemAlarmed;
    }

    /**
     * Returns the alarm message for the ALARM value of the frame
     * @param frame
     * @return
     */
    public String getMessage(String frame) {
        // Unguarded: call it only after hasAlarm returned true. alarm_values is indexed by the
        // code, so it needs at least 10 entries for code 9.
        final int alarmValue = Integer.parseInt(frame.substring(mAlarmBeginIndex, mAlarmEndIndex));
        return mValuesList[alarmValue];
    }

}
