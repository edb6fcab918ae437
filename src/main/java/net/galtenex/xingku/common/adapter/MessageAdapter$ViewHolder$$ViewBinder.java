/*
 * Binds the five views of a message row to the matching fields of MessageAdapter.ViewHolder and
 * clears them again on unbind. The ViewHolder constructor's ButterKnife.bind call runs this
 * binder. Each field is resolved by view id and then cast to the field's declared type.
 */
package net.galtenex.xingku.common.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.galtenex.xingku.R;

public class MessageAdapter$ViewHolder$$ViewBinder<T extends MessageAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the row layout, and the quoted text names
    // the field in that error.
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'avatar'");
    target.avatar = finder.castView(view, R.id.iv_avatar, "field 'avatar'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'time'");
    target.time = finder.castView(view, R.id.tv_time, "field 'time'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'content'");
    target.content = finder.castView(view, R.id.tv_content, "field 'content'");
    view = finder.findRequiredView(source, R.id.pb_progress, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.pb_progress, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.rl_msg_status_panel, "field 'msgStatusPanel'");
    target.msgStatusPanel = finder.castView(view, R.id.rl_msg_status_panel, "field 'msgStatusPanel'");
  }

  /**
   * Nulling the fields releases the row's views from the holder.
   */
  @Override public void unbind(T target) {
    target.avatar = null;
    target.time = null;
    target.content = null;
    target.progressBar = null;
    target.msgStatusPanel = null;
  }
}
