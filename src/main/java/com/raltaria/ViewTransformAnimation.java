/*
 * Applies alpha, rotation, scale and translation to a View through a zero-length Animation that
 * keeps its final Transformation, with setters and getters for each value. forView keeps one
 * instance per view in a weak map and attaches it with setAnimation. Each geometric setter first
 * records the view's current transformed bounds, then changes the field, then invalidates the
 * parent over the union of old and new bounds so both areas repaint. applyTransform builds the one
 * matrix used both for drawing and for computing those bounds.
 */
package com.raltaria;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

public final class ViewTransformAnimation extends Animation {

    /**
     * True when the SDK level parsed from Build.VERSION.SDK is below 11.
     */
    public static final boolean PRE_HONEYCOMB = Integer.valueOf(android.os.Build.VERSION.SDK) < 11;
 

    /**
     * Held weakly so the animation does not keep the view alive; the view-dependent methods skip
     * their work, or return 0, once it has been cleared.
     */
    private final WeakReference<View> viewRef;

    private final Camera camera = new Camera();

    private float alpha = 1.0f;
    private float rotationX;
    private float rotationY;
    private float rotationZ;
    private float scaleX = 1.0f;
    private float scaleY = 1.0f;
    private float translationX;
    private float translationY;

    private float pivotX;
    private float pivotY;
    /**
     * Stays false until setPivotX or setPivotY is first called, and while false the pivot is the
     * view's centre. One flag covers both axes, so calling only setPivotX also makes pivotY, still
     * 0, take effect instead of height / 2.
     */
    private boolean usePivot;

    /**
     * previousBounds is filled before a change and currentBounds after it; both objects are reused
     * across calls.
     */
    private final RectF previousBounds = new RectF();
    private final RectF currentBounds = new RectF();

    private final Matrix matrix = new Matrix();

    /**
     * Keys are held weakly, so an entry disappears once its view is collected.
     */
    private final static WeakHashMap<View, ViewTransformAnimation> instances = new WeakHashMap<View, ViewTransformAnimation>();

    public static ViewTransformAnimation forView(View activator) {
        ViewTransformAnimation animation = instances.get(activator);
        // A cached instance is replaced when the view's current animation is no longer that
        // instance, for example after another animation was set or the animation was cleared,
        // because only the attached animation is applied.
        if (animation == null || animation != activator.getAnimation()) {
            animation = new ViewTransformAnimation(activator);
            instances.put(activator, animation);
        }

        return animation;
    }

    private ViewTransformAnimation(View view) {
        // Zero duration with fill-after keeps the transformation applied after the animation ends,
        // so the stored values act as a static transform.
        setDuration(0);
        setFillAfter(true);
        view.setAnimation(this);
        viewRef = new WeakReference<View>(view);
    }

    /**
     * Builds the rotation about the pivot, then the scale about the pivot, then the translation.
     * Camera rotation alone turns about the origin, which is why the matrix is translated by minus
     * the pivot first and by plus the pivot afterwards.
     */
    private void applyTransform(Matrix t, View view) {
        float width = view.getWidth();
        float height = view.getHeight();

        float tPivotX = usePivot ? pivotX : width / 2.0f;
        float tPivotY = usePivot ? pivotY : height / 2.0f;

        float tRotationX = rotationX;
        float tRotationY = rotationY;
        float tRotationZ = rotationZ;

        if (tRotationX != 0.0f || tRotationY != 0.0f || tRotationZ != 0.0f) {
            Camera camera = this.camera;

            // save and restore stop rotations from piling up in the shared Camera from one call to
            // the next.
            camera.save();
            camera.rotateX(tRotationX);
            camera.rotateY(tRotationY);
            camera.rotateZ(-tRotationZ);
            // getMatrix overwrites t, so when any rotation is set it replaces whatever t held
            // before.
            camera.getMatrix(t);
            camera.restore();

            t.preTranslate(-tPivotX, -tPivotY);
            t.postTranslate(tPivotX, tPivotY);
        }

        float tScaleX = scaleX;
        float tScaleY = scaleY;

        if (tScaleX != 1.0f || tScaleY != 1.0f) {
            t.postScale(tScaleX, tScaleY);
            // The scale was applied about the origin, so this shifts by -pivot * (scale - 1).
            // Example: width 100, default pivot 50, scaleX 2 gives -(50/100) * (200 - 100) = -50.
            // The point x = 50 goes to 100 and then back to 50, so the centre stays put.
            t.postTranslate(
                    -(tPivotX / width) * ((width * tScaleX) - width),
                    -(tPivotY / height) * ((height * tScaleY) - height));
        }

        t.postTranslate(translationX, translationY);
    }

    /**
     * Maps the view's local rect (0, 0, width, height) through the current transform, then offsets
     * it by left and top so the bounds are in the parent's coordinates.
     */
    private void computeBounds(RectF bounds, View view) {
        bounds.set(0.0f, 0.0f, view.getWidth(), view.getHeight());
        Matrix matrix = this.matrix;
        matrix.reset();
        applyTransform(matrix, view);
        matrix.mapRect(bounds);
        bounds.offset(view.getLeft(), view.getTop());

        // Normalize edges flipped by the transform
        float tmp;
        if (bounds.right < bounds.left) {
            tmp = bounds.right;
            bounds.right = bounds.left;
            bounds.left = tmp;
        }
        if (bounds.bottom < bounds.top) {
            tmp = bounds.top;
            bounds.top = bounds.bottom;
            bounds.bottom = tmp;
        }
    }

