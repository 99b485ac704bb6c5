/*
 * Reads standard blood-pressure measurements from a BLE cuff through BleMeasureActivity, which
 * scans, connects and enables indications, then hands each packet to save. save decodes the
 * packet, grades it, stores a Nib record, starts its upload and ends the session.
 */
package com.b569648152.nwz.mbb;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.b569648152.nwz.R;
import com.b569648152.nwz.entity.Nib;
import com.b569648152.nwz.measure.BleMeasureActivity;
import com.b569648152.nwz.util.Const;
import com.b569648152.nwz.util.JkzmDBHelper;
import com.b569648152.nwz.util.Utils;
import com.fennolor.pc300.AnalyseData;

import java.util.UUID;

/**
 * 蓝牙血压计：搜索并连接血压计，打开标准血压服务的测量指示，收到测量结果后保存并上传。
 */
public class BluetoothConnActivity extends BleMeasureActivity {

    public BluetoothConnActivity() {
        // The true argument makes the base class enable indications instead of notifications, and
        // both device-name constants are passed on to BleTool.
        super("血压计", "血压", UUID.fromString("00001810-0000-1000-8000-00805f9b34fb"),
                UUID.fromString("00002a35-0000-1000-8000-00805f9b34fb"), true, Const.DEVICE_BIOBPM, Const.DEVICE_MBBBPM);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_bluetooth_conn);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The four views are assigned before super.init, because the base init attaches the click
        // handler to measureButton.
        stateText = (TextView) findViewById(R.id.tvBpmState);
        valueText = (TextView) findViewById(R.id.tvBpmValue);
        descText = (TextView) findViewById(R.id.tvBpmDesc);
        measureButton = (Button) findViewById(R.id.btnBpmMeasure);
        super.init(savedInstanceState);
    }

    /**
     * 血压测量值：标志字节（位 0 单位 kPa，位 1 带时间，位 2 带脉率），收缩压、舒张压、平均压
     * （SFLOAT），可选 7 字节时间，可选脉率。
     */
    @Override
    protected void save(byte[] data) {
        int flags = data[0] & 0xff;
        // A set bit 0 means the values arrive in kPa, so they are scaled to mmHg: 16.0 kPa ×
        // 7.50062 rounds to 120.
        float factor = (flags & 0x01) != 0 ? 7.50062f : 1f;
        int sys = Math.round(Utils.sfloat(data, 1) * factor);
        int dia = Math.round(Utils.sfloat(data, 3) * factor);
        int map = Math.round(Utils.sfloat(data, 5) * factor);
        // The first seven bytes are the flag byte plus three two-byte pressures; when a timestamp
        // is present, the pulse starts at byte 14.
        int offset = 7;
        if ((flags & 0x02) != 0) {
            offset += 7;
        }
        int pulse = 0;
        // The length check leaves pulse at 0 instead of reading past the array when the flag
        // promises a pulse that the packet lacks.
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
        // The packet has no separate heart rate, so hr repeats the pulse and hrDesc stays empty.
        nib.setHr(pulse);
        nib.setHrDesc("");
        nib.setGrade(grade);
        nib.setGradeDesc(Utils.nibGradeDesc(grade));
        nib.setBeginTime(time);
        nib.setEndTime(time);
        nib.setSync(1);
        // The upload is keyed by nib.getId(), which is read only after setNib has stored the
        // record.
        JkzmDBHelper.setNib(this, nib);
        JkzmDBHelper.uploadNib(this, "", nib.getId(), null);
        valueText.setText(sys + "/" + dia + " mmHg");
        descText.setText("脉率 " + pulse + " 次/分，" + nib.getGradeDesc());
        finishMeasurement();
    }
}
