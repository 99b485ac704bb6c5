package com.b569648152.nwz.mbb;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.b569648152.nwz.BaseActivity;
import com.b569648152.nwz.R;
import com.b569648152.nwz.entity.Device;
import com.b569648152.nwz.entity.Nib;
import com.b569648152.nwz.util.BleActionListener;
import com.b569648152.nwz.util.BleNotifyListener;
import com.b569648152.nwz.util.BleTool;
import com.b569648152.nwz.util.Const;
import com.b569648152.nwz.util.JkzmDBHelper;
import com.b569648152.nwz.util.Utils;
import com.fennolor.pc300.AnalyseData;

import java.util.UUID;

/**
 * 蓝牙血压计：搜索并连接血压计，打开标准血压服务的测量指示，收到测量结果后保存并上传。
 */
public class BluetoothConnActivity extends BaseActivity {
    private static final String TAG = "BluetoothConnActivity";
    private static final UUID SERVICE = UUID.fromString("00001810-0000-1000-8000-00805f9b34fb");
    private static final UUID CHAR_MEASUREMENT = UUID.fromString("00002a35-0000-1000-8000-00805f9b34fb");
    private static final UUID DESCRIPTOR = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private TextView stateText;
    private TextView valueText;
    private TextView descText;
    private Button measureButton;
    private BleTool bleTool;
    private int userId;
    private int deviceId;
    private boolean closed = false;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_bluetooth_conn);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setMyActTitle("血压计");
        stateText = (TextView) findViewById(R.id.tvBpmState);
        valueText = (TextView) findViewById(R.id.tvBpmValue);
        descText = (TextView) findViewById(R.id.tvBpmDesc);
        measureButton = (Button) findViewById(R.id.btnBpmMeasure);
        setResult(Activity.RESULT_CANCELED);
        Bundle bundle = getIntent().getExtras();
        userId = bundle == null ? 0 : bundle.getInt("userId");
        // 与手环、体重秤一样，只为本地已有的用户测量（上传时要用用户的手机号）
        if (userId > 0 && JkzmDBHelper.getUserById(this, userId) != null) {
            bleTool = new BleTool(this, new String[]{Const.DEVICE_BIOBPM, Const.DEVICE_MBBBPM}, "血压计", "", 10000);
            measureButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    search();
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
        if (bleTool != null) {
            bleTool.close();
        }
    }

    private void showState(final String text, final boolean canRetry) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!closed) {
                    stateText.setText(text);
                    measureButton.setEnabled(canRetry);
                }
            }
        });
    }

    private BleActionListener step(final Runnable next) {
        return new BleActionListener() {
            @Override
            public void onFinish(Object obj) {
                runOnUiThread(next);
            }

            @Override
            public void onError(String err) {
                bleTool.close();
                showState(err, true);
            }
        };
    }

    private void search() {
        showState("正在搜索血压计", false);
        bleTool.open(step(new Runnable() {
            @Override
            public void run() {
                connect();
            }
        }));
    }

    private void connect() {
        Device device = new Device();
        device.setUserId(userId);
        device.setName(bleTool.getDeviceName());
        device.setAddress(bleTool.getDeviceAddress());
        JkzmDBHelper.setDevice(this, device);
        deviceId = device.getId();
        showState("正在连接血压计", false);
        bleTool.connect(step(new Runnable() {
            @Override
            public void run() {
                discover();
            }
        }), null);
    }

    private void discover() {
        showState("正在发现血压计服务", false);
        bleTool.discoverServices(step(new Runnable() {
            @Override
            public void run() {
                listen();
            }
        }));
    }

    private void listen() {
        showState("正在设置测量通知", false);
        bleTool.setIndication(SERVICE, CHAR_MEASUREMENT, DESCRIPTOR, "血压测量", true, step(new Runnable() {
            @Override
            public void run() {
                showState("请在血压计上开始测量", false);
            }
        }), new BleNotifyListener() {
            @Override
            public void onNotify(Object obj) {
                final byte[] data = (byte[]) obj;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            save(data);
                        } catch (Exception ex) {
                            Log.e(TAG, ex.getMessage(), ex);
                            showState("血压数据解析失败", true);
                        }
                    }
                });
            }
        });
    }

    /**
     * 血压测量值：标志字节（位 0 单位 kPa，位 1 带时间，位 2 带脉率），收缩压、舒张压、平均压
     * （SFLOAT），可选 7 字节时间，可选脉率。
     */
    private void save(byte[] data) {
        int flags = data[0] & 0xff;
        float factor = (flags & 0x01) != 0 ? 7.50062f : 1f;
        int sys = Math.round(Utils.sfloat(data, 1) * factor);
        int dia = Math.round(Utils.sfloat(data, 3) * factor);
        int map = Math.round(Utils.sfloat(data, 5) * factor);
        int offset = 7;
        if ((flags & 0x02) != 0) {
            offset += 7;
        }
        int pulse = 0;
        if ((flags & 0x04) != 0 && data.length >= offset + 2) {
            pulse = Math.round(Utils.sfloat(data, offset));
        }
        int grade = AnalyseData.getGrade(sys, dia);
        String time = Utils.formatDateTime(Utils.Now());
        Nib nib = new Nib();
        nib.setUserId(userId);
        nib.setDeviceId(deviceId);
        nib.setSys(sys);
        nib.setDia(dia);
        nib.setMap(map);
        nib.setPulse(pulse);
        nib.setHr(pulse);
        nib.setHrDesc("");
        nib.setGrade(grade);
        nib.setGradeDesc(Utils.nibGradeDesc(grade));
        nib.setBeginTime(time);
        nib.setEndTime(time);
        nib.setSync(1);
        JkzmDBHelper.setNib(this, nib);
        JkzmDBHelper.uploadNib(this, "", nib.getId(), null);
        valueText.setText(sys + "/" + dia + " mmHg");
        descText.setText("脉率 " + pulse + " 次/分，" + nib.getGradeDesc());
        setResult(RESULT_OK);
        bleTool.close();
        showState("测量完成", true);
    }
}
