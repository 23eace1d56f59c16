/*
 * Shows one scene condition as a row: the device's name and rule text, a branch icon chosen by
 * nesting level, an AND/OR toggle and a delete button. The constructor stores the bean, decides
 * from FamilyUtils.isFamilyHead whether the row is editable, inflates the row and binds the data
 * once. Taps on the row, the toggle and the delete button, and long presses, are routed through
 * onClick and onLongClick to the BeanActionListener with the row's index and the bean's id. The
 * toggle instead changes the bean in place. Selection is set from outside through setSelectStatus.
 */
package com.cydalin.ui.onekey.adapter;

import com.cydalin.spotmauasfsdrsijh.R;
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

public class ConditionView extends LinearLayout implements View.OnClickListener, View.OnLongClickListener{

    private Context context;

    private IntelligentBean bean;
    private int index;
    private int level;
    private boolean selected;
    private BeanActionListener listener;

    /**
     * Computed only in bindData, so text and long-press handling keep the device state seen at
     * construction.
     */
    private boolean deviceExists = false;

    private LinearLayout row;
    private ImageView levelIcon;
    private ImageView logicToggle;
    private ImageView removeButton;

    private TextView nameText;
    private TextView detailText;

    private View divider;
    /**
     * Fixed at construction; when false, no click or long-press listeners are attached and the row
     * is read-only.
     */
    private boolean editable;

    public ConditionView(Context context, int index, IntelligentBean bean, BeanActionListener listener, int level) {
        super(context);
        this.context = context;
        this.index = index;
        this.bean = bean;
        this.listener = listener;
        this.level = level;
        editable = FamilyUtils.isFamilyHead();

        initViews();
        bindData();
    }

    private void initViews() {
        // Inflated with no parent, so the layout's root params are dropped; addView below supplies
        // full width and content height instead.
        View container = LayoutInflater.from(context).inflate(R.layout.intelligent_item_2, null);

        row = (LinearLayout) container.findViewById(R.id.condition_row);
        levelIcon = (ImageView) container.findViewById(R.id.iv_arrow);
        logicToggle = (ImageView) container.findViewById(R.id.iv_logic);
        removeButton = (ImageView) container.findViewById(R.id.iv_delete);

        nameText = (TextView) container.findViewById(R.id.tv_dev_name);
        detailText = (TextView)container.findViewById(R.id.tv_dev_area);

        divider = container.findViewById(R.id.divider);

        if (editable){
            row.setOnClickListener(this);
            row.setOnLongClickListener(this);
            logicToggle.setOnClickListener(this);
            removeButton.setVisibility(View.VISIBLE);
            removeButton.setOnClickListener(this);
        } else {
            removeButton.setVisibility(View.GONE);
        }

        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private void bindData(){
        // Must run before updateText, which looks the device up in DeviceCenter only when this is
        // true.
        deviceExists = hasDevice();
        updateLevelIcon();
        updateLogicToggle();
        setSelectStatus(false);
        updateText();
        updateDivider();
    }

    private void updateLogicToggle() {
        logicToggle.setImageResource(bean.asso == IntelligentBean.OR ? R.drawable.ic_or : R.drawable.ic_and);
        // INVISIBLE rather than GONE keeps the toggle's space, so rows at levels 1 and 4 stay
        // aligned with the others.
        logicToggle.setVisibility((level==1 || level==4) ? View.INVISIBLE : View.VISIBLE);
    }

    private void updateLevelIcon() {
        // Levels 1 and 2 have their own icons; every other level, including 3 and 4, falls back to
        // the three-branch icon, and level 4 then hides it.
        int id = R.drawable.ic_branches_three;
        switch (level){
            case 1:
                id = R.drawable.ic_branches_one;
                break;
            case 2:
                id = R.drawable.ic_branches_two;
                break;
        }
        levelIcon.setImageResource(id);

        if (level == 4){
            levelIcon.setVisibility(View.INVISIBLE);
        }
    }

    private void updateText(){
        // A missing device shows a fixed placeholder name and empty detail text.
        String devName = deviceExists ? DeviceCenter.getInstance().getDevice(bean.dev_id).name : "设备异常";
        nameText.setText(devName);

        String detailText = deviceExists ? SceneTextUtil.getRuleDescription(bean) : "";
        this.detailText.setText(detailText);
    }

    private void updateDivider(){
        // Hidden on the level 1 row and on the selected row.
        divider.setVisibility((level==1 || selected)? GONE : VISIBLE);
    }

    private boolean hasDevice(){
        return DeviceCenter.getInstance().getDeviceIndex(bean.dev_id) >= 0;
    }

    private void updateBackground(){
        // Resource 0 clears the background, so an unselected row has none.
        int resId = selected?R.drawable.action_item_bg_pressed:0;
        setBackgroundResource(resId);
    }

    private void toggleLogic(){
        // Flips between OR and WITH and writes the result into the shared bean; the listener is
        // not called.
        bean.asso = bean.asso==IntelligentBean.OR ? IntelligentBean.WITH : IntelligentBean.OR;
        updateLogicToggle();
    }

    private void onRemoveClicked(){
        listener.onDelete(index, bean.id);
    }

    private void onRowClicked(){
        listener.onSelect(index, bean.id);
    }

    private void onEditClicked(){
        listener.onEdit(index, bean.id);
    }

    private void onLongClickRow(){
        // Editing needs a device that exists; otherwise a short toast is shown and no callback
        // fires.
        if (deviceExists){
            onEditClicked();
        } else{
            Toast.makeText(context, "该设备不存在，无法编辑", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id; these listeners are registered only when editable, so a read-only
        // row never gets here.
        switch (v.getId()){
            case R.id.iv_delete:
                onRemoveClicked();
                break;
            case R.id.condition_row:
                onRowClicked();
                break;
            case R.id.iv_logic:
                toggleLogic();
                break;
        }
    }

    @Override
    public boolean onLongClick(View v) {
        onLongClickRow();
        // Returning true consumes the long press, so releasing the finger does not fire onClick on
        // the row.
        return true;
    }

    /**
     * Called with false during binding; it also redraws the divider because the divider hides
     * while selected.
     */
    public void setSelectStatus(boolean flag) {
        selected = flag;
        updateBackground();
        updateDivider();
    }
}
