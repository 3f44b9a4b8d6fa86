package app.dispatch2;

import com.chat.base.entity.UserInfoEntity;

import io.reactivex.rxjava3.core.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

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
}
