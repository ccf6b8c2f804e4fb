/*
 * Renders each BTDevice as a bt_device_item row with its name and address. It is used for both
 * lists in BluetoothFragment.
 */
package io.dralavan.herlamvm;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import io.dralavan.herlamvm.model.BTDevice;

import java.util.ArrayList;

public class DeviceAdapter extends ArrayAdapter<BTDevice> {

    private final Context context;
    private final ArrayList<BTDevice> modelsArrayList;

    public DeviceAdapter(Context context, ArrayList<BTDevice> modelsArrayList) {
        super(context, R.layout.bt_device_item, modelsArrayList);
        this.context = context;
        this.modelsArrayList = modelsArrayList;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView;
        // A recycled row is rebound rather than inflated again. A new row is inflated unattached
        // so the ListView can add it.
        if (rowView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            rowView = inflater.inflate(R.layout.bt_device_item, parent, false);
        }

        // modelsArrayList is the list given to the ArrayAdapter constructor, which the adapter
        // keeps as its data. The adapter's clear and add calls therefore show up here by position.
        BTDevice item = modelsArrayList.get(position);

        TextView tvDeviceName = rowView.findViewById(R.id.bt_device_name);
        TextView tvDeviceAddress = rowView.findViewById(R.id.bt_device_address);

        tvDeviceName.setText(item.getName());
        tvDeviceAddress.setText(item.getAddress());

        return rowView;
    }

}
