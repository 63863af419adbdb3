// Stand-in for the view-indicator library: one dot per item of a horizontal RecyclerView, the centred item highlighted.
package com.kingfisher.easyviewindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class RecyclerViewIndicator extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private RecyclerView recyclerView;
    private int count;
    private int current;

    public RecyclerViewIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = 4 * getResources().getDisplayMetrics().density;
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                updateCurrent();
            }
        });
        forceUpdateItemCount();
    }

    public void forceUpdateItemCount() {
        RecyclerView.Adapter<?> adapter = recyclerView == null ? null : recyclerView.getAdapter();
        count = adapter == null ? 0 : adapter.getItemCount();
        updateCurrent();
        requestLayout();
    }

    /** The current page is the item whose centre is nearest the RecyclerView's centre. */
    private void updateCurrent() {
        int position = 0;
        float best = Float.MAX_VALUE;
        for (int i = 0; recyclerView != null && i < recyclerView.getChildCount(); i++) {
            View item = recyclerView.getChildAt(i);
            float distance = Math.abs((item.getLeft() + item.getRight() - recyclerView.getWidth()) / 2f);
            if (distance < best && recyclerView.getChildAdapterPosition(item) != RecyclerView.NO_POSITION) {
                best = distance;
                position = recyclerView.getChildAdapterPosition(item);
            }
        }
        current = Math.min(position, count - 1);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int width = (int) (count * radius * 4) + getPaddingLeft() + getPaddingRight();
        int height = (int) (radius * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthSpec), resolveSize(height, heightSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float step = radius * 4;
        float x = (getWidth() - count * step) / 2 + step / 2;
        float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == current ? Color.DKGRAY : Color.LTGRAY);
            canvas.drawCircle(x + i * step, y, radius, paint);
        }
    }
}
