/*
 * Shows a score table whose first server row supplies the column titles, with a name column on the
 * left and editable cells on the right. Data flows from the listAchievementItem request through
 * setAllData into firstBean, mList and the two adapters, and text watchers on the cells write
 * edits straight back into mList. The edit flag, toggled by click, decides whether the title and
 * cells are editable. confirm posts firstBean plus mList back, and adding a subject goes through a
 * dialog and then reloads the table.
 */
package com.norvitec.wisdomlock.component.activity.home.thrid;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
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
import com.norvitec.wisdomlock.model.bean.AchievementBean;
import com.norvitec.wisdomlock.model.bean.AchievementDetailBean;
import com.norvitec.wisdomlock.model.bean.TableModel;
import com.norvitec.wisdomlock.model.bean.home.KeyUsedEntity;
import com.norvitec.wisdomlock.utils.JsonUtil;
import com.norvitec.wisdomlock.utils.LogUtil;
import com.norvitec.wisdomlock.utils.StringUtil;
import com.norvitec.wisdomlock.utils.ToastUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * card_view, title_et, add_object_tv and edit_tv are filled by the generated view binder. They
 * must stay non-private and are null until ButterKnife.bind runs.
 */
public class AchievementActivity extends BaseActivity {
    CardView card_view;
    EditText title_et;
    TextView add_object_tv;
    TextView edit_tv;
    /**
     * Both are read from the intent extras "bean" and "item_sort" in onCreate and are used without
     * null checks, so the screen needs both.
     */
    KeyUsedEntity keyUsedEntity;
    AchievementBean achievementBean;
    private Context mContext;
    private TextView tv_table_title_left;
    private SmartRefreshLayout smartRefreshLayout;
    private LinearLayout right_title_container;
    private SyncHorizontalScrollView titleHorScv, contentHorScv;
    private ListView leftListView;
    private ListView rightListView;
    private AbsCommonAdapter<TableModel> mLeftAdapter;
    private AbsCommonAdapter<AchievementDetailBean.ListBean> mRightAdapter;
    private Dialog dialog;
    private int pageNo = 0;
    private SparseArray<TextView> mTitleTvArray;
    private WeakHandler mHandler = new WeakHandler();
    /**
     * Optional intent extra; when non-empty, the first loaded table opens straight into edit mode.
     */
    private String isFirst;
    /**
     * Makes that automatic switch into edit mode happen once, not on every reload.
     */
    boolean first = true;
    /**
     * Number of score columns. It starts at 10 and is replaced by the size of the server's column
     * list in setAllData. convert compares it with a row's child count to decide whether cells can
     * be reused.
     */
    private int maxH = 10;

