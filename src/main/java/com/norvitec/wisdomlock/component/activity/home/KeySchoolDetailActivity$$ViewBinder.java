/*
 * Connects KeySchoolDetailActivity's fields to the views of its layout and detaches them again.
 * bind looks up each required id in source through the Finder, casts it to the field's type and
 * assigns it to the target. It routes the face_iv, face_iv1 and confirm_btn views to target.click
 * through debouncing listeners, which drop rapid repeat taps. It returns an InnerUnbinder that
 * keeps those three views so that unbind can remove their listeners and null every field it set.
 */
package com.norvitec.wisdomlock.component.activity.home;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrolor.bluetoothapp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Type parameter T lets a subclass of the activity reuse the same binding code.
 */
public class KeySchoolDetailActivity$$ViewBinder<T extends KeySchoolDetailActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The unbinder is created before any lookup so each clickable view can be stored in it as
        // soon as it is found.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        // findRequiredView fails with the quoted description when the id is absent from source,
        // and castView fails with it when the view has the wrong type, so a layout change shows up
        // at bind time rather than later as a null field.
        target.alwaysRv1 = (RecyclerView) finder.castView(finder.findRequiredView(source, R.id.always_rv1, "field 'alwaysRv1'"), R.id.always_rv1, "field 'alwaysRv1'");
        target.card_view = finder.findRequiredView(source, R.id.card_view, "field 'card_view'");
        target.empty_key_ll = finder.findRequiredView(source, R.id.empty_key_ll, "field 'empty_key_ll'");
        target.shenhe_tv = (TextView) finder.castView(finder.findRequiredView(source, R.id.shenhe_tv, "field 'shenhe_tv'"), R.id.shenhe_tv, "field 'shenhe_tv'");
        target.collection_ll = finder.findRequiredView(source, R.id.collection_ll, "field 'collection_ll'");
        // One lookup serves both the field and the click method; the local view variable is reused
        // for the next two clickable views.
        View view = finder.findRequiredView(source, R.id.face_iv, "field 'face_iv' and method 'click'");
        target.face_iv = (SimpleDraweeView) finder.castView(view, R.id.face_iv, "field 'face_iv'");
        // The unbinder keeps this view, not the target's field, so it can clear the listener after
        // the field has been nulled.
        unbinder.faceIvView = view;
        // All three listeners call the same target.click, which tells the sources apart with
        // View.getId.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.face_iv1, "field 'face_iv1' and method 'click'");
        target.face_iv1 = (SimpleDraweeView) finder.castView(view, R.id.face_iv1, "field 'face_iv1'");
        unbinder.faceIv1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.name_et1 = (EditText) finder.castView(finder.findRequiredView(source, R.id.name_et1, "field 'name_et1'"), R.id.name_et1, "field 'name_et1'");
        target.red_count = finder.findRequiredView(source, R.id.red_count, "field 'red_count'");
        target.refreshLayout = (SmartRefreshLayout) finder.castView(finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
        target.men_rl = finder.findRequiredView(source, R.id.men_rl, "field 'men_rl'");
        target.school_ll = finder.findRequiredView(source, R.id.school_ll, "field 'school_ll'");
        target.radio_group = (RadioGroup) finder.castView(finder.findRequiredView(source, R.id.radio_group, "field 'radio_group'"), R.id.radio_group, "field 'radio_group'");
        target.shiRb = (RadioButton) finder.castView(finder.findRequiredView(source, R.id.shi_rb, "field 'shiRb'"), R.id.shi_rb, "field 'shiRb'");
        target.fouRb = (RadioButton) finder.castView(finder.findRequiredView(source, R.id.fou_rb, "field 'fouRb'"), R.id.fou_rb, "field 'fouRb'");
        target.shenhe_ll = finder.findRequiredView(source, R.id.shenhe_ll, "field 'shenhe_ll'");
        view = finder.findRequiredView(source, R.id.confirm_btn, "field 'confirm_btn' and method 'click'");
        target.confirm_btn = (Button) finder.castView(view, R.id.confirm_btn, "field 'confirm_btn'");
        unbinder.confirmBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.zhusu_ll = finder.findRequiredView(source, R.id.zhusu_ll, "field 'zhusu_ll'");
        target.zhusu_info_et = (EditText) finder.castView(finder.findRequiredView(source, R.id.zhusu_info_et, "field 'zhusu_info_et'"), R.id.zhusu_info_et, "field 'zhusu_info_et'");
        target.plat_et = (EditText) finder.castView(finder.findRequiredView(source, R.id.plat_et, "field 'plat_et'"), R.id.plat_et, "field 'plat_et'");
        // The activity must keep this Unbinder if it is to release the views; a second unbind call
        // on it fails.
        return unbinder;
    }

    /**
     * A subclass can override this hook to return its own InnerUnbinder that clears more fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    /**
     * Holds the target until unbind and the three views whose click listeners must be removed.
     */
    protected static class InnerUnbinder<T extends KeySchoolDetailActivity> implements Unbinder {
        private T target;
        View confirmBtnView;
        View faceIvView;
        View faceIv1View;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        /**
         * Final so the one-shot check cannot be bypassed: a null target means unbind already ran,
         * and the call throws instead of clearing twice.
         */
        @Override
        public final void unbind() {
            T target = this.target;
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.unbind(target);
                this.target = null;
            }
        }

        /**
         * Clears fields in the order bind set them, and detaches each click listener before
         * nulling its field so the view no longer holds the activity.
         */
        protected void unbind(T target) {
            target.alwaysRv1 = null;
            target.card_view = null;
            target.empty_key_ll = null;
            target.shenhe_tv = null;
            target.collection_ll = null;
            this.faceIvView.setOnClickListener((View.OnClickListener) null);
            target.face_iv = null;
            this.faceIv1View.setOnClickListener((View.OnClickListener) null);
            target.face_iv1 = null;
            target.name_et1 = null;
            target.red_count = null;
            target.refreshLayout = null;
            target.men_rl = null;
            target.school_ll = null;
            target.radio_group = null;
            target.shiRb = null;
            target.fouRb = null;
            target.shenhe_ll = null;
            this.confirmBtnView.setOnClickListener((View.OnClickListener) null);
            target.confirm_btn = null;
            target.zhusu_ll = null;
            target.zhusu_info_et = null;
            target.plat_et = null;
        }
    }
}
