/*
 * Shows one remote photo that can be pinch-resized and saved to the gallery. onCreate builds the
 * URL from AppContext.baseUrl, sizes the view to a base size, and loads the image through Glide
 * twice: once straight into the view and once as a Bitmap kept in photoBitmap. A long press on the
 * photo or a tap on the "more" button opens the bottom popup from showpopup; its save item goes
 * through requestSavePermission to saveImage. onTouch clears longPressEnabled during two-finger
 * moves, and onLongClick reads that flag, so a pinch does not also open the save menu.
 */
package com.fendarix.wyapps.school.main.mine;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.dravofen.android.base.AppContext;
import com.dravofen.android.base.BaseActivity;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.utils.SchoolApplication;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;

import java.util.List;

import com.fendarix.wyapps.school.utils.ImageSaveUtil;
import com.dravofen.android.base.AppLog;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

public class StudentPhotoActivity extends BaseActivity implements View.OnLongClickListener,View.OnTouchListener{
    public ImageView photoView;
    public String imageUrl;
    public PopupWindow popupWindow;
    /**
     * Finger distance from the previous two-finger move; it starts at 0, so the first ratio taken
     * from it is infinite.
     */
    public double lastSpan;
    /**
     * Starting view size, three fifths of the display width by half its height; pinch results must
     * stay between half and double these values.
     */
    public int baseWidth, baseHeight;
    /**
     * Reset to true on every touch event and set to false only while two fingers move.
     */
    public boolean longPressEnabled = true;
    public TextView passCancelView;
    /**
     * Stays null until the bitmap load in onCreate finishes, and onLongClick does nothing until
     * then.
     */
    public Bitmap photoBitmap;
    /**
     * Ratio applied to the view size on the current move; it is forced to 1 when the step is
     * rejected.
     */
    public double scale = 1;
    public final String TAG = StudentPhotoActivity.class.getSimpleName();
    /**
     * Storage permissions asked for at runtime before saving.
     */
    public String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_photo);
        // A missing "url" extra gets concatenated as the text "null", not rejected.
        imageUrl = AppContext.baseUrl + getIntent().getStringExtra("url");//获取传递过来的图片地址
        final TextView toptext = findViewById(R.id.wage_list_toptext);
        String title = getIntent().getStringExtra("title");
        // Only an empty title keeps the layout's default text; a missing extra is null, fails the
        // equals check and is passed to setText.
        if (!"".equals(title)) {
            toptext.setText(title);
        }
       photoView = (ImageView) findViewById(R.id.photo);
       // Example: a 1080 by 1920 display gives 648 by 960.
       baseWidth = SchoolApplication.getInstance().getDisplayWidth()*3/5;
       baseHeight = SchoolApplication.getInstance().getDisplayHeight()/2;
       photoView.getLayoutParams().width = baseWidth;
       photoView.getLayoutParams().height = baseHeight;
       photoView.setOnLongClickListener(this);
       photoView.setOnTouchListener(this);
       ImageView back = (ImageView) findViewById(R.id.modify_backbtn);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
       //加载图片
        Glide.with(this).load(imageUrl).into(photoView);
        // This load keeps the bitmap for saving and sets it on the view again once it arrives.
        Glide.with(this).load(imageUrl).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable GlideAnimation<? super Bitmap> transition) {
               photoBitmap = resource;
               photoView.setImageBitmap(photoBitmap);
            }
        });
        //点击更多弹出保存菜单
        findViewById(R.id.more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The bitmap is fetched again on each tap, so the menu opens with that result even
                // when photoBitmap is still null.
                Glide.with(StudentPhotoActivity.this).load(imageUrl).asBitmap().into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable GlideAnimation<? super Bitmap> transition) {
                        // The check stops a second popup from stacking over one already showing.
                        if (popupWindow == null || !popupWindow.isShowing()) {
                            showpopup(v,resource);
                        }
                    }
                });
            }
        });
    }

    public final void requestSavePermission(final Context context, final Bitmap bitmap){
        // Below API 23 storage permissions are granted at install time, so the bitmap is saved
        // straight away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            AndPermission.with(context)
                    .runtime()
                    .permission(permissions)
                    .rationale(new Rationale<List<String>>() {
                        @Override
                        public void showRationale(Context context, List<String> data, final RequestExecutor executor) {
                            final Dialog dialog = new AlertDialog.Builder(context).create();
                            // Back or cancel also calls executor.cancel, so the library gets an
                            // answer whichever way the dialog closes.
                            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface d) {
                                    executor.cancel();
                                }
                            });
                            View view = LayoutInflater.from(context).inflate(R.layout.float_window_apply,null);
                            TextView sure = view.findViewById(R.id.float_window_sure);
                            TextView cancel = view.findViewById(R.id.float_window_cancel);
                            TextView msg = view.findViewById(R.id.float_window_text);
                            msg.setText("应用将申请以下权限用于保存图片"+"\n"+"[存储空间访问权限]");
                            sure.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    executor.execute();
                                    dialog.dismiss();
                                }
                            });
                            cancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    executor.cancel();
                                    dialog.dismiss();
                                }
                            });
                            WindowManager wm = StudentPhotoActivity.this.getWindowManager();
                            DisplayMetrics dm = new DisplayMetrics();
                            wm.getDefaultDisplay().getMetrics(dm);
                            int width = dm.widthPixels;
                            // The window size is set after show and the content view is set last.
                            // Example: a width of 1080 pixels gives a dialog 918 wide.
                            dialog.show();
                            dialog.setCanceledOnTouchOutside(false);//弹框弹出后，点击空白处弹框是否消失
                            Window window = dialog.getWindow();
                            WindowManager.LayoutParams params = dialog.getWindow().getAttributes(); //获取对话框当前的参值
                            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                            params.width = (int) (width * 0.85);
                            window.setAttributes(params);
                            window.setContentView(view);
                        }
                    })
                    .onGranted(new Action<List<String>>() {
                        @Override
                        public void onAction(List<String> data) {
                            saveImage(bitmap);
                        }
                    })
                    .onDenied(new Action<List<String>>() {
                        @Override public void onAction(List<String> permissions) {
                            try {
                                // A failure to show the toast is logged rather than thrown.
                                Toast.makeText(context,"设置-权限管理中打开存储权限才能使用这个功能!",Toast.LENGTH_SHORT).show();
                            } catch (Exception e) {
                                AppLog.error(TAG, e);
                            }
                        }
                    })
                    .start();
        } else {
            saveImage(bitmap);
        }
    }

    @Override
    public boolean onLongClick(View v) {
       // Nothing happens until the bitmap has loaded, while a popup is already open, or right
       // after a two-finger move.
       if (v.getId() == R.id.photo){
           if (photoBitmap != null){
               //popupWindow为空或者没显示,同时允许长按保存
               if ((popupWindow == null || !popupWindow.isShowing()) && longPressEnabled){
                 showpopup(v,photoBitmap);
               }
           }
       }
       // Returning true consumes the long press for any view, so no click follows it.
       return true;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Never set to true, so the view keeps getting the events it needs to detect a long press.
        boolean handled = false;
        longPressEnabled = true;
        // Masking removes the pointer index bits, so the action is read the same way whichever
        // finger moved.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() > 1) {
                    longPressEnabled = false;
                    RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) v.getLayoutParams();
                    float x = event.getX(0) - event.getX(1);
                    float y = event.getY(0) - event.getY(1);
                    double span = Math.sqrt(x * x + y * y);
                    // Each move is scaled by its ratio to the previous move, not to the pinch
                    // start. Example: 220 over 200 gives 1.1.
                    double tScale = (span / lastSpan);
                    scale = tScale;
                    //屏蔽突变
                    if (tScale > 1.10 || tScale < 0.85){
                        scale = 1;
                    }
                    //屏蔽过小情况
                    if (param.width < 50){
                        scale = 1;
                    }
                    // Updated even when the step is rejected, so the next ratio compares against
                    // the latest distance.
                    lastSpan = span;
                    // Casting truncates. Example: a width of 648 times 0.9 is 583.2 and becomes
                    // 583.
                    int mWidth = (int) (param.width * scale);
                    int mHeight = (int) (param.height * scale);
                    boolean blocking = false;//是否需要拦截
                    //图片放大最大两倍，缩小最小为一半,否则不响应当前操作
                    if (mWidth > baseWidth*2 || mHeight > baseHeight*2 || mWidth < baseWidth/2 || mHeight < baseHeight/2){
                        blocking = true;
                    }
                    if (!blocking){
                        param.width = mWidth;
                        param.height = mHeight;
                    }
                    v.setLayoutParams(param);

                    if (v instanceof TextView) {
                        float textSize = ((TextView) v).getTextSize();
                    }
                }
                break;
        }
        return handled;
    }

    public void saveImage(Bitmap bitmap){
        // The toast depends only on the boolean the helper returns.
        if (ImageSaveUtil.saveImageToGallery(this,bitmap,"")){
            Toast.makeText(StudentPhotoActivity.this,"保存图片成功",Toast.LENGTH_SHORT).show();
        }else {
            Toast.makeText(StudentPhotoActivity.this,"保存图片失败，请稍后重试",Toast.LENGTH_SHORT).show();
        }
    }

    public void showpopup(View view, final Bitmap bitmap){
        View contentView = LayoutInflater.from(StudentPhotoActivity.this).inflate(R.layout.popup_train_photo, null);
        // Passing true makes the popup focusable, so it gets key and touch input before the
        // activity.
        popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        // The background is dimmed to 0.5 here and reset to 1.0 by the dismiss listener below, so
        // every way of closing the popup undoes the dimming.
        darkenBackground(0.5f);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        passCancelView = contentView.findViewById(R.id.pass_cancle);
        TextView photoCancelView = contentView.findViewById(R.id.photo_cancle);
        passCancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //申请权限保存图片
                requestSavePermission(StudentPhotoActivity.this,bitmap);
                // The popup closes right after the request starts, whatever answer comes back.
                popupWindow.dismiss();
            }
        });
        photoCancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // With a background drawable set, touches outside the popup reach it and can close it.
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_bg));
        popupWindow.showAtLocation(view,Gravity.BOTTOM,0,0);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                darkenBackground(1.0f);
            }
        });
//点击弹窗外部时关闭弹窗
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // ACTION_OUTSIDE only arrives because the popup is outside-touchable. Returning
                // false in both branches leaves default handling in place.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    popupWindow.dismiss();
                    return false;
                }
                return false;
            }
        });
    }
}
