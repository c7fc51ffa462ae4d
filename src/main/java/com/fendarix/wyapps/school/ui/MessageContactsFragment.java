/*
 * Shows the user's friends grouped under 27 headers, A to Z and "#", with a side strip of letters
 * for jumping through the list and a floating title that names the group at the top of the list.
 * onCreate builds the empty categories and keeps the host activity, so they must exist before
 * onCreateView draws one letter per category and starts a background query with request code 4128.
 * onCallbackFromThread empties the old groups, files every returned friend by the initial from
 * cn2FirstSpell, hands the groups to the adapter and rebuilds numList, the header positions that
 * the scroll listener reads. Touching the strip turns the finger's height into a letter index,
 * clicks that letter to move the list and shows a popup with the letter; lifting the finger closes
 * it. Tapping a friend row opens a chat screen.
 */
package com.fendarix.wyapps.school.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dravofen.android.base.BaseFragment;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.utils.SchoolApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import unnamed.DisplayUtils;
import com.dravofen.android.base.AppException;
import com.dravofen.message.domain.MyFriend;
import com.fendarix.wyapps.school.adapter.CategoryBaseAdapter;
import com.dravofen.android.base.ResultData;
import unnamed.ParentNode;
import com.dravofen.android.base.ThreadManger;
import com.dravofen.android.base.ThreadCallBack;
import com.dravofen.android.common.ToastUtil;

public class MessageContactsFragment extends BaseFragment implements ThreadCallBack, AdapterView.OnItemClickListener {
    protected static final int ADAPTER_TYPE_CATEGORY_ITEM = 0;
    //类别的Item
    private static final int TYPE_CATEGORY_ITEM = 0;
    //好友的ITEM
    private static final int TYPE_ITEM = 1;
    //全部好友的列表
    private List<MyFriend> friendList;
    private ProgressBar progressBar;
    /**
     * Holds the 26 letter nodes in order A to Z followed by "#", so index i here is also index i
     * in alphabetTextViewList and in the touch strip.
     */
    private List<ParentNode> categoryFriendList;
    //左侧弹出框
    private PopupWindow popupWindow;
    //左侧字母框布局
    private LinearLayout alphabetLayout;
    //好友列表
    private ListView listView;
    /**
     * Set in onCreate; onCreateView uses it to find the search button, so onCreate must run first.
     */
    private Activity activity;
    /**
     * Cleared in onDestroy only when it still points at the destroyed fragment, so newInstance
     * builds a new one after that.
     */
    private static MessageContactsFragment messageContactsFragment;
    //好友titleView
    private TextView listHandlerTextView;
    //好友titleLinearLayout布局
    private LinearLayout listHandlerLinerLayout;
    //弹出框的字母
    private TextView lettersTextView;
    //弹出来的字母列表
    private List<TextView> alphabetTextViewList;
    /**
     * Adapter positions of the header rows, rebuilt after every successful load; empty until the
     * first load arrives.
     */
    private List<Integer> numList;
    private boolean isInitAlphabet = false;
    private CategoryBaseAdapter adapter;
    private View layout;
    //搜索按钮
    public Button searchButton;
    /**
     * Returns one shared instance, so every caller gets the same fragment and its state until it
     * is destroyed.
     */
    public static Fragment newInstance() {
        if (messageContactsFragment == null) {
            messageContactsFragment = new MessageContactsFragment();
        }
        return messageContactsFragment;
    }

