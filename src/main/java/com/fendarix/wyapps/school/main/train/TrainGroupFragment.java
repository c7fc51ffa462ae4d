/*
 * Hosts four training child fragments (audit, plan, record, stock) under a top tab bar, with
 * currentIndex as the shared state. That index picks which child is visible in showFragment and
 * which search activity the search icon opens. onActivityResult then routes the search result back
 * to the matching child. A long press on the settings avatar opens a popup of other schools, built
 * earlier by MessageHandler from stored history and login data; picking a school clears the app
 * caches and restarts login for it.
 */
package com.fendarix.wyapps.school.main.train;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.dravofen.android.base.AppContext;
import com.dravofen.android.base.BaseFragment;
import com.dravofen.common.LoginInfo;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.main.mine.AddAccountActivity;
import com.fendarix.wyapps.school.main.mine.SettingActivity;
import com.fendarix.wyapps.school.ui.LoginActivity;
import com.fendarix.wyapps.school.utils.SchoolApplication;
import com.fendarix.wyapps.school.widget.CircleImageView;
import com.fendarix.wyapps.school.widget.TopItemBar;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.dravofen.android.common.StringUtil;
import com.fendarix.wyapps.school.utils.GetSchoolInfo;
import com.fendarix.wyapps.school.utils.SharedPreferenceClass;
import com.fendarix.wyapps.school.utils.LoginInfoToMapJson;
import com.dravofen.android.base.AppConfig;
import unnamed.ArrayUtils;
import com.dravofen.common.SchoolInfoClass;
import com.dravofen.android.common.ToastUtil;

public class TrainGroupFragment extends BaseFragment {
	public View rootView;
	public TopItemBar topItemBar;
	public ImageView searchView;
	/**
	 * Index into fragments of the child now shown; the search button reads it, and the tab
	 * listener passes it to showFragment as the "from" index.
	 */
	public int currentIndex = 0;
	public Activity activity;
	/**
	 * Order matters: the tab index is used directly as a list index, so it must match the label
	 * order in itemList.
	 */
	public ArrayList<Fragment> fragments;
	public TrainRecordFragment recordFragment;
	public TrainStockFragment stockFragment;
	public TrainFragment trainFragment;
	public TrainPlanFragment planFragment;
	public SharedPreferences prefs;
	public SharedPreferences schoolPrefs;
	public String schoolName;
	public SchoolApplication app;

    public final int defaultIndex = 0;
	/**
	 * Schools from the login history other than the current one; MessageHandler fills it, and
	 * SchoolAdapter and the popup click handler index into it.
	 */
	public List<SchoolInfoClass> schoolList = new ArrayList<>();
	/**
	 * Counted ahead of schoolList by SchoolAdapter's getCount and getItem; this class only reads
	 * it.
	 */
	public List<SchoolInfoClass> headerList = new ArrayList<>();
	/**
	 * Created at field initialisation, so it handles messages on the looper of the thread that
	 * constructs the fragment.
	 */
	public Handler messageHandler = new MessageHandler();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = getActivity();
		this.app = (SchoolApplication) this.activity.getApplication();
		prefs = AppConfig.getSharedPreferences(getActivity());

