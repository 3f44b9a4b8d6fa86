package app.chat.forward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidx.camera.core.ImageCapture;
import androidx.camera.core.featuregroup.impl.UseCaseType;
import androidx.camera.core.Preview;
import androidx.camera.core.impl.z_2;
import androidx.camera.core.l1_2;

import camera.feature.FeatureTypeInternal;
import camera.feature.GroupableFeature;
import camera.resolution.FeatureDependencyMissing;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A feature needs the use case it works on: an image format needs an image capture, HDR a preview. */
@RunWith(RobolectricTestRunner.class)
public class FeatureDependencyTest {

    private static GroupableFeature feature(FeatureTypeInternal type) {
        return new GroupableFeature() {
            @Override
            public FeatureTypeInternal a() {
                return type;
            }

            @Override
            public boolean b(l1_2 sessionConfig, z_2 cameraInfo) {
                return true;
            }
        };
    }

    @Test
    public void aPreviewAndImageCaptureGroupTakesBothFeaturesAndALoneUseCaseMissesTheOther() {
        Preview preview = new Preview.Builder().build();
        ImageCapture capture = new ImageCapture.Builder().build();
        GroupableFeature imageFormat = feature(FeatureTypeInternal.IMAGE_FORMAT);
        GroupableFeature hdr = feature(FeatureTypeInternal.DYNAMIC_RANGE);

        assertNull(ActionDispatcher.findMissingDependency(imageFormat, Arrays.asList(preview, capture)));
        assertNull(ActionDispatcher.findMissingDependency(hdr, Arrays.asList(preview, capture)));

        FeatureDependencyMissing noCapture =
                ActionDispatcher.findMissingDependency(imageFormat, Collections.singletonList(preview));
        assertEquals(UseCaseType.IMAGE_CAPTURE.toString(), noCapture.missing);
        FeatureDependencyMissing noPreview =
                ActionDispatcher.findMissingDependency(hdr, Collections.singletonList(capture));
        assertEquals(UseCaseType.PREVIEW + " or " + UseCaseType.VIDEO_CAPTURE, noPreview.missing);
    }
}
