/*
 * Collects a feedback report with a title, body text and an optional picture, and sends it to the
 * server together with device and app details. A picture can come from an imgPath extra, the
 * camera or the gallery. Each source shows it with Glide, then decodes and encodes it on
 * baseThread's executor into photoData. Either submit control checks the two text fields, fills a
 * DeviceReport and passes it to sendAfterEncoding, which queues the send on that same executor.
 * The isClick flag blocks a second submit until a failed check or one of the two server callbacks
 * clears it.
 */
package com.fendarix.wyapps.school.main.mine;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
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

import unnamed.ThreadPools;
import unnamed.TempFileUtil;
import com.dravofen.android.base.AppLog;
import unnamed.DeviceInfo;
import com.dravofen.apps.domain.DeviceReport;
import com.dravofen.android.common.StringUtil;
import com.dravofen.android.base.ThreadCallBack;
import com.dravofen.android.base.ThreadManger;
import unnamed.BitmapEncoder;
import com.dravofen.android.base.ResultData;
import com.dravofen.android.common.ToastUtil;
import com.dravofen.android.base.AppException;

/**
 * This screen is a form for sending a feedback record with a title, text and an optional photo.
 * The server reply comes back through ThreadCallBack on request id 4105.
 */
public class ProblemAddActivity extends BaseActivity implements View.OnClickListener,ThreadCallBack {
    /**
     * Log tag given to AppLog when showing the permission-denied toast throws.
     */
    private String tag = ProblemAddActivity.class.getSimpleName();
    private EditText titleEdit;
    private EditText textEdit;
    private ImageView addImg;
    private ImageView add;
    private ImageView changeAdd;
    private Button yesBtn;
    /**
     * Camera output file. jumpCamera creates it and onActivityResult loads it again, so it must
     * keep its value between launching the camera and the result.
     */
    private File mTmpFile;
    /**
     * Request codes for startActivityForResult. onActivityResult matches them with the literals 1
     * and 2, so changing a value here means changing the matching case there too.
     */
    private int requestCamera = 1;
    private int requestAlbumOk = 2;
    /**
     * File path of the gallery picture, read from the MediaStore DATA column. The encoding task
     * reads this field when it runs, not a copy taken at pick time.
     */
    private String path;
    private Bitmap myBitmap;
    /**
     * Encoded picture attached to the report. It stays null when no picture was chosen or decoding
     * failed, and the report is then sent without a photo.
     */
    private String photoData;
    private ProgressBar mProgress;
    /**
     * Guards against duplicate submits. It is set when a submit starts and cleared on a failed
     * field check, on a success reply or on a failure callback.
     */
    private boolean isClick = false;
    /**
     * Permissions requested before opening the camera. The gallery path uses the read-only array
     * below.
     */
    public String[] permissionStorageSpaceAndCameraArray = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA};
    public String[] permissionStorageSpaceArray = {
            Manifest.permission.READ_EXTERNAL_STORAGE};
    private SchoolApplication schoolApplication;

    /**
     * Executor shared by the picture-encoding tasks and by sendAfterEncoding, so a send is queued
     * behind encoding work that was already submitted.
     */
    private ThreadPools baseThread = new ThreadPools();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_problem_add);

        schoolApplication = (SchoolApplication) getApplication();
        findViewById(R.id.problem_add_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The item row of the shared layout is not used on this screen.
        findViewById(R.id.item_layout).setVisibility(View.GONE);
        titleEdit = (EditText) findViewById(R.id.title_edit);
        textEdit = (EditText) findViewById(R.id.text_edit);
        addImg = (ImageView) findViewById(R.id.add_img);
        add = (ImageView) findViewById(R.id.add);
        changeAdd = (ImageView)  findViewById(R.id.change_add);
        yesBtn = (Button) findViewById(R.id.problem_add_yes_btn);
        mProgress = (ProgressBar) findViewById(R.id.progressBar);

        yesBtn.setOnClickListener(this);
        add.setOnClickListener(this);
        changeAdd.setOnClickListener(this);
        TextView sure = (TextView) findViewById(R.id.sure);
        sure.setOnClickListener(this);
        // A caller may pass a picture path in the imgPath extra. The form then opens with that
        // picture attached, the same as after a camera or gallery pick.
        if (StringUtil.isNotEmpty(getIntent().getStringExtra("imgPath"))) {
            final String imgPath = getIntent().getStringExtra("imgPath");
            Glide.with(this)
                    .load(imgPath)
                    .into(addImg);
            // Glide's submit().get() blocks until decoding ends, so it runs on the executor and
            // not the main thread. The bitmap is scaled to fit 320 by 500 before encoding.
            // A submit reads photoData on this same single thread, so it sends what this encodes
            // even when tapped before the encoding ends.
            baseThread.backgroundExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        myBitmap = Glide.with(ProblemAddActivity.this)
                                .load(imgPath)
                                .asBitmap()
                                .into(320, 500)
                                .get();
                        // The same quality argument, 20, is passed to BitmapEncoder.encode for
                        // every picture source.
                        photoData = BitmapEncoder.encode(myBitmap, 20);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    } catch (ExecutionException e) {
                        e.printStackTrace();
                    }
                }
            });
            // Swap the add button for the preview and the change button. add is also made
            // unclickable, so only changeAdd reopens the picker.
            addImg.setVisibility(View.VISIBLE);
            add.setVisibility(View.GONE);
            add.setClickable(false);
            changeAdd.setVisibility(View.VISIBLE);
        }
}

    /**
     *  申请权限
     * */
    private void checkStorageSpaceCameraPermission(final Context context, final String type, final String[] permissions) {
        // Runtime permissions exist from API 23. Below that they are granted at install, so the
        // else branch opens the camera or gallery at once.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            AndPermission.with(context)
                    .runtime()
                    .permission(permissions)
                    .rationale(new Rationale<List<String>>() {
                        @Override
                        public void showRationale(Context context, List<String> permissions, final RequestExecutor executor) {
                            String title1 = "";
                            // type is "camera" or "album" as passed by showpopup. Any value other
                            // than "camera" is treated as the gallery.
                            if ("camera".equals(type)) {
                                title1 = "应用将申请以下权限用于拍摄图片\n[相机权限]";
                            } else {
                                title1 = "应用将申请以下权限用于获取相册图片\n[存储空间访问权限]";
                            }
                            final AlertDialog dialog = new AlertDialog.Builder(context).create();
                            LayoutInflater inflater = LayoutInflater.from(context);
                            View dialogView = inflater.inflate(R.layout.float_window_apply, null);
                            TextView sureBtn = (TextView) dialogView.findViewById(R.id.float_window_sure);
                            TextView cancelBtn = (TextView) dialogView.findViewById(R.id.float_window_cancel);
                            TextView title = (TextView) dialogView.findViewById(R.id.float_window_text);
                            title.setText(title1);
                            sureBtn.setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    executor.execute();
                                    dialog.dismiss();
                                }
                            });
                            cancelBtn.setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    executor.cancel();
                                    dialog.dismiss();
                                }
                            });
                            WindowManager manager = getWindowManager();
                            DisplayMetrics outMetrics = new DisplayMetrics();
                            manager.getDefaultDisplay().getMetrics(outMetrics);
                            int width = outMetrics.widthPixels;
                            dialog.show();
                            // Outside touches do not close the dialog, so the user has to press
                            // one of the two buttons, and that press decides the pending request.
                            dialog.setCanceledOnTouchOutside(false);
                            Window dialogWindow = dialog.getWindow();
                            WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
                            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                            // Width is 85% of the screen width. For example, a 1080 px screen
                            // gives (int)(1080 × 0.85) = 918 px, and the height wraps the content.
                            layoutParams.width = (int) (width * 0.85);
                            dialogWindow.setAttributes(layoutParams);
                            // The inflated view is set as the window content only after show(), so
                            // it replaces the content the dialog built when it was shown.
                            dialogWindow.setContentView(dialogView);
                        }
                    })
                    .onGranted(new Action<List<String>>() {
                        @Override
                        public void onAction(List<String> permissions) {
                            if ("camera".equals(type)) {
                                jumpCamera();
                            } else {
                                Intent intent = new Intent(Intent.ACTION_PICK, null);
                                // The pick is limited to images. The chosen item comes back to
                                // onActivityResult under requestAlbumOk.
                                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                                startActivityForResult(intent, requestAlbumOk);
                            }
                        }
                    })
                    .onDenied(new Action<List<String>>() {
                        @Override
                        public void onAction(List<String> permissions) {
                            // A failure while showing the toast is only logged, so a denial never
                            // throws out of this callback.
                            try {
                                Toast.makeText(context, "拒绝权限申请可能会导致无法使用该功能!", Toast.LENGTH_SHORT).show();
                            } catch (Exception e) {
                                AppLog.error(tag, e);
                            }
                        }
                    }).start();
        } else {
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
     * 跳转到拍照界面
     * */
    private void jumpCamera() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Continues only when some app can handle the capture intent. Otherwise a no-camera toast
        // is shown and mTmpFile is left unchanged.
        if(takePictureIntent.resolveActivity(getPackageManager()) !=null) {
            mTmpFile = TempFileUtil.createTempFile(getApplicationContext());
            if (Build.VERSION.SDK_INT >= 24) {
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, getApplicationContext().getPackageName()+".provider",mTmpFile));
                startActivityForResult(takePictureIntent, requestCamera);
            } else {
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mTmpFile));
                startActivityForResult(takePictureIntent, requestCamera);
            }
        } else {
            Toast.makeText(getApplicationContext(), "没有相机", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns this app's versionName, or an empty string when the package lookup throws
     * NameNotFoundException.
     */
    public String getLocalVersionName(Context ctx) {
        String versionName="";
        try {
            PackageInfo packageInfo = ctx.getApplicationContext()
                    .getPackageManager()
                    .getPackageInfo(ctx.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * Hides the soft keyboard. peekDecorView returns null before the decor view exists, and in
     * that case nothing is done.
     */
    public void hideInput(){
        InputMethodManager inputManager=(InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        View v =getWindow().peekDecorView();
        if(null!=v){
            inputManager.hideSoftInputFromWindow(v.getWindowToken(),0);
        }
    }

    /**
     * Handles the camera (1) and gallery (2) results. A cancelled result, or any other request
     * code, leaves the form unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    // The camera wrote into the mTmpFile passed as EXTRA_OUTPUT, so that file is
                    // loaded rather than the returned intent.
                    Glide.with(this)
                            .load(mTmpFile)
                            .into(addImg);
                    // Same decode-and-encode step as in onCreate, here reading from the temp file.
                    baseThread.backgroundExecutor.execute(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                myBitmap = Glide.with(ProblemAddActivity.this)
                                        .load(mTmpFile)
                                        .asBitmap()
                                        .into(320, 500)
                                        .get();
                                photoData = BitmapEncoder.encode(myBitmap,20);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            } catch (ExecutionException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    addImg.setVisibility(View.VISIBLE);
                    add.setVisibility(View.GONE);
                    add.setClickable(false);
                    changeAdd.setVisibility(View.VISIBLE);
                }
                break;
            case 2:
                if (resultCode == Activity.RESULT_OK) {
                    try {
                        // The gallery returns a content Uri, and its DATA column gives the file
                        // path that Glide loads. If data or the cursor is null, the exception is
                        // caught here, the stack trace is printed and the form stays as it was.
                        Uri uri = data.getData();
                        String[] proj = { MediaStore.Images.Media.DATA };
                        Cursor cursor = getContentResolver().query(uri, proj, null, null, null);
                        cursor.moveToFirst();
                        int columnIndex = cursor.getColumnIndex(proj[0]);
                        path = cursor.getString(columnIndex);
                        // The cursor is closed as soon as the path is read, before any loading
                        // starts.
                        cursor.close();

                        Glide.with(this)
                                .load(path)
                                .into(addImg);
                        baseThread.backgroundExecutor.execute(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    myBitmap = Glide.with(ProblemAddActivity.this)
                                            .load(path)
                                            .asBitmap()
                                            .into(320, 500)
                                            .get();
                                    photoData = BitmapEncoder.encode(myBitmap,20);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                } catch (ExecutionException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        addImg.setVisibility(View.VISIBLE);
                        add.setVisibility(View.GONE);
                        add.setClickable(false);
                        changeAdd.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Receives the server reply for request id 4105, which sendAfterEncoding submits. Any other id
     * is ignored.
     */
    @Override
    public void onCallbackFromThread(int what, Map<String, String> request, ResultData result) {
        switch (what) {
            case 4105:
                String errorCode = (String) result.getData().get(0);//服务器返回的错误，要么OK要么其他自定义错误
                boolean bOk = false;
                // Success depends only on the first two characters. "OK" and "OKsaved" count as
                // success. "O" (too short) and "ok" (wrong case) do not, and any text that fails
                // is shown to the user as the error.
                if (errorCode.length() >= 2) {
                    String mayOk = errorCode.substring(0, 2);
                    if ("OK".equals(mayOk)) {
                        bOk = true;
                    }
                }
                if (bOk) {
                    Toast.makeText(this, "保存成功！", Toast.LENGTH_LONG).show();
                    // Result code 2 tells the calling activity that a record was saved before this
                    // screen closes.
                    setResult(2);
                    isClick = false;
                    yesBtn.setBackgroundResource(R.drawable.login_btn_selector);
                    finish();
                } else {
                    ToastUtil.showToast(this, errorCode);
                    yesBtn.setBackgroundResource(R.drawable.login_btn_selector);
                    isClick = false;
                }
                // The progress bar is hidden on both the success and the error branch.
                mProgress.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }
    /**
     * Shows the error's message, or the default failure text when error is null or its message is
     * empty. It then re-enables submitting and hides progress.
     */
    @Override
    public void onCallbackFromThreadWithFail(int what, Map<String, String> request, AppException error) {
        String message = "操作失败";
        if(error!=null){
            if(StringUtil.isNotEmpty(error.getMessage())){
                message = error.getMessage();
            }
        }
        ToastUtil.showToast(this,message);
        isClick = false;
        yesBtn.setBackgroundResource(R.drawable.login_btn_selector);
        mProgress.setVisibility(View.GONE);
    }

    /**
     * The yes button and the sure text run the same submit flow, and add and change_add both open
     * the picture popup.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.problem_add_yes_btn:
                // While a submit is in flight, further taps do nothing.
                if (!isClick) {
                    hideInput();
                    isClick = true;
                    // The button takes the disabled look at once. Each later exit, whether a
                    // failed check below or either callback, restores login_btn_selector.
                    yesBtn.setBackgroundResource(R.color.button_unable_click);
                    // Title is checked before content, so only the first missing field is
                    // reported.
                    if (StringUtil.isEmpty(titleEdit.getText().toString())) {
                        ToastUtil.showToast(this, "请输入标题");
                        yesBtn.setBackgroundResource(R.drawable.login_btn_selector);
                        isClick = false;
                        break;
                    } else if (StringUtil.isEmpty(textEdit.getText().toString())) {
                        ToastUtil.showToast(this, "请输入内容");
                        yesBtn.setBackgroundResource(R.drawable.login_btn_selector);
                        isClick = false;
                        break;
                    }
                    mProgress.setVisibility(View.VISIBLE);
                    DeviceReport feedbackRecord = new DeviceReport();
                    // The city comes from AppContext.city, or from AppContext.defaultCity when city is empty.
                    if (StringUtil.isNotEmpty(AppContext.city)) {
                        feedbackRecord.setCity(AppContext.city);
                    } else {
                        feedbackRecord.setCity(AppContext.defaultCity);
                    }
                    feedbackRecord.setSchool(AppContext.companyName);
                    feedbackRecord.setSource("51驾校助手");
                    feedbackRecord.setStatus(YesNoType.N);
                    feedbackRecord.setUserName(AppContext.userNickname);
                    feedbackRecord.setDeviceType(DeviceType.android);
                    // The app version is an empty string when the package lookup fails.
                    feedbackRecord.setAppVersion(getLocalVersionName(this));
                    // For example, MODEL "M1" and RELEASE "13" give "M1(Android13)".
                    feedbackRecord.setModel(Build.MODEL + "(Android" + Build.VERSION.RELEASE + ")");
                    feedbackRecord.setBrand(Build.BRAND + "(" + DeviceInfo.getDescription() + ")");
                    // Text made only of spaces passes the isEmpty check above but is not copied to
                    // the report here, because this check uses isNotBlank.
                    if (StringUtil.isNotBlank(titleEdit.getText().toString())) {
                        feedbackRecord.setItem(titleEdit.getText().toString());
                    }
                    if (StringUtil.isNotBlank(textEdit.getText().toString())) {
                        feedbackRecord.setContent(textEdit.getText().toString());
                    }
                    // The photo is not read here. sendAfterEncoding reads it later on the
                    // executor.
                    sendAfterEncoding(feedbackRecord);
                }
                break;
            case R.id.add:
                showpopup(v);
                break;
            case R.id.change_add:
                showpopup(v);
                break;
            case R.id.sure:
                // Same flow as the yes button, except that on a failed check the button is reset
                // before the toast is shown.
                if (!isClick) {
                    hideInput();
                    isClick = true;
                    yesBtn.setBackgroundResource(R.color.button_unable_click);
                    if (StringUtil.isEmpty(titleEdit.getText().toString())) {
                        yesBtn.setBackgroundResource(R.drawable.login_btn_selector);
                        isClick = false;
                        ToastUtil.showToast(this, "请输入标题");
                        break;
                    } else if (StringUtil.isEmpty(textEdit.getText().toString())) {
                        yesBtn.setBackgroundResource(R.drawable.login_btn_selector);
                        isClick = false;
                        ToastUtil.showToast(this, "请输入内容");
                        break;
                    }
                    mProgress.setVisibility(View.VISIBLE);
                    DeviceReport feedbackRecord = new DeviceReport();
                    if (StringUtil.isNotEmpty(AppContext.city)) {
                        feedbackRecord.setCity(AppContext.city);
                    } else {
                        feedbackRecord.setCity(AppContext.defaultCity);
                    }
                    feedbackRecord.setSchool(AppContext.companyName);
                    feedbackRecord.setSource("51驾校助手");
                    feedbackRecord.setStatus(YesNoType.N);
                    feedbackRecord.setUserName(AppContext.userNickname);
                    feedbackRecord.setDeviceType(DeviceType.android);
                    feedbackRecord.setAppVersion(getLocalVersionName(this));
                    feedbackRecord.setModel(Build.MODEL + "(Android" + Build.VERSION.RELEASE + ")");
                    feedbackRecord.setBrand(Build.BRAND + "(" + DeviceInfo.getDescription() + ")");
                    if (StringUtil.isNotBlank(titleEdit.getText().toString())) {
                        feedbackRecord.setItem(titleEdit.getText().toString());
                    }
                    if (StringUtil.isNotBlank(textEdit.getText().toString())) {
                        feedbackRecord.setContent(textEdit.getText().toString());
                    }
                    sendAfterEncoding(feedbackRecord);
                }
                break;
        }
    }

    /**
     * Sends the report. The photo is attached only once background encoding has produced data. It
     * is read on the thread that encodes the pictures, after any encoding still running, so a
     * picture picked just before the tap is sent with it.
     */
    private void sendAfterEncoding(final DeviceReport feedbackRecord) {
        baseThread.backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // When photoData is null or empty, no photo field is set on the report.
                if (StringUtil.isNotEmpty(photoData)) {
                    feedbackRecord.setPhotoZipData(photoData);
                }
                // Request parameters. The "insert" action and the record go to
                // ThreadManger.exeTask with this activity as context and callback, and the reply
                // returns under id 4105.
                Map<String, String> map = new HashMap<String, String>(16);
                map.put("action", "insert");
                ThreadManger.exeTask(ProblemAddActivity.this, ProblemAddActivity.this, 4105, false, feedbackRecord, map);
            }
        });
    }

    /**
     * Only defers to the superclass.
     */
    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Only defers to the superclass.
     */
    @Override
    public void onRestart() {
        super.onRestart();
    }

    /**
     * Shows a bottom popup with close, camera and gallery choices at the bottom of the window that
     * holds parent.
     */
    public void showpopup(View parent) {
        View viewPopUp = LayoutInflater.from(ProblemAddActivity.this).inflate(R.layout.popup_problem_add, null);
        // Passing true for focusable lets the popup take touches and back presses, so those can
        // dismiss it.
        final PopupWindow popupWindow = new PopupWindow(viewPopUp, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);


        // darkenBackground gets 0.5f here and 1f in the dismiss listener, so every way of closing
        // the popup reverses this call.
        darkenBackground(0.5f);

        popupWindow.setOutsideTouchable(true);

        popupWindow.setFocusable(true);

        TextView close = (TextView) viewPopUp.findViewById(R.id.problem_close);
        TextView camera = (TextView) viewPopUp.findViewById(R.id.problem_camera);
        TextView album = (TextView) viewPopUp.findViewById(R.id.problem_album);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The camera asks for storage and camera permissions, while the gallery asks only
                // for read access. The popup closes right after the request starts, whatever its
                // outcome.
                checkStorageSpaceCameraPermission(ProblemAddActivity.this, "camera", permissionStorageSpaceAndCameraArray);
                popupWindow.dismiss();

            }
        });
        album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkStorageSpaceCameraPermission(ProblemAddActivity.this, "album", permissionStorageSpaceArray);
                popupWindow.dismiss();
            }
        });

        // A background drawable is set so that outside touches and the back key can dismiss the
        // popup on older platform versions.
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_bg));
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);

        //dismiss时恢复背景
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                darkenBackground(1f);
            }
        });

        //点击外部时消掉popupwindow
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // ACTION_OUTSIDE dismisses the popup. Returning false in both cases leaves the
                // event to the popup's normal handling.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    popupWindow.dismiss();
                    return false;
                }
                return false;
            }
        });
    }
}
