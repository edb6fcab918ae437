/*
 * Binds a CreateActivity's layout views into its fields and wires taps to its handler methods.
 * bind calls the base binder first, then for each view id finds the required view and casts it
 * into the matching target field. Five of those views (back, right-hand action, place, start time,
 * end time) also get a debouncing click listener that calls the activity method named in the
 * description string. unbind undoes the base bindings and then nulls the same eleven fields.
 */
package net.galtenex.xingku.ui.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import net.galtenex.xingku.R;
import net.galtenex.xingku.common.base.BaseActivity$$ViewBinder;

public class CreateActivity$$ViewBinder<T extends CreateActivity> extends BaseActivity$$ViewBinder<T> {
    /**
     * Each description string names the field (and method, if any) and is used in the error
     * ButterKnife raises when the id is missing from the layout, so every view here must exist in
     * the activity's layout.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // The same View reference is reused for the cast and for attaching the listener, so the
        // listener lands on exactly the view assigned to mBack.
        view = finder.findRequiredView(source, R.id.iv_back, "field 'mBack' and method 'toBack'");
        target.mBack = finder.castView(view, R.id.iv_back, "field 'mBack'");
        // ButterKnife's debouncing listener drops further clicks until its reset has been posted
        // to the main thread, so a quick double tap on back calls toBack only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.toBack();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.tv_title, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.tv_right, "field 'mRight' and method 'toCreateActivity'");
        target.mRight = finder.castView(view, R.id.tv_right, "field 'mRight'");
        // Tapping the right-hand title text submits the form through toCreateActivity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.toCreateActivity();
            }
        });
        view = finder.findRequiredView(source, R.id.et_title, "field 'metTitle'");
        target.metTitle = finder.castView(view, R.id.et_title, "field 'metTitle'");
        view = finder.findRequiredView(source, R.id.tv_place, "field 'mtvPlace' and method 'toChoosePlace'");
        target.mtvPlace = finder.castView(view, R.id.tv_place, "field 'mtvPlace'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.toChoosePlace();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_start, "field 'mtvStart' and method 'toChoosestarttime'");
        target.mtvStart = finder.castView(view, R.id.tv_start, "field 'mtvStart'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.toChoosestarttime();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_end, "field 'mtvEnd' and method 'toChooseendtime'");
        target.mtvEnd = finder.castView(view, R.id.tv_end, "field 'mtvEnd'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.toChooseendtime();
            }
        });
        view = finder.findRequiredView(source, R.id.et_price, "field 'metPrice'");
        target.metPrice = finder.castView(view, R.id.et_price, "field 'metPrice'");
        view = finder.findRequiredView(source, R.id.gv_gridview, "field 'mGridView'");
        target.mGridView = finder.castView(view, R.id.gv_gridview, "field 'mGridView'");
        view = finder.findRequiredView(source, R.id.et_desc, "field 'metDesc'");
        target.metDesc = finder.castView(view, R.id.et_desc, "field 'metDesc'");
        view = finder.findRequiredView(source, R.id.et_tags, "field 'metTags'");
        target.metTags = finder.castView(view, R.id.et_tags, "field 'metTags'");
    }

    /**
     * Only the field references are cleared; the click listeners stay attached to the views.
     */
    @Override public void unbind(T target) {
        super.unbind(target);

        target.mBack = null;
        target.mTitle = null;
        target.mRight = null;
        target.metTitle = null;
        target.mtvPlace = null;
        target.mtvStart = null;
        target.mtvEnd = null;
        target.metPrice = null;
        target.mGridView = null;
        target.metDesc = null;
        target.metTags = null;
    }
}
