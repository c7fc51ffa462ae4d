/*
 * Loads the list of open schools from an INI config, first from a remote URL and otherwise through
 * a local reader, and answers school URL and name lookups from it. getSchoolInfoList is the entry
 * point. When the cached list is empty it starts a background task on the shared pool and returns
 * the current list at once, so results appear only on a later call. The volatile downloading flag
 * stops other callers from starting a second load, and each task clears it when it ends. Both
 * tasks pass the parsed sections to initSchoolInfoClass, which replaces schoolList in one
 * assignment.
 */
package com.fendarix.wyapps.school.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dravofen.android.base.AppContext;
import com.dravofen.android.base.AppLog;
import com.dravofen.android.common.StringUtil;
import com.dravofen.common.SchoolInfoClass;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class GetSchoolInfo {
    private static final String TAG = GetSchoolInfo.class.getSimpleName();

    /**
     * Replaced as a whole by initSchoolInfoClass rather than changed in place; it starts empty, so
     * lookups made before the first load finishes find nothing.
     */
    private static volatile List<SchoolInfoClass> schoolList=new ArrayList<SchoolInfoClass>();
    private static volatile boolean downloading=false;
    /**
     * Five core threads, up to ten, and a one-slot queue; when all threads are busy and the slot
     * is taken, DiscardOldestPolicy drops the queued task to admit the new one.
     */
    public static ThreadPoolExecutor threadPool = new ThreadPoolExecutor(5,10,0L, TimeUnit.SECONDS,new ArrayBlockingQueue<Runnable>(1),new ThreadPoolExecutor.DiscardOldestPolicy());

    private static String path="config.ini";
    public static void  downloadSchoolInfo(Context mContext){
        if(schoolList!=null && !schoolList.isEmpty()){
            return;
        }
        if(downloading)return;
        // set before the task starts, so that calls meanwhile start no second download
        downloading=true;
        InfoTask task=new InfoTask(mContext);
        threadPool.execute(task);
    }

         /**
          * Reads config.ini through IniReaderHasSection with the context, without the network;
          * failures are only logged and leave the list as it was.
          */
         static class MyTask implements Runnable {
             Context context;
             public MyTask(Context context) {
                 this.context=context;
             }
            @Override
            public void run() {
               try {
                   downloading=true;
                   Map<String,Properties> map= new IniReaderHasSection(context,path).getSections();
                   initSchoolInfoClass(map);
                   downloading=false;
               }catch(Exception e){
                   AppLog.error(TAG,e);
                   downloading=false;
               }
            }
        }

    /**
     * Downloads the INI over HTTP and parses it; any exception, from the connection or from
     * parsing, sends control to the local fallback.
     */
    public static class InfoTask implements Runnable {
        Context context;
        public InfoTask(Context context) {
               this.context=context;
        }
        @Override
        public void run() {
            try {
                downloading=true;
                Map<String,Properties> map= new IniReaderHasSection(getSchoolInfoIni("https://www.school-config.example/apps/config.ini")).getSections();
                initSchoolInfoClass(map);
                downloading=false;
            }catch(Exception e){
                AppLog.error(TAG,e);
                // Cleared before the fallback call, because localSchoolInfo returns early while
                // the flag is set.
                downloading=false;
                // fall back to the bundled config when the download fails
                localSchoolInfo(context);
            }
        }
    }
    /**
     * Passes the URL through AppContext.serverUrl, allows 3 seconds each to connect and read, and
     * hands the open stream to the caller; an HTTP error status makes getInputStream throw.
     */
    public static InputStream getSchoolInfoIni(String _Url)throws Exception {
        URL url=new URL(AppContext.serverUrl(_Url));
        HttpURLConnection con=(HttpURLConnection)url.openConnection();
        con.setConnectTimeout(3000);
        con.setReadTimeout(3000);
        con.setDoInput(true);
        con.connect();
        InputStream is=con.getInputStream();
        return is;
    }


    /**
     * Same guard as downloadSchoolInfo but schedules MyTask, so it does nothing while any load,
     * remote or local, holds the flag.
     */
    public static void  localSchoolInfo(Context mContext){
        if(schoolList!=null && !schoolList.isEmpty()){
            return;
        }
        if(downloading)return;
        downloading=true;
        MyTask task=new MyTask(mContext);
        threadPool.execute(task);
    }

    /**
     * Expects a city section whose code and name values are parallel comma lists; code i names a
     * section mapping school codes to comma lists, and name i tags each of its schools. For
     * example, code=a,b and name=X,Y reads sections a and b and tags a's schools with X. Values
     * with more than three fields use the four-field constructor.
     */
    public static void initSchoolInfoClass(Map<String,Properties> map){
        try {
            List<SchoolInfoClass> list=new ArrayList<SchoolInfoClass>();
            String[] citys={};
            String [] showPosition= {};
            if(map.get("city")!=null){
                if(map.get("city").getProperty("code")!=null)
                citys=map.get("city").getProperty("code").split(",");
                if(map.get("city").getProperty("name")!=null)
                showPosition= map.get("city").getProperty("name").split(",");
            }
            // A code with no matching section, a value with fewer than three fields, or fewer
            // names than codes throws here and reaches the catch.
            for(int i=0;i<citys.length;i++){
                Properties pro=null;
                    pro = map.get(citys[i]);
                for(Map.Entry<Object, Object> entry:pro.entrySet()){
                    SchoolInfoClass infoClass=null;
                    String[] str=((String) entry.getValue()).split(",");
                    if(str.length>3) {
                        infoClass=new SchoolInfoClass((String) entry.getKey(), str[0], str[1], str[2],str[3], showPosition[i]);
                    }else{
                        infoClass=new SchoolInfoClass((String) entry.getKey(), str[0], str[1], str[2],showPosition[i]);
                    }

                    // Only schools whose open flag is exactly the string true are kept.
                    if("true".equals(infoClass.getSchoolIsOpean())) {
                        list.add(infoClass);
                    }
                }
            }
            schoolList=list;
        }catch(Exception e){
            // A parse error is logged and rethrown, and the previously loaded list stays in place.
            AppLog.error(TAG,e);
            throw new RuntimeException(e);
        }
    }

    /**
     * Picks download or local read by connectivity and returns immediately, so a call made before
     * any load has finished gets the empty list.
     */
    public static List<SchoolInfoClass> getSchoolInfoList(Context mContext){
        if(schoolList==null || schoolList.isEmpty()) {
            if (isNetworkAvailable(mContext)) {
                downloadSchoolInfo(mContext);
            } else {
                localSchoolInfo(mContext);
            }
        }
        return schoolList;
    }

    /**
     * Returns an empty string for a blank code and null when no loaded school matches; the lookup
     * may also start a load.
     */
    public static String getSchoolUrl(String schoolCode,Context context){
        if(StringUtil.isBlank(schoolCode)){
            return "";
        }

        for(SchoolInfoClass info:getSchoolInfoList(context)){
            if(info.getSchoolCode().equals(schoolCode)){
                return info.getSchoolUrl();
            }
        }
        return null;
    }
    /**
     * Same contract as getSchoolUrl, returning the name.
     */
    public static String getSchoolName(String schoolCode,Context context){
        if(StringUtil.isBlank(schoolCode)){
            return "";
        }

        for(SchoolInfoClass info:getSchoolInfoList(context)){
            if(info.getSchoolCode().equals(schoolCode)){
                return info.getSchoolName();
            }
        }
        return null;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo networkInfo = connectivity.getActiveNetworkInfo();
                // Needs an active network that is both connected and in the CONNECTED state; a
                // missing service or no active network gives false.
                if (networkInfo != null && networkInfo.isConnected() && networkInfo.getState() ==NetworkInfo.State.CONNECTED) {
                return true;
                }
        }
        return false;
    }
}
