/*
 * Collects customer search filters and hands them back to the calling screen. Free-text fields are
 * typed directly, list fields open SelectorActivity and receive the pick in onActivityResult, and
 * the four date fields open a date dialog. The dialog path shares the year, month and day fields:
 * onCreateDateDialog seeds them, dateChangedListener updates them as the picker moves, and
 * DialogButtonListener reads them when 完成 is pressed. Confirming checks both date ranges, then
 * returns every value as extras with result code 2.
 */
package com.fendarix.wyapps.school.main.customer;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dravofen.android.base.BaseActivity;
import com.dravofen.tm.crm.domain.CustomerStatus;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.utils.SelectorActivity;

import java.util.ArrayList;
import java.util.Calendar;

import com.fendarix.wyapps.school.utils.DictionaryUtil;
import unnamed.DateRangeChecker;
import com.dravofen.android.common.DateUtil;
import com.dravofen.android.common.StringUtil;

public class CustomerSearchActivity extends BaseActivity {
	public EditText nameEdit;
	public EditText phoneEdit;
	public EditText studentNumberEdit;
	public EditText ownerEdit;
	public TextView firstTimeText,firstTimeEndingText;
	public TextView baomingTimeText,baomingTimeEndingText;
	// 拥有者
	public TextView customerOwnerText;
	// 客户状态
	public TextView customerStatusText;
	// 代理费是否结算
	public TextView agentFeeSettleText;
	// 代理费结算方式
	public TextView agentFeeModeText;
	public TextView trainGroundText;
	
	
	/**
	 * Incoming range bounds from the caller's extras, used only to prefill one of the two date
	 * ranges in onCreate.
	 */
	public String firstTimeBegin;
	public String firstTimeEnding;
	/**
	 * Chooses which range the incoming bounds prefill: true targets the registration-time pair,
	 * false the first-time pair.
	 */
	public boolean isDeal;
	/**
	 * Date currently shown in the open dialog's picker, with month zero-based as Calendar.MONTH
	 * and DatePicker use it; only one dialog's date is held at a time.
	 */
	public int year;  
    public int month;  
    public int day; 
    

    
    @Override
    public void onActivityResult(int requestCode,int resultCode,Intent data){ 
        super.onActivityResult(requestCode,resultCode,data);  
        if(requestCode==1 && resultCode ==5){  
            String select = data.getStringExtra("select");
            customerOwnerText.setText(select);
        }else if(requestCode==2 && resultCode ==5){  
            String select = data.getStringExtra("select");
            customerStatusText.setText(select);
        }else if(requestCode==3 && resultCode ==5){  
            String select = data.getStringExtra("select");
            agentFeeModeText.setText(select);
        }else if(requestCode==4 && resultCode ==5){  
            String select = data.getStringExtra("select");
            agentFeeSettleText.setText(select);
        }else if(requestCode==5 && resultCode ==5){  
            String select = data.getStringExtra("select");
            trainGroundText.setText(select);
        }
     }
    
