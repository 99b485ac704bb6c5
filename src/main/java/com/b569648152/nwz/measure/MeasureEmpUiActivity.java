/*
 * Connects to a paired urine analyser over a classic Bluetooth serial socket and turns its printed
 * report lines into graded Urine records. connect runs on the UI thread, records the device, then
 * starts a worker thread that opens the socket and loops in readReports. readReports collects one
 * value per known item and, when all eleven are in, hands a copy to save on the UI thread, which
 * stores, uploads and displays it. The worker and onDestroy share the socket, so closeSocket is
 * synchronized, and the closed flag stops both the read loop and later state updates.
 */
package com.b569648152.nwz.measure;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.b569648152.nwz.BaseActivity;
import com.b569648152.nwz.R;
import com.b569648152.nwz.entity.Device;
import com.b569648152.nwz.entity.Urine;
import com.b569648152.nwz.util.Const;
import com.b569648152.nwz.util.JkzmDBHelper;
import com.b569648152.nwz.util.Utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * 尿液分析仪（经典蓝牙串口）：连接已配对的 EMP-UI，逐行读取仪器打印的检测报告（每行"项目 结果"），
 * 十一项读齐后保存并上传，结果按 Utils.setUrineDesc 的等级显示。
 */
public class MeasureEmpUiActivity extends BaseActivity {
    private static final String TAG = "MeasureEmpUiActivity";
    /**
     * This is the well-known Serial Port Profile UUID, used to open an RFCOMM channel to the
     * analyser.
     */
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    /**
     * The upper-case item codes are also the keys of valueViews and of each parsed report, and
     * their count decides when a report is complete.
     */
    private static final String[] ITEMS = {"LEU", "NIT", "UBG", "PRO", "PH", "BLD", "SG", "KET", "BIL", "GLU", "VC"};

