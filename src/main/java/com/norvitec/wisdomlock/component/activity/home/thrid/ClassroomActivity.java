/*
 * Shows and edits a weekly class timetable for the key passed in the launching intent under the
 * Serializable extra "bean". doGetDatas fetches the schedule and parses it into classroomBean.
 * setAllData then fills the title fields, builds seven weekday headers and refills mList, whose
 * rows the list adapter renders as seven EditText cells each. A single edit flag, switched by
 * click and confirm, decides whether the title, class and cell fields accept input, and text typed
 * into a cell is written back into the matching weekday of the matching mList item. confirm posts
 * mList with the title fields, while cancelling reloads from the server to discard local edits.
 */
package com.norvitec.wisdomlock.component.activity.home.thrid;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.ButterKnife;

import com.belrolor.bluetoothapp.R;
import com.ms.banner.WeakHandler;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.norvitec.wisdomlock.common.base.BaseActivity;
import com.norvitec.wisdomlock.component.adapter.thrid.AbsCommonAdapter;
import com.norvitec.wisdomlock.component.adapter.thrid.AbsViewHolder;
import com.norvitec.wisdomlock.component.widget.scroll.SyncHorizontalScrollView;
import com.norvitec.wisdomlock.http.RequestUtil;
import com.norvitec.wisdomlock.model.bean.ClassroomBean;
import com.norvitec.wisdomlock.model.bean.home.KeyUsedEntity;
import com.norvitec.wisdomlock.utils.JsonUtil;
import com.norvitec.wisdomlock.utils.LogUtil;
import com.norvitec.wisdomlock.utils.ToastUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 课表
 */
public class ClassroomActivity extends BaseActivity {

    /**
     * Bound by ButterKnife.bind in onCreate. In edit mode it shows "取消", and click treats its
     * non-empty text as the sign that edit mode is active.
     */
    TextView add_object_tv;
    /**
     * Its label doubles as the mode state: with "更新课程表" a tap enters edit mode, and with any other
     * label ("提交" while editing) a tap submits through confirm.
     */
    TextView edit_tv;
    EditText title_et;
    CardView card_view;
    EditText class_tv;
    private Context mContext;
    private ListView rightListView;
    private LinearLayout right_title_container;
    private SyncHorizontalScrollView titleHorScv;
    private SyncHorizontalScrollView contentHorScv;
    private int pageNo = 0;
    private WeakHandler mHandler = new WeakHandler();
    private SmartRefreshLayout smartRefreshLayout;

    /**
     * Number of day columns per row. convert compares a row's child count with it to choose
     * between rebuilding and reusing cells, and setAllData resets it to 7 before drawing headers.
     */
    private int maxH = 7;//列数（一周七天）
    private AbsCommonAdapter<ClassroomBean.ClassScheduleItemsBean> mRightAdapter;
    private SparseArray<TextView> mTitleTvArray;

    /**
     * Set true on entering edit mode and false on cancel or a successful confirm; cell enabled
     * states and the title fields are taken from it.
     */
    private boolean edit = false;
    /**
     * Rows of the current schedule: refilled in setAllData, changed one cell at a time by the
     * adapter's text watchers, and sent as classScheduleItems by confirm.
     */
    private List<ClassroomBean.ClassScheduleItemsBean> mList = new ArrayList<>();
    /**
     * Kept in a field so the dialog's own buttons can dismiss it.
     */
    private Dialog dialog;

