package tellezo.com.cloudmeservice.blueTooth;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.Handler;

import com.android.print.sdk.PrinterInstance;

import tellezo.com.cloudmeservice.R;
import tellezo.com.cloudmeservice.utils.sharedpreference.SharedPreferenceSingleTon;

/**
 * Connects to the Bluetooth printer whose address DeviceListActivity saved under PRINTER_ID.
 */
public class BluetoothOperation implements IPrinterOpertion {
    private final Context context;
    private final Handler handler;
    private PrinterInstance mPrinter;

    public BluetoothOperation(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    /**
     * Blocks while connecting, so it is called off the main thread. The printer reports 101
     * connected or 102 failed to the handler; no saved printer, or no Bluetooth, is 102 too.
     */
    @Override
    public void open() {
        String address = SharedPreferenceSingleTon.getInstance()
                .getValue(context.getString(R.string.PRINTER_ID), "");
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !BluetoothAdapter.checkBluetoothAddress(address)) {
            BlueToothData.isConnected = false;
            handler.obtainMessage(102).sendToTarget();
            return;
        }
        mPrinter = new PrinterInstance(adapter.getRemoteDevice(address), handler);
        BlueToothData.isConnected = mPrinter.openConnection();
    }

    /** Closes the printer this operation opened, if any (103), and forgets it as the shared one. */
    @Override
    public void close() {
        if (mPrinter != null) {
            mPrinter.closeConnection();
            if (BlueToothData.mPrinter == mPrinter) {
                BlueToothData.mPrinter = null;
            }
            BlueToothData.isConnected = false;
        }
    }

    @Override
    public PrinterInstance getPrinter() {
        return mPrinter;
    }
}
