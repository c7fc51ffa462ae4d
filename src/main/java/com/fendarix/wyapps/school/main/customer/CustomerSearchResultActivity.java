/*
 * Shows a paged, pull-to-refresh list of customers that match the filters passed in through the
 * launching Intent. onCreate reads the filter extras once and starts the first load.
 * loadCustomerData turns them into an example Customer plus paging params and runs it through
 * ThreadManger under action id 67; onCallbackFromThread then appends the returned page to
 * customerList, which MyListAdapter renders. startRow, dataSize and isRunning are shared by the
 * load, refresh, load-more and callback methods, and isRunning is cleared in onLoad after either
 * outcome of action 67. Tapping a row hands that customer to CustomerInfoActivity through the
 * application object.
 */
package com.fendarix.wyapps.school.main.customer;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.format.Time;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravofen.android.base.AppContext;
import com.dravofen.android.base.AppException;
import com.dravofen.android.base.BaseActivity;
import com.dravofen.android.base.ResultData;
import com.dravofen.android.base.ThreadCallBack;
import com.dravofen.android.base.ThreadManger;
import com.dravofen.android.common.CallAndSMS;
import com.dravofen.android.common.MD5Encrypt;
import com.dravofen.android.common.StringUtil;
import com.dravofen.base.domain.Dictionary;
import com.dravofen.model.YesNoType;
import com.dravofen.tm.crm.domain.Customer;
import com.dravofen.tm.crm.domain.CustomerStatus;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.utils.AsyncImageLoader;
import com.fendarix.wyapps.school.utils.DictionaryUtil;
import com.fendarix.wyapps.school.utils.SchoolApplication;
import com.fendarix.wyapps.school.utils.ScreenShotListenManager;
import com.fendarix.wyapps.school.widget.MyLeaveWindow;
import com.fendarix.wyapps.school.widget.XaListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 显示查询结果的页面
 */
public class CustomerSearchResultActivity extends BaseActivity implements XaListView.IXaListViewListener, ThreadCallBack {

    /**
     * Filter values copied from the Intent extras in onCreate; every later page or refresh reuses
     * them unchanged.
     */
    private String customerName, customerPhone, firstTimeBegin, firstTimeEnding, customerStatus, agentFeeProcessMode,
            agentFeeSettle;
    private String baomingTimeBegin, baomingTimeEnding, owner, customerOwner, trainGround;

    private ImageButton backBtn, searchBtn;
    private TextView totalCount;

    private SchoolApplication myApp;

    private XaListView listView;
    private BaseAdapter searchAdapter;

    /**
     * startRow is the 1-based row the next request starts at, and dataSize is the server's total
     * match count; comparing dataSize with customerList.size() decides whether more pages remain.
     */
    private int startRow, dataSize;
    /**
     * Set before each request and cleared in onLoad, so a refresh or load-more gesture made while
     * a request is in flight is ignored.
     */
    private boolean isRunning = false;

    /**
     * Holds every page loaded so far, in server order; it is cleared only when a result arrives
     * while startRow is 1.
     */
    private List<Customer> customerList = new ArrayList<Customer>();

    /**
     * Renders customerList rows with recycled views, using the ViewHolder stored in each row's tag
     * to skip repeated findViewById calls.
     */
    private class MyListAdapter extends BaseAdapter {
        ViewHolder holder;

        @Override
        public boolean areAllItemsEnabled() {
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            return true;
        }

