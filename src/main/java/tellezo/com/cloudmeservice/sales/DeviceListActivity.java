/*
 * Builds display rows as the device name, a newline and the address from the adapter's
 * bonded-device set. A parallel list of device objects is kept in the same order, so the position
 * of the tapped row picks its device. With no Bluetooth adapter both lists stay empty and the list
 * shows its empty view.
 */
package tellezo.com.cloudmeservice.sales;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import tellezo.com.cloudmeservice.BaseActivity;
import tellezo.com.cloudmeservice.R;
import tellezo.com.cloudmeservice.utils.sharedpreference.SharedPreferenceSingleTon;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the paired Bluetooth devices. Tapping one saves its address under PRINTER_ID as the printer
 * to use and returns RESULT_OK.
 */
public class DeviceListActivity extends BaseActivity {

    /**
     * Same order as the adapter's rows; onItemClick relies on that to map a position to a device.
     */
    private final List<BluetoothDevice> devices = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_list);
        ListView deviceList = findViewById(R.id.device_list);
        deviceList.setEmptyView(findViewById(R.id.empty));

        List<String> rows = new ArrayList<>();
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // getDefaultAdapter returns null on hardware without Bluetooth; skipping the loop leaves
        // the list empty.
        if (bluetoothAdapter != null) {
            for (BluetoothDevice device : bluetoothAdapter.getBondedDevices()) {
                devices.add(device);
                rows.add(device.getName() + "\n" + device.getAddress());
            }
        }
        deviceList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        deviceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SharedPreferenceSingleTon.getInstance().setValue(getString(R.string.PRINTER_ID),
                        devices.get(position).getAddress());
                // The result is set before finish() so the calling screen receives RESULT_OK in
                // onActivityResult.
                setResult(RESULT_OK);
                finish();
            }
        });
    }
}
