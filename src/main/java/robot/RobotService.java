package robot;

import com.chat.uikit.robot.entity.WKRobotInlineQueryResult;
import com.lorvevan.wukongim.entity.WKRobot;

import java.util.List;
import java.util.Map;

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

    /** Asks a robot (robot_id) to answer a query typed in a chat (channel_id, channel_type). */
    @POST("robot/inline_query")
    Observable<WKRobotInlineQueryResult> inlineQuery(@Body Map<String, Object> query);
}
