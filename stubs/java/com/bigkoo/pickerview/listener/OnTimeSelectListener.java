// Stand-in for the picker-view library's OnTimeSelectListener: receives the chosen date.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/**
 * Receives the date made of the chosen columns.
 */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
