/*
 * Connects an activity of type T to the views in its content layout and detaches it again. bind
 * first runs the parent binder and then fills each view field of the target in turn. Most row
 * views also get a click listener that forwards to the target's onClick(View), so one switch on
 * the view id handles those rows. The avatar view is the exception and forwards to the no-argument
 * onClick(). unbind runs the parent's unbind and then clears every field that bind set.
 */
package net.galtenex.xingku.ui.view;

import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import net.galtenex.xingku.R;
import net.galtenex.xingku.common.base.BaseActivity$$ViewBinder;

public class MyInformationActivity$$ViewBinder<T extends net.galtenex.xingku.ui.view.MyInformationActivity> extends BaseActivity$$ViewBinder<T> {
  /**
   * Every view here is looked up with findRequiredView, so binding fails as soon as any one of
   * these ids is missing from the layout under source. The fields are not left null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binder runs first, so the fields BaseActivity declares are bound before this
    // activity's own fields.
    super.bind(finder, target, source);

    View view;
    // The back arrow is stored in a field and is also clickable. Its click reaches onClick(View),
    // where the iv_back case finishes the activity.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mBack' and method 'onClick'");
    target.mBack = finder.castView(view, R.id.iv_back, "field 'mBack'");
    // DebouncingOnClickListener drops a second tap that comes in before the first tap has been
    // handled, so a quick double tap on a row runs onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.tv_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.ll_authentication, "field 'mAuthentication' and method 'onClick'");
    target.mAuthentication = finder.castView(view, R.id.ll_authentication, "field 'mAuthentication'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The avatar is the only view wired to the no-argument onClick(), which opens the photo source
    // chooser rather than the shared row switch.
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'mIvAvatar' and method 'onClick'");
    target.mIvAvatar = finder.castView(view, R.id.iv_avatar, "field 'mIvAvatar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    // The text views that follow only display profile values and get no listener. The activity
    // sets their text after reading the cached user.
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    // The tv_anthstate id is bound to the field mTvState. The auth request sets this text once a
    // state is known.
    view = finder.findRequiredView(source, R.id.tv_anthstate, "field 'mTvState'");
    target.mTvState = finder.castView(view, R.id.tv_anthstate, "field 'mTvState'");
    view = finder.findRequiredView(source, R.id.tv_gender, "field 'mTvGender'");
    target.mTvGender = finder.castView(view, R.id.tv_gender, "field 'mTvGender'");
    view = finder.findRequiredView(source, R.id.tv_birth, "field 'mTvBirth'");
    target.mTvBirth = finder.castView(view, R.id.tv_birth, "field 'mTvBirth'");
    view = finder.findRequiredView(source, R.id.tv_city, "field 'mTvCity'");
    target.mTvCity = finder.castView(view, R.id.tv_city, "field 'mTvCity'");
    view = finder.findRequiredView(source, R.id.tv_hobby, "field 'mTvHobby'");
    target.mTvHobby = finder.castView(view, R.id.tv_hobby, "field 'mTvHobby'");
    view = finder.findRequiredView(source, R.id.tv_job, "field 'mTvJob'");
    target.mTvJob = finder.castView(view, R.id.tv_job, "field 'mTvJob'");
    view = finder.findRequiredView(source, R.id.tv_height, "field 'mTvHeight'");
    target.mTvHeight = finder.castView(view, R.id.tv_height, "field 'mTvHeight'");
    view = finder.findRequiredView(source, R.id.tv_weight, "field 'mTvWeight'");
    target.mTvWeight = finder.castView(view, R.id.tv_weight, "field 'mTvWeight'");
    view = finder.findRequiredView(source, R.id.tv_measurements, "field 'mTvMeasurements'");
    target.mTvMeasurements = finder.castView(view, R.id.tv_measurements, "field 'mTvMeasurements'");
    view = finder.findRequiredView(source, R.id.tv_introduction, "field 'mTvIntroduction'");
    target.mTvIntroduction = finder.castView(view, R.id.tv_introduction, "field 'mTvIntroduction'");
    // From here on, each ll_ row is stored in a field and also passes its clicks to onClick(View).
    // That method chooses the edit screen or dialog from view.getId(), so a row added here also
    // needs a case there.
    view = finder.findRequiredView(source, R.id.ll_name, "field 'mLlName' and method 'onClick'");
    target.mLlName = finder.castView(view, R.id.ll_name, "field 'mLlName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_gender, "field 'mLlGender' and method 'onClick'");
    target.mLlGender = finder.castView(view, R.id.ll_gender, "field 'mLlGender'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_birth, "field 'mLlBirth' and method 'onClick'");
    target.mLlBirth = finder.castView(view, R.id.ll_birth, "field 'mLlBirth'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_city, "field 'mLlCity' and method 'onClick'");
    target.mLlCity = finder.castView(view, R.id.ll_city, "field 'mLlCity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_hobby, "field 'mLlHobby' and method 'onClick'");
    target.mLlHobby = finder.castView(view, R.id.ll_hobby, "field 'mLlHobby'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_measurements, "field 'mLlMeasurements' and method 'onClick'");
    target.mLlMeasurements = finder.castView(view, R.id.ll_measurements, "field 'mLlMeasurements'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_height, "field 'mLlHeight' and method 'onClick'");
    target.mLlHeight = finder.castView(view, R.id.ll_height, "field 'mLlHeight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_weight, "field 'mLlWeight' and method 'onClick'");
    target.mLlWeight = finder.castView(view, R.id.ll_weight, "field 'mLlWeight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_job, "field 'mLlJob' and method 'onClick'");
    target.mLlJob = finder.castView(view, R.id.ll_job, "field 'mLlJob'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_introduction, "field 'mLlIntroduction' and method 'onClick'");
    target.mLlIntroduction = finder.castView(view, R.id.ll_introduction, "field 'mLlIntroduction'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The signature text view is display only. The ll_signature row that contains it is the
    // clickable part.
    view = finder.findRequiredView(source, R.id.tv_signature, "field 'mTvSignature'");
    target.mTvSignature = finder.castView(view, R.id.tv_signature, "field 'mTvSignature'");
    view = finder.findRequiredView(source, R.id.ll_signature, "field 'mLlSignature' and method 'onClick'");
    target.mLlSignature = finder.castView(view, R.id.ll_signature, "field 'mLlSignature'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_signatures and ll_introductions are separate rows from ll_signature and ll_introduction,
    // but onClick(View) handles each pair with the same title. This means a user can still edit
    // when the activity hides the singular row because the value is empty.
    view = finder.findRequiredView(source, R.id.ll_signatures, "field 'mLlSignatures' and method 'onClick'");
    target.mLlSignatures = finder.castView(view, R.id.ll_signatures, "field 'mLlSignatures'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_introductions, "field 'mLlIntroductions' and method 'onClick'");
    target.mLlIntroductions = finder.castView(view, R.id.ll_introductions, "field 'mLlIntroductions'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field name mLLqrrode and the id ll_qrode are used exactly as declared in the activity. A
    // click here opens the QR code dialog through onClick(View).
    view = finder.findRequiredView(source, R.id.ll_qrode, "field 'mLLqrrode' and method 'onClick'");
    target.mLLqrrode = finder.castView(view, R.id.ll_qrode, "field 'mLLqrrode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The CoordinatorLayout root is used as the anchor view for the snackbar the activity shows
    // when the auth request returns code 400.
    view = finder.findRequiredView(source, R.id.container, "field 'mContainer'");
    target.mContainer = finder.castView(view, R.id.container, "field 'mContainer'");
  }

  /**
   * Clears the target's view references so that the activity no longer holds this layout's views
   * after unbinding.
   */
  @Override public void unbind(T target) {
    // The parent fields are cleared first, mirroring the order in bind.
    super.unbind(target);

    // These fields are set to null in the same order bind assigned them. Any field added to bind
    // also needs a line here.
    target.mBack = null;
    target.mTitle = null;
    target.mAuthentication = null;
    target.mIvAvatar = null;
    target.mTvName = null;
    target.mTvState = null;
    target.mTvGender = null;
    target.mTvBirth = null;
    target.mTvCity = null;
    target.mTvHobby = null;
    target.mTvJob = null;
    target.mTvHeight = null;
    target.mTvWeight = null;
    target.mTvMeasurements = null;
    target.mTvIntroduction = null;
    target.mLlName = null;
    target.mLlGender = null;
    target.mLlBirth = null;
    target.mLlCity = null;
    target.mLlHobby = null;
    target.mLlMeasurements = null;
    target.mLlHeight = null;
    target.mLlWeight = null;
    target.mLlJob = null;
    target.mLlIntroduction = null;
    target.mTvSignature = null;
    target.mLlSignature = null;
    target.mLlSignatures = null;
    target.mLlIntroductions = null;
    target.mLLqrrode = null;
    target.mContainer = null;
  }
}
