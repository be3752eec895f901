// Stand-in for the picker-view library (the dialog its pickers share): a bottom dialog with the custom layout over list columns.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A dialog at the bottom of the screen: the caller's custom layout (title, confirm and cancel),
 * and under it one list column per level. Each column is a {@link ListView} in single-choice
 * mode whose tag names it ("options1".., "year".., see the subclasses); clicking a row chooses it.
 */
public abstract class BasePickerView {
    protected final Context context;
    protected final PickerStyle style;
    /** The inflated custom layout; it is also the view passed to the select listeners. */
    protected View customView;
    private final Dialog dialog;
    private final LinearLayout columnRow;

    protected BasePickerView(Context context, PickerStyle style) {
        this.context = context;
        this.style = style;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        if (style.layoutRes != 0) {
            customView = LayoutInflater.from(context).inflate(style.layoutRes, root, false);
            root.addView(customView);
        } else {
            customView = root;
        }
        columnRow = new LinearLayout(context);
        columnRow.setOrientation(LinearLayout.HORIZONTAL);
        root.addView(columnRow, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, dp(220)));

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(style.outSideCancelable);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        if (style.customListener != null && style.layoutRes != 0) {
            style.customListener.customLayout(customView);
        }
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /** Fires the select listener with what the columns show now. */
    public abstract void returnData();

    /** Removes all columns. */
    protected void clearColumns() {
        columnRow.removeAllViews();
    }

    /**
     * Adds a column tagged {@code tag}; {@code onPick} runs with the row position on each click.
     */
    protected ListView addColumn(String tag, final OnPick onPick) {
        ListView column = new ListView(context);
        column.setTag(tag);
        column.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        column.setDivider(new ColorDrawable(style.dividerColor));
        column.setDividerHeight(1);
        column.setVerticalScrollBarEnabled(false);
        column.setAdapter(new ColumnAdapter());
        column.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onPick.onPick(position);
            }
        });
        columnRow.addView(column, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        return column;
    }

    /** Shows {@code items} in {@code column} and checks row {@code selected}. */
    protected void setItems(ListView column, List<String> items, int selected) {
        ((ColumnAdapter) column.getAdapter()).setItems(items);
        column.clearChoices();
        if (selected >= 0 && selected < items.size()) {
            column.setItemChecked(selected, true);
            column.setSelection(selected);
        }
    }

    /** The checked row of {@code column}, 0 when there is none. */
    protected static int checked(ListView column) {
        int position = column == null ? ListView.INVALID_POSITION : column.getCheckedItemPosition();
        return position == ListView.INVALID_POSITION ? 0 : position;
    }

    /** The label of column {@code index}, "" when none was set. */
    protected String label(int index) {
        return index < style.labels.length && style.labels[index] != null ? style.labels[index] : "";
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }

    /** What a column does when a row is clicked. */
    protected interface OnPick {
        void onPick(int position);
    }

    /** Rows of one column: centred text, the checked row in the centre colour. */
    private class ColumnAdapter extends BaseAdapter {
        private List<String> items = new ArrayList<>();

        void setItems(List<String> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public String getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView row = (TextView) convertView;
            if (row == null) {
                row = new TextView(context);
                row.setGravity(Gravity.CENTER);
                row.setSingleLine(true);
                row.setTextSize(TypedValue.COMPLEX_UNIT_SP, style.contentTextSize);
                float textPx = row.getTextSize();
                int pad = (int) (textPx * Math.max(0f, style.lineSpacingMultiplier - 1f) / 2f);
                row.setPadding(0, pad, 0, pad);
                row.setTextColor(new ColorStateList(
                        new int[][]{{android.R.attr.state_activated}, {}},
                        new int[]{style.textColorCenter, style.textColorOut}));
            }
            row.setText(items.get(position));
            return row;
        }
    }
}
