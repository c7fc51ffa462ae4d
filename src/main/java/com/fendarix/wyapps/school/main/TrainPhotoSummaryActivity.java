/*
 * Shows a student's training photos for one training stage as a paged, pull-to-refresh list, and
 * lets a photo be saved to the gallery or shared after a storage-permission check. onCreate reads
 * the student and stage from the Intent and sends a request for five rows at a time. Each result
 * arrives in onCallbackFromThread, which appends it to trainPhotoList, rebuilds the grouping map
 * and starts a pool thread that fills photoCache. When that thread finishes it posts message 1 to
 * mHandler, and only then does the adapter receive the shared list, cache and group map. isRunning
 * and isRefresh are set by the refresh and load-more handlers and cleared by the callbacks.
 */
package com.fendarix.wyapps.school.main;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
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
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.bumptech.glide.request.RequestListener;
import com.dravofen.android.base.AppContext;
import com.dravofen.android.base.BaseActivity;
import com.dravofen.tm.base.TrainProgress;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.widget.XaListView;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.ThreadPools;
import com.dravofen.android.base.AppLog;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.Glide;
import com.dravofen.android.common.StringUtil;
import com.dravofen.tm.train.domain.TrainPhoto;
import com.dravofen.android.common.DateUtil;
import com.fendarix.wyapps.school.utils.ImageSaveUtil;
import com.dravofen.android.base.ThreadCallBack;
import unnamed.ImageCache;
import com.dravofen.android.base.ThreadManger;
import com.dravofen.android.base.ResultData;
import com.dravofen.android.common.ToastUtil;
import com.dravofen.android.base.AppException;

/**
 * 培训进度汇总的图片展示Activity
 */
public class TrainPhotoSummaryActivity extends BaseActivity implements ThreadCallBack, XaListView.OnXListViewListener {

    private TextView mClose;
    /**
     * Read from the Intent in onCreate; together with progress it forms the title, and both must
     * be non-null before the first request is sent.
     */
    private String studentName;
    private String progress;
    /**
     * Sent with every request and passed on to PhotoViewActivity when a photo is tapped.
     */
    private String studentId;
    //页面控件
    private TextView title = null;
    /**
     * The list runs this activity's onRefresh and onLoadMore through the listener set in initView.
     */
    private XaListView listView;
    private PhotoAdapter adapter;
    private ProgressBar mProgress;
    private ImageView mEmptyImg;
    private TextView mEmptyText;

