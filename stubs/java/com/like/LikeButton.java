// Stand-in for the like-button library: a heart that a tap fills (liked) or empties (unliked).
package com.like;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class LikeButton extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path heart = new Path();
    private OnLikeListener listener;
    private boolean liked;

    public LikeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setOnLikeListener(OnLikeListener listener) {
        this.listener = listener;
    }

    public boolean isLiked() {
        return liked;
    }

    /** Changes the state without calling the listener. */
    public void setLiked(boolean liked) {
        this.liked = liked;
        invalidate();
    }

    /**
     * A tap flips the state at once with no burst animation; the library animates the heart when
     * it becomes liked.
     */
    @Override
    public boolean performClick() {
        if (!isEnabled()) {
            return false;
        }
        super.performClick();
        setLiked(!liked);
        if (listener != null) {
            if (liked) {
                listener.liked(this);
            } else {
                listener.unLiked(this);
            }
        }
        return true;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        setAlpha(enabled ? 1f : 0.4f);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthSpec), resolveSize(size, heightSpec));
    }

    /**
     * The heart is drawn here as a path in fixed colours, while the library shows icon drawables
     * that can be set and coloured.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float s = Math.min(w, h) * 0.8f;
        float x = getPaddingLeft() + (w - s) / 2;
        float y = getPaddingTop() + (h - s) / 2;
        heart.reset();
        heart.moveTo(x + 0.5f * s, y + 0.25f * s);
        heart.cubicTo(x + 0.45f * s, y, x, y + 0.05f * s, x + 0.05f * s, y + 0.4f * s);
        heart.cubicTo(x + 0.1f * s, y + 0.65f * s, x + 0.4f * s, y + 0.8f * s, x + 0.5f * s, y + 0.95f * s);
        heart.cubicTo(x + 0.6f * s, y + 0.8f * s, x + 0.9f * s, y + 0.65f * s, x + 0.95f * s, y + 0.4f * s);
        heart.cubicTo(x + s, y + 0.05f * s, x + 0.55f * s, y, x + 0.5f * s, y + 0.25f * s);
        heart.close();
        paint.setStyle(liked ? Paint.Style.FILL : Paint.Style.STROKE);
        paint.setColor(liked ? Color.rgb(229, 57, 53) : Color.GRAY);
        canvas.drawPath(heart, paint);
    }
}
