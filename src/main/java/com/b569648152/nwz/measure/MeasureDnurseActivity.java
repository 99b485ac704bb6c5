/*
 * Runs a glucose measurement with a device test library. init starts the test with a callback, and
 * the callback passes each progress state to the main-thread handler. stateUpdater turns that
 * state into an instruction text and one of four step views, shown through showStep. On state 8
 * the reading stored by onSuccess is checked against the library's low and high limits. A reading
 * in range is saved with the chosen meal time and uploaded, and the activity result becomes
 * RESULT_OK. The result starts as RESULT_CANCELED, and onDestroy drops pending posts and stops the
 * test.
 */
package com.b569648152.nwz.measure;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.b569648152.nwz.BaseActivity;
import com.b569648152.nwz.R;
import com.b569648152.nwz.entity.Device;
import com.b569648152.nwz.entity.Glu;
import com.b569648152.nwz.util.JkzmDBHelper;
import com.b569648152.nwz.util.Utils;
import com.dnurse.DnurseDevTestDef.DnurseConstant;
import com.dnurse.DnurseDevTestDef.IMeasureDataResultCallback;
import com.dnurse.exttestlib.DnurseDeviceTest;

import java.util.Calendar;
import java.util.Date;

public class MeasureDnurseActivity extends BaseActivity {

	private TextView infoText;
	private TextView valueText;

	private ImageView step1Image;
	private ImageView step2Image;
	private ImageView step3Image;
    private ImageView action1Image;
    private ImageView action2Image;
    private ImageView action3Image;
	private ImageView resultImage;

	private boolean cancelled = false;
	/**
	 * Created while the activity is constructed on the main thread, so runnables posted to it run
	 * on that thread's looper.
	 */
	private Handler handler = new Handler();
	private DnurseDeviceTest deviceTest;
	private float glucoseValue;
	private int userId;
	/**
	 * Zero until state 8 saves the device; later results in the same activity reuse the stored id
	 * instead of saving the device again.
	 */
	private int deviceId = 0;
	private String deviceAddress;
    private Calendar measureTime;
	/**
	 * Both values are written only inside the runnable posted by onMeasuring, just before
	 * stateUpdater reads them.
	 */
	private int measuringState;
	private int waitSeconds;
	private Spinner timeSpinner;

	private IMeasureDataResultCallback resultCallback = new IMeasureDataResultCallback() {

		@Override
		public void onSuccess(SparseArray<Object> sparseArray) {
			// Unlike onMeasuring, this writes the reading fields directly on the callback's own
			// thread; state 8 later reads them on the handler thread.
			if (!cancelled) {
                // keys: 1 = glucose value, 2 = test time, 3 = device address
                glucoseValue = (Float) sparseArray.get(1);
                measureTime = (Calendar) sparseArray.get(2);
                deviceAddress = (String) sparseArray.get(3);
			}
		}

		@Override
		public void onMeasuring(int state, int remainSeconds) {
			if (!cancelled) {
				// Copied into finals so the anonymous Runnable can capture this call's values even
				// if more callbacks arrive before it runs.
				final int postedState = state;
				final int postedSeconds = remainSeconds;
				handler.post(new Runnable() {
					@Override
					public void run() {
						measuringState = postedState;
						waitSeconds = postedSeconds;
						stateUpdater.run();
					}
				});
			}
		}

	};

