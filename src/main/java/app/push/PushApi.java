package app.push;

import com.chat.base.net.entity.CommonResponse;

import io.reactivex.rxjava3.core.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Push endpoints of the app's HTTP API.
 */
public interface PushApi {
    /**
     * Registers this device's push token (device_token, app_id, extra) with the signed-in user.
     */
    @POST("user/device_token")
    Observable<CommonResponse> registerDeviceToken(@Body Map<String, String> body);
}
