// Stand-in for the picker-view library's CustomListener: gets the custom layout given to a builder.
package com.bigkoo.pickerview.listener;

import android.view.View;

/**
 * Called once with the inflated custom layout, so the caller can wire its title and buttons.
 */
public interface CustomListener {
    void customLayout(View v);
}
