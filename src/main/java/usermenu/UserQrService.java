package usermenu;

import com.chat.uikit.enity.UserQr;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.GET;

/**
 * The endpoint that gives the logged-in user's QR code.
 */
public interface UserQrService {
    @GET("user/qrcode")
    Observable<UserQr> qrcode();
}
