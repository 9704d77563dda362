/*
 * Callback through which a fragment hands a Uri to its host.
 */
package tellezo.com.cloudmeservice.masters.fragment;

import android.net.Uri;

public interface OnFragmentInteractionListener {
    void onFragmentInteraction(Uri uri);
}
