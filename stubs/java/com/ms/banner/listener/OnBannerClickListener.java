// Stand-in for the ms Banner library (com.ms.banner, not served by any registry): page click callback.
package com.ms.banner.listener;

import java.util.List;

public interface OnBannerClickListener {

    /**
     * datas is the list given to setPages; position is the tapped page's index in it.
     */
    void onBannerClick(List datas, int position);
}