        @Override
        public int getCount() {
            return customerList.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position rather than the Customer; the item click listener reads
            // customerList directly instead.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated and its child views are cached once; recycled rows reuse the
            // cached holder.
            if (convertView == null) {
                convertView = LayoutInflater.from(CustomerSearchResultActivity.this).inflate(
                        R.layout.listview_customer_baobei, null);
                holder = new ViewHolder();
                holder.image = (ImageView) convertView.findViewById(R.id.listview_customer_baobei_image);
                holder.text01 = (TextView) convertView.findViewById(R.id.listview_customer_baobei_text01);
                holder.text02 = (TextView) convertView.findViewById(R.id.listview_customer_baobei_text02);
                holder.text03 = (TextView) convertView.findViewById(R.id.listview_customer_baobei_text03);
                holder.text04 = (TextView) convertView.findViewById(R.id.listview_customer_baobei_text04);
                holder.text05 = (TextView) convertView.findViewById(R.id.listview_customer_baobei_text05);
                holder.callBtn = (Button) convertView.findViewById(R.id.listview_customer_baobei_call_btn);
                convertView.setTag(holder);
            } else {
                // A recycled row still shows the previous customer, so its image and texts are
                // blanked here; fields below that are null would otherwise leave stale values on
                // screen.
                holder = (ViewHolder) convertView.getTag();
                holder.image.setImageDrawable(null);
                holder.text01.setText(null);
                holder.text02.setText(null);
                holder.text03.setText(null);
                holder.text04.setText(null);
                holder.text05.setText(null);
            }

            // Guards against the adapter being asked for a position the list no longer has.
            if (position >= customerList.size()) {
                return convertView;
            }

            final Customer customer = customerList.get(position);

            if (customer == null) {
                return convertView;
            }

            // The default photo and a null tag are set first, so a row without a photo cannot
            // match an image load that was started for an earlier customer on the same recycled
            // view.
            holder.image.setImageResource(R.drawable.default_photo);
            holder.image.setTag(null);
            if (customer.getStudent() != null && StringUtil.isNotBlank(customer.getStudent().getPhoto())) {
                String url = AppContext.baseUrl + customer.getStudent().getPhoto();
                // The MD5 of the URL tags the ImageView, and the callback finds the view again by
                // that tag; if the row has since been rebound to another URL, the lookup returns
                // null and the drawable is dropped.
                holder.image.setTag(MD5Encrypt.getMD5Str(url));
                final View thisView = convertView;
                AsyncImageLoader.loadDrawable(CustomerSearchResultActivity.this, holder.image, url,
                        new AsyncImageLoader.ImageCallback() {
                            @SuppressLint("NewApi")
                            @Override
                            public void onLoaded(Drawable drawable, String imageUrl) {
                                ImageView imageViewByTag = (ImageView) thisView.findViewWithTag(MD5Encrypt
                                        .getMD5Str(imageUrl));
                                if (imageViewByTag != null && drawable != null) {
                                    imageViewByTag.setImageDrawable(drawable);
                                }
                            }
                        });
            }

            int number = 1 + position;

            // Zero-pads single digits, so position 0 gives "01" and position 11 gives "12".
            String numStr = (number < 10 ? ("0" + number) : ("" + number));
            // numText and tag04 are never bound to a view
            if (holder.numText != null)
                holder.numText.setText(numStr);

            if (customer.getName() != null)
                holder.text01.setText(customer.getName());

            if (customer.getOwner() != null)
                holder.text02.setText(customer.getOwner());

            // A coach's name is shown in dark text; without a coach, a light grey "未推荐"
            // placeholder is shown instead.
            if (customer.getCoach() != null) {
                holder.text03.setTextColor(Color.parseColor("#333333"));
                holder.text03.setText(customer.getCoach().getName());
            } else {
                holder.text03.setTextColor(Color.parseColor("#cccccc"));
                holder.text03.setText("未推荐");
            }

            // The registration date takes precedence, and the create time is shown only when no
            // registration date exists.
            if (customer.getRegDate() != null) {
                if (holder.tag04 != null)
                    holder.tag04.setText("报名时间：");
                holder.text04.setText(customer.getRegDate());
            } else {
                if (holder.tag04 != null)
                    holder.tag04.setText("咨询时间：");
                if (customer.getCreateTime() != null) {
                    holder.text04.setText(customer.getCreateTime());
                }
            }

            if (customer.getRemark() != null)
                holder.text05.setText(customer.getRemark());
            // The listener is replaced on every bind, so the button always dials the phone of the
            // customer currently shown in this row.
            holder.callBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CallAndSMS.callPhone(CustomerSearchResultActivity.this, customer.getPhone());
                }
            });

            return convertView;
        }
    }

    /**
     * Per-row cache of child views, kept in the row's tag.
     */
    public final class ViewHolder {
        ImageView image = null;
        TextView numText = null;
        TextView text01 = null;
        TextView text02 = null;
        TextView text03 = null;
        TextView tag04 = null;
        TextView text04 = null;
        TextView text05 = null;
        Button callBtn;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_search_customer);

        myApp = (SchoolApplication) getApplication();

        listView = (XaListView) findViewById(R.id.customer_show_search_listview);
        // Only pull-to-refresh is enabled at first; onLoad shows or removes the footer depending
        // on whether more rows remain.
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(this);
        listView.setCacheColorHint(0);

        totalCount = (TextView) findViewById(R.id.customer_show_search_totle_counts);

        searchAdapter = new MyListAdapter();
        listView.setAdapter(searchAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is ignored and each later position maps to customerList index
                // position - 1, so row positions run one ahead of list indices; for example,
                // position 3 opens customerList.get(2).
                if (position == 0) {
                    return;
                }
                if (position > customerList.size()) {
                    return;
                }
                // The chosen customer is passed through the shared application object rather than
                // as an Intent extra.
                myApp.setCustomer(customerList.get(position - 1));
                Intent intent = new Intent(CustomerSearchResultActivity.this, CustomerInfoActivity.class);
                startActivity(intent);
            }
        });

        backBtn = (ImageButton) findViewById(R.id.search_customer_list_backbtn);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        searchBtn = (ImageButton) findViewById(R.id.search_customer_list_searchbtn);
        searchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the search form again without finishing this activity.
                Intent intent = new Intent(CustomerSearchResultActivity.this, CustomerSearchActivity.class);
                startActivity(intent);
            }
        });

        // Absent extras come back as null; only values that pass isNotBlank are later copied into
        // the query.
        Intent intent = getIntent();
        customerName = intent.getStringExtra("name");
        customerPhone = intent.getStringExtra("phone");
        firstTimeBegin = intent.getStringExtra("firstTime_begin");
        firstTimeEnding = intent.getStringExtra("firstTime_ending");
        customerStatus = intent.getStringExtra("customerStatus");
        agentFeeProcessMode = intent.getStringExtra("agentFeeProcessMode");
        agentFeeSettle = intent.getStringExtra("agentFeeSettle");

        baomingTimeBegin = intent.getStringExtra("baomingTime_begin");
        baomingTimeEnding = intent.getStringExtra("baomingTime_ending");
        owner = intent.getStringExtra("owner");
        customerOwner = intent.getStringExtra("customerOwner");
        trainGround = intent.getStringExtra("train_ground");

        // The first load starts at row 1 with an empty list and isRunning already set, so no
        // refresh gesture can start a second request meanwhile.
        startRow = 1;
        customerList.clear();
        isRunning = true;
        loadCustomerData(startRow);

        // Screenshot listening is stopped in onStop and started again in onRestart.
        manager.startListen();

        manager.setListener(new ScreenShotListenManager.OnScreenShotListener() {
            @Override
            public void onShot(String imagePath) {
                MyLeaveWindow leaveWin = new MyLeaveWindow();
                leaveWin.createPopWindow(CustomerSearchResultActivity.this, backBtn, imagePath);
            }
        });
    }

    /**
     * Created when the activity object is constructed, so it already exists when onCreate starts
     * listening.
     */
    ScreenShotListenManager manager = ScreenShotListenManager.newInstance(this);

    @Override
    protected void onStop() {
        super.onStop();
        manager.stopListen();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        manager.startListen();
    }

    /**
     * Common end of every load attempt: it stops both list indicators, releases isRunning, updates
     * the footer and stamps the refresh time.
     */
    private void onLoad() {
        listView.stopRefresh();
        listView.stopLoadMore();
        isRunning = false;
        // With dataSize 25 and 10 rows loaded the footer stays; once all 25 are loaded it is
        // removed.
        if (dataSize > customerList.size()) {
            listView.addFooterView();
        } else {
            listView.removeFooterView();
        }

        // The time is joined without zero padding, so 9:05:03 shows as "9:5:3".
        Time time = new Time();
        time.setToNow();
        int hour = time.hour;
        int min = time.minute;
        int sec = time.second;
        listView.setRefreshTime(hour + ":" + min + ":" + sec);
    }

    @Override
    public void onRefresh() {
        if (isRunning) {
            return;
        }
        isRunning = true;
        // Restarting at row 1 makes the callback clear the list before adding the fresh first
        // page.
        startRow = 1;
        loadCustomerData(startRow);
    }

    @Override
    public void onLoadMore() {
        // A request is made only while fewer rows are loaded than the server reported; otherwise
        // onLoad just stops the indicator.
        if (dataSize > customerList.size()) {
            if (isRunning) {
                return;
            }
            isRunning = true;
            loadCustomerData(startRow);
        } else {
            onLoad();
        }
    }

    /**
     * Builds an example Customer from the non-blank filters and sends it with paging params;
     * results arrive in onCallbackFromThread or onCallbackFromThreadWithFail.
     */
    private void loadCustomerData(int start) {
        Customer tmpCustomer = new Customer();
        // Expired is always set to N, whatever filters were passed.
        tmpCustomer.setExpired(YesNoType.N);

        if (StringUtil.isNotBlank(customerName)) {
            tmpCustomer.setName(customerName);
        }

        if (StringUtil.isNotBlank(customerPhone)) {
            tmpCustomer.setPhone(customerPhone);
        }

        // Each range is split across two fields: the begin value in createTime or regDate and the
        // end value in createTime2 or regDate2.
        if (StringUtil.isNotBlank(firstTimeBegin)) {
            tmpCustomer.setCreateTime(firstTimeBegin);
        }

        if (StringUtil.isNotBlank(firstTimeEnding)) {
            tmpCustomer.setCreateTime2(firstTimeEnding);
        }

        if (StringUtil.isNotBlank(customerStatus)) {
            tmpCustomer.setStatus(CustomerStatus.getStatus(customerStatus));
        }
        // Dictionary filters are sent as a new Dictionary carrying only the id looked up from the
        // extra's value.
        if (StringUtil.isNotBlank(agentFeeProcessMode)) {
            tmpCustomer.setAgentFeeProcessMode(new Dictionary());
            tmpCustomer.getAgentFeeProcessMode().setId(DictionaryUtil.getDictionary(agentFeeProcessMode).getId());
        }

        if (StringUtil.isNotBlank(agentFeeSettle)) {
            tmpCustomer.setAgentFeeSettle(YesNoType.getTypeByDesc(agentFeeSettle));
        }

        if (StringUtil.isNotBlank(baomingTimeBegin)) {
            tmpCustomer.setRegDate(baomingTimeBegin);
        }

        if (StringUtil.isNotBlank(baomingTimeEnding)) {
            tmpCustomer.setRegDate2(baomingTimeEnding);
        }

        if (StringUtil.isNotBlank(owner)) {
            tmpCustomer.setOwner(owner);
        }

        if (StringUtil.isNotBlank(customerOwner)) {
            tmpCustomer.setOwnerType(customerOwner);
        }

        if (StringUtil.isNotBlank(trainGround)) {
            tmpCustomer.setTrainGround(new Dictionary());
            tmpCustomer.getTrainGround().setId(DictionaryUtil.getDictionary(trainGround).getId());
        }

        Map<String, String> params = new HashMap<String, String>(16);
        // Values of zero or below are sent as "1"; pages are fixed at 10 rows.
        params.put("startRow", (start <= 0 ? "1" : (start + "")));
        params.put("pageSize", "10");

        // Action id 67 is what both callbacks match on to recognise this request.
        ThreadManger.exeTask(this, this, 67, false, tmpCustomer, params);
    }

    @Override
    public void onCallbackFromThread(int actionID, Map<String, String> params, ResultData resultData) {

        if (actionID == 67) {
            // Tests the field, not the request params, so a result is treated as a first page
            // whenever startRow is still 1 when it arrives.
            if (startRow == 1) {
                customerList.clear();
            }
            customerList.addAll(resultData.getList());
            searchAdapter.notifyDataSetChanged();
            dataSize = resultData.getDatasetSize();
            totalCount.setText("总数：" + dataSize);
            // Advances past the rows now held; for example, after pages of 10 and 10 rows startRow
            // becomes 21, which the next load-more sends.
            startRow = customerList.size() + 1;
            onLoad();
        }

    }

    @Override
    public void onCallbackFromThreadWithFail(int actionID, Map<String, String> params, AppException e) {
        // On failure a toast is shown and a failed page stops the indicators and clears
        // isRunning; the list and counters are left as they were.
        if (e != null) {
            e.makeToast(CustomerSearchResultActivity.this);
        }
        if (actionID == 67) {
            onLoad();
        }
    }

}
