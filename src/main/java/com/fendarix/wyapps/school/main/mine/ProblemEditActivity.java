/*
 * Lets the user edit and resubmit a DeviceReport received as the intent extra deviceReport.
 * onCreate fills the title, content, date, version, source, device and any existing photo from
 * that report. The add and change buttons open a bottom popup whose camera and album choices go
 * through checkStorageSpaceCameraPermission, then jumpCamera or an ACTION_PICK intent.
 * onActivityResult then shows the picture and queues a loader on baseThread that shrinks it and
 * stores the encoded result in photoData. Tapping sure or the yes button checks both texts, stamps
 * city, school, device and version data onto the report and calls sendAfterCompression, which
 * hands the report to ThreadManger under request code 4105. A reply starting with OK closes the
 * activity with result 2, and isClick blocks repeat submits until a callback arrives.
 */
package com.fendarix.wyapps.school.main.mine;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.dravofen.android.base.AppContext;
import com.dravofen.android.base.BaseActivity;
import com.dravofen.apps.domain.DeviceType;
import com.dravofen.model.YesNoType;
import com.dravofen.tm.hr.domain.UserType;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.utils.SchoolApplication;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import unnamed.BitmapEncoder;
import unnamed.AppVersionUtil;
import com.dravofen.android.base.AppLog;
import unnamed.DeviceInfo;
import unnamed.TempFileUtil;
import com.dravofen.apps.domain.DeviceReport;
import com.dravofen.android.common.StringUtil;
import com.dravofen.android.base.ThreadCallBack;
import com.dravofen.android.base.ThreadManger;
import com.dravofen.android.base.ResultData;
import com.dravofen.android.common.ToastUtil;
import com.dravofen.android.base.AppException;
import unnamed.ThreadPools;

/**
 * Implements ThreadCallBack so that ThreadManger reports the update result to
 * onCallbackFromThread, or to onCallbackFromThreadWithFail when the update fails.
 */