    private TextView stateText;
    private TextView timeText;
    private final Map<String, TextView> valueViews = new HashMap<String, TextView>();
    private Button connectButton;
    private int userId;
    private int deviceId;
    private BluetoothSocket socket;
    /**
     * Set in onDestroy; the read loop checks it before each line, and showState skips view updates
     * once it is true.
     */
    private boolean closed = false;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_measure_emp_ui);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setMyActTitle("尿液仪");
        stateText = (TextView) findViewById(R.id.tvEmpState);
        timeText = (TextView) findViewById(R.id.tvTime);
        valueViews.put("LEU", (TextView) findViewById(R.id.tvEmpLeuVal));
        valueViews.put("NIT", (TextView) findViewById(R.id.tvEmpNitVal));
        valueViews.put("UBG", (TextView) findViewById(R.id.tvEmpUbgVal));
        valueViews.put("PRO", (TextView) findViewById(R.id.tvEmpProVal));
        valueViews.put("PH", (TextView) findViewById(R.id.tvEmpPhVal));
        valueViews.put("BLD", (TextView) findViewById(R.id.tvEmpBldVal));
        valueViews.put("SG", (TextView) findViewById(R.id.tvEmpSgVal));
        valueViews.put("KET", (TextView) findViewById(R.id.tvEmpKetVal));
        valueViews.put("BIL", (TextView) findViewById(R.id.tvEmpBilVal));
        valueViews.put("GLU", (TextView) findViewById(R.id.tvEmpGluVal));
        valueViews.put("VC", (TextView) findViewById(R.id.tvEmpVcVal));
        connectButton = (Button) findViewById(R.id.btnEmpConnect);
        setResult(Activity.RESULT_CANCELED);
        Bundle bundle = getIntent().getExtras();
        userId = bundle == null ? 0 : bundle.getInt("userId");
        // 与手环、体重秤一样，只为本地已有的用户测量（上传时要用用户的手机号）
        if (userId > 0 && JkzmDBHelper.getUserById(this, userId) != null) {
            connectButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    connect();
                }
            });
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        closed = true;
        closeSocket();
    }

    private void showState(final String text, final boolean canRetry) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!closed) {
                    stateText.setText(text);
                    connectButton.setEnabled(canRetry);
                }
            }
        });
    }

    /**
     * Called from the worker's finally block and from onDestroy, so it is synchronized, and it
     * sets socket to null so that a second call does nothing.
     */
    private synchronized void closeSocket() {
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException ex) {
                Log.e(TAG, ex.getMessage(), ex);
            }
            socket = null;
        }
    }

    private void connect() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            stateText.setText("手机不支持蓝牙");
            return;
        }
        if (!adapter.isEnabled()) {
            // enable only starts switching Bluetooth on, so the method returns here and the user
            // taps again once Bluetooth is ready.
            adapter.enable();
            stateText.setText("正在打开蓝牙，请稍后再连接");
            return;
        }
        BluetoothDevice found = null;
        for (BluetoothDevice dev : adapter.getBondedDevices()) {
            // The bonded name must equal the constant exactly, unlike the prefix match used for
            // the PC-304.
            if (Const.DEVICE_EMP_UI.equals(dev.getName())) {
                found = dev;
                break;
            }
        }
        if (found == null) {
            Utils.alert(this, "提示", "请先到手机的【设置/蓝牙】里配对尿液分析仪（EMP-UI）。");
            return;
        }
        final BluetoothDevice device = found;
        // The device row is stored and deviceId taken before the connection attempt, so the device
        // is recorded even if connecting fails.
        Device d = new Device();
        d.setUserId(userId);
        d.setName(device.getName());
        d.setAddress(device.getAddress());
        JkzmDBHelper.setDevice(this, d);
        deviceId = d.getId();
        showState("正在连接尿液仪", false);
        // Opening the socket and reading lines both block, so they run off the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Closing any earlier socket first means a second tap replaces the old
                    // connection instead of keeping two open.
                    closeSocket();
                    BluetoothSocket s = device.createRfcommSocketToServiceRecord(SPP_UUID);
                    s.connect();
                    socket = s;
                    showState("已连接，请在尿液仪上开始检测", false);
                    readReports(new BufferedReader(new InputStreamReader(s.getInputStream(), "UTF-8")));
                } catch (Exception ex) {
                    Log.e(TAG, ex.getMessage(), ex);
                    // Any exception ends here, including the read failure caused when onDestroy
                    // closes the socket, in which case showState does nothing because closed is
                    // already true; a PH or SG value that Float.parseFloat rejects also lands here
                    // and ends the connection.
                    showState("尿液仪连接已断开", true);
                } finally {
                    closeSocket();
                }
            }
        }).start();
    }

    /** 每读齐十一项保存一次，然后接着读下一份报告。 */
    private void readReports(BufferedReader reader) throws IOException {
        // values persists across lines, so an item seen twice before the report completes keeps
        // only its latest grade.
        final Map<String, Integer> values = new HashMap<String, Integer>();
        String line;
        while (!closed && (line = reader.readLine()) != null) {
            // A line such as "*PRO  +1" splits into "*PRO" and "+1"; lines with fewer than two
            // words are skipped.
            String[] parts = line.trim().split("\\s+");
            if (parts.length < 2) {
                continue;
            }
            // Asterisks are removed from the item code so that marked and unmarked lines map to
            // the same key; lines whose code is not in ITEMS, such as headers, are skipped next.
            String item = parts[0].replace("*", "").toUpperCase(Locale.US);
            if (!Arrays.asList(ITEMS).contains(item)) {
                continue;
            }
            values.put(item, toGrade(item, parts[1]));
            // The size reaches eleven only when every code in ITEMS has a value, which is what
            // lets save unbox each v.get without meeting a null.
            if (values.size() == ITEMS.length) {
                // A copy goes to the UI thread because values is cleared right away and reused for
                // the next report.
                final Map<String, Integer> report = new HashMap<String, Integer>(values);
                values.clear();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        save(report);
                    }
                });
            }
        }
    }

    /** 报告里的结果换成 Utils 里的等级序号。 */
    static int toGrade(String item, String text) {
        // PH and SG are graded from numbers and everything else from text: pH 9.0 gives round(8.0)
        // = 8, clamped to 7, and SG 1.030 gives round(6.0) = 6.
        String t = text.trim();
        if ("PH".equals(item)) {
            float ph = Float.parseFloat(t);
            return Math.max(0, Math.min(7, Math.round((ph - 5.0f) * 2)));
        } else if ("SG".equals(item)) {
            float sg = Float.parseFloat(t);
            return Math.max(0, Math.min(6, Math.round((sg - 1.000f) * 200)));
        }
        String u = t.toUpperCase(Locale.US);
        // Negative and normal markers map to grade 0 for every text item.
        if (u.startsWith("-") || u.startsWith("NEG") || u.startsWith("NORM")) {
            return 0;
        } else if (u.startsWith("±") || u.startsWith("+-") || u.startsWith("TRACE")) {
            return "UBG".equals(item) ? 0 : 1;
        }
        // Counts '+' signs. A digit met after at least one '+' replaces the count and ends the
        // scan, so "+++" counts 3 and "+2" counts 2, while a digit before any '+' is ignored.
        int plus = 0;
        for (char c : u.toCharArray()) {
            if (c == '+') {
                plus++;
            } else if (Character.isDigit(c) && plus > 0) {
                plus = c - '0';
                break;
            }
        }
        // UBG uses the count directly, capped at 3, so "+2" gives 2.
        if ("UBG".equals(item)) {
            return Math.min(3, plus);
        }
        // Other items shift the count up by one and cap it at 5: "+" gives 2, "+++" gives 4, and
        // text with no '+' that matched no prefix above gives 1.
        return Math.min(5, plus + 1);
    }

    /**
     * Runs on the UI thread with a complete eleven-item report and builds a new Urine object for
     * each report.
     */
    private void save(Map<String, Integer> v) {
        Urine urine = new Urine();
        urine.setUserId(userId);
        urine.setDeviceId(deviceId);
        urine.setLeu(v.get("LEU"));
        urine.setNit(v.get("NIT"));
        urine.setUbg(v.get("UBG"));
        urine.setPro(v.get("PRO"));
        urine.setPh(v.get("PH"));
        urine.setBld(v.get("BLD"));
        urine.setSg(v.get("SG"));
        urine.setKet(v.get("KET"));
        urine.setBil(v.get("BIL"));
        urine.setGlu(v.get("GLU"));
        urine.setVc(v.get("VC"));
        urine.setTime(Utils.formatDateTime(Utils.Now()));
        urine.setSync(1);
        // The upload is keyed by urine.getId(), which is read after setUrine has stored the
        // record.
        JkzmDBHelper.setUrine(this, urine);
        JkzmDBHelper.uploadUrine(this, "", urine.getId(), null);
        for (String item : ITEMS) {
            // Utils.setUrineDesc receives the lower-case item code, unlike the upper-case keys
            // used everywhere else here.
            Utils.setUrineDesc(valueViews.get(item), item.toLowerCase(Locale.US), v.get(item));
        }
        timeText.setText(urine.getTime());
        stateText.setText(Utils.isUrineOk(urine) ? "检测完成：正常" : "检测完成：有异常");
        // The connection is left open, so further reports keep arriving and each one is saved in
        // the same way.
        setResult(RESULT_OK);
    }
}
