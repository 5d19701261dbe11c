/*
 * Adapter that shows each news item as a bare TextView holding its title.
 */
package com.cmstop.cloud.adapters;

import android.content.Context;
import android.view.*;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cmstop.cloud.entities.NewItem;

public class RongMeiNewsAdapter extends BaseRecyclerAdapter<NewItem> {
    private final Context context;

    public RongMeiNewsAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // ViewHolder is abstract, so an empty anonymous subclass wraps the new view; bindItem
        // relies on that view being a TextView.
        return new RecyclerView.ViewHolder(new TextView(context)) {
        };
    }

    @Override
    protected void bindItem(View view, NewItem item) {
        ((TextView) view).setText(item.getTitle());
    }
}
