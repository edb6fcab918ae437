/*
 * Binds the login screen's views into a LoginxkActivity: bind looks up each view by id, casts it
 * into the matching field and wires the click listeners for the login, register and
 * forgot-password views, while unbind clears the fields again. ButterKnife.bind(this) in the
 * activity is what runs this class, so it must come after the layout is set.
 */
package net.galtenex.xingku.ui.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import net.galtenex.xingku.R;

public class LoginxkActivity$$ViewBinder<T extends net.galtenex.xingku.ui.view.LoginxkActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the layout, so
    // every view listed here must exist in activity_login; the one login view both fills btn_Login
    // and gets the click listener.
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btn_Login' and method 'OnLogin'");
    target.btn_Login = finder.castView(view, R.id.btn_login, "field 'btn_Login'");
    // DebouncingOnClickListener drops further clicks until it re-enables on the next main-thread
    // pass, so a quick double tap calls OnLogin once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnLogin();
      }
    });
    view = finder.findRequiredView(source, R.id.et_username, "field 'etUsername'");
    target.etUsername = finder.castView(view, R.id.et_username, "field 'etUsername'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.et_password, "field 'etPassword'");
    view = finder.findRequiredView(source, R.id.iv_weibo, "field 'mWeibo'");
    target.mWeibo = finder.castView(view, R.id.iv_weibo, "field 'mWeibo'");
    view = finder.findRequiredView(source, R.id.iv_qq, "field 'mQQ'");
    target.mQQ = finder.castView(view, R.id.iv_qq, "field 'mQQ'");
    view = finder.findRequiredView(source, R.id.iv_weixin, "field 'mWeixin'");
    target.mWeixin = finder.castView(view, R.id.iv_weixin, "field 'mWeixin'");
    // The register and forget-password views get only a listener and no field, so unbind has
    // nothing of theirs to clear.
    view = finder.findRequiredView(source, R.id.tv_register, "method 'OnRegister'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnRegister();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_forget_pd, "method 'OnForget'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnForget();
      }
    });
  }

  /**
   * Nulls only the six fields; the listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.btn_Login = null;
    target.etUsername = null;
    target.etPassword = null;
    target.mWeibo = null;
    target.mQQ = null;
    target.mWeixin = null;
  }
}
