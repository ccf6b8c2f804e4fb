/*
 * Phone host for one configuration item. It reads the item from the launching intent, picks the
 * detail fragment that matches its type and places it in flPhoneDetailContainer. The toolbar's up
 * arrow acts as back.
 */
package io.dralavan.herlamvm;

import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import io.dralavan.herlamvm.model.NavigationMenuItem;

public class ConfigurationDeatail extends AppCompatActivity {

    private static final String TAG = ConfigurationDeatail.class.getSimpleName();

    private Toolbar mTopToolbar;
    private NavigationMenuItem item;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_configuration_deatail);
        mTopToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mTopToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Requires the "item" extra put by ConfigurationActivity. getExtras returns null when the
        // intent carries no extras.
        item = (NavigationMenuItem) getIntent().getExtras().getSerializable("item");
        Log.d(TAG, item.toString());
        Fragment fragment;
        // This is the same type-to-fragment choice as ConfigurationActivity's tablet branch, so a
        // change to one must be mirrored in the other.
        if (item.getType() == NavigationMenuItem.ItemType.BLUETOOTH) {
            fragment = BluetoothFragment.newInstance(item);
        } else if (item.getType() == NavigationMenuItem.ItemType.GENERAL) {
            fragment = GeneralConfigItemDetailFragment.newInstance(item);
        } else {
            fragment = ConfigItemDetailFragment.newInstance(item);
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // replace leaves only this fragment in the container.
        fragmentTransaction.replace(R.id.flPhoneDetailContainer, fragment);
        fragmentTransaction.commit();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

}
