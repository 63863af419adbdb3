// Stand-in for the photo-view library: an ImageView with pinch zoom through its image matrix.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

public class PhotoView extends AppCompatImageView {

    /**
     * Pinch zoom stops at four times here, while PhotoView's default maximum scale is three.
     */
    private static final float MAX_ZOOM = 4f;

    private final Matrix base = new Matrix();
    private final Matrix zoom = new Matrix();
    private final Matrix shown = new Matrix();
    private ScaleGestureDetector scaleDetector;
    private ScaleType fitType;
    private float zoomLevel = 1f;

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        fitType = getScaleType();
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                float target = Math.max(1f, Math.min(MAX_ZOOM, zoomLevel * d.getScaleFactor()));
                float factor = target / zoomLevel;
                zoomLevel = target;
                zoom.postScale(factor, factor, d.getFocusX(), d.getFocusY());
                applyZoom();
                return true;
            }
        });
    }

    private void applyZoom() {
        if (zoomLevel <= 1f) {
            resetZoom();
            return;
        }
        if (getScaleType() != ScaleType.MATRIX) {
            // Start from the matrix the fitting scale type draws with.
            base.set(getImageMatrix());
            setScaleType(ScaleType.MATRIX);
        }
        shown.set(base);
        shown.postConcat(zoom);
        setImageMatrix(shown);
    }

    private void resetZoom() {
        zoom.reset();
        zoomLevel = 1f;
        if (getScaleType() != fitType) {
            setScaleType(fitType);
        }
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        if (scaleDetector != null) {
            resetZoom();
        }
        super.setImageDrawable(drawable);
    }

    /**
     * Only pinch scaling is handled here. PhotoView also pans a zoomed image by dragging and zooms
     * on a double tap.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        getParent().requestDisallowInterceptTouchEvent(zoomLevel > 1f);
        return true;
    }
}
