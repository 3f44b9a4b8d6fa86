package favorite;

import android.content.Context;
import android.widget.Toast;

import com.chat.base.base.WKBaseModel;
import com.chat.base.net.entity.CommonResponse;

import java.util.HashMap;
import java.util.Map;

import cn.txjdsk.tongxin.R;
import io.reactivex.rxjava3.core.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The "favorite_add" handler: stores a favourite (type, unique_key, author, payload) at the app
 * server and tells the screen it came from ("activity") how that went.
 */
public final class FavoriteModel extends WKBaseModel {
    public static final FavoriteModel instance = new FavoriteModel();

    public interface FavoriteService {
        @POST("favorite/my")
        Observable<CommonResponse> add(@Body Map<String, Object> body);
    }

    @SuppressWarnings("unchecked")
    public Object add(Object param) {
        Map<String, Object> body = new HashMap<>((Map<String, Object>) param);
        Context context = (Context) body.remove("activity");
        requestStatus(createService(FavoriteService.class).add(body), (code, msg) ->
                Toast.makeText(context, code == 200 ? context.getString(R.string.favorite_added) : msg, Toast.LENGTH_SHORT).show());
        return null;
    }
}
