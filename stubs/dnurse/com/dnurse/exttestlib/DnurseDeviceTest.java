// Stand-in for the Dnurse (糖护士) glucose meter SDK (vendor code, not served by any registry
// here). The real meter plugs into the headset jack; no meter can be attached in this build, so
// a test stays in the first state, "insert the meter" (0), and never gives a reading.
package com.dnurse.exttestlib;

import android.content.Context;

import com.dnurse.DnurseDevTestDef.IMeasureDataResultCallback;

public class DnurseDeviceTest {

    /** The state reported while no meter is attached. */
    public static final int STATE_NO_DEVICE = 0;

    private IMeasureDataResultCallback callback;

    public DnurseDeviceTest(Context context) {
    }

    /** Starts waiting for a meter: reports STATE_NO_DEVICE, as none is attached. */
    public void startTest(IMeasureDataResultCallback callback) {
        this.callback = callback;
        callback.onMeasuring(STATE_NO_DEVICE, 0);
    }

    public void stopTest() {
        callback = null;
    }
}
