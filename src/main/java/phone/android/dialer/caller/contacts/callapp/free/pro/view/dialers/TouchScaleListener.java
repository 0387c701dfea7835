/*
 * Pinch gestures scale the view's imageMatrix around the fingers' focus point, with the running
 * scale held between TouchImageView's MIN_SCALE and MAX_SCALE, and each step then calls changed().
 */
package phone.android.dialer.caller.contacts.callapp.free.pro.view.dialers;

import android.view.ScaleGestureDetector;

/**
 * Pinch zoom for TouchImageView, around the fingers' focus point and kept between its limits.
 */
class TouchScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    final TouchImageView view;

    TouchScaleListener(TouchImageView view) {
        this.view = view;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float newScale = Math.max(TouchImageView.MIN_SCALE,
                Math.min(TouchImageView.MAX_SCALE, view.scale * detector.getScaleFactor()));
        // This is the ratio of the clamped scale to the old one. From 2 with a clamped 3 it is
        // 1.5, and at a limit it is 1, so the image stops changing.
        float factor = newScale / view.scale;
        view.scale = newScale;
        view.imageMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
        view.changed();
        return true;
    }
}
