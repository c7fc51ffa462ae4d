/*
 * Shows a centred popup holding a list of strings and a button, at a width chosen by the caller.
 * The popup and its views are built lazily on the first showPop. Until then,
 * setOnItemClickListener, setOnBtnClickListener, setBtnText and setDataChange work on null fields.
 * The inner adapter reads the datas field directly each time, so setDataChange can replace the
 * list and then tell the ListView to redraw.
 */
package com.fendarix.wyapps.school.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fendarix.wyapps.school.R;

import java.util.List;

public class SelectSchoolPopupWindow {
	
	private PopupWindow pop = null;
	private View view;//自定义view
	private View parent = null;
	private Context context = null;
	private ListView listview = null;
	private BaseAdapter adapter;
	private Button btn = null;
	private List<String> datas = null;
	private int width;
	private int height;

	/**
	 * The constructor only stores its arguments; no views exist until showPop calls init.
	 */
	public SelectSchoolPopupWindow(Context con, View p,int w,List<String> datas) {
		context = con;
		parent = p;
		width=w;
		this.datas=datas;
	}
	private void init() {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		view = inflater.inflate(R.layout.popupwindow_select_school, null);
		listview=(ListView)view.findViewById(R.id.popupwindow_select_school_listview);
		listview.setCacheColorHint(Color.TRANSPARENT);
		adapter=new MyAdapter();
		listview.setAdapter(adapter);
		btn=(Button)view.findViewById(R.id.top_btn);	
		pop = new PopupWindow(view,  width,  -2);//-2代表wrap_content,-1代表fill_parent,也可以直接写具体数值，比如600
		// With more than six entries, the height is set equal to the width, giving a square popup
		// whose list scrolls; six or fewer entries wrap their content. This check runs only in
		// init, so later data changes do not resize the popup.
		if(datas.size()>6){
			pop.setHeight(width);
		}
		pop.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_bg));
		pop.setOutsideTouchable(true);
		pop.setFocusable(true);
		
	}	
	public void showPop(){
		// init runs once, and later calls show the same popup and views again.
		if(pop==null){
			init();
		}

        pop.showAtLocation(parent, Gravity.CENTER, 0, 0);

	}
	public void dismissPop(){
		// Before the first showPop this does nothing, because pop is still null.
		if(pop!=null){
			pop.dismiss();
		}	
	}	
	public void setOnItemClickListener(AdapterView.OnItemClickListener listener){
		listview.setOnItemClickListener(listener);		
	}
	public void setOnBtnClickListener(View.OnClickListener listener){
		btn.setOnClickListener(listener);
	}
	public void setBtnText(String str){
		btn.setText(str);
	}
	public void setDataChange(List<String> datas){
		this.datas=datas;
		// adapter is created in init, so this needs a prior showPop; the adapter then reads the
		// new list from the field.
		adapter.notifyDataSetChanged();
	}
	
		class MyAdapter extends BaseAdapter{
			@Override
			public int getCount() {
				return datas.size();
			}
			@Override
			public Object getItem(int position) {
				return datas.get(position);
			}
			@Override
			public long getItemId(int position) {
				// Every row reports id 0, so item ids cannot tell rows apart.
				return 0;
			}
			@Override
			public View getView(int position, View convertView,
					ViewGroup parent) {
				Holder holder;
				// Recycled rows reuse the Holder stored in their tag, which avoids another
				// findViewById; only new rows are inflated.
				if(convertView==null){
					holder=new Holder();
					convertView=LayoutInflater.from(context).inflate(R.layout.listview_select_school_item, null);
					holder.textview=(TextView)convertView.findViewById(R.id.listview_select_school_item_textview);
					convertView.setTag(holder);
				}else{
					holder=(Holder) convertView.getTag();
				}		
				holder.textview.setText(datas.get(position));
				return convertView;
			}		
		}
		class Holder{
			TextView textview=null;
		}
}
