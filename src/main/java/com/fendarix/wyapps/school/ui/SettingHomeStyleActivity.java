/*
 * Lets the user choose and order which home-screen tiles appear, using two four-column grids over
 * the same ten titles and icons, addressed by index 0–9. setParam loads the shown (addItems) and
 * hidden (deleteItems) index lists from shared preferences. setupRecyclerViews binds one
 * GridItemAdapter to each list and attaches a TouchCallback to the top grid. The edit button flips
 * the shared editMode flag, which both adapters read when binding. Tapping a cell's corner button
 * moves its index to the other list, long-press drag reorders the top grid while editing, and
 * saveItems writes both lists back when the screen is left.
 */
package com.fendarix.wyapps.school.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.dravofen.android.base.BaseActivity;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.utils.SchoolApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import com.fendarix.wyapps.school.utils.SharedPreferenceClass;
import com.dravofen.android.common.StringUtil;

public class SettingHomeStyleActivity extends BaseActivity {

    public ImageButton backButton;
    public TextView editButton;
    public RecyclerView recyclerView;
    public RecyclerView deleteRecyclerView;
    /**
     * Read by both adapters on every bind to show or hide the corner buttons; only onEditClick
     * flips it after setParam.
     */
    public boolean editMode;
    public ItemTouchHelper itemTouchHelper;
    public TouchCallback touchCallback;
    public SharedPreferences prefs;
    public List<String> titles; // GridLayout 的标题列表
    /**
     * Indexed in parallel with titles: an item index i shows titles.get(i) with iconResIds[i], so
     * both must keep the same length and order.
     */
    public int[] iconResIds = {
            R.drawable.home_style_summary,
            R.drawable.home_style_finance,
            R.drawable.home_style_stock,
            R.drawable.home_style_exam,
            R.drawable.home_style_train,
            R.drawable.home_style_recruit_students,
            R.drawable.home_style_sign_up,
            R.drawable.home_style_newspaper_class,
            R.drawable.home_style_graduation,
            R.drawable.home_style_quit_school
    }; // GridLayout 的图标资源 ID 列表
    /**
     * Indices shown in the top grid, in display order; addAdapter and touchCallback hold this same
     * list object, so edits through either are seen by both.
     */
    public List<Integer> addItems;
    public GridItemAdapter addAdapter;
    /**
     * Indices hidden from the home screen and shown in the bottom grid; they are sorted only when
     * saveItems runs.
     */
    public List<Integer> deleteItems;
    public GridItemAdapter deleteAdapter;
    public Context context;
    public int selectedColor = 0x77cccccc; // 选中项的底色

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_home_style);
        findView(); // 初始化视图
        // Must run before setupRecyclerViews, which hands the lists and titles loaded here to the
        // adapters.
        setParam();
        setListener();
        setupRecyclerViews(); // 设置 RecyclerView 的适配器
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            saveItems(); // 点击返回按钮时也保存数据
            finish();
        }
        return false;
    }

    public final void findView() {
        backButton = (ImageButton) findViewById(R.id.setting_home_back);
        editButton = (TextView) findViewById(R.id.setting_home_edit);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        deleteRecyclerView = (RecyclerView) findViewById(R.id.recycler_view_delete);
    }

    public final void setListener() {
        setBackClick();
        setEditListener();
    }

    public final void setBackClick() {
        backButton.setOnClickListener(this::onBackClick);
    }

    private void onBackClick(View v) {
        saveItems();
        finish();
    }

    public final void setEditListener() {
        editButton.setOnClickListener(this::onEditClick);
    }

    private void onEditClick(View v) {
        // Both adapters are refreshed so every visible cell rebinds and shows or hides its corner
        // button for the new mode; drag on the top grid follows the same flag.
        editMode = !editMode;
        addAdapter.notifyDataSetChanged();
        deleteAdapter.notifyDataSetChanged();
        if (editMode) {
            editButton.setText("完成");
            touchCallback.setDragEnabled(true);
        } else {
            editButton.setText("编辑");
            touchCallback.setDragEnabled(false);
        }
    }

    public final void setParam() {
        context = this;
        editMode = false;
        prefs = SharedPreferenceClass.getShare(this);

        deleteItems = new ArrayList<>();
        addItems = new ArrayList<>();
        // Both keys hold comma-separated indices such as "0,3,5"; a non-numeric piece makes
        // Integer.valueOf throw NumberFormatException.
        String addStr = prefs.getString("addItem", "");
        String deleteStr = prefs.getString("deleteItem", "");
        if (StringUtil.isNotEmpty(deleteStr)) {
            String[] deleteStrs = deleteStr.split(",");
            for (String string : deleteStrs) {
                deleteItems.add(Integer.valueOf(string));
            }
        }
        if (StringUtil.isNotEmpty(addStr)) {
            String[] addStrs = addStr.split(",");
            for (String string : addStrs) {
                addItems.add(Integer.valueOf(string));
            }
        } else {
            // With no saved top list, start from all ten indices and drop any already hidden;
            // remove receives an Integer, so it removes by value, not by position. For example,
            // hidden "2,5" leaves 0,1,3,4,6,7,8,9.
            addItems = new ArrayList<>(Arrays.asList(0, 1, 2, 3, 4, 5, 6, 7, 8, 9)); // 初始顺序
            for (Integer item : deleteItems) {
                addItems.remove(item);
            }
        }
        titles = Arrays.asList("汇总", "财务", "库存", "考试", "培训", "招生", "报名", "报班", "毕业", "退学");
    }

    public final void setupRecyclerViews() {
        // 添加 RecyclerView 的适配器
        addAdapter = new GridItemAdapter(this, titles, iconResIds, addItems, true);
        // 删除 RecyclerView 的适配器
        deleteAdapter = new GridItemAdapter(this, titles, iconResIds, deleteItems, false);

        // The top grid's adapter was built with deleteMode true so its cells hide indices, and the
        // bottom grid's with false so its cells restore them; both use four columns, matching the
        // padding in getItemCount.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setAdapter(addAdapter);
        deleteRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        deleteRecyclerView.setAdapter(deleteAdapter);

        // Drag reorders addItems directly, the list addAdapter shows; dragging stays off until
        // edit mode turns it on.
        touchCallback = new TouchCallback(addAdapter, addItems, selectedColor);
        itemTouchHelper = new ItemTouchHelper(touchCallback);
        itemTouchHelper.attachToRecyclerView(recyclerView);
    }

    // GridLayout 适配器
    public class GridItemAdapter extends RecyclerView.Adapter<GridItemAdapter.ItemViewHolder> {
        public Context context;
        public List<String> titles;
        public int[] iconResIds;
        /**
         * Shared list reference: removals in onItemClick change the activity's addItems or
         * deleteItems directly.
         */
        public List<Integer> items;
        public boolean deleteMode; // 是否为删除模式

        public GridItemAdapter(Context context, List<String> titles, int[] iconResIds, List<Integer> items, boolean deleteMode) {
            this.context = context;
            this.titles = titles;
            this.iconResIds = iconResIds;
            this.items = items;
            this.deleteMode = deleteMode; // 设置是否为删除模式
        }

        @NonNull
        @Override
        public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            @SuppressLint("InflateParams") View view = View.inflate(context, R.layout.item_recycler, null);
            return new ItemViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull final ItemViewHolder holder, @SuppressLint("RecyclerView") final int position) {
            // Cells past the end of the list are padding added by getItemCount to fill the last
            // row; they are blanked and lose their click listener so a reused holder shows
            // nothing.
            if (position >= items.size()) {
                holder.closeImage.setVisibility(View.GONE);
                holder.title.setText("");
                holder.icon.setImageDrawable(null);
                holder.closeLayout.setOnClickListener(null);
                return;
            }
            holder.closeImage.setVisibility(View.VISIBLE);
            if (editMode) {
                holder.closeLayout.setVisibility(View.VISIBLE); // 显示关闭按钮
            } else {
                holder.closeLayout.setVisibility(View.GONE); // 隐藏关闭按钮
            }
            // deleteMode only picks the corner icon and, in onItemClick, the target list; which
            // grid gets which flag is set in setupRecyclerViews.
            if (deleteMode) {
                holder.closeImage.setImageResource(R.drawable.home_style_delete);
            } else {
                holder.closeImage.setImageResource(R.drawable.add_bookmark);
            }

            // items holds indices, so the lookup goes position to index to title and icon; with
            // items [0,4], position 1 shows titles.get(4) and iconResIds[4].
            holder.title.setText(titles.get(items.get(position)));
            holder.icon.setImageResource(iconResIds[items.get(position)]);

            // 关闭按钮点击事件
            holder.closeLayout.setOnClickListener(v -> onItemClick(position, v));

            // 第一个 item（汇总）不可删除
            if (deleteMode && position == 0) {
                // In the top grid the cell at position 0 gets no corner button even in edit mode,
                // and TouchCallback refuses moves into or out of position 0, so that entry stays
                // fixed.
                holder.closeLayout.setClickable(false);
                holder.closeLayout.setVisibility(View.GONE);
            }
        }

        /**
         * Uses the position captured when the cell was bound; the index is appended to the end of
         * the other list, and both adapters are fully refreshed because both lists changed. The
         * busy flag on SchoolApplication is set here as well as after drags.
         */
        private void onItemClick(int position, View v) {
            SchoolApplication.getInstance().setBusy(true);
            if (deleteMode) {
                deleteItems.add(items.get(position));
            } else {
                addItems.add(items.get(position));
            }
            items.remove(position);
            addAdapter.notifyDataSetChanged();
            deleteAdapter.notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            // Rounds the count up to a multiple of four so the last row is full: 6 items gives 6 -
            // 2 + 4 = 8 cells, 8 gives 8, and an empty list gives 0.
            if (items.size() % 4 == 0) {
                return items.size();
            }
            return items.size() - items.size() % 4 + 4;
        }

        public class ItemViewHolder extends RecyclerView.ViewHolder {
            public TextView title;
            public ImageView icon;
            public LinearLayout closeLayout;
            public ImageView closeImage;

            public ItemViewHolder(View itemView) {
                super(itemView);
                title = (TextView) itemView.findViewById(R.id.text);
                icon = (ImageView) itemView.findViewById(R.id.home_style_image);
                closeLayout = (LinearLayout) itemView.findViewById(R.id.close_image_layout);
                closeImage = (ImageView) itemView.findViewById(R.id.close_image);
            }
        }
    }

    /**
     * Static, so it keeps its own adapter and list references; items must be the same list the
     * adapter displays for drag positions to line up.
     */
    public static class TouchCallback extends ItemTouchHelper.Callback {
        public GridItemAdapter adapter;
        public List<Integer> items;
        public int selectedColor;
        public boolean dragEnabled; // 控制是否允许拖拽

        public TouchCallback(GridItemAdapter adapter, List<Integer> items, int selectedColor) {
            this.adapter = adapter;
            this.items = items;
            this.selectedColor = selectedColor;
            this.dragEnabled = false; // 默认禁用拖拽
        }

        @Override
        public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            int position = viewHolder.getAdapterPosition();
            // Position 0 and the padding cells beyond items.size() return no flags, so they cannot
            // be picked up.
            if (position == 0 || position >= items.size()) {
                return makeMovementFlags(0, 0); // 禁止移动第一个 item 和无用 item
            }
            // Swipe flags are always 0, so cells can only be dragged; this activity attaches the
            // callback only to the top grid, which uses a GridLayoutManager, so the four-direction
            // branch is the one taken there.
            if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                // 网格布局
                int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                return makeMovementFlags(dragFlags, 0);
            } else {
                // 列表布局
                int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                return makeMovementFlags(dragFlags, 0);
            }
        }

        @Override
        public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder source, @NonNull RecyclerView.ViewHolder target) {
            int fromPosition = source.getAdapterPosition();
            int toPosition = target.getAdapterPosition();
            // Also rejects targets in the padding cells, so a drag cannot push an index past the
            // end of the list.
            if (fromPosition == 0 || toPosition == 0 || toPosition >= items.size() || fromPosition >= items.size()) {
                return false; // 禁止将其他 item 移动到第一个位置
            }
            // Moves the dragged index one step at a time so the cells between shift by one: from 1
            // to 3 on [0,5,6,7], it swaps (1,2) then (2,3), giving [0,6,7,5].
            if (fromPosition < toPosition) {
                for (int i = fromPosition; i < toPosition; i++) {
                    Collections.swap(items, i, i + 1);
                }
            } else {
                for (int i = fromPosition; i > toPosition; i--) {
                    Collections.swap(items, i, i - 1);
                }
            }
            adapter.notifyItemMoved(fromPosition, toPosition);
            SchoolApplication.getInstance().setBusy(true);
            return true;
        }

        @Override
        public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        }

        @Override
        public boolean isLongPressDragEnabled() {
            // onEditClick toggles this flag, so a long press starts a drag only while the screen
            // is in edit mode.
            return dragEnabled; // 根据标志控制是否允许拖拽
        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            // The tint is applied when a drag begins; clearView removes it once the cell is
            // released.
            if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                viewHolder.itemView.setBackgroundColor(selectedColor); // 设置选中项的底色
            }
            super.onSelectedChanged(viewHolder, actionState);
        }

        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
            viewHolder.itemView.setBackgroundColor(Color.TRANSPARENT);
        }

        public final void setDragEnabled(boolean enabled) {
            this.dragEnabled = enabled;
        }
    }

    /**
     * Writes both lists as comma-separated index strings with the trailing comma trimmed: hidden
     * [7,3] becomes "3,7", while shown [0,4,1] stays "0,4,1" to keep the dragged order. commit
     * writes synchronously, so the values are stored before finish runs. An empty list is stored
     * as an empty string, which setParam treats as no saved value.
     */
    public final void saveItems() {
        // 保存数据
        StringBuilder stringBuilder = new StringBuilder();
        // Sorts deleteItems in place, which is also the list the bottom grid shows.
        sortAscending(deleteItems);
        for (Integer permId : deleteItems) {
            stringBuilder.append(permId).append(",");
        }
        if (stringBuilder.length() > 0) {
            stringBuilder.setLength(stringBuilder.length() - 1);
        }
        prefs.edit().putString("deleteItem", stringBuilder.toString()).commit();
        stringBuilder.setLength(0);
        for (Integer permId : addItems) {
            stringBuilder.append(permId).append(",");
        }
        if (stringBuilder.length() > 0) {
            stringBuilder.setLength(stringBuilder.length() - 1);
        }
        prefs.edit().putString("addItem", stringBuilder.toString()).commit();
    }

    /**
     * Sorts in place by comparing each position with every later one and swapping when they are
     * out of order; for [7,3,5], i=0 swaps with 3 giving [3,7,5], then i=1 swaps with 5 giving
     * [3,5,7].
     */
    public final void sortAscending(List<Integer> list) {
        for (int i = 0; i < list.size(); i++) {
            for (int j = i + 1; j < list.size(); j++) {
                if (list.get(i) > list.get(j)) {
                    int temp = list.get(i);
                    list.set(i, list.get(j));
                    list.set(j, temp);
                }
            }
        }
    }
}
