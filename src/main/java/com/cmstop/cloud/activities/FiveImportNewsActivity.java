/*
 * Activity with no code of its own; it runs on platform defaults.
 */
package com.cmstop.cloud.activities;

import android.app.Activity;

public class FiveImportNewsActivity extends Activity {
}
