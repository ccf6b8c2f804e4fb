/*
 * Shows and clears the dialogs a screen uses for messages, progress and alarms, all bound to the
 * Context given at construction. Progress and alarm dialogs are kept in fields so that they can be
 * closed later. Each of them has a guard that stops a second one from opening while the first is
 * up. Plain alert messages are not tracked. Alarm checks and message lookups go to an Alarm built
 * from the same Context.
 */
package io.dralavan.herlamvm.model;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import io.dralavan.herlamvm.R;

public class SystemMonitor {

    private Context context;
    private ProgressDialog progressDialog = null;
    /**
     * True from the moment an alarm dialog is shown until dismissAlarm runs; while it is true, new
     * alarms are ignored.
     */
    private boolean alarmDisplayed = false;
    private AlertDialog dialog;
    private Alarm mAlarm;

    public SystemMonitor(Context context) {
        this.context = context;
        mAlarm = new Alarm(this.context);
    }

    public boolean hasAlarm(String message) {
        return mAlarm.hasAlarm(message);
    }

    private String getAlarmMessage(String message) {
        return mAlarm.getMessage(message);
    }

    /**
     * Each call opens a new dialog. It is held in a local variable, not the dialog field, so
     * dismissAlarm never closes it; only its OK button does.
     */
    public void displayAlertMessage(String message)
    {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
        builder.setMessage(message).setTitle(R.string.app_name).
                setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
        final AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Closes the progress dialog if it is showing.
     */
    public void hideProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    public void displayProgressDialog(String message) {
        // Skips creation while a dialog is already showing, so the message passed on a second call
        // is not shown.
        if (progressDialog != null && progressDialog.isShowing()) {
            return;
        }

        progressDialog = new ProgressDialog(this.context);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(context.getString(R.string.app_name));
        progressDialog.setMessage(message);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);

        progressDialog.setIndeterminate(false);

        progressDialog.show();
    }

    /**
     * The dialog has no buttons and cannot be cancelled, so it stays open until dismissAlarm is
     * called.
     */
    public void displayAlarmForFrame(String message) {
        if (alarmDisplayed) {
            return;
        }

        String alarmMessage = getAlarmMessage(message);

        AlertDialog.Builder builder =
                new AlertDialog.Builder(this.context);
        builder.setMessage(alarmMessage).setTitle(R.string.alert_dialog_title)
                .setCancelable(false);

        dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        alarmDisplayed = true;
    }

    public void dismissAlarm() {
        if (alarmDisplayed) {
            if (this.dialog != null) {
                this.dialog.dismiss();
                this.dialog = null;
            }
            alarmDisplayed = false;
        }
    }
}
