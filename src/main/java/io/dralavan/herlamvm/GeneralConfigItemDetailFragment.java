/*
 * Loads the stored X axis maximum from the private "herlam" preferences into an edit field. A new
 * value is written back when the field loses focus or the keyboard's done action fires.
 * saveMaxXAxis accepts only whole numbers from 100 to 1000; anything else puts the stored value
 * back in the field. The key "X_AXIS" and the default 300 are written out in each place that reads
 * them, so they must change together.
 */
package io.dralavan.herlamvm;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import io.dralavan.herlamvm.model.NavigationMenuItem;

/**
 * Lets the user edit the stored maximum value of the X axis.
 */
public class GeneralConfigItemDetailFragment extends Fragment {


    private EditText editText;
    private NavigationMenuItem item;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        item = (NavigationMenuItem) getArguments().getSerializable("item");
    }

    public GeneralConfigItemDetailFragment() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_config_general_item, container, false);

        SharedPreferences preferences = getActivity().getSharedPreferences("herlam", Context.MODE_PRIVATE);
        // 300 is shown when no value has been saved yet.
        int value = preferences.getInt("X_AXIS", 300);
        editText = rootView.findViewById(R.id.max_x_axis);
        editText.setText(String.valueOf(value));

        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    String value = editText.getText().toString();
                    saveMaxXAxis(value);
                }
            }
        });
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
                // Only the done action saves. Returning false lets the default handling of the
                // action still run, such as hiding the keyboard.
                if (id == EditorInfo.IME_ACTION_DONE) {
                    String value = editText.getText().toString();
                    saveMaxXAxis(value);
                }

                return false;
            }
        });

        setHasOptionsMenu(true);
        getActivity().setResult(Activity.RESULT_CANCELED);

        return rootView;
    }

    /**
     * Any parse failure or out-of-range value falls into the catch. For "1500" the range check
     * throws and for "abc" parseInt throws; both put the last saved value back in the field (300
     * if none). "250" passes, is stored with apply, which writes asynchronously, and is confirmed
     * in a toast.
     */
    void saveMaxXAxis(String text) {
        SharedPreferences preferences = getActivity().getSharedPreferences("herlam", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        try {
            int value = Integer.parseInt(text);
            // Bounds are inclusive: 100 and 1000 are accepted, while 99 and 1001 are rejected.
            if (value < 100 || value > 1000) throw new Exception();
            editor.putInt("X_AXIS", value);
            editor.apply();
            Toast.makeText(getActivity(), "Actualizado " + value, Toast.LENGTH_SHORT).show();
        }catch (Exception ex) {
            int oldValue = preferences.getInt("X_AXIS", 300);
            editText.setText(String.valueOf(oldValue));
            Toast.makeText(getActivity(), "Valor fuera de rango", Toast.LENGTH_SHORT).show();
        }
    }


    public static GeneralConfigItemDetailFragment newInstance(NavigationMenuItem item) {
        GeneralConfigItemDetailFragment fragment = new GeneralConfigItemDetailFragment();
        Bundle args = new Bundle();
        args.putSerializable("item", item);
        fragment.setArguments(args);
        return fragment;
    }
}
