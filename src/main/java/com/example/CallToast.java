/*
 * Starts an activity by its fully qualified class name within the calling activity's package,
 * using an ACTION_MAIN intent.
 */
package com.example;

import android.app.Activity;
import android.content.Intent;

public class CallToast {

    public static void launchActivity(String type,Activity m_activity){
        Intent i = new Intent();
        i.setAction(Intent.ACTION_MAIN);
        i.setClassName(m_activity, type);
        m_activity.startActivity(i);
    }



}
