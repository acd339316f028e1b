/*
 * Shows a swipeable, full-screen gallery of image paths passed in the launching intent. onCreate
 * hides the title bar and inflates the layout. initUi then finds the pager and status bar view,
 * and setupView copies the "list" extra into the list field and picks the starting page from
 * "position". SamplePagerAdapter reads that same list to build one zoomable PhotoView per page,
 * loaded through Glide. Tapping a photo or releasing the back key closes the screen with a fade
 * transition.
 */
package com.norvitec.wisdomlock.component.activity.home.thrid.image;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.belrolor.bluetoothapp.R;
import com.norvitec.wisdomlock.common.base.BaseActivity;
import com.norvitec.wisdomlock.component.widget.preview.PhotoView;
import com.norvitec.wisdomlock.component.widget.preview.PhotoViewAttacher;

import java.util.ArrayList;
import java.util.List;

public class PhotosPreviewActivity extends BaseActivity {

    private ViewPager mViewPager;
    /**
     * Backing data for SamplePagerAdapter. It is filled once in setupView before the adapter is
     * attached, so getCount sees the final size.
     */
    private List<String> list = new ArrayList<String>();
    private View status_bar_layout;
    private int position;

    public static final int TYPE_LOCATION = 0;

    private static final String TAG = PhotosPreviewActivity.class.getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.activity_photo_pre);

        initUi();
    }

    protected void initUi() {

        mViewPager = (ViewPager) findViewById(R.id.hvPhoto);
        status_bar_layout = findViewById(R.id.status_bar_layout);

        fullScreen(status_bar_layout, R.color.text_black);

        setupView();
    }


    private void setupView() {

        // With no extras the pager is left without an adapter, so no page is shown.
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            return;
        }
        String[] photoList = bundle.getStringArray("list");
        for (int i = 0; i < photoList.length; i++) {
            list.add(photoList[i]);
        }

        // -100 marks a missing position extra so it can be told apart from a real index 0.
        position = bundle.getInt("position", -100);

        // A leading empty entry is dropped: {"", "a.jpg", "b.jpg"} leaves two pages, and the
        // position extra is used as given. Otherwise a missing position falls back to the first
        // page.
        if (list != null && list.size() > 0 && "".equals(list.get(0))) {
            list.remove(0);
        } else {
            if (position == -100) {
                position = 0;
            }
        }

        mViewPager.setAdapter(new SamplePagerAdapter());

        mViewPager.setCurrentItem(position);
    }

    class SamplePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return list != null ? list.size() : 0;
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {

            // A new PhotoView is built for every page the pager requests, and destroyItem removes
            // it again, so only the pages the pager keeps alive hold a view.
            PhotoView photoView = new PhotoView(container.getContext());
            photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);

            // frame takes microseconds, so 1000000 asks Glide for the frame at one second when the
            // path is a video. The load-fail icon serves as both placeholder and error image, and
            // Glide.with ties the request to this activity's lifecycle.
            Glide.with(PhotosPreviewActivity.this)
                    .setDefaultRequestOptions(
                            new RequestOptions()
                                    .frame(1000000)
                                    .error(R.mipmap.ic_load_fail)
                                    .placeholder(R.mipmap.ic_load_fail)
                    )
                    .load(list.get(position)).into(photoView);

            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);

            photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                @Override
                public void onPhotoTap(View view, float x, float y) {

                    // Any tap on the photo closes the preview, and the fade is applied right after
                    // finish.
                    PhotosPreviewActivity.this.finish();
                    PhotosPreviewActivity.this.overridePendingTransition(
                            R.anim.fade_in, R.anim.fade_out);

                }
            });

            return photoView;

        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

            container.removeView((View) object);

        }

        @Override
        public boolean isViewFromObject(View view, Object object) {

            // This works because instantiateItem returns the view itself as the page key, which is
            // also why destroyItem can remove the object directly.
            return view == object;

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        System.gc();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {

        // Only the first key-up of a back press closes the screen; repeated events from a held key
        // are ignored.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            System.gc();
            this.finish();
            this.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

        }

        // Returning true reports every key-up as handled, back or not.
        return true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        System.gc();
    }
}
