/*
 * Switches between fragments in one container when a RadioGroup button is checked, treating the
 * fragment at position i as the page for the group's i-th child. A checked change fires
 * onCheckedChanged, which finds the child's index and calls showFragment. showFragment shows or
 * adds the chosen fragment, hides the others, records selectedIndex and then notifies the optional
 * listener. The fragment list and the group's children must match in count and order.
 */
package com.cydalin.common;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.util.List;

/**
 * Fragment工具类 相当于一个FragmentActivity<br/>
 * 简单的四步操作：<br/>
 * 1.在xml布局文件中添加FrameLayout占位，作为Fragment容器<br/>
 * 2.添加所有Fragment对象，new FragmentSwitcher()，将所有Fragment对象集合、容器id、radioGroup对象传入<br/>
 * 3.关联各个Fragment界面的顶部菜单，监听选中变化事件，调用checkIndex()方法实现切换界面<br/>
 * 4.搞定
 */
public class FragmentSwitcher implements RadioGroup.OnCheckedChangeListener {

  private List<Fragment> fragments;

  private RadioGroup radioGroup;

  private Activity activity;

  private OnFragmentSwitchListener listener;

  private int containerId;

  /**
   * Starts at 0, so getCurrentFragment returns the first fragment before any switch has happened.
   */
  private int selectedIndex;

  public FragmentSwitcher(Activity activity, List<Fragment> fragments,
      int containerId, RadioGroup radioGroup) {
    this.fragments = fragments;
    this.radioGroup = radioGroup;
    this.activity = activity;
    this.containerId = containerId;
    // Registering this object is what routes every checked change, including those made by
    // checkIndex, into showFragment.
    initRadioGroup();
  }

  private void initRadioGroup() {
    this.radioGroup.setOnCheckedChangeListener(this);

  }

  private void showFragment(int index) {
    // The index is checked against the number of radio buttons, not against the size of the
    // fragment list.
    if (index < 0 || index >= radioGroup.getChildCount()) {
      return;
    }
    for (int i = 0; i < fragments.size(); i++) {
      Fragment fragment = fragments.get(i);
      // Each fragment gets its own transaction, which is committed at the end of this loop pass.
      FragmentTransaction ft = beginTransaction();
      boolean isAdded = fragment.isAdded();
      if (index == i) {
        if (isAdded) {
          ft.show(fragment);
        } else {
          // A fragment not yet added is added to the container the first time it is selected;
          // after that it is only shown or hidden.
          ft.add(containerId, fragment);
        }
        selectedIndex = index;
      } else {
        if (isAdded) {
          ft.hide(fragment);
        }
      }

      // commitAllowingStateLoss lets the switch run after the activity has saved its state, at the
      // cost of losing this change if that state is later restored.
      ft.commitAllowingStateLoss();
    }
    if (null != listener) {
      // The listener receives the id of the button at selectedIndex, together with that index.
      int id = radioGroup.getChildAt(selectedIndex).getId();
      listener.onFragmentSwitched(radioGroup, id, selectedIndex);
    }
  }

  private FragmentTransaction beginTransaction() {
    return activity.getFragmentManager().beginTransaction();
  }

  /**
   * 获取当前选中页的index
   * 
   * @return
   */
  public int getSelectedIndex() {
    return selectedIndex;
  }

  /**
   * 通过选中index让对应的fragment显示并选中对应的tab项
   * 
   * @param index
   */
  public void checkIndex(int index) {
    // checkIndex only checks the button; the fragment change happens through onCheckedChanged.
    if (index < 0 || index >= radioGroup.getChildCount()) {
      return;
    }
    ((RadioButton) radioGroup.getChildAt(index)).setChecked(true);
  }

  /**
   * 添加选中变化监听器
   * 
   * @param listener
   */
  public void setOnSwitchListener(OnFragmentSwitchListener listener) {
    this.listener = listener;
  }

  /**
   * 获取当前正在显示的fragment
   * 
   * @return
   */
  public Fragment getCurrentFragment() {
    return fragments.get(selectedIndex);
  }

  @Override
  public void onCheckedChanged(RadioGroup group, int checkedId) {

    // Maps the checked button id back to its child position, which is used as the fragment index.
    for (int i = 0; i < radioGroup.getChildCount(); i++) {
      int id = radioGroup.getChildAt(i).getId();
      if (id == checkedId) {
        showFragment(i);
        break;
      }
    }
  }

}
