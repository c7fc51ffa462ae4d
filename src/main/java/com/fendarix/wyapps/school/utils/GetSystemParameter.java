/*
 * Caches the enabled SchoolApp system parameters, fetched once in the background through
 * ApiClient, and serves typed lookups by code with caller-supplied defaults. Lookups start the
 * fetch while the cache is empty and return at once, so until it completes they see null and fall
 * back to the defaults; clearData empties the cache so the next lookup fetches again.
 */
package com.fendarix.wyapps.school.utils;

import com.dravofen.android.base.AppLog;
import com.dravofen.android.common.GetterUtil;
import com.dravofen.android.common.StringUtil;
import com.dravofen.model.YesNoType;
import com.dravofen.tm.base.domain.SystemParameter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class GetSystemParameter {

	private static final String TAG = GetSystemParameter.class.getSimpleName();
	
    /**
     * Null until a fetch succeeds, and again after clearData.
     */
    private static List<SystemParameter> spList;
    private static volatile boolean downloading=false;

    /**
     * Same sizing and discard policy as the school-info pool, but a separate pool.
     */
    public static ThreadPoolExecutor threadPool = new ThreadPoolExecutor(5,10,0L, TimeUnit.SECONDS,new ArrayBlockingQueue<Runnable>(1),new ThreadPoolExecutor.DiscardOldestPolicy());

    /**
     * Requests parameters of type SchoolApp with enabled set to Y and copies the result into a new
     * list; on failure only the flag is reset, so a later lookup retries.
     */
    static class MyTask implements Runnable {
        @Override
        public void run() {
           try {
               downloading=true;
               SystemParameter sp = new SystemParameter();
       			sp.setType("SchoolApp");
       			sp.setEnabled(YesNoType.Y);
       			ArrayList<SystemParameter> sysList=(ArrayList<SystemParameter>) ApiClient.getSystemParameter(sp).getList();
       			spList=new ArrayList<SystemParameter>();
       			spList.addAll(sysList);
               downloading=false;
           }catch(Exception e){
               AppLog.error(TAG,e);
               downloading=false;
           }
        }
    }

    /**
     * Synchronized, so two callers cannot both pass the flag check and start two fetches.
     */
    public static synchronized void  downloadSystemParameter(){
        if(spList!=null && !spList.isEmpty()){
            return;
        }
        if(downloading)return;
        MyTask task=new MyTask();
        downloading=true;
        threadPool.execute(task);
    }
    
    public static List<SystemParameter> getSystemParameterList(){
        if(spList==null || spList.isEmpty()){
        	downloadSystemParameter();
        }
        return spList;
    }

    /**
     * Returns null for an empty code, before the first fetch completes, or when no parameter has
     * the code.
     */
    public static SystemParameter getSystemParameter(String code){
    	if(getSystemParameterList()!=null && StringUtil.isNotEmpty(code)){
    		for(SystemParameter p:getSystemParameterList()){
    			if(p.getCode().equals(code)){
    				return p;
    			}
    		}
    	}
    	return null;
    }
    
    /**
     * Each overload returns def when the parameter is missing, else passes the content and def to
     * GetterUtil.get.
     */
    public static boolean getParamValue(String code,boolean def){
    	SystemParameter p=getSystemParameter(code);
    	if(p==null)return def;
    	return GetterUtil.get(p.getContent(), def);
    }
    
    public static String getParamValue(String code,String def){
    	SystemParameter p=getSystemParameter(code);
    	if(p==null)return def;
    	return GetterUtil.get(p.getContent(), def);
    }
    
    public static int getParamValue(String code,int def){
    	SystemParameter p=getSystemParameter(code);
    	if(p==null)return def;
    	return GetterUtil.get(p.getContent(), def);
    }
    
    public static void clearData(){
    	spList=null;
    }
}
