package robot;

import com.lorvevan.wukongim.entity.WKRobot;

import java.util.List;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Robot endpoints of the app server.
 */
public interface RobotService {
    /**
     * Sends robot ids with the versions held locally; the server answers with the robots that
     * changed.
     */
    @POST("robot/sync")
    Observable<List<WKRobot>> sync(@Body List<Object> entities);
}
