package io.dralavan.herlamvm.model;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import io.dralavan.herlamvm.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.UUID;

/**
 * Keeps the serial (SPP) link with the ventilator and posts to the handler what happens on it:
 * state changes, the device name, error messages and every frame read.
 * States: 0 none, 1 listening (started, not connected), 2 connecting, 3 connected.
 */
public class TransmissionService {

    /**
     * What a Message from this service carries; its ordinal is the Message's what.
     */
    public enum CommMessage {
        STATE_CHANGED, READ, DEVICE, TOAST;

        public static CommMessage getMessage(int what) {
            return values()[what];
        }
    }

    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    private final Context mContext;
    private final Handler mHandler;
    private int mState = 0;
    private LinkThread mLinkThread;

    public TransmissionService(Context context, Handler handler) {
        mContext = context;
        mHandler = handler;
    }

    public synchronized int getState() {
        return mState;
    }

    private synchronized void setState(int state) {
        mState = state;
        mHandler.obtainMessage(CommMessage.STATE_CHANGED.ordinal(), state, -1).sendToTarget();
    }

    /**
     * Closes any link and waits for a connection request (state 1).
     */
    public synchronized void start() {
        closeLink();
        setState(1);
    }

    /**
     * Opens the link to the device off the main thread (state 2, then 3 once connected).
     */
    public synchronized void connect(BluetoothDevice device) {
        closeLink();
        setState(2);
        mLinkThread = new LinkThread(device);
        mLinkThread.start();
    }

    /**
     * Closes all (state 0).
     */
    public synchronized void stop() {
        closeLink();
        setState(0);
    }

    private void closeLink() {
        if (mLinkThread != null) {
            mLinkThread.cancel();
            mLinkThread = null;
        }
    }

    private void post(CommMessage message, String key, String value) {
        Message msg = mHandler.obtainMessage(message.ordinal());
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        msg.setData(bundle);
        mHandler.sendMessage(msg);
    }

    private synchronized void connected(LinkThread thread, String deviceName) {
        if (mLinkThread == thread) {
            post(CommMessage.DEVICE, "device_name", deviceName);
            setState(3);
        }
    }

    /**
     * A failed or lost link of the current thread is reported and goes back to state 1; a link
     * closed on purpose is not.
     */
    private synchronized void failed(LinkThread thread, int messageId) {
        if (mLinkThread == thread) {
            mLinkThread = null;
            post(CommMessage.TOAST, "toast", mContext.getString(messageId));
            setState(1);
        }
    }

    private class LinkThread extends Thread {
        private final BluetoothDevice mDevice;
        private volatile BluetoothSocket mSocket;

        LinkThread(BluetoothDevice device) {
            mDevice = device;
        }

        @Override
        public void run() {
            try {
                mSocket = mDevice.createRfcommSocketToServiceRecord(SPP_UUID);
                mSocket.connect();
            } catch (IOException e) {
                failed(this, R.string.bt_connection_failed);
                return;
            }
            connected(this, mDevice.getName());

            byte[] buffer = new byte[1024];
            DataFrame dataFrame = DataFrame.getInstance();
            try {
                InputStream input = mSocket.getInputStream();
                int bytes;
                while ((bytes = input.read(buffer)) >= 0) {
                    dataFrame.parse(bytes, buffer);
                    String frame;
                    while ((frame = dataFrame.getFrameFromPool()) != null) {
                        mHandler.obtainMessage(CommMessage.READ.ordinal(), frame).sendToTarget();
                    }
                }
            } catch (IOException e) {
                // reported below as a lost link
            }
            failed(this, R.string.bt_connection_lost);
        }

        void cancel() {
            try {
                if (mSocket != null) {
                    mSocket.close();
                }
            } catch (IOException e) {
                // the link is dropped anyway
            }
        }
    }
}
