package net.galtenex.xingku.ui.view;

/**
 * 滚轮点击监听
 */
public interface OnWheelClickedListener {
	/**
	 * 监听滚轮点击
	 * @param wheel the wheel view
	 * @param itemIndex the item index
	 */
	void onItemClicked(WheelView wheel, int itemIndex);
}
