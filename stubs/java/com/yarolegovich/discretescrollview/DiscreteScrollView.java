// Stand-in for the discrete scroll view library: a horizontal, item-snapping, centring RecyclerView.
package com.yarolegovich.discretescrollview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.yarolegovich.discretescrollview.transform.DiscreteScrollItemTransformer;

public class DiscreteScrollView extends RecyclerView {

    private final LinearLayoutManager layoutManager;
    private DiscreteScrollItemTransformer transformer;
    private int offscreenItems;
    private int pendingCenter = NO_POSITION;

    public DiscreteScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This stub lays items out with a plain horizontal LinearLayoutManager and snaps them with
        // PagerSnapHelper, unlike the library, whose own layout manager does the snapping and
        // centring.
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) {
            @Override
            protected int getExtraLayoutSpace(State state) {
                return getChildCount() == 0 ? 0 : offscreenItems * getChildAt(0).getWidth();
            }
        };
        setLayoutManager(layoutManager);
        setClipToPadding(false);
        new PagerSnapHelper().attachToRecyclerView(this);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                transformItems();
            }
        });
    }

    public void setOffscreenItems(int items) {
        offscreenItems = items;
        requestLayout();
    }

    public void setOverScrollEnabled(boolean enabled) {
        setOverScrollMode(enabled ? OVER_SCROLL_ALWAYS : OVER_SCROLL_NEVER);
    }

    public void setItemTransformer(DiscreteScrollItemTransformer transformer) {
        this.transformer = transformer;
        transformItems();
    }

    /** The item is centred once laid out. */
    @Override
    public void scrollToPosition(int position) {
        pendingCenter = position;
        super.scrollToPosition(position);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (getChildCount() > 0) {
            // Side padding lets the first and last items reach the centre.
            final int pad = Math.max(0, (getWidth() - getChildAt(0).getWidth()) / 2);
            if (pad != getPaddingLeft() || pad != getPaddingRight()) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        setPadding(pad, getPaddingTop(), pad, getPaddingBottom());
                    }
                });
                return;
            }
            View item = pendingCenter == NO_POSITION ? null : layoutManager.findViewByPosition(pendingCenter);
            if (item != null) {
                pendingCenter = NO_POSITION;
                int dx = (item.getLeft() + item.getRight()) / 2 - getWidth() / 2;
                if (dx != 0) {
                    scrollBy(dx, 0);
                }
            }
        }
        transformItems();
    }

    private void transformItems() {
        if (transformer == null) {
            return;
        }
        int center = getWidth() / 2;
        for (int i = 0; i < getChildCount(); i++) {
            View item = getChildAt(i);
            float width = Math.max(1, item.getWidth());
            transformer.transformItem(item, ((item.getLeft() + item.getRight()) / 2f - center) / width);
        }
    }
}
