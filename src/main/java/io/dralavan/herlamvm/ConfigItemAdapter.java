/*
 * Renders each NavigationMenuItem as a config_item_menu_list row showing its icon and title.
 */
package io.dralavan.herlamvm;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import io.dralavan.herlamvm.model.NavigationMenuItem;

import java.util.ArrayList;

public class ConfigItemAdapter extends ArrayAdapter<NavigationMenuItem> {

    private final Context context;
    private final ArrayList<NavigationMenuItem> modelsArrayList;

    public ConfigItemAdapter(Context context, ArrayList<NavigationMenuItem> modelsArrayList) {

        super(context, R.layout.config_item_menu_list, modelsArrayList);

        this.context = context;
        this.modelsArrayList = modelsArrayList;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View rowView = convertView;

        // A recycled row is rebound rather than inflated again. A new row is inflated with
        // attachToRoot false so the ListView adds it itself.
        if (rowView == null) {

            LayoutInflater inflater = LayoutInflater.from(context);
            rowView = inflater.inflate(R.layout.config_item_menu_list, parent, false);
        }

        // modelsArrayList is the list given to the ArrayAdapter constructor, which the adapter
        // keeps as its data, so position matches its items.
        NavigationMenuItem item = modelsArrayList.get(position);

        ImageView imgView = rowView.findViewById(R.id.config_icon);
        TextView label = rowView.findViewById(R.id.config_label);
        imgView.setImageResource(item.getIcon());
        label.setText(item.getTitle());

        return rowView;
    }

}
