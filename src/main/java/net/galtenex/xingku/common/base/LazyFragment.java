/*
 * Fragment base that calls lazyLoad() each time the fragment becomes visible, whether through a
 * ViewPager's visibility hint or through show/hide transactions.
 */
package net.galtenex.xingku.common.base;

import nucleus.presenter.Presenter;

/**
 * 懒加载: 对用户可见时调用 lazyLoad()
 */
public abstract class LazyFragment<P extends Presenter> extends BaseSupportFragment {

    /**
     * 是否对用户可见 (未放在 ViewPager 里时默认可见)
     */
    protected boolean isVisible = true;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        // This runs on every change to visible, not just the first, so lazyLoad() must tolerate
        // repeated calls.
        if (isVisible) {
            lazyLoad();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isVisible = !hidden;
        if (isVisible) {
            lazyLoad();
        }
    }

    protected abstract void lazyLoad();
}
