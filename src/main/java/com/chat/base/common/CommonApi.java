/*
 * Retrofit GET endpoints that AppCommonModel calls, each returning an RxJava Observable of the
 * decoded entity. Most endpoints put their arguments into the URL path; channel state sends them
 * as query parameters.
 */
package com.chat.base.common;

import com.chat.base.entity.AppModule;
import com.chat.base.entity.AppVersion;
import com.chat.base.entity.ChannelInfoEntity;
import com.chat.base.entity.ServiceCenterEntity;
import com.chat.base.entity.WKAPPConfig;
import com.chat.base.entity.WKChannelState;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

interface CommonApi {

    @GET("common/servicecenter")
    Observable<ServiceCenterEntity> getServiceCenter();

    /**
     * Both path segments are filled from the arguments, and the byte channel type is written as
     * its decimal value.
     */
    @GET("channels/{channelID}/{channelType}")
    Observable<ChannelInfoEntity> getChannelInfo(@Path("channelID") String channelId, @Path("channelType") byte channelType);

    /**
     * The version segment is the installed package's versionName, or the fallback when the package
     * lookup fails.
     */
    @GET("common/appversion/android/{version}")
    Observable<AppVersion> getAppVersion(@Path("version") String version);

    @GET("common/appmodule")
    Observable<List<AppModule>> getAppModules();

    @GET("common/appconfig")
    Observable<WKAPPConfig> getAppConfig();

    @GET("channel/state")
    Observable<WKChannelState> getChannelState(@Query("channel_id") String channelId, @Query("channel_type") byte channelType);
}
