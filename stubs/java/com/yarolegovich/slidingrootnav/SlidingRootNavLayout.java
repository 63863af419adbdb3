// Stand-in for the sliding root navigation library's layout: menu behind, content scaled and moved aside when open.
package com.yarolegovich.slidingrootnav;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.support.v7.graphics.drawable.DrawerArrowDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Unlike the library's layout, which lets the user drag the content aside to reveal the menu, this
 * stub handles no drag gestures. The content moves only through moveTo: straight to fully open or
 * closed, or animated there from the current progress.
 */
public class SlidingRootNavLayout extends FrameLayout implements SlidingRootNav {

    private final View content;
    private final boolean contentClickableWhenOpened;
    private final float dragDistance;
    private final float scale;
    private final float elevation;
    private final float yTranslation;
    private final Rect hit = new Rect();
    private View menu;
    private DrawerArrowDrawable toggleIcon;
    private ValueAnimator animator;
    private boolean opened;
    private float progress;

    SlidingRootNavLayout(Context context, SlidingRootNavBuilder b, View content) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        this.content = content;
        contentClickableWhenOpened = b.contentClickableWhenMenuOpened;
        dragDistance = b.dragDistanceDp * density;
        scale = b.rootViewScale;
        elevation = b.rootViewElevationDp * density;
        yTranslation = b.rootViewYTranslationDp * density;
        addView(content);
    }

    void setMenu(View menu) {
        this.menu = menu;
        addView(menu, 0);
        menu.setVisibility(INVISIBLE);
    }

    void setToggleIcon(DrawerArrowDrawable icon) {
        toggleIcon = icon;
    }

    void toggleMenu() {
        moveTo(!opened, true);
    }

    @Override
    public void closeMenu() {
        closeMenu(true);
    }

    @Override
    public void closeMenu(boolean animated) {
        moveTo(false, animated);
    }

    private void moveTo(boolean open, boolean animated) {
        opened = open;
        if (animator != null) {
            animator.cancel();
        }
        float target = open ? 1f : 0f;
        if (!animated || !isLaidOut()) {
            apply(target);
            return;
        }
        animator = ValueAnimator.ofFloat(progress, target);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator a) {
                apply((Float) a.getAnimatedValue());
            }
        });
        animator.start();
    }

    private void apply(float p) {
        progress = p;
        content.setPivotX(0f);
        content.setPivotY(content.getHeight() / 2f);
        float s = 1f - (1f - scale) * p;
        content.setScaleX(s);
        content.setScaleY(s);
        content.setTranslationX(dragDistance * p);
        content.setTranslationY(yTranslation * p);
        content.setElevation(elevation * p);
        menu.setVisibility(opened || p > 0f ? VISIBLE : INVISIBLE);
        if (toggleIcon != null) {
            toggleIcon.setProgress(p);
        }
    }

    /** While open, touches on the content come to this layout (and its touch listener) instead of the content. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (opened && !contentClickableWhenOpened) {
            content.getHitRect(hit);
            if (hit.contains((int) ev.getX(), (int) ev.getY())) {
                return true;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }
}
