/*
 * Shows the saved message templates and returns the tapped one's content to the caller with result
 * code 14. Loading and deleting run as ThreadManger tasks (types 4133 and 66130) that report back
 * to onCallbackFromThread. That callback refills or trims messageTemplateList and then notifies
 * the adapter, which reads the same list. Adding or editing opens SmsAddTemplateActivity with
 * request 15 and reloads the whole list when it returns result 15. A delete removes the matching
 * entry locally instead of reloading.
 */
package com.fendarix.wyapps.school.main;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dravofen.android.base.BaseActivity;
import com.fendarix.wyapps.school.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.dravofen.message.domain.MessageTemplate;
import com.dravofen.android.base.ThreadCallBack;
import com.dravofen.android.base.ThreadManger;
import com.dravofen.android.base.ResultData;
import com.dravofen.android.base.AppException;

/**
 * 群发短信的短信模板管理类
 */

public class SmsTemplateActivity extends BaseActivity implements ThreadCallBack {
    private ListView listView;
    private TemplateAdapter adapter;
    /**
     * The one list the adapter reads; its contents are replaced but the list itself is never
     * reassigned, so notifyDataSetChanged is enough to refresh.
     */
    private List<MessageTemplate> messageTemplateList = new ArrayList<MessageTemplate>();
    /**
     * Index of the last long-pressed row.
     */
    private int deletePosition;
    /**
     * Template whose delete was last requested. The delete callback removes the entry with its id.
     */
    private MessageTemplate deleteTemplate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sms_template);
        ImageView backBtn = (ImageView) findViewById(R.id.sms_template_backbtn);
        ImageView addBtn = (ImageView) findViewById(R.id.sms_template_addBtn);

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // No extras are passed, so SmsAddTemplateActivity is opened for a new template.
        addBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(SmsTemplateActivity.this, SmsAddTemplateActivity.class);
                startActivityForResult(intent, 15);
            }
        });
        listView = (ListView) findViewById(R.id.sms_template_listview);
        adapter = new TemplateAdapter(SmsTemplateActivity.this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // Result code 14 is the value SmsGroupSendActivity checks before putting this
                // content into its message field.
                intent.putExtra("messageTemplate", messageTemplateList.get(position).getContent());
                setResult(14, intent);
                finish();
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position,
                                           long id) {

                deletePosition = position;
                // Captured as final so the dialog's buttons act on the row that was long-pressed.
                final MessageTemplate template = messageTemplateList.get(position);

                // The negative button edits and the positive button deletes; editing passes the
                // template's id and content.
                new AlertDialog.Builder(SmsTemplateActivity.this).setTitle("模板编辑")
                        .setMessage("请选择模板操作类型？")
                        .setNegativeButton("编辑", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(SmsTemplateActivity.this, SmsAddTemplateActivity.class);
                                intent.putExtra("templateId", template.getId());
                                intent.putExtra("templateContent", template.getContent());
                                startActivityForResult(intent, 15);
                            }
                        })
                        .setPositiveButton("删除", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // 删除模板
                                deleteTemplate = template;
                                // Only one pending delete is tracked, since deleteTemplate holds
                                // the last requested template when type 66130 reports back.
                                ThreadManger.exeTask(SmsTemplateActivity.this, SmsTemplateActivity.this,
                                        66130, false, template);
                            }
                        }).show();
                // 消费长按事件，避免随后触发条目点击
                return true;
            }
        });
        loadTemplateData();
    }

    //加载模板
    private void loadTemplateData() {
        // Type 4133 with an empty MessageTemplate as the argument; it runs on create and after an
        // add or edit returns result 15.
        ThreadManger.exeTask(
                SmsTemplateActivity.this,
                SmsTemplateActivity.this,
                4133,
                false,
                new MessageTemplate());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Any other result, such as backing out of the add screen, leaves the current list as it
        // is.
        if (requestCode == 15 && resultCode == 15) {  //从短信模板详情返回
            loadTemplateData();
        }
    }

    @Override
    public void onCallbackFromThread(int requestType, Map<String, String> params, ResultData result) {
        // A load replaces the whole list with the result's items.
        if (requestType == 4133) {
            messageTemplateList.clear();
            messageTemplateList.addAll(result.getItems());
            adapter.notifyDataSetChanged();
        } else if (requestType == 66130) {
            // Removes locally the template whose delete was requested instead of reloading.
            removeTemplate(deleteTemplate);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Ids are compared through String.valueOf, e.g. id 7 becomes "7" on both sides. Only the first
     * match is removed; a null argument or an id not in the list leaves the list unchanged.
     */
    private void removeTemplate(MessageTemplate deleted) {
        if (deleted == null) {
            return;
        }
        String deletedId = String.valueOf(deleted.getId());
        for (int i = 0; i < messageTemplateList.size(); i++) {
            if (String.valueOf(messageTemplateList.get(i).getId()).equals(deletedId)) {
                messageTemplateList.remove(i);
                return;
            }
        }
    }

    /**
     * Failed loads and deletes are ignored: the list stays as it was and no message is shown.
     */
    @Override
    public void onCallbackFromThreadWithFail(int requestType, Map<String, String> params, AppException error) {
    }

    @Override
    public void onRestart() {
        // Only defers to the base class.
        super.onRestart();
    }

    @Override
    public void onPause() {
        // Only defers to the base class.
        super.onPause();
    }

    /**
     * Adapter绑定事件
     */
    public class TemplateAdapter extends BaseAdapter {

        public Context context;
        /**
         * Shared field that getView reassigns on every call; it holds only the row currently being
         * bound.
         */
        public ViewHolder holder;

        public TemplateAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            // Reads the activity's list directly, so its size is correct only after the callback
            // has notified the adapter.
            return messageTemplateList.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position rather than the template, so callers look up rows in
            // messageTemplateList themselves.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // New rows are inflated with a ViewHolder stored as the tag; recycled rows reuse that
            // holder and only get new text.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.listview_sms_template,
                        null);
                holder = new ViewHolder();
                holder.textView = (TextView) convertView.findViewById(R.id.list_sms_template_text);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            String content = messageTemplateList.get(position).getContent();
            holder.textView.setText(content);
            return convertView;
        }
    }

    /**
     * Caches the row's TextView so recycled rows skip findViewById.
     */
    public final class ViewHolder {
        public TextView textView = null;
    }
}