		// Queues message 0 so the school list is rebuilt once onCreate has returned, not inside
		// it; the handler compares against schoolName, which onCreateView assigns.
		this.messageHandler.sendEmptyMessage(0);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_train_group, container, false);
		
		schoolPrefs = AppConfig.getSharedPreferences(getActivity());
		// Defaults to an empty string, which MessageHandler compares against each school's name to
		// leave the current school out of the list.
		schoolName = schoolPrefs.getString("SCHOOL_NAME", "");
		
		// Tab labels in the same order as the fragments list: audit, plan, record, stock.
		ArrayList<String> itemList = new ArrayList<String>();
		itemList.add("运管审核");
		itemList.add("培训计划");
		itemList.add("培训记录");
		itemList.add("培训库存");
		
		topItemBar = (TopItemBar) rootView.findViewById(R.id.train_group_topitembar);
		
		searchView = (ImageView) rootView.findViewById(R.id.train_search);
		
		topItemBar.setItems(itemList);
		topItemBar.setOnItemClick(new TopItemBar.OnItemClickListener() {
			@Override
			public void onItemClick(int index) {
				// showFragment ignores a tap on the tab already shown and updates currentIndex
				// itself.
				showFragment(currentIndex, index);
				
			}
		});
		
		searchView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each tab uses its own request code (audit 20, plan 40, record 30, stock 1);
				// onActivityResult routes on these codes together with the result codes.
				if(TrainGroupFragment.this.currentIndex == 0)
				{
					Intent intent = new Intent(getActivity(), TrainAuditSearchActivity.class);
					startActivityForResult(intent, 20);
				}
				else if (TrainGroupFragment.this.currentIndex == 1)
				{
					Intent intent = new Intent(getActivity(), TrainPlanSearchActivity.class);
					startActivityForResult(intent, 40);
				}
				else if (TrainGroupFragment.this.currentIndex == 2)
				{
					Intent intent = new Intent(getActivity(), TrainRecordSearchActivity.class);
					startActivityForResult(intent, 30);
				}
				else 
				{
					Intent intent = new Intent(getActivity(), StockSearchActivity.class);
					startActivityForResult(intent, 1);
				}
			}
		});
		
		CircleImageView  setting = (CircleImageView) rootView.findViewById(R.id.home_group_setbtn);
		setting.setOnClickListener(new View.OnClickListener() {
			

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(
						TrainGroupFragment.this.getActivity(),
						SettingActivity.class);
				startActivity(intent);
			}
		});
		
		setting.setOnLongClickListener(new View.OnLongClickListener() {
			

			@Override
			public boolean onLongClick(View v) {
				// Returning true consumes the long press, so the plain click that opens settings
				// does not also fire.
				showPopup(v);
				return true;
			}
		});
		
		// A new list is made on every view creation, so the size check below is always true and
		// four fresh child instances are built each time.
		fragments = new ArrayList();
		
		if (fragments.size() == 0)
		{
			trainFragment = new TrainFragment();
			planFragment = new TrainPlanFragment();
			recordFragment = new TrainRecordFragment();
			stockFragment = new TrainStockFragment();
			fragments.add(trainFragment);
			fragments.add(planFragment);
			fragments.add(recordFragment);
			fragments.add(stockFragment);
		}
		

		FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
		// Removes any children the child manager still holds from an earlier view, so the fresh
		// default child is not stacked on old ones in the container.
		for (Fragment old : getChildFragmentManager().getFragments())
		{
			transaction.remove(old);
		}
		currentIndex = defaultIndex;
		transaction.add(R.id.group_train_list_container, fragments.get(defaultIndex));
		transaction.commit();
		
		return rootView;
	}
	
	/**
	 * The first visit to a tab adds its child, and later visits only show it, so each child keeps
	 * its state while hidden. For example, 0→2 hides train and adds record; a later 2→0 hides
	 * record and shows the already-added train.
	 */
	public final void showFragment(int from, int to)
    {
        // Tapping the tab that is already shown does nothing, so a child is never hidden and
        // re-shown onto itself.
        if (from == to)
        {
            return;
        }

        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);

        if (!fragments.get(to).isAdded())
        {
            transaction.hide(fragments.get(from)).add(R.id.group_train_list_container, fragments.get(to)).commit();
        }
        else
        {
            transaction.hide(fragments.get(from)).show(fragments.get(to)).commit();
        }

        currentIndex = to;
    }
	
	@Override
    public void onActivityResult(int requestCode, int resultCode,Intent data){
       	super.onActivityResult(requestCode, resultCode, data);
       	// A result code of 3 alone selects the stock path, whatever the request code. It builds a
       	// 29-entry positional list in this fixed order for refreshdata; a missing key yields a
       	// null entry. It reads extras from data, so data must be non-null here.
       	if (resultCode == 3) {	
       		Bundle bundle = data.getExtras();
       		ArrayList<String> values = new ArrayList<String>();
       		values.add(bundle.getString("name"));
       		values.add(bundle.getString("phone"));
       		values.add(bundle.getString("exam_state"));
       		values.add(bundle.getString("state_from"));
       		values.add(bundle.getString("state_to"));
       		values.add(bundle.getString("time_begin"));
       		values.add(bundle.getString("time_ending"));
       		values.add(bundle.getString("period1IsFull"));
       		values.add(bundle.getString("period2IsFull"));
       		values.add(bundle.getString("period3IsFull"));
       		values.add(bundle.getString("isOweFee"));
       		values.add(bundle.getString("RoadRunIsFull"));
       		values.add(bundle.getString("carType"));
       		values.add(bundle.getString("coach"));
       		values.add(bundle.getString("exam_school"));
       		values.add(bundle.getString("remark"));
       		
       		values.add(bundle.getString("nature"));
       		values.add(bundle.getString("k4_time_begin"));
       		values.add(bundle.getString("k4_time_ending"));
       		values.add(bundle.getString("channel"));
       		values.add(bundle.getString("idNumber"));
       		values.add(bundle.getString("expire"));
       		values.add(bundle.getString("freeze"));
       		values.add(bundle.getString("insure"));
       		values.add(bundle.getString("coachingGrid"));
       		values.add(bundle.getString("cardTime"));
       		
       		values.add(bundle.getString("cardTimeTo"));
       		values.add(bundle.getString("isCard"));
       		values.add(bundle.getString("reg_point"));
       		
       		stockFragment.refreshdata(values);
       	} else if (requestCode == 20 &&  resultCode == 4) {
       		trainFragment.reload(data);
       	} else if (requestCode == 30 &&  resultCode == 5) {
       		recordFragment.reload(data);
       	} else if (requestCode == 40) {
       		planFragment.reload(data);
       	}	
       	
  
    }
	

	
    /**
     * Handles only what == 0, which rebuilds schoolList; any other message is ignored.
     */
    public class MessageHandler extends Handler
    {
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
                case 0:
	            	{	
	            		schoolList.clear();
	            		
	            		// A comma-separated list of school codes read from prefs, with an empty
	            		// default.
	            		String x = TrainGroupFragment.this.prefs.getString("HistorySchoolCode", "");
	            		
	            		for (String schoolCode : ArrayUtils.normalize(x.split(",")))
	            		{
	            			// The full school info list is fetched again on every pass of the
	            			// outer loop.
	            			List<SchoolInfoClass>  schools = GetSchoolInfo.getSchoolInfoList(getActivity());
	            			
	        				for (SchoolInfoClass school : schools)
	        				{
	        					if (school == null)
	        					{
	        						continue;
	        					}
	        					
	        					if (school.getSchoolCode() == null)
	        					{
	        						continue;
	        					}
	        					
	        					// Takes the first school matching the code, then stops. For
	        					// history "A,B", where B's entry carries the current schoolName,
	        					// only A's school is added.
	        					if (schoolCode.equals(school.getSchoolCode()) && !schoolName.equals(school.getSchoolName()))
	        					{
	        						schoolList.add(school);
	        						
	        						break;
	        					}
	        				}
	            		}
	            		
	            		// Stored login records, converted by LoginInfoToMapJson into a map keyed
	            		// by school code; the default is "[]".
	            		String loginInfoStr = SharedPreferenceClass.getShare(getActivity()).getString("LOGIN_INFO", "[]");
	    				HashMap<String, LoginInfo> loginInfoMap = LoginInfoToMapJson.stringToMap(loginInfoStr);
	    				
	    				if (loginInfoMap != null)
	    				{
	    					// Fills each listed school's user name for the adapter's second line,
	    					// using an empty string when no login is stored. If the map is null,
	    					// names stay as they were.
	    					for (SchoolInfoClass school : schoolList)
	    					{
	    						LoginInfo loginInfo = loginInfoMap.get(school.getSchoolCode());
	    						
	    						if (loginInfo != null)
	    						{
	    							school.setUserName(loginInfo.getUserName());
	    						}
	    						else
	    						{
	    							school.setUserName("");
	    						}
	    					}
	    				}
	            		
	            	}
                	break;
                	
            }
        }
    }
    
	
    /**
     * Sets the window alpha: a value of 1 clears FLAG_DIM_BEHIND, and any other value adds it. The
     * popup calls it with 0.8 when it opens and with 1 when it is dismissed.
     */
    public void darkenBackground(Float bgcolor)
    {
    	WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
    	lp.alpha = bgcolor;
        if(bgcolor == (float)1) // 不透明
        {
        	getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        else//半透明
        {
        	getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        
        getActivity().getWindow().setAttributes(lp);
    }
	
	public void showPopup(View v) {

        View popupWindowView = LayoutInflater.from(getActivity()).inflate(R.layout.home_popup, null);
        final PopupWindow popupWindow = new PopupWindow(popupWindowView,
                ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Dims the window before the popup appears; the dismiss listener below restores it.
        darkenBackground((float)0.8);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        
        ListView listView = (ListView) popupWindowView.findViewById(R.id.home_list);
        TextView add = (TextView) popupWindowView.findViewById(R.id.home_add);
        listView.setAdapter(new SchoolAdapter());
		
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos, long id)
			{
				//点击当前驾校时仅提示，否则切换驾校重新登录
				if(schoolList.get(pos).getSchoolName().equals(AppContext.companyName))
				{
					
					ToastUtil.showToast(getActivity(), "已是当前驾校");
					return;
				}
				
				// Clears the caches, then opens LoginActivity with CLEAR_TOP, logout=false and the
				// chosen school's name, and finishes the host activity so the user signs in again
				// for that school.
				app.clearCaches();
				Intent intent = new Intent(getActivity(), LoginActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("logout", false);
				
				intent.putExtra("schoolName", schoolList.get(pos).getSchoolName());
				
				startActivity(intent);
				getActivity().finish();
			}

		});
        
        add.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
	
				Intent intent = new Intent(getActivity(), AddAccountActivity.class);
				startActivity(intent);
				
				//正确关闭popupwindow应当通过popupwindow.dismiss();
				popupWindow.dismiss();
				
			}
		});

        // 需要设置一下此参数，点击外边可消失  
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_bg));  
        // The listeners below are attached after the popup is shown, and they take effect for its
        // later dismissal and touches.
        popupWindow.showAsDropDown(v);
        //销毁事件
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            
            @Override
            public void onDismiss() {
            	// 销毁pop 窗口时，恢复背景透明度
            	darkenBackground((float)1);
                
            }
        });
        //设置监控事件：点击popwindow之外的地方时关闭
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                
                // A touch outside the popup dismisses it, which also runs the alpha restore;
                // returning false leaves the event to default handling.
                if(event.getAction() == MotionEvent.ACTION_OUTSIDE){
                    popupWindow.dismiss();
                }
                
                return false;
            }
        });
	}
    
    
    
	/**
	 * Row count is headerList plus schoolList, and getItem maps positions before headerList.size()
	 * into headerList and later ones into schoolList.
	 */
	public class SchoolAdapter extends BaseAdapter
    {

		@Override
		public int getCount() {
			return headerList.size() +  schoolList.size();
		}

		@Override
		public Object getItem(int pos) {
			if (pos < headerList.size())
			{
				return headerList.get(pos);
			}
			else
			{
				return schoolList.get(pos - headerList.size());
			}
		}

		@Override
		public long getItemId(int pos) {
			return pos;
		}

		@Override
		public View getView(int pos, View convertView, ViewGroup parent) {
			
			ViewHolder holder = null;
			View v = convertView;
			
			if (v == null) {			
				
				holder = new ViewHolder();
				
				v = LayoutInflater.from(TrainGroupFragment.this.getActivity()).inflate(R.layout.list_choice_school_home, null);

				holder.schoolView = (TextView)v.findViewById(R.id.home_school);

				v.setTag(holder);
				
			} else {
				
				holder = (ViewHolder) v.getTag();
				// A recycled row's text is cleared before it is set again for the new position.
				holder.schoolView.setText("");
			}
			
			// Shows the school name plus a second line with the user name when one is set,
			// otherwise the name alone.
			if (StringUtil.isNotEmpty(schoolList.get(pos).getUserName()))
			{
				holder.schoolView.setText(schoolList.get(pos).getSchoolName() + "\n" + schoolList.get(pos).getUserName());
			}
			else
			{
				holder.schoolView.setText(schoolList.get(pos).getSchoolName());
			}

			return v;
		}
    }
	
	/**
	 * Kept in each row view's tag, so recycled rows skip findViewById.
	 */
	public class ViewHolder
	{
		public TextView schoolView = null;
	}

	/**
	 * After detaching, it sets Fragment's private mChildFragmentManager field to null by
	 * reflection. If the field is missing or cannot be accessed, the exception is rethrown as a
	 * RuntimeException, which ends detach with a crash.
	 */
	@Override
	public void onDetach() {
	    super.onDetach();

	    try {
	        Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
	        childFragmentManager.setAccessible(true);
	        childFragmentManager.set(this, null);

	    } catch (NoSuchFieldException e) {
	        throw new RuntimeException(e);
	    } catch (IllegalAccessException e) {
	        throw new RuntimeException(e);
	    }
	}
}
