/*
 * Checks that use cases map to feature group types both from the use case and from its current
 * config. Preview and image capture map to their own types, while image analysis has no type of
 * its own and maps to UNDEFINED.
 */
package camera.usecase;

import static org.junit.Assert.assertEquals;

import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.Preview;
import androidx.camera.core.featuregroup.impl.UseCaseType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UseCaseTypeMapperTest {

    @Test
    public void useCasesAndTheirConfigsMapToTheirFeatureGroupType() {
        Preview preview = new Preview.Builder().build();
        ImageCapture capture = new ImageCapture.Builder().build();
        ImageAnalysis analysis = new ImageAnalysis.Builder().build();

        assertEquals(UseCaseType.PREVIEW, UseCaseTypeMapper.toUseCaseType(preview));
        assertEquals(UseCaseType.IMAGE_CAPTURE, UseCaseTypeMapper.toUseCaseType(capture));
        assertEquals(UseCaseType.UNDEFINED, UseCaseTypeMapper.toUseCaseType(analysis));

        // The config route must give the same answer as the use case route for each of the three
        // use cases.
        assertEquals(UseCaseType.PREVIEW, UseCaseTypeMapperKt.captureTypeToUseCaseType(preview.getCurrentConfig()));
        assertEquals(UseCaseType.IMAGE_CAPTURE, UseCaseTypeMapperKt.captureTypeToUseCaseType(capture.getCurrentConfig()));
        assertEquals(UseCaseType.UNDEFINED, UseCaseTypeMapperKt.captureTypeToUseCaseType(analysis.getCurrentConfig()));
    }
}
