package com.b569648152.nwz.measure;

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
import com.b569648152.nwz.entity.Glu;
import com.b569648152.nwz.util.BleActionListener;
import com.b569648152.nwz.util.BleNotifyListener;
import com.b569648152.nwz.util.BleTool;
import com.b569648152.nwz.util.Const;
import com.b569648152.nwz.util.JkzmDBHelper;
import com.b569648152.nwz.util.Utils;

import java.util.UUID;

/**
 * 蓝牙血糖仪：搜索并连接血糖仪，打开标准血糖服务的测量通知，收到测量结果后保存并上传。
 */
public class MeasureBioGluActivity extends BaseActivity {
    private static final String TAG = "MeasureBioGluActivity";
    private static final UUID SERVICE = UUID.fromString("00001808-0000-1000-8000-00805f9b34fb");
    private static final UUID CHAR_MEASUREMENT = UUID.fromString("00002a18-0000-1000-8000-00805f9b34fb");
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
        setContentView(R.layout.activity_measure_bio_glu);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setMyActTitle("血糖仪");
        stateText = (TextView) findViewById(R.id.tvGluState);
        valueText = (TextView) findViewById(R.id.tvGluValue);
        descText = (TextView) findViewById(R.id.tvGluDesc);
        measureButton = (Button) findViewById(R.id.btnGluMeasure);
        setResult(Activity.RESULT_CANCELED);
        Bundle bundle = getIntent().getExtras();
        userId = bundle == null ? 0 : bundle.getInt("userId");
        // 与手环、体重秤一样，只为本地已有的用户测量（上传时要用用户的手机号）
        if (userId > 0 && JkzmDBHelper.getUserById(this, userId) != null) {
            bleTool = new BleTool(this, new String[]{Const.DEVICE_BIOGLU}, "血糖仪", "", 10000);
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
        showState("正在搜索血糖仪", false);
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
        showState("正在连接血糖仪", false);
        bleTool.connect(step(new Runnable() {
            @Override
            public void run() {
                discover();
            }
        }), null);
    }

    private void discover() {
        showState("正在发现血糖仪服务", false);
        bleTool.discoverServices(step(new Runnable() {
            @Override
            public void run() {
                listen();
            }
        }));
    }

    private void listen() {
        showState("正在设置测量通知", false);
        bleTool.setNotify(SERVICE, CHAR_MEASUREMENT, DESCRIPTOR, "血糖测量", true, step(new Runnable() {
            @Override
            public void run() {
                showState("请在血糖仪上开始测量", false);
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
                            showState("血糖数据解析失败", true);
                        }
                    }
                });
            }
        });
    }

    /**
     * 血糖测量值：标志字节（位 0 带时间偏移，位 1 带浓度与样本类型，位 2 单位 mol/L），序号（2 字节），
     * 基准时间（7 字节），可选时间偏移（2 字节），浓度（SFLOAT）。
     */
    private void save(byte[] data) {
        int flags = data[0] & 0xff;
        if ((flags & 0x02) == 0) {
            return;
        }
        int offset = 10;
        if ((flags & 0x01) != 0) {
            offset += 2;
        }
        float raw = Utils.sfloat(data, offset);
        // 换成 mmol/L：mol/L 乘 1000；kg/L 先换成 mg/dL（乘 100000）再除以 18
        float mmol = (flags & 0x04) != 0 ? raw * 1000f : raw * 100000f / 18f;
        // 以 0.1mmol/L 为单位保存
        int value = Math.round(mmol * 10);
        Glu glu = new Glu();
        glu.setUserId(userId);
        glu.setDeviceId(deviceId);
        glu.setType(0);
        glu.setTypeDesc("随机");
        glu.setGlu(value);
        glu.setResult(0);
        glu.setResultDesc("血糖测量有效，在有效范围内");
        glu.setTime(Utils.formatDateTime(Utils.Now()));
        glu.setSync(1);
        JkzmDBHelper.setGlu(this, glu);
        JkzmDBHelper.uploadGlu(this, "", glu.getId(), null);
        valueText.setText(String.format("%.1f", value / 10.0f));
        descText.setText("血糖 mmol/L");
        setResult(RESULT_OK);
        bleTool.close();
        showState("测量完成", true);
    }
}
