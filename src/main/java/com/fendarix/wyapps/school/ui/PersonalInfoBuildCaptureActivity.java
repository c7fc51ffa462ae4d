/*
 * Shows one square image and lets the user replace an employee's photo or stored code image, or
 * shows a QR code built from the company and user ids when no employee is passed. Intent extras
 * set the mode in setParameter. The pick button goes through a permission check to the camera or
 * the gallery. onActivityResult encodes the chosen file on a pool thread and upload() sends it
 * through ThreadManger as task type 36. Results come back through the ThreadCallBack methods,
 * which update employee and the image, and the employee is handed back to the caller when the
 * screen is left.
 */
package com.fendarix.wyapps.school.ui;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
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
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.dravofen.android.base.AppContext;
import com.dravofen.android.base.BaseActivity;
import com.dravofen.tm.bi.Employee;
import com.fendarix.wyapps.school.R;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import unnamed.ImageEncoder;
import unnamed.QrCodeEncoder;
import unnamed.TempFileUtil;
import com.dravofen.android.base.AppLog;
import com.dravofen.android.common.StringUtil;
import com.dravofen.android.base.ThreadCallBack;
import com.dravofen.android.base.ThreadManger;
import unnamed.ReportException;
import com.dravofen.android.base.ResultData;
import com.dravofen.android.common.ToastUtil;
import com.dravofen.android.base.AppException;
import unnamed.ThreadPools;

/**
 * Implements ThreadCallBack so that ThreadManger tasks started with this as callback report to
 * onCallbackFromThread or onCallbackFromThreadWithFail.
 */
public class PersonalInfoBuildCaptureActivity extends BaseActivity implements ThreadCallBack {
    private final String TAG = PersonalInfoBuildCaptureActivity.class.getSimpleName();

    /**
     * File the camera app writes into; jumpCamera sets it and the camera branch of
     * onActivityResult reads it.
     */
    private File mTmpFile;
    private ImageView captureImage;
    private ProgressBar mProgressBar;
    private Button choiceWeChartButton;
    private TextView uploadTextView;
    private TextView titleTextView;
    /**
     * Side of the square image in pixels, set in setParameter and also used as the QR code size.
     */
    private int width = 0;
    /**
     * Local path of the picked or captured image, read later by the background encoding task.
     */
    private String path;
    /**
     * Request codes that onActivityResult uses to tell a camera result from a gallery result.
     */
    private int requestCamera = 1;
    private int requestAlbumOk = 2;
    private AppContext context;
    /**
     * Comes from the intent, is replaced by a fetched Employee, gets a new path after an upload,
     * and is returned to the caller on back.
     */
    private Employee employee;

    /**
     * True selects photo mode; it decides what setParameter shows, whether the button opens the
     * popup, and which action type upload() sends.
     */
    private boolean checkHeadPortrait;
    /**
     * Asks for one fetch of the employee; onCallbackFromThread clears it once an Employee arrives.
     */
    private boolean checkShouldGetInfo;
    /**
     * Encoded image written on a pool thread and read by upload(), which runs afterwards on that
     * same thread.
     */
    private String photoData;