    /**
     * Must run before a field changes, so that previousBounds holds the area the view covered
     * before the change.
     */
    private void refreshBounds() {
        final View view = viewRef.get();
        if (view != null) {
            computeBounds(previousBounds, view);
        }
    }

    /**
     * Repaints the union of the old and new bounds, rounded outward with floor and ceil so
     * fractional edges are covered. Example: translationX going from 0 to 30 on a view at left 10
     * with width 100 gives old [10, 110], new [40, 140] and an invalidated area of [10, 140].
     */
    private void invalidateParent() {
        final View view = viewRef.get();
        if (view != null) {
            View parent = (View) view.getParent();
            if (parent != null) {
                RectF after = currentBounds;
                computeBounds(after, view);
                after.union(previousBounds);
                parent.invalidate((int) Math.floor(after.left), (int) Math.floor(after.top), (int) Math.ceil(after.right),
                        (int) Math.ceil(after.bottom));
            }
        }
    }

    /**
     * interpolatedTime is ignored; every frame applies the values currently stored.
     */
    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        View view = viewRef.get();
        if (view != null) {
            t.setAlpha(alpha);
            applyTransform(t.getMatrix(), view);
        }
    }

    public float getAlpha() {
        return alpha;
    }

    public void setAlpha(float alpha) {
        // Alpha does not change the bounds, so only the view itself is invalidated.
        if (this.alpha != alpha) {
            this.alpha = alpha;

            View view = viewRef.get();
            if (view != null) {
                view.invalidate();
            }
        }
    }

    /**
     * Scrolls the view itself, outside the matrix, and keeps the view's current scroll on the
     * other axis.
     */
    public void setScrollX(int x) {
        View view = viewRef.get();
        if(view != null)
            view.scrollTo(x, view.getScrollY());
    }

    public float getPivotX() {
        return pivotX;
    }

    public void setPivotX(float pivotX) {
        // The !usePivot test lets the first call switch away from the centre default even when the
        // new value equals the stored 0.
        if (!usePivot || this.pivotX != pivotX) {
            refreshBounds();
            usePivot = true;
            this.pivotX = pivotX;
            invalidateParent();
        }
    }

    public void setScrollY(int y) {
        View view = viewRef.get();
        if (view != null)
            view.scrollTo(view.getScrollX(), y);
    }

    public float getPivotY() {
        return pivotY;
    }

    public void setPivotY(float pivotY) {
        if (!usePivot || this.pivotY != pivotY) {
            refreshBounds();
            usePivot = true;
            this.pivotY = pivotY;
            invalidateParent();
        }
    }

    public float getRotationZ() {
        return rotationZ;
    }

    public void setRotationZ(float rotation) {
        if (this.rotationZ != rotation) {
            refreshBounds();
            this.rotationZ = rotation;
            invalidateParent();
        }
    }

    public float getRotationX() {
        return rotationX;
    }

    public void setRotationX(float rotationX) {
        if (this.rotationX != rotationX) {
            refreshBounds();
            this.rotationX = rotationX;
            invalidateParent();
        }
    }

    public float getRotationY() {
        return rotationY;
    }

    public void setRotationY(float rotationY) {
        if (this.rotationY != rotationY) {
            refreshBounds();
            this.rotationY = rotationY;
            invalidateParent();
        }
    }

    public float getScaleX() {
        return scaleX;
    }

    public void setScaleX(float scaleX) {
        if (this.scaleX != scaleX) {
            refreshBounds();
            this.scaleX = scaleX;
            invalidateParent();
        }
    }

    public float getScaleY() {
        return scaleY;
    }

    public void setScaleY(float scaleY) {
        if (this.scaleY != scaleY) {
            refreshBounds();
            this.scaleY = scaleY;
            invalidateParent();
        }
    }

    public int getScrollX() {
        final View view = viewRef.get();
        return view == null ? 0 : view.getScrollX();
    }

    public void setTranslationX(float translationX) {
        if (this.translationX != translationX) {
            refreshBounds();
            this.translationX = translationX;
            invalidateParent();
        }
    }

    public int getScrollY() {
        final View view = viewRef.get();
        return view == null ? 0 : view.getScrollY();
    }

    public void setTranslationY(float translationY) {
        if (this.translationY != translationY) {
            refreshBounds();
            this.translationY = translationY;
            invalidateParent();
        }
    }

    public float getTranslationX() {
        return translationX;
    }

    /**
     * Turns an absolute position in the parent into a translation: with left 20, setX(50) gives
     * translationX 30. Nothing happens once the view is gone.
     */
    public void setX(float x) {
        View view = viewRef.get();
        if (view != null)
            setTranslationX(x - view.getLeft());
    }

    public float getTranslationY() {
        return translationY;
    }

    public void setY(float y) {
        View view = viewRef.get();
        if (view != null)
            setTranslationY(y - view.getTop());
    }

    /**
     * Layout left plus translationX; returns 0 once the view has been collected.
     */
    public float getX() {
        final View view = viewRef.get();
        return view == null ? 0 : view.getLeft() + translationX;
    }

    public float getY() {
        final View view = viewRef.get();
        return view == null ? 0 : view.getTop() + translationY;
    }

}
