package app.chat.forward2

import com.chat.uikit.robot.entity.WKRobotInlineQueryResult

/**
 * Keeps the latest answer of a robot inline query; a failed query leaves null.
 */
class ForwardResultHolder {
    @JvmField
    var result: WKRobotInlineQueryResult? = null

    fun onQueryResult(result: WKRobotInlineQueryResult?) {
        this.result = result
    }
}
