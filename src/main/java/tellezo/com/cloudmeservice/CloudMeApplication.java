package tellezo.com.cloudmeservice;

import android.app.Application;

import tellezo.com.cloudmeservice.utils.sharedpreference.SharedPreferenceSingleTon;

/**
 * Hands the application context to SharedPreferenceSingleTon, so every screen reads one settings
 * file.
 */
public class CloudMeApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        SharedPreferenceSingleTon.init(this);
    }
}
