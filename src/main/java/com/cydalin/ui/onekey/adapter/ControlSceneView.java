/*
 * Builds a vertical stack with one child view per trigger of a ControlScene. A trigger whose
 * dev_id is "group" is shown by a GroupBeanView; any other trigger is shown by a DeviceBeanView.
 * Each child also gets a position mode and the shared BeanActionListener. The constructor builds
 * the children and records each trigger's id against its child index. updateSelectStatus later
 * uses those indexes to pass a selection change to the right child.
 */
package com.cydalin.ui.onekey.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.cydalin.business.scene.bean.ControlScene;
import com.cydalin.business.scene.bean.IntelligentBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 控制型场景的逻辑条件视图
 */
public class ControlSceneView extends LinearLayout {
	/** 上下文 */
	Context context;
	/** 当前展现的场景对象 */
	ControlScene scene;
	/**
	 * This listener is handed unchanged to every child view, and the children report select,
	 * delete and edit actions through it.
	 */
	private BeanActionListener listener;
	/** View的布局参数 */
	ViewGroup.LayoutParams childParams;
	/** 逻辑条件列表 */
	ArrayList<IntelligentBean> beans;
	/**
	 * 用于根据条件ID快速定位到条件视图。
	 * Key - 条件ID，Value - 该条件在列表中的索引
	 */
	private Map<Integer, Integer> indexById;
	/** 条件组合的标识 */
	private final String groupTag = "group";

	public ControlSceneView(Context context, ControlScene scene,
			BeanActionListener listener) {
		super(context);
		this.context = context;
		this.scene = scene;
		this.listener = listener;

		childParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// The trigger list of the scene is shown directly. If it is null, no children are built.
		beans = scene.getTrigger();
		indexById = new HashMap<>();
		setVertical();
		buildChildren();
	}

	/**
	 * The stored index is used later as a getChildAt position. This works only while children are
	 * added in list order and none are removed.
	 */
	private void addChild(IntelligentBean bean, int mode, int index) {
		// 条件组合的内容由GroupBeanView显示，否则由DeviceBeanView显示
		if (bean.dev_id.equals(groupTag)) {
			GroupBeanView groupView = new GroupBeanView(context, bean, listener, mode);
			addView(groupView, index);
		} else {
			DeviceBeanView beanView = new DeviceBeanView(context, bean, listener, mode);
			addView(beanView, index, childParams);
		}
		indexById.put(bean.id, index);
	}

	private void setVertical() {
		setOrientation(LinearLayout.VERTICAL);
	}

	/**
	 * 构建场景的所有条件的视图
	 */
	public void buildChildren() {
		if (beans != null) {
			// Worked example of the modes: three triggers get 1, 3, 2; two triggers get 1, 2; a
			// single trigger gets 4.
			boolean singleBean = beans.size() == 1;
			for (int i = 0; i < beans.size(); i++) {
				// 1 首项，2 末项，3 中间项，4 唯一项
				int mode;
				if (i == 0) {
					mode = 1;
				} else if (i == beans.size() - 1) {
					mode = 2;
				} else {
					mode = 3;
				}
				IntelligentBean bean = beans.get(i);
				mode = singleBean ? 4 : mode;
				addChild(bean, mode, i);
			}
		}
	}

	/**
	 * 设置某一个条件的选中态
	 * 
	 * @param groupId 顶层条件（或条件组合）的ID
	 * @param childId 条件组合中被选中的条件ID
	 * @param selected 条件的选中状态
	 */
	public void updateSelectStatus(int groupId, int childId, boolean selected) {
		// Nothing happens when both ids are -1 or when groupId has no recorded child. Otherwise
		// the type of that child decides the target: a group passes childId on to its inner view,
		// and a device row applies the state to itself.
		if ((groupId != -1 || childId != -1) 
				&& ((indexById.get(groupId) != null) ? indexById.get(groupId) : -1) >= 0) {
			View subView = this.getChildAt(indexById.get(groupId));
			if (subView instanceof GroupBeanView) {
				// 组合条件的内容里的条件的选中态更新
				GroupBeanView group = (GroupBeanView) subView;
				group.setChildSelected(selected, childId);
			} else {
				// 普通某一项条件的选中态更新
				DeviceBeanView item = (DeviceBeanView) subView;
				item.setSelectStatus(selected);
			}
		}
	}
}
