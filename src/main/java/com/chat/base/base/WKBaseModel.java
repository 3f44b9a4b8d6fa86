package com.chat.base.base;

import android.text.TextUtils;

import com.chat.base.config.ApiConfig;
import com.chat.base.config.ChatConfig;
import com.chat.base.net.entity.CommonResponse;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.stream.JsonReader;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import listener.StatusCallback;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;
import requests.RequestResultListener;
import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Base of the app's API models. Services are Retrofit interfaces on ApiConfig.apiBaseUrl; every
 * request runs on the io scheduler and reports to its listener on the main thread. The login
 * token stored when a service is made goes out in the "token" header of its requests, so a request
 * made before a logout still carries the token of the session that it ends.
 */
public class WKBaseModel {
    private static Retrofit retrofit;
    private static String retrofitUrl;
    private static String retrofitToken;

    public static synchronized <T> T createService(Class<T> service) {
        String url = ApiConfig.apiBaseUrl;
        String token = ChatConfig.getToken();
        if (retrofit == null || !url.equals(retrofitUrl) || !TextUtils.equals(token, retrofitToken)) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(chain -> {
                        Request request = chain.request();
                        if (!TextUtils.isEmpty(token) && request.header("token") == null) {
                            request = request.newBuilder().header("token", token).build();
                        }
                        return chain.proceed(request);
                    })
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create(new GsonBuilder()
                            .setObjectToNumberStrategy(WKBaseModel::readNumber).create()))
                    .addCallAdapterFactory(RxJava3CallAdapterFactory.createSynchronous())
                    .build();
            retrofitUrl = url;
            retrofitToken = token;
        }
        return retrofit.create(service);
    }

    /**
     * Subscribes to observable; the body goes to onSuccess, any failure to onFail with the HTTP
     * status (0 when no reply came) and the server's msg when it sent one.
     */
    public <T> void request(Observable<T> observable, RequestResultListener listener) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listener::onSuccess, e -> listener.onFail(errorCode(e), errorMessage(e)));
    }

    /**
     * Like request, for replies that are a CommonResponse: done gets the reply's status and msg, or
     * the failure's code and message.
     */
    public void requestStatus(Observable<CommonResponse> observable, StatusCallback done) {
        request(observable, new RequestResultListener() {
            @Override
            public void onSuccess(Object result) {
                CommonResponse response = (CommonResponse) result;
                done.onResult(response.status, response.msg);
            }

            @Override
            public void onFail(int code, String msg) {
                done.onResult(code, msg);
            }
        });
    }

    /**
     * Like request; named for the callers that handle the error themselves.
     */
    public <T> void requestAndErrorBack(Observable<T> observable, RequestResultListener listener) {
        request(observable, listener);
    }

    /** A number in an untyped map (such as a synced message's payload) as Integer, Long or Double, whichever holds it. */
    private static Number readNumber(JsonReader in) throws IOException {
        String number = in.nextString();
        try {
            return Integer.valueOf(number);
        } catch (NumberFormatException notInt) {
            try {
                return Long.valueOf(number);
            } catch (NumberFormatException notLong) {
                return Double.valueOf(number);
            }
        }
    }

    private static int errorCode(Throwable e) {
        return e instanceof HttpException ? ((HttpException) e).code() : 0;
    }

    private static String errorMessage(Throwable e) {
        if (e instanceof HttpException && ((HttpException) e).response() != null) {
            try (ResponseBody body = ((HttpException) e).response().errorBody()) {
                if (body != null) {
                    JsonObject json = JsonParser.parseString(body.string()).getAsJsonObject();
                    if (json.has("msg")) return json.get("msg").getAsString();
                }
            } catch (Exception ignored) {
                // Not a JSON reply: fall back to the HTTP message.
            }
        }
        return e.getMessage();
    }
}
