/*
 * Connects to a paired PC-300-family checkup device over a classic Bluetooth serial socket and
 * saves each finished measurement. connect opens the socket on a worker thread, then starts the
 * library's command sender, a Receive that reads through an Ireader wrapped around the socket
 * stream, and an AnalyseData parser; these call back this activity through ISpotCheckCallBack. The
 * callbacks arrive off the UI thread, so each one that touches views or the database posts its
 * work with runOnUiThread. disconnect stops the receiver, parser, sender and socket in that order,
 * and it is synchronized because the worker thread and onDestroy both call it.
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
import com.b569648152.nwz.entity.Ecg;
import com.b569648152.nwz.entity.EcgWave;
import com.b569648152.nwz.entity.Glu;
import com.b569648152.nwz.entity.Nib;
import com.b569648152.nwz.entity.SpO2;
import com.b569648152.nwz.entity.Temp;
import com.b569648152.nwz.util.Const;
import com.b569648152.nwz.util.JkzmDBHelper;
import com.b569648152.nwz.util.Utils;
import com.fennolor.base.BaseDate;
import com.fennolor.base.Ireader;
import com.fennolor.pc300.AnalyseData;
import com.fennolor.pc300.ISpotCheckCallBack;
import com.fennolor.pc300.Receive;
import com.fennolor.pc300.SpotSendCMDThread;
import com.fennolor.pc300.StatusMsg;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * PC-300 体检仪（经典蓝牙串口）：连接已配对的 PC_300SNT，Receive 读数据、AnalyseData 解析，
 * 每项测量结束时（血氧探头取下、血压结果、体温、血糖、心电结果）保存并上传该项数据。
 */
public class MeasurePC304Activity extends BaseActivity implements ISpotCheckCallBack {
    private static final String TAG = "MeasurePC304Activity";
    /**
     * This is the well-known Serial Port Profile UUID for the RFCOMM connection.
     */
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    private TextView stateText;
    private TextView spo2Text;
    private TextView nibText;
    private TextView tempText;
    private TextView gluText;
    private TextView ecgText;
    private Button connectButton;

    private int userId;
    private int deviceId;
    private BluetoothSocket socket;
    private Receive receive;
    private AnalyseData analyseData;
    /**
     * Set in onDestroy, and only OnConnectLose checks it, so a connection lost after destruction
     * changes nothing on screen.
     */
    private boolean closed = false;

