package mailmodel;

import com.chat.base.net.entity.CommonResponse;
import com.chat.uikit.enity.MailListEntity;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * The app server's mail list: the uploaded phone contacts, each with its user if registered.
 */
public interface MailListService {
    @GET("user/maillist")
    Observable<List<MailListEntity>> getMailList();

    /** Uploads the phone book (name, phone, zone of each contact). */
    @POST("user/maillist")
    Observable<CommonResponse> uploadMailList(@Body List<MailListEntity> list);
}
