// Stand-in for the ms Banner library (com.ms.banner, not served by any registry): makes the view of one page.
package com.ms.banner.holder;

import android.content.Context;
import android.view.View;

public interface BannerViewHolder<T> {

    /**
     * @return the view of the page at position, showing data
     */
    View createView(Context context, int position, T data);
}
