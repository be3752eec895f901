/*
 * Renders each spec group as a title plus a TagFlowLayout of sub-spec tags. Tag selections are
 * recorded per row in the public maps selectedMap and selectid, which callers read to learn the
 * chosen sub-spec ids. When a row is rebound, its earlier selection is restored from selectedMap.
 */
package com.torvero.xueweile.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.torvero.xueweile.R;
import com.torvero.xueweile.bean.GoodsSpecBean;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class GoodsAttrAdapter extends BaseQuickAdapter<GoodsSpecBean, BaseViewHolder> {


    /**
     * Overwritten on every convert call, so it always refers to the flow layout of the row bound
     * most recently; the tag views' getView inflates against that layout.
     */
    private TagFlowLayout mFlowLayout;

    public GoodsAttrAdapter() {
        super( R.layout.item_set_goods_attr );
    }

    /**
     * Keyed by the row's layout position at the moment of selection, so a key matches a row only
     * while row positions stay the same.
     */
    public Map<Integer, Set<Integer>> selectedMap = new HashMap<>();
    /**
     * Holds at most one sub-spec id per row position, taken from item.subspecs at the selected tag
     * index.
     */
    public Map<Integer, String> selectid = new HashMap<>();

    @Override
    protected void convert(BaseViewHolder helper, GoodsSpecBean item) {
        LayoutInflater mInflater = LayoutInflater.from(mContext);

        helper.setText(R.id.tv_title_name, item.name);
        mFlowLayout = (TagFlowLayout) helper.getView(R.id.rv_choose_attr);

        if (item.subspecs != null && !item.subspecs.isEmpty()) {
            mFlowLayout.setVisibility(View.VISIBLE);
            TagAdapter adapter=new TagAdapter<GoodsSpecBean.SonBean>(item.subspecs) {
                @Override
                public View getView(FlowLayout parent, int position, GoodsSpecBean.SonBean son) {
                    TextView tv = (TextView) mInflater.inflate(R.layout.layout_attr_tv,
                            mFlowLayout, false);
                    tv.setText(son.name);
                    return tv;
                }
            };
            mFlowLayout.setAdapter( adapter );
            // Reapplies the tag indices stored for this position, so a recycled row shows its own
            // earlier choice and not the previous occupant's.
            adapter.setSelectedList( selectedMap.get(helper.getLayoutPosition()) );
            mFlowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
                @Override
                public void onSelected(Set<Integer> selectPosSet) {
                    selectedMap.put(helper.getLayoutPosition(), selectPosSet);
                    // If several indices are selected, the last one iterated is kept. An empty set
                    // leaves no id for this row in selectid.
                    selectid.remove( helper.getLayoutPosition() );
                    for (int i : selectPosSet) {
                        selectid.put( helper.getLayoutPosition(), item.subspecs.get(i).id );
                    }
                }
            });
        } else
            mFlowLayout.setVisibility(View.GONE);

    }
}
