// Stand-in for the picker-view library's OptionsPickerView: one to three linked option columns.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.widget.ListView;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.ArrayList;
import java.util.List;

/**
 * Options picker. Level 2 lists the sub-list of the chosen level-1 item, level 3 the sub-list of
 * the chosen level-2 item; choosing a row refills the levels below it from their first row.
 * The columns are tagged "options1", "options2", "options3". An item shows its
 * {@link IPickerViewData#getPickerViewText()}, or else its string form, followed by the label.
 */
public class OptionsPickerView extends BasePickerView {
    private final OnOptionsSelectListener listener;
    private List<?> options1;
    private List<? extends List<?>> options2;
    private List<? extends List<? extends List<?>>> options3;
    private ListView column1, column2, column3;

    public OptionsPickerView(Context context, PickerStyle style, OnOptionsSelectListener listener) {
        super(context, style);
        this.listener = listener;
    }

    public void setPicker(List<?> options1Items) {
        setPicker(options1Items, null, null);
    }

    public void setPicker(List<?> options1Items, List<? extends List<?>> options2Items) {
        setPicker(options1Items, options2Items, null);
    }

    public void setPicker(List<?> options1Items, List<? extends List<?>> options2Items,
                          List<? extends List<? extends List<?>>> options3Items) {
        options1 = options1Items;
        options2 = options2Items;
        options3 = options3Items;
        clearColumns();
        column1 = addColumn("options1", position -> fillFrom(2));
        column2 = options2 == null ? null : addColumn("options2", position -> fillFrom(3));
        column3 = options3 == null ? null : addColumn("options3", position -> { });
        setItems(column1, texts(options1, 0), 0);
        fillFrom(2);
    }

    /** Refills the columns from level {@code level} down, each on its first row. */
    private void fillFrom(int level) {
        int o1 = checked(column1);
        if (level <= 2 && column2 != null) {
            setItems(column2, texts(at(options2, o1), 1), 0);
        }
        if (column3 != null) {
            List<? extends List<?>> sub = at(options3, o1);
            setItems(column3, texts(sub == null ? null : at(sub, checked(column2)), 2), 0);
        }
    }

    @Override
    public void returnData() {
        if (listener != null) {
            listener.onOptionsSelect(checked(column1), checked(column2), checked(column3), customView);
        }
    }

    private static <T> T at(List<? extends T> list, int index) {
        return list != null && index < list.size() ? list.get(index) : null;
    }

    private List<String> texts(List<?> items, int level) {
        List<String> texts = new ArrayList<>();
        if (items != null) {
            for (Object item : items) {
                String text = item instanceof IPickerViewData
                        ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
                texts.add(text + label(level));
            }
        }
        return texts;
    }
}
