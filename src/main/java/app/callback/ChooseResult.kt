package app.callback

import com.chat.base.glide.ChooseResultModel

/**
 * One item picked from the gallery: its file path and whether it is an image or a video.
 */
class ChooseResult(
    @JvmField var path: String = "",
    @JvmField var model: ChooseResultModel = ChooseResultModel.image,
)
