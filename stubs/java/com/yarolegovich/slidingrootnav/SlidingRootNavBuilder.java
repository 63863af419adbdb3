// Stand-in for the sliding root navigation library's builder: wraps the activity content with a menu behind it.
package com.yarolegovich.slidingrootnav;

import android.app.Activity;
import android.support.v7.graphics.drawable.DrawerArrowDrawable;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Unlike the library, this stub offers no dragging of the content and no openMenu on the returned
 * SlidingRootNav. The menu opens only through the toolbar toggle set with withToolbarMenuToggle,
 * and closes through that toggle or closeMenu.
 */
public class SlidingRootNavBuilder {

    private final Activity activity;
    private Toolbar toolbar;
    private int menuLayoutRes;
    boolean contentClickableWhenMenuOpened = true;
    int dragDistanceDp = 180;
    float rootViewScale = 0.65f;
    int rootViewElevationDp;
    int rootViewYTranslationDp;

    public SlidingRootNavBuilder(Activity activity) {
        this.activity = activity;
    }

    public SlidingRootNavBuilder withContentClickableWhenMenuOpened(boolean v) { contentClickableWhenMenuOpened = v; return this; }
    public SlidingRootNavBuilder withToolbarMenuToggle(Toolbar v) { toolbar = v; return this; }
    public SlidingRootNavBuilder withMenuLayout(int v) { menuLayoutRes = v; return this; }
    public SlidingRootNavBuilder withDragDistance(int v) { dragDistanceDp = v; return this; }
    public SlidingRootNavBuilder withRootViewScale(float v) { rootViewScale = v; return this; }
    public SlidingRootNavBuilder withRootViewElevation(int v) { rootViewElevationDp = v; return this; }
    public SlidingRootNavBuilder withRootViewYTranslation(int v) { rootViewYTranslationDp = v; return this; }

    /** Call after setContentView: the content view moves into a SlidingRootNavLayout above the menu. */
    public SlidingRootNav inject() {
        ViewGroup contentFrame = activity.findViewById(android.R.id.content);
        View content = contentFrame.getChildAt(0);
        contentFrame.removeView(content);
        final SlidingRootNavLayout layout = new SlidingRootNavLayout(activity, this, content);
        layout.setMenu(LayoutInflater.from(activity).inflate(menuLayoutRes, layout, false));
        contentFrame.addView(layout, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (toolbar != null) {
            DrawerArrowDrawable icon = new DrawerArrowDrawable(toolbar.getContext());
            layout.setToggleIcon(icon);
            toolbar.setNavigationIcon(icon);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    layout.toggleMenu();
                }
            });
        }
        return layout;
    }
}
