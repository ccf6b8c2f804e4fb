package io.dralavan.herlamvm.view;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.TextView;

import io.dralavan.herlamvm.R;

import java.util.Date;

/**
 * Shows the current date and time, refreshed every second while the HUD is attached to a window.
 */
public class DateView extends HUDView implements Runnable {

    private TextView tvDateValue;

    public DateView(Context context, View mainView) {
        super(context, mainView);
    }

    @Override
    public void setupView() {
        tvDateValue = mainView.findViewById(R.id.date_value);
        run();
    }

    @Override
    public void setupIndexes() {
    }

    @Override
    public void run() {
        tvDateValue.setText(DateFormat.format("dd/MM/yyyy HH:mm:ss", new Date()));
        // A detached view keeps the runnable queued without running it, so the ticking stops with
        // the HUD.
        tvDateValue.postDelayed(this, 1000);
    }
}