    /**
     * 是否编辑
     */
    private boolean edit = false;
    /**
     * Data rows without the title row, in server order from index 1. The right adapter's positions
     * index into it, and the cell watchers write into its beans.
     */
    private List<AchievementDetailBean.ListBean> mList = new ArrayList<>();
    /**
     * Server row 0, which carries the column titles. It is null until the first successful load,
     * and confirm writes into it.
     */
    AchievementDetailBean.ListBean firstBean = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binding must come before the title is set, and the extras must be read before init,
        // since init and its callees read keyUsedEntity and achievementBean.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_achievement);
        ButterKnife.bind(this);
        keyUsedEntity = (KeyUsedEntity) getIntent().getSerializableExtra("bean");
        achievementBean = (AchievementBean) getIntent().getSerializableExtra("item_sort");
        isFirst = getIntent().getStringExtra("isFirst");
        // The title from the intent is shown read-only at first and is replaced by the server's
        // title in setAllData.
        title_et.setText(achievementBean.getTitle());
        title_et.setEnabled(false);
        init();
    }

    public void init() {
        // Application context, later passed to both adapters.
        mContext = getApplicationContext();
        // card_view stays visible only when getKeyAdminType() returns 1.
        if (keyUsedEntity.getKeyAdminType() != 1) {
            card_view.setVisibility(View.GONE);
        }
        // Order matters here. Views and adapters must exist before setListener attaches to the
        // refresh layout, and the load in setData fills those adapters.
        findByid();
        setListener();
        setData();
    }

    public void findByid() {
        smartRefreshLayout = findViewById(R.id.pulltorefreshview);
        // Only pull-to-refresh is used; the whole table comes back in one request.
        smartRefreshLayout.setEnableLoadmore(false);
        leftListView = findViewById(R.id.left_container_listview);
        rightListView = findViewById(R.id.right_container_listview);
        right_title_container = findViewById(R.id.right_title_container);
        titleHorScv = findViewById(R.id.title_horsv);
        contentHorScv = findViewById(R.id.content_horsv);
        // Each horizontal scroll view is given the other, so the title row and the content rows
        // are linked in both directions.
        titleHorScv.setScrollView(contentHorScv);
        contentHorScv.setScrollView(titleHorScv);
        findTitleTextViewIds();
        initTableView();
    }

    private void findTitleTextViewIds() {
        mTitleTvArray = new SparseArray<>();
        int maxColumns = 40;
        for (int i = 0; i <= maxColumns; i++) {
            try {
                Field id = R.id.class.getField("tv_table_title_0");
                int resId = id.getInt(new R.id());
                TextView textView = findViewById(resId);
                mTitleTvArray.put(resId, textView);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Dispatches on view id and then on the button's current label, so the label text is the only
     * record of which state the screen is in. These strings must match where they are set and
     * where they are compared. When edit_tv shows the update label, tapping it enters edit mode
     * and turns add_object_tv into a visible cancel button. Tapping edit_tv again submits through
     * confirm, while cancel leaves edit mode and reloads from the server.
     */
    public void click(View view) {
        switch (view.getId()) {
            case R.id.add_object_tv://添加新科目
                // With the add label showing, add_object_tv opens the new-subject dialog; any
                // other label means it is acting as cancel.
                if ("添加新科目".equals(add_object_tv.getText().toString())) {
                    showDialog();
                } else {
                    edit = false;
                    add_object_tv.setText("添加新科目");
                    add_object_tv.setVisibility(View.GONE);
                    edit_tv.setText("更新成绩单");
                    // Reloading discards local cell edits, because setAllData rebuilds mList from
                    // the response. setTitle and notifyDataSetChanged run at once with edit false,
                    // so the fields are locked before the request returns.
                    setData();
                    setTitle();
                    mRightAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.edit_tv://更新成绩单
                if ("更新成绩单".equals(edit_tv.getText().toString())) {
                    add_object_tv.setText("取消");
                    add_object_tv.setVisibility(View.VISIBLE);
                    edit_tv.setText("提交");
                    // edit must be set before setTitle and the adapter refresh, since both read it
                    // to enable the title and every cell.
                    edit = true;
                    setTitle();
                    mRightAdapter.notifyDataSetChanged();
                } else {
                    confirm();
                }
                break;
        }
    }

    /**
     * Both buttons reach the dialog through the dialog field. That field is assigned after the
     * listeners but before show, so it is set by the time either button can be tapped.
     */
    private void showDialog() {
        Log.e("showDialog->", "showDialog");
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MessageDialogTheme);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_subject, null);
        EditText subject_et = view.findViewById(R.id.subject_et);
        TextView notUseTv = view.findViewById(R.id.not_use_tv);
        TextView okTv = view.findViewById(R.id.ok_tv);
        notUseTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        okTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the request starts. The typed text is posted as is with
                // the achievement and key ids, and on success the table is reloaded through
                // setData.
                dialog.dismiss();
                String trim = subject_et.getText().toString();
                Map<String, Object> params = new HashMap<>();
                params.put("achievementId", achievementBean.getId());
                params.put("subjectName", trim);
                params.put("keyId", keyUsedEntity.getId());
                RequestUtil.getInstance().requestWWWPOST(AchievementActivity.this,
                        "achievement/addAchievementSubject", params, true, true, new RequestUtil.WebCallBack() {
                            @Override
                            public void onWebSuccess(JSONObject obj) {
                                setData();
                            }

                            @Override
                            public void onWebFailed(String errorCode, String errorMsg) {
                                ToastUtil.ToastMessage(errorMsg, ToastUtil.WARN);
                            }
                        });
            }
        });
        dialog = builder.create();
        dialog.show();
        // AlertDialog blocks the soft keyboard for input views it did not create; clearing this
        // flag lets subject_et bring it up.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // Not cancelable, so only the two buttons close it.
        dialog.setCancelable(false);
        // The custom view becomes the window content only after show.
        dialog.getWindow().setContentView(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    /**
     * Copies the header cells back into firstBean, then posts firstBean and every row in mList in
     * one request. It needs a prior successful load, since firstBean is null before that.
     */
    private void confirm() {
        Log.e("ikAchievement", mRightAdapter.getDatas().toString());
        // Header child i maps to column i+1. For example, three title cells fill column1 to
        // column3; children from index 20 onward match no case and are not stored.
        for (int i = 0; i < right_title_container.getChildCount(); i++) {
            LinearLayout itemLayout = (LinearLayout) right_title_container.getChildAt(i);
            EditText itemText = (EditText) itemLayout.getChildAt(0);
            itemText.setEnabled(edit);
            switch (i) {
                case 0:
                    firstBean.setColumn1(itemText.getText().toString());
                    break;
                case 1:
                    firstBean.setColumn2(itemText.getText().toString());
                    break;
                case 2:
                    firstBean.setColumn3(itemText.getText().toString());
                    break;
                case 3:
                    firstBean.setColumn4(itemText.getText().toString());
                    break;
                case 4:
                    firstBean.setColumn5(itemText.getText().toString());
                    break;
                case 5:
                    firstBean.setColumn6(itemText.getText().toString());
                    break;
                case 6:
                    firstBean.setColumn7(itemText.getText().toString());
                    break;
                case 7:
                    firstBean.setColumn8(itemText.getText().toString());
                    break;
                case 8:
                    firstBean.setColumn9(itemText.getText().toString());
                    break;
                case 9:
                    firstBean.setColumn10(itemText.getText().toString());
                    break;
                case 10:
                    firstBean.setColumn11(itemText.getText().toString());
                    break;
                case 11:
                    firstBean.setColumn12(itemText.getText().toString());
                    break;
                case 12:
                    firstBean.setColumn13(itemText.getText().toString());
                    break;
                case 13:
                    firstBean.setColumn14(itemText.getText().toString());
                    break;
                case 14:
                    firstBean.setColumn15(itemText.getText().toString());
                    break;
                case 15:
                    firstBean.setColumn16(itemText.getText().toString());
                    break;
                case 16:
                    firstBean.setColumn17(itemText.getText().toString());
                    break;
                case 17:
                    firstBean.setColumn18(itemText.getText().toString());
                    break;
                case 18:
                    firstBean.setColumn19(itemText.getText().toString());
                    break;
                case 19:
                    firstBean.setColumn20(itemText.getText().toString());
                    break;
            }

        }

        // The title row goes first, giving the same order setAllData received, where index 0 is
        // the header.
        List<AchievementDetailBean.ListBean> list = new ArrayList<>();
        list.add(firstBean);
        list.addAll(mList);
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("ikAchievementItems", list);
        // Ids are sent as strings, as in doGetDatas, while the rows go as a list object.
        params.put("keyId", keyUsedEntity.getId() + "");
        params.put("achievementId", achievementBean.getId() + "");
        params.put("title", title_et.getText().toString());

        RequestUtil.getInstance().requestPOST(this, "achievement/updateAchievementItem", params, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject obj) {
                // Success leaves edit mode without reloading, because mList and firstBean already
                // hold what was sent.
                ToastUtil.ToastMessage("提交成功");
                add_object_tv.setText("添加新科目");
                add_object_tv.setVisibility(View.GONE);
                edit_tv.setText("更新成绩单");
                edit = false;
                setTitle();
                mRightAdapter.notifyDataSetChanged();
            }

            @Override
            public void onWebFailed(String errorCode, String errorMsg) {

                // On failure the screen stays in edit mode, so the entered values are kept and can
                // be submitted again.
                ToastUtil.ToastMessage(errorMsg, ToastUtil.WARN);
            }
        });
    }

    /**
     * Creates the two adapters and attaches them. The left one shows one name per row, and the
     * right one builds maxH editable cells per row and keeps mList in step with typing. Both stay
     * empty until setAllData adds data.
     */
    public void initTableView() {
        mLeftAdapter = new AbsCommonAdapter<TableModel>(mContext, R.layout.table_left_item) {

            @Override
            public void convert(AbsViewHolder holder, TableModel item, int pos) {

                TextView textView = (TextView) holder.getView(R.id.tv_table_content_item_left);
                textView.setText(item.getLeftTitle());

            }
        };

        mRightAdapter = new AbsCommonAdapter<AchievementDetailBean.ListBean>(mContext, R.layout.table_right_item) {

            @Override
            public void convert(AbsViewHolder holder, AchievementDetailBean.ListBean item, int pos) {
                LinearLayout itemLayout = (LinearLayout) holder.getView(R.id.root_view);
                // A row is reused only when it already holds exactly maxH cells. For example, maxH
                // starts at 10 and the server reports 6 columns, so a row laid out earlier with 10
                // cells goes to the else branch and is rebuilt with 6.
                if (itemLayout.getChildCount() == maxH) {
                    Log.e("convert->", "convert1" + itemLayout.getChildCount());
                    for (int i = 0; i < maxH; i++) {
                        LinearLayout itemLayout1 = (LinearLayout) itemLayout.getChildAt(i);
                        EditText itemText = (EditText) itemLayout1.getChildAt(0);
                        // The new tag is prepared now but set only after the old tag has been
                        // checked for the hasW marker.
                        Map<String, Object> viewTag = new HashMap<>();
                        viewTag.put("pos", pos);
                        viewTag.put("i", i);
                        viewTag.put("hasW", 1);
                        // A missing tag or a missing key throws inside the try and leaves hasW at
                        // 0.
                        Map<String, Object> tag = (Map<String, Object>) itemText.getTag();
                        int hasW = 0;
                        try {
                            hasW = (int) tag.get("hasW");
                        } catch (Exception e) {

                        }
                        // Attach the watcher only once per recycled cell
                        if (hasW != 1) {
                            // The watcher added here has the same column mapping as the one in the
                            // rebuild branch.
                            itemText.addTextChangedListener(new TextWatcher() {
                                @Override
                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                }

                                @Override
                                public void onTextChanged(CharSequence s, int start, int before, int count) {

                                }

                                @Override
                                public void afterTextChanged(Editable editable) {
                                    // pos and i are read from the tag when the text changes, not
                                    // captured when the watcher is added, so a recycled cell
                                    // writes into the row it currently shows.
                                    Map<String, Object> tag1 = (Map<String, Object>) itemText.getTag();
                                    int pos1 = (int) tag1.get("pos");
                                    int i1 = (int) tag1.get("i");
                                    LogUtil.e("editable->", "item_sort" + pos1 + "i" + i1 + "edit" + editable.toString());
                                    switch (i1) {
                                        case 0:
                                            // Cell i goes to column i+1 of the mList bean at pos;
                                            // indexes above 19 match no case and are dropped.
                                            mList.get(pos1).setColumn1(editable.toString());
                                            break;
                                        case 1:
                                            mList.get(pos1).setColumn2(editable.toString());
                                            break;
                                        case 2:
                                            mList.get(pos1).setColumn3(editable.toString());
                                            break;
                                        case 3:
                                            mList.get(pos1).setColumn4(editable.toString());
                                            break;
                                        case 4:
                                            mList.get(pos1).setColumn5(editable.toString());
                                            break;
                                        case 5:
                                            mList.get(pos1).setColumn6(editable.toString());
                                            break;
                                        case 6:
                                            mList.get(pos1).setColumn7(editable.toString());
                                            break;
                                        case 7:
                                            mList.get(pos1).setColumn8(editable.toString());
                                            break;
                                        case 8:
                                            mList.get(pos1).setColumn9(editable.toString());
                                            break;
                                        case 9:
                                            mList.get(pos1).setColumn10(editable.toString());
                                            break;
                                        case 10:
                                            mList.get(pos1).setColumn11(editable.toString());
                                            break;
                                        case 11:
                                            mList.get(pos1).setColumn12(editable.toString());
                                            break;
                                        case 12:
                                            mList.get(pos1).setColumn13(editable.toString());
                                            break;
                                        case 13:
                                            mList.get(pos1).setColumn14(editable.toString());
                                            break;
                                        case 14:
                                            mList.get(pos1).setColumn15(editable.toString());
                                            break;
                                        case 15:
                                            mList.get(pos1).setColumn16(editable.toString());
                                            break;
                                        case 16:
                                            mList.get(pos1).setColumn17(editable.toString());
                                            break;
                                        case 17:
                                            mList.get(pos1).setColumn18(editable.toString());
                                            break;
                                        case 18:
                                            mList.get(pos1).setColumn19(editable.toString());
                                            break;
                                        case 19:
                                            mList.get(pos1).setColumn20(editable.toString());
                                            break;
                                    }
                                }
                            });
                        }
                        // The tag must be updated before setText. setText fires the watcher, which
                        // then writes the new text into the row being bound rather than into the
                        // row the cell showed before.
                        itemText.setTag(viewTag);
                        // Cells follow the edit flag, so notifyDataSetChanged is how click and
                        // confirm lock or unlock every row.
                        itemText.setEnabled(edit);
                        switch (i) {
                            case 0:
                                itemText.setText(item.getColumn1());
                                break;
                            case 1:
                                itemText.setText(item.getColumn2());
                                break;
                            case 2:
                                itemText.setText(item.getColumn3());
                                break;
                            case 3:
                                itemText.setText(item.getColumn4());
                                break;
                            case 4:
                                itemText.setText(item.getColumn5());
                                break;
                            case 5:
                                itemText.setText(item.getColumn6());
                                break;
                            case 6:
                                itemText.setText(item.getColumn7());
                                break;
                            case 7:
                                itemText.setText(item.getColumn8());
                                break;
                            case 8:
                                itemText.setText(item.getColumn9());
                                break;
                            case 9:
                                itemText.setText(item.getColumn10());
                                break;
                            case 10:
                                itemText.setText(item.getColumn11());
                                break;
                            case 11:
                                itemText.setText(item.getColumn12());
                                break;
                            case 12:
                                itemText.setText(item.getColumn13());
                                break;
                            case 13:
                                itemText.setText(item.getColumn14());
                                break;
                            case 14:
                                itemText.setText(item.getColumn15());
                                break;
                            case 15:
                                itemText.setText(item.getColumn16());
                                break;
                            case 16:
                                itemText.setText(item.getColumn17());
                                break;
                            case 17:
                                itemText.setText(item.getColumn18());
                                break;
                            case 18:
                                itemText.setText(item.getColumn19());
                                break;
                            case 19:
                                itemText.setText(item.getColumn20());
                                break;
                            default:
                                // Columns past the twentieth have no field and show empty text.
                                itemText.setText("");
                                break;
                        }


                    }
                } else {
                    Log.e("convert->", "convert" + itemLayout.getChildCount());
                    // Clears the row before inflating maxH fresh cells from table_right_item1.
                    itemLayout.removeAllViews();
                    for (int i = 0; i < maxH; i++) {
                        // Each cell is inflated without a parent, and its root_item layout is then
                        // added to the row.
                        View view = getLayoutInflater().inflate(R.layout.table_right_item1, null);
                        LinearLayout itemLayout1 = view.findViewById(R.id.root_item);
                        EditText itemText = (EditText) view.findViewById(R.id.tv_table_content_right_item0);
                        Map<String, Object> viewTag = new HashMap<>();
                        viewTag.put("pos", pos);
                        viewTag.put("i", i);
                        // Here the tag is set and the text filled before the watcher is added, so
                        // filling the cell does not write back into mList.
                        itemText.setTag(viewTag);
                        itemText.setEnabled(edit);
                        // Stays empty for i of 20 or more, which have no column field.
                        String text = "";
                        switch (i) {
                            case 0:
                                text = item.getColumn1();
                                break;
                            case 1:
                                text = item.getColumn2();
                                break;
                            case 2:
                                text = item.getColumn3();
                                break;
                            case 3:
                                text = item.getColumn4();
                                break;
                            case 4:
                                text = item.getColumn5();
                                break;
                            case 5:
                                text = item.getColumn6();
                                break;
                            case 6:
                                text = item.getColumn7();
                                break;
                            case 7:
                                text = item.getColumn8();
                                break;
                            case 8:
                                text = item.getColumn9();
                                break;
                            case 9:
                                text = item.getColumn10();
                                break;
                            case 10:
                                text = item.getColumn11();
                                break;
                            case 11:
                                text = item.getColumn12();
                                break;
                            case 12:
                                text = item.getColumn13();
                                break;
                            case 13:
                                text = item.getColumn14();
                                break;
                            case 14:
                                text = item.getColumn15();
                                break;
                            case 15:
                                text = item.getColumn16();
                                break;
                            case 16:
                                text = item.getColumn17();
                                break;
                            case 17:
                                text = item.getColumn18();
                                break;
                            case 18:
                                text = item.getColumn19();
                                break;
                            case 19:
                                text = item.getColumn20();
                                break;
                        }
                        itemText.setText(text);
                        itemLayout.addView(itemLayout1);
                        // Attached once per freshly built cell. Like the other watcher, it finds
                        // its row and column from the tag at change time.
                        itemText.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {

                            }

                            @Override
                            public void afterTextChanged(Editable editable) {
                                Map<String, Object> tag1 = (Map<String, Object>) itemText.getTag();
                                int pos1 = (int) tag1.get("pos");
                                int i1 = (int) tag1.get("i");
                                LogUtil.e("editable->aaaaa", "item_sort" + pos1 + "i" + i1 + "edit" + editable.toString());
                                switch (i1) {
                                    case 0:
                                        mList.get(pos1).setColumn1(editable.toString());
                                        break;
                                    case 1:
                                        mList.get(pos1).setColumn2(editable.toString());
                                        break;
                                    case 2:
                                        mList.get(pos1).setColumn3(editable.toString());
                                        break;
                                    case 3:
                                        mList.get(pos1).setColumn4(editable.toString());
                                        break;
                                    case 4:
                                        mList.get(pos1).setColumn5(editable.toString());
                                        break;
                                    case 5:
                                        mList.get(pos1).setColumn6(editable.toString());
                                        break;
                                    case 6:
                                        mList.get(pos1).setColumn7(editable.toString());
                                        break;
                                    case 7:
                                        mList.get(pos1).setColumn8(editable.toString());
                                        break;
                                    case 8:
                                        mList.get(pos1).setColumn9(editable.toString());
                                        break;
                                    case 9:
                                        mList.get(pos1).setColumn10(editable.toString());
                                        break;
                                    case 10:
                                        mList.get(pos1).setColumn11(editable.toString());
                                        break;
                                    case 11:
                                        mList.get(pos1).setColumn12(editable.toString());
                                        break;
                                    case 12:
                                        mList.get(pos1).setColumn13(editable.toString());
                                        break;
                                    case 13:
                                        mList.get(pos1).setColumn14(editable.toString());
                                        break;
                                    case 14:
                                        mList.get(pos1).setColumn15(editable.toString());
                                        break;
                                    case 15:
                                        mList.get(pos1).setColumn16(editable.toString());
                                        break;
                                    case 16:
                                        mList.get(pos1).setColumn17(editable.toString());
                                        break;
                                    case 17:
                                        mList.get(pos1).setColumn18(editable.toString());
                                        break;
                                    case 18:
                                        mList.get(pos1).setColumn19(editable.toString());
                                        break;
                                    case 19:
                                        mList.get(pos1).setColumn20(editable.toString());
                                        break;
                                }
                            }
                        });
                    }
                }
            }
        };

        leftListView.setAdapter(mLeftAdapter);
        rightListView.setAdapter(mRightAdapter);
    }

    /**
     * Pull-to-refresh reloads the full table. Load-more is switched off in findByid, so onLoadmore
     * does nothing, and taps on a left row are ignored.
     */
    public void setListener() {
        smartRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                setData();
            }

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
            }
        });

        leftListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
    }


    public void setData() {
        doGetDatas();
    }

    /**
     * Posts the achievement and key ids and hands the parsed data object to setAllData.
     * finishRefresh runs on both outcomes so the refresh spinner stops. A parse that yields null
     * still reaches setAllData, which then leaves the table as it was.
     */
    public void doGetDatas() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("achievementId", achievementBean.getId() + "");
        params.put("keyId", keyUsedEntity.getId() + "");
        RequestUtil.getInstance().requestWWWPOST(this, "achievement/listAchievementItem", params, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject obj) {
                smartRefreshLayout.finishRefresh();
                String data = obj.optString("data");
                // Only the response's data field is parsed into the bean.
                AchievementDetailBean detailBean = JsonUtil.parseJsonToBean(data, AchievementDetailBean.class);
                setAllData(detailBean);
            }

            @Override
            public void onWebFailed(String errorCode, String errorMsg) {
                smartRefreshLayout.finishRefresh();
                ToastUtil.ToastMessage(errorMsg, ToastUtil.WARN);
            }
        });
    }

    /**
     * Rebuilds the table from one response. Row 0 gives the column titles and firstBean, the size
     * of colList sets maxH, and rows 1 onward become mList and the left names. For example, 4 rows
     * and 5 columns give 5 title cells, an mList of 3 beans and 3 left names. The table is
     * untouched when the bean, colList or list is null.
     */
    private void setAllData(AchievementDetailBean detailBean) {
        if (detailBean != null) {
            if (detailBean.getColList() != null && detailBean.getList() != null) {
                title_et.setText(detailBean.getTitle());
                // The first row holds the column titles
                AchievementDetailBean.ListBean listBean = detailBean.getList().get(0);
                // Kept so confirm can write edited titles back into the same bean. The list must
                // hold at least this row, since get(0) has no empty check.
                firstBean = listBean;
                // Set before the title cells are built and before the adapters refresh, since both
                // size themselves on maxH.
                maxH = detailBean.getColList().size();
                // Old title cells are removed so a reload does not append a second set.
                right_title_container.removeAllViews();
                for (int i = 0; i < maxH; i++) {
                    String text = "";
                    switch (i) {
                        case 0:
                            text = listBean.getColumn1();
                            break;
                        case 1:
                            text = listBean.getColumn2();
                            break;
                        case 2:
                            text = listBean.getColumn3();
                            break;
                        case 3:
                            text = listBean.getColumn4();
                            break;
                        case 4:
                            text = listBean.getColumn5();
                            break;
                        case 5:
                            text = listBean.getColumn6();
                            break;
                        case 6:
                            text = listBean.getColumn7();
                            break;
                        case 7:
                            text = listBean.getColumn8();
                            break;
                        case 8:
                            text = listBean.getColumn9();
                            break;
                        case 9:
                            text = listBean.getColumn10();
                            break;
                        case 10:
                            text = listBean.getColumn11();
                            break;
                        case 11:
                            text = listBean.getColumn12();
                            break;
                        case 12:
                            text = listBean.getColumn13();
                            break;
                        case 13:
                            text = listBean.getColumn14();
                            break;
                        case 14:
                            text = listBean.getColumn15();
                            break;
                        case 15:
                            text = listBean.getColumn16();
                            break;
                        case 16:
                            text = listBean.getColumn17();
                            break;
                        case 17:
                            text = listBean.getColumn18();
                            break;
                        case 18:
                            text = listBean.getColumn19();
                            break;
                        case 19:
                            text = listBean.getColumn20();
                            break;
                    }
                    // Each title cell is a fresh table_right_title view whose EditText follows
                    // edit. setTitle and confirm later find it as the first child of each
                    // container child.
                    View view = getLayoutInflater().inflate(R.layout.table_right_title, null);
                    EditText titleText = view.findViewById(R.id.tv_table_title_0);
                    titleText.setText(text);
                    titleText.setEnabled(edit);
                    right_title_container.addView(view);
                }


                // Emptied and refilled so rows from a previous load are not kept.
                mList.clear();
                List<TableModel> models = new ArrayList<>();
                for (int i = 0; i < detailBean.getList().size(); i++) {
                    // Index 0 is the title row, so mList index k holds server row k+1.
                    if (i != 0) {
                        AchievementDetailBean.ListBean bean = detailBean.getList().get(i);
                        mList.add(bean);
                        TableModel model = new TableModel();
                        model.setLeftTitle(bean.getZkrName());
                        models.add(model);
                        mLeftAdapter.addData(models, false);
                        mRightAdapter.addData(mList, false);
                    }
                }

            }
        }
        Log.e("isFirst", "aaaaa");
        // Runs after every load, even when the table was skipped, but the first flag lets it act
        // only once. It enters edit mode with add_object_tv showing cancel and edit_tv showing
        // submit, then focuses the title.
        if (StringUtil.isNotEmpty(isFirst)) {
            Log.e("isFirst", isFirst);
            if (first) {
                first = false;
                add_object_tv.setText("取消");

                edit_tv.setText("提交");
                edit = true;
                setTitle();
                title_et.setFocusable(true);
                title_et.setFocusableInTouchMode(true);
                title_et.requestFocus();
                mRightAdapter.notifyDataSetChanged();
                // showInput runs on the main-thread handler 500 ms later, after the focus request
                // above.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showInput(title_et);
                    }
                }, 500);
            }
        }
    }

    /**
     * Created on the main thread with the activity, so its posted runnables run there.
     */
    Handler handler = new Handler();

    /**
     * Enables or disables the title and every header cell according to edit. Each container child
     * is expected to be a LinearLayout with the EditText first, as built in setAllData. Data cells
     * are handled by the adapter instead.
     */
    private void setTitle() {
        title_et.setEnabled(edit);
        for (int i = 0; i < right_title_container.getChildCount(); i++) {
            LinearLayout itemLayout = (LinearLayout) right_title_container.getChildAt(i);
            EditText itemTv = (EditText) itemLayout.getChildAt(0);
            itemTv.setEnabled(edit);
        }
    }
}
