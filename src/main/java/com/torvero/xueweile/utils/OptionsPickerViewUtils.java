/*
 * Builds and immediately shows pickers for one to three linked option lists or for a date, each
 * with a custom title bar holding the caller's title and confirm and cancel buttons. Confirm calls
 * returnData, so the picker reports its current positions to the select listener given to its
 * builder. That listener forwards them to the one shared onCallbackListener, while cancel only
 * dismisses. The picker fields let the button handlers reach the picker they close.
 */
package com.torvero.xueweile.utils;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.torvero.xueweile.R;
import com.torvero.xueweile.bean.CityData;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 选择工具类
 */
public class OptionsPickerViewUtils {
    /**
     * Set by initCustomTimePicker and read by its confirm and cancel handlers.
     */
    private TimePickerView pvCustomTime;
    /**
     * pvOptions is shared by both initOptionPicker overloads. Their buttons read it when clicked,
     * so they act on whichever of the two was built last.
     */
    private OptionsPickerView pvCustomOptions, pvOptions;

    private Context context;
    /**
     * May be null, in which case every selection handler skips the call and the result is dropped.
     * It is read when a selection happens, so setOnListener also affects a picker already showing.
     */
    private onCallbackListener mOnCallbackListener;


    public OptionsPickerViewUtils(Context context, OptionsPickerViewUtils.onCallbackListener onCallbackListener) {
        this.context = context;
        mOnCallbackListener = onCallbackListener;
    }

    /**
     * 可动态设置title的 自定义样式
     */
    public void initCustomOptionPicker(String title, List<String> options1Items) {
        //条件选择器
        pvCustomOptions = new OptionsPickerBuilder(context, (options1, option2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            if (mOnCallbackListener != null) {
                // Only the first wheel index reaches the caller, zero-based, e.g. picking the
                // third string of options1Items sends 2.
                mOnCallbackListener.onOptionsCallback(options1);
            }
        })
                .setLayoutRes(R.layout.pickerview_custom_options, v -> {
                    // The custom layout replaces the library's own title bar, so the title and
                    // both buttons must be wired here.
                    TextView tv_title = v.findViewById(R.id.tv_title);
                    tv_title.setText(title);
                    v.findViewById(R.id.tvConfirm).setOnClickListener(v1 -> {
                        // returnData hands the current wheel positions to the select listener
                        // passed to the builder, then the picker is closed.
                        pvCustomOptions.returnData();
                        pvCustomOptions.dismiss();
                    });
                    // Closes without returnData, so no callback fires.
                    v.findViewById(R.id.tvCancel).setOnClickListener(v12 -> pvCustomOptions.dismiss());
                })
                .setOutSideCancelable(true)
                .setLineSpacingMultiplier(3)
                .setContentTextSize(15)
                .setTextColorOut(Color.parseColor("#999999"))
                .setTextColorCenter(Color.parseColor("#333333"))
                .setDividerColor(Color.parseColor("#1F000000"))
                .build();
        // Each call builds and shows a new picker, replacing the one in pvCustomOptions.
        pvCustomOptions.setPicker(options1Items);
        pvCustomOptions.show();
    }

