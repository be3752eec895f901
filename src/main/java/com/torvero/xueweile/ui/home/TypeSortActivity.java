/*
 * Lets the user move one key group's values between a shown row and a hidden row, then saves the
 * new arrangement. start packs every key group into the intent as JSON. initView parses it back
 * and splits the selected group's values by is_del into two tag rows. Each tag's icon stores its
 * row index as a view tag, and onViewClick uses that index to move the value to the end of the
 * other row while flipping is_del. The right-hand title button writes shown-then-hidden values
 * back into the group and sends all groups to the presenter. When the save succeeds, the screen
 * posts an event carrying the caller's type and closes.
 */
package com.torvero.xueweile.ui.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.torvero.xueweile.R;
import com.torvero.xueweile.bean.HomeCateBean;
import com.torvero.xueweile.bean.eventbus.LiteratureRefresh;
import com.torvero.xueweile.common.BaseMvpActivity;
import com.torvero.xueweile.ui.home.contract.TypeSortContract;
import com.torvero.xueweile.ui.home.presenter.TypeSortPresenter;
import com.torvero.xueweile.utils.baseutils.MyToast;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TypeSortActivity extends BaseMvpActivity<TypeSortPresenter> implements TypeSortContract.View {

    @BindView(R.id.tfl_top)
    TagFlowLayout tflTop;
    @BindView(R.id.tfl_bottom)
    TagFlowLayout tflBottom;
    TagAdapter<HomeCateBean.KeysBean.ValBean> adapter1;
    TagAdapter<HomeCateBean.KeysBean.ValBean> adapter2;
    /**
     * All key groups passed in. Only the one at position is edited, but every group is sent back
     * on save.
     */
    List<HomeCateBean.KeysBean> list;
    /**
     * Values whose is_del is 0, shown in the top row.
     */
    List<HomeCateBean.KeysBean.ValBean> list1;
    /**
     * Values with any other is_del, shown in the bottom row.
     */
    List<HomeCateBean.KeysBean.ValBean> list2;
    int position;
    /**
     * type is only echoed in the LiteratureRefresh event after saving, so only listeners for that
     * type reload; ArtFragment passes 2.
     */
    public static void start(Context context, int position,List<HomeCateBean.KeysBean> list ,int type) {
        Intent intent = new Intent(context, TypeSortActivity.class);
        intent.putExtra("list", JSON.toJSONString(list));
        intent.putExtra("position", position);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }
    @Override
    protected TypeSortPresenter initPresenter() {
        return new TypeSortPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        setContentView(R.layout.act_typesort);
        ButterKnife.bind(this);
    }

    @BindView(R.id.v_line)
    View v_line;
    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        setTitleAndLeftAndRi("类型排序", "完成");

        position=getIntent().getIntExtra("position",0);
        // The list arrives as a JSON string, so these are freshly parsed objects; edits made here
        // reach the caller only through the save request.
        list= JSON.parseArray(getIntent().getStringExtra("list"),HomeCateBean.KeysBean.class);
        list1=new ArrayList<>();
        list2=new ArrayList<>();
        // Order is kept within each row; for example, values A(0), B(1), C(0) give a top row of
        // [A, C] and a bottom row of [B].
        for (HomeCateBean.KeysBean.ValBean vb:
             list.get(position).getVal()) {
            if(vb.is_del==0){
                list1.add(vb);
            }else{
                list2.add(vb);
            }
        }

        adapter1 = new TagAdapter<HomeCateBean.KeysBean.ValBean>(list1) {
            @Override
            public View getView(FlowLayout parent, int position, HomeCateBean.KeysBean.ValBean o) {
                View view = getLayoutInflater().inflate(R.layout.act_typesort_tv1, tflTop, false);
                AppCompatImageView iv_cancel=view.findViewById(R.id.iv_cancel);
                // Inside getView, position is the adapter's parameter and shadows the field, so
                // the tag is this tag's index in list1.
                iv_cancel.setTag(position);
                iv_cancel.setOnClickListener(TypeSortActivity.this::onViewClick);
                ((TextView) view.findViewById(R.id.tv)).setText(o.getName());
                return view;
            }
        };
        tflTop.setAdapter(adapter1);
        adapter2 = new TagAdapter<HomeCateBean.KeysBean.ValBean>(list2) {
            @Override
            public View getView(FlowLayout parent, int position, HomeCateBean.KeysBean.ValBean o) {
                View view = getLayoutInflater().inflate(R.layout.act_typesort_tv2, tflBottom, false);
                AppCompatImageView iv_add=view.findViewById(R.id.iv_add);
                iv_add.setTag(position);
                iv_add.setOnClickListener(TypeSortActivity.this::onViewClick);
                ((TextView) view.findViewById(R.id.tv)).setText(o.getName());
                return view;
            }
        };
        tflBottom.setAdapter(adapter2);

    }

    @Override
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.iv_add:
                // The index falls back to 0 if the tag is missing, and the size check skips stale
                // indexes. Example: with a bottom row of [X, Y, Z], tapping Y (tag 1) sets
                // Y.is_del to 0 and appends Y to the top row, leaving the bottom row as [X, Z].
                int index=0;
                if(v.getTag()!=null&&v.getTag() instanceof Integer){
                    index=(int)v.getTag();
                }
                if(list1!=null&&list2!=null&&list2.size()>index){
                    list2.get(index).is_del=0;
                    list1.add(list2.get(index));
                    // Removal comes last because the element is read by index twice above;
                    // removing it first would shift the list and move the wrong value.
                    list2.remove(index);
                }
                // Both rows changed, so both adapters must redraw.
                adapter1.notifyDataChanged();
                adapter2.notifyDataChanged();
                break;
            case R.id.iv_cancel:
                int index2=0;
                if(v.getTag()!=null&&v.getTag() instanceof Integer){
                    index2=(int)v.getTag();
                }
                if(list2!=null&&list1!=null&&list1.size()>index2){
                    list1.get(index2).is_del=1;
                    list2.add(list1.get(index2));
                    list1.remove(index2);
                }
                adapter1.notifyDataChanged();
                adapter2.notifyDataChanged();
                break;
        }
        // the divider only shows when both groups have items
        if(list2==null||list2.isEmpty()||list1==null||list1.isEmpty())v_line.setVisibility(View.GONE);
        else v_line.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRequestData() {

    }

    @Override
    public void onRightClick(View view) {
        // Shown values come first, then hidden ones; for example, a top row of [A, C] and a bottom
        // row of [B] save as [A, C, B].
        List<HomeCateBean.KeysBean.ValBean> all=new ArrayList<>(list1);
        all.addAll(list2);
        list.get(position).setVal(all);
        // Sends the edited group's cate_id together with the JSON of every group, not just the
        // edited one.
        presenter.content_cate_edit(""+list.get(position).getCate_id(), JSON.toJSONString(list));
    }

    @Override
    public void content_cate_edit(JSONObject object) {
        // type defaults to 0 when absent; ArtFragment's refresh handler reloads only for type 2.
        EventBus.getDefault().post(new LiteratureRefresh(getIntent().getIntExtra("type",0)));
        MyToast.show("排列完成");
        finish();
    }
}
