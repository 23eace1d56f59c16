package com.cydalin.ui.onekey.adapter;

/**
 * 与场景/逻辑条件视图相关的操作回调接口
 */
public interface BeanActionListener {

	/**
	 * 选择操作
	 * 
	 * @param beanId
	 *            条件ID
	 */
	void onSelect(int beanId, int groupId);

	/**
	 * 删除操作
	 * 
	 * @param beanId
	 *            条件ID
	 */
	void onDelete(int beanId, int groupId);

	/**
	 * 编辑设备操作
	 * 
	 * @param beanId
	 *            条件ID
	 */
	void onEdit(int beanId, int groupId);

}
