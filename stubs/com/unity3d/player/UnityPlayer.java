// Stand-in for Unity's player.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayer {

    public static Activity currentActivity;

    /**
     * Only stores the activity; Unity's real constructor also sets up the player.
     */
    public UnityPlayer(Activity activity) {
        currentActivity = activity;
    }
}
