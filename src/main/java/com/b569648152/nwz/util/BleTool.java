/*
 * Wraps Android's Bluetooth Low Energy client calls in a helper that runs one operation at a time.
 * open finds a named device among bonded devices or through an LE scan, connect opens a GATT link,
 * discoverServices caches the services by UUID, and the read, write and notify calls find their
 * service, characteristic and descriptor in that cache. Each public operation sets busy or
 * scanning, stores a single action listener and ends in succeed or fail, which clear both flags,
 * cancel any pending timeout and call the listener once before dropping it. Results of
 * asynchronous GATT requests arrive in the inner callback, which completes whichever operation is
 * pending. Disconnects go to a separate disconnect listener, and value-change notifications go to
 * per-characteristic notify listeners.
 */
package com.b569648152.nwz.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.DialogInterface;
import android.os.Handler;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public class BleTool extends BluetoothGattCallback {
    private static final String TAG = "BleTool";

    /**
     * Serves as the context for the selection dialog and for connectGatt.
     */
    private Activity activity = null;
    /**
     * Names are matched exactly with contains against the names of bonded and scanned devices.
     */
    private List<String> deviceNames = new ArrayList<String>();
    /**
     * Built into every message passed to the listeners, e.g. as the prefix of a connect failure
     * message.
     */
    private String deviceLabel = "";
    /**
     * When non-empty, a device with exactly this address is chosen without showing the selection
     * dialog.
     */
    private String deviceAddress = "";
    private String scanAddress = "";
    /**
     * Length of the LE scan in milliseconds before a device is picked from what was found; the
     * constructor always overwrites this default.
     */
    private int timeoutMs = 10000;

    private BluetoothAdapter bluetoothAdapter = null;
    private BluetoothDevice btDevice = null;
    /**
     * Set only when the connection callback reports STATE_CONNECTED and cleared on disconnect, so
     * null here means no usable link.
     */
    private BluetoothGatt bluetoothGatt = null;
    /**
     * Filled by onServicesDiscovered and emptied on every connection state change; data operations
     * look services up here by service UUID.
     */
    private Hashtable<UUID, BluetoothGattService> services = null;
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs this object;
     * timeout tasks and the scan-match step run on that thread.
     */
    private Handler handler = new Handler();
    /**
     * Holds the listener of the one pending operation; it is set to null after its first result,
     * so later callbacks with nothing pending report to no one.
     */
    private BleActionListener actionListener = null;
    private BleDisconnectListener disconnectListener = null;
    /**
     * Keyed by characteristic UUID alone, so the same characteristic UUID under two services
     * shares one entry.
     */
    private Hashtable<UUID, BleNotifyListener> notifyListeners = null;
    /**
     * Kept after the call returns because the GATT callbacks build their error messages from it.
     */
    private String characteristicName = "";
    /**
     * While scanning or busy is set, a new call of the matching kind returns at once without
     * calling its listener.
     */
    private boolean scanning = false;
    private boolean busy = false;
    /**
     * Whether the last characteristic write waits for its write callback. The stack calls back
     * for a write without response too, and that call must not complete the next operation.
     */
    private boolean writeAwaitsResponse = false;
    /**
     * The same for the last descriptor write: a notify or indication change that does not wait
     * still gets its descriptor write callback, which must not complete the next operation.
     */
    private boolean descriptorWriteAwaitsResponse = false;
    /**
     * At most one timeout is pending; the scan timeout and the per-operation timeout share this
     * slot.
     */
    private Runnable timeoutTask = null;

    /**
     * Candidate devices from the bonded set and the scan, in the order they were found.
     */
    private List<BluetoothDevice> foundDevices = null;

    /**
     * Copies the names into the list, creates the containers and takes the default adapter, asking
     * it to switch on if it is off.
     */
    public BleTool(Activity activity, String[] deviceNames, String deviceLabel,
                   String deviceAddress, int timeoutMs) {

        this.activity = activity;
        this.deviceNames.clear();
        this.deviceNames.addAll(Arrays.asList(deviceNames));
        this.deviceLabel = deviceLabel;
        this.deviceAddress = deviceAddress;
        this.timeoutMs = timeoutMs;
        this.foundDevices = new ArrayList<BluetoothDevice>();
        this.services = new Hashtable<UUID, BluetoothGattService>();
        this.notifyListeners = new Hashtable<UUID, BleNotifyListener>();

        this.bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // enable only requests the change and returns at once, so the adapter may still be off
        // when the constructor returns.
        if (!this.bluetoothAdapter.isEnabled())
            this.bluetoothAdapter.enable();
    }

    public String getScanAddress() {
        return scanAddress;
    }

    public void setScanAddress(String scanAddress) {
        this.scanAddress = scanAddress;
    }

    public BluetoothDevice getBtDevice() {
        return btDevice;
    }

    /**
     * Setting a device here lets connect run without a preceding open.
     */
    public void setBtDevice(BluetoothDevice btDevice) {
        this.btDevice = btDevice;
    }

    /**
     * Chooses btDevice from foundDevices: an empty list fails, a single entry is taken directly,
     * and more than one opens a dialog; e.g. with three devices, tapping item 1 takes
     * foundDevices.get(1).
     */
    private void selectDevice() {
        if (bluetoothAdapter == null || foundDevices == null || foundDevices.size() <= 0) {
            fail("没有找到" + deviceLabel );
        } else if (foundDevices.size() == 1) {
            this.btDevice = foundDevices.get(0);
            notifyFound();
        } else {
            final int count = foundDevices.size();
            String[] devices = new String[count];
            for (int i = 0; i < count; i++) {
                BluetoothDevice dev = foundDevices.get(i);
                String address = dev.getAddress();
                // For an address in the usual form "00:11:22:33:AA:BB", index 12 onward gives
                // "AA:BB", the last two octets.
                address = address.substring(12);
                // Each item shows the device name followed by the short address in full-width
                // parentheses.
                devices[i] = dev.getName() + "（" + address + "）";
            }
            AlertDialog.Builder builder;
            builder = new AlertDialog.Builder(activity);
            builder.setTitle("请选择" + deviceLabel);
            builder.setItems(devices, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {

                    try {
                        // Guards against the list being empty by the time the user taps an item.
                        if (foundDevices.size() > 0) {
                            btDevice = foundDevices.get(i);
                            notifyFound();
                        }
                    } catch (Exception ex) {
                        Log.e(TAG, ex.getMessage(), ex);
                        fail(deviceLabel + "选择失败");
                    }
                }
            });
            builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    // Cancelling the dialog reports an error directly, not through fail, so only
                    // the scanning flag is cleared here and busy is not touched.
                    scanning = false;
                    actionListener.onError("没有选择" + deviceLabel);
                }
            });

            Dialog dialog = builder.create();
            dialog.show();
        }
    }

    /**
     * The success value is a message string, not the device; callers read the device through
     * getBtDevice, getDeviceName or getDeviceAddress.
     */
    private void notifyFound() {
        succeed("已找到" + deviceLabel);
    }

    public boolean isEnabled() {
        return bluetoothAdapter.isEnabled();
    }

    public void enable() {
        if (!bluetoothAdapter.isEnabled())
            this.bluetoothAdapter.enable();
    }

    /**
     * Looks first among bonded devices; a bonded device whose address equals deviceAddress ends
     * the loop and selection runs on the bonded matches gathered so far. Otherwise an LE scan runs
     * for timeoutMs and selection runs on everything found by then.
     */
    public void open(BleActionListener actionListener) {
        if (scanning)
            return;

        scanning = true;
        this.actionListener = actionListener;
        try {
            if (bluetoothAdapter  != null) {
                boolean exist = false;
                // Clears results from any earlier open so they are not offered again.
                foundDevices.clear();
                Set<BluetoothDevice> bondedDevices = bluetoothAdapter.getBondedDevices();
                for (BluetoothDevice dev : bondedDevices) {
                    String name = dev.getName();
                    if (deviceNames.contains(name)) {
                        foundDevices.add(dev);
                        // 如果地址已知直接选择
                        if (!Utils.isEmpty(deviceAddress) && dev.getAddress().equals(deviceAddress)) {
                            exist = true;
                            btDevice = dev;
                            break;
                        }
                    }
                }
                if (exist) {
                    selectDevice();
                } else {
                    // When the scan time ends, the scan is stopped and selection runs on whatever
                    // has been collected.
                    timeoutTask = new Runnable() {
                        @Override
                        public void run() {
                            try {
                                bluetoothAdapter.stopLeScan(leScanCallback);
                                selectDevice();
                            } catch (Exception ex) {
                                Log.e(TAG, ex.getMessage(), ex);
                                fail("没有找到" + deviceLabel);
                            }
                        }
                    };
                    // Posted before the scan starts; if startLeScan throws, the catch calls fail,
                    // which cancels this task.
                    handler.postDelayed(timeoutTask, timeoutMs);
                    bluetoothAdapter.startLeScan(leScanCallback);
                }
            }
        } catch (Exception ex) {
            Log.e(TAG, ex.getMessage(), ex);
            fail("没有找到" + deviceLabel);
        }
    }

    /**
     * Does not call any action listener. The GATT client is released later, in the disconnect
     * callback, which also informs the disconnect listener if one is set.
     */
    public void close() {
        busy = false;
        cancelTimeout();
        if (bluetoothGatt != null) {
            bluetoothGatt.disconnect();
        }
        if (bluetoothAdapter != null && scanning) {
            scanning = false;
            bluetoothAdapter.stopLeScan(leScanCallback);
        }
    }

    /**
     * Completes at once if a link already exists. Otherwise the result arrives in
     * onConnectionStateChange, and no timeout is armed, so busy stays set until that callback or
     * close.
     */
    public void connect(BleActionListener actionListener, BleDisconnectListener disconnectListener) {
        if (busy)
            return;

        busy = true;
        this.actionListener = actionListener;
        this.disconnectListener = disconnectListener;
        try {
            if (bluetoothGatt != null) {
                succeed(deviceLabel + "已连接");
            } else if (btDevice == null) {
                fail(deviceLabel + "没打开");
            } else {
                // The returned GATT object is not kept; bluetoothGatt is only set in the connected
                // callback, so until then data operations fail as not connected.
                btDevice.connectGatt(activity, false, gattCallback);
            }
        } catch (Exception ex) {
            Log.e(TAG, ex.getMessage(), ex);
            fail(deviceLabel + "连接失败");
        }
    }

    /**
     * A non-empty cache on a live link succeeds at once. Otherwise discovery is requested and
     * completes in onServicesDiscovered; no timeout is armed for it.
     */
    public void discoverServices(BleActionListener actionListener) {
        if (busy)
            return;

        busy = true;
        this.actionListener = actionListener;
        try {
            if (bluetoothGatt != null &&
                    services.size() > 0) {
                succeed(deviceLabel + "服务已发现");
            } else if (btDevice == null) {
                fail(deviceLabel + "没打开");
            } else if (bluetoothGatt == null) {
                fail(deviceLabel + "没连接");
            } else if (!bluetoothGatt.discoverServices()) {
                fail(deviceLabel + "发现服务失败");
            }
        } catch (Exception ex) {
            Log.e(TAG, ex.getMessage(), ex);
            fail(deviceLabel + "服务发现失败");
        }
    }

    /**
     * The signal strength arrives as an int through onReadRemoteRssi; no timeout is armed for this
     * request.
     */
    public void readRssi(BleActionListener actionListener) {
        if (busy)
            return;

        busy = true;
        this.actionListener = actionListener;
        try {
            if (btDevice == null) {
                fail(deviceLabel + "没打开");
            } else if (bluetoothGatt == null) {
                fail(deviceLabel + "没连接");
            } else if (!bluetoothGatt.readRemoteRssi()) {
                fail(deviceLabel + "读取信号强度失败");
            }
        } catch (Exception ex) {
            Log.e(TAG, ex.getMessage(), ex);
            fail(deviceLabel + "蓝牙信号强度读取失败");
        }
    }

    /**
     * Checks run in order: device chosen, link open, services discovered, service found,
     * characteristic found. The first check that fails reports its own message. On success the
     * value comes back as the characteristic's bytes from onCharacteristicRead.
     */
    public void readChara(UUID serviceUuid, UUID charaUuid, String characteristicName,
                          BleActionListener actionListener) {
        if (busy)
            return;

        busy = true;
        this.actionListener = actionListener;
        this.characteristicName = characteristicName;

        try {
            if (btDevice == null) {
                fail(deviceLabel + "没打开");
            } else if (bluetoothGatt == null) {
                fail(deviceLabel + "没连接");
            } else if (services.size() == 0) {
                fail(deviceLabel + "服务还没发现");
            } else {
                BluetoothGattService service = services.get(serviceUuid);
                if (service == null) {
                    fail(deviceLabel + "的" + this.characteristicName + "服务没找到");
                } else {
                    BluetoothGattCharacteristic characteristic = service.getCharacteristic(charaUuid);
                    if (characteristic == null) {
                        fail(deviceLabel + "的" + this.characteristicName + "特性没找到");
                    } else if (!bluetoothGatt.readCharacteristic(characteristic)) {
                        fail(deviceLabel + "的" + this.characteristicName +"特性读失败");
                    } else {
                        // The timeout is armed only after the stack accepts the request, so a
                        // rejected request fails once, straight away.
                        scheduleFailure(deviceLabel + "的" + this.characteristicName + "特性读超时");
                    }
                }
            }
        } catch (Exception ex) {
            Log.e(TAG, ex.getMessage(), ex);
            fail(deviceLabel + "的" + this.characteristicName + "特性读取失败");
        }
    }

    /**
     * Waits for the write callback, as with needResponse set to true.
     */
    public void writeChara(UUID serviceUuid, UUID charaUuid, String characteristicName,
                           byte[] data, BleActionListener actionListener) {

        writeChara(serviceUuid, charaUuid, characteristicName, data, actionListener, true);
    }

    public void writeChara(UUID serviceUuid, UUID charaUuid, String characteristicName,
                           byte[] data, BleActionListener actionListener,
                           boolean needResponse) {

        if (busy)
            return;

        busy = true;
        this.actionListener = actionListener;
        this.characteristicName = characteristicName;
        // Set before any check so the write callback, which may come later, knows whether it
        // completes this operation.
        this.writeAwaitsResponse = needResponse;

        try {
            if (btDevice == null) {
                fail(deviceLabel + "没打开");
            } else if (bluetoothGatt == null) {
                fail(deviceLabel + "没连接");
            } else if (services.size() == 0) {
                fail(deviceLabel + "服务还没发现");
            } else {
                BluetoothGattService service = services.get(serviceUuid);
                if (service == null) {
                    fail(deviceLabel + "的" + this.characteristicName + "服务没找到");
                } else {
                    BluetoothGattCharacteristic characteristic = service.getCharacteristic(charaUuid);
                    if (characteristic == null) {
                        fail(deviceLabel + "的" + this.characteristicName + "特性没找到");
                    } else if (!characteristic.setValue(data)) {
                        fail(deviceLabel + "的" + this.characteristicName + "特性写值失败");
                    } else {
                        // Without a response no write callback confirms delivery. Success is
                        // therefore reported as soon as the write is queued, with an empty string
                        // as the value, and the callback the stack still makes is ignored.
                        if (!needResponse) {
                            characteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
                        }
                        if (!bluetoothGatt.writeCharacteristic(characteristic)) {
                            fail(deviceLabel + "的" + this.characteristicName + "特性写失败");
                        } else if (needResponse) {
                            scheduleFailure(deviceLabel + "的" + this.characteristicName + "特性写超时");
                        } else
                            succeed("");
                    }
                }
            }
        } catch (Exception ex) {
            Log.e(TAG, ex.getMessage(), ex);
            fail(deviceLabel + "的" + this.characteristicName + "特性写入失败");
        }
    }

    /**
     * Runs the same checks as readChara, then looks up the descriptor; the result is the
     * descriptor's bytes from onDescriptorRead.
     */
    public void readDescr(UUID serviceUuid, UUID charaUuid, UUID descrUuid, String characteristicName,
                          BleActionListener actionListener) {
        if (busy)
            return;

        busy = true;
        this.actionListener = actionListener;
        this.characteristicName = characteristicName;

        try {
            if (btDevice == null) {
                fail(deviceLabel + "没打开");
            } else if (bluetoothGatt == null) {
                fail(deviceLabel + "没连接");
            } else if (services.size() == 0) {
                fail(deviceLabel + "服务还没发现");
            } else {
                BluetoothGattService service = services.get(serviceUuid);
                if (service == null) {
                    fail(deviceLabel + "的" + this.characteristicName + "服务没找到");
                } else {
                    BluetoothGattCharacteristic characteristic = service.getCharacteristic(charaUuid);
                    if (characteristic == null) {
                        fail(deviceLabel + "的" + this.characteristicName + "特性没找到");
                    } else {
                        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(descrUuid);
                        if (descriptor == null) {
                            fail(deviceLabel + "的" + this.characteristicName + "特性描述没找到");
                        } else if (!bluetoothGatt.readDescriptor(descriptor)) {
                            fail(deviceLabel + "的" + this.characteristicName + "特性描述读失败");
                        } else {
                            scheduleFailure(deviceLabel + "的" + this.characteristicName + "特性描述读超时");
                        }
                    }
                }
            }
        } catch (Exception ex) {
            Log.e(TAG, ex.getMessage(), ex);
            fail(deviceLabel + "的" + this.characteristicName + "特性描述读取失败");
        }
    }

    /**
     * Always waits for the descriptor write callback, which reports the written bytes, or fails
     * after the 5-second timeout.
     */
    public void writeDescr(UUID serviceUuid, UUID charaUuid, UUID descrUuid, String characteristicName,
                           byte[] data, BleActionListener actionListener) {
        if (busy)
            return;

        busy = true;
        this.actionListener = actionListener;
        this.characteristicName = characteristicName;
        this.descriptorWriteAwaitsResponse = true;

        try {
            if (btDevice == null) {
                fail(deviceLabel + "没打开");
            } else if (bluetoothGatt == null) {
                fail(deviceLabel + "没连接");
            } else if (services.size() == 0) {
                fail(deviceLabel + "服务还没发现");
            } else {
                BluetoothGattService service = services.get(serviceUuid);
                if (service == null) {
                    fail(deviceLabel + "的" + this.characteristicName + "服务没找到");
                } else {
                    BluetoothGattCharacteristic characteristic = service.getCharacteristic(charaUuid);
                    if (characteristic == null) {
                        fail(deviceLabel + "的" + this.characteristicName + "特性没找到");
                    } else {
                        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(descrUuid);
                        if (descriptor == null) {
                            fail(deviceLabel + "的" + this.characteristicName + "特性描述没找到");
                        } else if (!descriptor.setValue(data)) {
                            fail(deviceLabel + "的" + this.characteristicName + "特性描述写值失败");
                        } else if (!bluetoothGatt.writeDescriptor(descriptor)) {
                            fail(deviceLabel + "的" + this.characteristicName + "特性描述写失败");
                        } else {
                            scheduleFailure(deviceLabel + "的" + this.characteristicName + "特性描述写超时");
                        }
                    }
                }
            }
        } catch (Exception ex) {
            Log.e(TAG, ex.getMessage(), ex);
            fail(deviceLabel + "的" + this.characteristicName + "特性描述写入失败");
        }
    }

    /**
     * Enables or disables notifications and waits for the descriptor write callback.
     */
    public void setNotify(UUID serviceUuid, UUID charaUuid, UUID descrUuid, String characteristicName,
                          boolean notify, BleActionListener actionListener, BleNotifyListener listener) {
        setNotifyState(serviceUuid, charaUuid, descrUuid, characteristicName, true, notify, actionListener, listener, true);
    }

    /**
     * Like setNotify, but writes the indication enable value when turning on.
     */
    public void setIndication(UUID serviceUuid, UUID charaUuid, UUID descrUuid, String characteristicName,
                              boolean indicate, BleActionListener actionListener, BleNotifyListener listener) {
        setNotifyState(serviceUuid, charaUuid, descrUuid, characteristicName, false, indicate, actionListener, listener, true);
    }

    public void setNotify(UUID serviceUuid, UUID charaUuid, UUID descrUuid, String characteristicName,
                          boolean notify, BleActionListener actionListener, BleNotifyListener listener,
                          boolean needResponse) {
        setNotifyState(serviceUuid, charaUuid, descrUuid, characteristicName, true, notify, actionListener, listener, needResponse);
    }

    public void setIndication(UUID serviceUuid, UUID charaUuid, UUID descrUuid, String characteristicName,
                              boolean indicate, BleActionListener actionListener, BleNotifyListener listener,
                              boolean needResponse) {
        setNotifyState(serviceUuid, charaUuid, descrUuid, characteristicName, false, indicate, actionListener, listener, needResponse);
    }

    /**
     * Enables or disables local delivery for the characteristic, then writes the enable or disable
     * value to the given descriptor. When needResponse is false it reports success with an empty
     * string as soon as the write is queued.
     */
    private void setNotifyState(UUID serviceUuid, UUID charaUuid, UUID descrUuid, String characteristicName,
                                boolean notification, boolean active,
                                BleActionListener actionListener, BleNotifyListener listener,
                                boolean needResponse) {
        if (busy)
            return;

        busy = true;
        this.actionListener = actionListener;
        this.characteristicName = characteristicName;
        this.descriptorWriteAwaitsResponse = needResponse;

        try {
            if (btDevice == null) {
                fail(deviceLabel + "没打开");
            } else if (bluetoothGatt == null) {
                fail(deviceLabel + "没连接");
            } else if (services.size() == 0) {
                fail(deviceLabel + "服务还没发现");
            } else {
                BluetoothGattService service = services.get(serviceUuid);
                if (service == null) {
                    fail(deviceLabel + "的" + this.characteristicName + "服务没找到");
                } else {
                    BluetoothGattCharacteristic characteristic = service.getCharacteristic(charaUuid);
                    if (characteristic == null) {
                        fail(deviceLabel + "的" + this.characteristicName + "特性没找到");
                    } else {
                        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(descrUuid);
                        if (descriptor == null) {
                            fail(deviceLabel + "的" + this.characteristicName + "特性描述没找到");
                        } else if (!bluetoothGatt.setCharacteristicNotification(characteristic, active)) {
                            fail(deviceLabel + "的" + this.characteristicName + "监听" +
                                    (active ? "设置" : "移除") + "失败");
                        } else {
                            boolean set;
                            if (active) {
                                // Hashtable rejects a null listener with a NullPointerException,
                                // which the catch turns into a failure.
                                notifyListeners.put(charaUuid, listener);
                                set = notification ?
                                        descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE) :
                                        descriptor.setValue(BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);
                            } else {
                                notifyListeners.remove(charaUuid);
                                // The same disable value turns off both notifications and
                                // indications.
                                set = descriptor.setValue(BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
                            }
                            if (!set) {
                                fail(deviceLabel + "的" + this.characteristicName + "监听写值失败");
                            } else if (!bluetoothGatt.writeDescriptor(descriptor)) {
                                fail(deviceLabel + "的" + this.characteristicName + "监听描述写失败");
                            } else if (needResponse) {
                                scheduleFailure(deviceLabel + "的" + this.characteristicName + "监听描述写超时");
                            } else
                                succeed("");
                        }
                    }
                }
            }
        } catch (Exception ex) {
            Log.e(TAG, ex.getMessage(), ex);
            fail(deviceLabel + "的" + this.characteristicName + "特性描述写入失败");
        }
    }

    /**
     * Returns an empty string when no device has been chosen.
     */
    public String getDeviceName() {
        String name = "";
        if (btDevice != null) name = btDevice.getName();
        return name;
    }

    public String getDeviceAddress() {
        String address = "";
        if (btDevice != null) address = btDevice.getAddress();
        return address;
    }

    /**
     * Replaces any pending timeout with one that fails the current operation after a fixed 5000
     * ms, independent of timeoutMs; e.g. a read with no callback within 5 s reports the given
     * read-timeout message.
     */
    private void scheduleFailure(final String value) {
        cancelTimeout();
        timeoutTask = new Runnable() {
            @Override
            public void run() {
                try {
                    fail(value);
                } catch (Exception ex) {
                    Log.e(TAG, ex.getMessage(), ex);
                    fail("没有找到" + deviceLabel);
                }
            }
        };
        handler.postDelayed(timeoutTask, 5000);
    }

    private void cancelTimeout() {
        if (timeoutTask != null) {
            handler.removeCallbacks(timeoutTask);
            timeoutTask = null;
        }
    }

    /**
     * Clears scanning as well as busy, so any completion also ends the scan state. The listener is
     * called once and then dropped, so a late callback finds null and reports nothing.
     */
    private void succeed(Object value) {
        scanning = false;
        busy = false;
        cancelTimeout();
        if (actionListener != null) {
            actionListener.onFinish(value);
            actionListener = null;
        }
    }

    /**
     * Mirrors succeed, but passes an error message to onError.
     */
    private void fail(String error) {
        scanning = false;
        busy = false;
        cancelTimeout();
        if (actionListener != null) {
            actionListener.onError(error);
            actionListener = null;
        }
    }

    /**
     * Clears the flags only when a disconnect listener is set, and never calls the pending action
     * listener; the disconnect listener is dropped after one call.
     */
    private void notifyDisconnect(String message) {
        cancelTimeout();
        if (disconnectListener != null) {
            scanning = false;
            busy = false;
            disconnectListener.onDisconnect(message);
            disconnectListener = null;
        }
    }

    /**
     * Adds each newly seen device with a matching name; contains relies on BluetoothDevice
     * equality, which compares addresses, so repeated advertisements are added once.
     */
    private BluetoothAdapter.LeScanCallback leScanCallback =
            new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(final BluetoothDevice device, final int recv_signal, final byte[] rawData) {

            try {
                String name = device.getName();
                if (deviceNames.contains(name) && !foundDevices.contains(device)) {
                    foundDevices.add(device);
                    if (!Utils.isEmpty(deviceAddress) && device.getAddress().equals(deviceAddress)) {
                        // The match is handled on the handler thread, where the dialog and the
                        // timeout also run. The list is narrowed to the one device, so
                        // selectDevice takes it at once, and succeed then cancels the scan
                        // timeout.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    foundDevices.clear();
                                    foundDevices.add(device);
                                    bluetoothAdapter.stopLeScan(leScanCallback);
                                    selectDevice();
                                } catch (Exception ex) {
                                    Log.e(TAG, ex.getMessage(), ex);
                                    fail(deviceLabel + "搜索失败");
                                }
                            }
                        });
                    }
                }
            } catch (Exception ex) {
                Log.e(TAG, ex.getMessage(), ex);
                fail("没有找到" + deviceLabel);
            }
        }
    };

    private GattCallback gattCallback = new GattCallback();

    /**
     * Turns each GATT result into succeed or fail for the pending operation; only value changes
     * bypass that path and go to the notify listeners.
     */
    class GattCallback extends BluetoothGattCallback {
        @Override
        public void onConnectionStateChange(
                BluetoothGatt gatt, int status, int newState) {

            // Cleared on every connect or disconnect so services from an earlier link are never
            // used; discoverServices must run again after reconnecting.
            services.clear();
            if (status == BluetoothGatt.GATT_SUCCESS) {
                if (newState == BluetoothProfile.STATE_CONNECTED) {
                    bluetoothGatt = gatt;
                    succeed(deviceLabel + "已连接");
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    // close releases the GATT client on a clean disconnect, after which a new
                    // connect starts over with connectGatt.
                    bluetoothGatt.close();
                    bluetoothGatt = null;
                    Log.w(TAG, deviceLabel + "连接已断开");
                    notifyDisconnect(deviceLabel + "连接已断开");
                }
            } else {
                gatt.close();
                fail(deviceLabel + "连接失败");
                if (bluetoothGatt != null) {
                    bluetoothGatt = null;
                    notifyDisconnect(deviceLabel + "连接已断开");
                }
            }
        }

        @Override
        public void onServicesDiscovered(
                BluetoothGatt gatt, int status) {

            if (status == BluetoothGatt.GATT_SUCCESS) {
                // This local list hides the field of the same name, so the field is reached
                // through BleTool.this.
                List<BluetoothGattService> services = gatt.getServices();
                if (services != null && services.size() > 0) {
                    for (BluetoothGattService service : services) {
                        // Keeps the first service seen for each UUID.
                        if (!BleTool.this.services.containsKey(service.getUuid()))
                            BleTool.this.services.put(service.getUuid(), service);
                    }
                }
                // Succeeds even when no service was found; the cache then stays empty and the next
                // discoverServices call asks the stack again.
                succeed(deviceLabel + "服务发现成功");
            } else {
                fail(deviceLabel + "服务发现失败");
            }
        }

        @Override
        public void onCharacteristicRead(
                BluetoothGatt gatt,
                BluetoothGattCharacteristic characteristic, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                byte[] value = characteristic.getValue();
                succeed(value);
            } else {
                fail(deviceLabel + "的" + characteristicName + "特性读取失败");
            }
        }

        @Override
        public void onCharacteristicWrite(
                BluetoothGatt gatt,
                BluetoothGattCharacteristic characteristic, int status) {
            if (!writeAwaitsResponse) {
                return;
            }
            if (status == BluetoothGatt.GATT_SUCCESS) {
                byte[] value = characteristic.getValue();
                succeed(value);
            } else {
                fail(deviceLabel + "的" + characteristicName + "特性写入失败");
            }
        }

        /**
         * Does not touch busy or the action listener, so notifications can arrive during another
         * operation without completing it.
         */
        @Override
        public void onCharacteristicChanged(
                BluetoothGatt gatt,
                BluetoothGattCharacteristic characteristic) {
            if (characteristic != null) {
                UUID uuid = characteristic.getUuid();
                if(notifyListeners.containsKey(uuid)) {
                    BleNotifyListener notifyListener = notifyListeners.get(uuid);
                    if (notifyListener != null)
                        notifyListener.onNotify(characteristic.getValue());
                }
            }
        }

        @Override
        public void onDescriptorRead(
                BluetoothGatt gatt,
                BluetoothGattDescriptor descriptor, int status) {
            // Returns the descriptor's current bytes as the success value.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                byte[] value = descriptor.getValue();
                succeed(value);
            } else {
                fail(deviceLabel + "的" + characteristicName + "特性描述读取失败");
            }
        }

        @Override
        public void onDescriptorWrite(
                BluetoothGatt gatt,
                BluetoothGattDescriptor descriptor, int status) {
            if (!descriptorWriteAwaitsResponse) {
                return;
            }
            if (status == BluetoothGatt.GATT_SUCCESS) {
                byte[] value = descriptor.getValue();
                succeed(value);
            } else {
                fail(deviceLabel + "的" + characteristicName + "特性描述写入失败");
            }
        }

        @Override
        public void onReliableWriteCompleted(
                BluetoothGatt gatt, int status) {
            // Reports a message string as the success value.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                succeed(deviceLabel + "可靠写入成功");
            } else {
                fail(deviceLabel + "可靠写入失败");
            }
        }

        @Override
        public void onReadRemoteRssi(
                BluetoothGatt gatt, int rssi, int status) {
            // The success value is the boxed int, e.g. -60 for a signal of -60 dBm.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                succeed(rssi);
            } else {
                fail(deviceLabel + "蓝牙信号强度获取失败");
            }
        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            // The success value is the new MTU as a boxed int.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                succeed(mtu);
            } else {
                fail(deviceLabel + "最大传输单元获取失败");
            }
        }
    }
}