    /**
     * 可动态设置title的 自定义样式
     */
    public void initOptionPicker(String title, List<String> options1List,
                                 List<ArrayList<String>> options2List) {
        pvOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // 返回的分别是三个级别的选中位置
                if (mOnCallbackListener != null) {
                    // Indices are positions in options1List and in options2List.get(options1),
                    // e.g. second entry then fourth sub-entry gives (1, 3).
                    mOnCallbackListener.onOptionsCityCallback(options1, options2);
                }
            }
        })
                .setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        TextView tv_title = v.findViewById(R.id.tv_title);
                        tv_title.setText(title);
                        v.findViewById(R.id.tvConfirm).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvOptions.returnData();
                                pvOptions.dismiss();
                            }
                        });
                        v.findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvOptions.dismiss();
                            }
                        });
                    }
                })
                .setOutSideCancelable(true)
                .setLineSpacingMultiplier(3)
                .setContentTextSize(15)
                .isCenterLabel(false)
                .setLabels("", "", "")
                .setContentTextSize(15)
                .setTextColorOut(Color.parseColor("#999999"))
                .setTextColorCenter(Color.parseColor("#333333"))
                .setDividerColor(Color.parseColor("#1F000000"))
                .build();
        pvOptions.setPicker(options1List,options2List);
        pvOptions.show();
    }

    /**
     * 可动态设置title的 自定义样式
     */
    public void initOptionPicker(String title, List<CityData> options1List,
                                 List<ArrayList<String>> options2List, List<ArrayList<ArrayList<String>>> options3List) {
        // Reports through the three-argument callback even when fewer wheels are loaded.
        pvOptions = new OptionsPickerBuilder(context, (options1, option2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            if (mOnCallbackListener != null) {
                mOnCallbackListener.onOptionsCityCallback(options1, option2, options3);
            }
        })
                .setLayoutRes(R.layout.pickerview_custom_options, v -> {
                    TextView tv_title = v.findViewById(R.id.tv_title);
                    tv_title.setText(title);
                    v.findViewById(R.id.tvConfirm).setOnClickListener(v1 -> {
                        pvOptions.returnData();
                        pvOptions.dismiss();
                    });
                    v.findViewById(R.id.tvCancel).setOnClickListener(v12 -> pvOptions.dismiss());
                })
                .setOutSideCancelable(true)
                .setLineSpacingMultiplier(3)
                .isCenterLabel(false)
                .setLabels("", "", "")
                .setContentTextSize(15)
                .setTextColorOut(Color.parseColor("#999999"))
                .setTextColorCenter(Color.parseColor("#333333"))
                .setDividerColor(Color.parseColor("#1F000000"))
                .build();

        // A non-null options1List with a null options2List loads one wheel, even if options3List
        // is set. A non-null options2List with a null options3List loads two. Otherwise a non-null
        // options3List loads all three lists, and if none matches, e.g. all three null, nothing is
        // loaded before show.
        if (options1List != null && options2List == null) {
            pvOptions.setPicker(options1List);
        } else if (options2List != null && options3List == null) {
            pvOptions.setPicker(options1List, options2List);
        } else if (options3List != null) {
            pvOptions.setPicker(options1List, options2List, options3List);
        }

        pvOptions.show();
    }

    /**
     * 可动态设置title的 自定义样式
     */
    public void initCustomTimePicker(String title, Calendar startDate, Calendar endDate, Calendar selectedDate,
                                     boolean isY, boolean isM, boolean isD) {
        // setDate picks the initially selected day and setRangDate limits the wheels to startDate
        // through endDate. Only the year, month and day wheels follow the caller's flags; setType
        // always hides hour, minute and second.
        pvCustomTime = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if (mOnCallbackListener != null) {
                    // Receives the chosen Date once confirm triggers returnData.
                    mOnCallbackListener.onOptionsTimeCallback(date);
                }
            }
        })
                .setDate(selectedDate) //选中的日期
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        TextView tv_title = v.findViewById(R.id.tv_title);
                        tv_title.setText(title);
                        v.findViewById(R.id.tvConfirm).setOnClickListener(v1 -> {
                            pvCustomTime.returnData();
                            pvCustomTime.dismiss();
                        });
                        v.findViewById(R.id.tvCancel).setOnClickListener(v12 -> pvCustomTime.dismiss());
                    }
                })
                //年月日时分秒的显示与否
                .setType(new boolean[]{isY, isM, isD, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setLineSpacingMultiplier(3)
                .setTextXOffset(0, 0, 0, 40, 0, -40)
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setOutSideCancelable(true)
                .setContentTextSize(15)
                .setTextColorOut(Color.parseColor("#999999"))
                .setTextColorCenter(Color.parseColor("#333333"))
                .setDividerColor(Color.parseColor("#1F000000"))
                .build();

        pvCustomTime.show();
    }

    /**
     * 设置回调监听
     */
    public void setOnListener(onCallbackListener listener) {
        // Replaces the constructor's listener; passing null turns off every callback.
        this.mOnCallbackListener = listener;
    }

    /**
     * Each picker calls one of these: the single-list picker calls onOptionsCallback, the two-list
     * picker calls the two-argument city callback, the CityData picker calls the three-argument
     * one, and the time picker calls onOptionsTimeCallback. Implementers must still provide all
     * four.
     */
    public interface onCallbackListener {
        void onOptionsCallback(int options1);

        void onOptionsCityCallback(int options1, int optionsCity);

        void onOptionsCityCallback(int options1, int optionsCity, int optionsArea);

        void onOptionsTimeCallback(Date date);
    }

}
