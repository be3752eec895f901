// Stand-in for the wheel-view library's IPickerViewData: an item that gives the text a picker shows.
package com.contrarywind.interfaces;

/**
 * An item of a picker column that names its own text.
 */
public interface IPickerViewData {
    String getPickerViewText();
}
