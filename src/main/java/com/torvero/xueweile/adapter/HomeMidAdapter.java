/*
 * Binds category key rows: a title and a TagFlowLayout of values inside a ScrollView whose height
 * the down arrow toggles between 40dp and 188dp. Tag taps keep at most one value flagged per row
 * and report the row and tag position to onSwipeListener. judegementWidth estimates whether a
 * row's strings overflow the screen width, which decides whether the arrow or the edit icon is
 * shown.
 */
package com.torvero.xueweile.adapter;

import android.graphics.Paint;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.zhy.view.flowlayout.TagView;
import com.torvero.xueweile.R;
import com.torvero.xueweile.bean.HomeCateBean;
import com.torvero.xueweile.utils.AppUtil;
import com.torvero.xueweile.utils.baseutils.MyLog;

import java.util.List;

public class HomeMidAdapter extends BaseQuickAdapter<HomeCateBean.KeysBean, BaseViewHolder> {

    public HomeMidAdapter() {
        super(R.layout.adapter_homemid);
    }

    /**
     * Shared by all rows, but each arrow tap recomputes it from that row's ScrollView height, so a
     * value left from another row does not matter.
     */
    boolean isDown = false;
    @Override
    protected void convert(BaseViewHolder helper, HomeCateBean.KeysBean item) {
        AppCompatTextView tvTitle = helper.getView(R.id.tv_title);
        tvTitle.setText(item.getName());

        ScrollView view = helper.getView(R.id.scrlloview);
        TagFlowLayout tfl_content = helper.getView(R.id.tfl_content);
        TagAdapter mAdapter = new TagAdapter<HomeCateBean.KeysBean.ValBean>(item.getVal()) {
            @Override
            public View getView(FlowLayout parent, int position, HomeCateBean.KeysBean.ValBean hisSearchBean) {
                TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.adapter_homemid_tv,
                        tfl_content, false);
                tv.setText(hisSearchBean.getName());
                // Tags with is_del not equal to 0 are still created but hidden, so tag positions
                // keep matching indices in item.getVal().
                if (hisSearchBean.is_del==0){
                    tv.setVisibility(View.VISIBLE);
                }else{
                    tv.setVisibility(View.GONE);
                }
                return tv;
            }
        };
        tfl_content.setAdapter(mAdapter);
        // A checked tag becomes the only flagged value: every flag is cleared, then this one is
        // set. Unchecking clears just this tag's flag.
        tfl_content.setOnTagClickListener((view1, position, parent) -> {
            if (((TagView) view1).isChecked()) {
                for (HomeCateBean.KeysBean.ValBean x : item.getVal()) {
                    x.flag = false;
                }
                item.getVal().get(position).flag = true;
            } else {
                item.getVal().get(position).flag = false;
            }
            if (mOnSwipeListener != null) {
                mOnSwipeListener.onItem(helper.getLayoutPosition(), position);
            }
            return false;
        });

        AppCompatImageView ivDown = helper.getView(R.id.iv_down);
        AppCompatImageView ivEdit = helper.getView(R.id.iv_edit);
        helper.addOnClickListener( R.id.iv_down );
        helper.addOnClickListener( R.id.iv_edit );

        // 下拉监听
        ivDown.setOnClickListener(v -> {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
            // Expanded is read from the current height: exactly 188dp means open, so the tap
            // collapses it to 40dp; any other height opens it to 188dp.
            isDown = layoutParams.height == AppUtil.dip2px(mContext, 188);
            if (isDown){
                isDown = false;

                layoutParams.height = AppUtil.dip2px(mContext, 40);
                view.setLayoutParams(layoutParams);

                ivDown.setImageResource(R.mipmap.ic_down_big);
                ivEdit.setVisibility(View.GONE);

                // When collapsed, every touch is consumed so the inner ScrollView does not scroll,
                // and the parent is allowed to intercept again.
                view.setOnTouchListener((v2, event) -> {
                    v2.getParent().requestDisallowInterceptTouchEvent(false);
                    return true;
                });
            }else{
                isDown = true;

                layoutParams.height = AppUtil.dip2px(mContext, 188);
                view.setLayoutParams(layoutParams);

                ivDown.setImageResource(R.mipmap.ic_up_big);
                ivEdit.setVisibility(View.VISIBLE);

                // When expanded, each move asks the parent not to intercept, so the inner
                // ScrollView can scroll its tags. Returning false leaves normal handling to the
                // ScrollView.
                view.setOnTouchListener((v3, event) -> {
                    if (event.getAction() == MotionEvent.ACTION_MOVE) {// 滑动时不让父布局拦截事件
                        v3.getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    return false;
                });
            }
        });

        DisplayMetrics dm2 = mContext.getResources().getDisplayMetrics();
        // Measures item.list rather than the tag values. An overflowing row shows the down arrow
        // and hides edit; a row that fits, or a null or empty list, shows edit only.
        if(judegementWidth(dm2.widthPixels, item.list)){
            ivDown.setVisibility(View.VISIBLE);
            ivEdit.setVisibility(View.GONE);
        }else{
            ivDown.setVisibility(View.GONE);
            ivEdit.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Estimated row width is the width of "类型" at sp15, plus 12dp + 32dp + 44dp, plus, for each
     * string, 20dp and its width at sp14. For example, if 20dp is 60px and three strings measure
     * 100px each, strWidth is 480. The method returns true only when the screen is narrower than
     * the total.
     */
    private boolean judegementWidth(int screenWidth, List<String> list){
        if (list == null || list.isEmpty()){
            return false;
        }

        Paint paint = new Paint();
        paint.setTextSize(mContext.getResources().getDimension(R.dimen.sp14));
        float strWidth = 0;
        for (String string : list) {
            strWidth += AppUtil.dip2px(mContext, 20) + getTextWidth(paint, string);
        }

        paint = new Paint();
        paint.setTextSize(mContext.getResources().getDimension(R.dimen.sp15));
        float txtwidth = getTextWidth(paint, "类型");
        float w = txtwidth + AppUtil.dip2px(mContext, 12) + AppUtil.dip2px(mContext, 32) + strWidth + AppUtil.dip2px(mContext, 44);

        MyLog.d("txtwidth = "+txtwidth+" strWidth = "+strWidth + " w = " + w);

        if (screenWidth < w){
            return true;
        }else{
            return false;
        }
    }

    /**
     * Sums each character's width rounded up, so widths 7.2, 7.2 and 5.1 give 8 + 8 + 6 = 22. A
     * null or empty string gives 0.
     */
    public static int getTextWidth(Paint paint, String str){

        int iRet = 0;
        if (str != null && str.length() > 0)
        {
            int len = str.length();

            float[] widths=new float[len];
            paint.getTextWidths(str, widths);
            for (int j = 0; j < len; j++){
                iRet += (int)Math.ceil(widths[j]);
            }
        }
        return iRet;
    }

    /**
     * Stays null until setOnListener is called; while null, tag taps only update the flags.
     */
    private onSwipeListener mOnSwipeListener;

    public void setOnListener(onSwipeListener onListener) {
        this.mOnSwipeListener = onListener;
    }

    public interface onSwipeListener {
        public void onItem(int position, int positiontv);
    }
}
