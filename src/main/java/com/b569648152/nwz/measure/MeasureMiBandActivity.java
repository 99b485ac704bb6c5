/*
 * Drives a screen that syncs a wrist band over BLE and shows the step, sleep and heart-rate data
 * stored for one user. Steps chain by message: a step's callback posts the next number through
 * msgTool, onHandleMessage dispatches it, and a failed step posts an error that ends in a retry
 * dialog. After service discovery the battery is read and the user info written, then mode picks
 * the branch. In mode 1, set in init, activity packets are streamed, turned into typed per-minute
 * samples and then activities, saved and uploaded. In mode 2, set by the read button, one
 * heart-rate notification is parsed, saved and uploaded. Both branches end at showData, which
 * redraws from the database and hides the progress dialog.
 */
package com.b569648152.nwz.measure;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.b569648152.nwz.BaseActivity;
import com.b569648152.nwz.R;
import com.b569648152.nwz.adapter.HeartRateAdapter;
import com.b569648152.nwz.entity.BandActivity;
import com.b569648152.nwz.entity.BandActivityData;
import com.b569648152.nwz.entity.BandHeartRate;
import com.b569648152.nwz.entity.BandSleepInfo;
import com.b569648152.nwz.entity.BandWakeInfo;
import com.b569648152.nwz.entity.Device;
import com.b569648152.nwz.entity.JkzmUser;
import com.b569648152.nwz.mi.MiBandProfile;
import com.b569648152.nwz.mi.MiBandProtocol;
import com.b569648152.nwz.mi.model.ActivityItem;
import com.b569648152.nwz.mi.model.BatteryInfo;
import com.b569648152.nwz.mi.model.UserInfo;
import com.b569648152.nwz.util.BleActionListener;
import com.b569648152.nwz.util.BleNotifyListener;
import com.b569648152.nwz.util.BleTool;
import com.b569648152.nwz.util.Const;
import com.b569648152.nwz.util.HttpUtilListener;
import com.b569648152.nwz.util.JkzmDBHelper;
import com.b569648152.nwz.util.MsgListener;
import com.b569648152.nwz.util.MsgTool;
import com.b569648152.nwz.util.ProgListener;
import com.b569648152.nwz.util.ProgTool;
import com.b569648152.nwz.util.SqlUtils;
import com.b569648152.nwz.util.TtsTool;
import com.b569648152.nwz.util.Utils;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

/**
 * Acts as its own click listener for the four buttons and as the MsgListener that msgTool reports
 * to.
 */
public class MeasureMiBandActivity extends BaseActivity implements View.OnClickListener, MsgListener {
    /**
     * Taken from the launching intent's extras; when it is 0, init builds none of the tools and
     * starts no run.
     */
    private int userId;
    /**
     * Id read from the Device record stored in connectBand; it is stamped on every activity and
     * heart rate built afterwards.
     */
    private int deviceId;
    private JkzmUser user;
    private MsgTool msgTool;
    private BleTool bleTool;
    private TtsTool ttsTool;
    private ProgTool progTool;
    private ToggleButton sleepToggle;
    private ToggleButton wakeToggle;
    private ToggleButton heartRateToggle;
    private ImageView sleepTipImage;
    private ImageView wakeTipImage;
    private ImageView heartRateTipImage;
    private TextView infoTitle;
    private TextView infoData;
    private TextView infoDesc;
    private ViewGroup infoPanel;
    private TextView infoLabel1;
    private TextView infoLabel2;
    private TextView infoLabel3;
    private TextView infoLabel4;
    private TextView infoLabel5;
    private TextView infoLabel6;
    private TextView infoData1;
    private TextView infoData2;
    private TextView infoData3;
    private TextView infoData4;
    private TextView infoData5;
    private TextView infoData6;
    private ViewGroup otherTitleRow;
    private ViewGroup otherDataRow;
    private TextView infoLabel7;
    private TextView infoLabel8;
    private TextView infoLabel9;
    private TextView infoData7;
    private TextView infoData8;
    private TextView infoData9;
    private ViewGroup heartRatePanel;
    private Button readHeartRateButton;
    private ListView heartRateList;
    private List<BandHeartRate> heartRates;
    private HeartRateAdapter heartRateAdapter;
    /**
     * Set when the screen is left; onHandleMessage and onHandleError do nothing once it is true,
     * so messages still queued touch no views.
     */
    private boolean closed = false;
    /**
     * Per-run results keyed by name: BatteryInfo is read back by processReadData and HeartRate by
     * parseHeartRate. searchBand replaces the whole table at the start of each run.
     */
    private Hashtable<String, Object> dataStore = new Hashtable();
    /**
     * Sum of the sample counts carried by the activity headers received so far in this transfer.
     */
    private int totalCount = 0;
    /**
     * Total announced by the first header with a non-zero total; outside debug runs, packets are
     * kept only while totalCount stays at or below it.
     */
    private int expectedCount = 0;
    /**
     * Activity packets in arrival order, headers and sample packets mixed;
     * writeActivityLogAndParse tells them apart by length.
     */
    private List<byte[]> rawData = new ArrayList();
    private List<ActivityItem> items = new ArrayList();
    /**
     * Item that the next non-header packet is appended to; it is null until the first 11-byte
     * header, so sample packets arriving before one are dropped.
     */
    private ActivityItem currentItem = null;
    /**
     * Result of parsing: null when nothing was built, otherwise the activities to save and upload,
     * which may be empty.
     */
    private List<BandActivity> activities = null;
    /**
     * Position of the next activity to upload; -1 until saveActivities sets it to 0.
     */
    private int activityIndex = -1;
    private BandHeartRate heartRate = null;
    private BatteryInfo batteryInfo = null;
    /**
     * 0 before any run, 1 for an activity sync, 2 for a heart-rate read. writeUserInfo,
     * processReadData and showData branch on it, and it keeps its value for a retry from the error
     * dialog.
     */
    private int mode = 0;
    /**
     * When true, each parsing stage is written to log files, every packet is kept, stored
     * activities are deleted before saving, idle activities are kept and uploading is skipped.
     */
    private boolean debugLog = false;

    public MeasureMiBandActivity() {
        this.heartRateAdapter = null;
    }

