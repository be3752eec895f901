/*
 * Shows teacher entries with a head image, name, sign line and description; it is display only and
 * sets no click handling.
 */
package com.torvero.xueweile.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvero.xueweile.R;
import com.torvero.xueweile.bean.ClassBean;
import com.torvero.xueweile.utils.GlideUtil;

public class TeacherAdapter extends BaseQuickAdapter<ClassBean.TeacherBean, BaseViewHolder> {

    public TeacherAdapter() {
        super(R.layout.adapter_teacher);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassBean.TeacherBean item) {
        GlideUtil.loadNormalImage(item.getFace(), (ImageView) helper.getView(R.id.iv_head));

        // Appending "" means a null name, sign or description shows as the text "null".
        helper.setText(R.id.tv_name, item.getName() + "")
                .setText(R.id.tv_intro, item.getSign() + "")
                .setText(R.id.tv_content, item.getDescription() + "");
    }
}