    //数据源
    private List<TrainPhoto> trainPhotoList = new ArrayList<TrainPhoto>();
    /**
     * 1-based row where the next page starts; reset to 1 on refresh and moved to list size plus
     * one on load more.
     */
    private int startRow = 1;
    /**
     * Total row count reported by the server; comparing it with trainPhotoList.size() decides
     * whether more pages exist.
     */
    private int dataSize;
    /**
     * Keyed by photo id and filled on a pool thread while the main thread reads it, so it is
     * wrapped as a synchronized map. A value may be null when the URL is blank or the load throws;
     * the key is still stored, so that photo is not fetched again.
     */
    private Map<String, Bitmap> photoCache = Collections.synchronizedMap(new HashMap<String, Bitmap>());
    /**
     * Insertion-ordered, so groups keep the order in which their photos first appear in
     * trainPhotoList.
     */
    private LinkedHashMap<String, List<TrainPhoto>> tpMap = new LinkedHashMap<String, List<TrainPhoto>>();
    /**
     * Screen density and the per-photo width and height derived from it in onCreate, used for the
     * ImageViews built in getView.
     */
    private float density;
    private int width;
    private int height;
    /**
     * Set by onRefresh so the next non-empty result replaces the list rather than appending to it.
     */
    private boolean isRefresh;
    private final String TAG = TrainPhotoSummaryActivity.class.getSimpleName();
    //运行授权
    public String[] permissionArray = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Blocks a second refresh or load-more while a request is outstanding; onLoad clears it in
     * both the success and the failure callback.
     */
    private boolean isRunning;
    //主线程Handler
    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        // Runs on the thread that created the activity. Message 1 comes from PhotoLoadThread after
        // every photo in its batch has been handled, so the adapter is refreshed once per batch
        // and not once per image.
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    System.out.println("刷新列表");
                    // Passes the activity's own collections, not copies, so the adapter later
                    // reads whatever those collections hold at that time.
                    adapter.updateData(trainPhotoList, photoCache, tpMap);
                    break;
            }
        }
    };

    // 初始化控件
    private void initView() {
        title = (TextView) findViewById(R.id.train_photo_toptext);
        title.setText(studentName + progress + "培训照片");
        listView = (XaListView) findViewById(R.id.train_photo_summary_lisetview);
        mProgress = (ProgressBar) findViewById(R.id.progressbar);
        mEmptyImg = (ImageView) findViewById(R.id.empty_image);
        mEmptyText = (TextView) findViewById(R.id.empty_text);
        // The footer starts hidden; onCallbackFromThread shows it only while the server total
        // exceeds the rows already loaded.
        listView.setPullLoadEnable(true);
        listView.setXListViewListener(this);
        listView.setPullRefreshEnable(true);
        listView.setCacheColorHint(0);
        listView.hideFooter();
        // Always true when called from onCreate, because the list starts empty, so the spinner
        // shows until the first callback hides it.
        if (trainPhotoList.size() == 0) {
            mProgress.setVisibility(View.VISIBLE);
        } else {
            mProgress.setVisibility(View.GONE);
        }
        // The adapter starts with empty collections, so the list shows no rows until mHandler
        // delivers the first batch.
        adapter = new PhotoAdapter(this);
        listView.setAdapter(adapter);
    }

    // 获取数据
    private void loadDate(int pageindex) {
        // The query carries the student id and the stage converted from its text form; paging goes
        // in the parameter map as strings, with a fixed page size of 5.
        TrainPhoto query = new TrainPhoto();
        query.setStudentId(studentId);
        query.setProgress(TrainProgress.getTrainProgress(progress));
        HashMap<String, String> mapParams = new HashMap<>(16);
        mapParams.put("startRow", pageindex + "");
        mapParams.put("pageSize", "5");
        // The code 56 is how onCallbackFromThread recognises this request; the result or error is
        // delivered to this activity's ThreadCallBack methods.
        ThreadManger.exeTask(this, this, 56, false, query, mapParams);
    }

    // 跳转后退
    public void trainPhotoSummaryBack(View v) {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        getWindowManager().getDefaultDisplay();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_train_photo_summary);
        studentName = getIntent().getStringExtra("studentName");
        studentId = getIntent().getStringExtra("studentId");
        progress = getIntent().getStringExtra("progress");
        //根据密度和显示分辨率，计算图片显示宽和高
        density = getResources().getDisplayMetrics().density;
        int width_display = getResources().getDisplayMetrics().widthPixels;
        width = (int) (width_display - 60 * density - 5 * density);
        height = width * 4 / 5;
        initView();
        // Without both extras no request is sent, and only a toast explains the empty screen.
        if (studentName != null && progress != null) {
            //调用接口获取培训信息列表
            loadDate(startRow);
        } else {
            ToastUtil.showToast(this, "没有这个对象的照片");
        }
    }

    /**
     * 按显示规则将照片数据归类
     */
    private void trainPhotoClassify(List<TrainPhoto> trainPhotoList2) {
        // Rebuilt from scratch on each call, so the map always reflects the whole current list and
        // never only the newest page.
        tpMap.clear();
        for (TrainPhoto t : trainPhotoList2) {
            // Photos share a group when their built labels match. For example, time "T1", type "A"
            // and item description "D" give "【A】T1[D]". The type prefix is skipped when the time
            // text already contains the type, and the bracketed suffix is added only when an item
            // type exists.
            String key = t.getPhotoTime();
            if (!key.contains(t.getPhotoType())) {
                key = "【" + t.getPhotoType() + "】" + key;
            }
            if(t.getItemType()!=null) {
                key += "[" + t.getItemType().getDesc() + "]";
            }
            // Adds to the existing list when the label repeats; otherwise starts a new list, whose
            // insertion fixes that group's position in the map.
            if (tpMap.containsKey(key)) {
                List<TrainPhoto> l = tpMap.get(key);
                l.add(t);
                tpMap.put(key, l);
            } else {
                List<TrainPhoto> l = new ArrayList<TrainPhoto>();
                l.add(t);
                tpMap.put(key, l);
            }
        }
    }

    // 结束刷新和加载状态
    private void onLoad() {
        listView.stopRefresh();
        listView.stopLoadMore();
        isRunning = false;
        listView.setRefreshTime(DateUtil.getDateSecondFormat());
    }

    //获取图片
    public class PhotoLoadThread extends Thread {
        /**
         * A snapshot list built by runThread, so later changes to trainPhotoList on the main
         * thread do not disturb this loop.
         */
        public List<TrainPhoto> photos;

        public PhotoLoadThread(List<TrainPhoto> photos) {
            this.photos = photos;
        }

        @Override
        public void run() {
            try {
                for (TrainPhoto photo : photos) {
                    // Checked before each photo, so a closing activity stops the download loop
                    // between images.
                    if(isFinishing()){
                        return;
                    }
                    Bitmap bitmap = null;
                    // Skips ids already present in the cache; a null value put there earlier still
                    // counts as present and is not retried.
                    if (photoCache.get(photo.getId()) == null) {
                        if (StringUtil.isNotBlank(photo.getPhotoUrl())) {
                            try {
                                bitmap = ImageCache.loadBitmap(TrainPhotoSummaryActivity.this, AppContext.baseUrl + photo.getPhotoUrl());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        photoCache.put(photo.getId(), bitmap);
                    }
                }
                // Sent even if some images failed, because failures were caught inside the loop;
                // the outer catch only stops the message when something else throws.
                mHandler.sendEmptyMessage(1);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 照片列表适配器
     */
    public class PhotoAdapter extends BaseAdapter {

        public Context context = null;
        public ViewHolder holder = null;
        public List<TrainPhoto> photos = new ArrayList<>();
        /**
         * Both maps are replaced wholesale by updateData; until then they are empty, so getCount
         * returns 0.
         */
        public Map<String, Bitmap> photoBitmaps = new HashMap<>();
        public LinkedHashMap<String, List<TrainPhoto>> groupedPhotos = new LinkedHashMap<>();

        public PhotoAdapter(Context context) {
            this.context = context;
        }

        public void updateData(List<TrainPhoto> photos, Map<String, Bitmap> photoBitmaps, LinkedHashMap<String, List<TrainPhoto>> groupedPhotos) {
            this.photos = photos;
            this.photoBitmaps = photoBitmaps;
            this.groupedPhotos = groupedPhotos;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return photos.size();
        }

        @Override
        public Object getItem(int position) {
            return photos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A recycled row keeps its old holder, and its time label is blanked before new text
            // is set.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.listview_train_photo_item, null);
                holder.timeText = (TextView) convertView.findViewById(R.id.train_photo_time);
                holder.photoImage = (ImageView) convertView.findViewById(R.id.train_photo_image);
                holder.progressBar = convertView.findViewById(R.id.train_photo_progress_bar);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
                holder.timeText.setText("");
            }
            String key = "";
            int i = 0;
            List<TrainPhoto> trainPhotoList = new ArrayList<TrainPhoto>();
            // Walks the ordered group map to the entry whose index equals position. When there are
            // fewer groups than rows, key and trainPhotoList stay empty.
            for (Map.Entry<String, List<TrainPhoto>> entry : groupedPhotos.entrySet()) {
                if (position != i) {
                    i++;
                    continue;
                }
                key = entry.getKey();
                trainPhotoList = entry.getValue();
                System.out.println("key=" + key + ",i=" + i);
                break;
            }
            // Builds the row label with the same rule trainPhotoClassify uses for group keys, so a
            // row's text matches its group label.
            String photoTime = photos.get(position).getPhotoTime();
            if (!photoTime.contains(photos.get(position).getPhotoType())) {
                photoTime = "【" + photos.get(position).getPhotoType() + "】" + photoTime;
            }
            if(photos.get(position).getItemType()!=null) {
                photoTime += "[" + photos.get(position).getItemType().getDesc() + "]";
            }
            holder.timeText.setText(photoTime);
            final ProgressBar bar = holder.progressBar;
            // The spinner is hidden whether the load succeeds or fails. Returning false in both
            // cases lets Glide go on to handle the target as usual.
            RequestListener<String, Bitmap> listener = new RequestListener<String, Bitmap>() {
                @Override
                public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                    bar.setVisibility(View.GONE);
                    return false;
                }

                @Override
                public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                    bar.setVisibility(View.GONE);
                    return false;
                }
            };
            // Each row's main image is loaded by Glide from the base URL plus the photo path,
            // separately from the bitmaps held in photoCache.
            Glide.with(TrainPhotoSummaryActivity.this).load(AppContext.baseUrl + photos.get(position).getPhotoUrl()).asBitmap().listener(listener).into(holder.photoImage);
            for (TrainPhoto photo : trainPhotoList) {
                ImageView imageView = new ImageView(context);
                // Sized with the width and height computed in onCreate, with a top margin of 5dp.
                ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(width, height);
                params.setMargins(0, (int) (5 * density), 0, 0);
                imageView.setLayoutParams(params);
                if (photoBitmaps.containsKey(photo.getId())) {
                    imageView.setImageBitmap(photoBitmaps.get(photo.getId()));
                }
            }
            // Captured as final so the long-press handler refers to this row's photo even after
            // the holder is reused.
            final TrainPhoto shownPhoto = photos.get(position);
            // A long press opens the save/share popup only when the displayed photo's id has an
            // entry in the adapter's bitmap map.
            holder.photoImage.setOnLongClickListener(new OnLongClickListener() {

                @Override
                public boolean onLongClick(View v) {
                    if (photoBitmaps.containsKey(shownPhoto.getId())) {
                        showPopup(v, photoBitmaps.get(shownPhoto.getId()));
                    }
                    return false;
                }
            });
            holder.photoImage.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // PhotoViewActivity gets the same student and stage plus the tapped row index,
                    // so it can locate the photo.
                    Intent intent = new Intent(TrainPhotoSummaryActivity.this, PhotoViewActivity.class);
                    intent.putExtra("studentId", studentId);
                    intent.putExtra("progress", progress);
                    intent.putExtra("position", position);
                    startActivity(intent);
                }
            });
            return convertView;
        }
    }

    /**
     * Holds one row's views so a recycled convertView can be filled without calling findViewById
     * again.
     */
    public final class ViewHolder {
        public TextView timeText;
        public ImageView photoImage;
        public ProgressBar progressBar;
    }

    @Override
    public void onCallbackFromThread(int requestCode, Map<String, String> paramsMap, ResultData result) {
        // Only the code used by loadDate is handled; other request codes are ignored.
        if (requestCode == 56) {
            if(result.getItems().size()>0) {
                // On a refresh the old rows are dropped only once a non-empty page arrives.
                if (isRefresh) {
                    trainPhotoList.clear();
                    isRefresh = false;
                }
                trainPhotoList.addAll(result.getItems());
                dataSize = result.getTotal();
                mProgress.setVisibility(View.GONE);
                mEmptyImg.setVisibility(View.GONE);
                mEmptyText.setText("");
                // For example, with a total of 12 and 10 rows loaded the footer stays visible;
                // once all 12 are loaded it is hidden.
                if (dataSize > trainPhotoList.size()) {
                    listView.showFooter();
                } else {
                    listView.hideFooter();
                }
                onLoad();
                // Regroups and downloads only after the list has been updated, since both steps
                // read the whole current list.
                runThread();
            }else{
                // The empty state is shown without changing trainPhotoList or the adapter.
                mEmptyImg.setVisibility(View.VISIBLE);
                mEmptyText.setText("没有相应的学员培训照片！");
                mProgress.setVisibility(View.GONE);
                onLoad();
            }
        }
    }

    private void runThread() {
        // Grouping runs on the main thread before the download thread starts, so the map is
        // complete when message 1 hands it to the adapter.
        trainPhotoClassify(trainPhotoList);
        //加载学员培训图片
        new ThreadPools().getExecutor().execute(new PhotoLoadThread(new ArrayList<TrainPhoto>(trainPhotoList)));
    }

    @Override
    public void onCallbackFromThreadWithFail(int requestCode, Map<String, String> paramsMap, AppException error) {
        // Falls back to a generic message when the error or its message is missing.
        ToastUtil.showToast(this, (error != null && StringUtil.isNotEmpty(error.getMessage()) ? error.getMessage() : "操作失败"));
        mProgress.setVisibility(View.GONE);
        onLoad();
    }

    @Override
    public void onRefresh() {
        if (!isRunning) {
            isRunning = true;
            // A refresh always asks for the first row again; the existing rows are replaced when
            // the response arrives, because isRefresh is set here.
            startRow = 1;
            loadDate(startRow);
            isRefresh = true;
        }
    }

    @Override
    public void onLoadMore() {
        // For example, with a total of 12 and 5 rows loaded the next request starts at row 6. Once
        // nothing remains, the footer is hidden and the list animation is stopped right away.
        if (dataSize > trainPhotoList.size()) {
            if (!isRunning) {
                isRunning = true;
                startRow = trainPhotoList.size()+1;
                loadDate(startRow);
            }
        } else {
            onLoad();
            listView.hideFooter();
        }
    }

    // 显示提示框
    public void showPopup(final View parent, final Bitmap photo) {
        // 一个自定义的布局，作为显示的内容
        View layout = LayoutInflater.from(this).inflate(R.layout.popup_train_photo, null);
        // The last constructor argument makes the popup focusable, so key events go to it. It is
        // anchored to the bottom of the screen further down.
        final PopupWindow popupWindow = new PopupWindow(layout,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // darkenBackground is called with 0.5f when the popup opens and with 1f from the dismiss
        // listener.
        darkenBackground(0.5f);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // The save and share buttons both go through checkPermissionAndSave, differing only in the
        // share flag, and close the popup after starting that check.
        mClose = (TextView) layout.findViewById(R.id.pass_cancle);
        TextView mSubmit = (TextView) layout.findViewById(R.id.pass_share);
        TextView mCancel = (TextView) layout.findViewById(R.id.photo_cancle);
        mClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                checkPermissionAndSave(TrainPhotoSummaryActivity.this, photo,false);
                popupWindow.dismiss();
            }
        });
        mSubmit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                checkPermissionAndSave(TrainPhotoSummaryActivity.this, photo,true);
                popupWindow.dismiss();
            }
        });
        mCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_bg));
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        popupWindow.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                darkenBackground(1f);
            }
        });

        popupWindow.setTouchInterceptor(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A touch outside the popup closes it, and false is returned so the event is not
                // consumed.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    popupWindow.dismiss();
                    return false;
                }
                return false;
            }
        });
    }

    /**
     * On Android 6 and later, storage access is requested at run time; on older versions the
     * permission is granted at install, so the action runs right away.
     */
    private void checkPermissionAndSave(final Context context, final Bitmap bitmap, final boolean share) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            AndPermission.with(context)
                    .runtime()
                    .permission(permissionArray)
                    .rationale(new Rationale<List<String>>() {
                        @Override
                        public void showRationale(Context context, List<String> permissions, final RequestExecutor executor) {
                            String permissionText;
                            if (share) {
                                permissionText = "应用将申请以下权限用于分享前保存海报\n" + "[存储空间访问权限]";
                            } else {
                                permissionText = "应用将申请以下权限用于保存海报\n" + "[存储空间访问权限]";
                            }
                            Dialog dialog = new AlertDialog.Builder(context).create();
                            View view = LayoutInflater.from(context).inflate(R.layout.float_window_apply, null);
                            TextView confirmBtn = (TextView) view.findViewById(R.id.float_window_sure);
                            TextView cancelBtn = (TextView) view.findViewById(R.id.float_window_cancel);
                            TextView text = (TextView) view.findViewById(R.id.float_window_text);
                            text.setText(permissionText);
                            confirmBtn.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    executor.execute();
                                    dialog.dismiss();
                                }
                            });
                            cancelBtn.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    executor.cancel();
                                    dialog.dismiss();
                                }
                            });
                            WindowManager windowManager =  getWindowManager();
                            DisplayMetrics dm = new DisplayMetrics();
                            windowManager.getDefaultDisplay().getMetrics(dm);
                            int width = dm.widthPixels;
                            // The window attributes and content view are set after show(), since
                            // the dialog window is set up at that point; the width is 85% of the
                            // screen.
                            dialog.show();
                            dialog.setCanceledOnTouchOutside(false);
                            Window window = dialog.getWindow();
                            WindowManager.LayoutParams lp =dialog.getWindow().getAttributes();
                            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                            lp.width = (int) (width * 0.85);
                            window.setAttributes(lp);
                            window.setContentView(view);
                        }
                    })
                    .onGranted(new Action<List<String>>() {
                        @Override
                        public void onAction(List<String> permissions) {
                            // Runs only after the permissions are granted; the share flag chooses
                            // between sharing and saving.
                            if (share) {
                                shareImg(bitmap);
                            } else {
                                saveImage(bitmap);
                            }
                        }
                    })
                    .onDenied(new Action<List<String>>() {
                        @Override
                        public void onAction(List<String> permissions) {
                            // Failures while showing the denial toast are only logged.
                            try {
                                if (share) {
                                    Toast.makeText(context, "分享需要保存图片在本地,设置-权限管理中打开存储权限才能使用这个功能!", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(context, "设置-权限管理中打开存储权限才能使用这个功能!", Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {
                                AppLog.error(TAG,e);
                            }

                        }
                    })
                    .start();
        } else {
            if (share) {
                shareImg(bitmap);
            } else {
                saveImage(bitmap);
            }
        }

    }

    public void saveImage(Bitmap bitmap) {
        // The empty name argument separates a plain gallery save from the "text" name used when
        // sharing.
        if (ImageSaveUtil.saveImageToGallery(this, bitmap, "")) {
            Toast.makeText(this, "保存图片成功", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "保存图片失败，请稍后重试", Toast.LENGTH_SHORT).show();
        }
    }

    private void shareImg(Bitmap bitmap) {
        // Sharing starts only if the save succeeds. The share sheet is then given a fixed file
        // path built from the same "text" name.
        if (ImageSaveUtil.saveImageToGallery(this, bitmap, "text")) {
            String path = "/sdcard/51-coach/" + "text.jpg";
            OnekeyShare oks = new OnekeyShare();
            oks.setAddress("");
            oks.disableSSOWhenAuthorize();
            oks.setImagePath(path);
            // Each outcome of the share is reported to the user only through a toast.
            oks.setCallback(new PlatformActionListener() {
                @Override
                public void onError(Platform arg0, int arg1, Throwable arg2) {
                    Toast.makeText(TrainPhotoSummaryActivity.this, "分享失败！", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {
                    Toast.makeText(TrainPhotoSummaryActivity.this, "分享成功！", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onCancel(Platform arg0, int arg1) {
                    Toast.makeText(TrainPhotoSummaryActivity.this, "取消分享！", Toast.LENGTH_SHORT).show();
                }
            });
            oks.show(this);
        }
    }

    @Override
    public void onDestroy() {
        // Clears the shared collections; a PhotoLoadThread still running checks isFinishing before
        // each photo and stops.
        tpMap.clear();
        trainPhotoList.clear();
        photoCache.clear();
        super.onDestroy();
    }
}
