/*
 * Shows four list rows bound to one shared click listener, and manages a lazily created spinner
 * ProgressDialog through overrides of showProgress and hideProgress. The OtherController presenter
 * is built in initData and returned by getPresenter. The separate onClick method sends the first
 * row to checkUpgrade and the fourth row to openAbout on the presenter.
 */
package com.cydalin.ui.usr.activity;

import com.cydalin.spotmauasfsdrsijh.R;
import android.app.ProgressDialog;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RelativeLayout;

import com.cydalin.base.BasePresenter;
import com.cydalin.ui.BaseSpotmauActivity;
import com.cydalin.ui.usr.controller.OtherController;

public class DeviceListActivity extends BaseSpotmauActivity {
	private RelativeLayout item1Layout ,item2Layout,item3Layout,item4Layout	;
	
	private OtherController presenter = null;
	
	private ProgressDialog spinnerDialog = null;

	@Override
	public int getLayoutId() {
		return R.layout.ui_usr_other;
	}

	@Override
	public void showProgress(String msg) {
		// Skips the dialog while the activity is finishing, because its window may already be
		// going away.
		if(this.isFinishing()){
			return;
		}
		// The dialog is created once and reused with a new message each time. It is cancelable, so
		// the back key can dismiss it.
		if (spinnerDialog == null) {
			spinnerDialog = new ProgressDialog(this);
			spinnerDialog
					.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			spinnerDialog.setCancelable(true);
		}
		spinnerDialog.setMessage(msg);
		spinnerDialog.show();
	}

	@Override
	public void initView() {
	    item1Layout = (RelativeLayout)this.findViewById(R.id.rl_first_u_o);
        item2Layout = (RelativeLayout)this.findViewById(R.id.rl_second_u_o);
        item3Layout = (RelativeLayout)this.findViewById(R.id.rl_thrid_u_o);
        item4Layout = (RelativeLayout)this.findViewById(R.id.rl_fourth_u_o);

        item1Layout.setOnClickListener(clickListener);
        item2Layout.setOnClickListener(clickListener);
        item3Layout.setOnClickListener(clickListener);
        item4Layout.setOnClickListener(clickListener);

	}

	@Override
	public BasePresenter getPresenter() {
		return presenter;
	}

	@Override
	public void initData() {
		presenter = new OtherController(this);
	}

	OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
            case R.id.rl_first_u_o:
                
                break;
                
            case R.id.rl_second_u_o:
                
                break;
                
            case R.id.rl_thrid_u_o:
                
                break;
                
            case R.id.rl_fourth_u_o:
                
                break;
            }
        }
    };

	@Override
	public void hideProgress() {
		// While finishing, the dialog is dismissed whether it is showing or not, and the reference
		// is dropped so it does not outlive the window.
		if(this.isFinishing()){
			if (spinnerDialog != null) {
				spinnerDialog.dismiss();
				spinnerDialog = null;
			}
			return;
		}
		// Otherwise only a visible dialog is cancelled and released; a created but hidden one is
		// kept.
		if (spinnerDialog != null
				&& spinnerDialog.isShowing()) {
			spinnerDialog.cancel();
			spinnerDialog = null;
		}
	}

    /**
     * Needs the presenter from initData; rows other than the first and fourth do nothing.
     */
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.rl_first_u_o:
            presenter.checkUpgrade();
            break;
        case R.id.rl_fourth_u_o:
            presenter.openAbout();
            break;
        default:
        
            break;
        }
    }
 
}