    /**
     * Supplies the key id sent with every request and the admin type checked in init; it is read
     * from the intent in onCreate and must be set before init runs.
     */
    KeyUsedEntity keyUsedEntity;
    /**
     * Last schedule parsed from the server, possibly null; confirm copies its id, timestamps,
     * deleted flag, read count and user id into the body only when it is non-null.
     */
    ClassroomBean classroomBean;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classroom);
        // Binding must come before the lines below, which use the bound title and class fields.
        ButterKnife.bind(this);
        keyUsedEntity = (KeyUsedEntity) getIntent().getSerializableExtra("bean");
        // The title fields start empty and read-only until data arrives and edit mode is entered.
        title_et.setText("");
        title_et.setEnabled(false);
        class_tv.setEnabled(false);
        init();

    }

    public void init() {
        mContext = getApplicationContext();
        // card_view stays visible only for key admin type 1 and is hidden for every other value.
        if (keyUsedEntity.getKeyAdminType() != 1) {
            card_view.setVisibility(View.GONE);
        }
        // Views and the adapter have to exist before setListener attaches the refresh listener and
        // before the reply to setData's request draws into them.
        findByid();
        setListener();
        setData();

    }

    public void findByid() {
        smartRefreshLayout = findViewById(R.id.pulltorefreshview);
        // Only pull-to-refresh is used; the load-more callback in setListener is empty.
        smartRefreshLayout.setEnableLoadmore(false);
        rightListView = findViewById(R.id.right_container_listview);
        right_title_container = findViewById(R.id.right_title_container);
        titleHorScv = findViewById(R.id.title_horsv);
        contentHorScv = findViewById(R.id.content_horsv);
        titleHorScv.setScrollView(contentHorScv);
        contentHorScv.setScrollView(titleHorScv);
        findTitleTextViewIds();
        // Runs after rightListView is found and after init has set mContext, since the adapter
        // needs both.
        initTableView();
    }

    private void findTitleTextViewIds() {
        mTitleTvArray = new SparseArray<>();
        // Each of the 41 passes reads the field tv_table_title_0 from R.id by reflection, finds
        // that view and puts it in mTitleTvArray under its id; a lookup error is printed and the
        // loop continues.
        for (int i = 0; i <= 40; i++) {
            try {
                Field id = R.id.class.getField("tv_table_title_0");
                // getInt on a static field ignores the instance it is given, so the new R.id
                // object does not affect the value.
                int textViewId = id.getInt(new R.id());
                TextView textView = findViewById(textViewId);
                mTitleTvArray.put(textViewId, textView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void click(View v) {
        switch (v.getId()) {
            case R.id.add_object_tv://取消编辑
                // Empty text on add_object_tv means edit mode is not active, so a cancel tap
                // outside edit mode does nothing.
                if (!"".equals(add_object_tv.getText().toString())) {
                    edit = false;
                    add_object_tv.setVisibility(View.GONE);
                    add_object_tv.setText("");
                    edit_tv.setText("更新课程表");
                    setTitle();
                    // Reloading discards cell edits already written into mList, because setAllData
                    // refills mList from the response.
                    setData();
                    // Rows are redrawn at once so the cells turn read-only before the reload's
                    // response arrives.
                    mRightAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.edit_tv:
                if ("更新课程表".equals(edit_tv.getText().toString())) {
                    add_object_tv.setText("取消");
                    add_object_tv.setVisibility(View.VISIBLE);
                    edit_tv.setText("提交");
                    edit = true;
                    setTitle();
                    // notifyDataSetChanged runs convert again, so every visible cell picks up
                    // setEnabled(edit).
                    mRightAdapter.notifyDataSetChanged();
                } else {
                    confirm();
                }

                break;
        }
    }

    /**
     * Asks for a subject name in a non-cancelable dialog. On OK it posts the name with the key id
     * to achievement/addAchievementSubject, reloads the schedule on success and shows the server
     * message on failure.
     */
    private void showDialog() {
        Log.e("showDialog->", "showDialog");
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MessageDialogTheme);
        View v = LayoutInflater.from(this).inflate(R.layout.dialog_subject, null);

        EditText subject_et = v.findViewById(R.id.subject_et);
        TextView not_use_tv = v.findViewById(R.id.not_use_tv);
        TextView ok_tv = v.findViewById(R.id.ok_tv);
        not_use_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ok_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the request starts, and a failure only shows a toast,
                // so the typed name is not kept for a retry.
                dialog.dismiss();
                String subjectName = subject_et.getText().toString();

                Map<String, Object> bodys = new HashMap<String, Object>();
                bodys.put("subjectName", subjectName);
                bodys.put("keyId", keyUsedEntity.getId());
                RequestUtil.getInstance().requestWWWPOST(ClassroomActivity.this, "achievement/addAchievementSubject", bodys, true, true, new RequestUtil.WebCallBack() {
                    @Override
                    public void onWebSuccess(JSONObject object) {
                        setData();
                    }

                    @Override
                    public void onWebFailed(String errCode, String errMsg) {
                        ToastUtil.ToastMessage(errMsg, ToastUtil.WARN);

                    }
                });
            }

        });

        dialog = builder.create();
        dialog.show();
        //允许弹出软键盘
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.setCancelable(false);
        // The custom layout is put on the dialog's window after show, instead of being passed to
        // the builder.
        Window window = dialog.getWindow();

        //把View设置到Dialog中
        window.setContentView(v);

        // An empty listener makes the dialog body clickable, so taps on it are consumed and do
        // nothing.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

    }

    /**
     * Posts the edited schedule to schedule/updateClassSchedule. On success it leaves edit mode
     * locally without reloading, so the screen keeps showing mList as edited.
     */
    private void confirm() {
        Log.e("ikAchievement", mRightAdapter.getDatas().toString());
        Map<String, Object> bodys = new HashMap<String, Object>();

        // mList, not the adapter data logged above, is what gets sent; it holds the cell edits
        // written by the text watchers.
        bodys.put("classScheduleItems", mList);
        bodys.put("keyId", keyUsedEntity.getId() + "");
        bodys.put("title", title_et.getText().toString());
        bodys.put("titleClass", class_tv.getText().toString());
        if (classroomBean != null) {
            bodys.put("id", classroomBean.getId());
            bodys.put("createTime", classroomBean.getCreateTime());
            bodys.put("deleted", classroomBean.isDeleted());
            bodys.put("readCount", classroomBean.getReadCount());
            bodys.put("updateTime", classroomBean.getUpdateTime());
            bodys.put("userId", classroomBean.getUserId());
        }
        RequestUtil.getInstance().requestPOST(this, "schedule/updateClassSchedule", bodys, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject object) {
                ToastUtil.ToastMessage("提交成功");
                add_object_tv.setText("");
                edit_tv.setText("更新课程表");
                add_object_tv.setVisibility(View.GONE);
                edit = false;
                setTitle();
                mRightAdapter.notifyDataSetChanged();
            }

            @Override
            public void onWebFailed(String errCode, String errMsg) {
                ToastUtil.ToastMessage(errMsg, ToastUtil.WARN);

            }
        });

    }


    /**
     * 初始化列表控件
     */
    public void initTableView() {

        // Each list row holds a LinearLayout of maxH cell layouts, and convert either rebuilds or
        // reuses them. In both paths every EditText is tagged with a map of its row position pos
        // and weekday index i, which its TextWatcher reads to pick the mList item and the day to
        // update.
        mRightAdapter = new AbsCommonAdapter<ClassroomBean.ClassScheduleItemsBean>(mContext, R.layout.table_right_item) {
            @Override
            public void convert(AbsViewHolder holder, ClassroomBean.ClassScheduleItemsBean t, int pos) {
                LinearLayout itemContainer = (LinearLayout) holder.getView(R.id.root_view);
                Log.e("convert->", "convert" + itemContainer.getChildCount());
                //列数不对就清空重建，否则复用已有控件
                if (itemContainer.getChildCount() != maxH) {
                    // A fresh row has no children, so after this clear the code falls through to
                    // the inflation loop below.
                    itemContainer.removeAllViews();
                } else {
                    for (int i = 0; i < maxH; i++) {
                        LinearLayout childView = (LinearLayout) itemContainer.getChildAt(i);
                        final EditText itemText = (EditText) childView.getChildAt(0);
                        Map<String, Object> map = new HashMap<>();
                        map.put("pos", pos);
                        map.put("i", i);
                        map.put("hasW", 1);//标记已添加输入监听，避免重复添加
                        // Reads hasW from the cell's current tag. If the tag is missing, is not a
                        // map or lacks the key, the cast throws and hasW stays 0, so a watcher is
                        // added.
                        Object o = itemText.getTag();
                        int hasW = 0;
                        try {

                            hasW = (int) ((Map<String, Object>) o).get("hasW");
                        } catch (Exception e) {

                        }
                        if (hasW != 1) {
                            //监听输入，同步到数据
                            itemText.addTextChangedListener(new TextWatcher() {
                                @Override
                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                }

                                @Override
                                public void onTextChanged(CharSequence s, int start, int before, int count) {

                                }

                                @Override
                                public void afterTextChanged(Editable editable) {
                                    // The tag is read at change time rather than captured, so a
                                    // reused cell writes to the row it currently shows.
                                    Map<String, Object> t = (Map<String, Object>) itemText.getTag();

                                    // pos is the adapter position and is used directly as an index
                                    // into mList, so adapter rows must line up with mList items.
                                    int item_sort = (int) t.get("pos");

                                    int i = (int) t.get("i");
                                    LogUtil.e("editable->", "item_sort" + item_sort + "i" + i + "edit" + editable.toString());
                                    // Indices 0 to 6 map to Monday through Sunday; any other index
                                    // changes nothing.
                                    switch (i) {
                                        case 0:
                                            ClassroomBean.ClassScheduleItemsBean classScheduleItemsBean = mList.get(item_sort);
                                            classScheduleItemsBean.setMonday(editable.toString());
                                            break;
                                        case 1:
                                            mList.get(item_sort).setTuesday(editable.toString());
                                            break;
                                        case 2:
                                            mList.get(item_sort).setWednesday(editable.toString());
                                            break;
                                        case 3:
                                            mList.get(item_sort).setThursday(editable.toString());
                                            break;
                                        case 4:
                                            mList.get(item_sort).setFriday(editable.toString());
                                            break;
                                        case 5:
                                            mList.get(item_sort).setSaturday(editable.toString());
                                            break;
                                        case 6:
                                            mList.get(item_sort).setSunday(editable.toString());
                                            break;
                                    }

                                }
                            });
                        }

                        // The tag is replaced before setText below, so watchers fired by that
                        // setText write the value into the new row, not the row the cell showed
                        // before.
                        itemText.setTag(map);
                        itemText.setEnabled(edit);

                        //赋值处理
                        String text = "";
                        switch (i) {
                            case 0:
                                text = t.getMonday();
                                break;
                            case 1:
                                text = t.getTuesday();
                                break;
                            case 2:
                                text = t.getWednesday();
                                break;
                            case 3:
                                text = t.getThursday();
                                break;
                            case 4:
                                text = t.getFriday();
                                break;
                            case 5:
                                text = t.getSaturday();
                                break;
                            case 6:
                                text = t.getSunday();
                                break;
                        }
                        // setText fires the attached watchers, which copy the same value back into
                        // mList; a null getter result shows as empty text, so the watcher stores
                        // an empty string for that day.
                        itemText.setText(text);


                    }
                    // Returning here skips the inflation loop, because the row already has its
                    // maxH cells.
                    return;
                }


                //没有就重新加，并设置内容
                for (int i = 0; i < maxH; i++) {
                    // Each cell is inflated from table_right_item2, and only its root_item layout
                    // is added to the row.
                    View itemView = ClassroomActivity.this.getLayoutInflater().inflate(R.layout.table_right_item2, null);
                    LinearLayout itemLayout = itemView.findViewById(R.id.root_item);
                    final EditText itemText = itemView.findViewById(R.id.tv_table_content_right_item0);
                    itemText.setEnabled(edit);
                    Map<String, Object> map = new HashMap<>();
                    map.put("pos", pos);
                    map.put("i", i);
                    itemText.setTag(map);
                    //赋值处理
                    String text = "";
                    switch (i) {
                        case 0:
                            text = t.getMonday();
                            break;
                        case 1:
                            text = t.getTuesday();
                            break;
                        case 2:
                            text = t.getWednesday();
                            break;
                        case 3:
                            text = t.getThursday();
                            break;
                        case 4:
                            text = t.getFriday();
                            break;
                        case 5:
                            text = t.getSaturday();
                            break;
                        case 6:
                            text = t.getSunday();
                            break;
                    }
                    itemText.setText(text);

                    //监听输入，同步到数据
                    itemText.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable editable) {
                            Map<String, Object> t = (Map<String, Object>) itemText.getTag();

                            int item_sort = (int) t.get("pos");

                            int i = (int) t.get("i");
                            LogUtil.e("editable->", "item_sort" + item_sort + "i" + i + "edit" + editable.toString());
                            switch (i) {
                                case 0:
                                    mList.get(item_sort).setMonday(editable.toString());
                                    break;
                                case 1:
                                    mList.get(item_sort).setTuesday(editable.toString());
                                    break;
                                case 2:
                                    mList.get(item_sort).setWednesday(editable.toString());
                                    break;
                                case 3:
                                    mList.get(item_sort).setThursday(editable.toString());
                                    break;
                                case 4:
                                    mList.get(item_sort).setFriday(editable.toString());
                                    break;
                                case 5:
                                    mList.get(item_sort).setSaturday(editable.toString());
                                    break;
                                case 6:
                                    mList.get(item_sort).setSunday(editable.toString());
                                    break;
                            }
                        }
                    });
                    itemContainer.addView(itemLayout);


                }


            }
        };
        rightListView.setAdapter(mRightAdapter);

    }

    public void setListener() {
        // Pull-to-refresh reloads the schedule, and doGetDatas ends the refresh animation on both
        // success and failure.
        smartRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                setData();
            }

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {

            }
        });


    }


    /**
     * Init, refresh, cancel and the subject dialog all reload through here, and it only delegates
     * to doGetDatas.
     */
    public void setData() {
        doGetDatas();
    }

    /**
     * Fetches the schedule for the current key from schedule/listClassSchedul. On success the data
     * field is parsed into classroomBean, and setAllData uses it only if it and its item list are
     * non-null.
     */
    public void doGetDatas() {
        Map<String, Object> bodys = new HashMap<String, Object>();
        bodys.put("keyId", keyUsedEntity.getId() + "");
        RequestUtil.getInstance().requestWWWPOST(this, "schedule/listClassSchedul", bodys, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject object) {
                smartRefreshLayout.finishRefresh();

                // The field is replaced on every success, even with null, and confirm reads it
                // later.
                classroomBean = JsonUtil.parseJsonToBean(object.optString("data"), ClassroomBean.class);
                setAllData(classroomBean);

            }

            @Override
            public void onWebFailed(String errCode, String errMsg) {
                smartRefreshLayout.finishRefresh();
                ToastUtil.ToastMessage(errMsg, ToastUtil.WARN);
            }
        });

    }

    /**
     * If the schedule or its item list is null nothing is redrawn, and the screen keeps what it
     * showed before.
     */
    private void setAllData(ClassroomBean classroomBean) {
        if (classroomBean != null && classroomBean.getClassScheduleItems() != null) {
            title_et.setText(classroomBean.getTitle());
            class_tv.setText(classroomBean.getTitleClass());

            // maxH is reset to 7 so the headers built here and the cells built by convert agree on
            // the column count.
            maxH = 7;
            // Old headers are removed first so repeated loads do not add a second set.
            right_title_container.removeAllViews();
            for (int i = 0; i < maxH; i++) {
                String s = "";

                // Indices 0 to 6 give Monday through Sunday headers, the same day order the cell
                // watchers use.
                switch (i) {
                    case 0:
                        s = "星期一";
                        break;
                    case 1:
                        s = "星期二";
                        break;
                    case 2:
                        s = "星期三";
                        break;
                    case 3:
                        s = "星期四";
                        break;
                    case 4:
                        s = "星期五";
                        break;
                    case 5:
                        s = "星期六";
                        break;
                    case 6:
                        s = "星期日";
                        break;
                }
                View itemTitle = getLayoutInflater().inflate(R.layout.table_right_title1, null);
                TextView tv_table_title_0 = (TextView) itemTitle.findViewById(R.id.tv_table_title_0);
                tv_table_title_0.setText(s);
                right_title_container.addView(itemTitle);
            }


            // 右侧内容
            mList.clear();
            // mList is cleared and refilled from the response, so unsaved cell edits are dropped
            // on every successful load.
            mList.addAll(classroomBean.getClassScheduleItems());
            mRightAdapter.addData(mList, false);
        }
    }

    /**
     * Applies the edit flag to the title and class fields; callers set edit first, then call this
     * together with notifyDataSetChanged so the title fields and the cells change state together.
     */
    private void setTitle() {
        title_et.setEnabled(edit);
        class_tv.setEnabled(edit);

    }

}