public class ProblemEditActivity extends BaseActivity implements OnClickListener, ThreadCallBack {
	private String tag = ProblemEditActivity.class.getSimpleName();
	/**
	 * Target file for the camera capture. jumpCamera creates a new one for each capture, and
	 * onActivityResult and CameraImageLoader read it back.
	 */
	private File mTmpFile;
	/**
	 * Request codes for startActivityForResult. onActivityResult compares against the literals 1
	 * and 2, so these values must stay in step with it.
	 */
	private int requestCamera = 1;
	private int requestAlbumOk = 2;
	private Button yesBtn;
	private TextView itemData;
	private EditText titleEdit,textEdit;
	private ImageView addImg,add,changeAdd;
	/**
	 * File path of the picked album image, taken from the media DATA column in onActivityResult
	 * and read by AlbumImageLoader.
	 */
	private String path = null;
	private Bitmap myBitmap;
	/**
	 * photoData holds the newly encoded picture and photo holds the photo name from the incoming
	 * report. sendAfterCompression prefers photoData when both are set.
	 */
	private String photoData,photo;
	private DeviceReport deviceReport;
	private SchoolApplication schoolApplication;
	private ProgressBar mProgress;
	private LinearLayout itemLayout;
	private LinearLayout infoLayout;
	private TextView topText;
	private TextView fromTextView;
	private TextView equipmentTextView;
	private TextView versionTextView;
	/**
	 * Submit guard. It is set by a tap on sure or the yes button and cleared when validation fails
	 * or either thread callback arrives.
	 */
	private boolean isClick = false;
	@Override
	public void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_problem_add);
		schoolApplication = (SchoolApplication) getApplication();
		// The report must be present, since every field read below dereferences it without a null
		// check.
		deviceReport = (DeviceReport) getIntent().getSerializableExtra("deviceReport");
		findViewById(R.id.problem_add_back).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		topText = (TextView) findViewById(R.id.student_info_toptext);
		topText.setText("问题反馈详情");
		itemLayout = (LinearLayout) findViewById(R.id.item_layout);//主题
		itemData = (TextView) findViewById(R.id.item_date);
		titleEdit = (EditText) findViewById(R.id.title_edit);
		textEdit = (EditText) findViewById(R.id.text_edit);
		infoLayout = (LinearLayout) findViewById(R.id.info);
		fromTextView = (TextView) findViewById(R.id.problem);
		versionTextView = (TextView) findViewById(R.id.version);
		equipmentTextView = (TextView) findViewById(R.id.equipment);
		titleEdit.clearFocus();
		textEdit.clearFocus();
		addImg = (ImageView) findViewById(R.id.add_img);
		add = (ImageView) findViewById(R.id.add);
		changeAdd = (ImageView) findViewById(R.id.change_add);
		yesBtn = (Button) findViewById(R.id.problem_add_yes_btn);
		mProgress = (ProgressBar) findViewById(R.id.progressBar);
		yesBtn.setOnClickListener(this);
		changeAdd.setOnClickListener(this);
		add.setOnClickListener(this);
		if(StringUtil.isNotEmpty(deviceReport.getItem())){
			titleEdit.setText(deviceReport.getItem());
		}
		if(StringUtil.isNotEmpty(deviceReport.getContent())){
			textEdit.setText(deviceReport.getContent());
		}
		if(StringUtil.isNotEmpty(deviceReport.getPhoto())){
			// The stored photo name is appended to AppContext.baseUrl to load the preview. The add
			// button is then hidden, the change button shown, and the name kept in photo so an
			// unchanged picture is sent back as it was.
			Glide.with(this)
					.load(AppContext.baseUrl + deviceReport.getPhoto())
					.into(addImg);
			add.setVisibility(View.GONE);
			add.setClickable(false);
			addImg.setVisibility(View.VISIBLE);
			changeAdd.setVisibility(View.VISIBLE);
			photo = deviceReport.getPhoto();
		}
		if(StringUtil.isNotEmpty(deviceReport.getReportTime())){
			itemData.setText(deviceReport.getReportTime());
		}
		if(StringUtil.isNotEmpty(deviceReport.getAppVersion())){
			versionTextView.setText(deviceReport.getAppVersion());
		}
		if(StringUtil.isNotEmpty(deviceReport.getSource())){
			fromTextView.setText(deviceReport.getSource());
		}
		if(StringUtil.isNotEmpty(deviceReport.getDeviceType())){
			// The two known device types get fixed labels; any other type shows its getDesc()
			// text.
			if(DeviceType.android.equals(deviceReport.getDeviceType())){
				equipmentTextView.setText("Android");
			}else if(DeviceType.ios.equals(deviceReport.getDeviceType())){
				equipmentTextView.setText("IOS");
			}else{
				equipmentTextView.setText(deviceReport.getDeviceType().getDesc());
			}
		}
		// The sure text view runs the same submit steps in onClick as the yes button.
		TextView mText = (TextView) findViewById(R.id.sure);
		mText.setVisibility(View.VISIBLE);
		mText.setOnClickListener(this);
		// The device info block is shown for every user type except Employee, comparing the
		// numeric code.
		if(UserType.Employee.getCode()!=AppContext.userType){
			infoLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 判断存储空间权限和相机权限
	 * 
	 * @param context
	 * @param permissionType    请求方式
	 * @param permissionArray   权限数组
	 */
	private void checkStorageSpaceCameraPermission(final Context context, final String permissionType, String[] permissionArray) {
		// Runtime prompts exist only from Android 6.0 (API 23). Below that, permissions are
		// granted at install, so the else branch opens the camera or album at once.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

			AndPermission.with(context)
					.runtime()
					.permission(permissionArray)
					.rationale(new Rationale<List<String>>() {
						@Override
						public void showRationale(Context context, List<String> permissions, final RequestExecutor executor) {

							// Any permissionType other than camera is treated as album, here and
							// in the granted and pre-6.0 branches.
							String permissionInformation = "";
							if("camera".equals(permissionType)) {
								permissionInformation = "应用将申请以下权限用于拍摄图片\n[相机权限]";
							}else{
								permissionInformation = "应用将申请以下权限用于获取相册图片\n[存储空间访问权限]";
							}

							final AlertDialog dialog = new AlertDialog.Builder(context).create();
							LayoutInflater layoutInflater = LayoutInflater.from(context);
							View v = layoutInflater.inflate(R.layout.float_window_apply, null);
							TextView sureTextView = (TextView) v.findViewById(R.id.float_window_sure);
							TextView cancelTextView = (TextView) v.findViewById(R.id.float_window_cancel);
							TextView textView = (TextView) v.findViewById(R.id.float_window_text);
							textView.setText(permissionInformation);
							sureTextView.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									// 请求继续执行请求权限的流程。
									executor.execute();
									dialog.dismiss();
								}
							});

							cancelTextView.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									// 请求取消请求权限的流程。
									executor.cancel();
									dialog.dismiss();
								}
							});
							WindowManager wm = getWindowManager();
							DisplayMetrics displayMetrics = new DisplayMetrics();
							wm.getDefaultDisplay().getMetrics(displayMetrics);
							int width = displayMetrics.widthPixels;
							// show() comes before the window is adjusted, because AlertDialog
							// builds its own layout when first shown and would replace a content
							// view set earlier. The width is 85% of the screen, e.g. 1080 px gives
							// 918 px.
							dialog.show();
							dialog.setCanceledOnTouchOutside(false);
							Window window = dialog.getWindow();
							WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
							lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
							lp.width = (int) (width * 0.85);
							window.setAttributes(lp);
							window.setContentView(v);
						}
					})
					.onGranted(new Action<List<String>>() {
						           @Override
						           public void onAction(List<String> permissions) {
							           if ("camera".equals(permissionType)) {
								           // 用户批准权限
								           // 打开相机
								           jumpCamera();
							           }else{
								           //打开相册
								           Intent albumIntent = new Intent(Intent.ACTION_PICK, null);
								           // The result of the pick comes back to onActivityResult
								           // under requestAlbumOk.
								           albumIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
								           startActivityForResult(albumIntent, requestAlbumOk);
							           }
						           }
					           }
					)
					.onDenied(new Action<List<String>>() {
						@Override
						public void onAction(List<String> permissions) {
							// 用户拒绝了权限
							try {
								// The toast is wrapped in try so that a failure to show it is only
								// logged.
								Toast.makeText(context, "拒绝权限申请可能会导致无法使用该功能!", Toast.LENGTH_SHORT).show();
							} catch (Exception e) {
								AppLog.error(tag, e);
							}

						}
					})
					.start();
		} else {
			if ("camera".equals(permissionType)) {
				// 低于SDK版本23的,直接拍照
				jumpCamera();
			}else{
				//打开相册
				Intent albumIntent = new Intent(Intent.ACTION_PICK, null);
				albumIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
				startActivityForResult(albumIntent, requestAlbumOk);
			}
		}
	}
	/**
	 * 点击相机图标，打开相机
	 */
	private void jumpCamera () {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// Without an app that handles image capture, no temp file is created and only a toast is
		// shown.
		if (intent.resolveActivity(getPackageManager()) != null) {
			// 保存图片的文件
			mTmpFile = TempFileUtil.createTempFile(getApplicationContext());
			// 7.0运行时权限处理 android 7.0以后不能直接访问文件或文件路径，否则会出现FileUriExposedException异常
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				// 生成7.0专用文件路径
				String authority = getApplicationContext().getPackageName()+".provider";
				// The authority is the runtime package name plus .provider, e.g. package a.b gives
				// a.b.provider. It must match a FileProvider declared for the app, or
				// getUriForFile throws.
				Uri fileUri = FileProvider.getUriForFile(ProblemEditActivity.this, authority, mTmpFile);
				intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
				// getUriForFile()的文件必须位于provider配置的共享路径下，否则抛出IllegalArgumentException
				startActivityForResult(intent, requestCamera);
			} else {
				// Before 7.0, a plain file URI can be handed to the camera app.
				Uri uri = Uri.fromFile(mTmpFile);
				intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
				startActivityForResult(intent, requestCamera);
			}
		}else {
			Toast.makeText(getApplicationContext(), "没有相机", Toast.LENGTH_SHORT).show();
		}
	}

	//隐藏手机键盘
	public void hideInput(){
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// peekDecorView returns null when the window has no decor yet, and then there is no
		// keyboard to hide.
		View v = getWindow().peekDecorView();
		if(null != v){
			imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
		}
	}

	//相机返回的bitmap
	public class CameraImageLoader implements Runnable {
		/**
		 * Runs on baseThread because the Glide future's get() blocks until the file is decoded
		 * into a bitmap sized for 320 by 500.
		 */
		public void run() {
			try {
				myBitmap =Glide.with(ProblemEditActivity.this).load(mTmpFile).asBitmap().into(320,500).get();
				// The encoded text replaces photoData. If loading throws, the exception is only
				// printed and photoData keeps its previous value.
				photoData = BitmapEncoder.encode(myBitmap,20);
			} catch (InterruptedException e) {
				e.printStackTrace();
			} catch (ExecutionException e) {
				e.printStackTrace();
			}
		}
	}
	//相册返回的bitmap
	public class AlbumImageLoader implements Runnable {  
        /**
         * Works like CameraImageLoader, but decodes from the path field that the album branch of
         * onActivityResult stored.
         */
        public void run() {  
            try {
				myBitmap =Glide.with(ProblemEditActivity.this).load(path).asBitmap().into(320,500).get();
				photoData = BitmapEncoder.encode(myBitmap,20);
			} catch (InterruptedException e) {
				e.printStackTrace();
			} catch (ExecutionException e) {
				e.printStackTrace();
			}
        }  
        
    } 
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// -1 is Activity.RESULT_OK, so a cancelled capture or pick leaves the current picture and
		// photoData as they are. The camera branch relies on mTmpFile, which jumpCamera set before
		// starting the capture.
		if (requestCode == 1 && resultCode == -1) {
			String path = mTmpFile.getAbsolutePath();
			// Glide shows the preview on the main thread while the background loader decodes the
			// same file for upload.
			Glide.with(ProblemEditActivity.this)
					.load(mTmpFile)
					.into(addImg);
			CameraImageLoader cameraImageLoader = new CameraImageLoader();
			// The loader runs on the same executor that sendAfterCompression later uses to send
			// the report.
			baseThread.backgroundExecutor.execute(cameraImageLoader);
			addImg.setVisibility(View.VISIBLE);
			add.setVisibility(View.GONE);
			add.setClickable(false);
			changeAdd.setVisibility(View.VISIBLE);
		} else if (requestCode == 2 && resultCode == -1) {
			try {
				// The picked content URI is turned into a file path through the DATA column. Any
				// failure, such as a missing intent or cursor, is caught and printed before the
				// preview or path changes.
				Uri uri =  data.getData();
				ContentResolver cr =  this.getContentResolver();
				String[] proj = new String[] { MediaStore.Images.Media.DATA };
				Cursor cursor = cr.query(uri, proj, null, null, null);
				cursor.moveToFirst();
				int column_index =  cursor.getColumnIndex(MediaStore.Images.Media.DATA);			
                path =  cursor.getString(column_index);
				cursor.close();
				Glide.with(this)
						.load(path)
						.into(addImg);
				AlbumImageLoader bitmapThread = new AlbumImageLoader();
					
				baseThread.backgroundExecutor.execute(bitmapThread);
				addImg.setVisibility(View.VISIBLE);
				add.setVisibility(View.GONE);
				add.setClickable(false);
				changeAdd.setVisibility(View.VISIBLE);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Declared here, but it is initialized with the instance, before onCreate runs, so every
	 * method above sees it set.
	 */
	private ThreadPools baseThread = new ThreadPools();

	@Override
	public void onCallbackFromThread(int arg0, Map<String, String> arg1,
			ResultData arg2) {
		// Only the request code passed to ThreadManger.exeTask in onClick is handled. The first data
		// element is a status text. The length check keeps substring from throwing on replies
		// shorter than two characters.
		if (arg0 == 4105) {
			String st = (String) arg2.getData().get(0);
			if (st.length()>=2 && "OK".equals(st.substring(0, 2))) {
				Toast.makeText(this, "上传成功！", Toast.LENGTH_LONG).show();
				// Result code 2 tells the starting activity that the update was saved, before
				// finish closes this one.
				setResult(2);
				yesBtn.setBackgroundResource(R.drawable.login_btn_selector);
				isClick = false;
				finish();
			} else {
				yesBtn.setBackgroundResource(R.drawable.login_btn_selector);
				isClick = false;
				ToastUtil.showToast(this, st);
			}
			mProgress.setVisibility(View.GONE);
		}
	}

	@Override
	public void onCallbackFromThreadWithFail(int arg0, Map<String, String> arg1,
			AppException arg2) {
		// Fallback text for when the exception is null or has no message. Unlike the success
		// callback, this one reacts to any request code.
		String msg = "操作失败";
		if (null != arg2 && StringUtil.isNotEmpty(arg2.getMessage())) {
			msg = arg2.getMessage();
		}
		ToastUtil.showToast(this, msg);
		yesBtn.setBackgroundResource(R.drawable.login_btn_selector);
		isClick = false;
		mProgress.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Both submit cases lock isClick and grey out yesBtn before validating. Each failed check
		// restores the button and clears isClick so the user can retry.
		case R.id.sure:
			if (!isClick){
				isClick = true;
				hideInput();
				yesBtn.setBackgroundResource(R.color.button_unable_click);
				// isEmpty rejects an empty title. The later isNotBlank check decides whether the
				// text replaces the report's item, so text that passes here but fails there leaves
				// the item the report came with.
				if (StringUtil.isEmpty(titleEdit.getText().toString())) {
					yesBtn.setBackgroundResource(R.drawable.login_btn_selector);
					ToastUtil.showToast(this, "请输入标题");
					isClick = false;
					return ;
				}
				if (StringUtil.isEmpty(textEdit.getText().toString())) {
					yesBtn.setBackgroundResource(R.drawable.login_btn_selector);
					ToastUtil.showToast(this, "请输入内容");
					isClick = false;
					return ;
				}
			mProgress.setVisibility(View.VISIBLE);
			// The city falls back to AppContext.defaultCity when no current city is set.
			if (StringUtil.isNotEmpty(AppContext.city)){
				deviceReport.setCity(AppContext.city);
			}else{
				deviceReport.setCity(AppContext.defaultCity);
			}
			deviceReport.setSchool(AppContext.companyName);
			deviceReport.setSource("51驾校助手");
			deviceReport.setStatus(YesNoType.N);
			deviceReport.setUserName(AppContext.userName);
			deviceReport.setDeviceType(DeviceType.android);
			deviceReport.setAppVersion(AppVersionUtil.getVersionName(this));
			// The model string has no space before the release, e.g. model X1 on release 11 gives
			// X1(Android11).
			deviceReport.setModel(Build.MODEL+"(Android"+Build.VERSION.RELEASE+")");
			deviceReport.setBrand(Build.BRAND+"("+DeviceInfo.getDescription()+")");
			if (StringUtil.isNotBlank(titleEdit.getText().toString())) {
				String title= titleEdit.getText().toString();
				deviceReport.setItem(title);
			}
			if (StringUtil.isNotBlank(textEdit.getText().toString())) {
				String title= textEdit.getText().toString();
				deviceReport.setContent(title);
			}
			// The report is sent from the background executor rather than from the click handler.
			sendAfterCompression();
			}
			break;
		// Runs the same steps as the sure case, so the two must be kept alike.
		case R.id.problem_add_yes_btn:
			if (!isClick){
				isClick = true;
				hideInput();
				yesBtn.setBackgroundResource(R.color.button_unable_click);
				if (StringUtil.isEmpty(titleEdit.getText().toString())) {
					yesBtn.setBackgroundResource(R.drawable.login_btn_selector);
					ToastUtil.showToast(this, "请输入标题");
					isClick = false;
					return ;
				}
				if (StringUtil.isEmpty(textEdit.getText().toString())) {
					yesBtn.setBackgroundResource(R.drawable.login_btn_selector);
					ToastUtil.showToast(this, "请输入内容");
					isClick = false;
					return ;
				}
			mProgress.setVisibility(View.VISIBLE);
			if (StringUtil.isNotEmpty(AppContext.city)){
				deviceReport.setCity(AppContext.city);
			}else{
				deviceReport.setCity(AppContext.defaultCity);
			}
			deviceReport.setSchool(AppContext.companyName);
			deviceReport.setSource("51驾校助手");
			deviceReport.setStatus(YesNoType.N);
			deviceReport.setUserName(AppContext.userName);
			deviceReport.setDeviceType(DeviceType.android);
			deviceReport.setAppVersion(AppVersionUtil.getVersionName(this));
			deviceReport.setModel(Build.MODEL+"(Android"+Build.VERSION.RELEASE+")");
			deviceReport.setBrand(Build.BRAND+"("+DeviceInfo.getDescription()+")");
			if (StringUtil.isNotBlank(titleEdit.getText().toString())) {
				String title= titleEdit.getText().toString();
				deviceReport.setItem(title);
			}
			if (StringUtil.isNotBlank(textEdit.getText().toString())) {
				String title= textEdit.getText().toString();
				deviceReport.setContent(title);
			}
			sendAfterCompression();
			}
			break;
		// The first add and a later change both open the same picker popup.
		case R.id.add:
			showpopup(v);
			break;
		case R.id.change_add:
			showpopup(v);
			break;
		default:
			break;
	}
	}

	/**
	 * Sends the update. Newly compressed data takes precedence over the existing photo name. If
	 * neither is set, the photo fields are left untouched. photoData is read on the background
	 * thread that compresses the pictures, after any compression still running, so a picture
	 * picked just before the tap is the one sent.
	 */
	private void sendAfterCompression() {
		baseThread.backgroundExecutor.execute(new Runnable() {
			@Override
			public void run() {
				if (StringUtil.isNotEmpty(photoData)){
					deviceReport.setPhotoZipData(photoData);
				}else if (StringUtil.isNotEmpty(photo)) {
					deviceReport.setPhoto(photo);
				}
				Map<String, String> data = new HashMap<String, String>(16);
				data.put("action", "update");
				// 4105 is the code that onCallbackFromThread checks. The report is the payload,
				// and the map carries action update.
				ThreadManger.exeTask(ProblemEditActivity.this, ProblemEditActivity.this, 4105, false, deviceReport, data);
			}
		});
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onRestart() {
		super.onRestart();
	}

	public void showpopup(View v) {
		// The popup and its listeners are built fresh on each call.
		View contentView = LayoutInflater.from(ProblemEditActivity.this).inflate(R.layout.popup_problem_add, null);

		//参数1是布局 参数2是宽  参数3是字布局适应高 (ViewGroup.LayoutParams.WRAP_CONTENT是让布局自适应) 参数4是焦点
		final PopupWindow popupWindow = new PopupWindow(contentView,
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		//使背景变灰
		darkenBackground(0.5f);
		//随处点击关闭
		popupWindow.setOutsideTouchable(true);
		//设置获取焦点
		popupWindow.setFocusable(true);
        //获取相机对象
        TextView cameraButton = (TextView) contentView.findViewById(R.id.problem_camera);
        //获取相册对象
		TextView albumButton = (TextView) contentView.findViewById(R.id.problem_album);
        //获取关闭对象
		TextView closeButton = (TextView) contentView.findViewById(R.id.problem_close);
		//监听 关闭
		closeButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});
        //相机 相册 监听 直接跳相机
		cameraButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
					// 在需要访问存储空间和相机权限的地方调用这个方法
				checkStorageSpaceCameraPermission(ProblemEditActivity.this, "camera", permissionStorageSpaceAndCameraArray);
					//关闭弹框
				popupWindow.dismiss();
			}
		});
		//选择相册 监听 直接跳转到相册
        albumButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 在需要访问存储空间的地方调用这个方法
                checkStorageSpaceCameraPermission(ProblemEditActivity.this, "album", permissionStorageSpaceArray);
				//关闭弹框
                popupWindow.dismiss();
            }
        });

		//设置背景
		popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_bg));

		//显示位置
		popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);

		//设置关闭事件
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			// darkenBackground(1.0f) undoes the 0.5f dimming applied when the popup opened,
			// however the popup was closed.
			@Override
			public void onDismiss() {
				//继续变亮
				darkenBackground(1.0f);
			}
		});
		//设置触摸监听 点击弹框外部时关闭
		popupWindow.setTouchInterceptor(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// ACTION_OUTSIDE arrives for touches outside the popup. Returning false lets the
				// popup handle every event as usual.
				if(event.getAction() == MotionEvent.ACTION_OUTSIDE){
					popupWindow.dismiss();
				}
				return false;
			}
		});
	}

	// 需要访问存储空间和相机权限时
	public String[] permissionStorageSpaceAndCameraArray = {
			Manifest.permission.READ_EXTERNAL_STORAGE,
			Manifest.permission.WRITE_EXTERNAL_STORAGE,
			Manifest.permission.CAMERA};

	// 需要访问存储空间权限时
	public String[] permissionStorageSpaceArray = {
			Manifest.permission.READ_EXTERNAL_STORAGE};


}
