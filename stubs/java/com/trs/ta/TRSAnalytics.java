package com.trs.ta;

import android.util.Log;

import com.trs.ta.entity.*;

/** Stand-in for the analytics SDK (not served): it logs each account event under the tag TRS. */
public class TRSAnalytics {
    private static final TRSAnalytics instance = new TRSAnalytics();

    public static TRSAnalytics getInstance() {
        return instance;
    }

    public void onEvent(TRSAccountEventType type, TRSUserAccount account) {
        Log.i("TRS", type + " " + account);
    }
}
