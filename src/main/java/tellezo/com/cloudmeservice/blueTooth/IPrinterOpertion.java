package tellezo.com.cloudmeservice.blueTooth;

import com.android.print.sdk.PrinterInstance;

/**
 * Opens and closes a printer connection. The result is reported to the handler given to the
 * implementation: 101 connected, 102 failed, 103 closed.
 */
public interface IPrinterOpertion {
    void open();

    void close();

    PrinterInstance getPrinter();
}
