/*
 * Binds MessagesActivity's view fields and click handlers to the inflated layout, and releases
 * them again. bind first lets the base binder handle inherited fields. It then looks up each id
 * through the finder, casts the view to the field's type and stores it on the target. The send and
 * back images also get click listeners that call the activity's send() and back(). unbind runs the
 * base unbind and then clears the seven fields set here, so the activity stops holding its views.
 */
package net.galtenex.xingku.ui.view;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import net.galtenex.xingku.R;
import net.galtenex.xingku.common.base.BaseActivity$$ViewBinder;

public class MessagesActivity$$ViewBinder<T extends MessagesActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the quoted description when the id is absent from the layout, so
    // every id bound here must exist in the layout the activity inflates.
    view = finder.findRequiredView(source, R.id.lv_messages, "field 'messagesLv'");
    target.messagesLv = finder.castView(view, R.id.lv_messages, "field 'messagesLv'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.tv_title, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.ll_loading_data, "field 'loadingDataLL'");
    target.loadingDataLL = finder.castView(view, R.id.ll_loading_data, "field 'loadingDataLL'");
    view = finder.findRequiredView(source, R.id.tv_loading_data, "field 'loadingDataTv'");
    target.loadingDataTv = finder.castView(view, R.id.tv_loading_data, "field 'loadingDataTv'");
    view = finder.findRequiredView(source, R.id.et_message_input, "field 'messageInputEt'");
    target.messageInputEt = finder.castView(view, R.id.et_message_input, "field 'messageInputEt'");
    // The send image is both stored and wired to send(). The debouncing listener drops clicks that
    // arrive in quick succession, and isSending inside send() guards against repeats as well.
    view = finder.findRequiredView(source, R.id.iv_message_send, "field 'messageSendIv' and method 'send'");
    target.messageSendIv = finder.castView(view, R.id.iv_message_send, "field 'messageSendIv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.send();
        }
      });
    view = finder.findRequiredView(source, R.id.srl_messages, "field 'messageSrl'");
    target.messageSrl = finder.castView(view, R.id.srl_messages, "field 'messageSrl'");
    // The back image is looked up only to attach a listener, so it has no field and unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'back'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.back();
        }
      });
  }

  @Override public void unbind(T target) {
    // The base unbind runs first, then only the fields bound in this class are nulled.
    super.unbind(target);

    target.messagesLv = null;
    target.titleTv = null;
    target.loadingDataLL = null;
    target.loadingDataTv = null;
    target.messageInputEt = null;
    target.messageSendIv = null;
    target.messageSrl = null;
  }
}
