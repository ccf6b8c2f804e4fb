/*
 * Lets the user pick a Bluetooth device and sends its address back to the host activity as the
 * activity result. onCreate reads the menu item from the arguments and registers a receiver for
 * found devices and for the end of discovery. It also builds one list adapter for paired devices
 * and one for devices found by a scan. onCreateView binds both lists and shows the local adapter's
 * name and address. The discover action clears the found list and starts a scan, the receiver
 * fills that list, and a tap on either list cancels the scan and finishes with the chosen address.
 */
package io.dralavan.herlamvm;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import io.dralavan.herlamvm.model.BTDevice;
import io.dralavan.herlamvm.model.NavigationMenuItem;

import java.util.ArrayList;
import java.util.Set;

public class BluetoothFragment extends Fragment {
    /**
     * Intent extra key under which onItemClick returns the chosen device address with RESULT_OK.
     */
    public static String EXTRA_DEVICE_ADDRESS = "device_address";

    private BluetoothAdapter mBtAdapter;
    private Set<BluetoothDevice> mPairedDevices;
    private DeviceAdapter mAvailabledAdapter;
    private DeviceAdapter mBoundedAdapter;

    private NavigationMenuItem item;

    private String mMyDeviceName;
    private String mMyDeviceAddress;
    private String mMyDeviceType;

    private ListView mBoundedLv;
    private ListView mAvailableLv;

    private View mAvailablesDevicesProgress;
    private View mAvailableTvSearch;

    /**
     * Set in onCreateOptionsMenu. doDiscovery and the receiver change its icon, so they need the
     * menu to have been built first.
     */
    MenuItem mVisibilityIcon;

