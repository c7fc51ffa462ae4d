/*
 * Runs an advanced student search form that gathers filter values from the user and hands them to
 * another screen. onCreate reads mode flags and preset values from the launching Intent, shows or
 * hides rows to suit them, and wires each field either to a date dialog (ids 1 to 6) or to a
 * selector activity (request codes 1 to 31). Selector results come back through onActivityResult,
 * which writes the returned "select" string into the field matching the request code. The date
 * dialogs share the year, month and day fields with their listeners. searchStudentYes checks the
 * three date ranges, packs every field's text plus the mode flags into a Bundle, and either
 * returns it to the caller with result code 2 or 3 or opens StudentListActivity with it.
 */
package com.fendarix.wyapps.school.main.student;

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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dravofen.android.base.BaseActivity;
import com.dravofen.common.CarType;
import com.dravofen.tm.base.StudyProgress;
import com.dravofen.tm.exam.domain.ExamType;
import com.dravofen.tm.reg.domain.TrainPeriodStatus;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.utils.SchoolApplication;
import com.fendarix.wyapps.school.utils.SelectorActivity;
import com.fendarix.wyapps.school.utils.SelectorChannelActivity;
import com.fendarix.wyapps.school.utils.SelectorCoachActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import com.dravofen.tm.hr.domain.Human;
import unnamed.DateRangeChecker;
import com.dravofen.android.common.DateUtil;
import unnamed.ConfigCache;
import com.dravofen.android.common.StringUtil;

/**
 * 高级查询
 */
public class StudentSearchActivity extends BaseActivity {
	/**
	 * The text of these EditTexts is copied into the result bundle unparsed by searchStudentYes,
	 * so an untouched field is sent as an empty string rather than being left out.
	 */
	public EditText idNumberEdit;
	public EditText nameEdit;
	public EditText phoneEdit;
	public EditText remarkEdit;
	public EditText examIntervalBeginEdit; // 考试区间开始时间
	public EditText examIntervalEndEdit; // 考试区间结束时间
	
	/**
	 * Each amount filter is a pair of EditTexts, for example receivableView and receivableEdit,
	 * and searchStudentYes sends the two as separate keys ("receivable" and "receivableEdit").
	 */
	public EditText receivableView;
	public EditText receivableEdit;
	public EditText acceptedView;
	public EditText acceptedEdit;
	public EditText oweView;
	public EditText oweEdit;
	/**
	 * These TextViews act as pickers, not Spinner widgets: a click opens a selector activity, and
	 * the shown text is the value later put in the bundle.
	 */
	public TextView natureSpinner;
	public TextView schoolSpinner;
	public TextView regPointSpinner;
	public TextView coachingGridSpinner;
	public TextView coachSpinner;
	public TextView coachK2Spinner;
	public TextView coachK3Spinner;
	public List<Human> selectedItems = new ArrayList<Human>();	//勾选的教练
	public TextView enrollTimeBeginSpinner;
	public TextView enrollTimeEndSpinner;
	public TextView examStateSpinner;
	public TextView stateFromSpinner;
	public TextView stateToSpinner;
	public TextView period1Spinner;
	public TextView period2Spinner;
	public TextView period3Spinner;
	public TextView period4Spinner;
	public TextView oweFeeSpinner;
	public TextView roadRunSpinner;
	public TextView examArrangeSpinner;
	public TextView carTypeSpinner;
	/**
	 * Exam-state range ends, filled from the ExamType list through request codes 27 and 28 and
	 * sent as EXAM_STATE_FROM and EXAM_STATE_TO.
	 */
	public TextView examStateFromSpinner;    //考试区间起始
	public TextView examStateToSpinner;      //考试区间结束
	public EditText registeredAddressEdit;//户籍地址
	public EditText contactAddressEdit;  //联系地址
	public TextView channelSpinner;//报名渠道
	public TextView expireSpinner;
	public TextView freezeSpinner;
	public TextView insureSpinner; //投保
	public TextView isCardSpinner; //是否发卡
	public TextView applyTypeSpinner;   //申请类型
	public TextView trainingProgressSpinner;   //培训进度
	public TextView receptionistSpinner;
	public TextView groupingSpinner;//分组
	public TextView groupingK2Spinner;//科二分组
	public TextView groupingK3Spinner;//科三分组
	
	/**
	 * Kept as fields, unlike most layouts, which stay local to onCreate; onCreate hides these with
	 * the identity rows when the screen is in neither student nor graduation mode.
	 */
	public RelativeLayout registeredAddressLayout ; //户籍地址label
	public RelativeLayout contactAddressLayout ;    //联系地址label
	public TextView registeredAddressLine;
	public TextView contactAddressLine;
	
	/**
	 * Read once in onCreate with a default of false; true shows the separate subject-two and
	 * subject-three coach and grouping rows, false shows the single coach and grouping rows.
	 */
	public boolean subjectCoachSeparate;     //科目教练分开
	/**
	 * Subject-four date range, opened as date dialog ids 3 and 4; prefilled from the Intent only
	 * when graduate is true.
	 */
	public TextView k4TimeFromEdit; //科目四开始时间
	public TextView k4TimeToEdit;   //科目四结束时间
	/**
	 * Card-issue date range, opened as date dialog ids 5 and 6 and checked as the third pair in
	 * searchStudentYes.
	 */
	public TextView cardTimeSpinner; //发卡时间起
	public TextView cardTimeToSpinner; //发卡时间止
	
	/**
	 * Mode flags copied from Intent extras in onCreate, each false when the extra is absent.
	 * student and graduation decide which rows show and where the result goes; graduate,
	 * reportMode and expireFlag decide which date fields get the preset range. All eight are
	 * written back into the result bundle.
	 */
	public boolean student, graduation, reportMode, graduate, dropOutFlag, expireFlag, dropOut, enter;
	
	/**
	 * The cast throws ClassCastException if the running application object is not a
	 * SchoolApplication.
	 */
	public SchoolApplication app;

