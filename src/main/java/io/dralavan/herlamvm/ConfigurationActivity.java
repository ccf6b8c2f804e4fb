/*
 * Hosts the configuration list and opens a detail screen for each selected item. On tablets the
 * detail is an embedded pane; on phones it is a separate ConfigurationDeatail activity. The
 * isTablet resource flag chooses both this path and a fixed screen orientation. The list fragment
 * reports each selection through onItemSelected.
 */
package io.dralavan.herlamvm;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import io.dralavan.herlamvm.model.NavigationMenuItem;

public class ConfigurationActivity extends AppCompatActivity implements ConfigItemsListFragment.OnItemSelectedListener {


    private Toolbar mTopToolbar;
    private boolean isTablet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_configuration);
        mTopToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mTopToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Read from resources, so the value can differ per resource configuration. Tablets are
        // locked to landscape and phones to portrait.
        isTablet = getResources().getBoolean(R.bool.isTablet);
        if (isTablet) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow behaves like the back button.
        onBackPressed();
        return true;
    }

    @Override
    public void onItemSelected(NavigationMenuItem item) {
        if (isTablet) {
            Fragment fragment;
            // BLUETOOTH and GENERAL items get their own fragments; every other type falls back to
            // the title-and-body detail.
            if (item.getType() == NavigationMenuItem.ItemType.BLUETOOTH) {
                fragment = BluetoothFragment.newInstance(item);
            } else if (item.getType() == NavigationMenuItem.ItemType.GENERAL) {
                fragment = GeneralConfigItemDetailFragment.newInstance(item);
            } else {
                fragment = ConfigItemDetailFragment.newInstance(item);
            }
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // replace swaps out whatever is in flDetailContainer, so only the latest selection is
            // shown.
            fragmentTransaction.replace(R.id.flDetailContainer, fragment);
            fragmentTransaction.commit();
        } else {
            Intent mIntent = new Intent(this, ConfigurationDeatail.class);
            // The key "item" must match the one ConfigurationDeatail reads in onCreate.
            mIntent.putExtra("item",item);
            startActivity(mIntent);
            Log.d("ConfigurationActivity", "Es Phone");
        }
    }
}
