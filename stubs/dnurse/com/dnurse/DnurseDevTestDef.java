// Stand-in for the Dnurse (糖护士) glucose meter SDK (vendor code, not served by any registry
// here): the result callback and the meter's valid range.
package com.dnurse;

import android.util.SparseArray;

public class DnurseDevTestDef {

    private DnurseDevTestDef() {
    }

    public interface IMeasureDataResultCallback {

        /** A reading: key 1 the glucose in mmol/L (Float), 2 the test time (Calendar), 3 the meter's address (String). */
        void onSuccess(SparseArray<Object> sparseArray);

        /**
         * The meter's state: 0 insert the meter, 1 communicating, 2 identifying, 3 and 6 insert a
         * strip, 4 apply blood, 5 change the strip, 7 wait remainSeconds, 8 reading ready (after
         * onSuccess), 9 to 17 faults.
         */
        void onMeasuring(int state, int remainSeconds);
    }

    /**
     * The range the meter can measure. A reading outside it is not a valid measurement (the app
     * shows 太低/太高 and stores nothing); inside it, low and high blood sugar are real readings.
     */
    public static class DnurseConstant {

        /** mmol/L */
        public static final float MIN_VALUE = 1.1f;
        public static final float MAX_VALUE = 33.3f;

        private DnurseConstant() {
        }

        public static boolean isLowValue(float value) {
            return value < MIN_VALUE;
        }

        public static boolean isHighValue(float value) {
            return value > MAX_VALUE;
        }
    }
}