    @Override
    protected void setContentView() {
        this.setContentView(R.layout.activity_measure_mi_band);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        this.setMyActTitle("手环");
        this.sleepToggle = this.findViewById(R.id.btnBandSleep);
        this.wakeToggle = this.findViewById(R.id.btnBandWake);
        this.heartRateToggle = this.findViewById(R.id.btnBandHeartRate);
        this.sleepTipImage = this.findViewById(R.id.imgBandTipSleep);
        this.wakeTipImage = this.findViewById(R.id.imgBandTipWake);
        this.heartRateTipImage = this.findViewById(R.id.imgBandTipHeartRate);
        this.infoTitle = this.findViewById(R.id.tvBandInfoTitle);
        this.infoData = this.findViewById(R.id.tvBandInfoData);
        this.infoDesc = this.findViewById(R.id.tvBandInfoDesc);
        this.infoPanel = this.findViewById(R.id.divBandInfo);
        this.infoLabel1 = this.findViewById(R.id.tvBandInfoLbl1);
        this.infoLabel2 = this.findViewById(R.id.tvBandInfoLbl2);
        this.infoLabel3 = this.findViewById(R.id.tvBandInfoLbl3);
        this.infoLabel4 = this.findViewById(R.id.tvBandInfoLbl4);
        this.infoLabel5 = this.findViewById(R.id.tvBandInfoLbl5);
        this.infoLabel6 = this.findViewById(R.id.tvBandInfoLbl6);
        this.infoLabel7 = this.findViewById(R.id.tvBandInfoLbl7);
        this.infoLabel8 = this.findViewById(R.id.tvBandInfoLbl8);
        this.infoLabel9 = this.findViewById(R.id.tvBandInfoLbl9);
        this.infoData1 = this.findViewById(R.id.tvBandInfoData1);
        this.infoData2 = this.findViewById(R.id.tvBandInfoData2);
        this.infoData3 = this.findViewById(R.id.tvBandInfoData3);
        this.infoData4 = this.findViewById(R.id.tvBandInfoData4);
        this.infoData5 = this.findViewById(R.id.tvBandInfoData5);
        this.infoData6 = this.findViewById(R.id.tvBandInfoData6);
        this.infoData7 = this.findViewById(R.id.tvBandInfoData7);
        this.infoData8 = this.findViewById(R.id.tvBandInfoData8);
        this.infoData9 = this.findViewById(R.id.tvBandInfoData9);
        this.otherTitleRow = this.findViewById(R.id.trBandInfoTitleOther);
        this.otherDataRow = this.findViewById(R.id.trBandInfoDataOther);
        this.heartRatePanel = this.findViewById(R.id.divBandHeartRate);
        this.readHeartRateButton = this.findViewById(R.id.btnBandReadHeartRate);
        this.heartRateList = this.findViewById(R.id.lvBandHeartRate);
        this.heartRateAdapter = new HeartRateAdapter(this, R.layout.heartrate_item);
        this.heartRateList.setAdapter(this.heartRateAdapter);
        this.sleepToggle.setOnClickListener(this);
        this.wakeToggle.setOnClickListener(this);
        this.heartRateToggle.setOnClickListener(this);
        this.readHeartRateButton.setOnClickListener(this);
        this.setResult(RESULT_CANCELED);
        Bundle b = this.getIntent().getExtras();
        this.userId = b.getInt("userId");
        // With no user id or no stored user, the tools stay null and no sync starts.
        if (this.userId > 0) {
            this.user = JkzmDBHelper.getUserById(this, this.userId);
            if (this.user != null) {
                this.msgTool = new MsgTool(this, 100L);
                // BleTool gets the band address saved on the user, which writeUserInfo stores only
                // after a successful write.
                this.bleTool = new BleTool(this, new String[]{Const.DEVICE_MI1A, Const.DEVICE_MI1S}, "手环", this.user.getBandAddress(), 60000);
                this.ttsTool = new TtsTool(this);
                // Cancelling the progress dialog only closes the BLE link; mode and the collected
                // data stay as they are until the next search resets them.
                this.progTool = new ProgTool(this, "", new ProgListener() {
                    @Override
                    public void onCancel() {
                        bleTool.close();
                    }
                });
                // Today's stored step totals are shown first, then an activity sync starts right
                // away through the search message.
                this.showSummary(1);
                this.mode = 1;
                this.msgTool.send(67911);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            switch (item.getItemId()) {
                case android.R.id.home: {
                    // Marked closed before finishing so that messages still queued are ignored by
                    // onHandleMessage and onHandleError.
                    this.closed = true;
                    this.finish();
                    return true;
                }
            }
        } catch (Exception e) {
            Log.e("MeasureMiBandActivity", e.getMessage(), e);
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        try {
            int id = v.getId();
            if (id == R.id.btnBandSleep) {
                // A ToggleButton has already flipped its state when the click listener runs, so
                // tapping the selected tab would leave it unchecked; it is set back to checked
                // here.
                if (!this.sleepToggle.isChecked()) {
                    this.sleepToggle.setChecked(true);
                }

                if (this.wakeToggle.isChecked()) {
                    this.wakeToggle.setChecked(false);
                }

                if (this.heartRateToggle.isChecked()) {
                    this.heartRateToggle.setChecked(false);
                }

                this.sleepTipImage.setVisibility(View.VISIBLE);
                this.wakeTipImage.setVisibility(View.GONE);
                this.heartRateTipImage.setVisibility(View.GONE);
                this.heartRatePanel.setVisibility(View.GONE);
                this.infoPanel.setVisibility(View.VISIBLE);
                this.infoTitle.setText("最近睡眠");
                this.infoData.setText("0小时0分");
                this.infoDesc.setText("深睡0小时0分");
                this.infoLabel1.setText("睡眠时长");
                this.infoLabel2.setText("深度睡眠");
                this.infoLabel3.setText("浅睡时长");
                this.infoLabel4.setText("入睡时间");
                this.infoLabel5.setText("醒来时间");
                this.infoLabel6.setText("清醒时长");
                this.infoData1.setText("0分钟");
                this.infoData2.setText("0分钟");
                this.infoData3.setText("0分钟");
                this.infoData4.setText("00:00");
                this.infoData5.setText("00:00");
                this.infoData6.setText("0分钟");
                // The sleep tab uses only six fields, so the third row of labels and values is
                // hidden.
                this.otherTitleRow.setVisibility(View.GONE);
                this.otherDataRow.setVisibility(View.GONE);
                // Type 0 reads stored activities from 48 hours before now; when none are stored
                // the zero placeholders above stay on screen.
                this.showSummary(0);
            } else if (id == R.id.btnBandWake) {
                if (this.sleepToggle.isChecked()) {
                    this.sleepToggle.setChecked(false);
                }

                if (!this.wakeToggle.isChecked()) {
                    this.wakeToggle.setChecked(true);
                }

                if (this.heartRateToggle.isChecked()) {
                    this.heartRateToggle.setChecked(false);
                }

                this.sleepTipImage.setVisibility(View.GONE);
                this.wakeTipImage.setVisibility(View.VISIBLE);
                this.heartRateTipImage.setVisibility(View.GONE);
                this.heartRatePanel.setVisibility(View.GONE);
                this.infoPanel.setVisibility(View.VISIBLE);
                this.infoTitle.setText("当前总步数");
                this.infoData.setText("0");
                this.infoDesc.setText("0公里 0千卡");
                this.infoLabel1.setText("全天里程");
                this.infoLabel2.setText("全天步数");
                this.infoLabel3.setText("全天消耗");
                this.infoLabel4.setText("行走里程");
                this.infoLabel5.setText("行走步数");
                this.infoLabel6.setText("行走消耗");
                this.infoLabel7.setText("跑步里程");
                this.infoLabel8.setText("跑步步数");
                this.infoLabel9.setText("跑步消耗");
                this.infoData1.setText("0公里");
                this.infoData2.setText("0");
                this.infoData3.setText("0千卡");
                this.infoData4.setText("0公里");
                this.infoData5.setText("0");
                this.infoData6.setText("0千卡");
                this.infoData7.setText("0公里");
                this.infoData8.setText("0");
                this.infoData9.setText("0千卡");
                this.otherTitleRow.setVisibility(View.VISIBLE);
                this.otherDataRow.setVisibility(View.VISIBLE);
                // Type 1 reads only from the start of today; the nine placeholders stay when
                // nothing is stored.
                this.showSummary(1);
            } else if (id == R.id.btnBandHeartRate) {
                if (this.sleepToggle.isChecked()) {
                    this.sleepToggle.setChecked(false);
                }

                if (this.wakeToggle.isChecked()) {
                    this.wakeToggle.setChecked(false);
                }

                if (!this.heartRateToggle.isChecked()) {
                    this.heartRateToggle.setChecked(true);
                }

                this.sleepTipImage.setVisibility(View.GONE);
                this.wakeTipImage.setVisibility(View.GONE);
                this.heartRateTipImage.setVisibility(View.VISIBLE);
                // The heart-rate tab hides the info panel and shows the history list;
                // refreshHeartRateList then puts the first listed rate into infoData.
                this.heartRatePanel.setVisibility(View.VISIBLE);
                this.infoPanel.setVisibility(View.GONE);
                this.infoTitle.setText("上次测量结果");
                this.infoData.setText("0");
                this.infoDesc.setText("次/分");
                this.refreshHeartRateList();
            } else if (id == R.id.btnBandReadHeartRate) {
                // Mode 2 makes writeUserInfo branch to the heart-rate notify steps; the whole
                // chain starts again from the search, including a new connection.
                this.mode = 2;
                this.msgTool.send(67911);
            }
        } catch (Exception e) {
            Log.e("MeasureMiBandActivity", e.getMessage(), e);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        try {
            // Set first so that messages delivered during teardown are dropped. When init created
            // no tools, the first close throws on null and the catch logs it.
            this.closed = true;
            this.progTool.close();
            this.ttsTool.close();
            this.bleTool.close();
        } catch (Exception e) {
            Log.e("MeasureMiBandActivity", e.getMessage(), e);
        }

    }

    @Override
    public void onHandleMessage(int what, String message) {
        if (!this.closed) {
            try {
                switch (what) {
                    case 101:
                        this.readBatteryInfo();
                        break;
                    case 201:
                        this.writeUserInfo();
                        break;
                    case 501:
                        this.enableActivityNotify();
                        break;
                    case 502:
                        this.startActivityNotify();
                        break;
                    case 503:
                        this.removeActivityNotify();
                        break;
                    case 601:
                        this.enableHeartRateNotify();
                        break;
                    case 602:
                        this.startHeartRateScan();
                        break;
                    case 603:
                        this.removeHeartRateNotify();
                        break;
                    case 2001:
                        this.processReadData();
                        break;
                    case 2002:
                        this.showData();
                        break;
                    case 2003:
                        this.saveActivities();
                        break;
                    case 2004:
                        this.uploadActivity();
                        break;
                    case 2005:
                        this.saveHeartRate();
                        break;
                    case 2006:
                        this.uploadHeartRate();
                        break;
                    case 67911:
                        this.searchBand();
                        break;
                    case 67912:
                        this.connectBand();
                        break;
                    case 67913:
                        this.discoverBandServices();
                }
            } catch (Exception e) {
                Log.e("MeasureMiBandActivity", e.getMessage(), e);
                this.msgTool.sendError("消息分发失败");
            }

        }
    }

    @Override
    public void onHandleError(final String message) {
        if (!this.closed) {
            this.progTool.hide();
            this.bleTool.close();
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("提醒");
            builder.setMessage(message + "\r\n\r\n确认手环已准备好了吗？");
            builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        msgTool.send(67911);
                    } catch (Exception e) {
                        Log.e("MeasureMiBandActivity", e.getMessage(), e);
                    }

                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            builder.show();
        }
    }

    @Override
    public void onHandleTips(String message) {
        Utils.alert(this, "提示", message);
    }

    @Override
    public void onHandleProgress(String message) {
        this.progTool.update(message);
    }

    @Override
    public void onHandleData(String message) {
        this.bleTool.close();
        this.progTool.update("正在处理数据");
        this.msgTool.send(2001);
    }

    private void processReadData() {
        // Battery bytes are decoded in both modes, because the activity parse stamps the battery
        // level on each activity. An exception here, such as a missing heart-rate value, skips
        // saving and goes straight to showing stored data.
        try {
            this.batteryInfo = BatteryInfo.fromByteData((byte[]) this.dataStore.get("BatteryInfo"));
            if (this.mode == 1) {
                // Parse errors are caught inside writeActivityLogAndParse, so this branch moves on
                // to saving even when parsing stopped part way.
                this.writeActivityLogAndParse();
                this.progTool.update("正在保存活动数据");
                this.msgTool.send(2003);
            } else if (this.mode == 2) {
                this.parseHeartRate();
                this.progTool.update("正在保存心率数据");
                this.msgTool.send(2005);
            }
        } catch (Exception e) {
            Log.e("MeasureMiBandActivity", e.getMessage(), e);
            this.progTool.update("正在显示数据");
            this.msgTool.send(2002);
        }

    }

    private void showData() {
        // End of every run, successful or not: redraws the tab that matches the mode from the
        // database, hides the dialog and clears msgTool.
        try {
            if (this.mode == 1) {
                this.showSummary(1);
            } else if (this.mode == 2) {
                this.refreshHeartRateList();
            }

            this.progTool.hide();
            this.msgTool.clear();
        } catch (Exception e) {
            this.progTool.hide();
            this.msgTool.clear();
            Utils.alert(this, "提醒", "数据显示失败");
        }

    }

    private void saveActivities() {
        try {
            // activities is null when parsing built nothing and empty when every activity was
            // idle; both go straight to display.
            if (this.activities == null || this.activities.size() <= 0) {
                this.progTool.update("正在显示数据");
                this.msgTool.send(2002);
                return;
            }

            if (this.debugLog) {
                // Debug runs replace the user's stored activities instead of adding to them.
                SqlUtils.set(this, "delete from Activity where userId=?", new Object[]{this.userId});
            }

            Iterator iterator = this.activities.iterator();

            while (iterator.hasNext()) {
                BandActivity activity = (BandActivity) iterator.next();
                JkzmDBHelper.setBandActivity(this, activity);
            }

            // Uploading starts from the first saved activity; in debug runs nothing is uploaded.
            this.activityIndex = 0;
            if (!this.debugLog) {
                this.progTool.update("正在上传活动数据");
                this.msgTool.send(2004);
            } else {
                this.progTool.update("正在显示数据");
                this.msgTool.send(2002);
            }
        } catch (Exception e) {
            Log.e("MeasureMiBandActivity", e.getMessage(), e);
            this.progTool.update("正在显示数据");
            this.msgTool.send(2002);
        }

    }

    private void uploadActivity() {
        // Uploads one activity per message: a success advances activityIndex and posts 2004 again,
        // so requests run one after another until the index passes the end. With three activities
        // the dialog shows (1/3), (2/3) and (3/3), and index 3 then leads to display. The first
        // failed upload stops the rest.
        try {
            if (this.activities != null && this.activities.size() > 0 && this.activityIndex >= 0 && this.activityIndex < this.activities.size()) {
                BandActivity activity = (BandActivity) this.activities.get(this.activityIndex);
                String dataName = "（" + (this.activityIndex + 1) + "/" + this.activities.size() + "）";
                this.progTool.update("正在上传活动数据" + dataName);
                JkzmDBHelper.uploadBandActivity(this, "", activity.getId(), new HttpUtilListener() {
                    @Override
                    public void onFinish(String json) {
                        try {
                            ++activityIndex;
                            msgTool.send(2004);
                        } catch (Exception e) {
                            Log.e("MeasureMiBandActivity", e.getMessage(), e);
                            progTool.update("正在显示数据");
                            msgTool.send(2002);
                        }

                    }

                    @Override
                    public void onError(Exception err) {
                        Log.e("MeasureMiBandActivity", err.getMessage(), err);
                        progTool.update("正在显示数据");
                        msgTool.send(2002);
                    }
                });
            } else {
                this.progTool.update("正在显示数据");
                this.msgTool.send(2002);
            }
        } catch (Exception e) {
            Log.e("MeasureMiBandActivity", e.getMessage(), e);
            this.progTool.update("正在显示数据");
            this.msgTool.send(2002);
        }

    }

    private void saveHeartRate() {
        try {
            if (this.heartRate != null) {
                // A rate of 0 counts as a failed measurement: the user gets advice on wearing the
                // band, nothing is saved and the run ends at display.
                if (this.heartRate.getHr() > 0) {
                    JkzmDBHelper.setHeartRate(this, this.heartRate);
                    this.progTool.update("正在上传心率数据");
                    this.msgTool.send(2006);
                } else {
                    Utils.alert(this, "提示", "心率测量失败，手环要紧贴皮肤，测量时不要动，不要说话。");
                    this.progTool.update("正在显示数据");
                    this.msgTool.send(2002);
                }
            } else {
                this.progTool.update("正在显示数据");
                this.msgTool.send(2002);
            }
        } catch (Exception e) {
            Log.e("MeasureMiBandActivity", e.getMessage(), e);
            this.progTool.update("正在显示数据");
            this.msgTool.send(2002);
        }

    }

    private void uploadHeartRate() {
        try {
            if (this.heartRate != null) {
                // Success and failure both end at display; a failed upload leaves the rate saved
                // locally by saveHeartRate.
                JkzmDBHelper.uploadHeartRate(this, "", this.heartRate.getId(), new HttpUtilListener() {
                    @Override
                    public void onFinish(String json) {
                        progTool.update("正在显示数据");
                        msgTool.send(2002);
                    }

                    @Override
                    public void onError(Exception err) {
                        Log.e("MeasureMiBandActivity", err.getMessage(), err);
                        progTool.update("正在显示数据");
                        msgTool.send(2002);
                    }
                });
            } else {
                this.progTool.update("正在显示数据");
                this.msgTool.send(2002);
            }
        } catch (Exception e) {
            Log.e("MeasureMiBandActivity", e.getMessage(), e);
            this.progTool.update("正在显示数据");
            this.msgTool.send(2002);
        }

    }

    private void writeActivityLogAndParse() throws Exception {
        // Builds activities in five passes: packets into items, items into one typed sample per
        // minute, still spells inside type 21 retyped to 22, short idle gaps filled, and equal
        // neighbouring types grouped into activities. Every exception is logged and swallowed,
        // leaving activities as far as it had been set.
        this.items.clear();
        this.currentItem = null;
        FileOutputStream fos = null;

        try {
            if (this.debugLog) {
                String fileName = Utils.toFileName("/xsb7695-data.log");
                fos = new FileOutputStream(fileName);
            }

            if (this.rawData != null && this.rawData.size() > 0) {
                for (int i = 0; i < this.rawData.size(); ++i) {
                    byte[] data = (byte[]) this.rawData.get(i);
                    if (this.debugLog) {
                        String hex = Utils.bytesToHexString(data) + "\r\n";
                        if (fos != null) {
                            fos.write(hex.getBytes("UTF-8"));
                        }
                    }

                    // an 11-byte packet starts a new item, the others carry its samples
                    if (data.length == 11) {
                        this.currentItem = new ActivityItem(data);
                        this.items.add(this.currentItem);
                    } else if (this.currentItem != null) {
                        this.currentItem.addData(data);
                    }
                }
            }

            if (fos != null) {
                fos.close();
            }

            // Reset before the early return so that an empty transfer keeps no activities from an
            // earlier run.
            this.activities = null;
            this.activityIndex = -1;
            if (this.items == null || this.items.size() <= 0) {
                return;
            }

            // Battery level and the user's goal, height and weight are read once and stamped on
            // every activity built below.
            int batteryLevel = this.batteryInfo.getLevel();
            int stepsGoal = Utils.getUserStepsGoal(this.user);
            int height = Utils.getUserHeight(this.user);
            int weight = Utils.getUserWeight(this.user);
            List<BandActivityData> dataList = new ArrayList();
            boolean siesta = false;
            // The last stored activity sets the starting siesta state: a type of 20 or more means
            // the nap carries into this transfer, so still minutes keep type 21 until a minute
            // with steps.
            List<BandActivity> lastActivities = JkzmDBHelper.findLastBandActivitiesByUserId(this, this.userId, 1);
            if (lastActivities != null && lastActivities.size() > 0) {
                BandActivity act = lastActivities.get(0);
                if (act != null && act.getType() >= 20) {
                    siesta = true;
                }
            }

            if (this.debugLog) {
                String fileName = Utils.toFileName("/xsb7695-item.log");
                fos = new FileOutputStream(fileName);
            }

            // lastIntensity holds the intensity used for the type decision; quiet and quietCount
            // track a run of low-category idle minutes.
            int lastIntensity = 0;
            int quietCount = 0;
            boolean quiet = false;
            String lastTs = "";

            for (int i = 0; i < this.items.size(); ++i) {
                ActivityItem item = this.items.get(i);
                GregorianCalendar time = item.getTime();
                String ts = Utils.formatDateTime(time.getTime());
                // Only the first item's header time is kept in lastTs; it becomes the begin time
                // of the first activity and its first ten characters the starting day.
                if (Utils.isEmpty(lastTs)) {
                    lastTs = ts;
                }

                if (this.debugLog) {
                    String totalLog = "ts=" + ts + ",flag=" + item.getFlag() + ",tm=" + item.getTotalMinutes() + ",cm=" + item.getCurrentMinutes();
                    totalLog = totalLog + "\r\n";
                    if (fos != null) {
                        fos.write(totalLog.getBytes("UTF-8"));
                    }
                }

                byte[] data = item.getDatas();
                // Items that received no sample packets add no minutes.
                if (data == null || data.length <= 0) {
                    continue;
                }

                // four bytes per minute: intensity, category, steps, flag
                for (int j = 0; j < data.length; j += 4) {
                    // A block whose length is not a multiple of four makes the last read here run
                    // past the array; the outer catch logs it and activities stays null.
                    int intensity = data[j] & 255;
                    int category = data[j + 1] & 255;
                    int steps = data[j + 2] & 255;
                    int flag = data[j + 3] & 255;
                    // The clock moves before formatting, so the first sample under a header
                    // stamped 08:00 gets 08:01 and the next one 08:02.
                    time.add(GregorianCalendar.MINUTE, 1);
                    ts = Utils.formatDateTime(time.getTime());
                    BandActivityData actData = new BandActivityData(intensity, steps, category, flag, ts);
                    dataList.add(actData);
                    if (this.debugLog) {
                        String totalLog = "ts=" + ts + ",intensity=" + intensity + ",step=" + steps + ",category=" + category + ",flag=" + flag + "\r\n";
                        if (fos != null) {
                            fos.write(totalLog.getBytes("UTF-8"));
                        }
                    }

                    // Intensity 11 never replaces lastIntensity: the second test needs
                    // lastIntensity to hold 11 already, and it starts at 0. A minute reporting 11
                    // is thus judged by the intensity before it, so 3 then 11 gives 3 for both
                    // minutes.
                    if (intensity != 11 || lastIntensity == 11) {
                        lastIntensity = intensity;
                    }

                    int type;
                    // The tests run in this order, so a still minute after intensity 3 with
                    // category up to 3 is type 0 even while siesta is set; types 0 and 1 leave the
                    // quiet run and siesta untouched.
                    if (lastIntensity == 3 && steps == 0 && category <= 3) {
                        type = 0;
                    } else if (lastIntensity == 6 && steps == 0) {
                        type = 1;
                    } else if (steps > 0) {
                        // Type 12 needs at least 125 steps and a category of 150 or more in the
                        // same minute; any step count ends the quiet run and the carried-over
                        // siesta.
                        type = steps >= 125 && category >= 150 ? 12 : 11;
                        if (quiet) {
                            quiet = false;
                            quietCount = 0;
                        }

                        if (siesta) {
                            siesta = false;
                        }
                    } else if (siesta) {
                        type = 21;
                    } else {
                        // Idle minutes start a quiet run on category 0 and extend it while the
                        // category stays at 33 or below; a higher category ends the run.
                        type = 10;
                        if (quiet) {
                            if (category <= 33) {
                                ++quietCount;
                                // twenty quiet minutes in a row count as a nap
                                if (quietCount >= 20) {
                                    siesta = true;
                                    quiet = false;
                                    quietCount = 0;
                                    int count = dataList.size();
                                    // The current sample is already in dataList, so this takes the
                                    // 20 most recent samples, this one included. Category 0 at
                                    // 10:00 followed by 19 minutes at 33 or below retypes 10:00
                                    // through 10:19 as 21.
                                    for (BandActivityData tmpData : dataList.subList(count - 20, count)) {
                                        tmpData.setType(21);
                                    }

                                    type = 21;
                                }
                            } else {
                                quiet = false;
                                quietCount = 0;
                            }
                        } else if (category == 0) {
                            quiet = true;
                            quietCount = 1;
                        }
                    }

                    actData.setType(type);
                }
            }

            if (fos != null) {
                fos.close();
            }

            if (this.debugLog) {
                String fileName = Utils.toFileName("/xsb7695-badata.log");
                fos = new FileOutputStream(fileName);
            }

            // Within type 21 samples, a run of ten or more category-0 minutes becomes type 22.
            // Types 10 to 19 end the run, as does a type-21 minute with another category; other
            // types leave it as it is. With twelve such minutes in a row, the tenth retypes the
            // ten most recent samples and the eleventh and twelfth are retyped one by one.
            boolean continuousNoActivity = false;
            int noActivityCount = 0;

            for (int j = 0; j < dataList.size(); ++j) {
                BandActivityData data = dataList.get(j);
                if (this.debugLog) {
                    fos.write((data.toString() + "\r\n").getBytes("UTF-8"));
                }

                int bandType = data.getType();
                if (bandType == 21) {
                    int category = data.getCategory();
                    if (continuousNoActivity) {
                        if (category == 0) {
                            ++noActivityCount;
                            if (noActivityCount >= 10) {
                                if (noActivityCount == 10) {
                                    int end = j + 1;
                                    for (BandActivityData tmpData : dataList.subList(end - 10, end)) {
                                        tmpData.setType(22);
                                    }
                                } else {
                                    data.setType(22);
                                }
                            }
                        } else {
                            continuousNoActivity = false;
                            noActivityCount = 0;
                        }
                    } else if (category == 0) {
                        continuousNoActivity = true;
                        noActivityCount = 1;
                    }
                } else if (bandType >= 10 && bandType < 20) {
                    continuousNoActivity = false;
                    noActivityCount = 0;
                }
            }

            if (fos != null) {
                fos.close();
            }

            // short idle gaps between two equal movement types take that type
            boolean filling = false;
            // Types 11, 10, 10, 10, 11 become five 11s; a gap of ten or more idle minutes, or one
            // closed by a different type, is left as it is.
            int gapCount = 0;
            int lastDataType = -1;
            int fixTmpType = -1;

            for (int k = 0; k < dataList.size(); ++k) {
                int type = dataList.get(k).getType();
                if (filling) {
                    if (type == 10) {
                        ++gapCount;
                    } else {
                        if (type > 10 && type < 20 && gapCount < 10 && type == fixTmpType) {
                            // k - gapCount is the first idle sample of the gap, since the counter
                            // was set to 1 on that sample.
                            for (BandActivityData tmpData : dataList.subList(k - gapCount, k)) {
                                tmpData.setType(type);
                            }
                        }

                        filling = false;
                        gapCount = 0;
                    }
                } else if (lastDataType > 10 && lastDataType < 20 && type == 10) {
                    filling = true;
                    gapCount = 1;
                    fixTmpType = lastDataType;
                }

                // Set for every sample, including the one that closed a gap, so a new gap can
                // start right after a fill.
                lastDataType = type;
            }

            // day starts as the first header's day; the first ten characters of each timestamp are
            // what the grouping compares.
            String day = !Utils.isEmpty(lastTs) ? lastTs.substring(0, 10) : "";
            List<BandActivity> tmpActivities = new ArrayList();
            int lastType = -1;
            int lastSteps = 0;
            int duration = 0;
            BandActivity act = null;

            // consecutive samples of the same type on the same day form one activity
            for (int k = 0; k < dataList.size(); ++k) {
                BandActivityData tmpData = dataList.get(k);
                int steps = tmpData.getSteps();
                int type = tmpData.getType();
                String dataTime = tmpData.getTime();
                String dataDay = dataTime.substring(0, 10);
                // Steps add up within an activity, and a new type or a new day starts a fresh one.
                // Samples typed 11, 11, 10 with 5, 7 and 0 steps give one activity of 12 steps
                // over 2 minutes and one of 0 steps over 1 minute.
                if (type == lastType && dataDay.equals(day)) {
                    steps = lastSteps + steps;
                } else {
                    act = new BandActivity();
                    tmpActivities.add(act);
                    act.setId(0);
                    act.setSync(1);
                    act.setRecordId(0);
                    act.setUserId(this.userId);
                    act.setDeviceId(this.deviceId);
                    act.setBattery(batteryLevel);
                    act.setGoal(stepsGoal);
                    // An activity begins at the time of the sample before its first one (the
                    // header time for the very first) and ends at its last sample's time, so with
                    // consecutive minutes begin to end spans duration minutes.
                    act.setBeginTime(lastTs);
                    act.setType(type);
                    act.setDesc(Utils.bandAcitivityDesc(type));
                    duration = 0;
                }

                ++duration;
                act.getDatas().add(tmpData);
                act.setSteps(steps);
                act.setEndTime(dataTime);
                act.setDuration(duration);
                lastType = type;
                lastTs = dataTime;
                lastSteps = steps;
                day = dataDay;
            }

            // tmpActivities is never null here; it is empty only when no item carried samples.
            if (tmpActivities == null || tmpActivities.size() <= 0) {
                return;
            }

            this.activities = new ArrayList();
            for (BandActivity tmpAct : tmpActivities) {
                // Types up to 10 are dropped outside debug runs, so this list may end up empty.
                if (tmpAct.getType() <= 10 && !this.debugLog) {
                    continue;
                }

                this.activities.add(tmpAct);
                // Distance is steps times (height - 100) / 100, rounded, and calories are weight
                // times distance: height 170, weight 60 and 1000 steps give 700 and 42000.
                int distance = (int) Math.round((double) tmpAct.getSteps() * ((double) (height - 100) / 100.0D));
                tmpAct.setDistance(distance);
                tmpAct.setCalories(weight * distance);
            }

            if (!this.debugLog) {
                return;
            }

            String fileName = Utils.toFileName("/xsb7695-act.log");
            fos = new FileOutputStream(fileName);
            this.writeActivityLog(this.activities, fos);
        } catch (Exception e) {
            Log.e("MeasureMiBandActivity", e.getMessage(), e);
        } finally {
            // Closes whichever log file is still open when an exception leaves the method early.
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception e) {
                }
            }

        }

    }

