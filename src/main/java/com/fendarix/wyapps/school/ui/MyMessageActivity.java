/*
 * Hosts MessageContactsFragment in a container under a back button.
 */
package com.fendarix.wyapps.school.ui;

import android.os.Bundle;

import com.dravofen.android.base.BaseFragmentActivity;
import com.fendarix.wyapps.school.R;

/**
 * 我的消息：好友列表（MessageContactsFragment），点好友进入聊天；搜索按钮由列表显示。
 */
public class MyMessageActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_message);
        findViewById(R.id.my_message_backbtn).setOnClickListener(v -> finish());
        // Added only on a fresh start. After recreation, the fragment manager restores the earlier
        // fragment, and adding another would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.my_message_container, MessageContactsFragment.newInstance()).commit();
        }
    }
}
