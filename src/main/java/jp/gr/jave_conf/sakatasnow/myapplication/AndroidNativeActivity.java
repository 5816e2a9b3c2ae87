/*
 * Unity activity whose static methods hide the app from screen capture, restore it, and close it
 * when an extra display is present. Each method takes Unity's current activity and posts its work
 * to the UI thread, because view and window changes must run there. captureOff adds a full-screen
 * cover image and sets the secure window flag, and captureOn removes that image and clears the
 * flag. The two share the covered flag and the offView reference, so the pair should be called
 * alternately.
 */
package jp.gr.jave_conf.sakatasnow.myapplication;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerNativeActivity;

public class AndroidNativeActivity extends UnityPlayerNativeActivity {

    /**
     * Set while the cover image is shown, so captureOff adds no second view.
     */
    static boolean covered = false;

    /**
     * Cover image created by captureOff while covered is false, and removed by captureOn.
     */
    static ImageView offView;

    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
    }

    public static void captureOn() {
        final Activity activity = UnityPlayer.currentActivity;
        activity.runOnUiThread(new Runnable() {
            public void run() {
                ((ViewGroup) activity.findViewById(android.R.id.content)).removeView(offView);
                covered = false;
                // Clearing FLAG_SECURE lets screenshots and recordings show the window again.
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
            }
        });
    }

    public static void captureOff() {

        final Activity activity = UnityPlayer.currentActivity;


        new UnityPlayer(activity);

        activity.runOnUiThread(new Runnable() {
            public void run() {

                new UnityPlayer(activity);

                Resources r = activity.getResources();

                    // With this guard, repeated captureOff calls add only one cover view.
                    if(!covered){
                        covered = true;
                        offView = new ImageView(activity);
                        // Looks up the drawable by name at runtime in this package's resources.
                        offView.setImageResource(r.getIdentifier("midori01", "drawable", activity.getPackageName()));
                        // MATCH_PARENT in both directions makes the image fill the content area
                        // above the existing views.
                        activity.addContentView(offView, new ViewGroup.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                    }

                // The flag is set outside the guard, so every call applies it again, even when the
                // cover already exists.
                activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
            }
        });
    }

    public static void castTestTest() {
        final Activity activity = UnityPlayer.currentActivity;
        activity.runOnUiThread(new Runnable() {
            public void run() {
                //キャストだと判断
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    // getDisplays requires API 17, so older devices skip this check.
                    DisplayManager mDisplayManager = (DisplayManager) activity.getSystemService(Context.DISPLAY_SERVICE);
                    Display[] presentationDisplays = mDisplayManager.getDisplays();
                    // With the phone screen plus a cast display, the length is 2 and the activity
                    // finishes. The built-in screen alone gives 1, and nothing happens.
                    if (presentationDisplays.length > 1) {
                        activity.finish();
                    }
                }
            }
        });
    }

}
