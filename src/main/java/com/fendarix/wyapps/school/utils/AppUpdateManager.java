/*
 * Checks a remote properties file for a newer app version and, if one is found, walks the user
 * through a notice dialog, a download dialog and the system package installer. checkAppUpdate
 * reads the installed version, runs CheckVersionThread on threadPool and gets the parsed
 * AppUpdateInfo back through a Handler on the calling thread. That Handler opens showNoticeDialog,
 * then showDownloadDialog, which starts downloadApkRunnable on the same pool. The runnable reports
 * progress, success or failure to mHandler, which calls installApk or exitForceUpdate. The steps
 * share instance fields (mContext, mUpdate, apkUrl, progress, interceptFlag), so checkAppUpdate
 * must run first, and the three public layout ids must be set before a download dialog opens.
 */
package com.fendarix.wyapps.school.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.dravofen.android.base.AppContext;
import com.dravofen.android.base.AppException;
import com.dravofen.android.base.AppLog;
import com.dravofen.android.base.AppManager;
import com.dravofen.android.base.AppUpdateInfo;
import com.dravofen.android.common.GetterUtil;
import com.dravofen.android.common.StringUtil;
import unnamed.DeviceUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.Properties;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 软件更新管理类
 */
public class AppUpdateManager {
	private static final String TAG = AppUpdateManager.class.getSimpleName();
    // 下载中
    private static final int DOWN_UPDATE = 1;
    // 下载结束
    private static final int DOWN_OVER = 2;
    // 下载失败
    private static final int DOWN_FAIL = 9;
    // SD卡无法用
    private static final int DOWN_NOSDCARD = 0;
    // 最新版本、版本检测出错
    private static final int DIALOG_TYPE_LATEST = 0;
    /**
     * Passing this type to showLatestOrFailDialog only dismisses any earlier result dialog; no new
     * dialog is built for it.
     */
    private static final int DIALOG_TYPE_FAIL = 1;
    // 为了强制更新退出应用发送的消息
    private static final int EXIT_FORCEUPDATE = 3;
    /**
     * 进度条资源文件Id--该文件必须放到res中
     */
    public static int progressLayoutId;
    /**
     * 进度条Id--该进度条ID必须在progressLayoutId中存在
     */
    public static int progressViewId;
    /**
     * 进度条的显示文本ID--该文本ID必须在progressLayoutId中存在
     */
    public static int progressTextViewId;

    /**
     * The shared instance, created by the first call to getUpdateManager and reused by every later
     * call.
     */
    private static AppUpdateManager updateManager;
    /**
     * Set on each checkAppUpdate call and then used for dialogs, toasts, the package lookup and
     * the install intent, so every other method depends on a check having run first.
     */
    private Context mContext;
    // 通知对话框
    private Dialog noticeDialog;
    /**
     * Copied from the update log just before showNoticeDialog, which shows it as the dialog
     * message.
     */
    private String updateMsg = "";
    // 下载对话框
    private Dialog downloadDialog;
    // 进度条
    private ProgressBar mProgress;
    /**
     * Set each time showDownloadDialog inflates the layout; mHandler writes the percentage text
     * into it.
     */
    private TextView mProgressText;
    // 进度条上到百分比
    private int progress;
    // 下载中断标志
    private boolean interceptFlag;
    /**
     * Filled by the check handler only when a notice dialog is about to be shown;
     * downloadApkRunnable opens this URL.
     */
    private String apkUrl = "";
    // 文件保存路径
    private String savePath = "";
    // apk保存完整路径
    private String apkFilePath = "";
    // 临时下载文件路径
    private String tmpFilePath = "";
    // apk的下载大小
    private String apkFileSize;
    // 已下载文件大小
    private String tmpFileSize;
    // 当前版本名称
    private String curVersionName = "";
    // 当前版本号
    private int curVersionCode;
    // 升级信息对象
    private AppUpdateInfo mUpdate;
    // 检查更新的进度对话框
    private ProgressDialog mProDialog;
    // 显示最新版本、或异常信息--检查更新失败
    private Dialog latestOrFailDialog;
    private Thread downLoadThread;