    /** 最近一次有效的血氧读数，探头取下时保存。 */
    private int lastSpo2;
    /**
     * lastPr and lastPi are captured together with lastSpo2, so the saved record pairs values from
     * the same reading.
     */
    private int lastPr;
    private int lastPi;
    /**
     * Set when a blood-pressure run starts and never cleared, so a result that arrives without a
     * fresh start event takes the earlier run's begin time.
     */
    private String nibBeginTime;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_measure_pc304);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setMyActTitle("PC-304");
        stateText = (TextView) findViewById(R.id.tvPcState);
        spo2Text = (TextView) findViewById(R.id.tvPcSpo2);
        nibText = (TextView) findViewById(R.id.tvPcNib);
        tempText = (TextView) findViewById(R.id.tvPcTemp);
        gluText = (TextView) findViewById(R.id.tvPcGlu);
        ecgText = (TextView) findViewById(R.id.tvPcEcg);
        connectButton = (Button) findViewById(R.id.btnPcConnect);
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
        disconnect();
    }

    private void showState(final String text) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                stateText.setText(text);
            }
        });
    }

    /** 在已配对设备中找 PC_300SNT，后台线程里建立串口连接。 */
    private void connect() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            stateText.setText("手机不支持蓝牙");
            return;
        }
        if (!adapter.isEnabled()) {
            adapter.enable();
            stateText.setText("正在打开蓝牙，请稍后再连接");
            return;
        }
        BluetoothDevice found = null;
        for (BluetoothDevice dev : adapter.getBondedDevices()) {
            String name = dev.getName();
            // Names are matched by prefix and null names are skipped, so the first bonded device
            // whose name starts with the constant is used.
            if (name != null && name.startsWith(Const.DEVICE_PC304)) {
                found = dev;
                break;
            }
        }
        if (found == null) {
            Utils.alert(this, "提示", "请先到手机的【设置/蓝牙】里配对PC-304体检仪。");
            return;
        }
        final BluetoothDevice device = found;
        // The button stays disabled while connected; only a failed connect or a lost connection
        // re-enables it.
        connectButton.setEnabled(false);
        stateText.setText("正在连接PC-304");
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Tears down any earlier session first, so a reconnect does not leave an old
                    // receiver or parser running.
                    disconnect();
                    BluetoothSocket s = device.createRfcommSocketToServiceRecord(SPP_UUID);
                    s.connect();
                    socket = s;
                    final InputStream in = s.getInputStream();
                    SpotSendCMDThread.Start(s.getOutputStream());
                    // The static buffer is emptied before the new Receive starts, so bytes left
                    // from an earlier connection are not handed to the new parser.
                    Receive.originalData.clear();
                    receive = new Receive(new Ireader() {
                        @Override
                        public int read(byte[] buffer) throws IOException {
                            // A negative count means the stream ended, and it is turned into an
                            // IOException instead of being returned to Receive.
                            int n = in.read(buffer);
                            if (n < 0) {
                                throw new IOException("连接已断开");
                            }
                            return n;
                        }
                    }, MeasurePC304Activity.this);
                    receive.Start();
                    analyseData = new AnalyseData(MeasurePC304Activity.this);
                    analyseData.start();
                    // The device row is saved only after every part has started, so until then
                    // deviceId keeps its previous value, which is 0 on first use.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            saveDevice(device);
                            stateText.setText("已连接，请在体检仪上开始测量");
                        }
                    });
                } catch (Exception ex) {
                    Log.e(TAG, ex.getMessage(), ex);
                    // Stops whatever had started before the failure, leaving receive, analyseData
                    // and socket null for the next attempt.
                    disconnect();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            stateText.setText("连接PC-304失败");
                            connectButton.setEnabled(true);
                        }
                    });
                }
            }
        }).start();
    }

    private void saveDevice(BluetoothDevice bt) {
        Device device = new Device();
        device.setUserId(userId);
        device.setName(bt.getName());
        device.setAddress(bt.getAddress());
        JkzmDBHelper.setDevice(this, device);
        deviceId = device.getId();
    }

    /**
     * Each part is stopped and set to null, so a second call finds nothing left to stop except the
     * static command sender, which is closed again.
     */
    private synchronized void disconnect() {
        if (receive != null) {
            receive.Stop();
            receive = null;
        }
        if (analyseData != null) {
            analyseData.Stop();
            analyseData = null;
        }
        SpotSendCMDThread.Close();
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException ex) {
                Log.e(TAG, ex.getMessage(), ex);
            }
            socket = null;
        }
    }

    private String now() {
        return Utils.formatDateTime(Utils.Now());
    }

    // ---------- ISpotCheckCallBack（解析线程上调用） ----------

    @Override
    public void OnConnectLose() {
        if (!closed) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    stateText.setText("PC-304连接已断开");
                    connectButton.setEnabled(true);
                }
            });
        }
    }

    @Override
    public void OnGetPowerOff() {
        showState("PC-304已关机");
    }

    @Override
    public void OnGetDeviceID(String deviceId) {
    }

    @Override
    public void OnGetDeviceVer(int hardVerH, int hardVerL, int softVerH, int softVerL, int type, int power) {
    }

    @Override
    public void OnGetECGAction(boolean start) {
        showState(start ? "正在测量心电" : "心电测量停止");
    }

    @Override
    public void OnGetECGVer(int hardVerH, int hardVerL, int softVerH, int softVerL) {
    }

    @Override
    public void OnGetECGRealTime(BaseDate.ECGData data, final int hRate, boolean regular) {
        // Real-time frames collect in the shared static list until OnGetECGResult turns them into
        // waves and clears it.
        StatusMsg.ECG_WAVE.add(data);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ecgText.setText("心率 " + hRate + " 次/分");
            }
        });
    }

    @Override
    public void OnGetECGResult(final int hRate, final int grade) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // grade 0 is saved as no abnormality, and any other grade as an abnormal ECG.
                String desc = grade == 0 ? "未见异常" : "心电异常";
                Ecg ecg = new Ecg();
                ecg.setUserId(userId);
                ecg.setDeviceId(deviceId);
                ecg.setHr(hRate);
                ecg.setResult(grade);
                ecg.setResultDesc(desc);
                String time = now();
                ecg.setBeginTime(time);
                ecg.setEndTime(time);
                ecg.setSync(1);
                List<EcgWave> waves = new ArrayList<EcgWave>();
                // Copying and clearing happen under the list's lock, so frames added afterwards
                // belong to the next recording.
                synchronized (StatusMsg.ECG_WAVE) {
                    for (BaseDate.ECGData frame : StatusMsg.ECG_WAVE) {
                        // Each point of each frame becomes its own EcgWave tagged with the frame
                        // number, so three frames of 25 points give 75 waves.
                        for (BaseDate.Wave w : frame.data) {
                            EcgWave wave = new EcgWave();
                            wave.setFrameNum(frame.frameNum);
                            wave.setData(w.data);
                            wave.setFlag(w.flag);
                            waves.add(wave);
                        }
                    }
                    StatusMsg.ECG_WAVE.clear();
                }
                ecg.setWaves(waves);
                JkzmDBHelper.setEcg(MeasurePC304Activity.this, ecg);
                JkzmDBHelper.uploadEcg(MeasurePC304Activity.this, "", ecg.getId(), null);
                ecgText.setText("心率 " + hRate + " 次/分，" + desc);
                setResult(RESULT_OK);
            }
        });
    }

    @Override
    public void OnGetNIBPAction(boolean start) {
        if (start) {
            // Only a start event records the begin time; a stop event leaves it untouched.
            nibBeginTime = now();
        }
        showState(start ? "正在测量血压" : "血压测量停止");
    }

    @Override
    public void OnGetNIBPStatus(int flag, int v1, int v2, int v3, int v4) {
    }

    @Override
    public void OnGetNIBPRealTime(boolean pumping, final int cuffPressure) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                nibText.setText("袖带压力 " + cuffPressure + " mmHg");
            }
        });
    }

    @Override
    public void OnGetNIBPResult(final boolean irregularPulse, final int pulse, final int map, final int sys,
                                final int dia, final int grade, final int msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Any msg other than 10 is shown as the text from StatusMsg.getNIBPMsg, and
                // nothing is saved.
                if (msg != 10) {
                    nibText.setText(StatusMsg.getNIBPMsg(msg));
                    return;
                }
                Nib nib = new Nib();
                nib.setUserId(userId);
                nib.setDeviceId(deviceId);
                nib.setSys(sys);
                nib.setDia(dia);
                nib.setMap(map);
                nib.setPulse(pulse);
                nib.setHr(pulse);
                nib.setHrDesc(irregularPulse ? "心律不齐" : "正常");
                nib.setGrade(grade);
                nib.setGradeDesc(Utils.nibGradeDesc(grade));
                String time = now();
                // Falls back to the end time when no start event has been seen since the activity
                // opened.
                nib.setBeginTime(nibBeginTime != null ? nibBeginTime : time);
                nib.setEndTime(time);
                nib.setSync(1);
                JkzmDBHelper.setNib(MeasurePC304Activity.this, nib);
                JkzmDBHelper.uploadNib(MeasurePC304Activity.this, "", nib.getId(), null);
                nibText.setText(sys + "/" + dia + " mmHg，脉率 " + pulse + "，" + nib.getGradeDesc());
                setResult(RESULT_OK);
            }
        });
    }

    @Override
    public void OnGetSpO2Param(final int spo2, final int pr, final int pi, int below50, int peakFlag) {
        // A positive spo2 is a live reading and replaces the stored one; zero after a stored
        // reading marks probe removal, and zero with nothing stored does nothing.
        if (spo2 > 0) {
            lastSpo2 = spo2;
            lastPr = pr;
            lastPi = pi;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    spo2Text.setText("血氧 " + spo2 + "%，脉率 " + pr + "，PI " + (pi / 10.0f));
                }
            });
        } else if (lastSpo2 > 0) {
            // 探头取下：保存最后一次有效读数
            final int s = lastSpo2;
            final int p = lastPr;
            final int i = lastPi;
            lastSpo2 = 0;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    SpO2 spO2 = new SpO2();
                    spO2.setUserId(userId);
                    spO2.setDeviceId(deviceId);
                    spO2.setSpo2(s);
                    // Oxygen below 95 counts as low; a pulse below 60 is slow and one above 100 is
                    // fast, so 94% with pulse 58 is saved as low and slow.
                    spO2.setSpo2Desc(s >= 95 ? "正常" : "偏低");
                    spO2.setPr(p);
                    spO2.setPrDesc(p < 60 ? "偏慢" : (p > 100 ? "偏快" : "正常"));
                    spO2.setPi(i);
                    spO2.setTime(now());
                    spO2.setSync(1);
                    JkzmDBHelper.setSpO2(MeasurePC304Activity.this, spO2);
                    JkzmDBHelper.uploadSpO2(MeasurePC304Activity.this, "", spO2.getId(), null);
                    spo2Text.setText("血氧 " + s + "%，脉率 " + p + "（已保存）");
                    setResult(RESULT_OK);
                }
            });
        }
    }

    @Override
    public void OnGetSpO2Wave(List<BaseDate.Wave> waves) {
    }

    @Override
    public void OnGetSpO2Status(int status, int v1, int v2, int v3, int v4) {
    }

    @Override
    public void OnGetTmpStatus(int flag, int v1, int v2, int v3, int v4) {
    }

    @Override
    public void OnGetTmp(boolean positive, boolean valid, final int temp, int mode, final int status) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A status of 1 is shown as too low and any other non-zero status as too high;
                // neither is saved.
                if (status != 0) {
                    tempText.setText(status == 1 ? "体温过低" : "体温过高");
                    return;
                }
                Temp t = new Temp();
                t.setUserId(userId);
                t.setDeviceId(deviceId);
                // 以 0.1℃ 为单位
                t.setTemp(temp);
                // Only values above 373 (37.3 ℃) count as fever, so 373 is normal and 374 is
                // fever.
                int result = t.getTemp() > 373 ? 1 : 0;
                t.setResult(result);
                t.setResultDesc(result == 0 ? "正常" : "发热");
                t.setTime(now());
                t.setSync(1);
                JkzmDBHelper.setTemp(MeasurePC304Activity.this, t);
                JkzmDBHelper.uploadTemp(MeasurePC304Activity.this, "", t.getId(), null);
                tempText.setText("体温 " + (t.getTemp() / 10.0f) + "℃，" + t.getResultDesc());
                setResult(RESULT_OK);
            }
        });
    }

    @Override
    public void OnGetGluStatus(int flag, int v1, int v2, int v3, int v4) {
    }

    @Override
    public void OnGetGlu(final int glu, final int status) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Follows the same rule as temperature: status 1 shows too low, any other non-zero
                // status shows too high, and only status 0 is saved.
                if (status != 0) {
                    gluText.setText(status == 1 ? "血糖过低" : "血糖过高");
                    return;
                }
                Glu g = new Glu();
                g.setUserId(userId);
                g.setDeviceId(deviceId);
                g.setType(0);
                g.setTypeDesc("随机");
                // 以 0.1mmol/L 为单位
                g.setGlu(glu);
                g.setResult(0);
                g.setResultDesc("血糖测量有效，在有效范围内");
                g.setTime(now());
                g.setSync(1);
                JkzmDBHelper.setGlu(MeasurePC304Activity.this, g);
                JkzmDBHelper.uploadGlu(MeasurePC304Activity.this, "", g.getId(), null);
                // The device value is stored unconverted, so 56 is shown as 5.6 mmol/L.
                gluText.setText("血糖 " + (glu / 10.0f) + " mmol/L");
                setResult(RESULT_OK);
            }
        });
    }
}
