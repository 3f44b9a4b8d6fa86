package service;

import android.view.View;

import androidx.annotation.NonNull;

import app.click.MultiActionClickListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chat.base.common.ServiceCenterLoader;
import com.chat.base.entity.ServiceCenterEntity;
import com.chat.uikit.user.ServiceCenterActivity;

import requests.RequestResultListener;

/**
 * Serves the service-center screen twice: a tapped row runs that entry's action, and the server's
 * service center is kept on the loader's model and its entries are added below the built-in ones.
 */
public final class ServiceCenterCallback implements OnItemClickListener, RequestResultListener {
    public final ServiceCenterActivity activity;

    public ServiceCenterCallback(ServiceCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        new MultiActionClickListener(activity, position, MultiActionClickListener.ACTION_OPEN_SERVICE_CENTER).onClick(view);
    }

    /** A disabled or empty service center adds nothing. */
    @Override
    public void onSuccess(Object result) {
        ServiceCenterEntity entity = (ServiceCenterEntity) result;
        ServiceCenterLoader.INSTANCE.model.serviceCenter = entity;
        if (entity == null || !entity.enabled || entity.items == null || entity.items.isEmpty()) {
            return;
        }
        activity.adapter.addData(entity.items);
    }

    /** The built-in entries stay as they are. */
    @Override
    public void onFail(int code, String msg) {
    }
}
