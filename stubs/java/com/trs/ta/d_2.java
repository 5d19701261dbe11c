package com.trs.ta;

import android.util.Log;

import com.trs.ta.entity.*;

/** Stand-in for the analytics SDK (not served): it logs each account event under the tag TRS. */
public class d_2 {
    private static final d_2 instance = new d_2();

    public static d_2 a() {
        return instance;
    }

    public void onEvent(TRSAccountEventType type, TRSUserAccount account) {
        Log.i("TRS", type + " " + account);
    }
}
