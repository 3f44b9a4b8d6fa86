/*
 * Each method's appId fills the {appId} path segment of a GET, and the parsed body arrives through
 * the returned Observable.
 */
package app.chat.appauth;

import com.chat.base.entity.AppInfo;
import com.chat.base.entity.AuthInfo;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * Third-party app authorisation endpoints.
 */
public interface AppAuthService {
    @GET("apps/{appId}")
    Observable<AppInfo> getAppInfo(@Path("appId") String appId);

    @GET("apps/{appId}/authcode")
    Observable<AuthInfo> authorize(@Path("appId") String appId);
}
