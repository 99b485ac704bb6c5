/*
 * Runs one weighing session with a Bluetooth LE body scale for a stored user and records the
 * result. A button press starts a chain of steps: search, connect, service discovery, feature read
 * and enabling weight indications. Each BleTool callback hands a message code to MsgTool, which
 * dispatches it back into onHandleMessage to run the next step, while failures come back through
 * onHandleError and weight packets through onHandleData. Each packet is decoded into a Scale
 * record and shown, and when its flags mark the reading as final it is spoken, saved and uploaded,
 * and the history list is reloaded.
 */
package com.b569648152.nwz.measure;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.b569648152.nwz.BaseActivity;
import com.b569648152.nwz.R;
import com.b569648152.nwz.adapter.ScaleWeightAdapter;
import com.b569648152.nwz.entity.Device;
import com.b569648152.nwz.entity.JkzmUser;
import com.b569648152.nwz.entity.Scale;
import com.b569648152.nwz.mi.MiScaleProfile;
import com.b569648152.nwz.util.BleActionListener;
import com.b569648152.nwz.util.BleDisconnectListener;
import com.b569648152.nwz.util.BleNotifyListener;
import com.b569648152.nwz.util.BleTool;
import com.b569648152.nwz.util.Const;
import com.b569648152.nwz.util.JkzmDBHelper;
import com.b569648152.nwz.util.MsgListener;
import com.b569648152.nwz.util.MsgTool;
import com.b569648152.nwz.util.ProgListener;
import com.b569648152.nwz.util.ProgTool;
import com.b569648152.nwz.util.TtsTool;
import com.b569648152.nwz.util.Utils;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.List;

