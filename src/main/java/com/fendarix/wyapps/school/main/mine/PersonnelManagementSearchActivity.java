/*
 * Builds an employee search filter from a form, then either opens the result screen with it or
 * returns it to the caller. onCreate binds the views, wires the listeners and creates an empty
 * Employee that later steps fill in. List fields are picked in SelectorActivity or
 * SelectorDepartmentActivity and mapped back in onActivityResult by request code. Date fields are
 * picked in dialogs that share the activity's year, month and day fields, and typed fields are
 * copied in submitSearch. The jumpSearch extra read at start decides which exit submitSearch
 * takes.
 */
package com.fendarix.wyapps.school.main.mine;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravofen.android.base.BaseActivity;
import com.dravofen.model.YesNoType;
import com.dravofen.tm.bi.Employee;
import com.dravofen.tm.hr.domain.JobTitle;
import com.dravofen.tm.hr.domain.WorkStatus;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.utils.SchoolApplication;
import com.fendarix.wyapps.school.utils.SelectorActivity;
import com.fendarix.wyapps.school.utils.SelectorDepartmentActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import com.dravofen.android.common.DateUtil;
import unnamed.Organization;

/**
 * 人事管理-搜索
 */
public class PersonnelManagementSearchActivity extends BaseActivity {
    /**
     * Display fields filled from selector screens or date dialogs; the selector ones are mapped
     * into employee as soon as a result arrives, while the four date views are read back as text
     * only at submit.
     */
    public TextView departmentView, statusView, titleView, contractView, socialSecurityView, medicalView, fundView,
            birthBeginView, birthEndView;
    /**
     * Free-text inputs read only in submitSearch; the two work fields must hold whole numbers
     * because their text goes through Integer.valueOf.
     */
    public EditText nameEdit, phoneEdit, workBeginEdit, workEndEdit;
    public ImageView backView, yesView;
    public Button searchButton;
    /**
     * Replaced by the application's department list each time a department is picked, then
     * searched by name.
     */
    public List<Organization> departments;// 查询部门list
    /**
     * The search criteria object: created empty in onCreate, filled by onActivityResult and
     * submitSearch, and sent under the "select" extra.
     */
    public Employee employee;
    public Organization department;
    /**
     * From the "jumpSearch" extra, false when absent; true opens EmployeeSearchActivity, false
     * hands the filter back to the caller.
     */
    public boolean jumpSearch;

    /**
     * Date chosen in the open dialog, month zero-based as in Calendar; seeded by
     * onCreateDateDialog, updated by picker callbacks and read by DateSelectListener.
     */
    public int year, month, day;
    public TextView contractBeginView, contractEndView;
    /**
     * Last birthday dialog built; TitledDatePickerDialog.onDateChanged sets the title through this
     * field.
     */
    public TitledDatePickerDialog dialog;

    /**
     * Must run after setContentView and before setListener, which dereferences every view assigned
     * here.
     */
    public final void findView() {
        departmentView = (TextView) findViewById(R.id.personnel_search_department);
        nameEdit = (EditText) findViewById(R.id.personnel_search_name);
        statusView = (TextView) findViewById(R.id.personnel_search_state);
        phoneEdit = (EditText) findViewById(R.id.personnel_search_phone);
        titleView = (TextView) findViewById(R.id.personnel_search_titles);
        contractView = (TextView) findViewById(R.id.personnel_search_contract);
        socialSecurityView = (TextView) findViewById(R.id.personnel_search_social_security);
        medicalView = (TextView) findViewById(R.id.personnel_search_medical);
        fundView = (TextView) findViewById(R.id.personnel_search_fund);
        workBeginEdit = (EditText) findViewById(R.id.personnel_search_work_begin_time);
        workEndEdit = (EditText) findViewById(R.id.personnel_search_work_end_time);
        birthBeginView = (TextView) findViewById(R.id.personnel_search_birthday_begin_time);
        birthEndView = (TextView) findViewById(R.id.personnel_search_birthday_end_time);
        contractBeginView = (TextView) findViewById(R.id.personnel_search_contract_begin_time);
        contractEndView = (TextView) findViewById(R.id.personnel_search_contract_end_time);
        backView = (ImageView) findViewById(R.id.personnel_search_back);
        yesView = (ImageView) findViewById(R.id.personnel_search_yes);
        searchButton = (Button) findViewById(R.id.personnel_search_search);
    }

