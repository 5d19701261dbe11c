package com.cmstop.cloud.activities;

import android.app.Activity;

public class MyDetailPropertyActivity extends Activity {
}
