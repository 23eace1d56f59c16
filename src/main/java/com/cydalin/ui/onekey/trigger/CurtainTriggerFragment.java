/*
 * Lets the user pick a curtain closing percentage on a seek bar whose progress is the open share,
 * so close percent = 100 − progress. With an IntelligentBean, the value is kept as a "close_per"
 * condition in the bean's condition list. With only a device ID, the value is read from the
 * editing scene's "/ctrl/closing" instruction and exposed through getClosePercent. initViews wires
 * the bar, and after the first layout loadProgress sets the starting position. Each progress
 * change then moves the percent label and writes the condition back.
 */
package com.cydalin.ui.onekey.trigger;

import com.cydalin.spotmauasfsdrsijh.R;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.cydalin.base.BaseFragment;
import com.cydalin.base.BasePresenter;
import com.cydalin.business.device.cbox.bean.Instruction;
import com.cydalin.business.device.curtain.bean.CloseReqPayload;
import com.cydalin.business.scene.bean.CndBean;
import com.cydalin.business.scene.bean.ControlScene;
import com.cydalin.business.scene.bean.IntelligentBean;
import com.cydalin.business.scene.listener.SceneManager;
import com.cydalin.common.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class CurtainTriggerFragment extends BaseFragment {
    /**
     * Set by initViews; getClosePercent and the label offset math need it before they can run.
     */
    SeekBar seekBar;
    private IntelligentBean intelligentBean;
    private String deviceId;
    private TextView percentLabel;

    public CurtainTriggerFragment() {
        super();
    }

    /**
     * Device mode: with no bean, loadProgress reads the scene instruction for this ID and
     * saveCloseValue stores nothing.
     */
    public CurtainTriggerFragment(String deviceId) {
        this.deviceId = deviceId;
    }


    /**
     * Trigger mode: the bean's condition list is read and written in place.
     */
    public CurtainTriggerFragment(IntelligentBean intelligentBean) {
        super();
        this.intelligentBean = intelligentBean;
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.item_seek_bar, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    private void applyProgress(int progress) {
        seekBar.setProgress(progress);
    }

    private void initViews(View view) {
        seekBar = (SeekBar) view.findViewById(R.id.seek_bar);
        percentLabel = (TextView) view.findViewById(R.id.id_tv_percent);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Logger.debug("OneKeyTrigglerCurtain", "progress:" + progress);
                updatePercentLabel(progress);
                // The bar shows the open share, so the stored value is inverted: progress 70 saves
                // close_per 30.
                saveCloseValue(100 - progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Deferred to the first global layout so the bar and label have real widths when
        // setProgress moves the label; the listener removes itself so this runs once.
        seekBar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                loadProgress();
                seekBar.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
    }

    /**
     * Writes the text and slides the label so its centre sits over the thumb position; a negative
     * offset near the left end is clamped to 0.
     */
    final void updatePercentLabel(int progress) {
        percentLabel.setText(progress + "%");
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) percentLabel.getLayoutParams();
        int margin = calcLabelOffset(progress);
        if (margin < 0) {
            margin = 0;
        }
        layoutParams.leftMargin = margin;
        percentLabel.setLayoutParams(layoutParams);
    }

    private int calcLabelOffset(int progress) {
        // Example: bar width 400, progress 50 and label width 60 give 400*50/100 − 30 = 170, while
        // progress 0 gives −30; integer division truncates each term.
        return seekBar.getWidth() * progress / 100 - percentLabel.getWidth() / 2;
    }

    /**
     * Picks the start position from the bean or from the scene instruction; if neither yields a
     * value, the bar keeps its layout position.
     */
    final void loadProgress() {
        if (intelligentBean != null) {
            ArrayList<CndBean> cndList = intelligentBean.getCndList();
            if (cndList != null && !cndList.isEmpty()) {
                // Only the first condition is read, whatever its key, while saveCloseValue
                // searches by key.
                CndBean bean = cndList.get(0);
                if (bean != null) {
                    // The stored val is a close percent cast to int, so val 30 puts the bar at 70.
                    applyProgress(100 - (int) bean.val);
                }
            } else {
                if (cndList == null) {
                    cndList = new ArrayList<CndBean>();
                    intelligentBean.setCndList(cndList);
                }
                // An empty or missing list gets a default close_per of 100 with comparison 1; the
                // bar position is not changed here.
                cndList.add(new CndBean("close_per", 1, 100));
            }
        } else {
            ControlScene scene = SceneManager.getInstance().getEditingScene();
            if (scene != null) {
                List<Instruction> list = scene.getInstructionsBy(deviceId);
                if (list != null && !list.isEmpty()) {
                    Instruction instruction = null;
                    for (Instruction ins : list) {
                        // The first matching closing instruction wins; null entries are skipped.
                        if (ins != null && "/ctrl/closing".equals(ins.action)) {
                            instruction = ins;
                            break;
                        }
                    }
                    if (instruction != null) {
                        String payload = instruction.payload;
                        CloseReqPayload reqPayload = new CloseReqPayload(0);
                        // fromJson is called on a throwaway instance and its result cast; a null
                        // result leaves the bar unchanged.
                        reqPayload = (CloseReqPayload) reqPayload.fromJson(payload);
                        if (reqPayload != null) {
                            applyProgress(100 - reqPayload.percent);
                        }
                    }
                }
            }
        }
    }

    /**
     * Without a bean this does nothing. Otherwise it updates the first close_per entry, setting
     * cmp to 1, or appends one, so repeated calls never add a second entry with that key.
     */
    final void saveCloseValue(int closePercent) {
        if (intelligentBean != null) {
            ArrayList<CndBean> cndList = intelligentBean.getCndList();
            if (cndList == null) {
                cndList = new ArrayList<CndBean>();
                intelligentBean.setCndList(cndList);
            }
            if (cndList.isEmpty()) {
                cndList.add(new CndBean("close_per", 1, closePercent));
            } else {
                boolean isFound = false;
                for (CndBean bean : cndList) {
                    if ("close_per".equals(bean.key)) {
                        bean.val = closePercent;
                        bean.cmp = 1;
                        isFound = true;
                        break;
                    }
                }
                if (!isFound) {
                    cndList.add(new CndBean("close_per", 1, closePercent));
                }
            }
        }
    }

    /**
     * Derived from the live bar, not from the bean; valid only after initViews.
     */
    public int getClosePercent() {
        return 100 - seekBar.getProgress();
    }
}