    private void writeActivityLog(List<BandActivity> actList, FileOutputStream fos) throws Exception {
        // Writes each activity's toString line followed by one tab-indented line per sample; an
        // empty list or a null stream writes nothing.
        if (actList != null && actList.size() > 0 && fos != null) {
            Iterator actIterator = actList.iterator();

            while (actIterator.hasNext()) {
                BandActivity act = (BandActivity) actIterator.next();
                String actLog = act.toString() + "\r\n";
                fos.write(actLog.getBytes("UTF-8"));
                List<BandActivityData> actDatas = act.getDatas();
                if (actDatas != null) {
                    Iterator dataIterator = actDatas.iterator();

                    while (dataIterator.hasNext()) {
                        BandActivityData data = (BandActivityData) dataIterator.next();
                        actLog = "\t" + data.toString() + "\r\n";
                        fos.write(actLog.getBytes("UTF-8"));
                    }
                }
            }
        }

    }

    private void parseHeartRate() {
        // The byte at index 1 of the stored notification is read as an unsigned rate, so 0x48
        // gives 72. A missing or shorter value throws here, which processReadData turns into a
        // plain display. Every reading gets result 0 and the same description.
        byte[] data = (byte[]) this.dataStore.get("HeartRate");
        int hr = data[1] & 255;
        this.heartRate = new BandHeartRate();
        this.heartRate.setId(0);
        this.heartRate.setSync(1);
        this.heartRate.setRecordId(0);
        this.heartRate.setUserId(this.userId);
        this.heartRate.setDeviceId(this.deviceId);
        this.heartRate.setHr(hr);
        this.heartRate.setResult(0);
        this.heartRate.setResultDesc("正常");
        String time = Utils.formatDateTime(Utils.Now());
        this.heartRate.setTime(time);
    }

