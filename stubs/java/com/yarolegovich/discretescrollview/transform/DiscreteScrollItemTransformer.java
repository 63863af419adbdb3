// Stand-in for the discrete scroll view library's item transformer.
package com.yarolegovich.discretescrollview.transform;

import android.view.View;

public interface DiscreteScrollItemTransformer {

    /** position: the item's distance from the centre in item widths (0 = centred, negative = left). */
    void transformItem(View item, float position);
}
