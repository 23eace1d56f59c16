package com.cydalin.ui.settings.activity;

import android.os.Handler;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cydalin.base.BasePresenter;
import com.cydalin.business.family.bean.FamilyInfo;
import com.cydalin.business.family.util.FamilyUtils;
import com.cydalin.business.user.UserManager;
import com.cydalin.common.util.ResUtils;
import com.cydalin.common.util.StringUtils;
import com.cydalin.ui.BaseSpotmauActivity;
import com.cydalin.ui.view.CustomTitlebar;

/**
 * Shows the current user's family name and a QR code of the family id for sharing.
 */
public class FamilyShareActivity extends
		BaseSpotmauActivity {
	private CustomTitlebar titleBar;
	private RelativeLayout qrLayout;
	ImageView qrView;
	private TextView nameView;
	/**
	 * Created while the activity is constructed on the main thread, so posts from the QR thread
	 * update views there.
	 */
	Handler handler = new Handler();

	/**
	 * An empty name leaves the name view's text unchanged.
	 */
	private void showFamilyName(String nameStr){
		if(!StringUtils.isEmpty(nameStr)){
			nameView.setText(nameStr);
		}
	}
	/**
	 * Without family info nothing loads, and the launcher icon placeholder stays.
	 */
	private void loadFamilyQr(){
		FamilyInfo familyInfo = FamilyUtils.getFamilyInfo(UserManager.getInstance().getCurrentUser().user_id);
		if(familyInfo!=null) {
			final String familyIdStr = familyInfo.id + "";
			showFamilyName(familyInfo.name);
			new Thread(new FamilyShareActivity$2(this, familyInfo, familyIdStr)).start();
		}
	}
	@Override
	public int getLayoutId() {
		return R.layout.activity_family_qr;
	}

	@Override
	public void initView() {
		titleBar = (CustomTitlebar) findViewById(R.id.share_title_bar);
		titleBar.showTitleWithBack(ResUtils.getString2(R.string.group_share_address));
		titleBar.setButtonOnClickCallback(new FamilyShareActivity$1(this));
		qrView = (ImageView) findViewById(R.id.family_qr);
		qrView.setBackgroundResource(R.drawable.ic_launcher);
		nameView = (TextView)findViewById(R.id.family_name);
		qrLayout = (RelativeLayout)findViewById(R.id.show_qr_label);
		loadFamilyQr();
	}

	@Override
	public BasePresenter getPresenter() {
		return null;
	}
}
