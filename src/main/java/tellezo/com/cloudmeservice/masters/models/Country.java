/*
 * Country record with an id and a name; toString returns the name, so adapters that render items
 * through toString display the country name.
 */
package tellezo.com.cloudmeservice.masters.models;

public class Country {
    private String id;
    private String country_name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCountry_name() {
        return country_name;
    }

    public void setCountry_name(String country_name) {
        this.country_name = country_name;
    }

    @Override
    public String toString() {
        return country_name;
    }
}
