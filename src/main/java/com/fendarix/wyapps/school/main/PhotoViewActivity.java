/*
 * Shows a swipeable, full-screen set of training photos fetched from the server, and lets the user
 * save or share any photo by long-pressing it. onCreate reads the start index and the query keys
 * from the intent and starts one background query through ThreadManger. The result comes back in
 * onCallbackFromThread, which appends the photos to trainPhotoList, the list the pager adapter
 * reads, then jumps to the start page and fills the caption and counter. Each page loads its image
 * with Glide. A long press turns the shown image into a Bitmap and opens a bottom popup whose
 * buttons go through checkPermission before saveImage or shareImg runs.
 */
package com.fendarix.wyapps.school.main;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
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
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.bumptech.glide.request.RequestListener;
import com.dravofen.android.base.AppContext;
import com.dravofen.android.base.BaseActivity;
import com.dravofen.tm.base.TrainProgress;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.widget.PhotoViewPager;
import com.fendarix.wyapps.school.widget.photoview.PhotoView;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.dravofen.tm.train.domain.TrainPhoto;
import unnamed.DeviceUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.fendarix.wyapps.school.utils.ImageSaveUtil;
import com.dravofen.android.base.AppLog;
import com.dravofen.android.base.ResultData;
import com.dravofen.android.base.ThreadManger;
import com.dravofen.android.common.StringUtil;
import com.dravofen.android.base.ThreadCallBack;
import com.dravofen.android.common.ToastUtil;
import com.dravofen.android.base.AppException;

/**
 * 训练照片浏览
 */