    private void showSummary(int type) {
        // Reads stored activities for a window and fills the info fields of the step or sleep tab;
        // with none stored the fields are left as they are. Type 1 covers the start of today up to
        // the start of tomorrow, any other type the span from 48 hours before now up to the same
        // end.
        Date begin = Utils.Now();
        Date today = Utils.toDate0(begin);
        Utils.formatDateTime(today);
        Date tomorrow = Utils.addDays(today, 1);
        Utils.formatDateTime(tomorrow);
        Date yesterday = Utils.addHours(begin, -48);
        String beginTime = Utils.formatDateTime(type == 1 ? Utils.toDate0(begin) : yesterday);
        String endTime = Utils.formatDateTime(tomorrow);
        List<BandActivity> bandActivities = JkzmDBHelper.findBandActivitiesByUserId(this, this.userId, beginTime, endTime);
        String stepText3;
        String distances1;
        String calories1;
        String steps4;
        String distances2;
        String calories2;
        String steps5;
        String distances3;
        String calories3;
        if (bandActivities != null && bandActivities.size() > 0) {
            if (type == 1) {
                // All-day, walking and running figures are read from BandWakeInfo and shown as
                // three rows of distance, steps and calories.
                BandWakeInfo wake = new BandWakeInfo(bandActivities);
                stepText3 = String.valueOf(wake.getSteps());
                distances1 = Utils.convertDistances(wake.getDistances());
                calories1 = Utils.convertCalories(wake.getCalories());
                this.infoData.setText(stepText3);
                this.infoDesc.setText(distances1 + " " + calories1);
                this.infoData1.setText(distances1);
                this.infoData2.setText(stepText3);
                this.infoData3.setText(calories1);
                steps4 = String.valueOf(wake.getWalkSteps());
                distances2 = Utils.convertDistances(wake.getWalkDistances());
                calories2 = Utils.convertCalories(wake.getWalkCalories());
                this.infoData4.setText(distances2);
                this.infoData5.setText(steps4);
                this.infoData6.setText(calories2);
                steps5 = String.valueOf(wake.getRunSteps());
                distances3 = Utils.convertDistances(wake.getRunDistances());
                calories3 = Utils.convertCalories(wake.getRunCalories());
                this.infoData7.setText(distances3);
                this.infoData8.setText("" + steps5);
                this.infoData9.setText(calories3);
            } else {
                // Total, deep, shallow and awake time are shown as hours and minutes, and the
                // sleep begin and end as clock times, all taken from BandSleepInfo.
                BandSleepInfo bandSleep = new BandSleepInfo(bandActivities);
                String sleepText = Utils.toHourAndMinute(bandSleep.getSleepTotal());
                this.infoData.setText(sleepText);
                this.infoData1.setText(sleepText);
                String sleepText2 = Utils.toHourAndMinute(bandSleep.getSleepDeep());
                this.infoDesc.setText("深睡" + sleepText2);
                this.infoData2.setText(sleepText2);
                sleepText2 = Utils.toHourAndMinute(bandSleep.getSleepShallow());
                this.infoData3.setText(sleepText2);
                sleepText2 = Utils.getHourAndMinute(bandSleep.getBeginTime());
                this.infoData4.setText(sleepText2);
                sleepText2 = Utils.getHourAndMinute(bandSleep.getEndTime());
                this.infoData5.setText(sleepText2);
                sleepText2 = Utils.toHourAndMinute(bandSleep.getSleepWake());
                this.infoData6.setText(sleepText2);
            }
        }

    }