    public BluetoothFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        item = (NavigationMenuItem) getArguments().getSerializable("item");
        // Sets the host activity's result to cancelled up front, so leaving without tapping a
        // device reports RESULT_CANCELED. onItemClick replaces it with RESULT_OK.
        getActivity().setResult(Activity.RESULT_CANCELED);
        IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        // One receiver is registered for both actions and unregistered once in onDestroy, so these
        // two lifecycle calls must stay paired.
        getActivity().registerReceiver(mReceiver, filter);
        IntentFilter filter2 = new IntentFilter(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        getActivity().registerReceiver(mReceiver, filter2);
        mBtAdapter =BluetoothAdapter.getDefaultAdapter();
        mPairedDevices = mBtAdapter.getBondedDevices();

        ArrayList<BTDevice> boundedList = new ArrayList<BTDevice>();
        // When nothing is paired, the list still gets one entry, a BTDevice wrapping null, so the
        // bonded list shows a row instead of staying empty.
        if (mPairedDevices.size() > 0) {
            for (BluetoothDevice device : mPairedDevices) {
                boundedList.add(new BTDevice(device));
            }
        } else {
            boundedList.add(new BTDevice(null));
        }
        mBoundedAdapter = new DeviceAdapter(getActivity(), boundedList);

        ArrayList<BTDevice> availableList = new ArrayList<BTDevice>();
        // The found list starts with the same null-wrapped entry. doDiscovery clears it before a
        // scan, and the receiver puts it back if the scan adds nothing.
        availableList.add(new BTDevice(null));
        mAvailabledAdapter = new DeviceAdapter(getActivity(), availableList);

        // get my device info
        mMyDeviceName = mBtAdapter.getName();
        mMyDeviceAddress = mBtAdapter.getAddress();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mBtAdapter != null) {
            mBtAdapter.cancelDiscovery();
        }
        getActivity().unregisterReceiver(mReceiver);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.bluetooth_menu, menu);
        mVisibilityIcon = menu.findItem(R.id.action_discover);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Any other selected item finishes the host activity. Both branches return true, marking
        // the event as handled.
        if (id == R.id.action_discover) {
            Toast.makeText(getActivity(), R.string.label_discovering_devices, Toast.LENGTH_SHORT).show();
            doDiscovery();
        } else {
            //close
            getActivity().finish();
        }
        return true;
    }

    /**
     * Needs onCreateView and onCreateOptionsMenu to have run, since it touches the progress views
     * and the menu icon. Clearing drops the null-wrapped entry and any earlier results. A running
     * scan is cancelled before startDiscovery so that a fresh one begins.
     */
    private void doDiscovery() {
        // visual responses
        mAvailablesDevicesProgress.setVisibility(View.VISIBLE);
        mAvailableTvSearch.setVisibility(View.VISIBLE);
        mVisibilityIcon.setIcon(R.drawable.ic_visibility_off_white_24dp);

        //clear
        mAvailabledAdapter.clear();

        //cancel if started
        if (mBtAdapter.isDiscovering()) {
            mBtAdapter.cancelDiscovery();
        }
        //method to start discovery
        mBtAdapter.startDiscovery();
    }

    private void cancelDiscovery() {
        //visual responses
        mAvailablesDevicesProgress.setVisibility(View.GONE);
        mAvailableTvSearch.setVisibility(View.GONE);
        mVisibilityIcon.setIcon(R.drawable.ic_visibility_off_white_24dp);
        // method to cancel discovery process
        mBtAdapter.cancelDiscovery();
    }

    // methods for action listeners
    private AdapterView.OnItemClickListener mDeviceClickListener = new AdapterView.OnItemClickListener() {
        public void onItemClick(AdapterView<?> av, View v, int position, long id) {
            // Cancel discovery
            mBtAdapter.cancelDiscovery();

            // Both lists share this listener, so the clicked list's view id decides which adapter
            // the position indexes.
            boolean isBounded = av.getId() == R.id.lv_bounded_devices;

            DeviceAdapter adapter = isBounded ? mBoundedAdapter : mAvailabledAdapter;

            BTDevice item = adapter.getItem(position);
            if (item != null && item.getAddress() != "") {
                // setResult and finish act on whichever activity hosts this fragment. That is the
                // phone detail activity, or on tablets the configuration activity itself.
                Intent intent = new Intent();
                intent.putExtra(EXTRA_DEVICE_ADDRESS, item.getAddress());
                // Set result and finish this activity
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            } else {
                Toast.makeText(getActivity(), R.string.bt_not_available_device,Toast.LENGTH_SHORT).show();
            }
        }
    };


    // The BroadcastReceiver that listens for discovered devices and
    // resets the discovery indicators when discovery is finished
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            // When discovery finds a device
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                // Get the BluetoothDevice object from the Intent
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                Log.d("Bluetooth device state", device.getName() + "\n" + device.getAddress());
                // Paired devices already appear in the bonded list, so only unpaired ones are
                // added to the found list.
                if (device.getBondState() != BluetoothDevice.BOND_BONDED) {
                    Log.d("Bluetooth Bonded state", device.getName() + "\n" + device.getAddress());
                    mAvailabledAdapter.add(new BTDevice(device));
                }
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                // A scan that added nothing leaves the list empty after doDiscovery's clear, so
                // the null-wrapped entry is put back. The icon and progress views then return to
                // their idle state.
                if (mAvailabledAdapter.getCount() == 0) {
                    mAvailabledAdapter.add(new BTDevice(null));
                }

                mVisibilityIcon.setIcon(R.drawable.ic_visibility_white_24dp);
                mAvailablesDevicesProgress.setVisibility(View.GONE);
                mAvailableTvSearch.setVisibility(View.GONE);
                Log.d("Bluetooth Bonded state", " no devices");
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_bluetooth, container, false);
        ((TextView) view.findViewById(R.id.tvTitle)).setText(item.getTitle());

        // Fills the included row through the same name and address ids a device row uses, with the
        // values read in onCreate.
        View my_device = view.findViewById(R.id.bt_my_device);
        ((TextView)my_device.findViewById(R.id.bt_device_name)).setText(mMyDeviceName);
        ((TextView)my_device.findViewById(R.id.bt_device_address)).setText(mMyDeviceAddress);

        mAvailablesDevicesProgress = view.findViewById(R.id.config_available_progressBar);
        mAvailableTvSearch = view.findViewById(R.id.config_available_search);

        // The adapters already exist here because onCreate runs before onCreateView.
        mBoundedLv = view.findViewById(R.id.lv_bounded_devices);
        mBoundedLv.setAdapter(mBoundedAdapter);
        mBoundedLv.setOnItemClickListener(mDeviceClickListener);

        mAvailableLv = view.findViewById(R.id.lv_new_devices);
        mAvailableLv.setAdapter(mAvailabledAdapter);
        mAvailableLv.setOnItemClickListener(mDeviceClickListener);

        return view;
    }

    /**
     * Passes the item in the arguments bundle under "item", which onCreate reads back. The bundle
     * is kept when the fragment is recreated.
     */
    public static BluetoothFragment newInstance(NavigationMenuItem item) {
        BluetoothFragment fragment = new BluetoothFragment();
        Bundle args = new Bundle();
        args.putSerializable("item", item);
        fragment.setArguments(args);
        return fragment;
    }

}
