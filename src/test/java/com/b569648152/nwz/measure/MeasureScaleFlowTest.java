/*
 * Drives three measuring screens end to end against the Backend test server and Robolectric's
 * Bluetooth shadows. openDevice logs in, goes from the sign detail through the device grid and
 * returns the intent for the tile at a given position. Each test then stands in for its device:
 * for the scale and the blood-pressure meter it adds GATT services through a connection
 * interceptor and calls the GATT callback with raw bytes; for the PC-304 it pairs the device and
 * writes frames into its RFCOMM input stream. Each reading is then checked in three places: on
 * screen, in the JkzmDBHelper rows for user 1 with a link to a Device row, and in its sync state
 * once the server has answered.
 */
package com.b569648152.nwz.measure;

import static com.uh.rdsp.testutil.AppTest.texts;
import static com.uh.rdsp.testutil.AppTest.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.b569648152.nwz.R;
import com.b569648152.nwz.entity.Device;
import com.b569648152.nwz.entity.Nib;
import com.b569648152.nwz.entity.Scale;
import com.b569648152.nwz.entity.SpO2;
import com.b569648152.nwz.entity.Temp;
import com.b569648152.nwz.mbb.BluetoothConnActivity;
import com.b569648152.nwz.mi.MiScaleProfile;
import com.b569648152.nwz.util.Const;
import com.b569648152.nwz.util.JkzmDBHelper;
import com.uh.rdsp.testutil.AppTest;
import com.uh.rdsp.ui.jkty.TeamSignDetailActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedMessageQueue;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import backend.Backend;

