package com.chat.uikit.chat.search;

import com.chat.base.entity.GlobalSearch;

import java.util.Map;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Message search: channel_id, channel_type, keyword, page (from 1) and limit.
 */
public interface SearchService {
    @POST("search/global")
    Observable<GlobalSearch> search(@Body Map<String, Object> query);
}
