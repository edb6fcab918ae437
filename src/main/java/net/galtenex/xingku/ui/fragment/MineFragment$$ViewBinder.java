/*
 * Binds MineFragment's views after the base class binding has run. Each view is looked up by id
 * and stored in the matching field of the fragment. Row layouts also get a click listener that
 * calls the fragment's handler method, and plain display views are stored without a listener.
 * unbind first lets the base class clear its own bindings, then sets the same sixteen fields back
 * to null.
 */
package net.galtenex.xingku.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import net.galtenex.xingku.R;
import net.galtenex.xingku.common.base.BaseSupportFragment$$ViewBinder;

/**
 * T is bounded to MineFragment so the binder can write the fragment's package-private fields and
 * call its handlers directly.
 */
public class MineFragment$$ViewBinder<T extends MineFragment> extends BaseSupportFragment$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // The base class binds its own views first, so the fields it owns are set before these.
    super.bind(finder, target, source);

    // One local is reused for every lookup. Each listener captures target rather than view, so
    // reassigning view does not change which handler runs.
    View view;
    // The description string names the field and method, and it appears in the error raised when
    // the layout lacks this id.
    view = finder.findRequiredView(source, R.id.ll_service, "field 'mService' and method 'toService'");
    target.mService = finder.castView(view, R.id.ll_service, "field 'mService'");
    // ButterKnife's debouncing listener filters out rapid repeat clicks. A quick double tap
    // therefore starts toService once, not twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toService();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_set, "field 'mSet' and method 'toSet'");
    target.mSet = finder.castView(view, R.id.ll_set, "field 'mSet'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toSet();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_order, "field 'mOrder' and method 'toOrder'");
    target.mOrder = finder.castView(view, R.id.ll_order, "field 'mOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toOrder();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_schedule, "field 'mSchedule' and method 'toSchedule'");
    target.mSchedule = finder.castView(view, R.id.ll_schedule, "field 'mSchedule'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toSchedule();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_avatar, "field 'mLLAvatar' and method 'toprofile'");
    target.mLLAvatar = finder.castView(view, R.id.ll_avatar, "field 'mLLAvatar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toprofile();
      }
    });
    // The six views from iv_avatar through tv_upcount are display-only: they are stored in fields
    // and get no click handler.
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'mAvatar'");
    target.mAvatar = finder.castView(view, R.id.iv_avatar, "field 'mAvatar'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mName'");
    target.mName = finder.castView(view, R.id.tv_name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.tv_id, "field 'mTvId'");
    target.mTvId = finder.castView(view, R.id.tv_id, "field 'mTvId'");
    view = finder.findRequiredView(source, R.id.tv_balance, "field 'mTvBalance'");
    target.mTvBalance = finder.castView(view, R.id.tv_balance, "field 'mTvBalance'");
    view = finder.findRequiredView(source, R.id.iv_code, "field 'mIvCode'");
    target.mIvCode = finder.castView(view, R.id.iv_code, "field 'mIvCode'");
    view = finder.findRequiredView(source, R.id.tv_upcount, "field 'mTvUpcount'");
    target.mTvUpcount = finder.castView(view, R.id.tv_upcount, "field 'mTvUpcount'");
    // Click binding resumes here for the card, wallet, insurance and both message rows.
    view = finder.findRequiredView(source, R.id.ll_card, "field 'mLlCard' and method 'tocard'");
    target.mLlCard = finder.castView(view, R.id.ll_card, "field 'mLlCard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.tocard();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_wallet, "field 'mLlWallet' and method 'toWallet'");
    target.mLlWallet = finder.castView(view, R.id.ll_wallet, "field 'mLlWallet'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toWallet();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_insurance, "field 'mLlInsurance' and method 'toInsurance'");
    target.mLlInsurance = finder.castView(view, R.id.ll_insurance, "field 'mLlInsurance'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toInsurance();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_messages, "field 'mLLmessages' and method 'toMessages'");
    target.mLLmessages = finder.castView(view, R.id.ll_messages, "field 'mLLmessages'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toMessages();
      }
    });
    // ll_message and ll_messages are distinct ids that differ by one letter and call different
    // handlers. Keep the layout ids and field names paired when editing.
    view = finder.findRequiredView(source, R.id.ll_message, "field 'mMyMessage' and method 'toMyMessage'");
    target.mMyMessage = finder.castView(view, R.id.ll_message, "field 'mMyMessage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toMyMessage();
      }
    });
  }

  /**
   * The base class unbind runs first, then this binder's fields are cleared.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    // The sixteen fields set in bind are set to null here. A later bind assigns them again for the
    // new view.
    target.mService = null;
    target.mSet = null;
    target.mOrder = null;
    target.mSchedule = null;
    target.mLLAvatar = null;
    target.mAvatar = null;
    target.mName = null;
    target.mTvId = null;
    target.mTvBalance = null;
    target.mIvCode = null;
    target.mTvUpcount = null;
    target.mLlCard = null;
    target.mLlWallet = null;
    target.mLlInsurance = null;
    target.mLLmessages = null;
    target.mMyMessage = null;
  }
}
