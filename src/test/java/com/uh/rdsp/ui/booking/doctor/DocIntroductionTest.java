/*
 * Checks the doctor introduction screen, which shows whatever doctor id is stored under "doctorid"
 * in the login preferences. One case shows doctor 301's filled fields and the placeholder for the
 * empty ones; the other stores an id the backend does not know and expects the read-error toast.
 */
package com.uh.rdsp.ui.booking.doctor;

import static com.uh.rdsp.testutil.AppTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.uh.rdsp.R;
import com.uh.rdsp.util.SharedPrefUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/** A doctor's introduction, for the doctor the caller (a signed team's member list) put under "doctorid". */
@RunWith(RobolectricTestRunner.class)
public class DocIntroductionTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    @Test
    public void showsTheChosenDoctorAndPlaceholders() {
        // Must run before the activity is built, since the screen takes the id from the
        // preferences when it is set up.
        choose("301");
        DocIntroductionActivity intro = Robolectric.buildActivity(DocIntroductionActivity.class).setup().get();
        TextView rank = intro.findViewById(R.id.tv_zc);
        // The rank field is the wait signal; once it is filled, the other fields are loaded too.
        assertTrue(waitUntil(() -> "主任医师".contentEquals(rank.getText())));
        assertEquals("冠心病，高血压，心律失常", text(intro, R.id.goodat));
        assertEquals("从事心血管内科临床工作二十余年。", text(intro, R.id.introduce));
        assertEquals("医学博士", text(intro, R.id.education_experience));
        // Fields with no data show this placeholder, not an empty string.
        assertEquals("暂无相关信息", text(intro, R.id.professional_experience));
        assertEquals("暂无相关信息", text(intro, R.id.honor));
    }

    @Test
    public void unknownDoctorShowsTheReadError() {
        choose("999");
        Robolectric.buildActivity(DocIntroductionActivity.class).setup();
        String expected = RuntimeEnvironment.getApplication().getString(R.string.readnull);
        // An id the backend does not know ends in the readnull toast, not in an empty page.
        assertTrue(waitUntil(() -> expected.equals(ShadowToast.getTextOfLatestToast())));
    }

    /**
     * Writes into the same "loginUserSharedPref" file the app uses; commit makes the value
     * readable before the activity starts.
     */
    private static void choose(String doctorId) {
        SharedPrefUtil prefs = new SharedPrefUtil(RuntimeEnvironment.getApplication(), "loginUserSharedPref");
        prefs.putString("doctorid", doctorId);
        prefs.commit();
    }

    private static String text(DocIntroductionActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
