/*
 * Offers a small form that saves a phone number missing from the device contacts as a customer on
 * a chosen school's server. showIfNotInContacts starts this activity only when the
 * IsAddCustomerToAddressList parameter is true and no contact row holds the number. onCreate then
 * fills a spinner with the school names of the logins stored as JSON under LOGIN_INFO. On confirm,
 * the click handler copies the inputs into fields, starts MyAsyncTask and closes the window. The
 * task reads those fields and the login map off the UI thread, uploads the record and reports the
 * outcome by toast.
 */
package com.fendarix.wyapps.school.widget;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SimplePropertyPreFilter;
import com.dravofen.android.base.AppException;
import com.dravofen.android.base.BaseActivity;
import com.dravofen.android.common.StringUtil;
import com.dravofen.android.common.ToastUtil;
import com.dravofen.android.common.WebServiceHelper;
import com.dravofen.base.domain.Dictionary;
import com.dravofen.common.LoginInfo;
import com.dravofen.tm.base.domain.SystemParameter;
import com.dravofen.tm.crm.domain.Customer;
import com.dravofen.tm.reg.domain.Student;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.utils.GetSystemParameter;
import com.fendarix.wyapps.school.utils.SharedPreferenceClass;
import com.fendarix.wyapps.school.utils.WebServiceHandlers;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class ComsterPopupWindow extends BaseActivity {
    private Button sure;
    private Button cancel;
    private EditText nameEdt;
    private EditText remarkEdt;
    private EditText numberEdt;
    private Spinner schoolSpn;
    /**
     * These are set from the inputs when confirm is pressed and read later by MyAsyncTask, so they
     * must be assigned before the task is executed.
     */
    private String name;
    private String number;
    private String school;
    private String remark;

    /**
     * Maps each stored school name to its login and is filled by getLoginInfo during init. The
     * spinner shows its keys, and confirm starts a save only when the selected name is a key, so
     * the task's lookup finds a login.
     */
    private Map<String, LoginInfo> map;


    public static void showIfNotInContacts(Context context, String number) {

        boolean addCustomerEnabled = false;
        SystemParameter systemParameter  = GetSystemParameter.getSystemParameter("IsAddCustomerToAddressList");
        if( systemParameter  != null ) {
            // Boolean.valueOf yields true only for the text "true" in any letter case. A missing
            // parameter, or null or any other content, leaves the feature off, and nothing is
            // shown.
            addCustomerEnabled =  Boolean.valueOf(systemParameter.getContent());
        }

        // The contacts query runs even when the feature is off, because && evaluates its left side
        // first.
        if (isNotInContacts(context, number) && addCustomerEnabled) {
            Intent intent = new Intent(context, ComsterPopupWindow.class);
            intent.putExtra("number", number);
            // NEW_TASK is needed because the given context need not be an Activity, and starting
            // an activity from a non-Activity context requires this flag.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_comster_popwin);
        DisplayMetrics dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The extra was stored with putExtra(String, String), so the CharSequence read back casts
        // to String. It is null when the extra is absent.
        number = (String) this.getIntent().getCharSequenceExtra("number");
        init();
    }

    private void init() {
        nameEdt = (EditText) this.findViewById(R.id.comster_popwin_name);
        numberEdt = (EditText) this.findViewById(R.id.comster_popwin_phone);
        numberEdt.setText(number);
        remarkEdt = (EditText) this.findViewById(R.id.comster_popwin_remark);
        schoolSpn = (Spinner) this.findViewById(R.id.comster_popwin_school);
        sure = (Button) this.findViewById(R.id.comster_popwin_sure);
        cancel = (Button) this.findViewById(R.id.comster_popwin_cancel);

        // getLoginInfo also fills map, which the click handler and the task rely on, so it must
        // run before any confirm click.
        String[] schoolInfos = getLoginInfo();

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(ComsterPopupWindow.this, android.R.layout.simple_spinner_item, schoolInfos);

        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        schoolSpn.setAdapter(adapter);

        sure.setOnClickListener(new MyOnClicker());
        cancel.setOnClickListener(new MyOnClicker());
    }

    /**
     * Returns true when the number is not yet in the contacts (or contacts cannot be queried).
     */
    public static boolean isNotInContacts(Context context, String number) {
        String[] phoneProjection = new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER};
        // Matches only rows whose phone data equals the number text exactly. The same number
        // written in another format, for example with a country prefix, counts as absent.
        Cursor query = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, phoneProjection,
                ContactsContract.CommonDataKinds.Phone.DATA + " = ?", new String[]{number}, null);
        if (query == null) {
            return true;
        }
        boolean found = query.moveToNext();
        query.close();
        return !found;
    }

    private String[] getLoginInfo() {
        map = stringToMap(SharedPreferenceClass.getShare(this).getString(
                "LOGIN_INFO", ""));
        // With no saved logins the stored text is empty and parsing fails. The map is then empty
        // and the spinner has no entries, so confirm finds no selection and saves nothing.
        String[] schoolInfos = new String[map.size()];
        Set<String> set = map.keySet();
        Iterator<String> iterator = set.iterator();
        int i = 0;
        // Keys come out in HashMap order, so the spinner order is not the order in which the
        // logins were stored.
        while (iterator.hasNext()) {
            String key = iterator.next();
            schoolInfos[i] = key;
            i++;
        }

        return schoolInfos;
    }

    private Map<String, LoginInfo> stringToMap(String userList) {
        Map<String, LoginInfo> map = new HashMap<String, LoginInfo>();
        try {
            // A missing key in any entry throws and ends the loop, keeping only the entries parsed
            // before it. If the third of five entries lacks companyId, the first two are returned.
            JSONArray jsonArray = new JSONArray(userList);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                LoginInfo loginInfo = new LoginInfo();
                loginInfo.setFirstStart(jsonObject.getBoolean("firstStart"));
                loginInfo.setCityName(jsonObject.getString("cityName"));
                loginInfo.setSchoolName(jsonObject.getString("schoolName"));
                loginInfo.setSchoolUrl(jsonObject.getString("schoolUrl"));
                loginInfo.setUserId(jsonObject.getString("userId"));
                loginInfo.setUserName(jsonObject.getString("userName"));
                loginInfo.setUserPwd(jsonObject.getString("userPwd"));
                loginInfo.setDynamicKey(jsonObject.getString("dynamicKey"));
                loginInfo.setCompanyId(jsonObject.getString("companyId"));
                // Keyed by school name, so a later login for the same school replaces the earlier
                // one.
                map.put(loginInfo.getSchoolName(), loginInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * Runs the upload off the UI thread and reports through progress codes: 1 for success, 2 for a
     * server reply with a message, 3 for a reply under two characters, and 4 for an exception from
     * the upload.
     */
    public class MyAsyncTask extends AsyncTask<Integer, Integer, String> {
        String respones = "";
        @Override
        protected String doInBackground(Integer... params) {
            LoginInfo loginInfo = map.get(school);
            try {
                respones = saveCustomerData(loginInfo);
                try {
                    // A reply starting with "OK" counts as success. A reply of "ERbad" publishes 2
                    // and shows "保存失败bad", while a reply under two characters publishes 3. The
                    // alerts thrown after publishing are caught by the inner catch and only
                    // printed, so each run shows one toast.
                    if (respones.length() >= 2 && "OK".equals(respones.substring(0, 2))) {
                        publishProgress(1);
                    } else {
                        if (respones.length() >= 2) {
                            publishProgress(2);
                            throw AppException.alert("保存失败！"+respones.substring(2));
                        } else {
                            publishProgress(3);
                            throw AppException.alert("保存失败，请检查数据填写是否正确！");
                        }
                    }
                } catch (AppException e) {
                    e.printStackTrace();
                }
            } catch (AppException e) {
                e.printStackTrace();
                publishProgress(4);
            }
            return respones;
        }
        @Override
        protected void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);
            switch (progress[0]) {
                case 1:
                    ToastUtil.showToast(ComsterPopupWindow.this,
                            "保存成功");
                    break;
                case 2:
                    ToastUtil.showToast(ComsterPopupWindow.this,
                            "保存失败"+respones.substring(2));
                    break;
                case 3:
                    ToastUtil.showToast(ComsterPopupWindow.this,
                            "保存失败，请检查数据填写是否正确！");
                    break;
                case 4:
                    ToastUtil.showToast(ComsterPopupWindow.this,
                            "保存失败");
                    break;
                default:
                    break;
            }
        }
    }
    private String saveCustomerData(LoginInfo loginInfo) throws AppException {
        String res ;
        // Builds the record from the fields captured at confirm, with an empty Student attached
        // and no id set here.
        Customer c = new Customer();
        c.setName(name);
        c.setPhone(number);
        Student s = new Student();
        c.setStudent(s);
        c.setRemark(remark);
        res = saveCustomerInfo(loginInfo, c);
        return res;
    }


    public String saveCustomerInfo(LoginInfo loginInfo, Customer customer) throws AppException {
        String res;
        try {
            // In fastjson this filter applies only to Dictionary objects inside the customer,
            // which are written with just their id; objects of other types are serialized in full.
            SimplePropertyPreFilter excludeFilter = new SimplePropertyPreFilter(Dictionary.class);
            excludeFilter.getIncludes().add("id");
            PackageManager pm = getPackageManager();
            PackageInfo pInfo = pm.getPackageInfo(getPackageName(), 0);
            String appVersion = pInfo.versionName;
            String app = (String) pm.getApplicationLabel(pm.getApplicationInfo(
                    getPackageName(), 0));
            TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
            // getDeviceId needs the phone-state permission. If it throws a SecurityException, the
            // catch below wraps it as a network AppException, and the task shows toast 4.
            String deviceId = tm.getDeviceId();
            WebServiceHelper cHelper = new WebServiceHelper(
                    WebServiceHandlers.HANDLER_CUSTOMER_CODE);
            cHelper.setApplication(app);
            cHelper.setBranchId(deviceId);
            cHelper.setVersion(appVersion);
            cHelper.setUserId(loginInfo.getUserId());
            cHelper.setUserName(loginInfo.getUserName());
            cHelper.setActionType("uploadXMLData");
            if (!StringUtil.isBlank(customer.getId())) {
                cHelper.setAction("update");
            } else {
                cHelper.setAction("insert");
            }
            cHelper.setRecordText(JSON.toJSONString(customer, excludeFilter));
            // The request goes to the selected login's school URL plus /comm/busService and
            // carries that login's dynamic key.
            res = cHelper.getResponse(loginInfo.getSchoolUrl()
                    + "/comm/busService", loginInfo.getDynamicKey());
        } catch (Exception e) {
            // AppExceptions pass through unchanged, and any other failure is wrapped by
            // AppException.network, so callers handle a single exception type.
            if (e instanceof AppException) {
                throw (AppException) e;
            }
            throw AppException.network(e);
        }
        return res;
    }

    class MyOnClicker implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.comster_popwin_sure:
                    name = nameEdt.getText().toString();
                    number = numberEdt.getText().toString();
                    // An empty spinner has no selected item, so school becomes empty. The save is
                    // then skipped unless a stored login has an empty school name.
                    school = schoolSpn.getSelectedItem() != null ? schoolSpn.getSelectedItem().toString() : "";
                    remark = remarkEdt.getText().toString();
                    if (map.containsKey(school)) {
                        MyAsyncTask mat = new MyAsyncTask();
                        mat.execute(0);
                    }
                    // The window closes right after the task starts. The task keeps running and
                    // shows its toasts with this finished activity as context.
                    ComsterPopupWindow.this.finish();
                    break;
                case R.id.comster_popwin_cancel:
                    ComsterPopupWindow.this.finish();
                    break;
                default:
                    break;
            }
        }
    }
}
