/*
 * Binds the top shop banner in a multi-type list. It shows an auto-playing carousel of the
 * MainBannerBean's picture values, or of one bundled image when there are none. The banner height
 * is a third of the screen width less 30dp, measured through the Activity given to the
 * constructor, and pages change every 3 seconds. Banner taps are received but do nothing, and the
 * Callback is only stored.
 */
package com.norvitec.wisdomlock.component.adapter.shop;

import android.app.Activity;

import com.belrolor.bluetoothapp.R;
import com.belrolor.bluetoothapp.ui.CustomViewHolder;
import com.ms.banner.Banner;
import com.ms.banner.listener.OnBannerClickListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.base.MultiItemView;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.base.ViewHolder;
import com.norvitec.wisdomlock.model.bean.BannerBean;
import com.norvitec.wisdomlock.model.bean.MainBannerBean;
import com.norvitec.wisdomlock.utils.DeviceUtil;

import java.util.ArrayList;
import java.util.List;

public class ItemMainShopBanner extends MultiItemView<MainBannerBean> {


    private ItemMainShopBanner.Callback callback;
    /**
     * An Activity is kept, not a plain Context, because DeviceUtil.getWidth is given an Activity
     * to measure the screen width.
     */
    private Activity mContext;

    public interface Callback {

        void call(MainBannerBean item,int position);

    }

    public ItemMainShopBanner(Activity context,  ItemMainShopBanner.Callback callback) {

        this.callback=callback;
        this.mContext=context;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, MainBannerBean item, int position) {
        Banner banner=(Banner) holder.getView(R.id.banner);
        List<BannerBean> bannerBeans = item.getList();
        // A null list and an empty list both take the placeholder branch.
        if (bannerBeans != null && bannerBeans.size() > 0) {

            // For example, on a 1080px-wide screen at density 3, 30dp is 90px, so the height is
            // (1080-90)/3 = 330px.
            banner.getLayoutParams().height= ( DeviceUtil.getWidth((Activity) mContext) -DensityUtil.dp2px(30))/3;
           List<Object> urls=new ArrayList<>();
            for (int i=0;i<bannerBeans.size();i++) {
                // Pages hold only each bean's carousel picture value, in list order; the rest of
                // each bean is not passed to the banner.
                urls.add(bannerBeans.get(i).getCarouselPictures());
            }
            // CustomViewHolder renders each page and start begins playback; every bind of this row
            // calls start again.
            banner.setAutoPlay(true).setPages(urls, new CustomViewHolder())
                    .setDelayTime(3000).setOnBannerClickListener(new OnBannerClickListener() {
                @Override
                public void onBannerClick(List data, int position) {

                }
            }).start();

        } else {

            // no banners from the server: show the bundled placeholder image
            banner.getLayoutParams().height= ( DeviceUtil.getWidth((Activity) mContext) -DensityUtil.dp2px(30))/3;
            List<Object> gs=new ArrayList<>();
            // The single page here is a drawable resource id, an Integer, rather than the picture
            // values used in the other branch.
            gs.add(R.mipmap.banner);
            banner.setAutoPlay(true).setPages(gs, new CustomViewHolder())
                    .setDelayTime(3000).setOnBannerClickListener(new OnBannerClickListener() {
                @Override
                public void onBannerClick(List data, int position) {

                }
            }).start();
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.item_shop_main_banner;
    }


}
