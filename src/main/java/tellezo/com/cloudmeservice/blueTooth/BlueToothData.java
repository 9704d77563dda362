package tellezo.com.cloudmeservice.blueTooth;

import com.android.print.sdk.PrinterInstance;

/**
 * The printer connection shared by the printing screens, so a printer opened on one is reused by
 * the next. BluetoothOperation keeps isConnected up to date.
 */
public class BlueToothData {
    public static PrinterInstance mPrinter;
    public static volatile boolean isConnected;
}
