/*
 * Caches a row's child views by id, so each lookup runs findViewById only until a view is found.
 */
package com.torvero.xueweile.common;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

public class SuperViewHolder extends RecyclerView.ViewHolder {
    private SparseArray<View> views = new SparseArray<>();

    public SuperViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * 根据id获取View
     */
    public <T extends View> T getView(int id) {
        //获取控件
        View view = this.views.get(id);
        // An id not found in the row stores null, so that id is searched again on every call.
        if (view == null) {
            view = itemView.findViewById(id);
            this.views.put(id, view);
        }
        return (T) view;
    }
}
