// Stand-in for the picker-view library's OnOptionsSelectListener: receives the chosen option indexes.
package com.bigkoo.pickerview.listener;

import android.view.View;

/**
 * Receives the chosen position of each level (0 for levels the picker does not have).
 */
public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
