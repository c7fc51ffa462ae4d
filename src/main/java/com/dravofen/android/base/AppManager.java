/*
 * Keeps a static stack of live activities and lets callers find the newest one, finish one, finish
 * all of a class, or finish all, with restart and exit built on top of finishing everything. It
 * also builds the app's storage directories: getDataSavePath picks a base folder, appends
 * AppContext.appName and creates it, and the log, database and image paths each append an
 * AppContext flag to that folder. collectDeviceInfo gathers AppContext values, package version,
 * device, memory and telephony data, and every Build field into one ordered string. All instance
 * methods rely on getAppManager having created the stack first.
 */
package com.dravofen.android.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.dravofen.android.common.DateUtil;
import com.dravofen.android.common.StringUtil;
import unnamed.DeviceUtils;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Stack;

public class AppManager {

    private static final String TAG = AppManager.class.getSimpleName();

    /**
     * Static and shared by every caller; the last element is treated as the current activity, and
     * the constructor replaces the stack with a new empty one.
     */
    private static Stack<Activity> activityStack;
    /**
     * Created lazily on the first getAppManager call and reused afterwards, so the constructor's
     * stack reset happens only once.
     */
    private static AppManager instance;

    private AppManager() {
        activityStack = new Stack<Activity>();
    }

    /**
     * 单例
     */
    public static AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    /**
     * 添加Activity到堆栈
     */
    public void addActivity(Activity activity) {
        // No duplicate check, so adding the same activity twice leaves two entries and one
        // removeActivity call removes only the first.
        if (activityStack == null) {
            activityStack = new Stack<Activity>();
        }
        activityStack.add(activity);
    }

    /**
     * 从堆栈移除Activity（不结束它）
     */
    public void removeActivity(Activity activity) {
        if (activityStack != null) {
            // Only drops the entry; the activity keeps running, unlike finishActivity.
            activityStack.remove(activity);
        }
    }

    /**
     * 获取当前Activity（堆栈中最后一个压入的）
     */
    public Activity currentActivity() {
        // Assumes the stack exists, which holds once getAppManager has run; an empty stack yields
        // null instead of an exception.
        if (activityStack.isEmpty()) {
            return null;
        }
        return activityStack.lastElement();
    }

    /**
     * 结束当前Activity（堆栈中最后一个压入的）
     */
    public void finishActivity() {
        if (activityStack.isEmpty()) {
            return;
        }
        // The most recently added entry is finished, e.g. after adding A then B, B is finished and
        // A becomes current.
        Activity activity = activityStack.lastElement();
        finishActivity(activity);
    }

    /**
     * 结束指定的Activity
     */
    public void finishActivity(Activity activity) {
        // A null activity or an empty stack does nothing, so an activity is not finished when the
        // stack is empty even if one is passed.
        if (activity != null && !activityStack.isEmpty()) {
            activityStack.remove(activity);
            activity.finish();
        }
    }

    /**
     * 结束指定类名的Activity
     */
    public void finishActivity(Class<?> cls) {
        // Removal goes through the iterator so the stack can shrink during the loop; matching uses
        // Class.equals, so subclasses of cls are left alone.
        Iterator<Activity> iterator = activityStack.iterator();
        while (iterator.hasNext()) {
            Activity activity = iterator.next();
            if (activity != null && activity.getClass().equals(cls)) {
                iterator.remove();
                activity.finish();
            }
        }
    }

    /**
     * 结束所有Activity
     */
    public void finishAllActivity() {
        // The stack is cleared once after the loop rather than per entry, which keeps the
        // iteration from seeing a modified collection; null entries are skipped.
        for (Activity activity : activityStack) {
            if (null == activity) {
                continue;
            }
            activity.finish();
        }
        activityStack.clear();
    }

    /**
     * 重启app
     */
    public boolean restartApp(Context ctx) {
        if (ctx == null) {
            return false;
        }
        try {
            // Asks the system to start a new instance of ctx's own class before the activities are
            // finished and the process is killed, so the launch request is issued while the
            // process still exists.
            Intent startApp = new Intent(ctx, ctx.getClass());
            ctx.startActivity(startApp);
            finishAllActivity();
            //kills  the foreground process including all activities and other background threads.
            android.os.Process.killProcess(android.os.Process.myPid());
            return true;
        } catch (Exception e) {
            // Any exception while building or starting the intent yields false and nothing is
            // finished.
            return false;
        }
    }

    /**
     * 退出应用程序
     */
    public void exitApp(Context ctx) {
        try {
            // Order is finish activities, then kill the package's background processes, then
            // System.exit; any exception on the way is swallowed and the later steps are skipped.
            finishAllActivity();
            ActivityManager activityMgr = (ActivityManager) ctx
                    .getSystemService(Context.ACTIVITY_SERVICE);
            activityMgr.killBackgroundProcesses(ctx.getPackageName());
            System.exit(0);
        } catch (Exception e) {
        }
    }

    /**
     * 获取app保存路径
     */
    public String getDataSavePath(Context ctx) {
        // Stays empty, or partly built, if an exception is thrown before the path is complete;
        // that value is still returned.
        String ret = "";
        try {
            // Mounted storage gives the external storage root; otherwise the system data directory
            // followed by "/data/" is used.
            if (DeviceUtils.isExternalStorageMounted()) {
                ret = Environment.getExternalStorageDirectory()
                        .getAbsolutePath();
            } else {
                ret = Environment.getDataDirectory()
                        .getAbsolutePath() + "/data/";
            }
            // The app's files directory parent is used only when the chosen root came back blank
            // and a context is available.
            if (ctx != null && StringUtil.isBlank(ret)) {
                ret = ctx.getFilesDir().getParent();
            }
            // The app name is appended in every branch, e.g. root R gives "R/" plus
            // AppContext.appName; mkdirs creates missing parents and its result is not checked.
            ret += "/" + AppContext.appName;
            File f = new File(ret);
            if (!f.exists()) {
                f.mkdirs();
            }
        } catch (Exception e) {
            AppLog.error(TAG, e);
        }
        return ret;
    }

