package friend;


import com.chat.base.base.WKBaseModel;
import com.chat.base.net.entity.CommonResponse;
import com.chat.uikit.search.SearchUserEntity;

import io.reactivex.rxjava3.core.Observable;

import listener.StatusCallback;
import listener.UserSearchCallback;
import requests.RequestResultListener;

import java.util.HashMap;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

/**
 * Friend requests and the user search, to the app server.
 */
public final class FriendModel extends WKBaseModel {
    public static final FriendModel instance = new FriendModel();

    public interface FriendService {
        @POST("friend/apply")
        Observable<CommonResponse> apply(@Body Map<String, Object> body);

        @PUT("friend/remark")
        Observable<CommonResponse> remark(@Body Map<String, Object> body);

        @GET("user/search")
        Observable<SearchUserEntity> search(@Query("keyword") String keyword);
    }

    /**
     * Asks uid to be a friend, with the vercode that shows where the user was found and remark as
     * the greeting; the listener gets the server's status and message.
     */
    public void applyAddFriend(String uid, String vercode, String remark, StatusCallback listener) {
        Map<String, Object> body = new HashMap<>();
        body.put("to_uid", uid);
        body.put("vercode", vercode);
        body.put("remark", remark);
        requestStatus(createService(FriendService.class).apply(body), listener);
    }

    /**
     * Looks up the user whose phone or uid is keyword; callback gets 200 and the result, or the
     * failure's code and message.
     */
    public void searchUser(String keyword, UserSearchCallback callback) {
        request(createService(FriendService.class).search(keyword), new RequestResultListener() {
            @Override
            public void onSuccess(Object result) {
                callback.onSearchResult(200, "", (SearchUserEntity) result);
            }

            @Override
            public void onFail(int code, String msg) {
                callback.onSearchResult(code, msg, null);
            }
        });
    }

    /** Sets the remark under which the user sees the friend uid; listener gets the reply. */
    public void updateRemark(String uid, String remark, RequestResultListener listener) {
        Map<String, Object> body = new HashMap<>();
        body.put("uid", uid);
        body.put("remark", remark);
        request(createService(FriendService.class).remark(body), listener);
    }
}
