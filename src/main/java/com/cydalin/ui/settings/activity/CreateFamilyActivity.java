/*
 * Collects a name, a description and an optional avatar for a new family and hands them to
 * CreateFamilyController. Tapping the avatar opens a photo-source dialog, and its reply in
 * onActivityResult leads to a preview, a gallery pick or a camera shot. On Android M and later,
 * runtime permissions are asked first, and onRequestPermissionsResult resumes the same step once
 * they are granted. A picked or captured image is cropped into avatarRectPath and then loaded as
 * the avatar. When createFamily reports 200, the family is saved for the current user and the flow
 * moves on: straight to the main screen or to the success screen, depending on the launching
 * from_type.
 */
package com.cydalin.ui.settings.activity;

import com.cydalin.spotmauasfsdrsijh.R;
import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cydalin.base.BasePresenter;
import com.cydalin.business.device.ipc.IpcManager;
import com.cydalin.business.family.bean.FamilyInfo;
import com.cydalin.business.family.util.FamilyUtils;
import com.cydalin.business.user.UserManager;
import com.cydalin.business.user.UserService;
import com.cydalin.business.user.bean.User;
import com.cydalin.common.ResultCallback;
import com.cydalin.common.util.ImageUtils;
import com.cydalin.common.util.Logger;
import com.cydalin.common.util.ResUtils;
import com.cydalin.common.util.StringUtils;
import com.cydalin.main.AppContext;
import com.cydalin.ui.BaseSpotmauActivity;
import com.cydalin.ui.entrance.activity.MainActivity;
import com.cydalin.ui.settings.family.CreateFamilyController;
import com.cydalin.ui.usr.activity.ShowSelectPhoneDialog;
import com.cydalin.ui.view.CustomTitlebar;
import com.cydalin.ui.view.OnTitleButtonClickListener;
import com.cydalin.ui.view.TitleButton;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@SuppressLint({"HandlerLeak", "ShowToast"})
public class CreateFamilyActivity extends BaseSpotmauActivity implements
		View.OnClickListener {

	// Computed once when the class loads. Both image paths live in the app's configured cache
	// directory and are reused for every avatar change.
	public static final String cacheDir = AppContext.getInstance().getAppConfig().getCacheDir();
	// Crop output, read back by setAvatarFromFile after the crop request returns.
	public static final String avatarRectPath = cacheDir + "/avatar_rect.jpg";
	// Camera output, fed to the crop step when request 101 comes back.
	public static final String avatarTempPath = cacheDir + "/avatar_temp.jpg";
	
	private ImageView avatarView;
	private LinearLayout avatarLayout;
	private EditText nameEdit, descEdit;
	private Button submitButton;
	private CustomTitlebar titlebar;
	private CreateFamilyController presenter;
	// Comes from the "from_type" extra and is -1 when absent. Only the value 2 changes what
	// happens after a successful create.
	int fromType;
	UserService userManager;
	// Stays true until showAvatar gets a bitmap that rounds successfully. The preview choice
	// passes it to the presenter.
	private boolean isDefaultAvatar = true;
	
	@Override
	public int getLayoutId() {
		return R.layout.activity_create_family;
	}
	
	public void showAvatar(Bitmap bitmap) {
		// A null round result leaves the flag unchanged and shows the default family avatar
		// instead.
		Bitmap roundBitmap = ImageUtils.toRoundBitmap(bitmap);
		if (roundBitmap != null) {
			BitmapDrawable drawable = new BitmapDrawable(roundBitmap);
			avatarView.setBackgroundDrawable(drawable);
			isDefaultAvatar = false;
			Logger.debug("CreateFamilyActivity", "showAvatar:isDefaultAvatar="+isDefaultAvatar);
		}
		else {
			avatarView.setBackgroundResource(R.drawable.default_family_avatar);
		}

		// The source bitmap is recycled in both branches, so callers must not draw or reuse it
		// after this call.
		if (bitmap != null) {
			bitmap.recycle();
		}
	}

	@Override
	public void initView() {
		userManager = UserManager.getInstance();
		Intent intent = getIntent();
		fromType = intent.getIntExtra("from_type", -1);
		nameEdit = (EditText) findViewById(R.id.family_name_value_edit);
		descEdit = (EditText) findViewById(R.id.family_desc_value_edit);
		submitButton = (Button) findViewById(R.id.create_family_btn);
		avatarView = (ImageView) findViewById(R.id.family_avatar_image);
		avatarLayout = (LinearLayout)findViewById(R.id.layout_family_avatar);
		titlebar = (CustomTitlebar) findViewById(R.id.create_family_titlebar);
		titlebar.showTitleWithBack(ResUtils.getString2(R.string.create_family));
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
		avatarLayout.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}
	
	public void applyAvatar(Bitmap bitmap) {
		showAvatar(bitmap);
	}
	
	@Override
	public BasePresenter getPresenter() {
		return presenter;
	}
	
	@Override
	public void initData() {
		presenter = new CreateFamilyController(this);
	}

	/* @see android.app.Activity#onActivityResult(int, int, android.content.Intent) */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Logger.debug("CreateFamilyController", "onActivityResult:requestCode="+requestCode);
		
		// choice made in the photo source dialog
		if((resultCode == 1000) && data != null)
		{
			int type = data.getIntExtra("open_type", 0);
			switch (type) {
			case 1001:
				Logger.debug("CreateFamilyActivity", "isDefaultAvatar="+isDefaultAvatar);
				presenter.showAvatar(isDefaultAvatar);
				break;
				
			case 1003:
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
					if(ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
						// The pick waits for the grant, and onRequestPermissionsResult starts it
						// under code 1006.
						ActivityCompat.requestPermissions(this,
								new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE },
								1006);
						return;
					}
					else{
						presenter.pickImage(100);
					}
				}
				else{
					presenter.pickImage(100);
				}
				break;
				
			case 1002:
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
					// Only missing permissions are requested. When both are already granted, the
					// list stays empty and the photo is taken at once.
					List<String> perms = new ArrayList<String>();
					if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)
						perms.add(Manifest.permission.CAMERA);
					if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
						perms.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
					if (perms.size() > 0) {
						ActivityCompat.requestPermissions(this, perms.toArray(new String[perms.size()]), 1005);
						return;
					}
				}
				presenter.takePhoto(avatarTempPath, 101);
				break;
			}
		}

		// RESULT_OK is -1, so the dialog's code 1000 always stops here after the branch above.
		// Only real pick, camera and crop results continue.
		if (resultCode != RESULT_OK) {
			Logger.error("CreateFamilyController", "bail due to resultCode=" + resultCode);
			return;
		}

		// These request codes belong to this activity: 100 is the gallery, 101 the camera and 1002
		// the crop. The crop's 1002 is unrelated to the dialog's open_type 1002.
		switch (requestCode) {
		case 100:
			if (null != data) {
				Uri uri = data.getData();
				Logger.debug("CreateFamilyController", "REQUEST_CODE_SELECT_IMAGE:uri=" + uri);
				// Crops to size 480 and writes the result to avatarRectPath, which comes back
				// under request 1002.
				presenter.cropImage(uri, 480, 1002, avatarRectPath);
			}
			break;

		case 101:
			File f = new File(avatarTempPath);
			// The camera wrote to avatarTempPath, so the crop reads that file rather than the
			// returned intent.
			presenter.cropImage(Uri.fromFile(f), 480, 1002, avatarRectPath);
			break;

		case 1002:
			presenter.setAvatarFromFile(avatarRectPath, 480);
			break;
		}
	}

	@Override
	public void onClick(View view) {
		final Context ctx = CreateFamilyActivity.this;
		switch (view.getId()) {
		case R.id.layout_family_avatar:
			Intent intent = new Intent(ctx, ShowSelectPhoneDialog.class);
			startActivityForResult(intent, 1000);
			break;
		case R.id.create_family_btn:
			
			String familyName = nameEdit.getText().toString();
			// An empty name falls back to the hint, which onStart sets from the user name.
			if (familyName == null || familyName.equals(""))
				familyName = (String) nameEdit.getHint();
			String desc = descEdit.getText().toString();
			//创建家庭
			presenter.createFamily(familyName, desc, new ResultCallback() {
				
				@Override
				public void onResultCallback(int resultCode, Object result) {
					onCreateFamilyResult(resultCode, (FamilyInfo)result);
				}
				
				public void onCreateFamilyResult (int resultCode, FamilyInfo familyInfo) {
					// Only 200 is handled. Any other code shows nothing and leaves the form open
					// for another try.
					switch (resultCode) {
						case 200: {
							Toast.makeText(CreateFamilyActivity.this, ResUtils.getString2(R.string.create_family_success), Toast.LENGTH_SHORT).show();
								
							// With from_type 2, all IPC connections are dropped before the new
							// family becomes active and the main screen opens. A null current user
							// leaves this screen open.
							if (fromType == 2) {
								User user = userManager.getCurrentUser();
								if (user != null) {
									IpcManager.getInstance().disconnectAll();
									FamilyUtils.saveFamilyInfo(familyInfo, user.getUser_id());
									Intent intent = new Intent(ctx, MainActivity.class);
									startActivity(intent);
									finish();
								}
							} else {
								User user = userManager.getCurrentUser();
								if (user != null) {
									FamilyUtils.saveFamilyInfo(familyInfo, user.getUser_id());
									
									DisplayImageOptions options = new DisplayImageOptions.Builder()
											.showImageOnLoading(R.drawable.family_avatar)
											.showImageForEmptyUri(R.drawable.family_avatar)
											.showImageOnFail(R.drawable.family_avatar)
											.cacheInMemory(true) 
											.cacheOnDisk(true) 
											.considerExifParams(true) 
											.build();
									// Displaying into a detached ImageView makes the loader fetch
									// the family image and cache it in memory and on disk. The
									// view itself is never attached.
									ImageView mImageView = new ImageView(getApplicationContext());
									ImageLoader.getInstance().displayImage(familyInfo.image, mImageView, options);
                                    
									// The success screen gets the name, id and image URL it needs
									// to draw the QR code.
									Intent intent = new Intent(ctx, CreateFamilySuccessActivity.class);
									intent.putExtra("family_info", familyInfo.name);
									intent.putExtra("family_id", familyInfo.id);
									intent.putExtra("family_url", familyInfo.image);
									
									startActivity(intent);
									finish();
								}
							}
						}
						break;
					}
				}
			});
			break; 
		}
		
	}
	
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		Logger.debug("CreateFamilyActivity", "re:"+requestCode+", --"+Arrays.asList(permissions)+"--grant-"+Arrays.asList(new int[][]{grantResults}));
		switch(requestCode){
			case 1005:
				// Each result is matched to its permission name, since the array may hold camera,
				// storage or both. Any denial returns before the photo is taken. An empty grant
				// array (request interrupted) counts as a denial.
				if (grantResults.length == 0) {
					showToast(R.string.permissions_camera);
					return;
				}
				for (int i = 0; i < grantResults.length; i++) {
					if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
						if (Manifest.permission.CAMERA.equals(permissions[i])) {
							showToast(R.string.permissions_camera);
							return;
						} else if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permissions[i])) {
							showToast(R.string.permissions_storage);
							return;
						}
					}
				}
				presenter.takePhoto(avatarTempPath, 101);
				break;
			case 1006:
				// An empty array, as from an interrupted request, counts as a denial here too.
				if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
					presenter.pickImage(100);
				} else{
					showToast(R.string.permissions_storage);
				}
				break;
		}
		// Reached for 1006, for unknown codes and for a full grant under 1005. A denial under 1005
		// returns before this line.
		super.onRequestPermissionsResult(requestCode,permissions,grantResults);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// Runs on every start, so the hint follows the current user name. For a user name X, the
		// hint reads X followed by 的家.
		if (!StringUtils.isEmpty(presenter.getUserName())) {
			nameEdit.setHint(presenter.getUserName() + "的家");
		}
	}
}
