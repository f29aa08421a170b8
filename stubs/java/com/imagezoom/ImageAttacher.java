// Stand-in for the image zoom library: only the members this app calls.
// Pinch-to-zoom on an ImageView, with the total scale kept between MIN_ZOOM and MAX_ZOOM.
package com.imagezoom;

import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

public class ImageAttacher {

    /** Zoom limits, read at gesture time (callers set them after construction). */
    public static float MIN_ZOOM = 1.0f;
    public static float MAX_ZOOM = 3.0f;

    private final ImageView imageView;
    private final Matrix matrix;
    private float currentScale = 1.0f;

    public ImageAttacher(ImageView view) {
        imageView = view;
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        matrix = new Matrix(imageView.getImageMatrix());
        final ScaleGestureDetector detector = new ScaleGestureDetector(view.getContext(),
                new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                    @Override
                    public boolean onScale(ScaleGestureDetector d) {
                        float target = currentScale * d.getScaleFactor();
                        target = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, target));
                        float factor = target / currentScale;
                        matrix.postScale(factor, factor, d.getFocusX(), d.getFocusY());
                        currentScale = target;
                        imageView.setImageMatrix(matrix);
                        return true;
                    }
                });
        imageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                detector.onTouchEvent(event);
                return true;
            }
        });
    }
}
