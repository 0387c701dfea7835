/*
 * Owns its image matrix. fitImage resets it to a centred fit whenever the drawable or size
 * changes. One-finger moves post translations onto it, and pinch gestures go to a
 * TouchScaleListener built with this view. imageMatrix, scale and changed are package-private, so
 * classes in this package can reach them. Every change made here goes through changed, which
 * applies the matrix and notifies the ActionCallback.
 */
package phone.android.dialer.caller.contacts.callapp.free.pro.view.dialers;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * ImageView whose picture is dragged with one finger and zoomed with two, through the image
 * matrix.
 */
public class TouchImageView extends ImageView {
    static final float MIN_SCALE = 0.5f;
    static final float MAX_SCALE = 5f;

    // Created lazily: the super constructor may set a drawable before the fields exist.
    Matrix imageMatrix;
    /**
     * 1 stands for the fitted size that fitImage sets up.
     */
    float scale = 1f;
    private ScaleGestureDetector scaleDetector;
    private float lastX, lastY;
    private ActionCallback touchListener;

    public TouchImageView(Context context) {
        super(context);
        init(context);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // Only the MATRIX scale type makes setImageMatrix take effect; the others compute their
        // own matrix.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new TouchScaleListener(this));
        fitImage();
    }

    public void setOnTouchImageViewListener(ActionCallback listener) {
        touchListener = listener;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fitImage();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitImage();
    }

    /** Starts each new picture centred and fitted inside the view. */
    private void fitImage() {
        // scaleDetector is set only in init, so null means the super constructor is still running.
        // That early call is skipped, and init's own call does the fit.
        if (scaleDetector == null) {
            return;
        }
        // A fresh matrix drops any pan and zoom left from the previous picture or size.
        imageMatrix = new Matrix();
        scale = 1f;
        Drawable d = getDrawable();
        // Before layout the view is 0 by 0, so the matrix stays identity until onSizeChanged fits
        // it again.
        if (d != null && getWidth() > 0 && getHeight() > 0 && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            // Example: a 400 by 200 image in a 200 by 200 view is scaled by 0.5 to 200 by 100 and
            // moved down 50 to sit in the middle.
            imageMatrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                    new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        }
        setImageMatrix(imageMatrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event reaches the scale detector first, so it can follow two-finger gestures and
        // report isInProgress below.
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Only a single finger pans; two fingers are handled by the scale listener.
                if (event.getPointerCount() == 1 && !scaleDetector.isInProgress()) {
                    imageMatrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    changed();
                }
                // The anchor moves even when no pan was applied, so the first move after a pinch
                // does not jump by the pinch distance.
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The remaining finger becomes the drag anchor, so the picture does not jump.
                int keep = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(keep);
                lastY = event.getY(keep);
                break;
        }
        // Returning true claims the gesture, so this view keeps receiving its move and up events.
        return true;
    }

    /** Applies the matrix and tells the listener the picture moved. */
    void changed() {
        setImageMatrix(imageMatrix);
        invalidate();
        // The callback is optional; with none set, the matrix still updates.
        if (touchListener != null) {
            touchListener.onAction();
        }
    }
}
