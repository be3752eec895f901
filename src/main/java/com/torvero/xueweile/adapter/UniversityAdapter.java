/*
 * Binds course cards: thumbnail, title, subtitle, a price that reads as free when it is zero, and
 * a time or duration line picked by course type (1, 2 or 3) and by is_one. A tap maps the course
 * type to a type string and opens ClassDetailsActivity with the id, that string, the is_one flag
 * and the total duration.
 */
package com.torvero.xueweile.adapter;

import android.graphics.Color;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvero.xueweile.R;
import com.torvero.xueweile.bean.CourseBean;
import com.torvero.xueweile.ui.learn.ClassDetailsActivity;
import com.torvero.xueweile.utils.AppUtil;
import com.torvero.xueweile.utils.GlideUtil;
import com.torvero.xueweile.utils.baseutils.ComUtil;

public class UniversityAdapter extends BaseQuickAdapter<CourseBean, BaseViewHolder> {
    /**
     * Shared by all rows and settable from outside; a click overwrites it for types 1 to 3, and
     * other types pass on whatever it last held.
     */
    String type="";

    public UniversityAdapter() {
        super(R.layout.adapter_university);

    }


    public void setType(String type) {
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseBean item) {

        GlideUtil.loadNormalImage(item.getThumb(), (ImageView) helper.getView(R.id.iv_icon));
        helper.setText(R.id.tv_title, "" + item.getTitle())
                .setText(R.id.tv_intro, "" + item.getSubtitle())
                .setText(R.id.tv_price, Double.valueOf(item.getPrice()).doubleValue()==0 ? "免费" : "￥" + item.getPrice())
                .setTextColor(R.id.tv_price,Color.parseColor(Double.valueOf(item.getPrice()).doubleValue()==0?"#666666":"#FF0000"));
        // Type 1 shows the start as month, day and time and the end as time only; multi-lesson
        // courses add "/N节课". Types other than 1 to 3 leave tv_time unchanged.
        switch (item.getType()){
            case 1:
                if (item.getIs_one()==1){
                    helper.setText(R.id.tv_time, "时间： " + AppUtil.getDateTime(item.getStart_time(),  "MM月dd日HH:mm")+ "-" + AppUtil.getDateTime(item.getEnd_time(),  "HH:mm"));
                }else {
                    helper.setText(R.id.tv_time, "时间： " + AppUtil.getDateTime(item.getStart_time(),  "MM月dd日HH:mm") + "-" + AppUtil.getDateTime(item.getEnd_time(), "HH:mm") + "/" + item.getTable_count() + "节课");
                }
                break;
            case 2:
                if (item.getIs_one()==1){
                     // duration is in seconds and is turned into milliseconds, for example 90
                     // becomes 90000.
                     helper.setText(R.id.tv_time,"时长："+ ComUtil.millisToStringShort(item.getDuration()*1000, true,true));
                }else {
                    // An empty total_duration is written back to the item as "0" so Long.parseLong
                    // succeeds; the changed value stays on the item and is also passed to the
                    // detail screen on click.
                    if (AppUtil.isEmpty(item.getTotal_duration())){
                        item.setTotal_duration("0");
                    }
                    helper.setText(R.id.tv_time,"时长："+ ComUtil.millisToStringShort(Long.parseLong(item.getTotal_duration())*1000, true,true) + "/" + item.getTable_count() + "节课");
                }
                break;
            // Type 3 formats the same way as type 1 but uses the line start and end times.
            case 3:
                if (item.getIs_one()==1){
                    helper.setText(R.id.tv_time, "时间： " + AppUtil.getDateTime(item.getLine_start_time(),  "MM月dd日HH:mm")+ "-" + AppUtil.getDateTime(item.getLine_end_time(),  "HH:mm"));
                }else {
                    helper.setText(R.id.tv_time, "时间： " + AppUtil.getDateTime(item.getLine_start_time(),  "MM月dd日HH:mm") + "-" + AppUtil.getDateTime(item.getLine_end_time(), "HH:mm") + "/" + item.getTable_count() + "节课");
                }
                break;
        }


        // Types 1, 2 and 3 map to "live", "record" and "private".
        helper.itemView.setOnClickListener (v->{
            if (item.getType()==1){
                type="live";
            }else if (item.getType()==2){
                type="record";
            }else if (item.getType()==3){
                type="private";
            }
            ClassDetailsActivity.start(mContext, "" + item.getId(),type,item.getIs_one()==1?true:false,item.getTotal_duration());
        });
    }
}
