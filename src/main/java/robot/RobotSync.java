package robot;

import com.chat.base.base.WKBaseModel;
import com.lorvevan.wukongim.WKIM;
import com.lorvevan.wukongim.entity.WKChannel;
import com.lorvevan.wukongim.entity.WKRobot;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import requests.RequestResultListener;

/**
 * Brings the locally stored robots up to date with the server.
 */
public final class RobotSync extends WKBaseModel {
    public static final RobotSync INSTANCE = new RobotSync();

    private RobotSync() {
    }

    /**
     * Sends the robot entities (id and local version); the robots the server returns are saved.
     * Only sync type 1 (robots of a channel) is sent.
     */
    public void sync(int type, List<Object> entities) {
        if (type != 1 || entities == null || entities.isEmpty()) {
            return;
        }
        request(createService(RobotService.class).sync(entities), new RequestResultListener() {
            @Override
            @SuppressWarnings("unchecked")
            public void onSuccess(Object result) {
                if (result instanceof List && !((List<?>) result).isEmpty()) {
                    WKIM.getInstance().getRobotManager().saveOrUpdateRobots((List<WKRobot>) result);
                }
            }

            @Override
            public void onFail(int code, String msg) {
            }
        });
    }

    /** Sends query to the robot from the chat with channel; listener gets the robot's answer. */
    public void inlineQuery(String robotID, String query, WKChannel channel, RequestResultListener listener) {
        Map<String, Object> body = new HashMap<>();
        body.put("robot_id", robotID);
        body.put("query", query);
        body.put("channel_id", channel.channelID);
        body.put("channel_type", channel.channelType);
        request(createService(RobotService.class).inlineQuery(body), listener);
    }
}
