/*
 * Holds one movie's name, set once at construction, for child rows.
 */
package tellezo.com.cloudmeservice.expandsRecycler;

public class Movies {
    private String mName;

    public Movies(String name){
        mName = name;
    }

    public String getName(){
        return mName;
    }
}
