// Stand-in for the picker-view library (settings shared by its builders): what a builder collects for its view.
package com.bigkoo.pickerview.view;

import com.bigkoo.pickerview.listener.CustomListener;

/**
 * The settings a builder collects and hands to the picker view it builds.
 */
public class PickerStyle {
    public int layoutRes;
    public CustomListener customListener;
    public boolean outSideCancelable = true;
    public float lineSpacingMultiplier = 1.6f;
    public int contentTextSize = 18;
    public int textColorOut = 0xFFA8A8A8;
    public int textColorCenter = 0xFF2A2A2A;
    public int dividerColor = 0xFFD5D5D5;
    /** Text put after every item, one per column. */
    public String[] labels = new String[0];
}