    /**
     * 这个Fragment用来显示用户的好友列表
     */
    public MessageContactsFragment() {
        // The lists are created here so that initCategory in onCreate can fill the categories
        // before any view exists; later loads clear and refill the same lists.
        categoryFriendList = new ArrayList<>();
        friendList = new ArrayList<>();
        alphabetTextViewList = new ArrayList<>();
        numList = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters here: initAlphabet reads the categories built in onCreate, and the search
        // button is looked up through the activity kept in onCreate.
        layout = inflater.inflate(R.layout.fragment_mymessage_constacts_layout, container, false);
        listView = layout.findViewById(R.id.mymessage_listview);
        // The search button is part of the host activity's layout, not this fragment's, and is
        // made visible each time this view is created.
        searchButton = activity.findViewById(R.id.message_search_btn);
        searchButton.setVisibility(View.VISIBLE);
        alphabetLayout = layout.findViewById(R.id.alphabet_layout);
        progressBar = layout.findViewById(R.id.loading_img);
        listHandlerLinerLayout = layout.findViewById(R.id.friend_title);
        listHandlerTextView = layout.findViewById(R.id.header);
        // Raised above the list so the floating group title is drawn over the rows that scroll
        // under it.
        listHandlerLinerLayout.bringToFront();
        //隐藏好友列表的Title布局
        listHandlerLinerLayout.setVisibility(View.GONE);

        //用来画左侧的字母
        initAlphabet();
        // Only starts the query. The adapter is created afterwards, so the callback that calls
        // adapter.setData must arrive after this method returns.
        initData();
        setAlphabetLayoutTouch();
        adapter = new CategoryBaseAdapter(getActivity(), categoryFriendList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            // Before the first load numList is empty, so the loop does nothing and the title keeps
            // its old text.
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // numList holds header positions in ascending order. The title shows the header
                // just before the first header past firstVisibleItem. For example, with numList
                // [0, 3, 7] and firstVisibleItem 4, it stops at 7 and shows the header at 3. If no
                // header lies past firstVisibleItem, the last header is shown.
                for (int i = 0; i < numList.size(); i++) {
                    // Testing i == numList.size() - 1 first keeps numList.get(i + 1) from reading
                    // past the end.
                    if (i == numList.size() - 1 || numList.get(i + 1) > firstVisibleItem) {
                        // The row at a header position is read back as a String, the category name
                        // shown in the title.
                        String cell = (String) adapter.getItem(numList.get(i));
                        listHandlerTextView.setText(cell);
                        break;
                    }
                }
            }
        });
        //跳转到好友搜索界面
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activityOf(MessageContactsFragment.this), MessageSearchActivity.class);
                startActivity(intent);
            }
        });
        return layout;
    }

    /**
     * This accessor and the similar static ones below read the given instance's field at call
     * time; the anonymous listeners use them to reach private state.
     */
    public static Activity activityOf(MessageContactsFragment messageContactsFragment) {
        return messageContactsFragment.activity;
    }

    /**
     * 将好友名转为首字母，再用这个字母和之前的分类字母进行比较，相同的放入对应分类中
     */
    private void alphabetSort(List<MyFriend> friends) {
        // Each friend goes into the first category whose name equals its initial. A friend whose
        // initial is empty is filed under "#".
        for (MyFriend friend : friends) {
            String initial = cn2FirstSpell(friend.getFriendName());
            // An empty initial comes from a character with no pinyin reading, or from a format
            // error in cn2FirstSpell.
            if (initial.length() == 0) {
                initial = "#";
            }
            // A friend whose initial matches no category name is not added to any group and does
            // not appear in the list.
            for (ParentNode parentNode : categoryFriendList) {
                if (parentNode.getName().equals(initial)) {
                    parentNode.addChild(friend);
                    break;
                }
            }
        }
    }

    public static void showLettersFor(final MessageContactsFragment messageContactsFragment,
                                      final View view, final String letters) {
        messageContactsFragment.showLetters(view, letters);
    }

    /**
     * 获取汉字的首字母
     */
    public static String cn2FirstSpell(String hanZi) {
        // Only the first character decides the result. A Latin letter gives its uppercase self, so
        // "Tom" is filed under "T". Any other character at or below 128, such as a digit, gives
        // "#". A character above 128 gives the uppercase initial of its first pinyin reading. If
        // there is no pinyin for it, the result is an empty string. An empty name fails at arr[0].
        StringBuffer buffer = new StringBuffer();
        char[] arr = hanZi.toCharArray();
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        // The character with code 128 itself is not above 128, so it is handled by the letter test
        // and falls to "#".
        if (arr[0] > 128) {
            try {
                String[] pinyins = PinyinHelper.toHanyuPinyinStringArray(arr[0], format);
                if (pinyins != null) {
                    buffer.append(pinyins[0].charAt(0));
                }
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                // The error is only printed; the buffer stays empty, so alphabetSort files the
                // friend under "#".
                e.printStackTrace();
            }
        } else if (Character.isLetter(arr[0])) {
            buffer.append(arr[0]);
        } else {
            buffer.append("#");
        }
        return buffer.toString().toUpperCase().trim();
    }

    public static TextView listHandlerTextViewOf(MessageContactsFragment messageContactsFragment) {
        return messageContactsFragment.listHandlerTextView;
    }

    /**
     * 初始化分类，1-26被26个字母，和#号
     */
    private void initCategory() {
        // Called from onCreate and again after every load; once the 27 nodes exist the size check
        // makes later calls do nothing, so the categories are never doubled.
        if (categoryFriendList.size() < 27) {
            // Codes 65 to 90 are the characters 'A' to 'Z', so the list ends as A to Z with "#" at
            // index 26.
            for (int i = 65; i <= 90; i++) {
                String letter = String.valueOf((char) i);
                ParentNode parentNode = new ParentNode(letter);
                categoryFriendList.add(parentNode);
            }
            ParentNode parentNode = new ParentNode("#");
            categoryFriendList.add(parentNode);
        }
    }


    /**
     * Builds one TextView per category in the same order, so the strip shows A to Z and then "#".
     */
    private void initAlphabet() {
        //获取activity_mymessage的布局高度，再减去对应的MenuBar的高度和TabLayout的高度
        int alphabetHeight = DisplayUtils.getScreenSize(getActivity()).y - DisplayUtils
                .dip2px(getActivity(), 60.0F) - DisplayUtils
                .sp2px(getActivity(), 14.0F);
        //普通的textSize
        int textSize = DisplayUtils.px2sp(getActivity(), alphabetHeight / 26) * 5 / 6;
        // A new view inflates a new strip, so the old list is cleared to keep it in step with the
        // new layout.
        alphabetTextViewList.clear();

        for (int i = 0; i < categoryFriendList.size(); i++) {
            // Each listener keeps its own letter, so a click always jumps to the group it was
            // built for.
            final String letter = categoryFriendList.get(i).getName();
            TextView alphabetTextView = new TextView(getActivity());
            alphabetTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A negative position is treated as no friend starting with this letter, which
                    // shows a toast instead of moving the list.
                    int position = adapterOf(MessageContactsFragment.this).getPositionForLetter(letter);
                    if (position >= 0) {
                        listViewOf(MessageContactsFragment.this).setSelection(position);
                    } else {
                        ToastUtil.showToast(getActivity(), "没有字母" + letter + "开头的好友", 50);
                    }
                }
            });
            //设置字母的textSize
            alphabetTextView.setTextSize(textSize);
            //设置字母
            alphabetTextView.setText(letter);
            //设置字母的点击状态
            alphabetTextView.setClickable(false);
            // Clickable is turned off after the click listener is set, so the letter does not take
            // its own touches; these reach the strip's touch listener, which fires the click
            // through performClick.
            alphabetTextView.setBackgroundResource(R.drawable.alphabet_text_background);

            // Weight 1 on every letter splits the strip's height into equal slices, which the
            // touch listener relies on when it turns a height into an index.
            alphabetTextView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, 1));

            alphabetTextView.setGravity(Gravity.CENTER_HORIZONTAL);
            alphabetTextViewList.add(alphabetTextView);

            alphabetLayout.addView(alphabetTextView);
        }
    }

    public static LinearLayout alphabetLayoutOf(MessageContactsFragment messageContactsFragment) {
        return messageContactsFragment.alphabetLayout;
    }

    public static List alphabetTextViewsOf(MessageContactsFragment messageContactsFragment) {
        return messageContactsFragment.alphabetTextViewList;
    }

    public static List numListOf(MessageContactsFragment messageContactsFragment) {
        return messageContactsFragment.numList;
    }

    /**
     * 给左侧字母布局设置一个setOnTouchListener
     */
    private void setAlphabetLayoutTouch() {
        //设置字母的滑动事件
        alphabetLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //注意，这的v是alphabetLayout控件
                final int currentPosition = (int) ((event.getY() / MessageContactsFragment.alphabetLayoutOf(MessageContactsFragment.this).getHeight()) * 27);
                switch (event.getAction()) {
                    //摁下
                    case MotionEvent.ACTION_DOWN:
                        // Indexes outside the letter list are ignored, so touches beyond the
                        // strip's edges do nothing.
                        if (currentPosition >= 0
                                && currentPosition < MessageContactsFragment.alphabetTextViewsOf(MessageContactsFragment.this).size()) {
                            ((TextView) MessageContactsFragment.alphabetTextViewsOf(MessageContactsFragment.this).get(currentPosition)).performClick();
                            //显示弹出框
                            showLettersFor(MessageContactsFragment.this, (View) MessageContactsFragment.alphabetTextViewsOf(MessageContactsFragment.this).get(currentPosition),
                                    ((TextView) MessageContactsFragment.alphabetTextViewsOf(MessageContactsFragment.this).get(currentPosition)).getText().toString());
                        }
                        break;
                    //移动
                    case MotionEvent.ACTION_MOVE:
                        if (currentPosition >= 0
                                && currentPosition < alphabetTextViewList.size()) {
                            ((TextView) alphabetTextViewList.get(currentPosition)).performClick();
                            //显示弹出框
                            showLettersFor(MessageContactsFragment.this, (View) MessageContactsFragment.alphabetTextViewsOf(MessageContactsFragment.this).get(currentPosition),
                                    ((TextView) alphabetTextViewList.get(currentPosition)).getText().toString());
                        }
                        break;
                    //抬起
                    case MotionEvent.ACTION_UP:
                        // Lifting the finger closes the letter popup if one was ever created.
                        if (MessageContactsFragment.popupWindowOf(MessageContactsFragment.this) != null) {
                            MessageContactsFragment.popupWindowOf(MessageContactsFragment.this).dismiss();
                        }
                        break;
                }
                // Returning true takes every event, so after ACTION_DOWN the strip keeps receiving
                // the MOVE and UP events.
                return true;
            }
        });
    }

    private void showLetters(View view, String letters) {
        // measure(0, 0) measures with no size limit, so the measured sizes can be read even before
        // layout has run.
        view.measure(0, 0);
        alphabetLayout.measure(0, 0);
        //用来设置弹出框显示的偏移位置
        int offset = -4 * alphabetLayout.getMeasuredWidth();
        //用来设置弹出框显示的偏移位置
        int height = (int) (-1.5 * view.getMeasuredHeight());
        //如果为空或未显示
        if (popupWindow == null || !popupWindow.isShowing()) {
            //初始化一个弹出框
            View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.popup_window_letters,
                    null);
            //获取到弹出框的那个TextView
            lettersTextView = contentView.findViewById(R.id.letters);
            //设置弹出框，高度和宽度为自适应
            popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            //设置弹出框为可点击外部消失
            popupWindow.setOutsideTouchable(true);
            //设置获取焦点
            popupWindow.setFocusable(true);
            //设置背景
            popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_bg));

            //显示弹出框
            popupWindow.showAsDropDown(view, offset, height);
        }

        // Whether the popup was just created or already showing, the letter goes into the TextView
        // of the most recently created popup.
        lettersTextView.setText(letters);
        if (popupWindow != null) {
            // Moves the open popup to the current letter, so it follows the finger while it slides
            // along the strip.
            popupWindow.update(view, offset, height, -2, -2);
        }

        // A new interceptor is set on each call; it closes the popup when a touch lands outside
        // it.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    popupWindowOf(MessageContactsFragment.this).dismiss();
                }
                return false;
            }
        });
    }

    private void initData() {
        // The query condition carries the primary record's id as user id when there is one;
        // otherwise it goes out without a user id.
        MyFriend condition = new MyFriend();
        SchoolApplication s = (SchoolApplication) getActivity().getApplication();
        if (s.getPrimaryRecord() != null) {
            condition.setUserId(s.getPrimaryRecord().getId());
        }

        // Asks for one page starting at row 1 with up to 2000 rows.
        Map<String, String> params = new HashMap<>(16);
        params.put("startRow", "1");
        params.put("pageSize", "2000");
        params.put("action", "query");
        // Request code 4128 is the one that onCallbackFromThread handles; the result comes back
        // through this fragment's callbacks.
        ThreadManger.exeTask(getActivity(), this, 4128, false, condition, params);


    }

    @Override
    public void onCallbackFromThread(int requestCode, Map<String, String> params, ResultData result) {
        // The spinner is hidden for any request code here and also on failure.
        progressBar.setVisibility(View.GONE);
        switch (requestCode) {
            case 4128:
                // Old friends and every group's children are cleared before refilling, so a
                // refresh replaces the list instead of adding to it.
                if (friendList.size() != 0) {
                    friendList.clear();
                }
                for (ParentNode parentNode : categoryFriendList) {
                    parentNode.getChildren().clear();

                }
                friendList.addAll(result.getList());
                // Does nothing after the first call, because the 27 nodes already exist.
                initCategory();
                alphabetSort(friendList);
                adapter.setData(categoryFriendList);
                numList.clear();
                // Records every header row's position in ascending order; the scroll listener
                // depends on that order.
                for (int i = 0; i < adapter.getCount(); i++) {
                    if (adapter.getItemViewType(i) == TYPE_CATEGORY_ITEM) {
                        numList.add(i);
                    }
                }
                // The title is shown once at least one friend arrives; an empty result does not
                // hide it again.
                if (friendList.size() > 0) {
                    listHandlerLinerLayout.setVisibility(View.VISIBLE);
                }
                //将记录保存到APP全局中
                SchoolApplication.getInstance().setPendingItems(friendList);
            default:
        }
    }

    @Override
    public void onCallbackFromThreadWithFail(int requestCode, Map<String, String> params, AppException errorInfo) {
        progressBar.setVisibility(View.GONE);
    }

    public static CategoryBaseAdapter adapterOf(MessageContactsFragment messageContactsFragment) {
        return messageContactsFragment.adapter;
    }

    public static ListView listViewOf(MessageContactsFragment messageContactsFragment) {
        return messageContactsFragment.listView;
    }

    public static PopupWindow popupWindowOf(MessageContactsFragment messageContactsFragment) {
        return messageContactsFragment.popupWindow;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initCategory();
        activity = getActivity();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only clears the shared instance if it is this fragment, so destroying some other
        // instance leaves the current one in place.
        if (messageContactsFragment == this) {
            messageContactsFragment = null;
        }
    }

    /**
     * Runs the same query again; the callback then replaces the current list.
     */
    public void refresh() {
        initData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Header rows are ignored; a friend row passes its friend id, name and company id to the
        // chat screen.
        if (adapter.getItemViewType(position) == TYPE_ITEM) {
            Intent intent = new Intent(activity, MessageChatRoomActivity.class);
            //对方用户的id;
            intent.putExtra("receiverId", ((MyFriend) adapter.getItem(position)).getFriendId());
            intent.putExtra("receiverName", ((MyFriend) adapter.getItem(position)).getFriendName());
            //企业id;
            intent.putExtra("companyId", ((MyFriend) adapter.getItem(position)).getCompanyId());
            startActivity(intent);
        }
    }
}
