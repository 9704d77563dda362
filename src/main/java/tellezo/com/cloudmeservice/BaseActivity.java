/*
 * Base screen with small helpers that format amounts and the current date and time, and that check
 * for blank text. Each formatter is built on each call with the default locale.
 */
package tellezo.com.cloudmeservice;

import android.support.v7.app.AppCompatActivity;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class BaseActivity extends AppCompatActivity {

    /**
     * "#0.00" keeps one leading zero, adds no grouping and rounds half-even, so 0.125 gives "0.12"
     * and 1234.5 gives "1234.50".
     */
    public String roundTwoDecimals(double d) {
        DecimalFormat twoDForm = new DecimalFormat("#0.00");
        return twoDForm.format(d);
    }

    /**
     * Throws NumberFormatException for text that is not a number.
     */
    public String roundTwoDecimals(String d) {
        return roundTwoDecimals(Double.parseDouble(d));
    }

    public String Date() {
        return new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(new java.util.Date());
    }

    public String time() {
        return new SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(new java.util.Date());
    }

    public String dateTime_dd_mm_yyyyHHmmss() {
        return new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.getDefault()).format(new java.util.Date());
    }

    public boolean isEmpty(String text) {
        return text == null || text.trim().isEmpty();
    }

    public BaseActivity getActivity() {
        return this;
    }
}
