/*
 * Shows a group trigger as a tree icon, a connector, and a container holding a ConditionView for
 * each child condition. The children come from bean.cnd, where each entry's val is a list of
 * IntelligentBean. Each list numbers its own first, middle and last modes, but all of the views go
 * into the same container. indexById maps a child's id to its position in that container, and
 * setChildSelected relies on it when ControlSceneView forwards a selection. The connector toggles
 * bean.asso in place, but only for a family head.
 */
package com.cydalin.ui.onekey.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cydalin.business.family.util.FamilyUtils;
import com.cydalin.business.scene.bean.IntelligentBean;

import com.cydalin.spotmauasfsdrsijh.R;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 组合条件的视图
 */
public class GroupBeanView extends LinearLayout implements View.OnClickListener {

	/** 上下文 */
	private Context context;
	/** 当前组合条件的内容 */
	IntelligentBean bean;
	/** 操作的回调 */
	private BeanActionListener listener;
	/** 条件的显示方式：1 首项，2 末项，3 中间项，4 唯一项 */
	private int mode;
	/** 容器视图的布局参数 */
	ViewGroup.LayoutParams layoutParams;
	/** 左侧的图标 */
	private ImageView leftIcon;
	/** 连接条件的图标 */
	private ImageView assoIcon;
	/** 当前组合里的条件列表容器 */
	private LinearLayout container;
	/** 当前条件组合的ID */
	private int beanId;
	/**
	 * 用于根据条件ID快速定位到条件视图。
	 * Key - 条件ID，Value - 该条件在列表中的索引
	 */
	private Map<Integer, Integer> indexById;
	/** 标识当前账号是否有操作权限 */
	private boolean editable;

	public GroupBeanView(Context context, IntelligentBean bean, BeanActionListener listener, int mode) {
		super(context);
		this.context = context;
		this.bean = bean;
		this.listener = listener;
		this.mode = mode;
		// The group id is kept so it can be given to each ConditionView and to onSelect.
		this.beanId = bean.id;

		indexById = new HashMap<>();
		this.editable = FamilyUtils.isFamilyHead();
		initViews();
		refresh();
	}

	/**
	 * This runs once, from the constructor. A second call would append every child again, because
	 * addChildBeans adds without removing.
	 */
	private void refresh() {
		updateContainerBackground();
		updateLeftIcon();
		updateAssoIcon();
		addChildBeans();
	}

	private void updateContainerBackground() {
		// Only the first top-level entry gets the plain background color; every other position
		// gets the framed group background.
		if (mode == 1) {
			container.setBackgroundResource(R.color.public_activity_bg);
		} else {
			container.setBackgroundResource(R.drawable.frame_trigger_group_back);
		}
	}

	private void updateAssoIcon() {
		assoIcon.setImageResource(bean.asso == IntelligentBean.OR ? R.drawable.icon_or
				: R.drawable.icon_and);
		assoIcon.setVisibility((mode == 1 || mode == 4) ? View.INVISIBLE
								: View.VISIBLE);
	}

	private void updateLeftIcon() {
		int icon = R.drawable.icon_tree_mid;
		switch (mode) {
		case 1:
			icon = R.drawable.icon_tree_first;
			break;
		case 2:
			icon = R.drawable.icon_tree_last;
			break;

		default:
			break;
		}
		leftIcon.setBackgroundResource(icon);
		if (mode == 4) {
			leftIcon.setVisibility(View.INVISIBLE);
		}
	}

	private void addChildBeans() {
		for (int i = 0; i < bean.cnd.size(); i++) {
			@SuppressWarnings("unchecked")
			ArrayList<IntelligentBean> subGroup = (ArrayList<IntelligentBean>) bean.cnd.get(i).val;
			if (subGroup != null) {
				// Modes restart for each list. For example, lists of sizes 2 and 1 give the modes
				// 1, 2 and then 4.
				boolean singleItemInGroup = subGroup.size() == 1;
				for (int j = 0; j < subGroup.size(); j++) {
					IntelligentBean child = subGroup.get(j);
					int bMode;
					if (j == 0) {
						bMode = 1;
					} else if (j == subGroup.size() - 1) {
						bMode = 2;
					} else {
						bMode = 3;
					}
					bMode = singleItemInGroup ? 4 : bMode;
					addBeanView(child, bMode);

					// The index is the last container slot right after the add, so it counts
					// across all lists. In the 2-and-1 example, the third child gets index 2. A
					// repeated id overwrites the earlier index.
					indexById.put(child.id, container.getChildCount() - 1);
				}
			}
		}
	}

	private void initViews() {
		View view = LayoutInflater.from(context).inflate(
				R.layout.view_trigger_group, null);
		layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		leftIcon = (ImageView) view.findViewById(R.id.ivTreeLine);

		assoIcon = (ImageView) view.findViewById(R.id.ivAssociate);
		// Without permission, the connector gets no listener, so tapping it does nothing.
		if (editable) {
			assoIcon.setOnClickListener(this);
		}

		container = (LinearLayout) view.findViewById(R.id.llChildContainer);

		addView(view, layoutParams);
	}

	/**
	 * Selecting the group reports its own id, with -1 as the group id.
	 */
	private void selectGroup() {
		listener.onSelect(beanId, -1);
	}

	private void toggleAsso() {
		bean.asso = bean.asso == IntelligentBean.OR ? IntelligentBean.WITH
				: IntelligentBean.OR;
		updateAssoIcon();
	}

	/**
	 * 向当前组合条件里添加一个条件。
	 * 
	 * @param subBean
	 *            待添加的条件的内容
	 * @param modeInConditionContainer
	 *            该条件在组合条件容器中的指向关系
	 */
	public void addBeanView(IntelligentBean subBean,
			int modeInConditionContainer) {
		// All children share the same MATCH_PARENT by WRAP_CONTENT layout params object.
		ConditionView cview = new ConditionView(context, beanId, subBean,
				listener, modeInConditionContainer);
		container.addView(cview, layoutParams);
	}

	/**
	 * 设置组合条件的内容中 某个条件的选中状态
	 * 
	 * @param selected
	 *            选中标志
	 * @param subBeanId
	 *            选定的条件ID
	 */
	public void setChildSelected(boolean selected, int subBeanId) {
		// subBeanId must be a recorded child id. An unknown id makes the map return null, and
		// unboxing that null throws.
		ConditionView cview = (ConditionView) container
				.getChildAt(indexById.get(subBeanId));
		cview.setSelectStatus(selected);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.llView:
			selectGroup();
			break;
		case R.id.ivAssociate:
			toggleAsso();
			break;

		default:
			break;
		}
	}

}
