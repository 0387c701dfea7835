/*
 * When its drawable is a usable bitmap and there is room inside the padding, this view paints the
 * bitmap through a shader onto a single circle instead of letting ImageView draw it. The circle's
 * diameter is the smaller content side, and its centre is the content centre. The paint and matrix
 * are fields reused on every draw, while the shader is rebuilt each time.
 */
package phone.android.dialer.caller.contacts.callapp.free.pro.view.dialers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that draws its bitmap centre-cropped into a circle. Other drawables are drawn as usual.
 */
public class CircularImageView extends ImageView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix shaderMatrix = new Matrix();

    public CircularImageView(Context context) {
        super(context);
    }

    public CircularImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircularImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        // Only a BitmapDrawable yields a bitmap; colour, vector and other drawables fall back to
        // ImageView's own drawing.
        Bitmap bitmap = drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        // A recycled bitmap cannot be drawn, and a zero bitmap side would make the scale below
        // divide by zero.
        if (bitmap == null || bitmap.isRecycled() || bitmap.getWidth() == 0 || bitmap.getHeight() == 0 || w <= 0 || h <= 0) {
            super.onDraw(canvas);
            return;
        }
        float size = Math.min(w, h);
        // Padding moves the centre, so the circle stays inside the content area.
        float cx = getPaddingLeft() + w / 2f;
        float cy = getPaddingTop() + h / 2f;

        // Scale the bitmap so its shorter side covers the circle, centred on it.
        float s = size / Math.min(bitmap.getWidth(), bitmap.getHeight());
        shaderMatrix.setScale(s, s);
        shaderMatrix.postTranslate(cx - bitmap.getWidth() * s / 2f, cy - bitmap.getHeight() * s / 2f);
        // CLAMP would repeat edge pixels, but the shorter side exactly spans the diameter, so the
        // circle never reaches past the bitmap.
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        shader.setLocalMatrix(shaderMatrix);
        paint.setShader(shader);
        // The scale type and image matrix play no part on this path, since super.onDraw is
        // skipped.
        canvas.drawCircle(cx, cy, size / 2f, paint);
    }
}
