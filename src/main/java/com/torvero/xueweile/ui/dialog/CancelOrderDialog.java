/*
 * Shows a list of cancellation reasons in a centred dialog and lets the user mark one at a time.
 * When the user confirms, it passes the chosen reason to the confirm listener as the dialog's tag.
 * The list given to the constructor is held until initData hands it to the adapter. That adapter
 * is built in initView, so initView must run before initData. The selection lives in each bean's
 * flag, which the item click handler writes and the confirm button reads.
 */
package com.torvero.xueweile.ui.dialog;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.torvero.xueweile.R;
import com.torvero.xueweile.adapter.CancelOrderAdapter;
import com.torvero.xueweile.bean.CancelOrderBean;
import com.torvero.xueweile.common.BaseDialog;
import com.torvero.xueweile.utils.AppUtil;
import com.torvero.xueweile.utils.baseutils.MyToast;

import java.util.List;

public class CancelOrderDialog extends BaseDialog {

    RecyclerView rv_list;

    CancelOrderAdapter adapter;

    List<CancelOrderBean> list;
    public CancelOrderDialog(Context context, List<CancelOrderBean> list) {
        super(context);
        this.list = list;
    }

    @Override
    protected void initWindow() {
        windowDeploy(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Offsets the centred window vertically by the pixel amount AppUtil.dip2px gives for 45.
        params.y += AppUtil.dip2px(getContext(),45);
        getWindow().setAttributes(params);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void initView() {
        getViewAndClick(R.id.btn_cancel);
        getViewAndClick(R.id.btn_confirm);
        rv_list = getView(R.id.rv_list);
        rv_list.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CancelOrderAdapter();
        rv_list.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view, position) -> {

            // The lambda's own adapter parameter shadows the field, hence this.adapter. Clearing
            // every flag before setting the clicked one keeps at most one reason selected:
            // clicking item 2 after item 0 leaves only item 2 flagged.
            for (CancelOrderBean bean:this.adapter.getData())
                bean.flag = false;

            ((CancelOrderBean)this.adapter.getItem(position)).flag = true;
            // Redraws every row, since both the old and the new selection changed.
            this.adapter.notifyDataSetChanged();
        });
    }

    @Override
    protected void initData() {
        adapter.setNewData(list);
    }

    @Override
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:

                break;
            case R.id.btn_confirm:
                // Stays empty when no bean is flagged, which leads to the toast below.
                String reason = "";
                for (CancelOrderBean bean:adapter.getData()){
                    if (bean.flag){
                        reason = bean.getReason();
                        break;
                    }
                }

                // A flagged bean whose reason is empty counts the same as no selection.
                if (AppUtil.isNoEmpty(reason)){
                    setTag(reason);
                    getListener().onDlgConfirm(this);
                } else {
                    // Asks the user to pick a cancellation reason; returning here skips dismiss so
                    // the dialog stays open for a choice.
                    MyToast.show("请选择取消订单理由");
                    return;
                }
                break;
        }

        // This runs for every click except a confirm with no reason chosen, which keeps the dialog
        // open.
        dismiss();
    }

    @Override
    protected int initLayoutId() {
        return R.layout.dlg_cancelorder;
    }
}