    /**
     * Runs on the Looper of the thread that first built the singleton and receives every message
     * from downloadApkRunnable, so all dialog and toast work for the download happens here; any
     * exception is logged and not rethrown.
     */
    @SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                case DOWN_UPDATE:
                    // progress is written by the pool thread before each DOWN_UPDATE is posted;
                    // the text below works out to the same integer, e.g. 42 becomes "42%".
                    mProgress.setProgress(progress);
                    // 显示百分比
                    String str = String.valueOf((int) (progress * 1.0f / 100 * 100)) + "%";
                    mProgressText.setText(str);
                    break;
                case DOWN_OVER:
                    // DOWN_OVER is posted only after the .tmp file has been renamed to the .apk
                    // path, so installApk finds the finished file.
                    downloadDialog.dismiss();
                    installApk();
                    break;
                case DOWN_FAIL:
                    // The runnable always attaches an AppException, so its own toast is used; the
                    // plain toast is a fallback for any other obj. exitForceUpdate then schedules
                    // the app exit when the update is mandatory.
                    downloadDialog.dismiss();
                    if (msg.obj instanceof AppException) {
                        ((AppException) msg.obj).makeToast(mContext);
                    } else {
                        Toast.makeText(mContext, "升级文件下载失败，请检查网络信号是否正常！", Toast.LENGTH_LONG).show();
                    }
                    // 检测强制更新
                    exitForceUpdate();
                    break;
                case DOWN_NOSDCARD:
                    // Unlike DOWN_FAIL, this case does not check for a forced update.
                    downloadDialog.dismiss();
                    Toast.makeText(mContext, "无法下载安装文件，请检查SD卡是否挂载", Toast.LENGTH_LONG).show();
                    break;
                case EXIT_FORCEUPDATE:
                    // 退出应用
                    AppManager.getAppManager().exitApp(mContext);
                    break;
                default:
                    break;
                }
            } catch (Exception e) {
				AppLog.error(TAG, e);
            }
        }
    };

    /**
     * interceptFlag is reset on every fetch, so a download cancelled earlier does not stop the
     * next one right after its first write.
     */
    public static AppUpdateManager getUpdateManager() {
        if (updateManager == null) {
            updateManager = new AppUpdateManager();
        }
        updateManager.interceptFlag = false;
        return updateManager;
    }

	/**
	 * 检测软件更新
	 * 
	 * @param act
	 * @param appVersionUrl
	 * @param isShowMsg
	 */
	public void checkAppUpdate(Activity act, String appVersionUrl, final boolean isShowMsg) {
        // Must be set before getCurrentVersion, which reads the package through this context.
        this.mContext = act;
        // 当前版本
        getCurrentVersion();
        // With visible checking, a spinner is opened. If a spinner or result dialog is still on
        // screen, the call returns so a second check is not started over it.
        if (isShowMsg) {
            if (mProDialog == null) {
                mProDialog = ProgressDialog.show(mContext, null, "正在检测，请稍候...", true, false);
            } else if (mProDialog.isShowing() || (latestOrFailDialog != null && latestOrFailDialog.isShowing())) {
                return;
            }
        }

        // 检查软件是否有更新版本
        final Handler handler = new Handler() {
            public void handleMessage(Message msg) {
                try {
                    // A spinner that exists but is no longer showing means the visible check was
                    // closed, so its result is dropped. With no spinner at all, as in a silent
                    // check, the result is still processed.
                    if (mProDialog != null && !mProDialog.isShowing())
                        return;
                    if (isShowMsg && mProDialog != null) {
                        mProDialog.dismiss();
                        mProDialog = null;
                    }
                    // 进度条对话框不显示 - 检测结果也不显示
                    switch (msg.arg1) {
                    case 100: {
                        mUpdate = (AppUpdateInfo) msg.obj;
                        if (mUpdate != null) {
                            // Example: installed versionCode 12 and remote 13 show the notice even
                            // for a silent check. Equal codes with names "2.1" and "2.1.1" show it
                            // only when isShowMsg is true. Otherwise, a visible check gets the
                            // "latest version" dialog.
                            if (curVersionCode < mUpdate.getVersionCode()) {// 版本号改了
                                apkUrl = mUpdate.getApkUrl();
                                updateMsg = mUpdate.getUpdateLog();
                                showNoticeDialog();
                            } else if (isShowMsg && curVersionCode == mUpdate.getVersionCode()
                                    && !curVersionName.equals(mUpdate.getVersionName())) {// 版本号未改，版本名改了
                                apkUrl = mUpdate.getApkUrl();
                                updateMsg = mUpdate.getUpdateLog();
                                showNoticeDialog();
                            } else if (isShowMsg) {
                                showLatestOrFailDialog(DIALOG_TYPE_LATEST);
                            }
                        }
                        break;
                    }
                    case -1: {
                        // This runs even for silent checks, but for DIALOG_TYPE_FAIL it only
                        // clears an old result dialog.
                        showLatestOrFailDialog(DIALOG_TYPE_FAIL);
                        break;
                    }
                    default:
                        break;
                    }
                } catch (Exception e) {
					AppLog.error(TAG, e);
                }
            }
        };

        // Runs on threadPool, so the network read stays off the UI thread. Its only output is the
        // one Message sent to handler.
        class CheckVersionThread implements Runnable {
            String updateUrl;

            CheckVersionThread(String url) {
                updateUrl = url;
            }

            @Override
            public void run() {
                Message msg = new Message();
                try {
					Properties props = DeviceUtils.fetchProperties(updateUrl);
                    AppUpdateInfo info = new AppUpdateInfo();
                    // Nothing is filled in here; info keeps its defaults and arg1 becomes -1
                    // below.
                    if (props == null || props.isEmpty()) {// 获取更新信息失败
                    } else {
                    	String company = props.getProperty("test_companyId");
                    	// contains is a substring test. For example, a test_companyId value of
                    	// "1001,1002" matches companyId "1002", and the test_-prefixed keys are
                    	// then used instead of the plain ones.
                    	if (company != null && company.contains(AppContext.companyId)) {//公司测试环境
							info.setVersionCode(GetterUtil.get(props.getProperty("test_versionCode"), 0));
							info.setVersionName(props.getProperty("test_versionName"));
							String versionDesc = props.getProperty("test_versionDesc");
							if (StringUtil.isNotBlank(versionDesc)) {
								// get版本描述，编码方式为ISO-8859-1，将其转化为相应编码方式
								try {
									// Turning the text back into ISO-8859-1 bytes gives the
									// original bytes one for one, and those are then decoded as
									// UTF-8, which restores non-Latin text stored as UTF-8.
									versionDesc = new String(versionDesc.getBytes("ISO-8859-1"), "UTF-8");
								} catch (UnsupportedEncodingException e) {
									e.printStackTrace();
									// The same fallback text is used when the description is
									// blank.
									versionDesc = "提升软件稳定性";
								}
							}
							else {
								versionDesc = "提升软件稳定性";
							}
							info.setUpdateLog(versionDesc);
							info.setApkUrl(props.getProperty("test_apkUrl"));
							Boolean forceUpdate = GetterUtil.getBoolean(props.getProperty("test_forceUpdate"));
							if (forceUpdate) {
								info.setForceUpdate(true);
							} else {
								info.setForceUpdate(false);
							}
							// The default passed is 10485760 bytes (10 × 1024 × 1024). The
							// download uses this size only when the server reports no content
							// length.
							info.setApkSize(GetterUtil.get(props.getProperty("test_apkSize"), 10485760L));
							info.setApkCheckCode(props.getProperty("test_apkCheckCode"));
						}
                    	else {
							// Same parsing as the test branch, but with the unprefixed keys.
							info.setVersionCode(GetterUtil.get(props.getProperty("versionCode"), 0));
							info.setVersionName(props.getProperty("versionName"));
							String versionDesc = props.getProperty("versionDesc");
							if (StringUtil.isNotBlank(versionDesc)) {
								// get版本描述，编码方式为ISO-8859-1，将其转化为相应编码方式
								try {
									versionDesc = new String(versionDesc.getBytes("ISO-8859-1"), "UTF-8");
								} catch (UnsupportedEncodingException e) {
									e.printStackTrace();
									versionDesc = "提升软件稳定性";
								}
							}
							else {
								versionDesc = "提升软件稳定性";
							}
							info.setUpdateLog(versionDesc);
							info.setApkUrl(props.getProperty("apkUrl"));
							Boolean forceUpdate = GetterUtil.getBoolean(props.getProperty("forceUpdate"));
							if (forceUpdate) {
								info.setForceUpdate(true);
							} else {
								info.setForceUpdate(false);
							}
							info.setApkSize(GetterUtil.get(props.getProperty("apkSize"), 10485760L));
							info.setApkCheckCode(props.getProperty("apkCheckCode"));
						}
                    }
                    // obj is always the info object here, even when arg1 is -1, and the -1 branch
                    // of the handler ignores it.
                    msg.arg1 = (props == null || props.isEmpty()) ? -1 : 100;
                    msg.obj = info;
                } catch (Exception e) {
					AppLog.error(TAG, e);
                    // On any exception the failure code is sent and the exception travels as obj.
                    msg.arg1 = -1;
                    msg.obj = e;
                }
                // Queued to handler, so the result is processed on the thread that called
                // checkAppUpdate.
                handler.sendMessage(msg);
            }
        }

        threadPool.execute(new CheckVersionThread(appVersionUrl));
    }

    /**
     * 显示最新版本或者检测版本失败对话框
     * 
     * @param type
     */
    private void showLatestOrFailDialog(int type) {
        // Dismissing first keeps two result dialogs from stacking when checks run one after
        // another.
        if (latestOrFailDialog != null) {
            latestOrFailDialog.dismiss();
            latestOrFailDialog = null;
        }

        if (type == DIALOG_TYPE_LATEST) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setTitle("系统提示");
            builder.setMessage("您当前的版本为:" + curVersionName + " 已经是最新版本");
            builder.setPositiveButton("确定", null);
            latestOrFailDialog = builder.create();
            latestOrFailDialog.show();
        }
    }

    /**
     * 获取当前客户端版本信息
     */
    private void getCurrentVersion() {
        try {
            // If the lookup fails, both fields keep their earlier values, which start as "" and 0.
            PackageInfo info = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            curVersionName = info.versionName;
            curVersionCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace(System.err);
        }
    }

    /**
     * 显示软件更新对话框
     */
    private void showNoticeDialog() {
        // 构造对话框
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("软件版本更新");
        builder.setMessage(updateMsg);
        // 更新
        builder.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // 显示下载对话框
                showDownloadDialog();
            }
        });

        // A forced update gets no "later" button. Together with setCancelable(false) below, this
        // leaves "update now" as the only way to close the notice.
        if (!mUpdate.isForceUpdate()) {
            // 稍后更新
            builder.setNegativeButton("以后再说", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // 检测强制更新
                    exitForceUpdate();
                }
            });
        }
        noticeDialog = builder.create();
        // Blocks the back key and outside touches, so the user must press a button.
        noticeDialog.setCancelable(false);
        noticeDialog.setCanceledOnTouchOutside(false);
        noticeDialog.show();
    }

    /**
     * 显示下载对话框
     */
    private void showDownloadDialog() {
        // 构造软件下载对话框
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("发现新版本");

        // 给下载对话框增加进度条
        View view = LayoutInflater.from(mContext).inflate(progressLayoutId, null);
        // Both ids must exist in progressLayoutId's layout; otherwise these fields are null and
        // the progress updates in mHandler throw and are only logged.
        mProgress = (ProgressBar) view.findViewById(progressViewId);
        mProgressText = (TextView) view.findViewById(progressTextViewId);

        builder.setView(view);
        // Only optional updates can be cancelled. Setting interceptFlag makes the download loop
        // stop after its next write, leaving the .tmp file un-renamed.
        if (!mUpdate.isForceUpdate()) {
            // 取消更新
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // 设置取消状态
                    interceptFlag = true;
                    // 检测强制更新
                    exitForceUpdate();
                }
            });
        }
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {// 能响应物理back按钮
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        dialogInterface.dismiss();
                        // 设置取消状态
                        interceptFlag = true;
                        // 检测强制更新
                        exitForceUpdate();
                    }
                });
        // Built and shown before downloadApk starts, so mProgress and mProgressText exist before
        // the first DOWN_UPDATE arrives.
        downloadDialog = builder.create();
        downloadDialog.setCanceledOnTouchOutside(false);
        downloadDialog.setCancelable(false);
        downloadDialog.show();

        // 下载文件
        downloadApk();
    }

    /**
     * 执行版本检测和apk下载的线程池
     */
    public ThreadPoolExecutor threadPool = new ThreadPoolExecutor(5, 10, 0L, TimeUnit.SECONDS,
            new ArrayBlockingQueue<Runnable>(1),
            new ThreadPoolExecutor.DiscardOldestPolicy());

    /**
     * 下载apk文件
     */
    private void downloadApk() {
        // The pool has 5 core threads, up to 10 threads in total and a queue of one. When it is
        // saturated, DiscardOldestPolicy drops the oldest queued task instead of rejecting this
        // one.
        threadPool.execute(downloadApkRunnable);
    }

    /**
     * Runs on a pool thread and touches the UI only by posting messages to mHandler.
     */
    private Runnable downloadApkRunnable = new Runnable() {
        @Override
        public void run() {
            FileOutputStream fos = null;
            InputStream is = null;
            HttpURLConnection conn = null;
            try {
                // 确定文件保存路径
                savePath = AppManager.getAppManager().getDataSavePath(mContext)+"/";
                // For example, appName "App" and versionName "2.1" give ".../App_2.1.apk" and
                // ".../App_2.1.tmp"; the download goes into the .tmp file and only a complete file
                // is renamed.
                apkFilePath = savePath + AppContext.appName + "_" + mUpdate.getVersionName() + ".apk";
                tmpFilePath = savePath + AppContext.appName + "_" + mUpdate.getVersionName() + ".tmp";
                // 没有可用的保存路径，无法下载文件
                if (StringUtil.isBlank(apkFilePath)) {
                    Message msg = mHandler.obtainMessage();
                    msg.what = DOWN_NOSDCARD;
                    mHandler.sendMessage(msg);
                    return;
                }
                File ApkFile = new File(apkFilePath);
                // 删除已存在的更新文件
                if (ApkFile.exists()) {
                	// Deleting the old file first means the renameTo at the end does not run into
                	// an existing target.
                	ApkFile.delete();
                }
                
                final File tmpFile = new File(tmpFilePath);
                fos = new FileOutputStream(tmpFile);

                URL url = new URL(apkUrl);
                conn = (HttpURLConnection) url.openConnection();
                // Asking for no compression keeps the byte count read equal to the Content-Length,
                // which the percentage is based on.
                conn.setRequestProperty("Accept-Encoding", "identity");
                // getContentLength returns -1 when the server sends no length; then the size from
                // the properties file is used.
                long apkSize = conn.getContentLength();
                if(apkSize<=0) {
                    apkSize = mUpdate.getApkSize();
                }
                is = conn.getInputStream(); 
                DecimalFormat    df   = new DecimalFormat("00.00");//格式化小数
                // The "00.00" pattern pads to two integer digits, so 5242880 bytes becomes
                // "05.00MB".
                apkFileSize = df.format(((double)apkSize)/1024/1024) +"MB";
                int total = 0;
                // 写入到文件中
                byte[] buffer = new byte[1024];
                int readsize = 0;
                // Reads 1024-byte chunks and posts a progress update after each read, including
                // the last one. For example, total 1536 of apkSize 3072 gives progress 50.
                do {
                    Message msg = mHandler.obtainMessage();
                    readsize = is.read(buffer);
                    total += readsize;
                    tmpFileSize = df.format(((double)total)/1024/1024) +"MB";
                    progress = (int) (((float) total / apkSize) * 100);
                    // 更新进度
                    msg.what = DOWN_UPDATE;
                    mHandler.sendMessage(msg);
                    if (readsize > 0) {
                        fos.write(buffer, 0, readsize);
                        // Cancellation is checked only after a chunk is written, so at most one
                        // more chunk lands in the .tmp file.
                        if (interceptFlag) {
                            break;
                        }
                    } else {// 下载结束
                        // read returns -1 at end of stream. If the rename fails, no message is
                        // posted and the download dialog stays open.
                        if (tmpFile.renameTo(ApkFile)) {
                            // 通知安装
                            Message msg2 = mHandler.obtainMessage();
                            msg2.what = DOWN_OVER;
                            mHandler.sendMessage(msg2);
                        }
                        break;
                    }
                } while (true);
                fos.close();
                is.close();
            } catch (Exception e) {
                e.printStackTrace();
				AppLog.error(TAG, e);
                // Any exception, including a failed connection or write, becomes DOWN_FAIL
                // carrying an AppException whose text mHandler shows.
                Message msg = mHandler.obtainMessage();
                msg.what = DOWN_FAIL;
                msg.obj = AppException.network("升级文件下载失败，请检查网络信号是否正常！", e);
                mHandler.sendMessage(msg);
            } finally {
                // Each resource is closed in its own try block, so a failure closing one does not
                // skip the others.
                try {
                    if (fos != null) {
                        fos.close();
                    }
                } catch (Exception e) {
                    AppLog.error(TAG, e);
                }
                try {
                    if (is != null) {
                        is.close();
                    }
                } catch (Exception e) {
                    AppLog.error(TAG, e);
                }
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }
    };

    /**
     * 安装apk
     */
    private void installApk() {
        // apkFilePath comes from the last download; if that file is gone, the method returns
        // without starting the installer.
        File apkfile = new File(apkFilePath);
        if (!apkfile.exists()) {
            return;
        }
        // 通过Intent安装APK文件
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setDataAndType(Uri.parse("file://" + apkfile.toString()), "application/vnd.android.package-archive");
        mContext.startActivity(i);
    }

    /**
     * 退出强制更新
     */
    private void exitForceUpdate() {
        // Does nothing for optional updates. For a forced one, it shows a warning and queues
        // EXIT_FORCEUPDATE 2 × 1000 ms later, so the toast stays visible before exitApp runs.
        if (mUpdate.isForceUpdate()) {
            Toast.makeText(mContext, "本次更新为重大更新，取消更新将影响您正常使用本软件", Toast.LENGTH_LONG).show();
            mHandler.sendEmptyMessageDelayed(EXIT_FORCEUPDATE, 2 * 1000);
        }
    }
}