    /**
     * Copies each non-blank field into employee and skips blank ones, so only filled criteria are
     * set; the selector fields were already written in onActivityResult and are not touched here.
     * Non-integer text in a work field makes Integer.valueOf throw NumberFormatException before
     * any navigation happens.
     */
    public final void submitSearch() {
        if (!"".equals(nameEdit.getText().toString())) {
            employee.setName(nameEdit.getText().toString());
        }
        if (!"".equals(phoneEdit.getText().toString())) {
            employee.setMobile(phoneEdit.getText().toString());
        }
        if (!"".equals(workBeginEdit.getText().toString())) {
            // The two work-field numbers become the lower and upper bounds, workDay and workDay2.
            employee.setWorkDay(Integer.valueOf(workBeginEdit.getText().toString()));
        }
        if (!"".equals(workEndEdit.getText().toString())) {
            employee.setWorkDay2(Integer.valueOf(workEndEdit.getText().toString()));
        }

        // Birthday bounds are stored as the month-day text the dialog wrote, such as 03-15, and
        // contract bounds as the full date text.
        if (!"".equals(birthBeginView.getText().toString())) {
            employee.setBirthMonthDay(birthBeginView.getText().toString());
        }
        if (!"".equals(birthEndView.getText().toString())) {
            employee.setBirthMonthDay2(birthEndView.getText().toString());
        }
        if (!"".equals(contractBeginView.getText().toString())) {
            employee.setContractExpireDate(contractBeginView.getText().toString());
        }
        if (!"".equals(contractEndView.getText().toString())) {
            employee.setContractExpireDate2(contractEndView.getText().toString());
        }

        // Both paths finish this screen: with jumpSearch the filter travels forward, otherwise
        // result code 5 hands it to the caller's onActivityResult.
        if (jumpSearch) {
            Intent intent = new Intent(PersonnelManagementSearchActivity.this, EmployeeSearchActivity.class);
            intent.putExtra("select", employee);// 传递搜索条件
            startActivity(intent);
        } else {
            Intent intent = new Intent();
            intent.putExtra("select", employee);// 返回搜索条件
            setResult(5, intent);
        }
        finish();
    }

