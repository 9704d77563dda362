/*
 * Lets a host receive a Uri or a new app bar title.
 */
package tellezo.com.cloudmeservice.main.fragements;

import android.net.Uri;

public interface OnFragmentInteractionListener {
    void onFragmentInteraction(Uri uri);
    void onChangeAppbarTitle(String title);
}
