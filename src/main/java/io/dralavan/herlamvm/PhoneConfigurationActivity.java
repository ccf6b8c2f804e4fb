/*
 * Hosts the phone configuration screen: the toolbar becomes the action bar with an up arrow, the
 * bluetooth fragment fills the detail container when the activity is created, and each options
 * menu item replaces the container's content with the fragment for one NavigationMenuItem entry.
 * Bluetooth uses BluetoothFragment, while about, help and terms share ConfigItemDetailFragment and
 * differ only by the list index passed in.
 */
package io.dralavan.herlamvm;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import io.dralavan.herlamvm.model.NavigationMenuItem;

public class PhoneConfigurationActivity extends AppCompatActivity {

    private Toolbar mTopToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_configuration);
        mTopToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mTopToolbar);
        // getSupportActionBar() returns the toolbar only because setSupportActionBar ran on the
        // line before, so these two calls must stay after it.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);


        // Indices into NavigationMenuItem.getItems() are fixed: 0 general, 1 bluetooth, 2 about, 3
        // help, 4 terms. The order of that list must stay the same.
        BluetoothFragment bluetoothFragment = BluetoothFragment.newInstance(NavigationMenuItem.getItems().get(1));
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Replace, not add, keeps a single fragment in the container. savedInstanceState is not
        // checked, so a recreated activity also puts a new bluetooth fragment here.
        transaction.replace(R.id.flTestPhoneDetailContainer, bluetoothFragment);
        transaction.commit();


    }




    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.phone_configuration_menu, menu);
        // Returning true lets the inflated menu be shown.
        return true;
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The up arrow takes the same path as the back button, leaving this screen.
        onBackPressed();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if(item.getItemId() == R.id.action_bluetooth) {



            // Each selection builds a new fragment, so picking the current item again swaps in a
            // fresh instance rather than keeping the old one.
            BluetoothFragment bluetoothFragment = BluetoothFragment.newInstance(NavigationMenuItem.getItems().get(1));
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.flTestPhoneDetailContainer, bluetoothFragment);
            transaction.commit();


        }else if(item.getItemId() == R.id.action_about){



            // Index 2 selects the about entry; help and terms below differ only by indices 3 and
            // 4.
            ConfigItemDetailFragment configItemDetailFragment = ConfigItemDetailFragment.newInstance(NavigationMenuItem.getItems().get(2));
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.flTestPhoneDetailContainer, configItemDetailFragment);
            transaction.commit();


        }else if(item.getItemId() == R.id.action_help){



            ConfigItemDetailFragment configItemDetailFragment = ConfigItemDetailFragment.newInstance(NavigationMenuItem.getItems().get(3));
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.flTestPhoneDetailContainer, configItemDetailFragment);
            transaction.commit();


        }else if(item.getItemId() == R.id.action_terms_and_conditions){



            ConfigItemDetailFragment configItemDetailFragment = ConfigItemDetailFragment.newInstance(NavigationMenuItem.getItems().get(4));
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.flTestPhoneDetailContainer, configItemDetailFragment);
            transaction.commit();


        }

        else if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        } else {
            // Unmatched items, such as the bluetooth fragment's discover action, go to super,
            // which hands them to the fragments.
            return super.onOptionsItemSelected(item);
        }
        // Returning true marks a handled item as consumed so it is not passed on to the fragments.
        return true;
    }
}
