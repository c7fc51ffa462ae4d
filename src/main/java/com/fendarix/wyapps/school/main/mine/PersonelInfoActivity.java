/*
 * Shows the signed-in user's profile. Nickname, photo, user type and user name come straight from
 * AppContext, while mobile, gender and account status come from the cached User object. If no user
 * is cached, a modal progress dialog is shown and MyTask loads the current user on a static pool;
 * it stores the user in AppContext and signals handlerStudent with 100 or -1. The handler closes
 * the dialog and either fills the fields from the cache or shows a network-error toast. Buttons
 * open the QR-code screen and the photo viewer. Screenshot listening follows onResume and onPause.
 */
package com.fendarix.wyapps.school.main.mine;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dravofen.android.base.AppContext;
import com.dravofen.android.base.AppLog;
import com.dravofen.android.base.BaseActivity;
import com.dravofen.android.common.StringUtil;
import com.dravofen.android.common.ToastUtil;
import com.dravofen.security.domain.User;
import com.dravofen.security.domain.UserDetailInfo;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.utils.ApiClient;
import com.fendarix.wyapps.school.utils.AsyncImageLoader;
import com.fendarix.wyapps.school.utils.ScreenShotListenManager;
import com.fendarix.wyapps.school.widget.MyLeaveWindow;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 个人信息页面
 */
public class PersonelInfoActivity extends BaseActivity {

	private static final String TAG = PersonelInfoActivity.class.getSimpleName();
	/**
	 * Same sizing as the change-password pool: 5 core threads, up to 10, a queue of one, and the
	 * oldest queued task discarded when everything is full.
	 */
	public static ThreadPoolExecutor threadPool = new ThreadPoolExecutor(5, 10,
			0, TimeUnit.SECONDS, new ArrayBlockingQueue<Runnable>(1),
			new ThreadPoolExecutor.DiscardOldestPolicy());
	private ProgressDialog dialog;
	private User user;
	private ImageView photo;
	private TextView name,sex,phone,type,status,phonetext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personerinfo);
		photo = (ImageView)findViewById(R.id.personel_info_photoimg);
		name = (TextView)findViewById(R.id.personel_info_nametext);
		sex = (TextView)findViewById(R.id.personel_info_seximg);
		phone = (TextView)findViewById(R.id.personel_info_phone);
		phonetext = (TextView)findViewById(R.id.personel_info_phonetext);
		type = (TextView)findViewById(R.id.personel_info_type);
		status = (TextView)findViewById(R.id.personel_info_status);

			initView();
	}

	private void initView() {

		if (StringUtil.isNotBlank(AppContext.userNickname)) {
			name.setText(AppContext.userNickname);
		}

		// The default image is set first, so it stays if the photo is missing or the loader
		// returns null; the URL is baseUrl followed by the photo path.
		photo.setImageResource(R.drawable.default_photo);
		if (StringUtil.isNotBlank(AppContext.getUserPhoto())) {
			AsyncImageLoader.loadDrawable(this, photo,
					AppContext.baseUrl + AppContext.getUserPhoto(),
					new AsyncImageLoader.ImageCallback() {
						
						@Override
						public void onLoaded(Drawable imageDrawable, String imageUrl) {
							if (imageDrawable != null) {
								photo.setImageDrawable(imageDrawable);
							}
							
						}
					});
		}

		// Only types 1 and 4 have labels; any other type leaves the field as the layout set it.
		if (1 == AppContext.userType) {
			type.setText("管理员");
		} else if (4 == AppContext.userType) {
			type.setText("普通员工");
		}

		if (StringUtil.isNotBlank(AppContext.userName)) {
			phonetext.setText(AppContext.userName);
		}
		// Fetches only when no user is cached; the dialog cannot be cancelled and is closed only
		// by handlerStudent.
		if (!initSpinnerUser()) {
			// 加载进度框
			dialog = ProgressDialog.show(this, "", "信息加载中，请稍候···", true,
					false);
			dialog.setCancelable(false);
			threadPool.execute(new MyTask());
		}
		
		// 截屏分享
		manager.setListener(new ScreenShotListenManager.OnScreenShotListener() {
			public void onShot(String imagePath) {
				MyLeaveWindow window = new MyLeaveWindow();
				window.createPopWindow(PersonelInfoActivity.this, name, imagePath);
			}
		});
	}
	
	// 截屏分享
	ScreenShotListenManager manager = ScreenShotListenManager.newInstance(this);

	@Override
	protected void onPause() {
		super.onPause();
		// Listening is limited to the time the screen is in the foreground.
		manager.stopListen();
	}

	@Override
	protected void onResume() {
		super.onResume();
		manager.startListen();
	}
	
	

	/**
	 * 用已缓存的用户信息填充界面，没有缓存时返回 false
	 * 
	 * @return
	 */
	private boolean initSpinnerUser() {
		// Returns false only when no user is cached; otherwise it fills mobile, gender and status
		// from getSignedInUser, leaving blank values unset.
		if (AppContext.user == null)
			return false;			
			user = AppContext.getSignedInUser();
		if (StringUtil.isNotBlank(user.getMobile())) {
			phone.setText(user.getMobile());
		}
		UserDetailInfo detailInfo = user.getDetailInfo();
		if (detailInfo != null) {
			if (StringUtil.isNotBlank(detailInfo.getGender())) {
				sex.setText(detailInfo.getGender());
				
			}
			
		}
		if (StringUtil.isNotBlank(user.getEnabled())) {
			if(true == user.getEnabled()){
				status.setText("正常");
			}else{
				status.setText("禁用");
			}
		}
		
		return true;

			
	}

	// Acitivity跳转
	public void personelBuildCapture(View v) {
		startActivity(new Intent(PersonelInfoActivity.this, BuildQrCodeActivity.class));
		
	}
	
	// 查看头像
	public void personelInfoEditBtn(View v) {
		// The viewer gets the photo path under "url" without baseUrl.
		if (StringUtil.isNotBlank(AppContext.getUserPhoto())) {
			Intent intent = new Intent(PersonelInfoActivity.this,StudentPhotoActivity.class);
			intent.putExtra("url", AppContext.getUserPhoto());
			startActivity(intent);
		}else {
			ToastUtil.showToast(PersonelInfoActivity.this, "该用户没有头像", 1);
		}
	}
	
	// 返回
		public void personelInfoBackBtn(View view) {
			finish();
		}

	class MyTask implements Runnable {

		@Override
		public void run() {
			try {
				// The user is stored before 100 is sent, so the handler's initSpinnerUser call
				// finds it; any exception sends -1.
				AppContext.setUser(ApiClient.getCurrentUser());
				handlerStudent.sendEmptyMessage(100);
			} catch (Exception e) {
				e.printStackTrace();
				AppLog.error(TAG, e);
				handlerStudent.sendEmptyMessage(-1);
			}
		}
	}

	/**
	 * Created during field initialisation on the main thread, so messages are handled on the UI
	 * thread; the dialog is closed before either code is acted on.
	 */
	private Handler handlerStudent = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			try {
				if (PersonelInfoActivity.this.isFinishing()) {
					return;
				}
				if (dialog != null && dialog.isShowing()) {
					dialog.dismiss();
				}
				switch (msg.what) {
				case -1:
					Toast.makeText(PersonelInfoActivity.this,
							R.string.internet_error, Toast.LENGTH_SHORT).show();
					break;
				case 100:
					// The return value is ignored because MyTask has just set AppContext's user.
					initSpinnerUser();
					break;
				default:
					break;
				}
			} catch (Exception e) {
				AppLog.error(TAG, e);
			}
		}
	};
}
