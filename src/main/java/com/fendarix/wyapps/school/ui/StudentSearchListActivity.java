/*
 * Shows a grid of students with check boxes and lets the user pick which student ids go back to
 * the caller. The student list arrives through SchoolApplication's shared student list, either
 * from the launching screen or from the search screen that the two add buttons start. onResume
 * takes that list and then clears it, so each handed-over list is used once. selectedIds holds the
 * chosen ids, and tapping a photo toggles one. The back button returns selectedIds in the result
 * intent under "studentIdList" and puts the current students back into SchoolApplication.
 */
package com.fendarix.wyapps.school.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dravofen.android.base.AppContext;
import com.dravofen.android.base.BaseActivity;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.utils.SchoolApplication;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import com.dravofen.android.common.StringUtil;
import unnamed.StudentRecord;

public class StudentSearchListActivity extends BaseActivity {
    public Context context;
    public TextView totalText;
    public GridView gridView;
    public ArrayList<String> selectedIds;
    public StudentAdapter studentAdapter;
    public ImageView backButton;
    public List<StudentRecord> students;
    public TextView addStudentButton;
    public TextView newAddStudentButton;
    /**
     * Set from the "jumpList" extra and cleared by the first onResume that finds a handed-over
     * list; that pass restores the caller's selection instead of selecting everyone.
     */
    public boolean fromJumpList;
    /**
     * Set by the add buttons before starting the search: true merges the returned students into
     * the current list, false replaces it.
     */
    public boolean appendMode = false;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_search_list);
        findView();
        setParam();
        setListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Does nothing when no list has been handed over, so resuming for other reasons keeps the
        // current grid and selection.
        if (SchoolApplication.getInstance().getStudentList() != null) {
            if (appendMode) {
                if (students == null) {
                    students = new ArrayList<>();
                }
                students.addAll(SchoolApplication.getInstance().getStudentList());
                // Duplicates are dropped, keeping the first occurrence and the original order:
                // current [A,B] plus returned [B,C] gives [A,B,B,C], and the set lets each student
                // through once, giving [A,B,C]. Equality follows StudentRecord's equals and
                // hashCode.
                Set<StudentRecord> sts = new HashSet<>(students);
                for (StudentRecord student : students) {
                    sts.add(student);
                }

                List<StudentRecord> li = new ArrayList<>();
                for (StudentRecord student : students) {
                    if (sts.contains(student)) {
                        li.add(student);
                        sts.remove(student);
                    }
                }
                students = li;
            } else {
                students = SchoolApplication.getInstance().getStudentList();
            }

            Intent intent = getIntent();

            if (fromJumpList) {
                fromJumpList = false;
                selectedIds = intent.getStringArrayListExtra("studentIdList");
                if (selectedIds == null) {
                    selectedIds = new ArrayList<>();
                }
            } else {
                // Any other handed-over list selects every student it contains.
                selectedIds = new ArrayList<>();
                for (StudentRecord item : students) {
                    selectedIds.add(item.getId());
                }
            }
            // Cleared so the next onResume does not read the same list again.
            SchoolApplication.getInstance().setStudentList(null);
            studentAdapter.notifyDataSetChanged();
            // Shows the number of students in the grid, while photo taps later show the number
            // selected.
            totalText.setText("总数:" + students.size());
        }
    }

    public final void findView() {
        gridView = (GridView) findViewById(R.id.student_grid_view);
        addStudentButton = (TextView) findViewById(R.id.add_student);
        newAddStudentButton = (TextView) findViewById(R.id.new_add_student);
        backButton = (ImageView) findViewById(R.id.search_student_back);
        totalText = (TextView) findViewById(R.id.search_student_total);
    }

    public final void setListener() {

        addStudentButton.setOnClickListener(v -> {
            appendMode = false;
            Intent intent = new Intent(context, CoachAssignmentStudentSearch.class);
            startActivityForResult(intent, 0);
        });

        backButton.setOnClickListener(this::onConfirmClick);

        newAddStudentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                appendMode = true;
                Intent intent = new Intent(context, CoachAssignmentStudentSearch.class);
                startActivityForResult(intent, 0);
            }
        });
    }

    private void onConfirmClick(View v) {
        Intent intent = new Intent();
        intent.putStringArrayListExtra("studentIdList", selectedIds);
        // Students go back through SchoolApplication's shared list; only the ids travel in the
        // intent.
        SchoolApplication.getInstance().setStudentList(students);
        setResult(0, intent);
        finish();
    }

    public final void setParam() {
        fromJumpList = getIntent().getBooleanExtra("jumpList", false);
        context = this;
        students = new ArrayList<>();
        selectedIds = new ArrayList<>();
        studentAdapter = new StudentAdapter(context);
        gridView.setAdapter(studentAdapter);
    }

    public class StudentViewHolder {
        public ImageView photo;
        public CheckBox checkBox;
        public TextView nameText;
        public RelativeLayout relativeLayout;
    }

    public class StudentAdapter extends BaseAdapter {
        public LayoutInflater inflater;
        /**
         * A single holder field reused across getView calls; it points at the holder of the view
         * being filled at that moment.
         */
        public StudentViewHolder holder;

        public StudentAdapter(Context context) {
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return students.size();
        }

        @Override
        public Object getItem(int position) {
            return students.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                holder = new StudentViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.audit_add_list_item, null);
                holder.photo = (ImageView) convertView.findViewById(R.id.img);
                holder.checkBox = (CheckBox) convertView.findViewById(R.id.check);
                holder.nameText = (TextView) convertView.findViewById(R.id.name);
                holder.relativeLayout = (RelativeLayout) convertView.findViewById(R.id.relayout);
                convertView.setTag(holder);
            } else {
                holder = (StudentViewHolder) convertView.getTag();
                // A recycled view is reset first so a previous student's photo or name does not
                // show before the new values are set.
                holder.photo.setImageResource(R.drawable.shape_bg);
                holder.nameText.setText("");
                holder.checkBox.setVisibility(View.GONE);
            }
            holder.checkBox.setVisibility(View.VISIBLE);
            // Finds the student's id in selectedIds by linear search; index reaching
            // selectedIds.size() means no match, so the box is unchecked.
            int index = 0;
            for (String studentId : selectedIds) {
                if (studentId.equals(students.get(position).getId())) {
                    holder.checkBox.setChecked(true);
                    break;
                }
                index++;
            }
            if (index == selectedIds.size()) {
                holder.checkBox.setChecked(false);
            }
            holder.photo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles the id: it is removed if present, otherwise added. The id flag is
                    // needed because removal shrinks the list: with selectedIds [x] and a match at
                    // index 0, size and index are both 0 after removal, so the size test alone
                    // would add x straight back.
                    int id = 0;
                    int index = 0;
                    for (String studentId : selectedIds) {
                        if (studentId.equals(students.get(position).getId())) {
                            selectedIds.remove(studentId);
                            id = 1;
                            break;
                        }
                        index++;
                    }
                    if (index == selectedIds.size() && id == 0) {
                        selectedIds.add(students.get(position).getId());
                    }
                    studentAdapter.notifyDataSetChanged();
                    totalText.setText("总数:" + selectedIds.size());
                }
            });
            // 加载图片
            if (StringUtil.isNotEmpty(students.get(position).getPhoto())) {
                // Photo paths are prefixed with AppContext.baseUrl; Glide shows default_photo1
                // while loading, and the same image is set directly when there is no path.
                String photoUrl = AppContext.baseUrl + students.get(position).getPhoto();
                Glide.with(context).load(photoUrl).placeholder(R.drawable.default_photo1).into(holder.photo);
            } else {
                holder.photo.setImageResource(R.drawable.default_photo1);
            }
            holder.nameText.setText(students.get(position).getName());
            return convertView;
        }
    }
}
