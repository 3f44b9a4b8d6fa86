/*
 * Maps CameraX use cases, or their configs, to UseCaseType values, and falls back to UNDEFINED for
 * anything unrecognized.
 */
package camera.usecase

import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.core.UseCase
import androidx.camera.core.featuregroup.impl.UseCaseType
import androidx.camera.core.impl.UseCaseConfig
import androidx.camera.core.impl.UseCaseConfigFactory.CaptureType
import androidx.camera.core.internal.CameraUseCaseAdapter
import androidx.camera.core.streamsharing.StreamSharing

object UseCaseTypeMapper {
    /**
     * Lets Java call UseCaseTypeMapper.toUseCaseType as a static method rather than through
     * INSTANCE.
     */
    @JvmStatic
    fun toUseCaseType(useCase: UseCase): UseCaseType = useCase.useCaseTypeOf()
}

/**
 * Checks run top to bottom and the first match wins; video capture is found through
 * CameraUseCaseAdapter.isVideoCapture, not a type check.
 */
fun UseCase.useCaseTypeOf(): UseCaseType = when {
    this is Preview -> UseCaseType.PREVIEW
    this is ImageCapture -> UseCaseType.IMAGE_CAPTURE
    CameraUseCaseAdapter.isVideoCapture(this) -> UseCaseType.VIDEO_CAPTURE
    this is StreamSharing -> UseCaseType.STREAM_SHARING
    else -> UseCaseType.UNDEFINED
}

/**
 * Reads only the config's captureType.
 */
fun UseCaseConfig<*>.captureTypeToUseCaseType(): UseCaseType = when (this.captureType) {
    CaptureType.IMAGE_CAPTURE -> UseCaseType.IMAGE_CAPTURE
    CaptureType.PREVIEW -> UseCaseType.PREVIEW
    CaptureType.VIDEO_CAPTURE -> UseCaseType.VIDEO_CAPTURE
    CaptureType.STREAM_SHARING -> UseCaseType.STREAM_SHARING
    else -> UseCaseType.UNDEFINED
}
