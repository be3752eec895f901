/*
 * Fills each adapter_address row from an AddrBean and routes delete and edit taps to the screen's
 * child-click listener.
 */
package com.torvero.xueweile.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvero.xueweile.R;
import com.torvero.xueweile.bean.AddrBean;

public class AddressAdapter extends BaseQuickAdapter<AddrBean, BaseViewHolder> {

    public AddressAdapter() {
        super(R.layout.adapter_address);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddrBean item) {
        // The province, city, area and street parts are joined with no separator.
        helper.setText(R.id.tv_name, item.getName() + " " + item.getPhone())
                .setText(R.id.tv_address, item.getProvinces() + item.getCitys() + item.getAreas() + item.getAddress());
        helper.addOnClickListener(R.id.tv_del)
                .addOnClickListener(R.id.tv_edit);
    }

}
