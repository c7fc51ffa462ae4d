/*
 * Filters the friends list held by SchoolApplication as the user types and shows the matches in a
 * list. Tapping a match opens MessageChatRoomActivity for that friend. Each text change clears
 * found and rebuilds it from getPendingItems, so the rows match the current text and the current
 * stored list. Another button opens MessageFindFriendActivity.
 */
package com.fendarix.wyapps.school.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dravofen.android.base.BaseActivity;
import com.dravofen.message.domain.MyFriend;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.utils.SchoolApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * 好友搜索：在好友列表（MessageContactsFragment 存到应用里的好友）中按名字查找，点好友进入聊天；
 * 找不到的朋友点“添加好友”去查找新朋友（MessageFindFriendActivity）
 */
public class MessageSearchActivity extends BaseActivity {
    /**
     * Matches for the current text. The adapter and the click listener both index into this list.
     */
    private final List<MyFriend> found = new ArrayList<MyFriend>();
    private BaseAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_search);
        findViewById(R.id.message_search_backbtn).setOnClickListener(v -> finish());
        findViewById(R.id.message_search_addfriend).setOnClickListener(
                v -> startActivity(new Intent(this, MessageFindFriendActivity.class)));
        ListView listView = findViewById(R.id.message_search_listview);
        // Each row shows the friend's name and the default photo.
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return found.size();
            }

            @Override
            public Object getItem(int position) {
                return found.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    // A given convertView is reused, and both of its views are set again every
                    // time.
                    convertView = getLayoutInflater().inflate(R.layout.contact_category_item, null);
                }
                ((TextView) convertView.findViewById(R.id.content)).setText(found.get(position).getFriendName());
                ((ImageView) convertView.findViewById(R.id.content_icon)).setImageResource(R.drawable.default_photo);
                return convertView;
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((AdapterView<?> parent, View view, int position, long id) -> {
            // found is the same list the adapter shows, so position picks the tapped friend.
            MyFriend friend = found.get(position);
            Intent intent = new Intent(this, MessageChatRoomActivity.class);
            // The friend's id, name and company id go to the chat screen as extras.
            intent.putExtra("receiverId", friend.getFriendId());
            intent.putExtra("receiverName", friend.getFriendName());
            intent.putExtra("companyId", friend.getCompanyId());
            startActivity(intent);
        });
        ((EditText) findViewById(R.id.message_search_edit)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed, so text made only of spaces lists nothing.
                search(s.toString().trim());
            }
        });
    }

    /** 名字含有 text 的好友；text 为空时不列出 */
    private void search(String text) {
        found.clear();
        // Each element is cast to MyFriend, so the stored list must hold only MyFriend objects.
        List<?> friends = ((SchoolApplication) getApplication()).getPendingItems();
        if (text.length() > 0 && friends != null) {
            for (Object o : friends) {
                MyFriend friend = (MyFriend) o;
                // A case-sensitive substring test. For example, "ab" matches "cab" and "abc".
                // Friends with no name never match.
                if (friend.getFriendName() != null && friend.getFriendName().contains(text)) {
                    found.add(friend);
                }
            }
        }
        // The adapter is notified even when nothing matched, so emptying the search also clears
        // the rows.
        adapter.notifyDataSetChanged();
    }
}