    /**
     * 获取日志保存路径
     */
    public String getLogSavePath(Context ctx) {
        String ret = "";
        try {
            // The flag is concatenated directly, so any separator between the data path and the
            // log folder has to come from the flag itself.
            ret = getDataSavePath(ctx) + AppContext.logSavePathFlag;
            File f = new File(ret);
            if (!f.exists()) {
                f.mkdirs();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * 获取数据库保存路径
     */
    public String getDBSavePath(Context ctx) {
        String ret = "";
        try {
            ret = getDataSavePath(ctx) + AppContext.dbSavePathFlag;
            File f = new File(ret);
            if (!f.exists()) {
                f.mkdirs();
            }
        } catch (Exception e) {
            AppLog.error(TAG, e);
        }
        return ret;
    }

    /**
     * 获取图片保存路径
     */
    public String getImageSavePath(Context ctx) {
        String ret = "";
        try {
            ret = getDataSavePath(ctx) + AppContext.imageSavePathFlag;
            File f = new File(ret);
            if (!f.exists()) {
                f.mkdirs();
            }
        } catch (Exception e) {
            AppLog.error(TAG, e);
        }
        return ret;
    }

    public static String collectDeviceInfo() {
        // LinkedHashMap keeps insertion order, so the returned "{key=value, ...}" string lists
        // entries in the order they are put; a later put with the same key replaces the value in
        // place.
        Map<String, String> infos = new LinkedHashMap<String, String>();
        infos.put("appName", AppContext.appName);
        infos.put("userName", AppContext.userName);
        infos.put("userId", AppContext.userId);
        infos.put("city", AppContext.city);
        infos.put("company", AppContext.companyId);
        // The current activity may be null here; it is passed on as is.
        infos.put("networkInfo", DeviceUtils.getActiveNetworkTypeName(getAppManager().currentActivity()));
        infos.put("occurTime", DateUtil.getDateSecondFormat());

        // Package, memory, MAC and telephony data are collected only when an activity is on the
        // stack.
        Context context = getAppManager().currentActivity();
        if (null != context) {
            try {
                PackageManager pm = context.getPackageManager();
                PackageInfo pi = pm.getPackageInfo(context.getPackageName(),
                        PackageManager.GET_ACTIVITIES);
                if (pi != null) {
                    // A missing versionName is stored as the literal text "null".
                    String versionName = pi.versionName == null ? "null"
                            : pi.versionName;
                    String versionCode = pi.versionCode + "";
                    infos.put("versionName", versionName);
                    infos.put("versionCode", versionCode);
                }
                infos.put("android ", android.os.Build.VERSION.RELEASE+"(" + android.os.Build.MODEL+")\n");
                infos.put("macAddress", DeviceUtils.getMacAddress(context));
                // Index 0 is stored as total memory and index 1 as available memory.
                String[] mInfo = DeviceUtils.getMemoryInfo(context);

                infos.put("mTotalMem", mInfo[0]);
                infos.put("mAvailMem", mInfo[1]);
            } catch (PackageManager.NameNotFoundException e) {
                Log.e(TAG, "an error occured when collect package info", e);
            }
            // A separate try keeps a telephony failure from discarding the package and memory
            // entries already added; on any exception deviceId is simply absent.
            try{
                TelephonyManager telephonyManager = (TelephonyManager) context
                        .getSystemService(Context.TELEPHONY_SERVICE);
                String deviceId = telephonyManager.getDeviceId();
                infos.put("deviceId", deviceId);

            }catch (Exception e){
                e.printStackTrace();
            }

        }

        // Reflects every field declared on Build, using the field name as key; a field whose value
        // is null makes toString throw, which is caught per field so the loop continues.
        Field[] fields = Build.class.getDeclaredFields();
        for (Field field : fields) {
            try {
                field.setAccessible(true);
                infos.put(field.getName(), field.get(null).toString());
                Log.d(TAG, field.getName() + " : " + field.get(null));
            } catch (Exception e) {
                Log.e(TAG, "an error occured when collect crash info", e);
            }
        }
        return infos.toString();
    }

    /**
     * Same singleton as getAppManager.
     */
    public static AppManager getInstance() {
        return getAppManager();
    }

    public void finishAll() {
        finishAllActivity();
    }

    public String getImagePath(Context ctx) {
        return getImageSavePath(ctx);
    }

    public String getDefaultDirectory() {
        // Uses the current activity as context; when it is null, the files-directory fallback in
        // getDataSavePath is skipped.
        return getDataSavePath(currentActivity());
    }

    /**
     * 目录路径，以分隔符结尾
     */
    public String getDirectoryPath(String dir) {
        // Example with "/" as separator: "a/b" becomes "a/b/", while "a/b/" is returned unchanged.
        return dir.endsWith(File.separator) ? dir : dir + File.separator;
    }

    /**
     * AppManager holds no dialog, so there is nothing to close.
     */
    public void closeDialog() {
    }

}
