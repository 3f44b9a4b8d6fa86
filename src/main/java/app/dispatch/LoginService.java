package app.dispatch;

import com.chat.base.entity.UserInfoEntity;
import com.chat.base.net.entity.CommonResponse;

import io.reactivex.rxjava3.core.Observable;

import java.util.Map;

import com.chat.uikit.message.Ipentity;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;

/**
 * Login endpoints.
 */
public interface LoginService {
    /**
     * Exchanges an MFA access token ("Bearer ..." in Authorization) for an app login; body holds
     * the device and profile fields.
     */
    @POST("user/login/token")
    Observable<UserInfoEntity> loginWithToken(@Header("Authorization") String authorization, @Body Map<String, Object> body);

    /** Changes the logged-in user's profile fields (such as name) given in body. */
    @PUT("user/current")
    Observable<CommonResponse> updateCurrentUser(@Body Map<String, Object> body);

    /** Confirms for the logged-in user the waiting web or PC client session whose code ("uuid" in body) was scanned. */
    @POST("user/login_confirm")
    Observable<CommonResponse> confirmClientLogin(@Body Map<String, Object> body);

    /** The IM server address (tcp_addr, "host:port") that the user uid connects to. */
    @GET("users/{uid}/im")
    Observable<Ipentity> getIMAddress(@Path("uid") String uid);

    /** Stores the image of the part "file" as the user's avatar, which users/{uid}/avatar then serves. */
    @Multipart
    @POST("users/{uid}/avatar")
    Observable<CommonResponse> uploadAvatar(@Path("uid") String uid, @Part MultipartBody.Part file);
}
