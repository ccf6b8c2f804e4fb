package io.dralavan.herlamvm;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.format.DateFormat;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;

import io.dralavan.herlamvm.model.OnFragmentInteractionListener;
import io.dralavan.herlamvm.model.SystemMonitor;
import io.dralavan.herlamvm.model.TransmissionService;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Date;

/**
 * The core of the application, this is the MainActivity that holds the reference to the fragments.
 * {@link SystemMonitor} - Responsible to alarm the user when the ECU has x alarm.<BR/>
 * {@link TransmissionService} - Responsible for the communication with the bluetooth module.<BR/>
 * {@link BluetoothFragment} - Responsible for the lookup of the devices and UI for this activity.<BR/>
 * {@link GraphFragment} - Responsible of the graph view estate.<BR/>
 * {@link HUDFragment} - Responsible of the HUD view estate.<BR/>
 */
public class MainActivity extends AppCompatActivity implements
        OnFragmentInteractionListener {

    /**
     * graphics is only looked up on tablets and stays null on phones, so every use of it must sit
     * behind isTablet.
     */
    private HUDFragment hud;
    private GraphFragment graphics;
    /* Members */
    private boolean isTablet;
    /**
     * Created in onStart, and only when Bluetooth is already enabled there. Until then it stays
     * null.
     */
    private TransmissionService transmissionService = null;
    private SystemMonitor systemMonitor = null;
    private View containerMainLayout;
    private BluetoothAdapter bluetoothAdapter = null;

    private Toolbar topToolbar;
    /**
     * Matched in onRequestPermissionsResult. The two activity request codes below use a separate
     * channel, onActivityResult.
     */
    public final int REQUEST_LOCATION_PERMISSION = 1005;
    /**
     * All four are requested together, and checkPermissions needs every one granted to return
     * true.
     */
    public String permissions[] ={
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE

    };

    /* Commands Intent codes */
    /**
     * Request code used for Bluetooth Configuration
     */
    private static final int REQUEST_CONNECT_DEVICE = 1;
    /**
     * Request code used for
     * {@link BluetoothAdapter#ACTION_REQUEST_ENABLE}
     */
    private static final int REQUEST_ENABLE_BT = 2;




    /**
     * The Handler that gets information back from the Transmission Service
     */
    private final Handler commHandler = new Handler() {
        // new Handler() binds to the looper of the thread building the activity, so handleMessage
        // runs there and may touch views directly.
        @Override
        public void handleMessage(Message msg) {
            TransmissionService.CommMessage commMessage = TransmissionService.CommMessage.getMessage(msg.what);

            if (commMessage == TransmissionService.CommMessage.READ) {
                // A READ message must carry a non-null obj, or toString throws here.
                digestFrame(msg.obj.toString());
            }else if (commMessage == TransmissionService.CommMessage.DEVICE) {

                String mConnectedDeviceName = msg.getData().getString("device_name");
                Snackbar.make(containerMainLayout, getText(R.string.connected_to) + mConnectedDeviceName, Snackbar.LENGTH_LONG).show();

            }else if (commMessage ==
                    TransmissionService.CommMessage.TOAST) {
                // systemMonitor is created in onStart before transmissionService, so it already
                // exists when messages arrive.
                systemMonitor.displayAlertMessage(msg.getData().getString("toast"));
            }else if (commMessage == TransmissionService.CommMessage.STATE_CHANGED) {
                // The state is read from the service when the message is handled, not from the
                // message, so it may have changed since posting. Values other than 1, 2 and 3
                // (including 0) leave the UI untouched.
                switch (transmissionService.getState()) {
                    case 1:
                        systemMonitor.hideProgressDialog();
                        break;
                    case 2:
                        systemMonitor.displayProgressDialog(getString(R.string.conecting_to_device));
                        break;
                    case 3:
                        Snackbar.make(containerMainLayout, R.string.connected_to_device, Snackbar.LENGTH_LONG).show();
                        systemMonitor.hideProgressDialog();
                        break;
                }
            }
        }
    };

    /**
     * An alarm frame goes only to the alarm display and never reaches the HUD or the graph. A
     * frame without an alarm first dismisses any alarm shown, then updates the views.
     */
    private void digestFrame(String frameMessage) {
        if(systemMonitor.hasAlarm(frameMessage)){
            systemMonitor.displayAlarmForFrame(frameMessage);
        }else{
            systemMonitor.dismissAlarm();
            hud.digest(frameMessage);
            if(isTablet){
                    graphics.digest(frameMessage);
            }
        }
    }

    /**
     * Called when the activity is first created. This is where you should do all of your normal static
     * set up: create views, bind data to lists, and so on. This method is passed a Bundle object containing
     * the activity's previous state, if that state was captured. Always followed by onStart()
     * @param savedInstanceState If the activity is being re-initialized after previously being shut down then this Bundle contains the data it most recently supplied in onSaveInstanceState(Bundle).
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        topToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(topToolbar);

        containerMainLayout = findViewById(R.id.container_main_layout);

        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        isTablet = getResources().getBoolean(R.bool.isTablet);
        if(isTablet){
            // Orientation is fixed by the isTablet resource, so rotation never recreates the
            // activity through a layout switch.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }else{
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }



        hud = (HUDFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_hud);

        if(isTablet){
            graphics = (GraphFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_graph);
        }


        // Without an adapter the app only warns here. onStart then returns early, so neither the
        // monitor nor the service is ever created.
        if (bluetoothAdapter == null) {
            AlertDialog.Builder alertDialog=new AlertDialog.Builder(this);

            alertDialog.setMessage(R.string.bt_not_suported).setTitle(R.string.alert_dialog_title)
                    .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                           dialog.dismiss();
                        }
                    });

            AlertDialog alert = alertDialog.create();
            alert.show();
        }

        // Runs on every create while any one of the permissions is missing.
        if(!checkPermissions()){
            ActivityCompat.requestPermissions(this,permissions,REQUEST_LOCATION_PERMISSION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // One denied permission is enough to show the message, and the break keeps it from showing
        // more than once. An empty grantResults (cancelled request) shows nothing.
        if(requestCode == REQUEST_LOCATION_PERMISSION){
            //checking if all permissions are granted
            for (int grantResult : grantResults) {
                if (grantResult == PackageManager.PERMISSION_DENIED) {

                    Snackbar.make(containerMainLayout,R.string.permissions_not_granted,Snackbar.LENGTH_LONG).show();

                    break;
                }
            }
        }else{
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

    }

    /**
     * Returns false at the first permission not granted.
     */
    private boolean checkPermissions() {

        for(int i=0;i<permissions.length;i++){
            if (ContextCompat.checkSelfPermission(this, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * When this activity starts to being visible to the user. Here we create the system monitor and,
     * if bluetooth is enabled, the transmission service; otherwise we ask the user to enable it.
     */
    @Override
    public void onStart() {
        super.onStart();

        // With no adapter, onStart skips everything, including the system monitor.
        if(bluetoothAdapter ==null ){
            return ;
        }
        if(systemMonitor == null){
            systemMonitor = new SystemMonitor(this);
        }
        // If BT is not on, request that it be enabled.
        if (!bluetoothAdapter.isEnabled()) {

            // The answer arrives in onActivityResult under REQUEST_ENABLE_BT. That branch only
            // reports failure and does not create the service.
            Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableIntent, REQUEST_ENABLE_BT);
        }else {
            if (transmissionService == null)
                transmissionService = new TransmissionService(this, commHandler);
        }
    }


    /**
     * When the user returns to this activity we start the BT Service if it has not been started yet.
     */
    @Override
    public synchronized void onResume() {
        super.onResume();

        // Performing this check in onResume() covers the case in which BT was
        // not enabled during onStart(), so we were paused to enable it...
        // onResume() will be called when ACTION_REQUEST_ENABLE activity returns.
        if (transmissionService != null) {
            // Only if the state is 0, do we know that we haven't
            // started already
            if (transmissionService.getState() == 0) {
                // Start the Bluetooth services
                transmissionService.start();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The service is stopped only here. onStop does nothing, so the link stays up while the
        // activity is hidden.
        if (transmissionService != null)
            transmissionService.stop();
    }


    /**
     * Function to be run when an Activity in this Intent ends.
     * @param requestCode the request code used on the #startActivityForResult earlier 
     * @param resultCode the information sent by the other activity
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // REQUEST_CONNECT_DEVICE needs data extras holding EXTRA_DEVICE_ADDRESS, and it needs
        // transmissionService to have been created in onStart.
        switch (requestCode) {
            case REQUEST_CONNECT_DEVICE:
                // When the configuration activity returns with a device to connect
                if (resultCode == Activity.RESULT_OK) {
                    // Get the device MAC address
                    String address = data.getExtras()
                            .getString(BluetoothFragment.EXTRA_DEVICE_ADDRESS);


                    // Get the BluetoothDevice object
                    BluetoothDevice device = bluetoothAdapter.getRemoteDevice(address);
                    // Attempt to connect to the device
                    transmissionService.connect(device);
                }
                break;


            case REQUEST_ENABLE_BT:
                // Only refusal or failure is reported. Success gives no message here.
                if(resultCode != Activity.RESULT_OK) {
                    Snackbar.make(containerMainLayout,R.string.bt_disabled_or_error,Snackbar.LENGTH_LONG).show();
                }
                break;
        }
    }


    /**
     * Initialize the contents of the Activity's standard options menu.
     * @param menu
     * @return
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    /**
     * Opens the configuration activity when the configuration item is selected.
     * @param item
     * @return
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        if(item.getItemId() == R.id.action_configuration) {


            // Both configuration screens are started with the same request code, and their result
            // is read in onActivityResult.
            Intent configurationIntent = isTablet ? new Intent(this,
                    ConfigurationActivity.class)
                    : new Intent(this,
                    PhoneConfigurationActivity.class);
            startActivityForResult(configurationIntent,
                    REQUEST_CONNECT_DEVICE);

        }else{
            return super.onOptionsItemSelected(item);
        }
        return true;
    }


    @Override
    public void onFragmentInteraction(Uri uri) {

    }

    public void takeScreenshot(View v) {
        Date now = new Date();
        CharSequence date = DateFormat.format("yyyy-MM-dd_hh-mm-ss", now);

        try {

            String fileName = date + ".jpg";
            // image naming and path  to include sd card  appending name you choose for file
            String mPath = Environment.getExternalStorageDirectory().toString() + "/" + fileName;

            // create bitmap screen capture
            View rootView = getWindow().getDecorView().getRootView();
            // The drawing cache is on only for the capture and is switched off right after.
            rootView.setDrawingCacheEnabled(true);
            Bitmap bitmap = Bitmap.createBitmap(rootView.getDrawingCache());
            rootView.setDrawingCacheEnabled(false);

            File imageFile = new File(mPath);

            try (FileOutputStream outputStream = new FileOutputStream(imageFile)) {
                int quality = 100;
                // JPEG quality runs from 0 to 100, so 100 is the highest quality.
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
                outputStream.flush();
            }

            Toast.makeText(this, "Screenshot guardado correctamente en tu galeria " + fileName , Toast.LENGTH_LONG).show();

        } catch (Throwable e) {
            // Errors may come out of the file handling
            e.printStackTrace();
            Toast.makeText(this, "No se pudo guardar el screenshot", Toast.LENGTH_LONG).show();
        }
    }
}
