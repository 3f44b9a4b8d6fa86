/*
 * Declares the Retrofit endpoints for managing a group: muting, disbanding, handing over
 * ownership, adding and removing managers and members, reading group info, QR code, channel and
 * members, and changing member or group settings. Each method returns an RxJava Observable, and
 * the request is only sent once that Observable is subscribed to. Most paths put groupNo into the
 * URL, and some also put in a uid or flag.
 */
package group;

import com.chat.base.entity.ChannelInfoEntity;
import com.chat.base.net.entity.CommonResponse;
import com.chat.uikit.group.GroupEntity;
import com.chat.uikit.group.service.entity.GroupQr;
import com.chat.uikit.group.service.entity.ForbiddenTime;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

/**
 * Group management endpoints.
 */
public interface GroupService {
    /**
     * The path starts with group/ (singular) and has no group number, unlike the per-group routes
     * below.
     */
    @GET("group/forbidden_times")
    Observable<List<ForbiddenTime>> getForbiddenTimes();

    /**
     * on is 1 to mute the whole group, 0 to lift it.
     */
    @PUT("groups/{groupNo}/forbidden/{on}")
    Observable<CommonResponse> setForbidden(@Path("groupNo") String groupNo, @Path("on") int on);

    /**
     * This is a plain DELETE with no body, so the group is identified by the path alone.
     */
    @DELETE("groups/{groupNo}/disband")
    Observable<CommonResponse> disband(@Path("groupNo") String groupNo);

    @POST("groups/{groupNo}/transfer/{uid}")
    Observable<CommonResponse> transferOwner(@Path("groupNo") String groupNo, @Path("uid") String uid);

    /**
     * The uids to add go in the request body, not in the path.
     */
    @POST("groups/{groupNo}/managers")
    Observable<CommonResponse> addManagers(@Path("groupNo") String groupNo, @Body List<String> uids);

    @HTTP(method = "DELETE", path = "groups/{groupNo}/managers", hasBody = true)
    Observable<CommonResponse> removeManagers(@Path("groupNo") String groupNo, @Body List<String> uids);

    @HTTP(method = "DELETE", path = "groups/{groupNo}/members", hasBody = true)
    Observable<CommonResponse> removeMembers(@Path("groupNo") String groupNo, @Body List<String> uids);

    @GET("groups/{groupNo}")
    Observable<GroupEntity> getGroupInfo(@Path("groupNo") String groupNo);

    @GET("groups/{groupNo}/qrcode")
    Observable<GroupQr> getGroupQr(@Path("groupNo") String groupNo);

    @GET("group/my")
    Observable<List<GroupEntity>> getSavedGroups();

    /**
     * body carries member_uid, action and key.
     */
    @PUT("groups/{groupNo}/member_setting")
    Observable<CommonResponse> updateMember(@Path("groupNo") String groupNo, @Body Map<String, Object> body);

    /**
     * The 2 after groupNo is a fixed path segment, not a parameter.
     */
    @GET("channels/{groupNo}/2")
    Observable<ChannelInfoEntity> getGroupChannel(@Path("groupNo") String groupNo);

    /**
     * Each member's uid, name, role (1 the owner, 2 a manager) and forbidden_expiration_time (the end of a mute, 0 if none).
     */
    @GET("groups/{groupNo}/members")
    Observable<List<Map<String, Object>>> getMembers(@Path("groupNo") String groupNo);

    /**
     * body carries the group's new "notice", "name" or "remark".
     */
    @PUT("groups/{groupNo}/setting")
    Observable<CommonResponse> updateSetting(@Path("groupNo") String groupNo, @Body Map<String, Object> body);
}
