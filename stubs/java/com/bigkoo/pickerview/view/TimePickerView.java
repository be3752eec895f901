// Stand-in for the picker-view library's TimePickerView: year/month/day/hour/minute/second columns within a range.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.widget.ListView;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Date picker. One column per field that the type shows, tagged "year", "month", "day",
 * "hours", "minutes", "seconds"; a column lists the values the range allows given the fields
 * above it, so choosing a year or month refills the columns after it. Hidden fields keep the
 * value of the initial date.
 */
public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] TAGS = {"year", "month", "day", "hours", "minutes", "seconds"};

    private final OnTimeSelectListener listener;
    private final Calendar start, end;
    private final int[] values = new int[6];
    private final int[] minimums = new int[6];
    private final ListView[] columns = new ListView[6];

    /**
     * @param date  the initial date, now when null
     * @param start first date allowed, 1900-01-01 when null
     * @param end   last date allowed, 2100-12-31 when null
     * @param type  which of the six fields get a column
     */
    public TimePickerView(Context context, PickerStyle style, OnTimeSelectListener listener,
                          Calendar date, Calendar start, Calendar end, boolean[] type) {
        super(context, style);
        this.listener = listener;
        this.start = start != null ? start : date(1900, 0, 1, 0, 0, 0);
        this.end = end != null ? end : date(2100, 11, 31, 23, 59, 59);
        Calendar initial = date != null ? date : Calendar.getInstance();
        for (int i = 0; i < 6; i++) {
            values[i] = initial.get(FIELDS[i]);
            if (type[i]) {
                final int field = i;
                columns[i] = addColumn(TAGS[i], position -> {
                    values[field] = minimums[field] + position;
                    fillFrom(field + 1);
                });
            }
        }
        fillFrom(0);
    }

    /** Works out the allowed values of each field from {@code first} on and refills its column. */
    private void fillFrom(int first) {
        for (int i = first; i < 6; i++) {
            boolean atStart = true, atEnd = true;
            for (int k = 0; k < i; k++) {
                atStart &= values[k] == start.get(FIELDS[k]);
                atEnd &= values[k] == end.get(FIELDS[k]);
            }
            Calendar month = date(values[0], values[1], 1, 0, 0, 0);
            int min = atStart ? start.get(FIELDS[i]) : month.getActualMinimum(FIELDS[i]);
            int max = atEnd ? end.get(FIELDS[i]) : month.getActualMaximum(FIELDS[i]);
            values[i] = Math.max(min, Math.min(max, values[i]));
            minimums[i] = min;
            if (columns[i] != null) {
                List<String> items = new ArrayList<>();
                for (int v = min; v <= max; v++) {
                    items.add(String.valueOf(FIELDS[i] == Calendar.MONTH ? v + 1 : v) + label(i));
                }
                setItems(columns[i], items, values[i] - min);
            }
        }
    }

    @Override
    public void returnData() {
        if (listener != null) {
            listener.onTimeSelect(date(values[0], values[1], values[2], values[3], values[4], values[5]).getTime(),
                    customView);
        }
    }

    private static Calendar date(int year, int month, int day, int hour, int minute, int second) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, day, hour, minute, second);
        return calendar;
    }
}
