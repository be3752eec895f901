/*
 * Dialog that lets the user edit two channel lists, mine and the others, built in code as two
 * four-column grids under text headers. It holds its own copies of both lists. A tap on a cell
 * moves that channel between the lists, and a long-press drag reorders mine while edit mode is on.
 * After each change the matching OnChannelListener callback is given the old and new indexes, so
 * the caller can repeat the same move on its own lists. setOnChannelListener must be called before
 * the first tap or drag, because every callback is made without a null check.
 */
package com.torvero.xueweile.common;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvero.xueweile.bean.Channel;
import com.torvero.xueweile.listener.OnChannelListener;
import com.torvero.xueweile.utils.AppUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The channel editor of the home tab: my channels above, the other channels below. Tapping another
 * channel adds it to mine; in edit mode ("编辑") tapping one of mine moves it out, and dragging
 * reorders mine. Each move is told to the OnChannelListener, which keeps the caller's lists.
 */
public class ChannelDialogFragment extends DialogFragment {

    /**
     * ArrayList copies of the lists given to newInstance. Adding, removing and moving here does
     * not change the caller's lists, though the Channel objects are shared.
     */
    private final List<Channel> mySelected = new ArrayList<>();
    private final List<Channel> myUnSelected = new ArrayList<>();
    private OnChannelListener onChannelListener;
    private DialogInterface.OnDismissListener onDismissListener;
    /**
     * Toggled by the "编辑"/"完成" header. It gates both taps on my channels and long-press dragging.
     */
    private boolean isEdit;
    private ChannelAdapter selectedAdapter, unSelectedAdapter;

    public static ChannelDialogFragment newInstance(List<Channel> selectedDatas, List<Channel> unselectedDatas) {
        ChannelDialogFragment dialogFragment = new ChannelDialogFragment();
        dialogFragment.mySelected.addAll(selectedDatas);
        dialogFragment.myUnSelected.addAll(unselectedDatas);
        return dialogFragment;
    }

    public void setOnChannelListener(OnChannelListener onChannelListener) {
        this.onChannelListener = onChannelListener;
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full-screen light theme with no title bar, so the dialog covers the whole screen.
        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Light_NoTitleBar);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        int padding = AppUtil.dip2px(getContext(), 12);
        root.setPadding(padding, padding, padding, padding);

        LinearLayout top = new LinearLayout(getContext());
        top.addView(title("我的频道"), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView tvEdit = title("编辑");
        tvEdit.setTextColor(Color.parseColor("#F96B6B"));
        // Only the flag and the label change; the grids need no rebind because isEdit is read at
        // tap or drag time.
        tvEdit.setOnClickListener(v -> {
            isEdit = !isEdit;
            tvEdit.setText(isEdit ? "完成" : "编辑");
        });
        top.addView(tvEdit);
        TextView tvClose = title("关闭");
        tvClose.setOnClickListener(v -> dismiss());
        top.addView(tvClose);
        root.addView(top);

        // Outside edit mode a tap on my channels does nothing. In edit mode the channel moves to
        // the front of the other list. For example, with mine [A,B,C] a tap on B gives mine [A,C],
        // others [B,…], and onMoveToOtherChannel(1, 0).
        selectedAdapter = new ChannelAdapter(mySelected, position -> {
            if (isEdit && position != RecyclerView.NO_POSITION && position < mySelected.size()) {
                myUnSelected.add(0, mySelected.remove(position));
                notifyLists();
                onChannelListener.onMoveToOtherChannel(position, 0);
            }
        });
        root.addView(grid(selectedAdapter, true));
        root.addView(title("推荐频道"));
        // Works in either mode. end is read before the add, so it is the index the channel lands
        // at. If mine holds 4, the tapped channel becomes index 4 and onMoveToMyChannel(position,
        // 4) is called.
        unSelectedAdapter = new ChannelAdapter(myUnSelected, position -> {
            if (position == RecyclerView.NO_POSITION) return;
            int end = mySelected.size();
            mySelected.add(myUnSelected.remove(position));
            notifyLists();
            onChannelListener.onMoveToMyChannel(position, end);
        });
        root.addView(grid(unSelectedAdapter, false));
        return root;
    }

    private void notifyLists() {
        // Both grids refresh because each tap removes from one list and adds to the other.
        selectedAdapter.notifyDataSetChanged();
        unSelectedAdapter.notifyDataSetChanged();
    }

    private TextView title(String text) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setTextSize(16);
        int padding = AppUtil.dip2px(getContext(), 8);
        tv.setPadding(padding, padding, padding, padding);
        return tv;
    }

    private RecyclerView grid(ChannelAdapter adapter, boolean canDrag) {
        RecyclerView rv = new RecyclerView(getContext());
        rv.setLayoutManager(new GridLayoutManager(getContext(), 4));
        rv.setAdapter(adapter);
        if (canDrag) {
            // Drag is allowed in all four directions, since cells move across rows and columns.
            // Swipe flags are 0, so onSwiped is never reached.
            new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP | ItemTouchHelper.DOWN
                    | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0) {
                @Override
                public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder from, RecyclerView.ViewHolder to) {
                    int start = from.getAdapterPosition(), end = to.getAdapterPosition();
                    // Remove and re-insert moves one item. For example, [A,B,C] with start 0 and
                    // end 2 becomes [B,C] and then [B,C,A]. The listener receives the same start
                    // and end, so it can mirror each step.
                    mySelected.add(end, mySelected.remove(start));
                    adapter.notifyItemMoved(start, end);
                    onChannelListener.onItemMove(start, end);
                    return true;
                }

                @Override
                public boolean isLongPressDragEnabled() {
                    // Dragging starts from a long press only while edit mode is on.
                    return isEdit;
                }

                @Override
                public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                }
            }).attachToRecyclerView(rv);
        }
        return rv;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (onDismissListener != null) {
            onDismissListener.onDismiss(dialog);
        }
    }

    interface OnPositionClick {
        void onClick(int position);
    }

    /**
     * One cell per channel, its title on a grey tile.
     */
    static class ChannelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * The same list instance the dialog edits, so a change shows once the dialog calls notify.
         */
        private final List<Channel> channels;
        private final OnPositionClick click;

        ChannelAdapter(List<Channel> channels, OnPositionClick click) {
            this.channels = channels;
            this.click = click;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView tv = new TextView(parent.getContext());
            int padding = AppUtil.dip2px(parent.getContext(), 8);
            tv.setPadding(padding, padding, padding, padding);
            tv.setGravity(Gravity.CENTER);
            tv.setBackgroundColor(Color.parseColor("#F3F5F4"));
            GridLayoutManager.LayoutParams params = new GridLayoutManager.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Half the padding on each side gives neighbouring cells a full padding gap. With 8dp
            // padding, each side gets 4dp and the gap is 8dp.
            params.setMargins(padding / 2, padding / 2, padding / 2, padding / 2);
            tv.setLayoutParams(params);
            RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(tv) {
            };
            // The position is read at click time rather than bind time, so it stays right after
            // items have moved. It is NO_POSITION while the holder is not laid out, which both
            // click handlers reject.
            tv.setOnClickListener(v -> click.onClick(holder.getAdapterPosition()));
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(channels.get(position).title);
        }

        @Override
        public int getItemCount() {
            return channels.size();
        }
    }
}
