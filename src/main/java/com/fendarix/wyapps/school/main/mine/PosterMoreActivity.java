/*
 * Shows a grid of poster images and opens CreatePosterActivity for the one tapped. onCreate asks
 * for storage permission. Once it is granted, LoadPostersTask runs on a pool thread. That task
 * fetches the poster links, caches their images and stores the links' JSON in shared preferences
 * under a company-specific key. It then posts message 3 to the handler. On the UI thread the
 * handler reads that stored string back into links and calls initView to fill the grid. Only links
 * whose image is already cached are shown.
 */
package com.fendarix.wyapps.school.main.mine;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.dravofen.android.base.AppContext;
import com.dravofen.android.base.BaseActivity;
import com.dravofen.site.link.domain.Link;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.utils.SchoolApplication;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import unnamed.ImageCache;
import unnamed.LinkGroup;
import com.dravofen.android.base.AppLog;
import com.dravofen.android.base.AppConfig;
import unnamed.SchoolApiClient;
import com.dravofen.android.common.StringUtil;
import unnamed.ThreadPools;
import com.dravofen.security.domain.User;

public class PosterMoreActivity extends BaseActivity {

    public final String className = PosterMoreActivity.class.getSimpleName();
    public SharedPreferences sharedPrefs;
    public GridView gridView;
    /**
     * Filled by the handler from the stored JSON; initView walks it in order and keeps only
     * entries whose image is cached.
     */
    public List<Link> links = new ArrayList<>();
    /**
     * bitmaps, titles and photoIds are parallel lists: initView appends to all three for each
     * shown link, so a grid position indexes the same poster in each.
     */
    public List<Bitmap> bitmaps = new ArrayList<>();
    public List<String> titles = new ArrayList<>();
    public ArrayList<View> views = null;
    public LayoutInflater inflater = null;
    public HashMap<String, String> idsByName = new HashMap<>();
    private List<String> photoIds = new ArrayList<>();
    /**
     * Requested together at runtime on API 23 and above; the rationale text and denial toast refer
     * to them as storage access.
     */
    public String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Its executor runs LoadPostersTask off the UI thread, since the task makes a network query
     * and downloads images.
     */
    public ThreadPools taskRunner = new ThreadPools();
    public SharedPreferences autoPrefs;
    public boolean isAutomatic;
    public ProgressBar progressBar;
    public SharedPreferences schoolPrefs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poster_more);
        sharedPrefs = AppConfig.getSharedPreferences(this);
        inflater = getLayoutInflater();
        // Safe to call before schoolPrefs and progressBar are assigned: even when the task starts
        // at once, its message is queued on the main looper and cannot be handled until onCreate
        // has returned.
        checkPermission(this);
        schoolPrefs = AppConfig.getSharedPreferences(this);
        autoPrefs = getSharedPreferences("isautomatic", MODE_PRIVATE);
        isAutomatic = autoPrefs.getBoolean("yesorno", true);
        progressBar = (ProgressBar) findViewById(R.id.progressbar);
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
     * Starts LoadPostersTask only when permission is granted, or at once below API 23; on denial
     * only a toast is shown and the grid stays empty.
     */
    public final void checkPermission(final Context context){
        //6.0及以上
        if (Build.VERSION.SDK_INT >= 23){
            AndPermission.with(context)
                    .runtime()
                    .permission(permissions)
                    .rationale(new Rationale<List<String>>() {
                        @Override
                        public void showRationale(Context context, List<String> permissions, final RequestExecutor executor) {
                            //在这里给你弹出对话框
                            final Dialog dialog = new AlertDialog.Builder(context).create();
                            View window = LayoutInflater.from(context).inflate(R.layout.float_window_apply, null);
                            TextView sure = (TextView) window.findViewById(R.id.float_window_sure);
                            TextView cancle = (TextView) window.findViewById(R.id.float_window_cancel);
                            TextView text = (TextView) window.findViewById(R.id.float_window_text);
                            text.setText("应用将申请以下权限用于保存海报\n[存储空间访问权限]");
                            sure.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    executor.execute();
                                    dialog.dismiss();
                                }
                            });
                            cancle.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    executor.cancel();
                                    dialog.dismiss();
                                }
                            });
                            //获取屏幕的宽高
                            WindowManager wm = getWindowManager();
                            DisplayMetrics dm = new DisplayMetrics();
                            wm.getDefaultDisplay().getMetrics(dm);
                            int width = dm.widthPixels;

                            dialog.show();
                            // Touches outside are ignored, so the dialog closes only through the
                            // two buttons, each of which settles the executor.
                            dialog.setCanceledOnTouchOutside(false);

                            Window window1 = dialog.getWindow();
                            //调整dialog背景大小
                            WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
                            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                            // 85% of the screen width, e.g. a 1080 px wide screen gives a 918 px
                            // dialog; height wraps the content.
                            layoutParams.width = (int) (width * 0.85);
                            window1.setAttributes(layoutParams);
                            // Replaces the alert's own content with the inflated
                            // float_window_apply layout.
                            window1.setContentView(window);
                        }
                    })
                    .onGranted(new Action<List<String>>() {
                        @Override
                        public void onAction(List<String> permissions) {
                            //获取权限成功后的回调
                            LoadPostersTask task = new LoadPostersTask();
                            taskRunner.getExecutor().execute(task);
                        }
                    })
                    .onDenied(new Action<List<String>>() {
                        @Override
                        public void onAction(List<String> permissions) {
                            try{
                                //这已经是权限申请失败了
                                Toast.makeText(context, "设置-权限管理中打开存储权限才能使用这个功能!", Toast.LENGTH_SHORT).show();
                            }catch (Exception e){
                                AppLog.error(className, e);
                            }
                        }
                    })
                    .start();

        }else{
            LoadPostersTask task = new LoadPostersTask();
            taskRunner.getExecutor().execute(task);
        }
    }

    /**
     * Must run on the UI thread after links is filled; the handler calls it once per message 3.
     */
    public final void initView(){
        views = new ArrayList<>();
        for (int i = 0; i < links.size(); i++) {
            // Links whose image download failed or has not happened are skipped, so the grid can
            // hold fewer cells than links.
            if (ImageCache.exists(links.get(i).getId())) {
                bitmaps.add(ImageCache.load(links.get(i).getId()));
                titles.add(links.get(i).getName());
                // Keyed by name, so when two links share a name, the later id wins; cells use
                // photoIds, which keeps each link's own id.
                idsByName.put(links.get(i).getName(), links.get(i).getId());
                photoIds.add(links.get(i).getId());
                views.add(inflater.inflate(R.layout.view_splash, null));
            }
        }
        gridView = (GridView) findViewById(R.id.gridview);
        GridAdapter adapter = new GridAdapter();
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent i = new Intent(PosterMoreActivity
                        .this, CreatePosterActivity.class);
                SharedPreferences prefs = AppConfig.getSharedPreferences(PosterMoreActivity.this);
                User user = AppContext.getSignedInUser();
                String school = prefs.getString("SCHOOL_NAME", "");
                String phone = "";
                String mobil = "";
                String name = "";
                // A user type of 3 takes name and mobile from the application's primary record;
                // every other type takes the signed-in user's nickname and mobile.
                boolean isSuper = AppContext.userType == 3;
                if (isSuper) {
                    name = SchoolApplication.getInstance().getPrimaryRecord().getName();
                    // With a blank or null mobile, phone and mobil both stay empty strings.
                    if (SchoolApplication.getInstance().getPrimaryRecord().getMobile()!=null&&StringUtil.isNotBlank(SchoolApplication.getInstance().getPrimaryRecord().getMobile())) {
                        phone = SchoolApplication.getInstance().getPrimaryRecord().getMobile();
                        // Splits the stored mobile on commas. "a,b,c" gives phone "a" and mobil
                        // "b", and the rest is ignored. ",b" gives phone "" and mobil "b". "a,"
                        // gives phone "a" and an empty mobil.
                        if(phone.contains(",")){
                            String [] split = phone.split(",");
                            if(split.length>2){
                                phone = split[0];
                                mobil = split[1];
                            }else if(split.length>1){
                                phone = split[0];
                                mobil = split[1];
                            }else{
                                mobil = "";
                                phone = phone.substring(0, phone.indexOf(","));
                            }
                        }
                    }
                } else {
                    name = user.getNickname();
                    phone = user.getMobile();
                }
                i.putExtra("name", name);
                i.putExtra("school", school);
                i.putExtra("phone", phone);
                i.putExtra("mobil", mobil);
                // position comes from the grid, whose count is bitmaps.size(), so it is in range
                // for titles and photoIds as well.
                i.putExtra("title",titles.get(position));
                i.putExtra("photo", photoIds.get(position));
                startActivity(i);
            }
        });
    }

    /**
     * Draws one cell per cached bitmap; items have no data object or stable id, so getItem returns
     * null and getItemId returns 0.
     */
    public class GridAdapter extends BaseAdapter{

        @Override
		public int getCount() {
			return bitmaps.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {


			// Inflates a cell only when no recycled view is offered, and keeps its child views in
			// a ViewHolder tag to skip findViewById on reuse.
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.poster_list_item, null);
				holder = new ViewHolder();
				holder.image = (ImageView) convertView.findViewById(R.id.img);
                holder.text = (TextView) convertView.findViewById(R.id.text);
				convertView.setTag(holder);

			} else {
				holder = (ViewHolder) convertView.getTag();
                // A recycled cell may still show text from an earlier position, so it is cleared.
                holder.text.setText("");
			}
			holder.image.setImageBitmap(bitmaps.get(position));
			return convertView;
		}

        /**
         * Holds the most recently bound cell's holder; getView reassigns it on every call, so it
         * is only meaningful inside that call.
         */
        public ViewHolder holder;
    }

    /**
     * Cached child views of one grid cell, stored as the cell view's tag.
     */
    public class ViewHolder {
        public ImageView image;
        public TextView text;

    }

    /**
     * Created while the activity is constructed on the main thread, so it is bound to the main
     * looper and handleMessage may touch views.
     */
    public Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            // A message arriving after the activity began finishing is dropped, so no views are
            // touched.
            if (isFinishing()) return;
            try {
                switch (msg.getData().getInt("msg")) {
                    case 3:{
                        // Same key rule as LoadPostersTask: a missing or empty companyId falls
                        // back to "0591", so reader and writer use the same "FullScreenAD" key.
                        String companyId = schoolPrefs.getString("companyId","");
                        String companyIdStr = "0591";
                        if(!"".equals(companyId)){
                            companyIdStr = companyId;
                        }
                        if(StringUtil.isNotEmpty(companyIdStr)) {
                            String adStr = sharedPrefs.getString("FullScreenAD" + companyIdStr, "");
                            if (adStr.length() != 0) {
                                // The task joined the JSON strings with ",,,," and cut the final
                                // separator, so splitting yields one JSON string per link.
                                List<String> adList = Arrays.asList(adStr.split(",,,,"));
                                for (String ad : adList) {
                                    try {
                                        // A malformed entry is logged and skipped, leaving the
                                        // other links usable.
                                        links.add(JSON.parseObject(ad, Link.class));
                                    } catch (Exception e) {
                                        AppLog.error(className, e);
                                    }
                                }

                            }
                            // The progress bar is hidden even when no links were stored, leaving
                            // an empty grid.
                            progressBar.setVisibility(View.GONE);
                            initView();
                        }
                        break;
                    }
                }
            } catch (Exception e) {
                AppLog.error(className, e);
            }
        }
    };

    /**
     * Runs on a pool thread. Its only channel back to the UI is the stored preference string plus
     * message 3 to the handler.
     */
    public class LoadPostersTask implements Runnable {
        
        public void run() {
            try {
                // Query condition: visible links in the "APP_POSTER" group, requested with
                // arguments 1 and 10.
                Link condition = new Link();
                condition.setVisible(1);
                LinkGroup group = new LinkGroup();
                group.setId("APP_POSTER");
                condition.setGroup(group);
                List<String> linkStrs = new ArrayList<>();
                boolean queryFailed = false;
                try {
                    linkStrs.addAll(SchoolApiClient.queryLinks(condition, 1, 10));

                } catch (Exception e) {
                    // The flag stops the store below from overwriting the earlier list with an
                    // empty string.
                    queryFailed = true;
                    e.printStackTrace();
                }
                String adStr = "";
                // Each raw JSON string is appended with the ",,,," separator. Its image is
                // downloaded into the cache under the link id only if that id is not cached yet.
                for (String linkStr : linkStrs) {
                    adStr += linkStr + ",,,,";
                    Link link = JSON.parseObject(linkStr, Link.class);
                    if(!ImageCache.exists(link.getId())){
                        ImageCache.download(AppContext.baseUrl + link.getPhotoPath(), link.getId());
                    }
                }
                if (adStr.length() != 0){
                    // Drops the trailing four-character separator: "A" and "B" give "A,,,,B,,,,"
                    // and then "A,,,,B". With no links the string stays empty.
                    adStr = adStr.substring(0, adStr.length()-4);
                }
                String companyId = AppConfig.getSharedPreferences(PosterMoreActivity.this).getString("companyId","");
                String companyIdStr = "0591";
                if(!"".equals(companyId)){
                    companyIdStr = companyId;
                }
                // commit() writes synchronously, so the value is stored before the message below
                // reaches the handler that reads it. If the query failed, the previously stored
                // list is kept and the grid shows it.
                if (!queryFailed) {
                    sharedPrefs.edit().putString("FullScreenAD" + companyIdStr, adStr).commit();
                }
                // The value 3 under key "msg" is the only case the handler acts on.
                Message msg = new Message();
                Bundle data = new Bundle();
                data.putInt("msg", 3);
                msg.setData(data);
                handler.sendMessage(msg);
            } catch (Exception e) {
                AppLog.error(className, e);
            }
        }
    }


    /**
     * Public with a single View parameter, the signature a layout's android:onClick attribute
     * requires; it just finishes the activity.
     */
    public void posterBackBtn(View view){
        finish();
    }
}
