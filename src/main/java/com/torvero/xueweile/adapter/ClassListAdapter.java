/*
 * Shows a numbered list of class entries in one row layout, where the type string given at
 * construction picks what the time column holds: the z_times value for "live", a formatted
 * duration for "record", or the x_time value for "private".
 */
package com.torvero.xueweile.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvero.xueweile.R;
import com.torvero.xueweile.bean.ClassListBean;
import com.torvero.xueweile.utils.baseutils.ComUtil;

@SuppressWarnings({"ALL", "UnnecessaryLocalVariable"})
public class ClassListAdapter extends BaseQuickAdapter<ClassListBean, BaseViewHolder> {

    // Fixed at construction. A value matching none of the three cases leaves the row's text views
    // as the layout or the previous binding left them.
    String type;

    public ClassListAdapter(String type) {
        super(R.layout.adapter_classlist);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassListBean item) {
        switch (type) {
            case "live":
                // Numbering follows the layout position, so the first row reads "1." plus its
                // title.
                helper.setText(R.id.tv_title, (helper.getLayoutPosition() + 1) + "." + item.getTitle())
                        .setText(R.id.tv_time, item.getZ_times() + "");
                break;
            case "record":
                helper.setText(R.id.tv_title, (helper.getLayoutPosition() + 1) + "." + item.getTitle())
                        .setText(R.id.tv_time, ComUtil.millisToStringShort(Integer.parseInt(item.getDuration()) * 1000, true, true));
                break;
            case "private":
                helper.setText(R.id.tv_title, (helper.getLayoutPosition() + 1) + "." + item.getTitle())
                        .setText(R.id.tv_time, item.getX_time() + "");
                break;
        }
    }
}
