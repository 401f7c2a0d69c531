/*
 * A ScrollView that paints a drawable over the system-window inset areas around its edges. The
 * drawable is read from styled attributes. fitSystemWindows stores a copy of the insets, turns
 * drawing on only when a drawable exists, and consumes the insets by returning true. draw then
 * paints the four strips after the normal content. The drawable's callback is tied to this view
 * only while it is attached to a window.
 */
package com.quateno.baselibrary.ui.drawer;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.quateno.baselibrary.StyleableResources;

public class ScrimInsetsScrollView extends ScrollView {

    private Drawable insetForeground;
    private Rect insets;
    private Rect tempRect = new Rect();
    private InsetsCallback insetsCallback;

    public ScrimInsetsScrollView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public ScrimInsetsScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public ScrimInsetsScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        TypedArray array = context.obtainStyledAttributes(attrs, StyleableResources.ScrimInsetsView, defStyle, 0);
        if (array != null) {
            insetForeground = array.getDrawable(StyleableResources.ScrimInsetsView_insetForegroundd);
            array.recycle();
            // Drawing stays off until insets arrive, since there is nothing to paint before then.
            setWillNotDraw(true);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        int width = getWidth();
        int height = getHeight();
        if (insets != null && insetForeground != null) {
            int sc = canvas.save();
            // Translating by the scroll offset keeps the strips fixed on screen while the content
            // moves under them.
            canvas.translate(getScrollX(), getScrollY());
            // The top and bottom strips span the full width. The side strips fill only the height
            // between them, so no corner is painted twice. With width 400, height 800, top 24 and
            // bottom 48, the sides run from 24 to 752.
            tempRect.set(0, 0, width, insets.top);
            insetForeground.setBounds(tempRect);
            insetForeground.draw(canvas);
            tempRect.set(0, height - insets.bottom, width, height);
            insetForeground.setBounds(tempRect);
            insetForeground.draw(canvas);
            tempRect.set(0, insets.top, insets.left, height - insets.bottom);
            insetForeground.setBounds(tempRect);
            insetForeground.draw(canvas);
            tempRect.set(width - insets.right, insets.top, width, height - insets.bottom);
            insetForeground.setBounds(tempRect);
            insetForeground.draw(canvas);
            canvas.restoreToCount(sc);
        }
    }

    @Override
    protected boolean fitSystemWindows(Rect insets) {
        // A copy is stored so later changes to the caller's Rect do not alter what draw uses.
        this.insets = new Rect(insets);
        setWillNotDraw(insetForeground == null);
        ViewCompat.postInvalidateOnAnimation(this);
        if (insetsCallback != null)
            insetsCallback.onInsetsChanged(insets);
        return true;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (insetForeground != null) {
            // Setting the callback lets the drawable request redraws of this view; clearing it on
            // detach stops that.
            insetForeground.setCallback(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (insetForeground != null) {
            insetForeground.setCallback(null);
        }
    }

    public void setOnInsetsCallback(InsetsCallback insetsCallback) {
        this.insetsCallback = insetsCallback;
    }
}
