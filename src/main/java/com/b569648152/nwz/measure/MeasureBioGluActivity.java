/*
 * Reads standard glucose measurements from a BLE meter through BleMeasureActivity. Each
 * concentration is converted to tenths of mmol/L, and then a Glu record is stored and uploaded and
 * the session ends.
 */
package com.b569648152.nwz.measure;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.b569648152.nwz.R;
import com.b569648152.nwz.entity.Glu;
import com.b569648152.nwz.util.Const;
import com.b569648152.nwz.util.JkzmDBHelper;
import com.b569648152.nwz.util.Utils;

import java.util.UUID;

/**
 * 蓝牙血糖仪：搜索并连接血糖仪，打开标准血糖服务的测量通知，收到测量结果后保存并上传。
 */
public class MeasureBioGluActivity extends BleMeasureActivity {

    public MeasureBioGluActivity() {
        // false selects notifications on the glucose measurement characteristic rather than
        // indications.
        super("血糖仪", "血糖", UUID.fromString("00001808-0000-1000-8000-00805f9b34fb"),
                UUID.fromString("00002a18-0000-1000-8000-00805f9b34fb"), false, Const.DEVICE_BIOGLU);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_measure_bio_glu);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        stateText = (TextView) findViewById(R.id.tvGluState);
        valueText = (TextView) findViewById(R.id.tvGluValue);
        descText = (TextView) findViewById(R.id.tvGluDesc);
        measureButton = (Button) findViewById(R.id.btnGluMeasure);
        super.init(savedInstanceState);
    }

    /**
     * 血糖测量值：标志字节（位 0 带时间偏移，位 1 带浓度与样本类型，位 2 单位 mol/L），序号（2 字节），
     * 基准时间（7 字节），可选时间偏移（2 字节），浓度（SFLOAT）。
     */
    @Override
    protected void save(byte[] data) {
        int flags = data[0] & 0xff;
        // Without the concentration flag there is no value to read, so the packet is dropped and
        // the session keeps waiting for the next one.
        if ((flags & 0x02) == 0) {
            return;
        }
        // Ten bytes cover the flag byte, the two-byte sequence number and the seven-byte base
        // time; the optional time offset pushes the concentration two bytes further.
        int offset = 10;
        if ((flags & 0x01) != 0) {
            offset += 2;
        }
        float raw = Utils.sfloat(data, offset);
        // 换成 mmol/L：mol/L 乘 1000；kg/L 先换成 mg/dL（乘 100000）再除以 18
        float mmol = (flags & 0x04) != 0 ? raw * 1000f : raw * 100000f / 18f;
        // 以 0.1mmol/L 为单位保存
        int value = Math.round(mmol * 10);
        // Worked through: 0.0009 kg/L gives 0.0009 × 100000 / 18 = 5.0 mmol/L, stored as 50, and
        // 0.0055 mol/L gives 5.5 mmol/L, stored as 55.
        Glu glu = new Glu();
        glu.setUserId(userId);
        glu.setDeviceId(deviceId);
        // No meal context is read from the packet, so every reading is stored as type 0 with the
        // random description and result 0.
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
        finishMeasurement();
    }
}
