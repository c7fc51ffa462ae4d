/*
 * Each start builds a student filter from the intent: not expired, not frozen, with progress
 * between stateFrom and stateTo. It hands the filter to a pool task. That task pages through
 * SchoolApiClient.queryStudents ten at a time, adds each student to the system contacts through
 * DrivingDbHelper, and sums the returned counts in the static addedCount. When it finishes, it
 * posts code 1 to the Handler for a success toast and stops the service; on an exception it posts
 * code 2.
 */
package com.fendarix.wyapps.school.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.widget.Toast;

import com.dravofen.model.YesNoType;
import com.dravofen.tm.base.StudyProgress;
import com.dravofen.tm.reg.domain.StudentExpired;

import unnamed.ThreadPools;
import com.dravofen.android.base.AppLog;
import unnamed.SchoolApiClient;
import com.dravofen.android.common.StringUtil;
import unnamed.DrivingDbHelper;
import com.dravofen.android.common.GetterUtil;
import unnamed.StudentRecord;
import com.dravofen.android.base.ResultData;
import com.dravofen.android.common.ToastUtil;

public class ImportPhoneBookService extends Service {
	public static final String TAG = ImportPhoneBookService.class.getSimpleName();
	/**
	 * This is static; each import sets it back to 0 when it starts, so the toast reports what that
	 * import added.
	 */
	public static int addedCount = 0;

	
	public ImportPhoneBookService() {
		
	}
	
	public ThreadPools baseThread = new ThreadPools();

	public DrivingDbHelper contactHelper;

	
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
    
    @Override
    public void onCreate() {
    	super.onCreate();
    	
    	contactHelper = DrivingDbHelper.getInstance(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
    	String studentJson = intent.getStringExtra("studentJson");
    	// GetterUtil.get receives the extra, which is null when absent, along with the ZLSL or K4
    	// code as the fallback.
    	int stateFrom = GetterUtil.get(intent.getSerializableExtra("stateFrom"), StudyProgress.ZLSL.getCode());
    	int stateTo = GetterUtil.get(intent.getSerializableExtra("stateTo"), StudyProgress.K4.getCode());
    	
    	StudentRecord filter = new StudentRecord();
		filter.setIsExpired(StudentExpired.N);
		filter.setFreeze(YesNoType.N);
		filter.getSummary().setStateFrom(stateFrom);
		filter.getSummary().setStateTo(stateTo);
		StringUtil.isNotEmpty(studentJson);
		
		ImportTask task = new ImportTask(filter);
		// Every start command submits its own task, so two starts run two imports that share
		// addedCount.
		baseThread.getExecutor().execute(task);
		// A restart after the process is killed gets this intent back, not a null one.
		return START_REDELIVER_INTENT;
    }
	
	public class ImportTask implements Runnable{
		public StudentRecord filter;
		public ImportTask(StudentRecord studentRecord){
			this.filter = studentRecord;
		}
		@Override
		public void run() {
			ResultData<StudentRecord> page;
			addedCount = 0;
			try {
				
				// Page starts are 1-based, and the page size is 10.
				page = SchoolApiClient.queryStudents(filter, 1, 10);
				int length = 10;
				int total = page.getTotal();
				// This is ceiling division: a total of 25 gives 2 + 1 = 3 pages. A total of 0
				// gives 0 pages, so the loop is skipped and the toast reports 0.
				int pagesCount = total / length + (total % length > 0 ? 1 : 0);
				
				int index = 0;
				while (index  < pagesCount) {
					for (StudentRecord iter : page.getList()) {
						// The value returned by addSystemContact is added to addedCount for each
						// student.
						increase(contactHelper.addSystemContact(ImportPhoneBookService.this, iter.getName(), iter.getPhone(), iter.getPhoto()));
					}

					index++;
					// Page starts: index 1 gives 11 and index 2 gives 21. The loop also ends early
					// once a start passes the total.
					int begin = index * length + 1;
					if (begin > page.getTotal()) {
						break;
					}

					page = SchoolApiClient.queryStudents(filter, begin, length);
				}
				
				// The toast message is queued before stopService is called.
				handler.sendEmptyMessage(1);
				
				Intent intent = new Intent(ImportPhoneBookService.this, ImportPhoneBookService.class);
				ImportPhoneBookService.this.stopService(intent);
			} catch (Exception e) {
				AppLog.error(TAG, e);
				handler.sendEmptyMessage(2);
			} 
		}
		
	}

	public Handler handler = new Handler(){
		public void handleMessage(Message msg) {
			switch(msg.what){
			case 0:
				// Code 0 shows the "no new students" text.
				ToastUtil.showToast(ImportPhoneBookService.this, "通讯录同步完毕，没有新增加的学员。", Toast.LENGTH_SHORT);
				break;
			case 1:
				ToastUtil.showToast(ImportPhoneBookService.this, "通讯录同步完毕，本次新增了" + ImportPhoneBookService.getAddedCount() + "个学员。", Toast.LENGTH_SHORT);
				break;
			case 2:
				ToastUtil.showToast(ImportPhoneBookService.this, "通讯录同步失败。", Toast.LENGTH_SHORT);
				break;
			}
		};
	};
	
	private void increase(int i) {
		addedCount+=i;
	}

	private static int getAddedCount() {
		return addedCount;
	}

}
