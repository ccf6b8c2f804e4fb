package io.dralavan.herlamvm.model;

import android.bluetooth.BluetoothDevice;

/**
 * May wrap a null device. The getters then return placeholders instead of throwing.
 */
public class BTDevice {
    private BluetoothDevice mDevice;

    public BTDevice(final BluetoothDevice device) {
        this.mDevice = device;
    }

    /**
     * Returns the Bluetooth device name
     */
    public String getName(){
        return (mDevice != null ) ? this.mDevice.getName() : "Sin datos";
    }

    /**
     * Returns the BT Mac Address
     */
    public String getAddress(){
        return (mDevice != null ) ? this.mDevice.getAddress() : "";
    }

    /**
     * Returns the operational device type
     */
    public int getType(){
        // -1 stands for no device and lies outside the framework's type values 0 to 3.
        return (mDevice != null ) ? this.mDevice.getType() : -1;
    }

    /**
     * True if the instance does not wrap a BluetoothDevice
     */
    public boolean isEmpty(){
        return mDevice == null;
    }


}
