package net.galtenex.xingku.common.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Data source for a wheel view, returning item views by index and an empty view for slots outside
 * the data.
 */
public interface WheelViewAdapter {
	/**
	 * 获取adapter中的项目数量
	 * @return 项目数目
	 */
	public int getItemsCount();
	
	/**
	 * Get a View that displays an item in the given position
	 * 获取指定位置的item视图  如果convertView为空 适配器 必须给他赋值
	 *
	 * @param index 第几个item视图
	 * @param convertView 能重用就尽量重用
	 * @param parent 适配器必须返回的  父容器
	 * @return 那个index的视图
	 */
	public View getItem(int index, View convertView, ViewGroup parent);

	/**
	 * Get a View that displays the empty item
	 * 当index的item(理论上可能是滑出界外  即不存在，但实际上可能还能说不是我的最后一个item)
	 * @param convertView 能重用就尽量重用
	 * @param parent 适配器必须返回的  父容器
	 * @return 空item视图
	 */
	public View getEmptyItem(View convertView, ViewGroup parent);
	
	/**
	 * 注册一个数据观察
	 * @param observer 观察事件
	 */
	public void registerDataSetObserver(DataSetObserver observer);
	
	/**
	 * 取消Register的
	 * @param observer 注册到上面观察事件
	 */
	public void unregisterDataSetObserver(DataSetObserver observer);
}
