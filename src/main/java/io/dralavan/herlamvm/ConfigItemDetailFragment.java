/*
 * Built by newInstance with a menu item in its arguments. onCreate reads the item back, and
 * onCreateView shows its title and renders its body from HTML.
 */
package io.dralavan.herlamvm;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import io.dralavan.herlamvm.model.NavigationMenuItem;

/**
 * Shows the title and the HTML body of a configuration item.
 */
public class ConfigItemDetailFragment extends Fragment {

    private NavigationMenuItem item;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the arguments bundle that newInstance sets.
        item = (NavigationMenuItem) getArguments().getSerializable("item");
    }

    public ConfigItemDetailFragment() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_config_item_detail, container, false);

        TextView title = rootView.findViewById(R.id.tvTitle);
        TextView body = rootView.findViewById(R.id.tvBody);
        title.setText(item.getTitle());
        setHasOptionsMenu(true);
        // Leaving this screen reports RESULT_CANCELED to whoever started the host activity.
        getActivity().setResult(Activity.RESULT_CANCELED);
        // API 24 and later take an explicit mode flag. Older versions only have the one-argument
        // fromHtml, which API 24 deprecated.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            body.setText(Html.fromHtml(item.getBody(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            body.setText(Html.fromHtml(item.getBody()));
        }
        return rootView;
    }

    public static ConfigItemDetailFragment newInstance(NavigationMenuItem item) {
        ConfigItemDetailFragment fragment = new ConfigItemDetailFragment();
        Bundle args = new Bundle();
        args.putSerializable("item", item);
        fragment.setArguments(args);
        return fragment;
    }
}
