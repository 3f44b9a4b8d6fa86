package dialogs;

import com.chat.base.base.WKBaseModel;
import com.chat.base.net.entity.CommonResponse;
import com.chat.uikit.search.FriendService;
import com.chat.uikit.search.SearchUserActivity;
import com.chat.uikit.search.SearchUserEntity;

import java.util.HashMap;
import java.util.Map;

import cn.txjdsk.tongxin.R;

import app.popup2.TextCallback;
import requests.RequestResultListener;

/**
 * Sends the friend request with the greeting typed in the remark dialog. Once sent, the row at
 * position hides its apply button.
 */
public final class ApplyRemarkCallback implements TextCallback {
    public final SearchUserActivity activity;
    public final SearchUserEntity entity;
    public final com.chad.library.adapter.base.i_2 adapter;
    public final int position;

    public ApplyRemarkCallback(SearchUserActivity activity, SearchUserEntity entity,
                               com.chad.library.adapter.base.i_2 adapter, int position) {
        this.activity = activity;
        this.entity = entity;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onText(String remark) {
        Map<String, Object> body = new HashMap<>();
        body.put("to_uid", entity.data.uid);
        body.put("remark", remark);
        body.put("vercode", entity.data.vercode);
        new WKBaseModel().request(WKBaseModel.createService(FriendService.class).apply(body), new RequestResultListener() {
            @Override
            public void onSuccess(Object result) {
                CommonResponse response = (CommonResponse) result;
                if (response.status != 200) {
                    activity.showToast(response.msg);
                    return;
                }
                entity.showApply = false;
                adapter.notifyItemChanged(position);
                activity.showToast(R.string.applyed);
            }

            @Override
            public void onFail(int code, String msg) {
                activity.showToast(msg);
            }
        });
    }
}
