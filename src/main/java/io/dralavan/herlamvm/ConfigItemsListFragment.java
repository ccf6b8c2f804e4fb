package io.dralavan.herlamvm;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.ListFragment;

import io.dralavan.herlamvm.model.NavigationMenuItem;

/**
 * Lists the configuration items and hands the clicked one to the host activity.
 */
public class ConfigItemsListFragment extends ListFragment {

    /**
     * Implemented by the host activity, which shows the detail of the selected item.
     */
    public interface OnItemSelectedListener {
        void onItemSelected(NavigationMenuItem item);
    }

    private OnItemSelectedListener listener;
    private ConfigItemAdapter adapter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnItemSelectedListener) {
            listener = (OnItemSelectedListener) context;
        } else throw new RuntimeException(context.toString()
                + " must implement OnItemSelectedListener");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new ConfigItemAdapter(getActivity(), NavigationMenuItem.getItems());
        setListAdapter(adapter);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        listener.onItemSelected(adapter.getItem(position));
    }
}