    private void refreshHeartRateList() {
        // Reloads the list from the database on every call and shows the first returned entry's
        // rate in infoData, or 0 when there is none.
        if (this.heartRateAdapter.getCount() > 0) {
            this.heartRateAdapter.clear();
        }

        this.heartRates = JkzmDBHelper.findHeartRatesByUserId(this, this.userId, "", "", true);
        String hr = "0";
        if (this.heartRates != null && this.heartRates.size() > 0) {
            this.heartRateAdapter.addAll(this.heartRates);
            BandHeartRate heartRate = (BandHeartRate) this.heartRates.get(0);
            if (heartRate != null) {
                hr = String.valueOf(heartRate.getHr());
            }
        }

        this.infoData.setText(hr);
    }

    private void searchBand() {
        // Start of every run, including retries from the error dialog: all per-run state is reset
        // here so that data from an earlier or failed run never mixes into the next one.
        this.progTool.update("正在搜索手环");
        this.dataStore = new Hashtable();
        this.totalCount = 0;
        this.expectedCount = 0;
        this.rawData = new ArrayList();
        this.items = new ArrayList();
        this.currentItem = null;
        this.activities = null;
        this.activityIndex = -1;
        this.heartRate = null;
        this.batteryInfo = null;
        // Success moves on to connecting; a failure goes to the error dialog.
        this.bleTool.open(new BleActionListener() {
            @Override
            public void onFinish(Object obj) {
                msgTool.send(67912);
            }

            @Override
            public void onError(String err) {
                msgTool.sendError(err);
            }
        });
    }

