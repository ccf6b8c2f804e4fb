/*
 * Single-method callback that hands a Uri to its implementer.
 */
package io.dralavan.herlamvm.model;

import android.net.Uri;

public interface OnFragmentInteractionListener {
    void onFragmentInteraction( Uri uri);
}