	/**
	 * This runs on the handler created with the activity, so views are only touched there. Each
	 * posted state change sets the shared fields on that thread just before this runs, so every
	 * state is handled in order.
	 */
	Runnable stateUpdater = new Runnable() {

		@Override
		public void run() {
			// Stays true only for states 9 to 17 and for unknown states, so those end with every
			// step view hidden.
			boolean needReset = true;
			switch (measuringState) {
			case 0:
				infoText.setText("请插入糖护士");
				showStep(1);
				needReset = false;
				break;
			case 1:
				infoText.setText("通信中");
				needReset = false;
				break;
			case 2:
				infoText.setText("识别中");
				needReset = false;
				break;
			case 3:
				infoText.setText("请插入试纸");
				showStep(2);
				needReset = false;
				break;
			case 4:
				infoText.setText("请滴血");
				showStep(3);
				needReset = false;
				break;
			case 5:
				infoText.setText("请更换试纸");
				showStep(2);
				needReset = false;
				break;
			case 6:
				infoText.setText("请插入试纸");
				showStep(2);
				needReset = false;
				break;
			case 7:
				String info = "请稍候";
				info += "\n";
				info += String.valueOf(waitSeconds);
				infoText.setText(info);
				needReset = false;
				break;
			case 8:
				// The device is saved the first time a result arrives, so the glucose row below
				// can refer to its id.
				if (deviceId == 0) {
					// 保存该设备信息
					Device device = new Device();
					device.setUserId(userId);
					device.setName("Dnurse");
					device.setAddress(deviceAddress);
					JkzmDBHelper.setDevice(MeasureDnurseActivity.this, device);
					deviceId = device.getId();
				}
				// Spinner positions are zero-based, so the first meal-time entry is stored as type
				// 1, the second as type 2.
				int type = timeSpinner.getSelectedItemPosition() + 1;
				String typeDesc = timeSpinner.getSelectedItem().toString();
                String valueString;
                String infoMsg = "";
                // Out-of-range readings are shown but never saved or uploaded, and the activity
                // result stays RESULT_CANCELED.
                if (DnurseConstant.isLowValue(glucoseValue)){
                    valueString = "太低";
                    infoMsg = "血糖测量无效，低于有效范围";
                }else if (DnurseConstant.isHighValue(glucoseValue)){
                    valueString = "太高";
                    infoMsg = "血糖测量无效，高于有效范围";
                }else {
                    // Stored as truncated tenths: a reading of 5.67 is saved as 56, while the text
                    // below shows "5.7".
                    int value = (int)(glucoseValue * 10);
                    Date timeval = measureTime.getTime();
                    Glu glu = new Glu();
                    glu.setUserId(userId);
                    glu.setDeviceId(deviceId);
                    glu.setType(type);
                    glu.setTypeDesc(typeDesc);
                    glu.setGlu(value);
                    glu.setResult(0);
                    glu.setResultDesc("血糖测量有效，在有效范围内");
                    glu.setTime(Utils.formatDateTime(timeval));
                    glu.setSync(1);
                    glu.setRecordId(0);
                    valueString = String.format("%.1f", glucoseValue);
                    infoMsg = "血糖" + valueString + "mmol/L";
                    JkzmDBHelper.setGlu(MeasureDnurseActivity.this, glu);
                    // 立即上传数据
                    JkzmDBHelper.uploadGlu(MeasureDnurseActivity.this, "上传血糖数据", glu.getId(), null);
                    // Set only after a reading in range is stored, so the caller can tell a saved
                    // measurement from an abandoned one.
                    setResult(RESULT_OK);
                }
                // infoMsg is set in all three branches, so the result message always replaces the
                // earlier instruction here.
                if (!TextUtils.isEmpty(infoMsg)) {
                    infoText.setText(infoMsg);
                }
                showStep(4);
                valueText.setText(valueString);
				needReset = false;
				break;
			case 9:
				infoText.setText("设备睡眠");
				break;
			case 10:
				infoText.setText("设备低电");
				break;
			case 11:
				infoText.setText("设备未校准");
				break;
			case 12:
				infoText.setText("环境温度太低，设备无法正常工作");
				break;
			case 13:
				infoText.setText("环境温度太高，设备无法正常工作");
				break;
			case 14:
				infoText.setText("无法连接设备，请打开系统录音权限");
				break;
			case 15:
				infoText.setText("无法读取数据，请打开系统录音权限");
				break;
			case 16:
				infoText.setText("通信失败，请重新拔插设备");
				break;
			// With no break this falls into default, which only breaks, so state 17 still resets
			// the step views like 9 to 16.
			case 17:
				infoText.setText("设备超时未响应，请重新拔插设备");
			default:
				break;
			}
			if (needReset == true) {
				showStep(0);
			}
		}
	};

	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_measure_dnurse);
	}

	@Override
	protected void init(Bundle savedInstanceState) {
		setMyActTitle(getString(R.string.title_activity_measure_dnurse));
        // Remains the result if the user leaves before a reading in range is saved.
        setResult(RESULT_CANCELED);
		Bundle bundle = getIntent().getExtras();
        // The launching intent must carry extras; the userId read here goes on both the saved
        // device and the glucose row.
        userId = bundle.getInt("userId");

        valueText = findViewById(R.id.tvDnurseVal);
		infoText = findViewById(R.id.tvInfo);
		step1Image = findViewById(R.id.imgDnurseStep1);
		step2Image = findViewById(R.id.imgDnurseStep2);
		step3Image = findViewById(R.id.imgDnurseStep3);
        action1Image = findViewById(R.id.imgDnurseAction1);
        action2Image = findViewById(R.id.imgDnurseAction2);
        action3Image = findViewById(R.id.imgDnurseAction3);
		resultImage = findViewById(R.id.imgDnurseResult);

        infoText.setText("正在启动糖护士血糖仪");

		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
                this, R.array.dnurse_times, R.layout.dnurse_time_select_item);

		timeSpinner = findViewById(R.id.spinnerMeasureTime);
		timeSpinner.setAdapter(adapter);

		// Built from the application context rather than the activity; the callback passed here
		// delivers every state and result.
		deviceTest = new DnurseDeviceTest(getApplicationContext());
		deviceTest.startTest(resultCallback);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			// Dropping pending posts keeps stateUpdater from touching views after destruction;
			// stopping the test ends further callbacks from this test.
			handler.removeCallbacksAndMessages(null);
			if (deviceTest != null) {
				deviceTest.stopTest();
			}
		} catch (Exception ex) {
			Log.e("MeasureDnurseActivity", ex.getMessage(), ex);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		try {
			switch (item.getItemId()) {
			case android.R.id.home:
				finish();
				return true;
			default:
				break;
			}
		} catch (Exception ex) {
			Log.e("MeasureDnurseActivity", ex.getMessage(), ex);
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Hides every step, action and result view, then shows one pair: 1 to 3 show a step image with
	 * its action image, and 4 shows the result image with the value text. Any other value, such as
	 * the 0 used for resets, leaves everything hidden.
	 */
	private void showStep(int i){
        valueText.setVisibility(View.INVISIBLE);
		step1Image.setVisibility(View.INVISIBLE);
		step2Image.setVisibility(View.INVISIBLE);
		step3Image.setVisibility(View.INVISIBLE);
        action1Image.setVisibility(View.INVISIBLE);
        action2Image.setVisibility(View.INVISIBLE);
        action3Image.setVisibility(View.INVISIBLE);
        resultImage.setVisibility(View.INVISIBLE);
        switch (i){
            case 1:
                step1Image.setVisibility(View.VISIBLE);
                action1Image.setVisibility(View.VISIBLE);
                break;
            case 2:
                step2Image.setVisibility(View.VISIBLE);
                action2Image.setVisibility(View.VISIBLE);
                break;
            case 3:
                step3Image.setVisibility(View.VISIBLE);
                action3Image.setVisibility(View.VISIBLE);
                break;
            case 4:
                resultImage.setVisibility(View.VISIBLE);
                valueText.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }
}