    private void connectBand() {
        // Saves a Device record for the band that was found before connecting, and keeps its id
        // for the activities and heart rates built later.
        String deviceName = this.bleTool.getDeviceName();
        String deviceAddress = this.bleTool.getDeviceAddress();
        Device device = new Device();
        device.setUserId(this.userId);
        device.setName(deviceName);
        device.setAddress(deviceAddress);
        JkzmDBHelper.setDevice(this, device);
        this.deviceId = device.getId();
        this.progTool.update("正在连接手环");
        this.bleTool.connect(new BleActionListener() {
            @Override
            public void onFinish(Object obj) {
                msgTool.send(67913);
            }

            @Override
            public void onError(String err) {
                msgTool.sendError(err);
            }
        }, null);
    }

    private void discoverBandServices() {
        // Discovery success starts the battery read, the first step that reads a characteristic of
        // the band.
        this.progTool.update("正在发现手环服务");
        this.bleTool.discoverServices(new BleActionListener() {
            @Override
            public void onFinish(Object obj) {
                msgTool.send(101);
            }

            @Override
            public void onError(String err) {
                msgTool.sendError(err);
            }
        });
    }

    private void readBatteryInfo() {
        // The raw battery bytes are kept under BatteryInfo and decoded only later in
        // processReadData.
        this.progTool.update("正在读取电量信息");
        this.logStep("readBatteryInfo.onBefore", null);
        this.bleTool.readChara(MiBandProfile.MI_BAND_CORE.SERVICE, MiBandProfile.MI_BAND_CORE.CHAR_BATTERY, "电量", new BleActionListener() {
            @Override
            public void onFinish(Object obj) {
                logStep("readBatteryInfo.onFinish", obj);
                dataStore.put("BatteryInfo", obj);
                msgTool.send(201);
            }

            @Override
            public void onError(String err) {
                msgTool.sendError(err);
            }
        });
    }