    /**
     * Copies every picker change into the activity fields, so DialogButtonListener formats the
     * date the user is looking at rather than the one the dialog opened with.
     */
    public DatePicker.OnDateChangedListener dateChangedListener = new DatePicker.OnDateChangedListener(){  
        @Override  
        public void onDateChanged(DatePicker view, int year, int monthOfYear,  
                int dayOfMonth) {  
            CustomerSearchActivity.this.year = year;  
            CustomerSearchActivity.this.month = monthOfYear;  
            CustomerSearchActivity.this.day = dayOfMonth;  
        }  
    }; 
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_customer_search);
		Intent i = getIntent();
		// Both bounds come from the same "firstTime_*" keys whichever pair they fill; for example,
		// with isDeal true and firstTime_begin set, baomingTimeText gets it and firstTimeText
		// stays empty.
		firstTimeBegin = i.getStringExtra("firstTime_begin");
		firstTimeEnding = i.getStringExtra("firstTime_ending");
		isDeal = i.getBooleanExtra("isDeal", false);
		nameEdit = (EditText)findViewById(R.id.search_student_01_name_edit);
		
        phoneEdit = (EditText)findViewById(R.id.search_student_01_phone_edit);
        ownerEdit = (EditText)findViewById(R.id.search_student_01_owner_edit);
        studentNumberEdit = (EditText)findViewById(R.id.search_student_number_edit);
        customerOwnerText = (TextView)findViewById(R.id.owner_edit);
        customerStatusText = (TextView)findViewById(R.id.statue_edit);
        
        firstTimeText = (TextView)findViewById(R.id.search_student_01_firstTime_edit);
        firstTimeEndingText = (TextView)findViewById(R.id.search_student_01_firstTime_ending_edit);
        baomingTimeText = (TextView)findViewById(R.id.search_student_01_baomingTime_edit);
        baomingTimeEndingText = (TextView)findViewById(R.id.search_student_01_baomingTime_ending_edit);
        agentFeeModeText = (TextView)findViewById(R.id.agg_edit);
        agentFeeSettleText = (TextView)findViewById(R.id.isagg_edit);
        trainGroundText = (TextView)findViewById(R.id.trainGround_edit);
        if(isDeal){
            // Empty or absent bounds are skipped so the field keeps its layout default.
            if (StringUtil.isNotEmpty(firstTimeBegin)) {
                baomingTimeText.setText(firstTimeBegin);
            }
            if (StringUtil.isNotEmpty(firstTimeEnding)) {
                baomingTimeEndingText.setText(firstTimeEnding);
            }
        }else{
            if (StringUtil.isNotEmpty(firstTimeBegin)) {
                firstTimeText.setText(firstTimeBegin);
            }
            if (StringUtil.isNotEmpty(firstTimeEnding)) {
                firstTimeEndingText.setText(firstTimeEnding);
            }
        }
        
        firstTimeText.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // The codes 1 to 4 passed here tell DialogButtonListener which of the four date
                // fields to write; the current text seeds the picker.
                onCreateDateDialog(1,firstTimeText.getText().toString()).show();
            }
        });
        firstTimeEndingText.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                onCreateDateDialog(2,firstTimeEndingText.getText().toString()).show();
            }
        });
        baomingTimeText.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                onCreateDateDialog(3,baomingTimeText.getText().toString()).show();
            }
        });
        baomingTimeEndingText.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                onCreateDateDialog(4,baomingTimeEndingText.getText().toString()).show();
            }
        });
        
        customerOwnerText.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				ArrayList<String> currentList = new ArrayList<String>();
				// The leading empty entry lets the user pick a blank; the field then holds an
				// empty string, which is what the result carries for that filter.
				currentList.add("");
				currentList.add("管理员");
				currentList.add("学员");
				currentList.add("教练");
				currentList.add("线下代理");
				currentList.add("线上渠道");
                currentList.add("系统管理员");
				currentList.add("其他");
				Intent i = new Intent(CustomerSearchActivity.this, SelectorActivity.class);
				i.putExtra("title", "拥有者");
				i.putExtra("selectList", currentList);
				startActivityForResult(i, 1);
			}
        });
        customerStatusText.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent i = new Intent(CustomerSearchActivity.this, SelectorActivity.class);
				i.putExtra("title", "客户状态");
				i.putExtra("selectList", CustomerStatus.toArrayList());
				startActivityForResult(i, 2);
			}
        });
        agentFeeModeText.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				ArrayList<String> currentList = new ArrayList<String>();
				currentList.add("");
				// Names from three dictionaries are appended in order after the blank entry;
				// duplicates across them are not removed.
				currentList.addAll(DictionaryUtil.getDictNameList("agentFeeProcessMode"));
				currentList.addAll(DictionaryUtil.getDictNameList("agentFeeProcessMode1"));
				currentList.addAll(DictionaryUtil.getDictNameList("agentFeeProcessMode2"));
				Intent i = new Intent(CustomerSearchActivity.this, SelectorActivity.class);
				i.putExtra("title", "代理费结算方式");
				i.putExtra("selectList", currentList);
				startActivityForResult(i, 3);
			}
        });
        agentFeeSettleText.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				ArrayList<String> currentList = new ArrayList<String>();
				currentList.add("");
				currentList.add("是");
				currentList.add("否");
				Intent i = new Intent(CustomerSearchActivity.this, SelectorActivity.class);
				i.putExtra("title", "代理费是否结算");
				i.putExtra("selectList", currentList);
				startActivityForResult(i, 4);
			}
        });
        trainGroundText.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				ArrayList<String> currentList = new ArrayList<String>();
				currentList.add("");
				currentList.addAll(DictionaryUtil.getDictNameList("coachingGrid"));
				Intent i = new Intent(CustomerSearchActivity.this, SelectorActivity.class);
				i.putExtra("title", "训练场地");
				i.putExtra("selectList", currentList);
				startActivityForResult(i, 5);
			}
        });
	}
	
	public void searchStudentBackBtn(View v) {
		finish();
	}

	/**
	 * Runs both checks before building any result; on either failure a toast is shown and the
	 * screen stays open.
	 */
	public void searchStudentYesBtn(View v) {
		// 首次时间
		String beginTime = firstTimeText.getText().toString();
		String endTime = firstTimeEndingText.getText().toString();
		// 报名时间
		String beginTime1 = baomingTimeText.getText().toString();
		String endTime1 = baomingTimeEndingText.getText().toString();
		
		// Index 0 pairs the first-time range and index 1 the registration range, so each start is
		// checked against the end at the same index.
		String[] startTimes = {beginTime,beginTime1};
		String[] endTimes = {endTime,endTime1};
		
		 boolean divide = DateRangeChecker.isStartNotAfterEnd(startTimes, endTimes);
	       
        if (!divide) {
            Toast.makeText(CustomerSearchActivity.this, "起始时间不能大于结束时间", Toast.LENGTH_LONG).show();
            return;
        }else if (!DateRangeChecker.isSameYear(startTimes, endTimes)){
            Toast.makeText(CustomerSearchActivity.this, "请在同一年份中查询", Toast.LENGTH_LONG).show();
            return;
        }
		
		
		Intent i = new Intent();
		Bundle b = new Bundle();
		b.putString("name", nameEdit.getText().toString());
		b.putString("phone", phoneEdit.getText().toString());
		b.putString("firstTime_begin", firstTimeText.getText().toString());
		b.putString("firstTime_ending", firstTimeEndingText.getText().toString());
		b.putString("owner", ownerEdit.getText().toString());
		// The ID number goes straight onto the intent rather than into the bundle; putExtras
		// merges the bundle into the same extras, so the caller reads all keys alike.
		i.putExtra("idNumber", studentNumberEdit.getText().toString());
		
		b.putString("customerOwner", customerOwnerText.getText().toString());
		b.putString("customerStatus", customerStatusText.getText().toString());
		b.putString("agentFeeProcessMode", agentFeeModeText.getText().toString());
		b.putString("agentFeeSettle", agentFeeSettleText.getText().toString());
		b.putString("baomingTime_begin", baomingTimeText.getText().toString());
		b.putString("baomingTime_ending", baomingTimeEndingText.getText().toString());
		
		b.putString("train_ground", trainGroundText.getText().toString());
		
		i.putExtras(b);
		// Result code 2 is how the caller recognises a confirmed search; back or the back key
		// finish without setting a result.
		setResult(2, i);	
		finish();
	}
	
	
	/**
	 * Static accessors used by DialogButtonListener to read the date fields and the shared picker
	 * date of a given activity.
	 */
	public static TextView getFirstTimeText(CustomerSearchActivity activity) {
        return activity.firstTimeText;
    }
    public static TextView getFirstTimeEndingText(CustomerSearchActivity activity) {
        return activity.firstTimeEndingText;
    }
    public static TextView getBaomingTimeText(CustomerSearchActivity activity) {
        return activity.baomingTimeText;
    }
    public static TextView getBaomingTimeEndingText(CustomerSearchActivity activity) {
        return activity.baomingTimeEndingText;
    }
	
	public static int getYear(CustomerSearchActivity activity) {
        return activity.year;
    }
	
	public static int getMonth(CustomerSearchActivity activity) {
        return activity.month;
    }
	
	public static int getDay(CustomerSearchActivity activity) {
        return activity.day;
    }
	
    public static void setYear(CustomerSearchActivity activity, int year) {
        activity.year = year;
    }

    public static void setMonth(CustomerSearchActivity activity, int month) {
        activity.month = month;
    }
    public static void setDay(CustomerSearchActivity activity, int day) {
        activity.day = day;
    }
	/**
	 * Only prints the picked date, adding 1 to the zero-based month; the requestCode argument is
	 * not stored.
	 */
	public class DateSetLogger implements DatePickerDialog.OnDateSetListener {  
        public DateSetLogger(int requestCode){}  
        @Override  
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {  
            System.out.println("onDateSet:"+year+"年"+(monthOfYear+1)+"月"+dayOfMonth+"日");  
 
        }  
    } 
	
	 /**
	  * Shared by both dialog buttons; requestCode selects the target field with the same 1 to 4
	  * codes as the click handlers, and any other code writes nothing.
	  */
	 public class DialogButtonListener implements DialogInterface.OnClickListener{
         public int requestCode;
         public DialogButtonListener(int requestCode){
             this.requestCode = requestCode;
         }
         @Override  
         public void onClick(DialogInterface dialog, int which) {  
             String time ="";
             // 删除 is the negative button, so it empties the field and removes that bound from the
             // search.
             if(which==DialogInterface.BUTTON_NEGATIVE){  
                 // "删除" clears the field
                 time = "";
             }else{ 
                 // Builds the date from the shared fields, passing them in month, day, year order
                 // as DateUtil.getDate takes them here.
                 time = DateUtil.getDateDayFormat(DateUtil.getDate(getMonth(CustomerSearchActivity.this), getDay(CustomerSearchActivity.this),getYear(CustomerSearchActivity.this))); 
             }
             switch(requestCode){
                 case 1:getFirstTimeText(CustomerSearchActivity.this).setText(time);
                 break;
                 case 2:getFirstTimeEndingText(CustomerSearchActivity.this).setText(time);
                 break;
                 case 3:getBaomingTimeText(CustomerSearchActivity.this).setText(time);
                 break;
                 case 4:getBaomingTimeEndingText(CustomerSearchActivity.this).setText(time);
                 break;
             }
         }  
     }
	
    @SuppressLint("NewApi")
    public Dialog onCreateDateDialog(int requestCode,String currentDate) {
        // When parsing the current text yields null, DateUtil.getCalendar supplies the starting
        // date instead.
        Calendar calendar = DateUtil.parseCalendarDayFormat(currentDate);
        
        if(calendar==null){
            calendar = DateUtil.getCalendar();
        }
        // Seeding the shared fields here matters: if the user presses 完成 without touching the
        // picker, dateChangedListener never fires and these values are what gets written.
        year = calendar.get(Calendar.YEAR);  
        month = calendar.get(Calendar.MONTH);  
        day = calendar.get(Calendar.DAY_OF_MONTH);  
                
        DatePickerDialog dateDialog = new DatePickerDialog(CustomerSearchActivity.this, new DateSetLogger(requestCode), year, month, day); 
        // init re-registers dateChangedListener on the picker so later changes keep the shared
        // fields in step.
        dateDialog.getDatePicker().init(year, month, day, dateChangedListener); 
             
        // Both buttons are replaced with DialogButtonListener, so the button press, not
        // DateSetLogger, decides what the field shows.
        dateDialog.setButton(DialogInterface.BUTTON_POSITIVE, "完成",new DialogButtonListener(requestCode));
        dateDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "删除",new DialogButtonListener(requestCode)); 
        return dateDialog;
    }
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes without setResult, so the caller gets the default cancelled result;
		// returning false for every key leaves other keys to default handling.
		if(keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return false;
	}

	@Override
	public void onPause() {
		super.onPause();
	}


	@Override
	public void onRestart() {
		super.onRestart();
	}
}
