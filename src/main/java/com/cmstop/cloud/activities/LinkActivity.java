/*
 * Shows a web page in a full-screen WebView, titled and loaded from the "title" and "url" intent
 * extras. When "isNewspapers" is true, an action-bar item loads the "newspapers" URL in the same
 * view.
 */
package com.cmstop.cloud.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.*;
import android.webkit.WebView;

import com.xjmty.kzdqrmtzx.R;

public class LinkActivity extends Activity {
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        setContentView(webView);
        setTitle(getIntent().getStringExtra("title"));
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (getIntent().getBooleanExtra("isNewspapers", false)) {
            menu.add(R.string.newspapers).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every selected item loads this URL, since the newspaper entry is the only item this
        // activity adds.
        webView.loadUrl(getIntent().getStringExtra("newspapers"));
        return true;
    }
}
