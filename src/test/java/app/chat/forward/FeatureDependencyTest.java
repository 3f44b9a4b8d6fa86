/*
 * Checks which use case a camera feature still lacks, given the use cases bound with it. The stub
 * features report support unconditionally, so only the dependency rule decides the result: null
 * when satisfied, otherwise an object whose missing field names the absent use case.
 */
package app.chat.forward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidx.camera.core.ImageCapture;
import androidx.camera.core.featuregroup.impl.UseCaseType;
import androidx.camera.core.Preview;
import androidx.camera.core.impl.InternalCameraInfo;
import androidx.camera.core.FeatureSessionConfig;

import androidx.camera.core.featuregroup.impl.feature.GroupFeatureType;
import androidx.camera.core.featuregroup.impl.feature.GroupedFeature;
import androidx.camera.core.featuregroup.impl.resolver.FeatureDependencyMissing;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A feature needs the use case it works on: an image format needs an image capture, HDR a preview. */
@RunWith(RobolectricTestRunner.class)
public class FeatureDependencyTest {

    /**
     * Any feature type with support forced on, isolating the lookup from camera capability.
     */
    private static GroupedFeature feature(GroupFeatureType type) {
        return new GroupedFeature() {
            @Override
            public GroupFeatureType getFeatureType() {
                return type;
            }

            @Override
            public boolean isSupported(FeatureSessionConfig sessionConfig, InternalCameraInfo cameraInfo) {
                return true;
            }
        };
    }

    @Test
    public void aPreviewAndImageCaptureGroupTakesBothFeaturesAndALoneUseCaseMissesTheOther() {
        Preview preview = new Preview.Builder().build();
        ImageCapture capture = new ImageCapture.Builder().build();
        GroupedFeature imageFormat = feature(GroupFeatureType.IMAGE_FORMAT);
        GroupedFeature hdr = feature(GroupFeatureType.DYNAMIC_RANGE);

        // With both a preview and an image capture present, neither feature lacks anything.
        assertNull(ActionDispatcher.findMissingDependency(imageFormat, Arrays.asList(preview, capture)));
        assertNull(ActionDispatcher.findMissingDependency(hdr, Arrays.asList(preview, capture)));

        FeatureDependencyMissing noCapture =
                ActionDispatcher.findMissingDependency(imageFormat, Collections.singletonList(preview));
        // An image format with only a preview lacks the image capture.
        assertEquals(UseCaseType.IMAGE_CAPTURE.toString(), noCapture.missing);
        FeatureDependencyMissing noPreview =
                ActionDispatcher.findMissingDependency(hdr, Collections.singletonList(capture));
        // Dynamic range accepts either a preview or a video capture, so its missing text joins
        // both names with " or ".
        assertEquals(UseCaseType.PREVIEW + " or " + UseCaseType.VIDEO_CAPTURE, noPreview.missing);
    }
}
