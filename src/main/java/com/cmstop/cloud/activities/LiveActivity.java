/*
 * Shows a serialized list of news items, passed in the intent, as a vertical list of titles.
 */
package com.cmstop.cloud.activities;

import android.app.Activity;
import android.os.Bundle;

import androidx.recyclerview.widget.*;

import com.cmstop.cloud.adapters.RongMeiNewsAdapter;
import com.cmstop.cloud.entities.NewItem;
import com.xjmty.kzdqrmtzx.R;

import java.util.List;

public class LiveActivity extends Activity {

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.live);
        RongMeiNewsAdapter adapter = new RongMeiNewsAdapter(this);
        // The "list" extra must be a serializable List of NewItem. The adapter's list is filled
        // before the adapter is attached, so no change notification is needed.
        adapter.getList().addAll((List<NewItem>) getIntent().getSerializableExtra("list"));
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        setContentView(recyclerView);
    }
}
