/*
 * Wraps one private SharedPreferences file behind a static instance. init must run before
 * getInstance, which returns null until then. init keeps the application context, so the instance
 * never holds on to an activity.
 */
package tellezo.com.cloudmeservice.utils.sharedpreference;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, in one SharedPreferences file. The application hands over its context at
 * start.
 */
public class SharedPreferenceSingleTon {
    private static SharedPreferenceSingleTon instance;
    private final SharedPreferences preferences;

    private SharedPreferenceSingleTon(Context context) {
        preferences = context.getSharedPreferences("cloudmeservice", Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        instance = new SharedPreferenceSingleTon(context.getApplicationContext());
    }

    public static SharedPreferenceSingleTon getInstance() {
        return instance;
    }

    public String getValue(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    /**
     * getInt unboxes defValue, so passing null throws.
     */
    public Integer getValue(String key, Integer defValue) {
        return preferences.getInt(key, defValue);
    }

    public void setValue(String key, String value) {
        // apply() makes the value visible to reads at once but writes it to disk asynchronously.
        preferences.edit().putString(key, value).apply();
    }
}
