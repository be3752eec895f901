// Stand-in for the bottom-bar library's BottomBarItem: one tab of a bottom bar, an icon over a text.
package com.chaychan.library;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * An icon over a text. {@link #setStatus(boolean)} shows the selected or the normal icon and
 * text colour. Its settings are read from XML attributes in the namespace {@link #NAMESPACE}:
 * {@code iconNormal}, {@code iconSelected} (drawable references), {@code itemText} (text or
 * string reference), {@code textColorNormal}, {@code textColorSelected} (colour references or
 * #RRGGBB). The icon is 24dp square, the text 12sp.
 */
public class BottomBarItem extends LinearLayout {
    /** The XML namespace of this view's attributes. */
    public static final String NAMESPACE = "http://schemas.stand-in/bottombar";

    private final ImageView imageView;
    private final TextView textView;
    private int iconNormalResourceId;
    private int iconSelectedResourceId;
    private int textColorNormal = 0xFF999999;
    private int textColorSelected = 0xFF333333;
    private boolean selected;

    public BottomBarItem(Context context) {
        this(context, null);
    }

    public BottomBarItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        String text = null;
        if (attrs != null) {
            iconNormalResourceId = attrs.getAttributeResourceValue(NAMESPACE, "iconNormal", 0);
            iconSelectedResourceId = attrs.getAttributeResourceValue(NAMESPACE, "iconSelected", 0);
            textColorNormal = color(attrs, "textColorNormal", textColorNormal);
            textColorSelected = color(attrs, "textColorSelected", textColorSelected);
            int textRes = attrs.getAttributeResourceValue(NAMESPACE, "itemText", 0);
            text = textRes != 0 ? context.getString(textRes) : attrs.getAttributeValue(NAMESPACE, "itemText");
        }
        int iconPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24,
                getResources().getDisplayMetrics());
        imageView = new ImageView(context);
        addView(imageView, new LayoutParams(iconPx, iconPx));
        textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        textView.setText(text);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setStatus(false);
    }

    /** Shows the selected icon and text colour when {@code isSelected}, else the normal ones. */
    public void setStatus(boolean isSelected) {
        selected = isSelected;
        int icon = isSelected ? iconSelectedResourceId : iconNormalResourceId;
        if (icon != 0) {
            imageView.setImageResource(icon);
        } else {
            imageView.setImageDrawable(null);
        }
        textView.setTextColor(isSelected ? textColorSelected : textColorNormal);
    }

    /** Changes the selected icon; shown at once when the item is selected. */
    public void setIconSelectedResourceId(int resId) {
        iconSelectedResourceId = resId;
        if (selected) {
            setStatus(true);
        }
    }

    public ImageView getImageView() {
        return imageView;
    }

    private int color(AttributeSet attrs, String name, int fallback) {
        int res = attrs.getAttributeResourceValue(NAMESPACE, name, 0);
        if (res != 0) {
            return ContextCompat.getColor(getContext(), res);
        }
        String value = attrs.getAttributeValue(NAMESPACE, name);
        return value != null ? Color.parseColor(value) : fallback;
    }
}
