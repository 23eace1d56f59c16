/*
 * One row of up to three filter checkboxes drawn from an owning BaseFilterView. bindRow maps the
 * row index to item indices, then labels each box from the owner and sets its checked state and
 * background. Toggling a box then adds its item to the owner's selected list or removes it from
 * that list.
 */
package com.cydalin.ui.device.view;

import com.cydalin.spotmauasfsdrsijh.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

public class FilterRowView extends LinearLayout implements CompoundButton.OnCheckedChangeListener {

    private CheckBox firstBox;
    private CheckBox secondBox;
    private CheckBox thirdBox;
    final BaseFilterView owner;

    /**
     * index is the row number, not an item index; count is how many items this row holds.
     */
    public FilterRowView(BaseFilterView owner, Context context, int index, int count) {
        super(context);
        this.owner = owner;

        initBoxes();
        bindRow(index, count);
    }

    private void initBoxes() {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.filter_more_row, this);
        firstBox = (CheckBox) v.findViewById(R.id.first_item_box);
        firstBox.setOnCheckedChangeListener(this);
        secondBox = (CheckBox) v.findViewById(R.id.second_item_box);
        secondBox.setOnCheckedChangeListener(this);
        thirdBox = (CheckBox) v.findViewById(R.id.third_item_box);
        thirdBox.setOnCheckedChangeListener(this);
    }

    /**
     * The tag stores the absolute item index, which onCheckedChanged reads back.
     */
    private void bindBox(CheckBox box, int index) {
        box.setTag(index);
        box.setText(owner.getItemLabel(index));
        updateBoxState(box, index);
    }

    /**
     * Listeners are attached before binding, so setChecked can fire onCheckedChanged; the
     * isSelected check there keeps that from adding an item twice.
     */
    private void updateBoxState(CheckBox box, int index) {
        boolean checked = owner.isSelected(index);
        box.setChecked(checked);
        box.setBackgroundResource(checked ? R.drawable.filter_checkbox_selected : R.drawable.filter_checkbox_normal);
    }

    /**
     * Row r covers items 3r to 3r+2; for example, row 2 with count 2 binds items 6 and 7 and hides
     * the third box.
     */
    public void bindRow(int baseIndex, int count) {
        baseIndex *= 3;
        bindBox(firstBox, baseIndex);
        if (count >= 3){
            bindBox(secondBox, baseIndex + 1);
            bindBox(thirdBox, baseIndex + 2);
        }else if (count >= 2){
            bindBox(secondBox, baseIndex + 1);
            thirdBox.setVisibility(View.INVISIBLE);
        } else {
            secondBox.setVisibility(View.INVISIBLE);
            thirdBox.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Indices outside the owner's current list are ignored, which keeps the get call in range.
        if (owner.items == null || owner.items.isEmpty()) return;
        Integer index = (Integer) buttonView.getTag();
        if (index >= 0 && index < owner.items.size()) {
            Object item = owner.items.get(index);
            if(isChecked) {
                buttonView.setBackgroundResource(R.drawable.filter_checkbox_selected);
                if (!owner.isSelected(index)) {
                    owner.selected.add(item);
                }
            }else {
                buttonView.setBackgroundResource(R.drawable.filter_checkbox_normal);
                owner.removeSelected(item);
            }
        }
    }
}
