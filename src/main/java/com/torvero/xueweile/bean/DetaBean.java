/*
 * Wraps a single name so that a picker view can show it as its row text.
 */
package com.torvero.xueweile.bean;

import com.contrarywind.interfaces.IPickerViewData;

public class DetaBean implements IPickerViewData {
    String name;
    public DetaBean(String name){
        this.name=name;
    }
    @Override
    public String getPickerViewText() {
        return name;
    }
}