    private void writeUserInfo() {
        // User info bytes are built from the user id, the name and the band's address; the
        // remaining constructor values are fixed. Only after the write succeeds is the band
        // address saved on the user, and mode then picks the activity or heart-rate branch.
        this.progTool.update("正在同步用户信息");
        String userName = this.user.getName();
        byte[] bytes = (new UserInfo(this.userId, 1, 40, 168, 83, userName, 0)).getBytes(this.bleTool.getDeviceAddress());
        this.logStep("writeUserInfo.onBefore", bytes);
        this.bleTool.writeChara(MiBandProfile.MI_BAND_CORE.SERVICE, MiBandProfile.MI_BAND_CORE.CHAR_USER_INFO, "用户", bytes, new BleActionListener() {
            @Override
            public void onFinish(Object obj) {
                logStep("writeUserInfo.onFinish", obj);
                user.setBandAddress(bleTool.getDeviceAddress());
                JkzmDBHelper.setUser(MeasureMiBandActivity.this, user);
                if (mode == 1) {
                    msgTool.send(501);
                } else if (mode == 2) {
                    msgTool.send(601);
                }

            }

            @Override
            public void onError(String err) {
                msgTool.sendError(err);
            }
        });
    }

    private void enableActivityNotify() {
        // Counters and buffers are cleared again just before notifications start, so nothing left
        // from an earlier attempt is counted.
        this.totalCount = 0;
        this.expectedCount = 0;
        this.rawData.clear();
        this.items.clear();
        this.currentItem = null;
        this.progTool.update("正在设置活动通知监听");
        this.bleTool.setNotify(MiBandProfile.MI_BAND_CORE.SERVICE, MiBandProfile.MI_BAND_CORE.CHAR_ACTIVITY_DATA, MiBandProfile.DESCRIPTOR, "活动通知", true, new BleActionListener() {
            @Override
            public void onFinish(Object obj) {
                logStep("setActivityNotify.onFinish", obj);
                msgTool.send(502);
            }

            @Override
            public void onError(String err) {
                msgTool.sendError(err);
            }
        }, new BleNotifyListener() {
            @Override
            public void onNotify(Object obj) {
                try {
                    byte[] recData = (byte[]) obj;
                    logStep("setActivityNotify.onNotify", obj);
                    if (recData.length == 11) {
                        // Header fields are little-endian 16-bit values: bytes 7 and 8 give the
                        // total and bytes 9 and 10 the count, so bytes 0x2C and 0x01 give 300.
                        int total = (recData[8] & 255) << 8 | recData[7] & 255;
                        int count = (recData[10] & 255) << 8 | recData[9] & 255;
                        // Only the first non-zero total is kept as the expected size; later
                        // headers add only their counts.
                        if (expectedCount == 0) {
                            expectedCount = total;
                        }

                        if (count > 0) {
                            totalCount = count + totalCount;
                        } else if (count == 0) {
                            // an empty header ends the transfer
                            msgTool.send(503);
                            return;
                        }
                    }

                    // Outside debug logging, a packet (header or sample) is stored only while the
                    // summed counts do not exceed the first header's total. Debug logging stores every
                    // packet. The empty closing header never gets here because of the return
                    // above.
                    if (debugLog) {
                        rawData.add(recData);
                    } else if (totalCount <= expectedCount) {
                        rawData.add(recData);
                    }
                } catch (Exception e) {
                    Log.e("MeasureMiBandActivity", e.getMessage(), e);
                    // A packet that fails here aborts the run through the error dialog.
                    msgTool.sendError("数据读取失败");
                }

            }
        });
    }

