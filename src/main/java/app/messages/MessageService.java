package app.messages;

import com.chat.base.net.entity.CommonResponse;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Message endpoints of the app server.
 */
public interface MessageService {
    /**
     * Sends an account entry (name, address, type and token) to the server.
     */
    @FormUrlEncoded
    @POST("message/submit")
    Observable<CommonResponse> submit(@Field("name") String name, @Field("url") String url, @Field("type") byte type, @Field("token") String token);

    /** Keeps a copy of the user's messages on the server. */
    @POST("message/backup")
    Observable<CommonResponse> backup(@Body List<Map<String, Object>> messages);
}
