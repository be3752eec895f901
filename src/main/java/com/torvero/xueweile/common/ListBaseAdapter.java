/*
 * Backs a RecyclerView with one list of items: subclasses give the row layout id and bind each
 * row, and this class inflates rows, counts from the list and sends the change notices.
 * setDataList and remove edit mDataList in place, so the list from getDataList stays the same
 * object.
 */
package com.torvero.xueweile.common;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter over a list: subclasses give the row layout and bind each row.
 */
public abstract class ListBaseAdapter<T> extends RecyclerView.Adapter<SuperViewHolder> {

    protected Context mContext;
    protected List<T> mDataList = new ArrayList<>();

    public ListBaseAdapter() {
    }

    public ListBaseAdapter(Context context) {
        mContext = context;
    }

    public abstract int getLayoutId();

    public abstract void onBindItemHolder(SuperViewHolder holder, int position);

    @Override
    public SuperViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The no-argument constructor leaves mContext null, so the first row inflated takes its
        // context from the parent RecyclerView.
        if (mContext == null) {
            mContext = parent.getContext();
        }
        return new SuperViewHolder(LayoutInflater.from(mContext).inflate(getLayoutId(), parent, false));
    }

    @Override
    public void onBindViewHolder(SuperViewHolder holder, int position) {
        onBindItemHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public List<T> getDataList() {
        return mDataList;
    }

    /**
     * A null list just empties the adapter, then the whole view redraws.
     */
    public void setDataList(List<T> list) {
        mDataList.clear();
        if (list != null) {
            mDataList.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void remove(int position) {
        mDataList.remove(position);
        notifyItemRemoved(position);
        // Rows after the removed one shift up a place, so they rebind to get their new positions;
        // e.g. removing position 2 of 5 leaves 4 items and rebinds the range starting at 2 with
        // count 2.
        notifyItemRangeChanged(position, mDataList.size() - position);
    }
}
