package friend;


import com.chat.base.base.WKBaseModel;
import com.chat.base.net.entity.CommonResponse;

import io.reactivex.rxjava3.core.Observable;

import listener.ResultCallback;

import java.util.HashMap;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Friend requests to the app server.
 */
public final class FriendModel extends WKBaseModel {
    public static final FriendModel instance = new FriendModel();

    public interface FriendService {
        @POST("friend/apply")
        Observable<CommonResponse> apply(@Body Map<String, Object> body);
    }

    /**
     * Asks uid to be a friend, with the vercode that shows where the user was found and remark as
     * the greeting; the listener gets the server's status and message.
     */
    public void applyAddFriend(String uid, String vercode, String remark, ResultCallback listener) {
        Map<String, Object> body = new HashMap<>();
        body.put("to_uid", uid);
        body.put("vercode", vercode);
        body.put("remark", remark);
        requestStatus(createService(FriendService.class).apply(body), listener);
    }
}
