/*
 * Stand-in for the EasyRecyclerView library's array adapter, which no package registry serves: a
 * small working replacement, a RecyclerView adapter over a list whose rows report taps by position.
 * A subclass makes a row's view and fills it with an item.
 */
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public abstract class RecyclerArrayAdapter<T> extends RecyclerView.Adapter<RecyclerArrayAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View itemView) {
            super(itemView);
        }
    }

    protected final Context context;
    private final List<T> items = new ArrayList<T>();
    private OnItemClickListener onItemClickListener;

    public RecyclerArrayAdapter(Context context) {
        this.context = context;
    }

    /**
     * Subclasses here supply a bare view and fill it, while the library's adapter has them return
     * a BaseViewHolder from OnCreateViewHolder that sets its own data.
     */
    protected abstract View createView(ViewGroup parent);

    protected abstract void bindView(View view, T item);

    public void addAll(T[] newItems) {
        addAll(Arrays.asList(newItems));
    }

    public void addAll(Collection<? extends T> newItems) {
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return items.get(position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final ViewHolder holder = new ViewHolder(createView(parent));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        bindView(holder.itemView, items.get(position));
    }
}
