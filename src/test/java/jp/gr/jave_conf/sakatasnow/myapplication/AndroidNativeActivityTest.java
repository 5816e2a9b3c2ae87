/*
 * Robolectric tests that launch AndroidNativeActivity fresh before each test, call its statically
 * imported methods, and check the window's secure flag, the views over the content area, and
 * whether the activity is finishing. state() packs those observations into one string so that each
 * test can compare them with a single assertion. The nested example inherits the same setup and
 * prints state() after each call in turn.
 */
package jp.gr.jave_conf.sakatasnow.myapplication;

import static jp.gr.jave_conf.sakatasnow.myapplication.AndroidNativeActivity.*;
import static org.junit.Assert.*;

import android.content.*;
import android.view.*;
import android.widget.*;
import com.example.*;
import com.unity3d.player.*;
import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class AndroidNativeActivityTest {

    String name = AndroidNativeActivity.class.getName();
    AndroidNativeActivity activity;

    @Before
    public void launch() {
        // The field is static, so it outlives each activity instance and is reset here so that no
        // test sees a value left by an earlier one.
        covered = false;
        // setup() takes the activity through create, start and resume before any test runs.
        activity = Robolectric.buildActivity(AndroidNativeActivity.class).setup().get();
    }

    String state() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // After captureOff this reads "secure true, covers 1, drawn true, finishing false": the
        // FLAG_SECURE bit is set, and the content frame's only child is an ImageView with a
        // drawable.
        return "secure " + ((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0)
                + ", covers " + content.getChildCount() + ", drawn " + (content.getChildAt(0) instanceof ImageView cover && cover.getDrawable() != null)
                + ", finishing " + activity.isFinishing();
    }

    @Test
    public void launcherStartsThePlayer() {
        assertEquals(name, activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName()).getComponent().getClassName());
        // The player's static currentActivity must point at the instance just launched.
        assertSame(activity, UnityPlayer.currentActivity);
    }

    @Test
    public void captureOffCoversOnce() {
        // Calling captureOff twice after captureOn must still leave exactly one cover view.
        captureOff();
        captureOn();
        captureOff();
        captureOff();
        assertEquals("secure true, covers 1, drawn true, finishing false", state());
    }

    @Test
    public void captureOnClearsSecure() {
        captureOff();
        captureOn();
        assertEquals("secure false, covers 0, drawn false, finishing false", state());
    }

    @Test
    public void castTestTestEndsOnCast() {
        // With only the default display the activity keeps running, and once a second display is
        // added the same call finishes it.
        castTestTest();
        assertFalse(activity.isFinishing());
        ShadowDisplayManager.addDisplay("");
        castTestTest();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void launchActivityStartsMain() {
        CallToast.launchActivity(name, activity);
        Intent main = new Intent(Intent.ACTION_MAIN).setClassName(activity, name);
        // filterEquals compares action and component but not extras.
        assertTrue(main.filterEquals(Shadows.shadowOf(activity).getNextStartedActivity()));
    }

    /** The README's start. */
    public static class UnityScriptExample extends AndroidNativeActivityTest {

        void print(String call) {
            System.out.println(call + ": " + state());
        }

        @Test
        public void run() {
            // Runs the same calls as the tests in one sequence and prints the state after each,
            // rather than asserting it.
            captureOff();
            print("captureOff");
            captureOff();
            print("captureOff again");
            captureOn();
            print("captureOn");
            castTestTest();
            print("castTestTest, one display");
            ShadowDisplayManager.addDisplay("");
            castTestTest();
            print("castTestTest, two displays");
            CallToast.launchActivity(name, activity);
            System.out.println("launchActivity: " + Shadows.shadowOf(activity).getNextStartedActivity());
        }
    }
}
