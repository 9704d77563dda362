/*
 * State record holding only a name; toString returns it, so the dropdown shows it and filters by
 * it.
 */
package tellezo.com.cloudmeservice.masters.models;

public class State {
    private String state_name;

    public String getState_name() {
        return state_name;
    }

    public void setState_name(String state_name) {
        this.state_name = state_name;
    }

    @Override
    public String toString() {
        return state_name;
    }
}