	@SuppressLint("InlinedApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before any findViewById call below, or those lookups return null
		// and the later setVisibility calls fail.
		setContentView(R.layout.activity_student_search);

		app = (SchoolApplication) getApplication();
		
		// getBooleanExtra falls back to false, so a caller that sends no flags gets the plain
		// layout and, on submit, the setResult(3) route.
		Intent data = getIntent();
		student = data.getBooleanExtra("isstudent", false);
		graduation = data.getBooleanExtra("isgraduation", false);
		reportMode = data.getBooleanExtra("isReport", false);
		graduate = data.getBooleanExtra("graduate", false);
		dropOutFlag = data.getBooleanExtra("isDropOut", false);
		expireFlag = data.getBooleanExtra("isExpire", false);
		dropOut = data.getBooleanExtra("isdropout", false);
		enter = data.getBooleanExtra("isEnter", false);
		
		// getStringExtra returns null for a missing key; every use of these strings below sits
		// behind StringUtil.isNotEmpty.
		String timeFrom = data.getStringExtra("baomingTime_begin");
		String timeTo = data.getStringExtra("baomingTime_ending");
		String stateFrom = data.getStringExtra("state_from");
		String stateTo = data.getStringExtra("state_to");
		String trainStyle = data.getStringExtra("TrainKind");
		String studentState = data.getStringExtra("state");
		
		// Must be read before the visibility block below, which branches on it.
		subjectCoachSeparate = ConfigCache.getBoolean("enableSubjectCoachSeparate", false);  //科目教练分开
		// These layouts and divider lines are only toggled in this method, so they stay local
		// finals rather than fields.
		final RelativeLayout coachLayout = (RelativeLayout) this.findViewById(R.id.coach_layout); //当前教练
		final TextView coachLine = (TextView) this.findViewById(R.id.coach_line);
		final RelativeLayout isGroupingLayout = (RelativeLayout) this.findViewById(R.id.is_grouping_layout); //是否分组
		final TextView groupingLine = (TextView) this.findViewById(R.id.is_grouping_line);
		final RelativeLayout coachK2Layout = (RelativeLayout) this.findViewById(R.id.coach_k2_layout); //科二教练
		final TextView coachK2Line = (TextView) this.findViewById(R.id.coach_k2_line);
		final RelativeLayout coachK3Layout = (RelativeLayout) this.findViewById(R.id.coach_k3_layout); //科三教练
		final TextView coachK3Line = (TextView) this.findViewById(R.id.coach_k3_line);
		final RelativeLayout isGroupingK2Layout = (RelativeLayout) this.findViewById(R.id.grouping_k2_layout); //科二是否分组
		final TextView groupingK2Line = (TextView) this.findViewById(R.id.grouping_k2_line);
		final RelativeLayout isGroupingK3Layout = (RelativeLayout) this.findViewById(R.id.grouping_k3_layout); //科三是否分组
		final TextView groupingK3Line = (TextView) this.findViewById(R.id.grouping_k3_line);
		
		final TextView nameLine = (TextView) this.findViewById(R.id.name_line);
		final TextView phoneLine = (TextView) this.findViewById(R.id.phone_line);
		final TextView numberLine = (TextView) this.findViewById(R.id.number_line);
		
		final RelativeLayout numberLayout = (RelativeLayout) this.findViewById(R.id.search_student_id_number);//身份证号
		final RelativeLayout nameLayout = (RelativeLayout) this.findViewById(R.id.search_student_name);//姓名
		final RelativeLayout phoneLayout = (RelativeLayout) this.findViewById(R.id.search_student_phone);//电话
		registeredAddressLayout = (RelativeLayout) this.findViewById(R.id.search_student_registered_address);//户籍地址
		contactAddressLayout = (RelativeLayout) this.findViewById(R.id.search_student_contact_address);//联系地址
		
		registeredAddressLine = (TextView) this.findViewById(R.id.registered_address_line);//户籍地址分割线
		contactAddressLine = (TextView) this.findViewById(R.id.contact_address_line);//联系地址分割线
		
		// Outside student and graduation modes the identity and address rows are hidden along with
		// their dividers. Their EditTexts still exist, so searchStudentYes still sends their empty
		// text.
		if (!student && !graduation) {
			numberLayout.setVisibility(View.GONE);
			nameLayout.setVisibility(View.GONE);
			phoneLayout.setVisibility(View.GONE);
			numberLine.setVisibility(View.GONE);
			nameLine.setVisibility(View.GONE);
			phoneLine.setVisibility(View.GONE);
			registeredAddressLayout.setVisibility(View.GONE);
			registeredAddressLine.setVisibility(View.GONE);
			contactAddressLayout.setVisibility(View.GONE);
			contactAddressLine.setVisibility(View.GONE);
		}
		// Each branch sets every coach and grouping row and line explicitly, so the result does
		// not depend on the layout's default visibility. Hidden pickers keep their text and are
		// still sent in the bundle.
		if (subjectCoachSeparate) {
			coachLayout.setVisibility(View.GONE);
			isGroupingLayout.setVisibility(View.GONE);
			coachLine.setVisibility(View.GONE);
			groupingLine.setVisibility(View.GONE);
			coachK2Layout.setVisibility(View.VISIBLE);
			coachK2Line.setVisibility(View.VISIBLE);
			coachK3Layout.setVisibility(View.VISIBLE);
			coachK3Line.setVisibility(View.VISIBLE);
			isGroupingK2Layout.setVisibility(View.VISIBLE);
			groupingK2Line.setVisibility(View.VISIBLE);
			isGroupingK3Layout.setVisibility(View.VISIBLE);
			groupingK3Line.setVisibility(View.VISIBLE);
		} else {
			coachK2Layout.setVisibility(View.GONE);
			coachK3Layout.setVisibility(View.GONE);
			isGroupingK2Layout.setVisibility(View.GONE);
			isGroupingK3Layout.setVisibility(View.GONE);
			coachLayout.setVisibility(View.VISIBLE);
			isGroupingLayout.setVisibility(View.VISIBLE);
			coachK2Line.setVisibility(View.GONE);
			coachK3Line.setVisibility(View.GONE);
			groupingK2Line.setVisibility(View.GONE);
			groupingK3Line.setVisibility(View.GONE);
			coachLine.setVisibility(View.VISIBLE);
			groupingLine.setVisibility(View.VISIBLE);
		}
		
		// The K4 date row and the line4 row are swapped by the graduation check further down.
		final LinearLayout line4Layout = (LinearLayout) this.findViewById(R.id.search_student_04_line4); //K4时间所在行
		final LinearLayout k4TimeLayout = (LinearLayout) this.findViewById(R.id.search_k4_time_from);  //K4时间
		final TextView timeLine = (TextView) this.findViewById(R.id.search_student_04_time_line);
		final TextView line4Line = (TextView) this.findViewById(R.id.search_student_04_line4_line);

		// The casts assume the layout declares these ids with these widget types; a mismatch
		// throws ClassCastException at startup.
		nameEdit = (EditText) this.findViewById(R.id.search_student_04_name_edit);
		phoneEdit = (EditText) this.findViewById(R.id.search_student_04_phone_edit);
		registeredAddressEdit = (EditText)this.findViewById(R.id.search_student_registered_address_edit);//户籍地址
		contactAddressEdit = (EditText)this.findViewById(R.id.search_student__contact_address_edit);//联系地址
		remarkEdit = (EditText) this.findViewById(R.id.search_student_04_remark_edit);
		
		receivableView = (EditText) this.findViewById(R.id.search_student_04_receivable);
		receivableEdit = (EditText) this.findViewById(R.id.search_student_04_receivable_edit);
		acceptedView = (EditText) this.findViewById(R.id.search_student_04_accepted);
		acceptedEdit = (EditText) this.findViewById(R.id.search_student_04_accepted_edit);
		oweView = (EditText) this.findViewById(R.id.search_student_04_owe);
		oweEdit = (EditText) this.findViewById(R.id.search_student_04_owe_edit);
		
		enrollTimeBeginSpinner = (TextView) this.findViewById(R.id.search_student_04_baomingTime_edit);
		enrollTimeEndSpinner = (TextView) this.findViewById(R.id.search_student_04_baomingTime_ending_edit);
		k4TimeFromEdit = (TextView)this.findViewById(R.id.search_k4_time_from_edit);//科目四起始时间
		k4TimeToEdit = (TextView)this.findViewById(R.id.search_k4_time_to_edit);//科目四结束时间
		cardTimeSpinner = (TextView)this.findViewById(R.id.search_student_card_time_spinner);
		cardTimeToSpinner = (TextView)this.findViewById(R.id.search_student_04_card_time_to);
		idNumberEdit = (EditText)this.findViewById(R.id.search_student_04_number_edit);
		examIntervalBeginEdit = (EditText)this.findViewById(R.id.search_student_date_begin);//考试区间起始
		examIntervalEndEdit = (EditText)this.findViewById(R.id.search_student_date_end);    //考试区间结束
		//显示该段时间的学员
		if(graduate){
			if(StringUtil.isNotEmpty(timeFrom)){
				k4TimeFromEdit.setText(timeFrom);
			}
			if(StringUtil.isNotEmpty(timeTo)){
				k4TimeToEdit.setText(timeTo);
			}
		}else if(!reportMode && !expireFlag){
			if(StringUtil.isNotEmpty(timeFrom)){
				enrollTimeBeginSpinner.setText(timeFrom);
			}
			if(StringUtil.isNotEmpty(timeTo)){
				enrollTimeEndSpinner.setText(timeTo);
			}
		} 
		
		// Each date field passes its own fixed id and current text; the id picks the field that
		// DateDialogClickListener writes back to, and the text lets the dialog open on the date
		// already shown.
		enrollTimeBeginSpinner.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onCreateDateDialog(1, enrollTimeBeginSpinner.getText().toString()).show();
			}
		});
		enrollTimeEndSpinner.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onCreateDateDialog(2, enrollTimeEndSpinner.getText().toString()).show();
			}
		});
		k4TimeFromEdit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onCreateDateDialog(3, k4TimeFromEdit.getText().toString()).show();
			}
		});
		k4TimeToEdit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onCreateDateDialog(4, k4TimeToEdit.getText().toString()).show();
			}
		});
		cardTimeSpinner.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onCreateDateDialog(5, cardTimeSpinner.getText().toString()).show();
			}
		});
		cardTimeToSpinner.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onCreateDateDialog(6, cardTimeToSpinner.getText().toString()).show();
			}
		});
		// Lookups for the picker fields. Each is wired below to a request code that
		// onActivityResult maps back to it.
		coachSpinner = (TextView) this.findViewById(R.id.search_student_spinner_coach);
		natureSpinner = (TextView)this.findViewById(R.id.search_student_04_xingzhi_spinner);
		examStateSpinner = (TextView)this.findViewById(R.id.search_student_04_spinner1);
		
		stateFromSpinner = (TextView)this.findViewById(R.id.search_student_04_spinner2);
		stateToSpinner = (TextView)this.findViewById(R.id.search_student_04_spinner3);
		period1Spinner = (TextView)this.findViewById(R.id.search_student_04_spinner4);
		period2Spinner = (TextView)this.findViewById(R.id.search_student_04_spinner5);
		period3Spinner = (TextView)this.findViewById(R.id.search_student_04_spinner6);
		period4Spinner = (TextView)this.findViewById(R.id.search_student_period4);
		oweFeeSpinner = (TextView)this.findViewById(R.id.search_student_04_spinner7);
		roadRunSpinner = (TextView)this.findViewById(R.id.search_student_04_spinner8);
		
		examStateFromSpinner = (TextView)this.findViewById(R.id.search_student_04_line15_spinner2);//考试区间起始
		examStateToSpinner = (TextView)this.findViewById(R.id.search_student_04_line15_spinner3);    //考试区间结束
		
		carTypeSpinner = (TextView)this.findViewById(R.id.search_student_car_type_spinner);
		coachK2Spinner = (TextView)this.findViewById(R.id.search_student_spinner_coach_k2);
		coachK3Spinner = (TextView)this.findViewById(R.id.search_student_spinner_coach_k3);
		examArrangeSpinner = (TextView)this.findViewById(R.id.search_student_exam_arrange_spinner);
		schoolSpinner = (TextView)this.findViewById(R.id.search_student_school_spinner);
		regPointSpinner = (TextView)this.findViewById(R.id.search_student_registration_point_spinner);//报名点
		coachingGridSpinner = (TextView) this.findViewById(R.id.search_student_04_spinner9);//训练场地
		channelSpinner = (TextView) this.findViewById(R.id.search_student_channel_spinner);
		expireSpinner = (TextView)this.findViewById(R.id.search_student_spinner_expire);
		// Graduate or drop-out screens start with the expire filter preset to "否"; the user can
		// still change it through request code 9.
		if(graduate==true || dropOutFlag){
			expireSpinner.setText("否");
		}
		freezeSpinner = (TextView)this.findViewById(R.id.search_student_spinner_freeze);
		insureSpinner = (TextView)this.findViewById(R.id.search_student_spinner_insure);
		isCardSpinner = (TextView)this.findViewById(R.id.search_student_is_card_spinner);
		applyTypeSpinner =  (TextView)this.findViewById(R.id.search_student_is_apply_type); //申请类型
		trainingProgressSpinner = (TextView)this.findViewById(R.id.search_student_training_progress_choice); //培训进度
		receptionistSpinner = (TextView)this.findViewById(R.id.search_student_04_receptionist_spinner);//接待人
		groupingSpinner = (TextView)this.findViewById(R.id.search_student_is_grouping_spinner);//是否分组
		groupingK2Spinner = (TextView)this.findViewById(R.id.search_student_is_grouping_spinner_k2);//科二是否分组
		groupingK3Spinner =(TextView)this.findViewById(R.id.search_student_is_grouping_spinner_k3);//科三是否分组
		
		
		// Standard picker pattern: a title plus a "selectList" of choices goes to
		// SelectorActivity, and the request code is the only thing that tells onActivityResult
		// which field to fill.
		examStateSpinner.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(StudentSearchActivity.this,SelectorActivity.class);
		 		intent.putExtra("title", "考试状态");
		 		intent.putExtra("selectList", ExamType.toArrayList());
		 		StudentSearchActivity.this.startActivityForResult(intent, 1);
			}
		});

		stateFromSpinner.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(StudentSearchActivity.this,SelectorActivity.class);	
		 		intent.putExtra("title", "学习进度");
		 		intent.putExtra("selectList", StudyProgress.toArrayList());
		 		StudentSearchActivity.this.startActivityForResult(intent, 2);
			}
		});
		// Prefill is applied after the listener is attached; the order does not matter because
		// setText does not fire click listeners.
		if(StringUtil.isNotEmpty(stateFrom)){
			stateFromSpinner.setText(stateFrom);
		}
		// Shares the StudyProgress list with the "from" picker; only the request code (3 instead
		// of 2) tells them apart.
		stateToSpinner.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(StudentSearchActivity.this,SelectorActivity.class);	
		 		intent.putExtra("title", "学习进度");
		 		intent.putExtra("selectList", StudyProgress.toArrayList());
		 		StudentSearchActivity.this.startActivityForResult(intent, 3);
			}
		});
		if(StringUtil.isNotEmpty(stateTo)){
			stateToSpinner.setText(stateTo);
		}
		
		// Graduation or graduate shows the K4 date row and its divider and hides line4 and its
		// divider; any other mode does the reverse.
		if (graduation || graduate) {
			line4Layout.setVisibility(View.GONE);
			k4TimeLayout.setVisibility(View.VISIBLE);
			timeLine.setVisibility(View.VISIBLE);
			line4Line.setVisibility(View.GONE);
		}else{
			line4Layout.setVisibility(View.VISIBLE);
			k4TimeLayout.setVisibility(View.GONE);
			timeLine.setVisibility(View.GONE);
			line4Line.setVisibility(View.VISIBLE);
		}
		
		// The four period pickers share the TrainPeriodStatus list and differ only in request
		// codes 4 to 7, which must stay in step with onActivityResult.
		period1Spinner.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(StudentSearchActivity.this,SelectorActivity.class);
		 		intent.putExtra("title", "阶段学时状态");
		 		intent.putExtra("selectList", TrainPeriodStatus.toArrayList());
		 		StudentSearchActivity.this.startActivityForResult(intent, 4);
			}
		});
		period2Spinner.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(StudentSearchActivity.this,SelectorActivity.class);
		 		intent.putExtra("title", "阶段学时状态");
		 		intent.putExtra("selectList", TrainPeriodStatus.toArrayList());
		 		StudentSearchActivity.this.startActivityForResult(intent, 5);
			}
		});
		period3Spinner.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(StudentSearchActivity.this,SelectorActivity.class);
		 		intent.putExtra("title", "阶段学时状态");
		 		intent.putExtra("selectList", TrainPeriodStatus.toArrayList());
		 		StudentSearchActivity.this.startActivityForResult(intent, 6);
			}
		});
		period4Spinner.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(StudentSearchActivity.this,SelectorActivity.class);
		 		intent.putExtra("title", "阶段学时状态");
		 		intent.putExtra("selectList", TrainPeriodStatus.toArrayList());
		 		StudentSearchActivity.this.startActivityForResult(intent, 7);
			}
		});
		// The leading empty entry is a real choice; if it is the one returned, the field becomes
		// empty and an empty string is sent for this filter.
		oweFeeSpinner.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				ArrayList<String> subjectItems = new ArrayList<String>();
				subjectItems.add("");
				subjectItems.add("是");
				subjectItems.add("否");
				Intent intent = new Intent(StudentSearchActivity.this,SelectorActivity.class);	
		 		intent.putExtra("title", "是否欠费");
		 		intent.putExtra("selectList", subjectItems);
		 		StudentSearchActivity.this.startActivityForResult(intent, 8);
			}
		});
		// The expire list has a fourth entry, "无限制", beyond the usual blank, yes and no.
		expireSpinner.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				ArrayList<String> subjectItems = new ArrayList<String>();
				subjectItems.add("");
				subjectItems.add("是");
				subjectItems.add("否");
				subjectItems.add("无限制");
				Intent intent=new Intent(StudentSearchActivity.this, SelectorActivity.class);	
		 		intent.putExtra("title", "是否过期");
		 		intent.putExtra("selectList", subjectItems);
		 		StudentSearchActivity.this.startActivityForResult(intent, 9);
			}
		});
		freezeSpinner.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				ArrayList<String> subjectItems = new ArrayList<String>();
				subjectItems.add("");
				subjectItems.add("是");
				subjectItems.add("否");
				Intent intent=new Intent(StudentSearchActivity.this, SelectorActivity.class);	
		 		intent.putExtra("title", "是否冻结");
		 		intent.putExtra("selectList", subjectItems);
		 		StudentSearchActivity.this.startActivityForResult(intent, 10);
			} 
		});
		insureSpinner.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				ArrayList<String> subjectItems = new ArrayList<String>();
				subjectItems.add("");
				subjectItems.add("是");
				subjectItems.add("否");
				Intent intent=new Intent(StudentSearchActivity.this, SelectorActivity.class);	
		 		intent.putExtra("title", "是否投保");
		 		intent.putExtra("selectList", subjectItems);
		 		StudentSearchActivity.this.startActivityForResult(intent, 11);
			} 
		});
		natureSpinner.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				ArrayList<String> subjectItems = new ArrayList<String>();
				subjectItems.add("");
				subjectItems.add("自营");
				subjectItems.add("挂靠");
				Intent intent=new Intent(StudentSearchActivity.this, SelectorActivity.class);	
		 		intent.putExtra("title", "培训性质");
		 		intent.putExtra("selectList", subjectItems);
		 		StudentSearchActivity.this.startActivityForResult(intent, 12);
			}
		});
		// The labels offered here, "已完成" and "未完成", are mapped to "是" and "否" under RoadRunIsFull
		// in searchStudentYes, so changing them breaks that mapping.
		roadRunSpinner.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				ArrayList<String> subjectItems = new ArrayList<String>();
				subjectItems.add("");
				subjectItems.add("已完成");
				subjectItems.add("未完成");				
				Intent intent = new Intent(StudentSearchActivity.this,SelectorActivity.class);	
		 		intent.putExtra("title", "路跑");
		 		intent.putExtra("selectList", subjectItems);
		 		StudentSearchActivity.this.startActivityForResult(intent, 13);
			}
		});
		// Same rule as road run: searchStudentYes turns "已安排" and "未安排" into "是" and "否" under
		// isExamArrange.
		examArrangeSpinner.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				ArrayList<String> states = new ArrayList<String>();
				states.add("");
				states.add("已安排");
				states.add("未安排");
				Intent intent = new Intent(StudentSearchActivity.this,SelectorActivity.class);	
		 		intent.putExtra("title", "考试安排");
		 		intent.putExtra("selectList", states);
		 		StudentSearchActivity.this.startActivityForResult(intent, 14);
			}
		});
		// The car type list comes from CarType.toListString, so this list has no leading empty
		// entry added here.
		carTypeSpinner.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent=new Intent(StudentSearchActivity.this, SelectorActivity.class);	
		 		intent.putExtra("title", "申请车型");
		 		intent.putExtra("selectList", CarType.toListString());
		 		StudentSearchActivity.this.startActivityForResult(intent, 15);
			}
		});
		// Unlike the fixed lists, this sends only a "name" extra and no "selectList"; the answer
		// still comes back on request code 16.
		coachingGridSpinner.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(StudentSearchActivity.this, SelectorActivity.class);
				intent.putExtra("title", "训练场地");
				intent.putExtra("name", "coachingGrid");
				StudentSearchActivity.this.startActivityForResult(intent, 16);
			}
		});
		// Opens SelectorChannelActivity, not SelectorActivity. onActivityResult still expects
		// result code 5 and the "select" extra from it.
		channelSpinner.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent=new Intent(StudentSearchActivity.this, SelectorChannelActivity.class);	
		 		intent.putExtra("title", "报名渠道");
		 		intent.putExtra("name", "recruitStudentChannel");
		 		StudentSearchActivity.this.startActivityForResult(intent, 17);
			}
		});
		
		schoolSpinner.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent=new Intent(StudentSearchActivity.this, SelectorActivity.class);
				intent.putExtra("title", "选择学校");
				intent.putExtra("name", "examSchool");
				StudentSearchActivity.this.startActivityForResult(intent, 18);				
			}
		});
		// Coach pickers use SelectorCoachActivity. The single coach uses code 19, and the
		// subject-two and subject-three coaches below use 22 and 23.
		coachSpinner.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent=new Intent(StudentSearchActivity.this, SelectorCoachActivity.class);	
		 		intent.putExtra("title", "当前教练");
		 		StudentSearchActivity.this.startActivityForResult(intent, 19);
			}
		});
		
		isCardSpinner.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				ArrayList<String> items = new ArrayList<String>();
				items.add("");
				items.add("是");
				items.add("否");
				Intent intent=new Intent(StudentSearchActivity.this, SelectorActivity.class);	
		 		intent.putExtra("title", "是否发卡");
		 		intent.putExtra("selectList", items);
		 		StudentSearchActivity.this.startActivityForResult(intent, 20);
			} 
		});
		
		receptionistSpinner.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(StudentSearchActivity.this, SelectorActivity.class);
				intent.putExtra("title", "选择接待人");
				intent.putExtra("name", "receptionist");
				StudentSearchActivity.this.startActivityForResult(intent, 21);
			} 
		});
		coachK2Spinner.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent=new Intent(StudentSearchActivity.this, SelectorCoachActivity.class);	
		 		intent.putExtra("title", "科二教练");
		 		StudentSearchActivity.this.startActivityForResult(intent, 22);
			}
		});
		coachK3Spinner.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent=new Intent(StudentSearchActivity.this, SelectorCoachActivity.class);	
		 		intent.putExtra("title", "科三教练");
		 		StudentSearchActivity.this.startActivityForResult(intent, 23);
			}
		});
		// The grouping pickers call startActivityForResult on the outer activity implicitly; codes
		// 24 to 26 match the three grouping fields.
		groupingSpinner.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(StudentSearchActivity.this, SelectorActivity.class);
				ArrayList<String> fenzu = new ArrayList<String>();
		 		fenzu.add("");
		 		fenzu.add("已分配");
		 		fenzu.add("未分配");
		 		intent.putExtra("title", "是否分组");
		 		intent.putExtra("selectList", fenzu);
		 		startActivityForResult(intent, 24);
			}
		});
		groupingK2Spinner.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(StudentSearchActivity.this, SelectorActivity.class);
				ArrayList<String> fenzu = new ArrayList<String>();
		 		fenzu.add("");
		 		fenzu.add("已分配");
		 		fenzu.add("未分配");
		 		intent.putExtra("title", "是否分组");
		 		intent.putExtra("selectList", fenzu);
		 		startActivityForResult(intent, 25);
			}
		});
		groupingK3Spinner.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(StudentSearchActivity.this, SelectorActivity.class);
				ArrayList<String> fenzu = new ArrayList<String>();
		 		fenzu.add("");
		 		fenzu.add("已分配");
		 		fenzu.add("未分配");
		 		intent.putExtra("title", "是否分组");
		 		intent.putExtra("selectList", fenzu);
		 		startActivityForResult(intent, 26);
			}
		});
		
		// Reuses the ExamType list from request code 1, but codes 27 and 28 send the choice to the
		// range fields instead of the single exam-state field.
		examStateFromSpinner.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent=new Intent(StudentSearchActivity.this, SelectorActivity.class);	
		 		intent.putExtra("title", "考试状态");
		 		intent.putExtra("selectList", ExamType.toArrayList());
		 		StudentSearchActivity.this.startActivityForResult(intent, 27);
			}
		});
		examStateToSpinner.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent=new Intent(StudentSearchActivity.this, SelectorActivity.class);	
		 		intent.putExtra("title", "考试状态");
		 		intent.putExtra("selectList", ExamType.toArrayList());
		 		StudentSearchActivity.this.startActivityForResult(intent, 28);
			}
		});
		
		// Request code 29 fills applyTypeSpinner, sent as "applyType".
		applyTypeSpinner.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				ArrayList<String> subjectApplyType = new ArrayList<String>();
				subjectApplyType.add("");
				subjectApplyType.add("初领");
				subjectApplyType.add("增驾");
				subjectApplyType.add("变更考试地");
				subjectApplyType.add("持军警驾驶证");
				subjectApplyType.add("持境外驾驶证");
				Intent intent=new Intent(StudentSearchActivity.this, SelectorActivity.class);	
		 		intent.putExtra("title", "业务种类");
		 		intent.putExtra("selectList", subjectApplyType);
				StudentSearchActivity.this.startActivityForResult(intent, 29);
			} 
		});
		
		// The training-progress labels are sent as chosen under "trainingProgress", with no
		// mapping.
		trainingProgressSpinner.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View arg0) {
				ArrayList<String> trainingProgress = new ArrayList<String>();
				trainingProgress.add("");
				trainingProgress.add("未培训");
				trainingProgress.add("阶段一");
				trainingProgress.add("阶段二");
				trainingProgress.add("阶段三");
				trainingProgress.add("阶段四");
				trainingProgress.add("结业");
				trainingProgress.add("退学");
				trainingProgress.add("其他");
				Intent intent=new Intent(StudentSearchActivity.this, SelectorActivity.class);	
		 		intent.putExtra("title", "培训进度");
		 		intent.putExtra("selectList", trainingProgress);
				StudentSearchActivity.this.startActivityForResult(intent, 30);
			}
		});
		
		// Last request code in use (31); a new picker needs a fresh code plus a matching branch in
		// onActivityResult.
		regPointSpinner.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0){
				Intent intent=new Intent(StudentSearchActivity.this, SelectorActivity.class);
				intent.putExtra("title", "选择报名点");
				intent.putExtra("name", "regPoint");
				StudentSearchActivity.this.startActivityForResult(intent, 31);
			}
		});
	}
	
	/**
	 * The date picked in the currently open dialog. onCreateDateDialog seeds it,
	 * dateChangedListener updates it as the user scrolls, and DateDialogClickListener reads it.
	 * month is zero-based, as Calendar.MONTH and DatePicker use it. Opening another dialog
	 * overwrites these values.
	 */
	public int year, month, day;
	
	/**
	 * Keeps year, month and day in step with every picker change, because the positive button has
	 * its own listener and reads the date from these fields, not from an onDateSet callback.
	 */
	public DatePicker.OnDateChangedListener dateChangedListener = new DatePicker.OnDateChangedListener()
	{
		@Override
		public void onDateChanged(DatePicker arg0, int newYear, int newMonth, int newDay)
		{
			year = newYear;
			month = newMonth;
			day = newDay;
		}		
	};
	
	//创建日期选择对话框, 选中的日期写入 id 对应的控件
	@SuppressLint("NewApi")
	public Dialog onCreateDateDialog(final int id, String textTime) {
		// If the field's text does not parse, for example the empty text of a field never set, the
		// dialog opens on DateUtil.getCalendar() instead.
		Calendar c = DateUtil.parseCalendarDayFormat(textTime);
		if (c == null) {
			c  = DateUtil.getCalendar();
		}

		year = c.get(Calendar.YEAR);
		month = c.get(Calendar.MONTH);
		day = c.get(Calendar.DAY_OF_MONTH);
		
		// The dialog needs an OnDateSetListener to construct; DateSetPrinter only prints and never
		// writes a field.
		DateSetPrinter printer = new DateSetPrinter(id);
		DatePickerDialog dialog = new DatePickerDialog(this, printer, year, month, day);
		// init re-seeds the picker with the same date and attaches dateChangedListener, which is
		// what keeps the shared fields current.
		dialog.getDatePicker().init(year, month, day, dateChangedListener);
		
		// Both buttons get a listener bound to the same id; the listener tells them apart by the
		// which argument, positive writing the picked date and negative clearing the field.
		dialog.setButton(DialogInterface.BUTTON_POSITIVE, "完成", new DateDialogClickListener(id));
		dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "删除", new DateDialogClickListener(id));
		
		return dialog;
	}

	/**
	 * Carries the field id (1 to 6) from onCreateDateDialog to the button click; an id outside
	 * that range matches no case, so nothing is written.
	 */
	public class DateDialogClickListener implements DialogInterface.OnClickListener {
		public int dialogType;
		public DateDialogClickListener(int id) {
			this.dialogType = id;
		}
		@Override
		public void onClick(DialogInterface dialog, int which) {
			String date = "";
			// The negative button sends an empty string, which clears the field and so drops that
			// date bound from the search.
			if (which == DialogInterface.BUTTON_NEGATIVE) {
				date = "";
			}else {
				// Reads the shared fields in month, day, year order as DateUtil.getDate takes
				// them, with month still zero-based as the picker reported it.
				date = DateUtil.getDateDayFormat(DateUtil.getDate(month, day, year));
			}
			// Id-to-field table: 1 and 2 are enrollment begin and end, 3 and 4 are the K4 range, 5
			// and 6 are the card-time range. These must match the ids passed in onCreate.
			switch (dialogType) {
				case 1:
					enrollTimeBeginSpinner.setText(date);
					break;
				case 2:
					enrollTimeEndSpinner.setText(date);
					break;
				case 3:
					k4TimeFromEdit.setText(date);
					break;
				case 4:
					k4TimeToEdit.setText(date);
					break;
				case 5:
					cardTimeSpinner.setText(date);
					break;
				case 6:
					cardTimeToSpinner.setText(date);
					break;
			}
		}

	}
	
	/**
	 * Passed to the DatePickerDialog constructor to meet its listener parameter. Its constructor
	 * takes the field id but keeps nothing from it.
	 */
	public class DateSetPrinter implements DatePickerDialog.OnDateSetListener
	{
		public DateSetPrinter(int id){
		}
		
		@Override
		public void onDateSet(DatePicker arg0, int newYear, int newMonth,
				int newDay)
		{
			// Adds 1 to newMonth only for the printed text, since the picker's month is
			// zero-based; no field is changed.
			System.out.println("onDateSet:" + newYear + "年" + (newMonth + 1) + "月" + newDay + "日");
		}
		
	}

	//按键响应监听
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes without setResult, so the caller gets RESULT_CANCELED with no data, the
        // same as searchStudentBack.
        if (keyCode == KeyEvent.KEYCODE_BACK) { //拦截返回键
        	finish();
		}
        return false;
    }
	
	@Override
	public void onPause() {
		super.onPause();
	}
	 
	/**
	 * 取消
	 * @param view
	 */
	public void searchStudentBack(View view) {
		// Closes without setting a result or building a bundle, so any values entered are
		// discarded.
		this.finish();
	}

	/**
	 * 完成
	 * @param view
	 */
	public void searchStudentYes(View view) {
		//判断日期的有效性
		String[] beginDates = new String[3], endDates = new String[3];
		beginDates[0] = enrollTimeBeginSpinner.getText().toString();
		endDates[0] = enrollTimeEndSpinner.getText().toString();
		beginDates[1] = k4TimeFromEdit.getText().toString();
		endDates[1] = k4TimeToEdit.getText().toString();
		beginDates[2] = cardTimeSpinner.getText().toString();
		endDates[2] = cardTimeToSpinner.getText().toString();
		
		//结束日期小于开始日期
		if (!DateRangeChecker.isRangeValid(beginDates, endDates )) {
			Toast.makeText(StudentSearchActivity.this, "起始时间不能大于结束时间", Toast.LENGTH_LONG).show();
			return;  
		}
		//结束日期与开始日期不在同一年
		if (!DateRangeChecker.isSameYear(beginDates, endDates )) {
			Toast.makeText(StudentSearchActivity.this, "请在同一年份中查询", Toast.LENGTH_LONG).show();
			return;   
		}
		
		
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		// This flag goes straight into the Intent; everything else goes into the Bundle, which
		// putExtras merges in later.
		intent.putExtra("isAdvancedsearch", true);
		
		// These bundle keys are what the receiving screen reads, so renaming one here has to be
		// matched there.
		bundle.putString("idNumber", idNumberEdit.getText().toString());
		bundle.putString("name", nameEdit.getText().toString());
		bundle.putString("phone", phoneEdit.getText().toString());
		bundle.putString("register_address", registeredAddressEdit.getText().toString());   //户籍地址
		bundle.putString("contact_address", contactAddressEdit.getText().toString());   //联系地址
		
		bundle.putString("remark", remarkEdit.getText().toString());
		
		bundle.putString("receivable", receivableView.getText().toString());
		bundle.putString("receivableEdit", receivableEdit.getText().toString());
		bundle.putString("accepted", acceptedView.getText().toString());
		bundle.putString("acceptedEdit", acceptedEdit.getText().toString());
		bundle.putString("owe", oweView.getText().toString());
		bundle.putString("oweEdit", oweEdit.getText().toString());
		
		bundle.putString("nature", natureSpinner.getText().toString());
		bundle.putString("exam_school", schoolSpinner.getText().toString());
		bundle.putString("reg_point", regPointSpinner.getText().toString());
		bundle.putString("coachingGrid", coachingGridSpinner.getText().toString());
		bundle.putString("coach", coachSpinner.getText().toString());
		bundle.putString("coachk2", coachK2Spinner.getText().toString());
		bundle.putString("coachk3", coachK3Spinner.getText().toString());
		
		bundle.putString("time_begin", enrollTimeBeginSpinner.getText().toString());
		bundle.putString("time_ending", enrollTimeEndSpinner.getText().toString());
		bundle.putString("k4_time_begin", k4TimeFromEdit.getText().toString());
		bundle.putString("k4_time_ending", k4TimeToEdit.getText().toString());
		bundle.putString("cardTime", cardTimeSpinner.getText().toString());
		bundle.putString("cardTimeTo", cardTimeToSpinner.getText().toString());
		
		bundle.putString("exam_state", examStateSpinner.getText().toString());
		bundle.putString("state_from", stateFromSpinner.getText().toString());
		bundle.putString("state_to", stateToSpinner.getText().toString());
		bundle.putString("period1IsFull", period1Spinner.getText().toString());
		bundle.putString("period2IsFull", period2Spinner.getText().toString());
		bundle.putString("period3IsFull", period3Spinner.getText().toString());
		bundle.putString("period4IsFull", period4Spinner.getText().toString());
		
		bundle.putString("isOweFee", oweFeeSpinner.getText().toString());
		
		// graduation is written here as "isgraduation" and again further down as "isGraduation";
		// Bundle keys are case-sensitive, so these are two separate entries with the same value.
		bundle.putBoolean("isgraduation", graduation);
		
		bundle.putString("channel", channelSpinner.getText().toString()); //报名渠道
		bundle.putString("expire", expireSpinner.getText().toString());     //是否过期
		bundle.putString("freeze", freezeSpinner.getText().toString());   //是否冻结
		bundle.putString("insure", insureSpinner.getText().toString());   //是否投保
		bundle.putString("isCard", isCardSpinner.getText().toString());   //是否发卡
		bundle.putString("applyType", applyTypeSpinner.getText().toString()); //业务类型    
		bundle.putString("trainingProgress", trainingProgressSpinner.getText().toString());//培训进度
		bundle.putString("receptionist", receptionistSpinner.getText().toString());//接待人
		bundle.putString("IS_GROUPING", groupingSpinner.getText().toString());//是否分组
		bundle.putString("IS_GROUPING_K2", groupingK2Spinner.getText().toString());//科二是否分组
		bundle.putString("IS_GROUPING_K3", groupingK3Spinner.getText().toString());//科三是否分组
		//绑定起始考试状态,结束考试状态
		bundle.putString("EXAM_STATE_FROM", examStateFromSpinner.getText().toString());
		bundle.putString("EXAM_STATE_TO", examStateToSpinner.getText().toString());
		//绑定考试区间起始时间,结束时间
		bundle.putString("examIntervalBegin", examIntervalBeginEdit.getText().toString());
		bundle.putString("examIntervalEnd", examIntervalEndEdit.getText().toString());
		
		// Maps the road-run label to "是" or "否". An empty field contains neither label, so no
		// RoadRunIsFull entry is added in that case.
		if (roadRunSpinner.getText().toString() != null) {
			if (roadRunSpinner.getText().toString().contains("已完成")) {
				bundle.putString("RoadRunIsFull", "是");
			} else if (roadRunSpinner.getText().toString().contains("未完成")){
				bundle.putString("RoadRunIsFull", "否");
			}
			
		} else {
			bundle.putString("RoadRunIsFull", "");
		}
		// Same mapping for exam arrangement: "已安排" gives "是", "未安排" gives "否", and an empty field
		// adds no isExamArrange entry.
		if (examArrangeSpinner.getText().toString() != null) {
			if (examArrangeSpinner.getText().toString().contains("已安排")) {
				bundle.putString("isExamArrange", "是");
			} else if (examArrangeSpinner.getText().toString().contains("未安排")) {
				bundle.putString("isExamArrange", "否");
			}
		} else {
			bundle.putString("isExamArrange", "");
		}
		bundle.putString("carType", carTypeSpinner.getText().toString());
		
		// Echoes every mode flag back so the receiving screen knows which mode the search was made
		// in.
		bundle.putBoolean("isGraduation", graduation);
		bundle.putBoolean("isReport", reportMode);
		bundle.putBoolean("graduate", graduate);
		bundle.putBoolean("isDropOut", dropOutFlag);
		bundle.putBoolean("isExpire", expireFlag);
		bundle.putBoolean("isdropout", dropOut);
		bundle.putBoolean("isEnter", enter);
		
		// Copies the bundle's entries into the intent's extras, next to isAdvancedsearch.
		intent.putExtras(bundle);
		
		// student is checked first, so with both student and graduation true the caller gets
		// result code 2. graduation alone opens StudentListActivity directly and sets no result.
		// Any other mode returns result code 3. The activity finishes in all three cases.
		if (student) {
			setResult(2, intent);
		}else if(graduation){ 
			intent.setClass(StudentSearchActivity.this, StudentListActivity.class);
			startActivity(intent);
			
		} else {
			setResult(3, intent);
		}
		this.finish();
	}

	/**
	 * 获取选择的结果
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A null data intent, such as a selector closed without a result, leaves every field
		// unchanged.
		super.onActivityResult(requestCode, resultCode, data);
		if (data != null) { 
			// A missing "select" extra is null, and TextView.setText(null) shows empty text, so
			// such a result clears the target field.
			final String selected = data.getStringExtra("select");
			// Every branch requires result code 5. Each request code maps to the one field whose
			// click listener used it in onCreate, so the two must be changed together.
			if ((requestCode == 1) &&(resultCode == 5)) {
				examStateSpinner.setText(selected);
			}else if((requestCode == 2) &&(resultCode == 5)){
				stateFromSpinner.setText(selected);
			}else if((requestCode == 3) &&(resultCode == 5)){
				stateToSpinner.setText(selected);
			}else if((requestCode == 4) &&(resultCode == 5)){
				period1Spinner.setText(selected);
			}else if((requestCode == 5) &&(resultCode == 5)){
				period2Spinner.setText(selected);
			}else if((requestCode == 6) &&(resultCode == 5)){
				period3Spinner.setText(selected);
			}else if((requestCode == 7) &&(resultCode == 5)){
				period4Spinner.setText(selected);
			}else if((requestCode == 8) &&(resultCode == 5)){
				oweFeeSpinner.setText(selected);
			}else if((requestCode == 9) && (resultCode == 5)){	//是否过期
				expireSpinner.setText(selected);
			}else if((requestCode == 10) && (resultCode == 5)){	//是否冻结
				freezeSpinner.setText(selected);
			}else if((requestCode == 11) && (resultCode == 5)){	//是否投保
				insureSpinner.setText(selected);
			}else if((requestCode == 12) && (resultCode == 5)){	//培训性质
				natureSpinner.setText(selected);
			}else if((requestCode == 13) && (resultCode == 5)){	//路跑
				roadRunSpinner.setText(selected);
			}else if((requestCode == 14) && (resultCode == 5)){	//考试安排
				examArrangeSpinner.setText(selected);
			}else if((requestCode == 15) && (resultCode == 5)){	//申请车型
				carTypeSpinner.setText(selected);
			}else if((requestCode == 16) && (resultCode == 5)){	//训练场地
				coachingGridSpinner.setText(selected);
			}else if((requestCode == 17) && (resultCode == 5)){	//报名渠道
				channelSpinner.setText(selected);
			}else if((requestCode == 18) && (resultCode == 5)){	//学校
				schoolSpinner.setText(selected);
			}else if((requestCode == 19) && (resultCode == 5)){	//教练
				coachSpinner.setText(selected);
			}else if((requestCode == 20) && (resultCode == 5)){	//是否发卡
				isCardSpinner.setText(selected);
			}else if((requestCode == 21) && (resultCode == 5)){	//接待人
				receptionistSpinner.setText(selected);
			}else if((requestCode == 22) && (resultCode == 5)){	//科二教练
				coachK2Spinner.setText(selected);
			}else if((requestCode == 23) && (resultCode == 5)){	//科三教练
				coachK3Spinner.setText(selected);
			}else if((requestCode == 24) && (resultCode == 5)){	//是否分组
				groupingSpinner.setText(selected);
			}else if((requestCode == 25) && (resultCode == 5)){	//科二是否分组
				groupingK2Spinner.setText(selected);
			}else if((requestCode == 26) && (resultCode == 5)){	//科三是否分组
				groupingK3Spinner.setText(selected);
			}else if((requestCode == 27) && (resultCode == 5)){	//考试状态(起)
				examStateFromSpinner.setText(selected);
			}else if((requestCode == 28) && (resultCode == 5)){	//考试状态(止)
				examStateToSpinner.setText(selected);
			}else if((requestCode == 29) && (resultCode == 5)){	//申请类型
				applyTypeSpinner.setText(selected);
			}else if((requestCode == 30) && (resultCode == 5)){	//培训进度
				trainingProgressSpinner.setText(selected);
			}else if ((requestCode == 31) &&(resultCode == 5)){
				regPointSpinner.setText(selected);
			}
		}
	}
	
}
