/*
 * Shows one device trigger as a row. The row has a tree-line icon, an AND/OR connector, the device
 * name, a rule description and a delete button. The constructor inflates the layout, then refresh
 * derives every visual from the bean and the position mode. When the user is family head, the row
 * reacts to input: a tap selects, a long press edits, the connector toggles bean.asso in place,
 * and delete is reported. Each of these goes to the BeanActionListener with -1 as the group id.
 * The selected flag controls both the highlight frame and the bottom divider.
 */
package com.cydalin.ui.onekey.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cydalin.business.center.monitor.DeviceCenter;
import com.cydalin.business.family.util.FamilyUtils;
import com.cydalin.business.scene.bean.IntelligentBean;
import com.cydalin.business.scene.display.SceneTextUtil;
import com.cydalin.spotmauasfsdrsijh.R;

/**
 * 一个设备条件的视图
 */
public class DeviceBeanView extends LinearLayout implements View.OnClickListener,
		View.OnLongClickListener {

	/** 删除按钮 */
	private ImageView deleteIcon;
	/** 选中状态标志 */
	private boolean selected;
	/** 上下文 */
	Context context;
	/** 条件的显示方式：1 首项，2 末项，3 中间项，4 唯一项 */
	int mode;
	/** 当前条件内容 */
	IntelligentBean bean;
	/** 操作回调 */
	private BeanActionListener listener;
	/** 设备是否存在的标志 */
	private boolean deviceExists = false;
	/** 外层容器 */
	private LinearLayout contentView;
	/** 条件前左侧的类型图标 */
	private ImageView typeIcon;
	/** 连接条件的逻辑指向图标 */
	private ImageView assoIcon;
	/** 条件内容的描述 */
	private TextView detailText;
	/** 条件的标题，即对应的设备名称 */
	private TextView nameText;
	/** 底部分隔线 */
	private View divider;
	/** 标识当前用户是否具备编辑权限 */
	private boolean editable;

	/**
	 * The edit permission is read once here. A later change of role does not affect a view that
	 * already exists.
	 */
	public DeviceBeanView(Context context, IntelligentBean bean, BeanActionListener listener, int mode) {
		super(context);
		this.context = context;
		this.bean = bean;
		this.listener = listener;
		this.mode = mode;
		this.editable = FamilyUtils.isFamilyHead();
		initViews();
		refresh();
	}

	private void initViews() {
		View view = LayoutInflater.from(context).inflate(
				R.layout.view_trigger_parent, null);
		contentView = (LinearLayout) view.findViewById(R.id.llView);

		typeIcon = (ImageView) view.findViewById(R.id.ivTreeLine);
		assoIcon = (ImageView) view.findViewById(R.id.ivAsso);
		deleteIcon = (ImageView) view.findViewById(R.id.ivDel);
		nameText = (TextView) view.findViewById(R.id.tvName);
		detailText = (TextView) view.findViewById(R.id.tvStatus);
		divider = view.findViewById(R.id.vLineBottom);
		// When the user lacks permission, no listeners are attached and the delete button is
		// removed from the layout.
		if (editable) {
			contentView.setOnClickListener(this);
			contentView.setOnLongClickListener(this);
			assoIcon.setOnClickListener(this);
			deleteIcon.setVisibility(View.VISIBLE);
			deleteIcon.setOnClickListener(this);
		} else {
			deleteIcon.setVisibility(View.GONE);
		}

		addView(view, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
	}

	private void refresh() {
		// Existence is checked first, because the texts and the long-press edit depend on it.
		deviceExists = checkDeviceExists();
		updateTypeIcon();
		updateAssoIcon();
		// Every freshly built row starts unselected.
		setSelectStatus(false);
		updateTexts();
		updateDivider();
	}

	private void updateAssoIcon() {
		assoIcon.setImageResource(bean.asso == IntelligentBean.OR ? R.drawable.icon_or
				: R.drawable.icon_and);
		// Rows in mode 1 and mode 4 hide the connector as INVISIBLE, which keeps its space so the
		// text columns stay aligned.
		assoIcon.setVisibility((mode == 1 || mode == 4) ? View.INVISIBLE
								: View.VISIBLE);
	}

	private void updateTypeIcon() {
		// Modes 3 and 4 use the middle tree icon, and mode 4 then hides it.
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
		typeIcon.setImageResource(icon);
		if (mode == 4) {
			typeIcon.setVisibility(View.INVISIBLE);
		}
	}

	private void updateTexts() {
		// If the device cannot be found, the row shows the fixed title "设备异常" and an empty
		// description.
		String title = "设备异常";
		if (deviceExists) {
			title = DeviceCenter.getInstance().getDevice(bean.dev_id).name;
		}
		nameText.setText(title);

		String detail = "";
		if (deviceExists) {
			detail = SceneTextUtil.getRuleDescription(bean);
		}
		detailText.setText(detail);
	}

	private void updateDivider() {
		// The divider is hidden on the first row and whenever the row is selected. For example, a
		// selected last row has no divider.
		divider.setVisibility((mode != 1 && !selected) ? View.VISIBLE : View.GONE);
	}

	private boolean checkDeviceExists() {
		// A negative index from DeviceCenter means the device is not present.
		int idx = DeviceCenter.getInstance().getDeviceIndex(bean.dev_id);
		return idx >= 0;
	}

	private void updateBackground() {
		// Resource id 0 removes the background.
		int resId = selected ? R.drawable.frame_trigger_sel : 0;
		setBackgroundResource(resId);
	}

	/**
	 * 设置当前条件的选中状态
	 * 
	 * @param selected
	 *            选中状态标志
	 */
	public void setSelectStatus(boolean selected) {
		this.selected = selected;
		updateBackground();
		updateDivider();
	}

	private void toggleAsso() {
		// OR switches to WITH, and any other value switches to OR. The bean shared with the scene
		// is changed directly.
		bean.asso = bean.asso == IntelligentBean.OR ? IntelligentBean.WITH
				: IntelligentBean.OR;
		updateAssoIcon();
	}

	private void onDeleteClick() {
		listener.onDelete(bean.id, -1);
	}

	private void onSelectClick() {
		listener.onSelect(bean.id, -1);
	}

	private void onEditClick() {
		// Editing is forwarded only when the device exists; otherwise the user sees a short toast.
		if (deviceExists) {
			listener.onEdit(bean.id, -1);
		} else {
			Toast.makeText(context, "该设备不存在，无法编辑", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.llView:
			onSelectClick();
			break;
		case R.id.ivAsso:
			toggleAsso();
			break;
		case R.id.ivDel:
			onDeleteClick();
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onLongClick(View v) {
		onEditClick();
		// Returning false leaves the long press unconsumed, so the row's click also fires on
		// release and onSelect follows onEdit.
		return false;
	}

}
