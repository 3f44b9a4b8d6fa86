package com.chat.uikit.search;

import com.chat.base.net.entity.CommonResponse;

import java.util.Map;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Friend requests: to_uid, remark (the greeting) and vercode (the code the search returned).
 */
public interface FriendService {
    @POST("friend/apply")
    Observable<CommonResponse> apply(@Body Map<String, Object> body);
}
