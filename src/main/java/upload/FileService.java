package upload;

import com.chat.base.net.entity.UploadFileUrl;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The app server's file endpoint: the URL that a file of the given type (such as "chat") and path
 * is uploaded to, and served from.
 */
public interface FileService {
    @GET("file/upload")
    Observable<UploadFileUrl> getUploadFileUrl(@Query("type") String type, @Query("path") String path);
}
