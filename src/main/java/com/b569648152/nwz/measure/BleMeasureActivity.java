/*
 * Drives one BLE measurement session for subclasses: tapping the button runs search, connect,
 * discover and listen in turn, and each step starts only after BleTool reports that the previous
 * one finished. Every incoming measurement packet goes to the subclass's save on the UI thread,
 * and a valid packet ends the session through finishMeasurement. Any step error closes BleTool and
 * re-enables the button so the user can retry. The closed flag set in onDestroy keeps queued state
 * updates from touching views after the activity is gone.
 */
package com.b569648152.nwz.measure;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.b569648152.nwz.BaseActivity;
import com.b569648152.nwz.entity.Device;
import com.b569648152.nwz.util.BleActionListener;
import com.b569648152.nwz.util.BleNotifyListener;
import com.b569648152.nwz.util.BleTool;
import com.b569648152.nwz.util.JkzmDBHelper;

import java.util.UUID;

/**
 * 标准蓝牙测量设备（血压计、血糖仪）：搜索并连接设备，打开测量特征的通知或指示，收到测量结果后交给子类保存。
 * 子类在 init 中先找到状态、数值、说明文字和测量按钮，再调用 super.init。
 */
public abstract class BleMeasureActivity extends BaseActivity {
    /**
     * This is the standard Client Characteristic Configuration descriptor, which is written to
     * switch notifications or indications on.
     */
    private static final UUID DESCRIPTOR = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private final String deviceLabel;
    private final String kind;
    private final String[] deviceNames;
    private final UUID service;
    private final UUID measurement;
    private final boolean indication;

    protected TextView stateText;
    protected TextView valueText;
    protected TextView descText;
    protected Button measureButton;
    protected int userId;
    protected int deviceId;
    private BleTool bleTool;
    /**
     * Set in onDestroy and checked by showState, so callbacks that arrive late do not update the
     * views of a destroyed activity.
     */
    private boolean closed = false;
    /** 下一步放进消息队列：BleTool 回调 onFinish 之后才清掉本步的监听，不能在回调里直接开始下一步。 */
    private final Handler handler = new Handler();

    /**
     * @param deviceLabel 设备名称，如“血压计”
     * @param kind        测量项目，如“血压”
     * @param indication  true 时打开指示，否则打开通知
     */
    protected BleMeasureActivity(String deviceLabel, String kind, UUID service, UUID measurement,
                                 boolean indication, String... deviceNames) {
        this.deviceLabel = deviceLabel;
        this.kind = kind;
        this.service = service;
        this.measurement = measurement;
        this.indication = indication;
        this.deviceNames = deviceNames;
    }

    /** 解析并保存一条测量结果，显示在界面上；有效结果保存后调用 finishMeasurement。 */
    protected abstract void save(byte[] data);

    /** 测量完成：返回 RESULT_OK，断开设备，可以再次测量。 */
    protected void finishMeasurement() {
        // The result becomes RESULT_OK once any measurement succeeds. BleTool is closed before the
        // button is re-enabled, so the next tap starts a fresh search.
        setResult(RESULT_OK);
        bleTool.close();
        showState("测量完成", true);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setMyActTitle(deviceLabel);
        // Starts as RESULT_CANCELED, so leaving before any successful measurement reports a cancel
        // to the caller.
        setResult(Activity.RESULT_CANCELED);
        Bundle bundle = getIntent().getExtras();
        userId = bundle == null ? 0 : bundle.getInt("userId");
        // 与手环、体重秤一样，只为本地已有的用户测量（上传时要用用户的手机号）
        if (userId > 0 && JkzmDBHelper.getUserById(this, userId) != null) {
            bleTool = new BleTool(this, deviceNames, deviceLabel, "", 10000);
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

    /**
     * Wraps the next step: success queues it on the main handler, and failure closes the
     * connection and shows the error with retry enabled.
     */
    private BleActionListener step(final Runnable next) {
        return new BleActionListener() {
            @Override
            public void onFinish(Object obj) {
                handler.post(next);
            }

            @Override
            public void onError(String err) {
                bleTool.close();
                showState(err, true);
            }
        };
    }

    private void search() {
        showState("正在搜索" + deviceLabel, false);
        bleTool.open(step(new Runnable() {
            @Override
            public void run() {
                connect();
            }
        }));
    }

    private void connect() {
        // The device row is written on every connection, and deviceId is read here, before any
        // measurement can arrive, so save sees the value for the device just connected.
        Device device = new Device();
        device.setUserId(userId);
        device.setName(bleTool.getDeviceName());
        device.setAddress(bleTool.getDeviceAddress());
        JkzmDBHelper.setDevice(this, device);
        deviceId = device.getId();
        showState("正在连接" + deviceLabel, false);
        bleTool.connect(step(new Runnable() {
            @Override
            public void run() {
                discover();
            }
        }), null);
    }

    private void discover() {
        showState("正在发现" + deviceLabel + "服务", false);
        bleTool.discoverServices(step(new Runnable() {
            @Override
            public void run() {
                listen();
            }
        }));
    }

    private void listen() {
        showState("正在设置测量通知", false);
        // Fires once the descriptor write finishes and only changes the prompt; measurements then
        // arrive through results.
        BleActionListener ready = step(new Runnable() {
            @Override
            public void run() {
                showState("请在" + deviceLabel + "上开始测量", false);
            }
        });
        BleNotifyListener results = new BleNotifyListener() {
            @Override
            public void onNotify(Object obj) {
                final byte[] data = (byte[]) obj;
                // save updates views, so each packet is handed to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            save(data);
                        } catch (Exception ex) {
                            Log.e(getClass().getSimpleName(), ex.getMessage(), ex);
                            showState(kind + "数据解析失败", true);
                        }
                    }
                });
            }
        };
        // The constructor argument fixes which descriptor write is made for each device type.
        if (indication) {
            bleTool.setIndication(service, measurement, DESCRIPTOR, kind + "测量", true, ready, results);
        } else {
            bleTool.setNotify(service, measurement, DESCRIPTOR, kind + "测量", true, ready, results);
        }
    }
}
