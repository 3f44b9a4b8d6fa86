/*
 * Binds each service-center entry to one row of the given layout: convert writes the title into
 * titleTv and the description into descTv, and hides descTv when the entry has none.
 */
package service;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.txjdsk.tongxin.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chat.base.entity.ServiceCenterEntity;

import java.util.List;

/**
 * Rows of the service center: each entry's title, and its description when it has one.
 */
public final class ServiceCenterAdapter extends BaseQuickAdapter<ServiceCenterEntity.Item, BaseViewHolder> {

    public ServiceCenterAdapter(int layoutResId, List<ServiceCenterEntity.Item> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ServiceCenterEntity.Item item) {
        holder.setText(R.id.titleTv, item.title);
        holder.setText(R.id.descTv, item.desc);
        // The text is set before hiding, so a reused row never keeps an earlier entry's
        // description; TextUtils.isEmpty treats null and "" alike.
        holder.setGone(R.id.descTv, TextUtils.isEmpty(item.desc));
    }
}
