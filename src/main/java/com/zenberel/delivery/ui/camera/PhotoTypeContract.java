/*
 * Describes what a photo type asks of the camera screen: a preferred camera and whether it is
 * locked, preview mask values with padding percentages, and a hint. It is Serializable so it can
 * be passed in an Intent or Bundle.
 */
package com.zenberel.delivery.ui.camera;

import java.io.Serializable;

public interface PhotoTypeContract extends Serializable {

    CameraType getPreferredCamera();

    boolean isCameraLockedToPreferred();

    boolean isMaskEnabled();

    int getPreviewMaskForeground();

    int getPreviewMaskBackground();

    int getMaskPaddingSidePercent();

    int getMaskPaddingTopPercent();

    int getHint();

    final class PhotoTypeUtils {
        /**
         * A mask counts as present only when the foreground value is non-zero; the background is
         * not checked.
         */
        public static boolean hasPreviewMask(PhotoTypeContract photoType) {
            return photoType.getPreviewMaskForeground() != 0;
        }
    }
}