public class MeasureMiScaleActivity extends BaseActivity implements View.OnClickListener, MsgListener {

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_measure_mi_scale);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setMyActTitle("体重秤");
        this.titleView = (TextView) this.findViewById(R.id.tvScaleInfoTitle);
        this.dataView = (TextView) this.findViewById(R.id.tvScaleInfoData);
        this.descView = (TextView) this.findViewById(R.id.tvScaleInfoDesc);
        this.readButton = (Button) this.findViewById(R.id.btnReadWeight);
        this.listView = (ListView) this.findViewById(R.id.lvScaleWeight);
        this.weightAdapter = new ScaleWeightAdapter(this, R.layout.weight_item);
        this.listView.setAdapter(this.weightAdapter);
        this.readButton.setOnClickListener(this);
        // Defaults the activity result to cancelled, so the caller sees RESULT_CANCELED unless it
        // is changed later.
        this.setResult(Activity.RESULT_CANCELED);

        // The launcher passes userId in the extras bundle; the tools are only created when it is
        // positive and the user is found in the database, so every later step depends on that
        // lookup having succeeded.
        Bundle bundle = this.getIntent().getExtras();
        this.userId = bundle.getInt("userId");
        if (this.userId > 0) {
            this.user = JkzmDBHelper.getUserById(this, this.userId);
            if (this.user != null) {
                // Kept for the BMI calculation in parseScaleData and stored on each Scale record.
                this.height = Utils.getUserHeight(this.user);

                this.msgTool = new MsgTool(this, 100L);
                // The BLE tool is limited to the scale device type and given the scale address
                // saved on the user, which discoverScaleServices rewrites after each successful
                // discovery.
                this.bleTool = new BleTool(this, new String[]{Const.DEVICE_MISCALE}, "体重秤", this.user.getScaleAddress(), 10000);
                this.ttsTool = new TtsTool(this);
                // Cancelling the progress dialog closes the Bluetooth connection, which stops the
                // step chain wherever it is.
                this.progTool = new ProgTool(this, "", new ProgListener() {
                    @Override
                    public void onCancel() {
                        MeasureMiScaleActivity.this.bleTool.close();
                    }
                });

                this.refreshView();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            switch (item.getItemId()) {
                case android.R.id.home:
                    // Setting finished before finish() makes onHandleMessage and onHandleError
                    // ignore BLE callbacks that still arrive while the activity closes.
                    this.finished = true;
                    this.finish();
                    return true;
                default:
                    break;
            }
        } catch (Exception ex) {
            Log.e("MeasureMiScaleActivity", ex.getMessage(), ex);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        try {
            if (v.getId() == R.id.btnReadWeight) {
                this.progTool.update("正在搜索体重秤");
                // Posts the first step code rather than calling startSearch directly, so the whole
                // sequence runs through onHandleMessage and respects the finished flag.
                this.msgTool.send(67911);
            }
        } catch (Exception ex) {
            Log.e("MeasureMiScaleActivity", ex.getMessage(), ex);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Closes the progress dialog, speech and Bluetooth tools; exceptions from any of them
            // are logged rather than thrown out of onDestroy.
            this.finished = true;
            this.progTool.close();
            this.ttsTool.close();
            this.bleTool.close();
        } catch (Exception ex) {
            Log.e("MeasureMiScaleActivity", ex.getMessage(), ex);
        }
    }

    //刷新界面
    private void refreshView() {
        // Rebuilds the history list from the database on each call and headlines the first
        // returned record as the latest weighing.
        if (this.weightAdapter.getCount() > 0) {
            this.weightAdapter.clear();
        }
        this.scales = JkzmDBHelper.findScalesByUserId(this, this.userId, "", "", true);
        if (this.scales != null && this.scales.size() > 0) {
            this.weightAdapter.addAll(this.scales);
        }
        // Values shown when the user has no records yet.
        String weightVal = "0.0";
        String bmiVal = "0.0";
        String bmiDesc = "";
        Scale model = (this.scales != null && this.scales.size() > 0) ? this.scales.get(0) : null;
        if (model != null) {
            DecimalFormat df = new DecimalFormat("###0.0");
            // Weight and BMI are stored as integers in tenths, so a stored weight of 750 displays
            // as 75.0.
            weightVal = df.format(model.getWeight() / 10D);
            bmiVal = df.format(model.getBmi() / 10D);
            bmiDesc = model.getResultDesc();
        }
        this.titleView.setText("体重（公斤）");
        this.dataView.setText(weightVal);
        this.descView.setText("BMI" + bmiVal + " " + bmiDesc);
    }

    //处理消息
    @Override
    public void onHandleMessage(int what, String data) {
        if (!finished) {
            try {
                // Each step's success callback posts the next code, so the normal chain is 67911,
                // then 67912, 67913, 102, 201 and finally 67914; 67915 comes from the disconnect
                // listener, and 103 runs readCurrentTime.
                switch (what) {
                    case 67911:
                        this.startSearch();
                        break;
                    case 67912:
                        this.connectDevice();
                        break;
                    case 67913:
                        this.discoverScaleServices();
                        break;
                    case 102:
                        this.readFeature();
                        break;
                    case 103:
                        this.readCurrentTime();
                        break;
                    case 201:
                        this.enableIndication();
                        break;
                    case 67914:
                        this.showMeasuring();
                        break;
                    case 67915:
                        this.showDisconnected();
                        break;
                }
            } catch (Exception ex) {
                Log.e("MeasureMiScaleActivity", ex.getMessage(), ex);
            }
        }
    }

    @Override
    public void onHandleTips(String data) {
        Utils.alert(this, "提示", data);
    }

    //显示测量
    private void showMeasuring() {
        this.progTool.update("正在称重");
        // Hiding the button stops a second search from being started during a weighing;
        // showDisconnected makes it visible again.
        this.readButton.setVisibility(View.GONE);
    }

    //显示断开
    private void showDisconnected() {
        // Reached when the BLE link drops, through the disconnect listener registered in
        // connectDevice.
        this.progTool.hide();
        Utils.alert(this, "提示", "体重秤连接已断开");
        this.readButton.setVisibility(View.VISIBLE);
    }

    //解析体重数据
    private boolean parseScaleData() {
        // Decodes the last packet stored under WeightScale and replaces this.scale, returning true
        // only when the packet's flags mark a finished measurement. A packet shorter than 10 bytes
        // leaves this.scale as it was and returns false.
        boolean ok = false;
        byte[] datas = (byte[]) this.dataCache.get("WeightScale");
        if (datas.length >= 10) {
            // Byte 0 holds the flags, which are tested as characters of the binary string that
            // Utils.bytesToBinString builds from it.
            String str = Utils.bytesToBinString(new byte[]{datas[0]}, true);
            String unit = "kg";
            double dec = 200D;
            // Character 0 set selects pound mode, which lowers the divisor from 200 to 100 and
            // triggers the conversion to kilograms below.
            if (str.charAt(0) == '1') {
                unit = "pd";
                dec = 100D;
            }
            // A reading counts as final only when character 5 is set and character 7 is not; every
            // other combination is displayed but not saved.
            if (str.charAt(5) == '1') {
                if (str.charAt(7) == '1') {
                    ok = false;
                } else {
                    ok = true;
                    Log.d("MeasureMiScaleActivity", "measure ok");
                }
            } else {
                ok = false;
            }

            ByteBuffer buffer = ByteBuffer.allocate(2);
            buffer.put(datas, 1, 2);
            // Byte order only matters when reading, so setting it after put is enough; the
            // position reset is needed because put left the position at 2.
            buffer.order(ByteOrder.LITTLE_ENDIAN);
            ((Buffer) buffer).position(0);
            // Raw weight is the little-endian unsigned 16-bit value in bytes 1-2, divided by 200 in
            // kg mode or by 100 otherwise. For example, bytes 98 3A give 15000, and 15000 / 200 =
            // 75.0 kg.
            double val = (buffer.getShort() & 0xFFFF) / dec;
            //如果是lb，则转化为公斤
            if (unit.equals("pd")) {
                // lb = 公斤 / 0.4535924
                val = 0.4535924 * val;
            }

            // Kilograms are kept in tenths and truncated, not rounded: 75.0 kg becomes 750. In
            // pound mode a raw value of 16535 gives 165.35 lb, times 0.4535924 is about 75.0015
            // kg, stored as 750.
            int weight = (int) (val * 10D);
            // BMI is computed from the user's height, and the level and its description are
            // derived from that BMI and saved on the same record.
            int bmi = Utils.calcUserBmi(weight, this.height);
            int result = Utils.getBmiLevel(bmi);
            String desc = Utils.getBmiLevelDesc(bmi);

            // Bytes 3 and 4 hold the year as a little-endian 16-bit value, and bytes 5 to 9 hold
            // month, day, hour, minute and second, one byte each.
            buffer = ByteBuffer.allocate(2);
            buffer.put(datas, 3, 2);
            buffer.order(ByteOrder.LITTLE_ENDIAN);
            ((Buffer) buffer).position(0);

            int year = buffer.getShort();
            int month = datas[5];
            int day = datas[6];
            int hour = datas[7];
            int minute = datas[8];
            int second = datas[9];

            // The packet's month starts at 1 while GregorianCalendar months start at 0, hence
            // month - 1.
            Date time2 = new GregorianCalendar(year, month -1, day, hour, minute, second).getTime();
            String createTime = Utils.formatDateTime(time2);

            createTime = Utils.formatDateTime(Calendar.getInstance().getTime());
            this.scale = new Scale();

            // The record starts with id 0; onHandleData reads the id for the upload only after
            // JkzmDBHelper.setScale has run, and deviceId is the one saved in connectDevice.
            this.scale.setId(0);
            this.scale.setSync(1);
            this.scale.setRecordId(0);
            this.scale.setUserId(this.userId);
            this.scale.setDeviceId(this.deviceId);
            this.scale.setTime(createTime);
            this.scale.setHeight(this.height);
            this.scale.setWeight(weight);
            this.scale.setBmi(bmi);
            this.scale.setResult(result);
            this.scale.setResultDesc(desc);
        }
        return ok;
    }

    //处理体重数据
    @Override
    public void onHandleData(String data) {
        // Runs once per weight notification, because the notify listener in enableIndication
        // caches the packet and calls sendData. Interim readings only update the displayed
        // numbers; a final one is also spoken, saved, uploaded and added to the list through
        // refreshView.
        this.progTool.hide();
        boolean ok = this.parseScaleData();
        if (scale != null) {
            DecimalFormat df = new DecimalFormat("###0.0");
            String weightVal = df.format(this.scale.getWeight() / 10D);
            String bmiVal = df.format(this.scale.getBmi() / 10D);
            String bmiDesc = this.scale.getResultDesc();

            this.dataView.setText(weightVal);
            this.descView.setText("BMI" + bmiVal + " " + bmiDesc);

            if (ok) {
                this.ttsTool.speak("体重" + weightVal + "公斤，" + bmiDesc);

                //保存称重数据
                JkzmDBHelper.setScale(this, this.scale);
                //同步称重数据
                JkzmDBHelper.uploadScale(this, "上传体重数据", this.scale.getId(), null);
                //刷新称重
                this.refreshView();
            }
        }
    }

    //显示错误
    @Override
    public void onHandleError(String message) {
        // Any failing step ends up here: the link is closed, and the dialog's confirm button
        // restarts from the search step, code 67911, so a retry begins with a fresh search and an
        // emptied dataCache.
        if (!finished) {
            this.progTool.hide();
            this.bleTool.close();

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("提醒");
            builder.setMessage(message + "\r\n\r\n确认体重秤已准备好了吗？");
            builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface arg0, int arg1) {
                    try {
                        msgTool.send(67911, "");
                    } catch (Exception ex) {
                        Log.e("MeasureMiScaleActivity", ex.getMessage(), ex);
                    }
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface arg0, int arg1) {
                }
            });
            builder.show();
        }
    }

    @Override
    public void onHandleProgress(String message) {
        this.progTool.update(message);
    }

    //开始搜索
    private void startSearch() {
        this.progTool.update("正在搜索体重秤");
        // Drops packets and reads left from a previous attempt before the new session starts.
        this.dataCache.clear();
        // On success the connect step is posted; on failure the message goes through MsgTool to
        // onHandleError.
        this.bleTool.open(new BleActionListener() {
            @Override
            public void onFinish(Object data) {
                msgTool.send(67912);
            }

            @Override
            public void onError(String message) {
                msgTool.sendError(message);
            }
        });
    }

    //连接设备
    private void connectDevice() {
        String name = this.bleTool.getDeviceName();
        String address = this.bleTool.getDeviceAddress();
        // The found scale is saved as a Device for this user before connecting; deviceId is read
        // after JkzmDBHelper.setDevice, so it holds whatever id that call leaves on the object,
        // and each Scale later stores it.
        Device device = new Device();
        device.setUserId(this.userId);
        device.setName(name);
        device.setAddress(address);
        JkzmDBHelper.setDevice(this, device);
        this.deviceId = device.getId();
        this.progTool.update("正在连接体重秤");
        this.bleTool.connect(new BleActionListener() {
            @Override
            public void onFinish(Object data) {
                msgTool.send(67913);
            }

            @Override
            public void onError(String message) {
                msgTool.sendError(message);
            }
        }, new BleDisconnectListener() {
            @Override
            public void onDisconnect(String message) {
                // A dropped link at any later point posts 67915, which hides the progress dialog
                // and shows the read button again.
                msgTool.send(67915);
            }
        });
    }

    //发现服务
    private void discoverScaleServices() {
        this.progTool.update("正在发现体重秤服务");
        this.bleTool.discoverServices(new BleActionListener() {
            @Override
            public void onFinish(Object data) {
                // The scale's address is written back to the user only once services are found, so
                // the next session's BleTool gets the address of a scale that answered.
                user.setScaleAddress(bleTool.getDeviceAddress());
                JkzmDBHelper.setUser(MeasureMiScaleActivity.this, user);
                msgTool.send(102);
            }

            @Override
            public void onError(String message) {
                msgTool.sendError(message);
            }
        });
    }

    //读取测量参数
    private void readFeature() {
        this.progTool.update("正在读取测量参数");
        // The feature characteristic is cached under WeightFeature, and then the indication step,
        // 201, is posted.
        this.bleTool.readChara(MiScaleProfile.WEIGHT_SCALE.SERVICE, MiScaleProfile.WEIGHT_SCALE.CHAR_WEIGHT_SCALE_FEATURE, "测量参数", new BleActionListener() {
            @Override
            public void onFinish(Object data) {
                dataCache.put("WeightFeature", data);
                msgTool.send(201);
            }

            @Override
            public void onError(String message) {
                msgTool.sendError(message);
            }
        });
    }

    //读取称里时间
    private void readCurrentTime() {
        this.progTool.update("正在读取秤里时间");
        // Caches the scale's clock under CurrentTime and then posts the same next step as
        // readFeature, the indication step.
        this.bleTool.readChara(MiScaleProfile.WEIGHT_SCALE.SERVICE, MiScaleProfile.WEIGHT_SCALE.CHAR_CURRENT_TIME, "当前时间", new BleActionListener() {
            @Override
            public void onFinish(Object data) {
                dataCache.put("CurrentTime", data);
                msgTool.send(201);
            }

            @Override
            public void onError(String message) {
                msgTool.sendError(message);
            }
        });
    }

    //设置称重通知
    private void enableIndication() {
        this.progTool.update("正在设置称重通知");
        // Enables indications on the weight measurement characteristic by writing its descriptor;
        // the success callback only switches the view to measuring, while weight packets arrive
        // later through the notify listener.
        this.bleTool.setIndication(MiScaleProfile.WEIGHT_SCALE.SERVICE,
                MiScaleProfile.WEIGHT_SCALE.CHAR_WEIGHT_MEASUREMENT,
                MiScaleProfile.DESCRIPTOR, "称重通知",
                true, new BleActionListener() {
                    @Override
                    public void onFinish(Object data) {
                        msgTool.send(67914);
                    }

                    @Override
                    public void onError(String message) {
                        msgTool.sendError(message);
                    }
                }, new BleNotifyListener() {
                    @Override
                    public void onNotify(Object data) {
                        // Each packet overwrites the previous one in the cache and triggers
                        // onHandleData, which reads it back from dataCache.
                        byte[] bytes = (byte[]) data;
                        Log.d("MeasureMiScaleActivity", Utils.bytesToHexString(bytes));
                        dataCache.put("WeightScale", bytes);
                        msgTool.sendData("");
                    }
                }
        );
    }

    /**
     * Set when leaving the activity; the message and error handlers check it so that late
     * Bluetooth callbacks are ignored.
     */
    private boolean finished = false;
    /**
     * Shared between the BLE callbacks, which write it, and parseScaleData, which reads the
     * WeightScale entry; startSearch clears it.
     */
    private Hashtable<String, Object> dataCache = new Hashtable<String, Object>();

    private TextView titleView;
    private TextView dataView;
    private TextView descView;
    private Button readButton;
    private ListView listView;
    private ScaleWeightAdapter weightAdapter = null;

    private MsgTool msgTool;
    private BleTool bleTool;
    private TtsTool ttsTool;
    private ProgTool progTool;

    private int userId;
    private int deviceId;
    private JkzmUser user;
    /**
     * Height from Utils.getUserHeight, used for the BMI and stored on each record.
     */
    private int height;
    private List<Scale> scales;
    /**
     * Most recently parsed reading; it stays null until the first packet of at least 10 bytes is
     * decoded, and onHandleData checks for that before updating the view.
     */
    private Scale scale = null;
}
