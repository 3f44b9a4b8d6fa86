package com.chat.uikit.search;

import android.view.View;

import cn.txjdsk.tongxin.R;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chat.base.config.UrlConfig;

import java.util.ArrayList;

import imaging.ImageLoader;

/**
 * The user search's rows: the found user with avatar, name and (unless already a friend) the apply
 * button, or a single "not found" row (itemType 1).
 */
public class SearchUserAdapter extends com.chad.library.adapter.base.i_2<SearchUserEntity, BaseViewHolder> {

    public SearchUserAdapter() {
        super(R.layout.item_search_user_layout, new ArrayList<>());
        addChildClickViewIds(R.id.applyBtn, R.id.avatarIv);
    }

    @Override
    protected void j(BaseViewHolder holder, SearchUserEntity item) {
        if (item.itemType == 1 || item.data == null) {
            holder.setText(R.id.nameTv, R.string.user_not_found);
            holder.getView(R.id.applyBtn).setVisibility(View.GONE);
            holder.getView(R.id.avatarIv).setVisibility(View.GONE);
            return;
        }
        holder.setText(R.id.nameTv, item.data.name);
        holder.getView(R.id.avatarIv).setVisibility(View.VISIBLE);
        holder.getView(R.id.applyBtn).setVisibility(item.showApply ? View.VISIBLE : View.GONE);
        ImageLoader.loadAvatar(m(), UrlConfig.getAvatarUrl(item.data.uid, (byte) 1), "", holder.getView(R.id.avatarIv));
    }
}
