package mailmodel;

import com.chat.uikit.enity.MailListEntity;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import retrofit2.http.GET;

/**
 * The app server's mail list: the uploaded phone contacts, each with its user if registered.
 */
public interface MailListService {
    @GET("user/maillist")
    Observable<List<MailListEntity>> getMailList();
}