    private void startActivityNotify() {
        // Writes the enable command to the control point; success only updates the progress text,
        // and the data then arrives through the listener set in enableActivityNotify until an
        // empty header posts 503.
        this.progTool.update("正在激活活动通知");
        this.bleTool.writeChara(MiBandProfile.MI_BAND_CORE.SERVICE, MiBandProfile.MI_BAND_CORE.CHAR_CONTROL_POINT, "活动", MiBandProtocol.ENABLE_ACTIVITY_NOTIFY, new BleActionListener() {
            @Override
            public void onFinish(Object obj) {
                logStep("enableActivityNotify.onFinish", obj);
                msgTool.sendProgress("正在获取活动数据");
            }

            @Override
            public void onError(String err) {
                msgTool.sendError(err);
            }
        });
    }

    private void removeActivityNotify() {
        // Notifications are switched off first; only on success are the packets stored under
        // ActivityData and the data message sent with that key.
        this.progTool.update("正在移除活动通知监听");
        this.bleTool.setNotify(MiBandProfile.MI_BAND_CORE.SERVICE, MiBandProfile.MI_BAND_CORE.CHAR_ACTIVITY_DATA, MiBandProfile.DESCRIPTOR, "活动通知", false, new BleActionListener() {
            @Override
            public void onFinish(Object obj) {
                logStep("removeActivityNotify.onFinish", obj);
                dataStore.put("ActivityData", rawData);
                msgTool.sendData("ActivityData");
            }

            @Override
            public void onError(String err) {
                msgTool.sendError(err);
            }
        }, null);
    }

    private void enableHeartRateNotify() {
        this.progTool.update("正在设置心率通知监听");
        this.bleTool.setNotify(MiBandProfile.HEART_RATE.SERVICE, MiBandProfile.HEART_RATE.CHAR_MEASUREMENT, MiBandProfile.DESCRIPTOR, "心率通知", true, new BleActionListener() {
            @Override
            public void onFinish(Object obj) {
                logStep("setHeartrateNotify.onFinish", obj);
                msgTool.send(602);
            }

            @Override
            public void onError(String err) {
                msgTool.sendError(err);
            }
        }, new BleNotifyListener() {
            @Override
            public void onNotify(Object obj) {
                // Each notification replaces the stored HeartRate value and posts 603, so the last
                // value stored is the one parsed.
                logStep("setHeartrateNotify.onNotify", obj);
                dataStore.put("HeartRate", obj);
                msgTool.send(603);
            }
        });
    }

    private void startHeartRateScan() {
        // Writes the scan command; the measurement arrives later through the listener set in
        // enableHeartRateNotify.
        this.progTool.update("正在激活心率通知");
        this.bleTool.writeChara(MiBandProfile.HEART_RATE.SERVICE, MiBandProfile.HEART_RATE.CHAR_CONTROL_POINT, "心率", MiBandProtocol.START_HEART_RATE_SCAN, new BleActionListener() {
            @Override
            public void onFinish(Object obj) {
                logStep("enableHeartrateNotify.onFinish", obj);
                msgTool.sendProgress("正在检测心率");
            }

            @Override
            public void onError(String err) {
                msgTool.sendError(err);
            }
        });
    }

    private void removeHeartRateNotify() {
        // Once notifications are off, the data message is sent with the key HeartRate.
        this.progTool.update("正在移除心率通知监听");
        this.bleTool.setNotify(MiBandProfile.HEART_RATE.SERVICE, MiBandProfile.HEART_RATE.CHAR_MEASUREMENT, MiBandProfile.DESCRIPTOR, "心率通知", false, new BleActionListener() {
            @Override
            public void onFinish(Object obj) {
                logStep("removeHeartrateNotify.onFinish", obj);
                msgTool.sendData("HeartRate");
            }

            @Override
            public void onError(String err) {
                msgTool.sendError(err);
            }
        }, null);
    }

    private void logStep(String desc, Object obj) {
        // Logs a step name at debug level, with the payload as hex when one is given; a non-null
        // payload must be a byte array or the cast throws.
        if (obj != null) {
            desc = desc + "=" + Utils.bytesToHexString((byte[]) obj);
        }

        Log.d("MeasureMiBandActivity", desc);
    }
}
