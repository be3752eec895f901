package com.torvero.xueweile.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.torvero.xueweile.R;
import com.torvero.xueweile.utils.AppUtil;
import com.torvero.xueweile.utils.baseutils.AppManager;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of every screen. onCreate runs the hooks in order: onCreate(Bundle, Intent) (sets the
 * layout), beforeInitView, initView, initData, initListener; onRequestData follows on the first
 * resume in BaseMvpActivity. The layout is placed under a title bar (head_vLeft, head_vTitle,
 * head_vRight) that hideHeader removes; taps on the bar, the retry button and any view given to
 * setOnClickListener reach onLeftClick, onRightClick, retry and onViewClick.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    protected Context context;
    /**
     * True while the row of the playing audio is off screen, so the playback timer stops writing
     * its time text.
     */
    public boolean isTextView;
    private ViewGroup rootView;
    private View headerView;
    private FrameLayout contentView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        if (isTranslucentStatus()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        AppManager.getInstance().addActivity(this);
        rootView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.act_base, null);
        headerView = rootView.getChildAt(0);
        contentView = rootView.findViewById(R.id.fl_base_content);
        super.setContentView(rootView);
        headerView.findViewById(R.id.head_vLeft).setOnClickListener(this);
        headerView.findViewById(R.id.head_vRight).setOnClickListener(this);
        onCreate(savedInstanceState, getIntent());
        beforeInitView();
        initView();
        initData();
        initListener();
    }

    public abstract void onCreate(Bundle savedInstanceState, Intent intent);

    public abstract void initView();

    public void initData() {
    }

    public abstract void onRequestData();

    public abstract void onViewClick(View view);

    public void initListener() {
    }

    protected void beforeInitView() {
    }

    /**
     * A layout that draws its own title bar (it has a head_vLeft) replaces the base one.
     */
    @Override
    public void setContentView(int layoutResID) {
        contentView.removeAllViews();
        LayoutInflater.from(this).inflate(layoutResID, contentView, true);
        if (contentView.findViewById(R.id.head_vLeft) != null) {
            hideHeader();
        }
    }

    @Override
    public void setContentView(View view) {
        contentView.removeAllViews();
        contentView.addView(view);
    }

    /**
     * Removes the title bar, for screens that draw their own.
     */
    public void hideHeader() {
        if (headerView.getParent() != null) {
            rootView.removeView(headerView);
        }
    }

    public void setTitle(String title) {
        ((TextView) headerView.findViewById(R.id.head_vTitle)).setText(title);
    }

    public void setTitleAndLeft(String title) {
        setTitle(title);
        headerView.findViewById(R.id.head_vLeft).setVisibility(View.VISIBLE);
    }

    /**
     * Title, back button and a text on the right.
     */
    public void setTitleAndLeftAndRi(String title, String right) {
        setTitleAndLeft(title);
        TextView tvRight = (TextView) getHeaderRight();
        tvRight.setText(right);
        tvRight.setVisibility(View.VISIBLE);
    }

    /**
     * Title, back button and an icon on the right.
     */
    public void setTitleAndLeftAndRight(String title, int rightRes) {
        setTitleAndLeft(title);
        TextView tvRight = (TextView) getHeaderRight();
        tvRight.setCompoundDrawablesWithIntrinsicBounds(rightRes, 0, 0, 0);
        tvRight.setVisibility(View.VISIBLE);
    }

    public View getHeaderRight() {
        return headerView.findViewById(R.id.head_vRight);
    }

    public <T extends View> T getView(int id) {
        return (T) findViewById(id);
    }

    public <T extends View> T getView(View parent, int id) {
        return (T) parent.findViewById(id);
    }

    protected void setOnClickListener(int... ids) {
        for (int id : ids) {
            findViewById(id).setOnClickListener(this);
        }
    }

    /**
     * For views outside the content, such as a list's header.
     */
    protected void setOnClickListener(View parent, int id) {
        parent.findViewById(id).setOnClickListener(this);
    }

    protected <T extends View> T getViewAndClick(View parent, int id) {
        T view = getView(parent, id);
        view.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        if (AppUtil.isFastClick()) {
            return;
        }
        if (v.getId() == R.id.head_vLeft) {
            onLeftClick();
        } else if (v.getId() == R.id.head_vRight) {
            onRightClick(v);
        } else if (v.getId() == R.id.btn_retry) {
            retry();
        } else {
            onViewClick(v);
        }
    }

    public void onLeftClick() {
        finish();
    }

    public void onRightClick(View v) {
    }

    protected void retry() {
        onRequestData();
    }

    /**
     * Dark status bar icons on a light bar when true, light icons otherwise.
     */
    protected void setStatusBarMode(boolean dark) {
        View decor = getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    protected boolean isTranslucentStatus() {
        return false;
    }

    protected void startAct(Class<?> cls) {
        startActivity(new Intent(this, cls));
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
    }

    protected void registerEventBus(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    protected void unregisterEventBus(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    @Override
    protected void onDestroy() {
        AppManager.getInstance().removeActivity(this);
        super.onDestroy();
    }
}
