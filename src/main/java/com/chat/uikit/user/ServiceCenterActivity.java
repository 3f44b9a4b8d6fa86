/*
 * Shows the service center as a RecyclerView list. getViewBinding inflates the layout and wraps
 * its root and list. initView creates the adapter, fills it with three built-in entries and then
 * starts ServiceCenterLoader with a ServiceCenterCallback. initListener attaches item clicks
 * through another ServiceCenterCallback and dereferences adapter, so it relies on initView having
 * run first.
 */
package com.chat.uikit.user;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.base.HasRootView;
import app.ui.binding.RecyclerBinding;

import cn.txjdsk.tongxin.R;

import com.chat.base.base.WKBaseActivity;
import com.chat.base.common.ServiceCenterLoader;
import com.chat.base.entity.ServiceCenterEntity;

import java.util.ArrayList;
import java.util.List;

import service.ServiceCenterAdapter;
import service.ServiceCenterCallback;

public class ServiceCenterActivity extends WKBaseActivity {

    public ServiceCenterAdapter adapter;

    public static final int DEFAULT_VALUE = 0;

    @Override
    public final HasRootView getViewBinding() {
        View view = getLayoutInflater().inflate(R.layout.act_service_center_layout, null, false);
        // A layout without the list view fails fast with the missing resource name; the root is
        // cast to LinearLayout, so the layout's root must be one.
        RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.recyclerView);
        if (recyclerView == null) {
            String resourceName = view.getResources().getResourceName(R.id.recyclerView);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return new RecyclerBinding((LinearLayout) view, recyclerView);
    }

    @Override
    public final void initListener() {
        adapter.setOnItemClickListener(new ServiceCenterCallback(this));
    }

    @Override
    public final void initPresenter() {
    }

    @Override
    public final void initView() {
        // Starts with an empty list; the entries are supplied below through setList.
        adapter = new ServiceCenterAdapter(R.layout.item_service_center_layout, new ArrayList());
        initAdapter(((RecyclerBinding) wkVBinding).listView, adapter);

        // Built-in entries: diagnose uses action "copy" and has no target, while feedback and
        // privacy use action "url" with a relative html page as target.
        List<ServiceCenterEntity.Item> list = new ArrayList();

        ServiceCenterEntity.Item diagnose = new ServiceCenterEntity.Item();
        diagnose.sid = "diagnose";
        diagnose.icon = "diagnose";
        diagnose.title = getString(R.string.service_center_diagnose);
        diagnose.desc = getString(R.string.service_center_diagnose_desc);
        diagnose.action = "copy";
        list.add(diagnose);

        ServiceCenterEntity.Item feedback = new ServiceCenterEntity.Item();
        feedback.sid = "feedback";
        feedback.icon = "feedback";
        feedback.title = getString(R.string.service_center_feedback);
        feedback.action = "url";
        feedback.target = "report.html";
        list.add(feedback);

        ServiceCenterEntity.Item privacy = new ServiceCenterEntity.Item();
        privacy.sid = "privacy";
        privacy.icon = "privacy";
        privacy.title = getString(R.string.service_center_privacy);
        privacy.action = "url";
        privacy.target = "privacy_policy.html";
        list.add(privacy);

        adapter.setList(list);

        // Starts loading after the local entries are shown; the callback keeps a reference to this
        // activity.
        ServiceCenterLoader.INSTANCE.load(new ServiceCenterCallback(this));
    }

    @Override
    public final void setTitle(TextView titleTv) {
        // A missing or empty "title" extra falls back to the default service center title.
        String title = getIntent().getStringExtra("title");
        titleTv.setText(TextUtils.isEmpty(title) ? getString(R.string.service_center) : title);
    }
}
