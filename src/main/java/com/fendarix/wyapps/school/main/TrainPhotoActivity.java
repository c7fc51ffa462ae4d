/*
 * Shows a trainee's photos for one training session as a list and lets each photo be opened in
 * PhotoViewActivity, saved to the gallery or shared. onCreate reads the session details from the
 * launching intent, builds the list, then asks ThreadManger for up to 200 photo records under
 * request id 56. The result arrives in onCallbackFromThread, which fills trainPhotoList, groups it
 * into tpMap and starts PhotoLoadThread. That worker fills photoCache with bitmaps and then posts
 * message 1 to mHandler so the list redraws. Rows draw their image through Glide, while a long
 * press takes the cached bitmap into a popup whose save and share actions go through
 * checkPermission first.
 */
package com.fendarix.wyapps.school.main;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.dravofen.android.base.AppContext;
import com.dravofen.android.base.BaseActivity;
import com.fendarix.wyapps.school.R;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.ThreadPools;
import com.dravofen.android.base.AppLog;
import com.bumptech.glide.request.target.Target;
import com.dravofen.android.common.StringUtil;
import com.dravofen.tm.train.domain.TrainPhoto;
import com.fendarix.wyapps.school.utils.ImageSaveUtil;
import com.dravofen.android.base.ThreadCallBack;
import unnamed.ImageCache;
import com.dravofen.android.base.ThreadManger;
import com.dravofen.android.base.ResultData;
import com.dravofen.android.base.AppException;

/**
 * ---------------培训照片Activity-----------------
 */

public class TrainPhotoActivity extends BaseActivity implements ThreadCallBack {

    /**
     * Training progress text from the "progress" extra; it is shown in the title and passed on to
     * PhotoViewActivity.
     */
    private String progress;

    private String trainId;
    private String studentName;
    private String coachCertName;


    // 照片列表
    private TextView title = null;
    /**
     * Backing list for the adapter and the input to PhotoLoadThread. It is refilled in place with
     * clear and addAll, so the adapter and the worker always hold this same list object.
     */
    private List<TrainPhoto> trainPhotoList = new ArrayList<TrainPhoto>();
    //照片按时间排序
    private LinkedHashMap<String,List<TrainPhoto>> tpMap = new LinkedHashMap<String,List<TrainPhoto>>();
    /**
     * Insertion-ordered, so groups keep the order in which their first photo appears in
     * trainPhotoList.
     */
    private ListView listView;