    /** 存储空间以及相机权限 **/
    public String[] permissionStorageSpaceAndCameraArray = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
    /** 存储空间 **/
    public String[] permissionStorageSpaceArray = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};


    /** 异步任务Tread  */
    private ThreadPools baseThread = new ThreadPools();

    /**
     * @方法说明: 判断是否具有存储空间以及相机权限
     */
    private void checkStorageSpaceCameraPermission(Context context, String type, String[] permissionArray){
        // Before API 23 permissions are granted at install time, so the else branch starts the
        // action without asking.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // A type of "camera" opens the camera once permission is granted; any other type opens
            // the gallery. The rationale dialog can continue or cancel the request, and a denial
            // only shows a toast.
            AndPermission.with(context).runtime()
                    .permission(permissionArray)
                    .rationale((context1, permissions, executor) -> {
                        final AlertDialog dialog = new AlertDialog.Builder(context1).create();
                        View dialogView = LayoutInflater.from(context1).inflate(R.layout.float_window_apply, null);//获取自定义布局
                        TextView floatSure = (TextView) dialogView.findViewById(R.id.float_window_sure);
                        TextView floatCancel = (TextView) dialogView.findViewById(R.id.float_window_cancel);
                        TextView floatText = (TextView) dialogView.findViewById(R.id.float_window_text);
                        // The prompt text follows the type, so the camera text appears even though
                        // the camera request also asks for storage.
                        floatText.setText("camera".equals(type)
                                ? "应用将申请以下权限用于拍摄图片\n[相机权限]" : "应用将申请以下权限用于获取相册图片\n[存储空间访问权限]"); //设置提示文本
                        // execute() resumes the pending permission request and cancel() drops it;
                        // both close the dialog.
                        floatSure.setOnClickListener(v -> {
                            executor.execute();
                            dialog.dismiss();
                        });
                        floatCancel.setOnClickListener(v -> {
                            executor.cancel();
                            dialog.dismiss();
                        });
                        // Sizes the dialog to 85% of the display width, so a 1080 px display gives
                        // 918 px, with wrap-content height.
                        WindowManager windowManager = this.getWindowManager();
                        DisplayMetrics dm = new DisplayMetrics();
                        windowManager.getDefaultDisplay().getMetrics(dm);
                        int width = dm.widthPixels;
                        dialog.show();
                        dialog.setCanceledOnTouchOutside(false);
                        Window windows = dialog.getWindow();
                        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
                        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        layoutParams.width = (int) (width * 0.85);
                        windows.setAttributes(layoutParams);
                        // Replaces the dialog's content with the custom layout after it has been
                        // shown.
                        windows.setContentView(dialogView);
                    })
                    .onGranted(permissions -> {
                        if ("camera".equals(type)) {
                            jumpCamera();
                        } else {
                            // ACTION_PICK on the images URI opens the gallery, and the pick comes
                            // back under requestAlbumOk.
                            Intent intent = new Intent(Intent.ACTION_PICK, null);
                            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                            startActivityForResult(intent, requestAlbumOk);
                        }

                    }).onDenied(permissions -> {
                try {
                    Toast.makeText(context, "拒绝权限申请可能会导致无法使用该功能!", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    AppLog.error(TAG, e);
                }

            }).start();
        } else {
            // Same dispatch as onGranted, for devices where no runtime request is needed.
            if ("camera".equals(type)) {
                jumpCamera();
            } else {
                Intent intent = new Intent(Intent.ACTION_PICK, null);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(intent, requestAlbumOk);
            }
        }
    }

    /**
     * Must run after setContentView; setParameter and setListener use the views it looks up.
     */
    private void findView(){
        captureImage = (ImageView) findViewById(R.id.capture_image);
        choiceWeChartButton = (Button) findViewById(R.id.choice_we_chart);
        uploadTextView = (TextView) findViewById(R.id.personel_info_upload);
        mProgressBar = (ProgressBar) findViewById(R.id.activity_build_capture_progress_bar);
        titleTextView = (TextView)findViewById(R.id.personal_info_top_text);
    }

    /**
     * 跳转相机
     */
    private void jumpCamera(){
        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // resolveActivity returns null when no app handles image capture, and then only a toast is
        // shown.
        if (captureIntent.resolveActivity(getPackageManager()) != null) {
            // A new temp file is made for each capture and mTmpFile is overwritten.
            mTmpFile = TempFileUtil.createTempFile(this.getApplicationContext());
            // From API 24, file URIs passed to other apps throw, so a FileProvider content URI is
            // used; its authority is the package name plus ".provider" and has to match the
            // provider declared in the manifest.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Uri uri = FileProvider.getUriForFile(PersonalInfoBuildCaptureActivity.this,
                        this.getApplicationContext().getPackageName() + ".provider", mTmpFile);
                captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                startActivityForResult(captureIntent, requestCamera);
            } else {
                captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mTmpFile)); // set the image file name
                startActivityForResult(captureIntent, requestCamera);
            }

        } else {
            Toast.makeText(this.getApplicationContext(), "没有相机", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 设置监听
     */
    private void setListener(){
        // With an employee in photo mode the popup offers camera or album; otherwise it goes
        // straight to the gallery with only the storage permission.
        choiceWeChartButton.setOnClickListener(view -> {
            if (employee != null && checkHeadPortrait) {
                showPopup(view);
            } else {
                checkStorageSpaceCameraPermission(PersonalInfoBuildCaptureActivity.this, "album", permissionStorageSpaceArray);
            }
        });
        uploadTextView.setVisibility(View.GONE);
    }

    /**
     * 设置参数
     */
    private void setParameter(){
        // Keeps the progress bar drawn above the image.
        mProgressBar.bringToFront();
        context = (AppContext) getApplicationContext();
        // Multiplies before dividing to keep integer precision: a 1080 px screenWidth gives 7560 /
        // 10 = 756.
        width = screenWidth * 7 / 10;

        captureImage.getLayoutParams().width = width;
        captureImage.getLayoutParams().height = width;
        // The "companyId,userId" text is encoded only in the no-employee branch.
        StringBuffer sb = new StringBuffer();
        sb.append(AppContext.companyId).append(",").append(AppContext.userId);

        Intent intent = getIntent();
        employee = (Employee) intent.getSerializableExtra("employee");
        checkHeadPortrait = intent.getBooleanExtra("headPortrait", false);
        checkShouldGetInfo = intent.getBooleanExtra("shouldGetInfo", false);
        // Three cases: an employee in photo mode shows the current photo; no employee shows the QR
        // code, even when headPortrait is true; an employee without photo mode shows the stored
        // code image.
        if(employee == null || checkHeadPortrait){
            if (employee != null && checkHeadPortrait) {
                choiceWeChartButton.setVisibility(View.VISIBLE);
                titleTextView.setText("员工照片");
                choiceWeChartButton.setText("请选择照片");
                // An empty photo path shows the default drawable; otherwise the relative path is
                // appended to baseUrl.
                if (StringUtil.isEmpty(employee.getPhotoPath())) {
                    captureImage.setImageResource(R.drawable.default_photo);
                } else {
                    Glide.with(this)
                            .load(AppContext.baseUrl  + employee.getPhotoPath())
                            .into(captureImage);
                }
                // Returning here skips the QR generation below.
                return;
            }

            Bitmap bitmap = null;
            try {
                // If the QR code cannot be built, the screen closes after a toast.
                bitmap = QrCodeEncoder.encode(sb.toString(), width);
                captureImage.setImageBitmap(bitmap);
            } catch (ReportException e) {
                AppLog.error(TAG, e);
                ToastUtil.showToast(this, "生成二维码失败");
                finish();
            }
        }else{
            choiceWeChartButton.setVisibility(View.VISIBLE);
            // With no stored code image: a blank sysAccount gives only a toast; with shouldGetInfo
            // a placeholder is shown and the employee is fetched as task 36; otherwise a toast
            // asks the user to pick an image.
            if (StringUtil.isEmpty(employee.getWeChatQRCode())) {
                if (StringUtil.isBlank(employee.getSysAccount())) {
                    ToastUtil.showToast(this, "暂无您的人事信息,请验证后操作！");
                }else{
                    if (checkShouldGetInfo) {
                        captureImage.setImageResource(R.drawable.select_wechat_code);
                        // The reply comes to onCallbackFromThread, which tells it apart from an
                        // upload reply by checkShouldGetInfo and the Employee type.
                        ThreadManger.exeTask(this, this, 36, false, employee);
                    }else{
                        ToastUtil.showToast(this, "暂无您的微信二维码信息,请选择您的二维码！");
                        captureImage.setImageResource(R.drawable.select_wechat_code);
                    }

                }

            } else {
                Glide.with(this)
                        .load(AppContext.baseUrl  + employee.getWeChatQRCode())
                        .into(captureImage);
            }
        }
    }


    /**
     * Sends a fresh Employee holding only the id, the action type and photoData, so photoData must
     * be set before this call.
     */
    private void upload() {
        Employee upload = new Employee();
        upload.setId(employee.getId());
        if(checkHeadPortrait){
            upload.setActionType("UploadPhoto");
            upload.setPhotoZipData(photoData);
        }else{
            upload.setActionType("UploadWeChatQRCode");
            upload.setWeChatQRCodeZipData(photoData);
        }
        // The "action" entry set to "update" goes along with the upload task; 16 is only the map's
        // initial capacity.
        Map<String,String> queueParameters = new HashMap(16);
        queueParameters.put("action", "update");
        ThreadManger.exeTask(this,this, 36, false, upload, queueParameters);
    }

    /**
     * Does the same as the back key: returns employee with result code 0 and closes.
     */
    public void buildCaptureBackBtn(View view){
        Intent intent = new Intent();
        intent.putExtra("employee",employee);
        setResult(0, intent);
        finish();
    }

    /**
     * 处理拍照和相册选择的结果
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == requestAlbumOk && resultCode == Activity.RESULT_OK) {
            try {
                // The path comes from the DATA column of the picked image. A failure before the
                // upload starts is only logged. The button is disabled only after the path is read.
                Uri selectedImageUri = data.getData();
                String[] projection = { MediaStore.Images.Media.DATA };
                Cursor cursor = getContentResolver().query(selectedImageUri,
                        projection, null, null, null);
                cursor.moveToFirst();
                int columnIndex = cursor.getColumnIndex(projection[0]);
                path = cursor.getString(columnIndex);
                cursor.close();
                // The picked image is shown at once, before the upload result is known.
                Glide.with(this)
                        .load(path)
                        .into(captureImage);
                Toast.makeText(this, "正在上传图片", Toast.LENGTH_LONG).show();
                mProgressBar.setVisibility(View.VISIBLE);
                // The button stays disabled until one of the two callbacks re-enables it.
                choiceWeChartButton.setBackgroundResource(R.color.button_unable_click);
                choiceWeChartButton.setClickable(false);
                // Encoding and upload run off the UI thread; failures go back to the UI thread
                // through runOnUiThread to the fail callback.
                baseThread.getExecutor().execute(()->{
                    try {
                        // photoData is the field upload() reads, so it must be set before that
                        // call. A picture that cannot be read encodes to null and is not sent.
                        photoData = ImageEncoder.encode(path);
                        if (photoData == null) {
                            throw new IllegalArgumentException("cannot read the picture " + path);
                        }
                        upload();
                    } catch (Exception e) {
                        AppLog.error(TAG, e);
                        runOnUiThread(() -> onCallbackFromThreadWithFail(36, null, null));
                    }
                });

            } catch (Exception e) {
                AppLog.error(TAG, e);
            }
        }else if (requestCode == requestCamera && resultCode == Activity.RESULT_OK) {
            // The camera wrote straight into mTmpFile, so that file is both shown and encoded.
            Glide.with(this)
                    .load(mTmpFile)
                    .into(captureImage);
            path = mTmpFile.getAbsolutePath();
            baseThread.getExecutor().execute(()->{
                try {
                    photoData = ImageEncoder.encode(path);
                    if (photoData == null) {
                        throw new IllegalArgumentException("cannot read the picture " + path);
                    }
                    upload();
                } catch (Exception e) {
                    AppLog.error(TAG, e);
                    runOnUiThread(() -> onCallbackFromThreadWithFail(36, null, null));
                }
            });

        }
    }

    /**
     * Reached after a fetch or an upload sent with task type 36.
     */
    @Override
    public void onCallbackFromThread(int type, Map<String, String> parameters, ResultData result) {
        // Request type 36 is used both to fetch the employee and to upload an image. A fetch,
        // sent only while checkShouldGetInfo is true, answers with an Employee as the first item;
        // an upload answers with a reply string.
        if(type == 36){
            // An empty result only hides the progress bar.
            if(result.getData().isEmpty()){
                mProgressBar.setVisibility(View.GONE);
                return;
            }
            if(checkShouldGetInfo && result.getData().get(0) instanceof Employee){
                try {
                    employee = (Employee)result.getData().get(0);
                    Glide.with(this)
                            .load(AppContext.baseUrl  + employee.getWeChatQRCode())
                            .into(captureImage);
                    // Cleared so that later type 36 results are read as upload replies.
                    checkShouldGetInfo = false;
                } catch (Exception e) {
                    AppLog.error(TAG, e);
                }
            }else{
                String msg = (String)result.getData().get(0);
                // A successful reply starts with "OK", and the stored path starts at index 3; for
                // example "OK|p/1.jpg" gives "p/1.jpg", which is appended to baseUrl for display.
                if(msg.length() >= 2 && "OK".equals(msg.substring(0, 2))){
                    Toast.makeText(this, "上传成功", Toast.LENGTH_LONG).show();
                    String storedPath = msg.substring(3);
                    if(checkHeadPortrait){
                        employee.setPhotoPath(storedPath);
                        Glide.with(this).load(AppContext.baseUrl  + employee.getPhotoPath()).into(captureImage);
                    }else{
                        employee.setWeChatQRCode(storedPath);
                        Glide.with(this).load(AppContext.baseUrl  + employee.getWeChatQRCode()).into(captureImage);
                    }
                }
                // The button is re-enabled whether or not the reply began with "OK".
                choiceWeChartButton.setClickable(true);
                choiceWeChartButton.setBackgroundResource(R.drawable.login_btn_selector);
            }
        }
        // Hides the progress bar for every callback type.
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void onCallbackFromThreadWithFail(int type, Map<String, String> parameters, AppException error) {
        // Used both for failed tasks and for local encoding errors, so the text always reports a
        // failed upload.
        Toast.makeText(this, "上传失败", Toast.LENGTH_LONG).show();
        mProgressBar.setVisibility(View.GONE);
        choiceWeChartButton.setClickable(true);
        choiceWeChartButton.setBackgroundResource(R.drawable.login_btn_selector);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters: the layout comes first, then the views, then setParameter, which sets
        // employee and checkHeadPortrait before the click listener reads them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_build_capture);
        findView();
        setParameter();
        setListener();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back returns employee so the caller sees a path changed by an upload.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            intent.putExtra("employee",employee);
            setResult(0,intent);
            finish();
        }
        return false;
    }

    /**
     * 弹出拍照/相册选择窗口
     *
     * @param parent 页面任意挂件
     */
    public void showPopup(View parent) {

        // The popup is focusable, fills the width and sits at the bottom; the background is dimmed
        // to 0.5 and restored to 1 when it is dismissed.
        View contentView = LayoutInflater.from(this).inflate(
                R.layout.popup_problem_add, null);
        final PopupWindow popupWindow = new PopupWindow(contentView,
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT,true);
        darkenBackground(0.5f);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);

        TextView popupClose = (TextView)contentView.findViewById(R.id.problem_close);
        TextView popupCamera = (TextView)contentView.findViewById(R.id.problem_camera);
        TextView popupAlbum = (TextView)contentView.findViewById(R.id.problem_album);

        popupClose.setOnClickListener(v -> popupWindow.dismiss());
        // Each choice starts the permission check for its type and closes the popup at once; the
        // result arrives later in onActivityResult.
        popupCamera.setOnClickListener(v -> {
            checkStorageSpaceCameraPermission(PersonalInfoBuildCaptureActivity.this, "camera", permissionStorageSpaceAndCameraArray);
            popupWindow.dismiss();
        });
        popupAlbum.setOnClickListener(v -> {
            checkStorageSpaceCameraPermission(PersonalInfoBuildCaptureActivity.this, "album", permissionStorageSpaceArray);
            popupWindow.dismiss();
        });
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_bg));
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        popupWindow.setOnDismissListener(() -> darkenBackground(1f));
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A touch outside closes the popup, and returning false lets the event carry on.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    popupWindow.dismiss();
                }
                return false;
            }
        });
    }
}
