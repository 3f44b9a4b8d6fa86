package app.settings;

import com.chat.base.net.entity.CommonResponse;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.POST;

/**
 * Account settings endpoints.
 */
public interface SettingsService {
    /**
     * Ends the session of the token sent with the request.
     */
    @POST("user/logout")
    Observable<CommonResponse> logout();
}