    public final void setListener() {
        // Each picker below uses its own request code, 1 to 7, which onActivityResult uses to tell
        // which field the answer belongs to.
        departmentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(PersonnelManagementSearchActivity.this, SelectorDepartmentActivity.class);
                intent.putExtra("title", "搜索部门");
                startActivityForResult(intent, 1);
            }
        });

        statusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<String> selectList = new ArrayList<String>();
                // The empty first entry lets the user clear the choice; it comes back as an empty
                // "select" string.
                selectList.add("");
                selectList.add("在职");
                selectList.add("试用");
                selectList.add("在外编制");
                selectList.add("离职");
                selectList.add("退休");
                Intent intent = new Intent(PersonnelManagementSearchActivity.this, SelectorActivity.class);
                intent.putExtra("title", "状态");
                intent.putExtra("selectList", (ArrayList<String>) selectList);
                startActivityForResult(intent, 2);
            }
        });

        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<String> selectList = new ArrayList<String>();
                selectList.add("");
                selectList.add("无");
                selectList.add("员工");
                selectList.add("经理");
                selectList.add("助教");
                selectList.add("教练");
                selectList.add("干部");
                Intent intent = new Intent(PersonnelManagementSearchActivity.this, SelectorActivity.class);
                intent.putExtra("title", "职称");
                intent.putExtra("selectList", (ArrayList<String>) selectList);
                startActivityForResult(intent, 3);
            }
        });

        contractView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<String> selectList = new ArrayList<String>();
                // The same three entries serve request codes 4 to 7; only the title differs.
                selectList.add("");
                selectList.add("是");
                selectList.add("否");
                Intent intent = new Intent(PersonnelManagementSearchActivity.this, SelectorActivity.class);
                intent.putExtra("title", "劳务签订情况");
                intent.putExtra("selectList", (ArrayList<String>) selectList);
                startActivityForResult(intent, 4);
            }
        });

        socialSecurityView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<String> selectList = new ArrayList<String>();
                selectList.add("");
                selectList.add("是");
                selectList.add("否");
                Intent intent = new Intent(PersonnelManagementSearchActivity.this, SelectorActivity.class);
                intent.putExtra("title", "参加社保情况");
                intent.putExtra("selectList", (ArrayList<String>) selectList);
                startActivityForResult(intent, 5);
            }
        });

        medicalView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<String> selectList = new ArrayList<String>();
                selectList.add("");
                selectList.add("是");
                selectList.add("否");
                Intent intent = new Intent(PersonnelManagementSearchActivity.this, SelectorActivity.class);
                intent.putExtra("title", "参加医保情况");
                intent.putExtra("selectList", (ArrayList<String>) selectList);
                startActivityForResult(intent, 6);
            }
        });

        fundView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<String> selectList = new ArrayList<String>();
                selectList.add("");
                selectList.add("是");
                selectList.add("否");
                Intent intent = new Intent(PersonnelManagementSearchActivity.this, SelectorActivity.class);
                intent.putExtra("title", "缴存公积金情况");
                intent.putExtra("selectList", (ArrayList<String>) selectList);
                startActivityForResult(intent, 7);
            }
        });

        birthBeginView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The current text seeds the dialog's start date; when DateUtil returns no
                // Calendar for it, the dialog starts from DateUtil.getCalendar(). Ids 3 and 4 are
                // birthday dialogs, 5 and 6 contract dialogs.
                String oldDate = birthBeginView.getText().toString();
                onCreateDateDialog(3, oldDate).show();
            }
        });

        birthEndView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String oldDate = birthEndView.getText().toString();
                onCreateDateDialog(4, oldDate).show();
            }
        });

        contractBeginView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String oldDate = contractBeginView.getText().toString();
                onCreateDateDialog(5, oldDate).show();
            }
        });

        contractEndView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String oldDate = contractEndView.getText().toString();
                onCreateDateDialog(6, oldDate).show();
            }
        });

        // Closes without calling setResult, so a caller waiting for result code 5 gets
        // RESULT_CANCELED and no criteria.
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The top-bar confirm icon and the bottom button both submit the same way.
        yesView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitSearch();
            }
        });

        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitSearch();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 5 is acted on; any other code leaves both the view and the Employee
        // unchanged.
        if (resultCode == 5) {
            // Text of the picked entry; the blank first entry of each list arrives as "".
            String selected = data.getStringExtra("select");//获得选中的Item
            if (requestCode == 1) {
                departments = SchoolApplication.getInstance().getDepartmentList();
                // Linear match by exact name, and the first match wins. With no match the Employee
                // keeps its earlier department, yet the view still shows the selected text.
                for (Organization department : departments) {
                    if (department.getName().equals(selected)) {
                        employee.setDepartment(department);
                        break;
                    }
                }
                departmentView.setText(selected);
            } else if (requestCode == 2) {
                // WorkStatus.getType turns the label into the enum, and the label itself is what
                // the view shows.
                WorkStatus status = WorkStatus.getType(selected);
                employee.setStatus(status);
                statusView.setText(selected);
            } else if (requestCode == 3) {
                JobTitle technique = JobTitle.getType(selected);
                employee.setTechTitle(technique);
                titleView.setText(selected);
            } else if (requestCode == 4) {
                // Any choice other than the Y description stores N. The blank first entry clears
                // the filter.
                if (YesNoType.Y.getDesc().equals(selected)) {
                    employee.setSignContract(YesNoType.Y);
                } else if ("".equals(selected)) {
                    employee.setSignContract(null);
                } else {
                    employee.setSignContract(YesNoType.N);
                }
                contractView.setText(selected);
            } else if (requestCode == 5) {
                // Same three-way mapping as request code 4, here for social insurance; codes 6 and
                // 7 repeat it for medical insurance and housing fund.
                if (YesNoType.Y.getDesc().equals(selected)) {
                    employee.setJoinSocial(YesNoType.Y);
                } else if ("".equals(selected)) {
                    employee.setJoinSocial(null);
                } else {
                    employee.setJoinSocial(YesNoType.N);
                }
                socialSecurityView.setText(selected);
            } else if (requestCode == 6) {
                if (YesNoType.Y.getDesc().equals(selected)) {
                    employee.setJoinMedicare(YesNoType.Y);
                } else if ("".equals(selected)) {
                    employee.setJoinMedicare(null);
                } else {
                    employee.setJoinMedicare(YesNoType.N);
                }
                medicalView.setText(selected);
            } else if (requestCode == 7) {
                if (YesNoType.Y.getDesc().equals(selected)) {
                    employee.setHousingFund(YesNoType.Y);
                } else if ("".equals(selected)) {
                    employee.setHousingFund(null);
                } else {
                    employee.setHousingFund(YesNoType.N);
                }
                fundView.setText(selected);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personnel_management_search);

        findView();
        setListener();
        departments = new ArrayList<Organization>();
        employee = new Employee();
        department = new Organization();
        jumpSearch = getIntent().getBooleanExtra("jumpSearch", false);
    }

    /**
     * Builds, but does not show, a date dialog: a titled birthday picker for ids 3 and 4, a plain
     * picker for any other id. It seeds year, month and day first because DateSelectListener reads
     * those fields when 完成 is pressed, so an untouched picker yields the seeded date.
     */
    @SuppressLint("NewApi")
    public Dialog onCreateDateDialog(int id, String oldDate) {
        Calendar cal = DateUtil.parseCalendarDayFormat(oldDate);
        if (cal == null) {
            cal = DateUtil.getCalendar();
        }
        year = cal.get(Calendar.YEAR);
        month = cal.get(Calendar.MONTH);
        day = cal.get(Calendar.DAY_OF_MONTH);
        // The date-set callback does nothing; both buttons are replaced below by
        // DateSelectListener, which writes the result.
        final DatePickerDialog.OnDateSetListener mListener = new NoOpDateSetListener(id);
        if (3 == id || 4 == id) {
            dialog = new TitledDatePickerDialog(this, mListener, year, month, day);
            // Calendar months are zero-based, so month 2 and day 15 give the title 3月15日.
            dialog.setTitle((month + 1) + "月" + day + "日");
            // Setting both buttons replaces the dialog's own positive and negative buttons; 删除
            // clears the field.
            dialog.setButton(AlertDialog.BUTTON_POSITIVE, "完成", new DateSelectListener(id));
            dialog.setButton(AlertDialog.BUTTON_NEGATIVE, "删除", new DateSelectListener(id));
            return dialog;
        } else {//5-6
            android.app.DatePickerDialog dialog = new android.app.DatePickerDialog(PersonnelManagementSearchActivity.this, mListener, year, month, day);
            DatePicker dp = dialog.getDatePicker();

            // init resets the picker to the seeded date and routes its changes to
            // dateChangedListener, so the shared fields follow the picker.
            dp.init(year, month, day, dateChangedListener);
            dialog.setButton(AlertDialog.BUTTON_POSITIVE, "完成", new DateSelectListener(id));
            dialog.setButton(AlertDialog.BUTTON_NEGATIVE, "删除", new DateSelectListener(id));
            return dialog;
        }
    }

    /**
     * Keeps the activity's date fields in step with a contract picker; the arguments are year,
     * zero-based month and day.
     */
    public DatePicker.OnDateChangedListener dateChangedListener = new android.widget.DatePicker.OnDateChangedListener() {

        @Override
        public void onDateChanged(DatePicker arg0, int arg1, int arg2, int arg3) {
            year = arg1;
            month = arg2;
            day = arg3;
        }

    };

    /**
     * Birthday picker: a DatePickerDialog with one inner child hidden and a title that follows the
     * chosen month and day.
     */
    public class TitledDatePickerDialog extends android.app.DatePickerDialog {

        public TitledDatePickerDialog(Context context,
                                      OnDateSetListener callBack, int year, int monthOfYear,
                                      int dayOfMonth) {
            super(context, callBack, year, monthOfYear, dayOfMonth);
            DatePicker picker = getDatePicker();
            // 隐藏日期选择器内第一个子ViewGroup的第三个子View
            ViewGroup datePickerParent = (ViewGroup) picker.getChildAt(0);
            // Depends on the internal view layout of DatePicker: both casts assume ViewGroup
            // children, and only a missing third child is checked for null.
            ViewGroup datePickerLL = (ViewGroup) datePickerParent.getChildAt(0);
            View v = datePickerLL.getChildAt(2);
            if (v != null) {
                v.setVisibility(View.GONE);
            }

        }

        @Override
        public void onDateChanged(DatePicker view, int year, int month,
                                  int dayOfMonth) {
            super.onDateChanged(view, year, month, dayOfMonth);
            // 记录所选日期并更新标题
            PersonnelManagementSearchActivity.this.year = year;
            PersonnelManagementSearchActivity.this.month = month;
            PersonnelManagementSearchActivity.this.day = dayOfMonth;
            // Writes through the outer dialog field, which is this instance when it is the last
            // birthday dialog built.
            dialog.setTitle((month + 1) + "月" + dayOfMonth + "日");
        }

    }

    // 日期设置监听：不执行任何操作
    public class NoOpDateSetListener implements
            DatePickerDialog.OnDateSetListener {
        public NoOpDateSetListener(int id) {
        }

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
        }
    }

    /**
     * Handles both buttons of every date dialog; type is the dialog id from onCreateDateDialog and
     * picks which view is written.
     */
    public class DateSelectListener implements DialogInterface.OnClickListener {
        public int type;

        public DateSelectListener(int type) {
            this.type = type;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            String date;
            String month = "";
            String day = "";
            // 删除 yields an empty date; 完成 formats the shared fields, which DateUtil.getDate takes
            // in month, day, year order.
            if (which == AlertDialog.BUTTON_NEGATIVE) {
                date = "";
            } else {
                date = DateUtil.getDateDayFormat(DateUtil.getDate(PersonnelManagementSearchActivity.this.month,
                        PersonnelManagementSearchActivity.this.day,
                        PersonnelManagementSearchActivity.this.year));
            }
            if (!"".equals(date)) {
                // Splitting on "-" takes parts 1 and 2, so a formatted value such as 2020-03-15
                // gives month 03 and day 15, and a birthday text of 03-15 with the year dropped.
                month = date.split("-")[1];
                day = date.split("-")[2];
            }

            switch (type) {
                case 3: //生日开始时间
                    // "删除" yields an empty month, so a birthday field is set to "", as the
                    // contract cases below also do.
                    if (!"".equals(month)) {
                        birthBeginView.setText(month + "-" + day);
                    } else {
                        birthBeginView.setText("");
                    }
                    break;
                case 4: //生日结束时间
                    if (!"".equals(month)) {
                        birthEndView.setText(month + "-" + day);
                    } else {
                        birthEndView.setText("");
                    }
                    break;
                // Contract fields keep the whole formatted date, or "" after 删除.
                case 5: //合同开始时间
                    contractBeginView.setText(date);
                    break;
                case 6: //合同结束时间
                    contractEndView.setText(date);
                    break;
            }
        }
    }
}
