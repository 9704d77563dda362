/*
 * Declares no methods, so implementing it adds no behavior.
 */
package tellezo.com.cloudmeservice.invoice.fragments;

public interface OnFragmentInteractionListener {
}