    // 照片的缓存的索引
    private Map<String, Bitmap> photoCache = new HashMap<String, Bitmap>();
    /**
     * Visible until the request for photo records completes, whether it succeeds or fails.
     */
    private ProgressBar mProgress;
    private ImageView mEmptyImg;
    private TextView mEmptyText;
    private PhotoAdapter adapter;
    private final String TAG = TrainPhotoActivity.class.getSimpleName();
    /**
     * Screen density, used to turn dp margins into pixels.
     */
    private float density;
    /**
     * Photo size in pixels, set once in onCreate from the screen width.
     */
    private int width;
    private int height;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_train_photo);

        trainId = this.getIntent().getStringExtra("trainId");
        studentName = this.getIntent().getStringExtra("studentName");
        progress = this.getIntent().getStringExtra("progress");
        coachCertName = this.getIntent().getStringExtra("CoachCertName");
        String beginTime = this.getIntent().getStringExtra("beginTime");
        String endTime = this.getIntent().getStringExtra("endTime");
        TextView timeTextView = (TextView) findViewById(R.id.train_photo_time_text);
        timeTextView.setText(beginTime + "到" + endTime);

        // Example: widthPixels 1080 and density 3 give 1080 - 180 - 15 = 885 px wide, and 885 * 4
        // / 5 = 708 px high.
        density = getResources().getDisplayMetrics().density;
        float vw = getResources().getDisplayMetrics().widthPixels - 60 * density - 5 * density;
        width = (int) vw;
        height = width * 4 / 5;

        // 初始化listView
        initView();

        // 加载数据
        loadDate();
    }

    /**
     * Requests the first page (startRow 1, pageSize 200) of photos for trainId. The number 56 is
     * the request id that onCallbackFromThread checks to recognise this reply.
     */
    private void loadDate() {
        TrainPhoto model = new TrainPhoto();
        model.setTrainId(this.trainId);

        HashMap<String, String> otherMap = new HashMap<String, String>(16);
        otherMap.put("startRow", "1");
        otherMap.put("pageSize", "200");
        ThreadManger.exeTask(TrainPhotoActivity.this,
                this, 56, false, model, otherMap);
    }

    // 读取服务器图片，并放在缓存里面
    public class PhotoLoadThread extends Thread {

        /**
         * List to load; runThread passes trainPhotoList itself, not a copy.
         */
        public  List<TrainPhoto> photos;

        public PhotoLoadThread( List<TrainPhoto> photos){
            this.photos = photos;
        }

        @Override
        public void run() {
            try {
                // A photo without a URL still gets an entry, holding null. Its id is therefore
                // present in photoCache even though there is no bitmap.
                Bitmap bp = null;
                for (TrainPhoto photo : photos) {
                    bp = null;
                    if (StringUtil.isNotEmpty(photo.getPhotoUrl()))
                        bp = ImageCache.getBitmap(TrainPhotoActivity.this, AppContext.baseUrl + photo.getPhotoUrl());
                    // Writes are locked on photoCache because getView and the long-click handler
                    // read it on another thread.
                    synchronized (photoCache) {
                        photoCache.put(photo.getId(), bp);
                    }
                }
                // Sent once, after every photo has been handled. If an exception ends the loop
                // early, no message is sent and the list is not refreshed.
                mHandler.sendEmptyMessage(1);
            } catch (Exception e){
                e.printStackTrace();
            }

        }
    }

    /**
     * Groups must be rebuilt before the worker starts, because its completion message makes
     * getView read tpMap.
     */
    private void runThread() {
        trainPhotoClassify(trainPhotoList);
        new ThreadPools().getExecutor().execute(new PhotoLoadThread(trainPhotoList));
    }

    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                adapter.notifyDataSetChanged();
                System.out.println("刷新列表");
            }
        }
    };

    private void initView() {
        // 设置title
        title = (TextView) findViewById(R.id.train_photo_toptext);

        // At this point the title contains only the extras read in onCreate.
        title.setText(studentName + progress + "培训照片");

        listView = (ListView) findViewById(R.id.train_photo_lisetview);
        mProgress = (ProgressBar) findViewById(R.id.progressbar);
        mEmptyImg = (ImageView) findViewById(R.id.empty_image);
        mEmptyText = (TextView) findViewById(R.id.empty_text);
        // initView runs before any data is loaded, so from onCreate the list is empty here and the
        // spinner is shown.
        if (trainPhotoList.size() == 0) {
            mProgress.setVisibility(View.VISIBLE);
        } else {
            mProgress.setVisibility(View.GONE);
        }
        //创建并设置Adapter
        listView.setCacheColorHint(0);
        adapter = new PhotoAdapter(this);
        listView.setAdapter(adapter);

    }

    /**
     * Builds the group key the same way getView builds a row label. Example: photoTime "08:30"
     * with photoType "A" gives "【A】08:30", and an item type whose desc is "X" gives "【A】08:30[X]".
     * Photos whose keys are equal share one list.
     */
    private void trainPhotoClassify(List<TrainPhoto> TrainPhotoList) {
        tpMap.clear();
        for(TrainPhoto cs : TrainPhotoList){
            String time = cs.getPhotoTime();
            // The type prefix is added only when the time text does not already contain the type,
            // so it never appears twice.
            if(!cs.getPhotoTime().contains(cs.getPhotoType())){
                time = "【"+cs.getPhotoType()+"】"+time;
            }
            if(cs.getItemType()!=null){
                time = time + "["+cs.getItemType().getDesc()+"]";
            }
            if(tpMap.containsKey(time)){
                List<TrainPhoto> list = tpMap.get(time);
                list.add(cs);
                tpMap.put(time, list);
            }else {
                List<TrainPhoto> list = new ArrayList<TrainPhoto>();
                list.add(cs);
                tpMap.put(time, list);
            }
        }
    }

    /**
     * Holds one row's child views and is stored as the row's tag, so a recycled row skips
     * findViewById.
     */
    public final class ViewHolder {
        public TextView timeText;
        public ImageView imageView;
        public ProgressBar progressBar;
    }

    @Override
    public void onCallbackFromThread(int requestId, Map<String, String> params, ResultData result) {
        // Only the photo-list request is handled; replies with any other id are ignored.
        if (requestId == 56) {
            if (result.getList().size() > 0) {
                trainPhotoList.clear();
                trainPhotoList.addAll(result.getList());
                // The list is shown at once with Glide images; runThread then fills the cache that
                // long press needs.
                adapter.notifyDataSetChanged();

                mProgress.setVisibility(View.GONE);
                runThread();
            } else {
                mProgress.setVisibility(View.GONE);
                mEmptyImg.setVisibility(View.VISIBLE);
                // The empty-state text is set but its visibility is not changed here; the image
                // beside it is made visible.
                mEmptyText.setText("没有相应的学员培训照片！");
            }
        }
    }

    @Override
    public void onCallbackFromThreadWithFail(int requestId, Map<String, String> params, AppException info) {
        // A failed request only hides the spinner; no empty-state text is set.
        mProgress.setVisibility(View.GONE);
    }

    // 图片适配器
    public class PhotoAdapter extends BaseAdapter {
        /**
         * Reassigned on every getView call, so it only refers to the row currently being bound.
         */
        public ViewHolder holder = null;
        public Context context;

        public PhotoAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            // One row per photo, not per tpMap group.
            return trainPhotoList.size();
        }

        @Override
        public Object getItem(int position) {
            return trainPhotoList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new row is inflated only when there is no view to recycle; otherwise the holder
            // comes from the view's tag.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.listview_train_photo_item, null);
                holder.timeText = (TextView) convertView.findViewById(R.id.train_photo_time);
                holder.imageView = (ImageView) convertView.findViewById(R.id.train_photo_image);
                holder.progressBar = (ProgressBar) convertView.findViewById(R.id.train_photo_progress_bar);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
                // Clears the label of a recycled row before it is filled in again below.
                holder.timeText.setText("");
            }

            // Copied into a final local because the listener below fires later, when holder may
            // point to another row.
            final ProgressBar progressBar = holder.progressBar;

            // Steps through tpMap to the entry at index `position`. If there are fewer groups than
            // that, groupPhotos stays empty.
            List<TrainPhoto> groupPhotos = new ArrayList<>();
            int i = 0;
            Iterator entries = tpMap.entrySet().iterator();
            while (entries.hasNext()) {
                if (i == position) {
                    Map.Entry entry = (Map.Entry) entries.next();
                    String key = (String) entry.getKey();
                    groupPhotos = (List<TrainPhoto>) entry.getValue();
                    System.out.println("key=" + key + ",i=" + i);
                    break;
                } else {
                    entries.next();
                    i++;
                    continue;
                }
            }

            // Rebuilds the label from this row's photo with the same prefix and suffix rules as
            // trainPhotoClassify, so the label matches that photo's tpMap key.
            String timeString = trainPhotoList.get(position).getPhotoTime();
            if(!timeString.contains(trainPhotoList.get(position).getPhotoType())){
                timeString = "【"+trainPhotoList.get(position).getPhotoType()+"】"+timeString;
            }
            if(trainPhotoList.get(position).getItemType()!=null){
                timeString = timeString + "["+trainPhotoList.get(position).getItemType().getDesc()+"]";
            }
            holder.timeText.setText(timeString);
            ImageView imgView = holder.imageView;

            Glide.with(TrainPhotoActivity.this)
                .load(AppContext.baseUrl+trainPhotoList.get(position).getPhotoUrl()).asBitmap()
                .listener(new RequestListener<String, Bitmap>() {

                    @Override
                    public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                        progressBar.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        progressBar.setVisibility(View.GONE);
                        return false;
                    }
                })
                .into(imgView);

            for (final TrainPhoto photo : groupPhotos) {
                ImageView image = new ImageView(context);//new一个ImageView
                LinearLayout.LayoutParams para = new LinearLayout.LayoutParams(width,height);
                para.setMargins(0, (int) (density*5), 0, 0);
                image.setLayoutParams(para);
                synchronized (photoCache) {
                    if (photoCache.containsKey(photo.getId())) {
                        image.setImageBitmap(photoCache.get(photo.getId()));
                    }
                }
            }

            // Captured as final so both listeners act on the photo bound to this row.
            final TrainPhoto rowPhoto = trainPhotoList.get(position);
            // A long press only opens save/share once the worker has cached a bitmap for the
            // row's photo.
            holder.imageView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {

                    boolean found;
                    Bitmap cached;
                    // containsKey and get are read under the same lock as the worker's writes, so
                    // they see one consistent state.
                    synchronized (photoCache) {
                        found = photoCache.containsKey(rowPhoto.getId());
                        cached = photoCache.get(rowPhoto.getId());
                    }
                    if (found) {
                        showpopup(v, cached);
                    }
                    return false;
                }
            });

            //添加事件
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Passes the row index, which indexes trainPhotoList, and the ids
                    // PhotoViewActivity needs for its own load.
                    Intent photoView = new Intent(TrainPhotoActivity.this, PhotoViewActivity.class);
                    photoView.putExtra("trainId", trainId);
                    photoView.putExtra("progress", progress);
                    photoView.putExtra("position", position);
                    startActivity(photoView);
                }
            });

            return convertView;
        }
    }

    /**
     * Takes a View so it can act as a click handler; it finishes the activity and returns to the
     * previous screen.
     */
    public void trainPhotoBackBtn(View view) {
        this.finish();
    }
    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRestart() {
        super.onRestart();

    }

    /**
     * Opens a bottom popup for the given bitmap with save, share and cancel buttons. The save and
     * share buttons go through checkPermission, and every button closes the popup.
     */
    public void showpopup(View parent, final Bitmap bitmap) {

        // 加载弹出框的布局
        View view = LayoutInflater.from(this).inflate(R.layout.popup_train_photo, null);

        // 将布局与PopupWindow相结合并设置
        final PopupWindow popupWindow = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        // Paired with darkenBackground(1.0f) in the dismiss listener, which restores the
        // background however the popup closes.
        darkenBackground(0.5f);
        popupWindow.setOutsideTouchable(true); //设置点击弹窗外部取消
        popupWindow.setFocusable(true);

        // The pass_cancle view is the save action: it calls checkPermission with share set to
        // false.
        mClose = (TextView) view.findViewById(R.id.pass_cancle);
        TextView mShare = (TextView) view.findViewById(R.id.pass_share);
        TextView mCancel = (TextView) view.findViewById(R.id.photo_cancle);

        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkPermission(TrainPhotoActivity.this,bitmap,false);
                popupWindow.dismiss();
            }
        });
        mShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkPermission(TrainPhotoActivity.this,bitmap,true);
                popupWindow.dismiss();
            }
        });
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });

        // 设置popupWindow的背景
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_bg));
        //// 在底部显示
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);

        // 弹窗消失
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                darkenBackground(1.0f);
            }
        });

        /**
         * 监听点击屏幕外退出
         */
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                // ACTION_OUTSIDE closes the popup on a touch outside it. Returning false lets the
                // event continue to the popup's normal handling.
                if (motionEvent.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    popupWindow.dismiss();
                }
                return false;
            }
        });

    }

    /**
     * Save button of the most recently opened popup; only showpopup uses it.
     */
    private TextView mClose;

    /**
     * Storage permissions requested at runtime before an image is saved or shared.
     */
    public String[] permissionArray = new String[]{"android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"};
    /**
     * Shows a toast whose text depends on the boolean returned by
     * ImageSaveUtil.saveImageToGallery.
     */
    public void saveImage(Bitmap bitmap) {
        if (ImageSaveUtil.saveImageToGallery(this, bitmap, "")) {
            Toast.makeText(this, "保存图片成功" , Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "保存图片失败，请稍后重试", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shares only after the bitmap has been saved under the name "text". If saving fails, the
     * method returns silently without a toast.
     */
    private void shareImg(Bitmap bitmap){
        if (ImageSaveUtil.saveImageToGallery(this, bitmap, "text")) {
            OnekeyShare share = new OnekeyShare();
            //关闭sso授权
            share.setAddress("");
            share.disableSSOWhenAuthorize();

            // Reuses the "text" name passed to saveImageToGallery above, so the two strings must
            // change together.
            String mImagePath = "/sdcard/51-coach/" + "text" + ".jpg";
            share.setImagePath(mImagePath);
            // Each outcome of the share (error, complete or cancel) is reported with a toast.
            share.setCallback(new PlatformActionListener() {
                @Override
                public void onError(Platform platform, int i, Throwable throwable) {
                    Toast.makeText(TrainPhotoActivity.this, "分享失败！", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                    Toast.makeText(TrainPhotoActivity.this, "分享成功！", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onCancel(Platform platform, int i) {
                    Toast.makeText(TrainPhotoActivity.this, "取消分享！", Toast.LENGTH_SHORT).show();
                }
            });
            // 启动分享GUI
            share.show(this);
        }

    }

    /**
     * Runs the save or share action after making sure storage access is granted. From Android M
     * on, permissions are granted at runtime, so AndPermission requests them; below M the action
     * runs at once.
     */
    private void checkPermission(final Context context, final Bitmap bitmap, final boolean share){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            AndPermission.with(context)
                .runtime()
                .permission(permissionArray)
                .rationale(new Rationale<List<String>>() {
                    @Override
                    public void showRationale(Context context, List<String> permissions, final RequestExecutor executor) {
                        // The message depends on share, so the user sees whether saving is for its
                        // own sake or to prepare a share.
                        String text = "应用将申请以下权限用于保存图片\n[存储空间访问权限]";
                        if (share){
                            text = "应用将申请以下权限用于分享前保存图片\n[存储空间访问权限]";
                        }
                        final AlertDialog mAlertDialog = new AlertDialog.Builder(context).create();
                        View view = LayoutInflater.from(context).inflate(R.layout.float_window_apply, null);
                        TextView textSure = (TextView) view.findViewById(R.id.float_window_sure);
                        TextView textCancel = (TextView) view.findViewById(R.id.float_window_cancel);
                        TextView textContent = (TextView) view.findViewById(R.id.float_window_text);
                        textContent.setText(text);
                        textSure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                executor.execute();

                                mAlertDialog.dismiss();
                            }
                        });
                        textCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                executor.cancel();
                                mAlertDialog.dismiss();
                            }
                        });

                        WindowManager windowManager = getWindowManager();
                        DisplayMetrics metrics = new DisplayMetrics();
                        windowManager.getDefaultDisplay().getMetrics(metrics);
                        // The dialog is 85% of the screen width. Example: 1080 px gives 918 px.
                        int width = metrics.widthPixels;

                        // The window's size and content view are set after show(), once the dialog
                        // has built its own layout, so the custom view replaces that layout.
                        // Touching outside does not close it, so the user must press one of the
                        // buttons.
                        mAlertDialog.show();
                        mAlertDialog.setCanceledOnTouchOutside(false);
                        Window window = mAlertDialog.getWindow();
                        WindowManager.LayoutParams lp = mAlertDialog.getWindow().getAttributes();
                        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        lp.width = (int) (width * 0.85);
                        window.setAttributes(lp);
                        window.setContentView(view);
                    }
                })
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        if (share){
                            shareImg(bitmap);
                        }else {
                            saveImage(bitmap);
                        }
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        // Any error raised while showing the denial toast is logged instead of
                        // thrown.
                        try {
                            if (share) {
                                Toast.makeText(context, "分享需要保存图片在本地,设置-权限管理中打开存储权限才能使用这个功能!", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(context, "设置-权限管理中打开存储权限才能使用这个功能!", Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e){
                            AppLog.error(TAG,e);
                        }
                    }
                })
                .start();
        }else {
            // Below Android M, storage access is granted at install time, so the action runs
            // without asking.
            if (share){
                shareImg(bitmap);
            } else {
                saveImage(bitmap);
            }
        }
    }
}
