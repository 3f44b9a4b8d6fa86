package com.chat.base.base;

import android.app.AlertDialog;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chat.base.entity.PopupMenuItem;
import com.chat.base.views.swipeback.SwipeBackActivity;
import com.lxj.xpopup.impl.LoadingPopupView;

import app.binding.base.HasRootView;

import cn.txjdsk.tongxin.R;

/**
 * Base of the app's screens. onCreate puts a title bar above the subclass's binding root, lets the
 * subclass fill the title, then runs initPresenter, initView and initListener in that order.
 */
public abstract class WKBaseActivity extends SwipeBackActivity {
    public HasRootView wkVBinding;
    /** The screen's loading popup, shown while a request runs. */
    public LoadingPopupView loadingPopup;

    protected abstract HasRootView getViewBinding();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wkVBinding = getViewBinding();
        loadingPopup = new LoadingPopupView(this);
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        TextView titleTv = new TextView(this);
        titleTv.setGravity(Gravity.CENTER);
        titleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        int padding = Math.round(12 * getResources().getDisplayMetrics().density);
        titleTv.setPadding(padding, padding, padding, padding);
        LinearLayout titleBar = new LinearLayout(this);
        titleBar.addView(titleTv, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        PopupMenuItem rightItem = getTitleRightItem();
        if (rightItem != null) {
            TextView rightTv = new TextView(this);
            rightTv.setId(R.id.titleRightTv);
            rightTv.setText(rightItem.getText());
            rightTv.setPadding(padding, padding, padding, padding);
            rightTv.setOnClickListener(v -> rightItem.getIClick().onClick());
            titleBar.addView(rightTv);
        }
        content.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        content.addView(wkVBinding.getRoot(), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(content);
        setTitle(titleTv);
        initPresenter();
        initView();
        initListener();
    }

    protected void setTitle(TextView titleTv) {
    }

    /** The action shown at the right of the title bar; null shows none. */
    protected PopupMenuItem getTitleRightItem() {
        return null;
    }

    protected void initPresenter() {
    }

    protected void initView() {
    }

    protected void initListener() {
    }

    /**
     * Shows adapter's rows in recyclerView as a vertical list.
     */
    protected void initAdapter(RecyclerView recyclerView, BaseQuickAdapter<?, ?> adapter) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    public void showToast(int textId) {
        Toast.makeText(this, textId, Toast.LENGTH_SHORT).show();
    }

    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    /** Closes the soft keyboard of the focused view, when one is focused. */
    public void hideSoftKeyboard() {
        View focus = getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (focus != null && imm != null) imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
    }

    /** A dialog with content and one button that closes it. */
    public void showSingleBtnDialog(String content) {
        new AlertDialog.Builder(this).setMessage(content).setPositiveButton(android.R.string.ok, null).show();
    }
}
