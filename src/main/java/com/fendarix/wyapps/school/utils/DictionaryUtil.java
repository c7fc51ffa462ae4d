/*
 * Caches dictionary lists fetched through ApiClient in a static synchronized map keyed by type
 * code, filled by tasks on a static pool. getDictList drives loading for the fixed codes in
 * dicCodes, waiting one second for each code not yet cached, and merges whatever has arrived. The
 * lookup methods filter that merged list by type, name or code and skip entries whose disabled
 * flag is true. clearData empties the map so later calls fetch again, and checkListComplete
 * reports whether every fixed code is loaded.
 */
package com.fendarix.wyapps.school.utils;

import com.dravofen.android.base.AppLog;
import com.dravofen.android.common.StringUtil;
import com.dravofen.base.domain.Dictionary;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class DictionaryUtil {
	
	private final static String TAG = DictionaryUtil.class.getSimpleName();

	private static Map<String, List<Dictionary>> dictMap = Collections.synchronizedMap(new HashMap<String, List<Dictionary>>());
	
	/**
	 * Lookups only search lists fetched for these codes, in this order, so a type outside this set
	 * always yields nothing.
	 */
	private static String[] dicCodes = {
			"examSchool", 
			"agentFeeProcessMode", 
			"agentFeeProcessMode1", 
			"agentFeeProcessMode2", 
			"trainItem", 
			"trainTimePeriod", 
			"receptionist", 
			"coachingGrid", 
			"examSite", 
			"recruitStudentChannel"};
	
	// 核心池大小
	private static int sizeCore = 5;
	// 线程池最大线程数
	private static int maxSize = 10;
	// 表示线程池中一些空闲线程等待工作的超时时间
	private static int keepAliveTime = 0;
	// 队列数
	private static int sizeQueue = 1;

	/**
	 * At most ten fetches run and one waits in the queue; beyond that the oldest queued fetch is
	 * dropped, and its code stays missing until it is requested again.
	 */
	public static ThreadPoolExecutor threadPool = new ThreadPoolExecutor(
			sizeCore, maxSize, keepAliveTime, TimeUnit.SECONDS,
			new ArrayBlockingQueue<Runnable>(sizeQueue),
			new ThreadPoolExecutor.DiscardOldestPolicy());
	
	/**
	 * Each call schedules a new fetch while the code is absent, so calls made before a fetch
	 * finishes start more than one task for the same code.
	 */
	public static void downloadDictionary(String dicCode) {
		if (dictMap == null) return;
		if (dictMap.get(dicCode) == null) {
			MyTask mTask = new MyTask(dicCode);
			threadPool.execute(mTask);
		}
	}
	
	public static class MyTask implements Runnable {
		
		String dicCode;
		
		public MyTask(String dicCode) {
			this.dicCode = dicCode;
		}

		@Override
		public void run() {
			try {
				Dictionary dic = new Dictionary();
				dic.setType(dicCode);
				List<Dictionary> dictList = ApiClient.getDictionaryList(dic);
				// A failed fetch is logged at debug level and leaves the map unchanged; a stored
				// null list also counts as missing, so that code is fetched again next time.
				dictMap.put(dicCode, dictList);	
			} catch (Exception ex) {
				AppLog.debug(TAG, ex);
			}
		}
	}
	
    /**
     * Blocks the caller for up to one second per missing code, so up to ten seconds when all codes
     * are missing. A fetch that has not finished within its second is left out of this result and
     * used on a later call.
     */
    public static List<Dictionary> getDictList() {
    	List<Dictionary> result = new ArrayList<Dictionary>();
    	for (String dicCode : dicCodes) {
    		if (dictMap.get(dicCode) == null) {
    			downloadDictionary(dicCode);
    			try {Thread.sleep(1000);} catch (Exception e) {}
    			if (dictMap.get(dicCode) != null) {
    				result.addAll(dictMap.get(dicCode));
    			}
    		} else {
    			result.addAll(dictMap.get(dicCode));
    		}
    	}
    	return result;
    }

    //取得对应的字典字段
    public static Dictionary getDictionary(String name) {
        // The merged list is never null, so only a blank name returns early here.
        List<Dictionary> dictlist = getDictList();
        if (dictlist == null || StringUtil.isEmpty(name)) {
            return null;
        }
        // The first entry with a matching name wins across all types, so a name shared by several
        // types resolves to the earliest code in dicCodes.
        for (Dictionary dict : getDictList()) {
            if (dict.getName().equals(name)) {
                return dict;
            }
        }
        return null;
    }
    public static Dictionary getDictionary(String type,String name) {
		if(StringUtil.isBlank(name)){
			return null;
		}else{
			List<Dictionary> listD=DictionaryUtil.getDictionaryList(type);
			for(Dictionary d:listD){
				if(d.getName().equals(name)){
					return  d;
				}
			}
		}
		return null;
    }

    /**
     * Returns the name of the first entry of that type whose code matches; it returns an empty
     * string for a blank code or when nothing matches.
     */
    public static String getSchoolName(String type,String code) {
    	String Schoolname="";
		if(StringUtil.isBlank(code)){
			return Schoolname;
		}else{
			List<Dictionary> listD=DictionaryUtil.getDictionaryList(type);
			for(Dictionary d:listD){
				if(d.getCode().equals(code)){
					Schoolname=d.getName();
					break;
				}
			}
		}
		return Schoolname;
		
	}
    
    public static List<Dictionary> getDictionaryList(String type) {
        // 类型为空时返回空列表
        if (StringUtil.isBlank(type)) {
            return Collections.emptyList();
        }
        List<Dictionary> resultList = new ArrayList<Dictionary>();
        List<Dictionary> dictList = getDictList();
        for (Dictionary dict : dictList) {
        	// An entry is kept when its type matches and its disabled flag is null or false.
        	if (dict.getDisabled() == null) {
        		if (type.equals(dict.getType()) && dict.getDisabled() == null) {
                    resultList.add(dict);
                }
        	} else {
        		if (!dict.getDisabled() && type.equals(dict.getType()) && !dict.getDisabled()) {
                    resultList.add(dict);
                }
        	}
        }
        return resultList;
    }
    
    /**
     * 获取对应的字典字段名字列表
     *
     * @param type the type
     * @return List<String>
     */
    public static List<String> getDictNameList(String type) {
        // 类型为空时返回空列表
        if (StringUtil.isBlank(type)) {
            return Collections.emptyList();
        }

        // Uses the same type and disabled filter as getDictionaryList but collects names, keeping
        // their merged order.
        List<String> resultList = new ArrayList<String>();
        List<Dictionary> dictList = getDictList();
        for (Dictionary dict : dictList) {
        	if (dict.getDisabled() == null) {
        		if (type.equals(dict.getType()) && dict.getDisabled() == null) {
                    resultList.add(dict.getName());
                }
        	} else {
        		if (!dict.getDisabled() && type.equals(dict.getType()) && !dict.getDisabled()) {
                    resultList.add(dict.getName());
                }
        	}
        }
        return resultList;
    }
    
    public static void clearData() {
    	if (dictMap != null) {
    		dictMap.clear();
    	}
    }
    
    /**
     * Returns true only when the map has exactly as many entries as dicCodes and each of those
     * codes maps to a non-null list; codes stored through downloadDictionary that are outside
     * dicCodes change the size and fail the check.
     */
    public static boolean checkListComplete() {
    	if (dictMap.size() != dicCodes.length) return false;
    	for (String dicCode : dicCodes) {
    		if (dictMap.get(dicCode) == null) {
    			return false;
    		}
    	}
    	return true;
    }
    
}
