/*
 * Base adapter that owns an item list, binds each row through bindItem and can wire a row click
 * listener.
 */
package com.cmstop.cloud.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.*;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<T> list = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    /**
     * Returns the live backing list; callers who add or remove items must notify the adapter
     * themselves.
     */
    public List<T> getList() {
        return list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem(holder.itemView, list.get(position));
        if (onItemClickListener == null) return;
        // The position is read at click time rather than captured here, so it stays correct after
        // items move.
        holder.itemView.setOnClickListener(v -> onItemClickListener.onItemClick(v, holder.getAdapterPosition()));
    }

    protected abstract void bindItem(View view, T item);

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }
}
