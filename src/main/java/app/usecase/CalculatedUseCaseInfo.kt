/*
 * Immutable record of one camera use-case calculation. It holds the app and camera use cases, the
 * camera ones split into attach, keep and detach lists, optional stream sharing and placeholder,
 * the config map, and primary and optional secondary stream specs.
 */
package app.usecase

import androidx.camera.core.BoundUseCase
import androidx.camera.core.internal.StreamSpecQueryResult
import androidx.camera.core.streamsharing.StreamSharing

data class CalculatedUseCaseInfo(
    val appUseCases: LinkedHashSet<*>,
    val cameraUseCases: ArrayList<*>,
    val cameraUseCasesToAttach: ArrayList<*>,
    val cameraUseCasesToKeep: ArrayList<*>,
    val cameraUseCasesToDetach: ArrayList<*>,
    val streamSharing: StreamSharing?,
    val placeholderForExtensions: BoundUseCase?,
    val useCaseConfigs: HashMap<*, *>,
    val primaryStreamSpecResult: StreamSpecQueryResult,
    val secondaryStreamSpecResult: StreamSpecQueryResult?
)