/**
 * The signed package's measuring button on the sign detail → the device grid → the
 * weight scale, the blood-pressure meter or the PC-304; a reading that the (shadowed) device sends is
 * stored, shown and uploaded to the module's server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MeasureScaleFlowTest {

    /**
     * Each device gets its own address, so a stored reading's device row can be matched to the
     * device that sent it.
     */
    private static final String ADDRESS = "C8:0F:10:00:00:01";
    private static final String BPM_ADDRESS = "C8:0F:10:00:00:02";
    private static final String PC_ADDRESS = "C8:0F:10:00:00:03";
    /**
     * Standard Bluetooth SIG UUIDs for the Blood Pressure service and its Blood Pressure
     * Measurement characteristic.
     */
    private static final UUID BPM_SERVICE = UUID.fromString("00001810-0000-1000-8000-00805f9b34fb");
    private static final UUID BPM_MEASUREMENT = UUID.fromString("00002a35-0000-1000-8000-00805f9b34fb");

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    /** The sign detail's measuring button → the device grid → the device at this position: its screen's intent. */
    private static Intent openDevice(int position, String name, Class<?> screen) {
        // Each test logs in again, because openDevice starts from the signed-in sign detail.
        AppTest.login();
        // as FragmentMySignDoctor opens it: TeamSignDetailActivity.startAty(activity, qyysbh, id)
        Intent open = new Intent(RuntimeEnvironment.getApplication(), TeamSignDetailActivity.class)
                .putExtra("doctorId", "306").putExtra("signId", 901);
        TeamSignDetailActivity sign = Robolectric.buildActivity(TeamSignDetailActivity.class, open).setup().get();
        RecyclerView packages = sign.findViewById(R.id.activity_search_by_doc_recyclerview3);
        assertTrue(waitUntil(() -> texts(packages).contains("慢病管理包")));
        tap(sign, packages.getChildAt(1).findViewById(R.id.tv_machine_check)); // 慢病管理包：测量
        // Polls until the package row's handler has started the device grid.
        assertTrue(waitUntil(() -> shadowOf(sign).peekNextStartedActivity() != null));
        Intent devices = shadowOf(sign).getNextStartedActivity();
        assertEquals(MeasureStartDeviceActivity.class.getName(), devices.getComponent().getClassName());
        // userId 1 is the key that every later JkzmDBHelper lookup in these tests uses.
        assertEquals(1, devices.getIntExtra("userId", 0));
        assertEquals("张伟", JkzmDBHelper.getUserById(sign, 1).getName());

        MeasureStartDeviceActivity grid = Robolectric.buildActivity(MeasureStartDeviceActivity.class, devices).setup().get();
        GridView gv = grid.findViewById(R.id.gvSelectDevice);
        // Checks the label before clicking, so a shifted grid order fails here rather than opening
        // the wrong screen.
        assertEquals(name, ((TextView) gv.getChildAt(position).findViewById(R.id.tvItem)).getText().toString());
        // The view, position and id are passed straight to performItemClick, and the id is simply
        // the position.
        gv.performItemClick(gv.getChildAt(position), position, position);
        Intent measure = shadowOf(grid).getNextStartedActivity();
        assertEquals(screen.getName(), measure.getComponent().getClassName());
        assertEquals(1, measure.getIntExtra("userId", 0));
        return measure;
    }

    @Test
    public void scaleReadingIsStoredShownAndUploaded() {
        // Tile 3 of the grid must be the scale, as its label check confirms.
        Intent measure = openDevice(3, "体重秤", MeasureMiScaleActivity.class);

        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // Turned on before the screen is built, so the screen finds Bluetooth already enabled.
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice scale = ShadowBluetoothDevice.newInstance(ADDRESS);
        shadowOf(scale).setName("MI_SCALE");
        // The interceptor has to be in place before the screen connects; the characteristic is
        // kept so readings can be indicated on it later.
        BluetoothGattCharacteristic weight = weightService(scale);

        MeasureMiScaleActivity screen = Robolectric.buildActivity(MeasureMiScaleActivity.class, measure).setup().get();
        TextView data = screen.findViewById(R.id.tvScaleInfoData);
        TextView desc = screen.findViewById(R.id.tvScaleInfoDesc);
        ListView list = screen.findViewById(R.id.lvScaleWeight);
        // The value field starts at 0.0 before any reading.
        assertEquals("0.0", data.getText().toString());

        // the scale is not in range: the search ends after 10 s and asks to try again
        screen.findViewById(R.id.btnReadWeight).performClick();
        // Eleven seconds of shadow clock passes the ten-second search limit, so the retry dialog
        // is showing.
        idle(Duration.ofSeconds(11));
        AlertDialog retry = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(retry.isShowing());
        assertEquals("没有找到体重秤\r\n\r\n确认体重秤已准备好了吗？", shadowOf(retry).getMessage().toString());

        // now it advertises; confirming searches again, connects, finds its service, reads the
        // feature and turns the weight indication on
        retry.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button starts a new search; one second lets that scan register the callback
        // used on the next line.
        idle(Duration.ofSeconds(1));
        shadowOf(adapter).getSingleLeScanCallback().onLeScan(scale, -60, new byte[0]);
        // Lets the scan window close so the screen connects to the device it found; exactly one
        // GATT shows it connected once.
        idle(Duration.ofSeconds(11));
        List<BluetoothGatt> gatts = shadowOf(scale).getBluetoothGatts();
        assertEquals(1, gatts.size());
        // On connection the interceptor adds the weight service. The screen then discovers it,
        // reads the feature and writes the descriptor checked next.
        shadowOf(scale).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        idle(Duration.ofSeconds(1));
        assertArrayEquals(BluetoothGattDescriptor.ENABLE_INDICATION_VALUE,
                shadowOf(gatts.get(0)).getLatestWrittenBytes());
        // After connecting, the scale's address is saved on user 1's record.
        assertEquals(ADDRESS, JkzmDBHelper.getUserById(screen, 1).getScaleAddress());

        // a reading still settling (bit 5 of the flags clear) is shown but not kept
        indicate(gatts.get(0), weight, new byte[]{0x00, (byte) 0xB0, 0x36, (byte) 0xEA, 0x07, 12, 15, 9, 30, 0});
        assertEquals("70.0", data.getText().toString());
        // Nothing is stored for an unstable reading; findScalesByUserId returns null rather than
        // an empty list when it finds no rows.
        assertEquals(null, JkzmDBHelper.findScalesByUserId(screen, 1, "", "", true));

        // the stable reading: 15000 / 200 = 75.0 kg, BMI at 170 cm 26.0
        indicate(gatts.get(0), weight, new byte[]{0x20, (byte) 0x98, 0x3A, (byte) 0xEA, 0x07, 12, 15, 9, 31, 0});
        assertEquals("75.0", data.getText().toString());
        assertEquals("BMI26.0 超重", desc.getText().toString());
        // Only the stable reading is stored, in tenths: 75.0 kg becomes 750 and BMI 26.0 becomes
        // 260.
        List<Scale> stored = JkzmDBHelper.findScalesByUserId(screen, 1, "", "", true);
        assertEquals(1, stored.size());
        assertEquals(750, stored.get(0).getWeight());
        assertEquals(260, stored.get(0).getBmi());
        // The stored reading's deviceId points to a Device row holding the scale's address.
        Device device = JkzmDBHelper.getDeviceById(screen, stored.get(0).getDeviceId());
        assertNotNull(device);
        assertEquals(ADDRESS, device.getAddress());
        // The adapter already holds the row; the idle below lets the list draw it before its text
        // is read.
        assertEquals(1, list.getAdapter().getCount());
        idle(Duration.ofMillis(100));
        assertTrue(texts(list), texts(list).contains("75.0"));
        // the module's server took it: synced, with the server's record id
        assertTrue(waitUntil(() -> JkzmDBHelper.findScalesByUserId(screen, 1, "", "", true).get(0).getSync() == 2));
        assertTrue(JkzmDBHelper.findScalesByUserId(screen, 1, "", "", true).get(0).getRecordId() > 0);
    }

    @Test
    public void bloodPressureReadingIsStoredShownAndUploaded() {
        // Tile 5 is the blood-pressure meter, which opens BluetoothConnActivity.
        Intent measure = openDevice(5, "血压计", BluetoothConnActivity.class);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice meter = ShadowBluetoothDevice.newInstance(BPM_ADDRESS);
        shadowOf(meter).setName(Const.DEVICE_BIOBPM);
        // An indicate-only measurement characteristic whose descriptor uses the same UUID the
        // scale's does, so the screen can write its indication switch.
        BluetoothGattCharacteristic pressure = new BluetoothGattCharacteristic(BPM_MEASUREMENT,
                BluetoothGattCharacteristic.PROPERTY_INDICATE, BluetoothGattCharacteristic.PERMISSION_READ);
        pressure.addDescriptor(new BluetoothGattDescriptor(MiScaleProfile.DESCRIPTOR, BluetoothGattDescriptor.PERMISSION_WRITE));
        BluetoothGattService service = new BluetoothGattService(BPM_SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(pressure);
        // As with the scale, the service only becomes discoverable once a GATT connection is made.
        shadowOf(meter).setGattConnectionInterceptor(gatt -> {
            shadowOf(gatt).addDiscoverableService(service);
            shadowOf(gatt).allowCharacteristicNotification(pressure);
        });

        BluetoothConnActivity screen = Robolectric.buildActivity(BluetoothConnActivity.class, measure).setup().get();
        TextView state = screen.findViewById(R.id.tvBpmState);
        screen.findViewById(R.id.btnBpmMeasure).performClick();
        // The search status shows as soon as the button is pressed, before any device is found.
        assertEquals("正在搜索血压计", state.getText().toString());
        shadowOf(adapter).getSingleLeScanCallback().onLeScan(meter, -60, new byte[0]);
        idle(Duration.ofSeconds(11));
        // Eleven seconds of shadow clock ends the scan, and the status moves on to connecting.
        assertEquals("正在连接血压计", state.getText().toString());
        List<BluetoothGatt> gatts = shadowOf(meter).getBluetoothGatts();
        assertEquals(1, gatts.size());
        shadowOf(meter).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        idle(Duration.ofSeconds(1));
        assertArrayEquals(BluetoothGattDescriptor.ENABLE_INDICATION_VALUE, shadowOf(gatts.get(0)).getLatestWrittenBytes());
        // After enabling indications, the status tells the user to start measuring on the device.
        assertEquals("请在血压计上开始测量", state.getText().toString());

        // 135/85 mmHg, pulse 72 (SFLOAT, exponent 0)
        indicate(gatts.get(0), pressure, new byte[]{0x04, (byte) 135, 0, 85, 0, 102, 0, 72, 0});
        // The indicated systolic and diastolic values appear as 135/85; the pulse of 72 is checked
        // in the stored row.
        assertEquals("135/85 mmHg", ((TextView) screen.findViewById(R.id.tvBpmValue)).getText().toString());
        assertEquals("测量完成", state.getText().toString());
        // The screen sets RESULT_OK once a measurement is complete.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        List<Nib> stored = JkzmDBHelper.findNibsByUserId(screen, 1, "", "", true);
        assertEquals(1, stored.size());
        assertEquals(135, stored.get(0).getSys());
        assertEquals(72, stored.get(0).getPulse());
        assertEquals(BPM_ADDRESS, JkzmDBHelper.getDeviceById(screen, stored.get(0).getDeviceId()).getAddress());
        // Polls until the stored reading's upload has been answered and it is marked sync 2.
        assertTrue(waitUntil(() -> JkzmDBHelper.findNibsByUserId(screen, 1, "", "", true).get(0).getSync() == 2));
    }

    @Test
    public void pc304TemperatureAndSpO2OfOneSecondAreBothUploaded() throws Exception {
        // Tile 0 is the PC-304, which opens MeasurePC304Activity.
        Intent measure = openDevice(0, "PC-304", MeasurePC304Activity.class);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice pc = ShadowBluetoothDevice.newInstance(PC_ADDRESS);
        shadowOf(pc).setName(Const.DEVICE_PC304);
        // The PC-304 is offered as a bonded device rather than found by an LE scan.
        shadowOf(adapter).setBondedDevices(Collections.singleton(pc));
        MeasurePC304Activity screen = Robolectric.buildActivity(MeasurePC304Activity.class, measure).setup().get();
        TextView state = screen.findViewById(R.id.tvPcState);
        TextView spo2 = screen.findViewById(R.id.tvPcSpo2);
        screen.findViewById(R.id.btnPcConnect).performClick();
        // Connecting happens off the looper, so this polls for the connected status.
        assertTrue(waitUntil(() -> state.getText().toString().equals("已连接，请在体检仪上开始测量")));

        // 36.8 ℃ (device 0x72), SpO2 97 %, pulse 75 (0x53), the probe taken off (0x50); the reading thread
        // posts three screen updates, which then run together at the start of one second
        ShadowPausedMessageQueue queue = (ShadowPausedMessageQueue) shadowOf(Looper.getMainLooper().getQueue());
        // The main queue's size before any data arrives, so the wait below can count the three new
        // posts.
        int queued = queue.internalGetSize();
        shadowOf(pc.createRfcommSocketToServiceRecord(null)).getInputStreamFeeder().write(new byte[]{
                (byte) 0xAA, 0x55, 0x72, 5, 1, 0, 0x01, 0x70, 0,
                (byte) 0xAA, 0x55, 0x53, 7, 1, 97, 75, 0, 20, 0, 0,
                (byte) 0xAA, 0x55, 0x50, 2, 1, 0});
        // Real time, not shadow time: waits up to ten seconds for the reading thread to post its
        // three updates.
        for (long end = System.currentTimeMillis() + 10_000; queue.internalGetSize() < queued + 3 && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
        }
        // Holds until the wall clock is within the first 100 ms of a second, so the updates run in
        // the same second and the temperature and SpO2 rows get equal timestamps, as checked
        // further down.
        while (System.currentTimeMillis() % 1000 > 100) {
            Thread.sleep(5);
        }
        // The saved marker shows that the SpO2 reading was stored, not only displayed.
        assertTrue(waitUntil(() -> spo2.getText().toString().equals("血氧 97%，脉率 75（已保存）")));
        assertEquals("体温 36.8℃，正常", ((TextView) screen.findViewById(R.id.tvPcTemp)).getText().toString());

        // both posts carry code=tempdata, this user, device and second: the server keeps both, the app marks both synced
        assertTrue(waitUntil(() -> {
            List<SpO2> s = JkzmDBHelper.findSpO2sByUserId(screen, 1, "", "");
            List<Temp> t = JkzmDBHelper.findTempsByUserId(screen, 1, "", "");
            return s != null && t != null && s.get(0).getSync() == 2 && t.get(0).getSync() == 2;
        }));
        Temp temp = JkzmDBHelper.findTempsByUserId(screen, 1, "", "").get(0);
        // The two readings share one time, so the server receives two posts for the same user,
        // device and second.
        assertEquals(temp.getTime(), JkzmDBHelper.findSpO2sByUserId(screen, 1, "", "").get(0).getTime());
        // the very same reading posted again is answered 数据重复, and the app drops its local copy
        JkzmDBHelper.uploadTemp(screen, "", temp.getId(), null);
        // After the duplicate answer the local temperature rows are gone, so the lookup returns
        // null.
        assertTrue(waitUntil(() -> JkzmDBHelper.findTempsByUserId(screen, 1, "", "") == null));
        // The SpO2 row from the same second stays.
        assertEquals(97, JkzmDBHelper.findSpO2sByUserId(screen, 1, "", "").get(0).getSpo2());
    }

    /** What the OS does when the scale indicates a value: the characteristic holds it, the callback runs. */
    private static void indicate(BluetoothGatt gatt, BluetoothGattCharacteristic ch, byte[] value) {
        // The value is set on the characteristic first, so code that reads it from the
        // characteristic sees the same bytes the callback gets.
        ch.setValue(value);
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, ch, value);
        // Lets the screen's posted display, storage and list updates run before the caller checks
        // them.
        idle(Duration.ofMillis(500));
    }

    /** A finger on the view's centre, through the window as a touch arrives (the list's child clicks compare raw coordinates). */
    private static void tap(Activity activity, View view) {
        // as a user scrolls a view into sight before tapping it
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        // Lets the scroll finish before the view's position is read.
        idle(Duration.ofMillis(100));
        int[] at = new int[2];
        // Window coordinates, because the events are sent to the decor view.
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        View root = activity.getWindow().getDecorView();
        // Same down time on both events and UP 50 ms later, so the view sees one short tap.
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle(Duration.ofMillis(100));
    }

    /** Gives the scale the weight service it offers on connection; returns its weight characteristic. */
    private static BluetoothGattCharacteristic weightService(BluetoothDevice scale) {
        // Indicate-only weight characteristic with the descriptor the screen writes to turn
        // indications on.
        BluetoothGattCharacteristic weight = new BluetoothGattCharacteristic(MiScaleProfile.WEIGHT_SCALE.CHAR_WEIGHT_MEASUREMENT,
                BluetoothGattCharacteristic.PROPERTY_INDICATE, BluetoothGattCharacteristic.PERMISSION_READ);
        weight.addDescriptor(new BluetoothGattDescriptor(MiScaleProfile.DESCRIPTOR, BluetoothGattDescriptor.PERMISSION_WRITE));
        BluetoothGattCharacteristic feature = new BluetoothGattCharacteristic(MiScaleProfile.WEIGHT_SCALE.CHAR_WEIGHT_SCALE_FEATURE,
                BluetoothGattCharacteristic.PROPERTY_READ, BluetoothGattCharacteristic.PERMISSION_READ);
        // The screen reads this feature value after discovering the service; its four bytes are
        // returned as set here.
        feature.setValue(new byte[]{0x06, 0, 0, 0});
        BluetoothGattService service = new BluetoothGattService(MiScaleProfile.WEIGHT_SCALE.SERVICE,
                BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(weight);
        service.addCharacteristic(feature);
        // Runs when a GATT is created for this device, so the service becomes discoverable and
        // indications are allowed on the weight characteristic.
        shadowOf(scale).setGattConnectionInterceptor(gatt -> {
            ShadowBluetoothGatt g = shadowOf(gatt);
            g.addDiscoverableService(service);
            g.allowCharacteristicNotification(weight);
        });
        return weight;
    }

    private static void idle(Duration d) {
        // Advances the shadow clock by d and runs every main-looper task that falls due.
        shadowOf(Looper.getMainLooper()).idleFor(d);
    }

    @Test
    public void heavyReadingInPoundsIsStoredPositive() {
        // The same connection path as the scale test, without the failed first search.
        Intent measure = openDevice(3, "体重秤", MeasureMiScaleActivity.class);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice scale = ShadowBluetoothDevice.newInstance(ADDRESS);
        shadowOf(scale).setName("MI_SCALE");
        BluetoothGattCharacteristic weight = weightService(scale);
        MeasureMiScaleActivity screen = Robolectric.buildActivity(MeasureMiScaleActivity.class, measure).setup().get();
        TextView data = screen.findViewById(R.id.tvScaleInfoData);
        screen.findViewById(R.id.btnReadWeight).performClick();
        // One second lets the search start, so a scan callback is registered.
        idle(Duration.ofSeconds(1));
        shadowOf(adapter).getSingleLeScanCallback().onLeScan(scale, -60, new byte[0]);
        idle(Duration.ofSeconds(11));
        List<BluetoothGatt> gatts = shadowOf(scale).getBluetoothGatts();
        assertEquals(1, gatts.size());
        shadowOf(scale).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        idle(Duration.ofSeconds(1));

        // the scale set to pounds, stable: 32900 / 100 = 329.00 lb = 149.2 kg, BMI at 170 cm 51.6
        indicate(gatts.get(0), weight, new byte[]{0x21, (byte) 0x84, (byte) 0x80, (byte) 0xEA, 0x07, 12, 15, 9, 31, 0});
        // 149.2 kg is displayed, to one decimal place.
        assertEquals("149.2", data.getText().toString());
        List<Scale> stored = JkzmDBHelper.findScalesByUserId(screen, 1, "", "", true);
        assertEquals(1, stored.size());
        // Stored in tenths: 149.2 kg becomes 1492 and BMI 51.6 becomes 516.
        assertEquals(1492, stored.get(0).getWeight());
        assertEquals(516, stored.get(0).getBmi());
    }
}