public class PhotoViewActivity extends BaseActivity implements ThreadCallBack {
    private PhotoViewPager viewPager;
    private TextView photoText;
    private TextView photoNumber;
    /**
     * Starts empty, so the pager has zero pages until the query result is appended; the adapter
     * and both caption builders index into it.
     */
    private List<TrainPhoto> trainPhotoList = new ArrayList<>();
    private PhotoPagerAdapter adapter;
    /**
     * The start page taken from the intent extra, default 0; it is applied again once data
     * arrives, because at onCreate time there are no pages yet.
     */
    private int position;
    private String studentId;
    private String trainId;
    private ProgressBar mProgress;
    /**
     * Raw intent value, converted by TrainProgress.getTrainProgress only when querying by student.
     */
    private String progress;
    private final String TAG = PhotoViewActivity.class.getSimpleName();
    private TextView mClose;
    /**
     * Both storage permissions are asked for in a single runtime request.
     */
    public String[] permissionArray = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    /**
     * The share flag picks the action: true runs shareImg, false runs saveImage. On API 23 and
     * above the action waits for the runtime permission result; below that the else branch calls
     * it straight away.
     */
    private void checkPermission(Context context, Bitmap bitmap,boolean share) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            AndPermission.with(context).runtime().permission(permissionArray).rationale(new Rationale<List<String>>() {
                @Override
                public void showRationale(Context context, List<String> permissions, final RequestExecutor executor) {
                    String text = "应用将申请以下权限用于保存图片\n[存储空间访问权限]";
                    if(share) {
                        text = "应用将申请以下权限用于分享前保存图片\n[存储空间访问权限]";
                    }
                    // The custom dialog asks before the system prompt: its confirm button lets the
                    // request go on and its cancel button cancels it, and both close the dialog.
                    final Dialog dialog = new AlertDialog.Builder(context).create();
                    View view = LayoutInflater.from(context).inflate(R.layout.float_window_apply, null);
                    final TextView mSure = (TextView) view.findViewById(R.id.float_window_sure);
                    final TextView mCancel = (TextView) view.findViewById(R.id.float_window_cancel);
                    TextView textView = (TextView) view.findViewById(R.id.float_window_text);
                    textView.setText(text);
                    mSure.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            executor.execute();
                            dialog.dismiss();
                        }
                    });
                    mCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            executor.cancel();
                            dialog.dismiss();
                        }
                    });
                    WindowManager manager = getWindowManager();
                    DisplayMetrics metrics = new DisplayMetrics();
                    manager.getDefaultDisplay().getMetrics(metrics);
                    final int width = metrics.widthPixels;
                    // The width and content view are set after show(). Width is 85% of the screen,
                    // so a 1080 px wide screen gives (int)(1080 * 0.85) = 918 px.
                    dialog.show();
                    // Outside taps can't close the dialog, so one of the two buttons always
                    // decides what happens to the request.
                    dialog.setCanceledOnTouchOutside(false);
                    Window window = dialog.getWindow();
                    WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
                    params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    params.width = (int) (width * 0.85);
                    window.setAttributes(params);
                    window.setContentView(view);
                }
            }).onGranted(new Action<List<String>>() {
                @Override
                public void onAction(List<String> permissions) {
                    if(share) {
                        shareImg(bitmap);
                    } else {
                        saveImage(bitmap);
                    }
                }
            }).onDenied(new Action<List<String>>() {
                @Override
                public void onAction(List<String> permissions) {
                    // Storage permission are not allowed.
                    try {
                        if (share) {
                            Toast.makeText(context, "分享需要保存图片在本地,设置-权限管理中打开存储权限才能使用这个功能!", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(context, "设置-权限管理中打开存储权限才能使用这个功能!", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        AppLog.error(TAG, e);
                    }
                }
            }).start();
        } else {
            if (share) {
                shareImg(bitmap);
            } else {
                saveImage(bitmap);
            }
        }
    }

    /**
     * Drawable转Bitmap
     */
    public static Bitmap drawableToBitmap(Drawable drawable){
        int width = drawable.getIntrinsicWidth();// 取drawable的长宽
        int height = drawable.getIntrinsicHeight();
        System.out.println("Drawable转Bitmap");
        Bitmap.Config config = drawable.getOpacity()!= PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                : Bitmap.Config.RGB_565;// 取drawable的颜色格式
        Bitmap bitmap = Bitmap.createBitmap(width, height, config);// 建立对应bitmap
        Canvas canvas = new Canvas(bitmap);// 建立对应bitmap的画布
        // Without these bounds the drawable would draw at whatever bounds it already had, not
        // across the whole new bitmap.
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);// 把drawable内容画到画布中
        return bitmap;
    }

    /**
     * Each page is a RelativeLayout with a PhotoView and a centred spinner. That layout is both
     * the view added to the pager and the key object returned for it.
     */
    public class PhotoPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return trainPhotoList.size();
        }


        /**
         * Works because instantiateItem returns the same layout it adds to the container.
         */
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public View instantiateItem(ViewGroup container, final int position) {
            final PhotoView view = new PhotoView(container.getContext());
            final ProgressBar progressBar = new ProgressBar(container.getContext(), null, android.R.attr.progressBarStyleLarge);
            progressBar.setIndeterminate(true);
            // The full URL is AppContext.baseUrl with the photo's relative path appended. The
            // listener hides the spinner on both success and failure, and returning false lets
            // Glide still put the result into the view.
            Glide.with(PhotoViewActivity.this).load(AppContext.baseUrl + trainPhotoList.get(position).getPhotoUrl()).asBitmap()
                    .listener(new RequestListener<String, Bitmap>() {
                        @Override
                        public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            progressBar.setVisibility(View.GONE);
                            return false;
                        }

                        @Override
                        public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                            progressBar.setVisibility(View.GONE);
                            return false;
                        }
                    })
                    .into(view);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            RelativeLayout layout = new RelativeLayout(container.getContext());
            // A 50 dp square spinner, centred over the photo.
            RelativeLayout.LayoutParams progressLayoutParams = new RelativeLayout.LayoutParams(
                    DeviceUtils.dpToPx(PhotoViewActivity.this, 50),
                    DeviceUtils.dpToPx(PhotoViewActivity.this, 50));
            progressLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            layout.addView(view, layoutParams);
            layout.addView(progressBar, progressLayoutParams);
            container.addView(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Keeps the spinner drawn above the photo while the image loads.
            progressBar.bringToFront();
            // A single tap on a photo closes the viewer.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            view.setOnLongClickListener(new View.OnLongClickListener(){
                @Override
                public boolean onLongClick(View v) {
                    Drawable drawable = view.getDrawable();
                    // Quits before conversion if there is no image yet or it has no usable size,
                    // since drawableToBitmap can't build a bitmap from it.
                    if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
                        return false;
                    }
                    Bitmap bitmap=drawableToBitmap(drawable);//调用方法转换图片
                    showpopup(v,bitmap);
                    return false;
                }
            });
            return layout;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the layout that instantiateItem added for this page.
            container.removeView((View) object);
        }
    }

    /**
     * Queries photos by student and training progress: one page of up to 200 rows starting at
     * startRow. onCreate only ever passes 1.
     */
    private void loadDate(int startRow) {
        TrainPhoto query = new TrainPhoto();
        query.setStudentId(studentId);
        query.setProgress(TrainProgress.getTrainProgress(progress));
        Map<String, String> params = new HashMap<>(16);
        params.put("startRow", "" + startRow);
        params.put("pageSize", "200");
        // The callback filters on this same task type, 56. Its result arrives in
        // onCallbackFromThread or onCallbackFromThreadWithFail.
        ThreadManger.exeTask(this, this, 56, false, query, params);
    }

    /**
     * Queries photos by train id instead, always starting at row 1 with up to 200 rows.
     */
    private void loadDate() {
        TrainPhoto query = new TrainPhoto();
        query.setTrainId(trainId);
        Map<String, String> params = new HashMap<>(16);
        params.put("startRow", "1");
        params.put("pageSize", "200");
        ThreadManger.exeTask(this, this, 56, false, query, params);
    }

    @Override
    public void onCallbackFromThread(int threadType, Map<String, String> params, ResultData result) {
        if (56 == threadType) {
            if (result.getItems().size() > 0) {
                trainPhotoList.addAll(result.getItems());
                adapter.notifyDataSetChanged();
                viewPager.setCurrentItem(position, false);
                // Caption rule: the photo time, prefixed with the type in 【】 unless the time text
                // already contains it, then the item type description in []. For example, time
                // "08:30", type "A" and description "X" give "【A】08:30[X]".
                String photoText = trainPhotoList.get(position).getPhotoTime();
                if (!photoText.contains(trainPhotoList.get(position).getPhotoType())) {
                    photoText = "【" + trainPhotoList.get(position).getPhotoType() + "】" + photoText;
                }
                if (trainPhotoList.get(position).getItemType() != null) {
                    photoText += "[" + trainPhotoList.get(position).getItemType().getDesc() + "]";
                }
                this.photoText.setText(photoText);
                // The counter is 1-based: index 2 out of 10 photos shows "3/10".
                photoNumber.setText(position + 1 + "/" + trainPhotoList.size());
                mProgress.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onCallbackFromThreadWithFail(int threadType, Map<String, String> params, AppException error) {
        // Shows the error's own message when it has one, otherwise a generic failure text, and
        // hides the spinner either way.
        ToastUtil.showToast(this, error != null && StringUtil.isNotEmpty(error.getMessage())
                ? error.getMessage() : "操作失败");
        mProgress.setVisibility(View.GONE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_view);
        Intent intent = getIntent();
        position = intent.getIntExtra("position", 0);
        studentId = intent.getStringExtra("studentId");
        trainId = intent.getStringExtra("trainId");
        progress = intent.getStringExtra("progress");
        // A non-empty studentId selects the student and progress query. Otherwise the train id
        // query is used.
        if (StringUtil.isNotEmpty(studentId)) {
            loadDate(1);
        } else {
            loadDate();
        }
        viewPager = findViewById(R.id.view_pager_photo);
        photoText = findViewById(R.id.photo_text);
        photoNumber = findViewById(R.id.photo_number);
        mProgress = findViewById(R.id.progressbar);
        adapter = new PhotoPagerAdapter();
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(position, false);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageSelected(int position) {
                // Same caption and counter logic as in onCallbackFromThread; the two have to stay
                // in step.
                String photoText = trainPhotoList.get(position).getPhotoTime();
                if (!photoText.contains(trainPhotoList.get(position).getPhotoType())) {
                    photoText = "【" + trainPhotoList.get(position).getPhotoType() + "】" + photoText;
                }
                if (trainPhotoList.get(position).getItemType() != null) {
                    photoText += "[" + trainPhotoList.get(position).getItemType().getDesc() + "]";
                }
                PhotoViewActivity.this.photoText.setText(photoText);
                photoNumber.setText(position + 1 + "/" + trainPhotoList.size());
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
    }

    public void onPause() {
        super.onPause();
    }

    public void onRestart() {
        super.onRestart();
    }

    /**
     *保存图片
     */
    public void saveImage(Bitmap bmp) {
        // Passes an empty name to the save helper and only reports success or failure with a
        // toast.
        if(ImageSaveUtil.saveImageToGallery(this,bmp,"")){
            Toast.makeText(PhotoViewActivity.this, "保存图片成功", Toast.LENGTH_SHORT).show();
        }else{
            Toast.makeText(PhotoViewActivity.this, "保存图片失败，请稍后重试", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 分享图片
     */
    private void shareImg(Bitmap bitmap) {
        // The image is first saved under the name "text". The share then reads the image from a
        // fixed file path, so it depends on that save writing to the same path. If the save fails,
        // nothing happens.
        if (ImageSaveUtil.saveImageToGallery(this, bitmap, "text")) {
            OnekeyShare oks = new OnekeyShare();
            oks.setAddress(""); //分享地址
//关闭sso授权
            oks.disableSSOWhenAuthorize();
            oks.setImagePath("/sdcard/51-coach/text.jpg");//图片地址
// 分享结果回调
            oks.setCallback(new PlatformActionListener() {
                @Override
                public void onError(Platform arg0, int arg1, Throwable arg2) {
                    Toast.makeText(PhotoViewActivity.this,"分享失败！",Toast.LENGTH_SHORT).show();
                }
                @Override
                public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {
                    Toast.makeText(PhotoViewActivity.this,"分享成功！",Toast.LENGTH_SHORT).show();
                }
                @Override
                public void onCancel(Platform arg0, int arg1) {
                    Toast.makeText(PhotoViewActivity.this,"取消分享！",Toast.LENGTH_SHORT).show();
                }
            });
// 启动分享GUI
            oks.show(this);
        }
    }
    /**
     * Opens a bottom popup for the given bitmap. The background dimming helper is called with 0.5
     * when it opens and with 1 when it closes.
     */
    public void showpopup(final View v, final Bitmap bitmap){
        // 一个自定义的布局，作为显示的内容
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_train_photo, null);
        final PopupWindow popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // 设置背景变暗
        darkenBackground(0.5f);
        // 点击其他地方消失
        popupWindow.setOutsideTouchable(true);
        //触发dismis
        popupWindow.setFocusable(true);
        // mClose, found by the id pass_cancle, runs the save path (share false). The photo_cancle
        // view only closes the popup.
        mClose = contentView.findViewById(R.id.pass_cancle);
        TextView cancel=contentView.findViewById(R.id.photo_cancle);
        TextView shareImage=contentView.findViewById(R.id.pass_share);
        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkPermission(PhotoViewActivity.this,bitmap,false);
                popupWindow.dismiss();
            }
        });
        shareImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkPermission(PhotoViewActivity.this,bitmap,true);
                popupWindow.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // The background is set before showAtLocation so the popup has it when first drawn.
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_bg));
        popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //退出时调用恢复背景
                darkenBackground(1f);
            }
        });
        //触摸dimis
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // A touch outside closes the popup. Both branches return false, so the touch is
                // never consumed here.
                int action = motionEvent.getAction();
                if (action == MotionEvent.ACTION_OUTSIDE) {
                    popupWindow.dismiss();
                    return false;
                } else {
                    return false;
                }
            }
        });
    }
}
