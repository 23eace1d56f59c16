/*
 * Shows one family's avatar, name, description and head user, all taken from the launching intent,
 * and offers one action button whose effect depends on whether the user already belongs to that
 * family. A member enters the family directly: its info is saved for the current user and the main
 * screen opens. A non-member sends a join request through the family service while a progress
 * dialog shows, and the response status picks the toast and whether the screen closes. onCreate
 * creates the loading helper and the service, and the click handler uses them later.
 */
package com.cydalin.ui.settings.activity;

import com.cydalin.spotmauasfsdrsijh.R;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.ImageDownloader.Scheme;
import com.cydalin.base.BasePresenter;
import com.cydalin.business.family.FamilyServiceLocator;
import com.cydalin.business.family.api.FamilyService;
import com.cydalin.business.family.bean.FamilyInfo;
import com.cydalin.business.family.util.FamilyUtils;
import com.cydalin.business.user.UserManager;
import com.cydalin.common.ResultCallback;
import com.cydalin.common.util.LoadingHelper;
import com.cydalin.common.util.ResUtils;
import com.cydalin.core.net.http.ServerHosts;
import com.cydalin.ui.BaseSpotmauActivity;
import com.cydalin.ui.entrance.activity.MainActivity;
import com.cydalin.ui.settings.adapter.ImageDisplayer;
import com.cydalin.ui.view.CustomTitlebar;
import com.cydalin.ui.view.OnTitleButtonClickListener;
import com.cydalin.ui.view.TitleButton;

public class ApplyJoinFamilyActivity extends BaseSpotmauActivity implements View.OnClickListener{

	private ImageView avatarView;
	private TextView familyNameView;				//家庭名称
	private TextView descView;						//该家庭的描述
	private TextView headerView;					//家长用户名
	private Button actionButton;					// 申请加入,进入家庭
	private CustomTitlebar titlebar;
	
	private FamilyService familyService;
	private FamilyInfo familyInfo;
	private int familyId;
	private boolean alreadyJoined;
	
    /**
     * Shared by all instances of this activity. An empty value means it has not been built yet, so
     * the first call to getDefaultImageUri fills it.
     */
    private static String defaultImageUri = "";
    
    private String getDefaultImageUri() {
    	if (TextUtils.isEmpty(defaultImageUri)) {
    		// The drawable's resource id is wrapped as a Universal Image Loader drawable-scheme
    		// URI. The loader can then show the bundled avatar through the same displayImage call
    		// used for remote images.
    		String resId = String.valueOf(R.drawable.family_avatar);
			defaultImageUri = Scheme.DRAWABLE.wrap(resId);
    	} 
    	return defaultImageUri;
    }
	
	@Override
	public int getLayoutId() {
		return R.layout.activity_apply_join_family;
	}

	@Override
	public void initView() {
		Intent intent = getIntent();
		// The "family" extra is required, because familyInfo.id is read right after this.
		familyInfo = (FamilyInfo)intent.getParcelableExtra("family");
		// A missing flag defaults to false, which shows the join-request button.
		alreadyJoined = intent.getBooleanExtra("is_family_binded", false);
		familyId = familyInfo.id;
		
		avatarView = (ImageView)findViewById(R.id.join_family_header);
		// An empty image path falls back to the bundled avatar; otherwise the stored path is
		// relative and gets the API host (ServerHosts.apiHost) prefixed.
		String imageUrl = TextUtils.isEmpty(familyInfo.image) ? getDefaultImageUri() : "http://" + ServerHosts.apiHost + familyInfo.image;
		
		// The bundled avatar shows while loading, for an empty URI and on failure. Loaded images
		// are cached in memory and on disk.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.family_avatar)
			.showImageForEmptyUri(R.drawable.family_avatar)
			.showImageOnFail(R.drawable.family_avatar)
			.cacheInMemory(true) 
			.cacheOnDisk(true) 
			.considerExifParams(true) 
			.displayer(new ImageDisplayer())
			.build();
		
		ImageLoader.getInstance().displayImage(imageUrl, avatarView, options);
		
		familyNameView = (TextView)findViewById(R.id.join_family_name);
		familyNameView.setText(familyInfo.getFamilyNameWithPhone());
		
		descView = (TextView)findViewById(R.id.join_family_desc);
		descView.setText(familyInfo.desc);
		
		headerView = (TextView)findViewById(R.id.join_family_creator);
		headerView.setText(familyInfo.family_header);
		
		actionButton = (Button)findViewById(R.id.join_family_action);
		titlebar = (CustomTitlebar)findViewById(R.id.join_family_titlebar);
		
		// The label reads "enter family" for members and "apply to join" otherwise, and onClick
		// branches on the same flag.
		if (alreadyJoined) {
			actionButton.setText("进入家庭");
		} else {
			actionButton.setText("申请加入");
		}
		titlebar.showTitleWithBack("加入已有家庭");
		titlebar.setButtonOnClickCallback(new OnTitleButtonClickListener() {
			
			@Override
			public void onTitleButtonClick(TitleButton titleButton, View v) {
				switch (titleButton) {
				case LeftimgBtn:
					finish();
					break;
				default:break;
				}
			}
		});
		actionButton.setOnClickListener(this);
	}

	@Override
	public BasePresenter getPresenter() {
		return null;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.join_family_action://申请加入
				if (alreadyJoined) {//进入该家庭
					// Saving under the current user's id makes this family the active one before
					// MainActivity opens. finish removes this screen from the back stack.
					FamilyUtils.saveFamilyInfo(familyInfo, UserManager.getInstance().getCurrentUser().getUser_id());
					startActivity(new Intent(this, MainActivity.class));
					finish();
				} else{//申请加入
					// The progress dialog stays up until the callback dismisses it, which is the
					// callback's first step whatever the status.
					loadingDialog.showProgress(ResUtils.getString2(R.string.prompt_sumbit));
					// "applyjoinhome" is passed as the service's request tag, and the callback
					// casts the result object to String.
					familyService.applyJoinFamily("applyjoinhome", familyId, new ResultCallback() {
						
						@Override
						public void onResultCallback(int requestCode, Object result) {
							handleJoinResult(requestCode, (String)result);
						}
						
						public void handleJoinResult(int resultCode, final String tips) {
							loadingDialog.dismissProgress();
							// 200 means the request was accepted, and the screen closes. 406, 505,
							// 401 and 404 each get their own message and leave the screen open.
							// Any other code gets the generic failure text.
							switch (resultCode) {
								case 200:
									loadingDialog.showThrottledToastText(ResUtils.getString2(R.string.apply_join_ok));
									finish();
									break;
								case 406:
									loadingDialog.showThrottledToastText(ResUtils.getString2(R.string.apply_join_not_allowed));
									break;
								case 505:
									loadingDialog.showThrottledToastText(ResUtils.getString2(R.string.apply_join_server_error));
									break;	
								case 401:
									loadingDialog.showThrottledToastText(ResUtils.getString2(R.string.auth_fail_message));
									break;	
								case 404:
									loadingDialog.showThrottledToastText(ResUtils.getString2(R.string.family_not_found));
									break;	
								default:
									loadingDialog.showThrottledToastText(ResUtils.getString2(R.string.apply_join_fail));
									break;
							}
						}
					});
				}
				break;
			default: break;
		}
	}

	LoadingHelper loadingDialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Both are assigned before super.onCreate, so they already exist when the base class's
		// creation work runs.
		loadingDialog = new LoadingHelper(this);
		familyService = FamilyServiceLocator.getService();
		super.onCreate(savedInstanceState);
	}
	

}
