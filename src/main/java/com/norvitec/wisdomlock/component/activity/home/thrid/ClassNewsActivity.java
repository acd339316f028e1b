/*
 * Shows a paged list of class news messages for one key, lets an admin post a new message, and
 * lets entries be marked read or deleted. Pull-to-refresh and load-more both run loadData, which
 * fetches one page into the shared mList and redraws through notifyData. mPage holds the next page
 * to fetch. Posting and deleting each reload from page 1 on success, while marking a message read
 * updates mList in place.
 */
package com.norvitec.wisdomlock.component.activity.home.thrid;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.belrolor.bluetoothapp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.norvitec.wisdomlock.common.base.BaseActivity;
import com.norvitec.wisdomlock.component.adapter.ItemNotMore;
import com.norvitec.wisdomlock.component.adapter.TabStickyAdapter;
import com.norvitec.wisdomlock.component.adapter.thrid.ItemClassNews;
import com.norvitec.wisdomlock.component.widget.dialog.MyDialog;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.MultiTypeAdapter;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.sticky.StickyControl;
import com.norvitec.wisdomlock.http.RequestUtil;
import com.norvitec.wisdomlock.model.bean.BaseListBean;
import com.norvitec.wisdomlock.model.bean.ClassNewsBean;
import com.norvitec.wisdomlock.model.bean.MyNotMoreBean;
import com.norvitec.wisdomlock.model.bean.home.KeyUsedEntity;
import com.norvitec.wisdomlock.utils.DialogUtil;
import com.norvitec.wisdomlock.utils.JsonUtil;
import com.norvitec.wisdomlock.utils.StringUtil;
import com.norvitec.wisdomlock.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ClassNewsActivity extends BaseActivity implements OnRefreshLoadmoreListener {

	private MultiTypeAdapter multiTypeAdapter;
	private TabStickyAdapter brandAdapter;

	// Views are bound by ClassNewsActivity$$ViewBinder
	EditText title_et;
	EditText commentEt;
	View top_ll;

	RecyclerView rv;
	SmartRefreshLayout refreshLayout;
	LinearLayout emptyLlayout;

	private String mTitle, title, content;
	List<Object> mList = new ArrayList<>();
	KeyUsedEntity keyUsedEntity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_class_news);
		ButterKnife.bind(this);
		mTitle = getIntent().getStringExtra("title");
		setTitle(mTitle);
		keyUsedEntity = (KeyUsedEntity) getIntent().getSerializableExtra("bean");
		// Only key admin type 1 sees the posting area in top_ll; any other value hides it.
		if (keyUsedEntity.getKeyAdminType() != 1) {
			top_ll.setVisibility(View.GONE);
		}

		initAdapter();
		initListener();
	}

	private void initAdapter() {
		rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
		multiTypeAdapter = new MultiTypeAdapter();
		// agree sends a read update only while flag is 0, so rows already at 1 make no request.
		multiTypeAdapter.register(ClassNewsBean.class, new ItemClassNews(keyUsedEntity, new ItemClassNews.Callback() {
			@Override
			public void agree(ClassNewsBean o, int position) {
				if (o.getFlag() == 0) {
					// 更新已读状态
					read(o, position);
				}
			}

			@Override
			public void delete(ClassNewsBean o, int position) {
				dialog(o);
			}

			@Override
			public void cancel(ClassNewsBean o, int position) {

			}
		}));
		multiTypeAdapter.register(MyNotMoreBean.class, new ItemNotMore());
		// brandAdapter wraps multiTypeAdapter and is the adapter attached to rv; both are given
		// mList.
		brandAdapter = new TabStickyAdapter(this, multiTypeAdapter);
		multiTypeAdapter.setItems(mList);
		rv.setAdapter(brandAdapter);
		StickyControl.any().adapter(brandAdapter).setRecyclerView(rv).togo();
	}

	private void initListener() {
		refreshLayout.setOnRefreshLoadmoreListener(this);
		// autoRefresh leads to onRefresh, so page 1 loads as soon as the screen opens, and tapping
		// the empty view does the same.
		refreshLayout.autoRefresh();

		emptyLlayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				refreshLayout.autoRefresh();
			}
		});

	}

	public void click(View view) {
		switch (view.getId()) {
			case R.id.confirm_btn:
				// filter stores the trimmed-free field text into title and content, which confirm
				// then sends, so confirm must follow a passing filter.
				if (filter()) {
					confirm();
				}
				break;
		}
	}

	private void confirm() {
		Map<String, Object> params = new HashMap<>();
		params.put("keyId", keyUsedEntity.getId() + "");
		params.put("content", content);
		params.put("title", title);
		RequestUtil.getInstance().requestPOST(this, "classNews/addClassNews", params, true, true, new RequestUtil.WebCallBack() {
			@Override
			public void onWebSuccess(JSONObject response) {
				ToastUtil.ToastMessage("提交成功");
				hideInput(commentEt);
				// The inputs are cleared and the list reloads from page 1 so the new message
				// appears.
				clean();
				refreshLayout.autoRefresh();
			}

			@Override
			public void onWebFailed(String errCode, String errMsg) {
				ToastUtil.ToastMessage(errMsg, ToastUtil.WARN);
			}
		});
	}

	private void clean() {
		title_et.setText("");
		commentEt.setText("");
	}

	private boolean filter() {
		content = commentEt.getText().toString();
		title = title_et.getText().toString();
		// The title is checked first, so with both fields blank only the title prompt shows.
		if (!StringUtil.isNotEmpty(title)) {
			ToastUtil.ToastMessage("请输入标题");
			return false;
		}
		if (!StringUtil.isNotEmpty(content)) {
			ToastUtil.ToastMessage("请输入内容");
			return false;
		}
		return true;
	}

	private void dialog(ClassNewsBean item) {
		DialogUtil.AskDialog(this, "是否删除这条消息?", new MyDialog.SureListener() {
			@Override
			public void onSureListener() {
				Map<String, Object> params = new HashMap<>();
				// A successful delete reloads from page 1 instead of removing the row locally.
				params.put("rids", item.getId() + "");
				RequestUtil.getInstance().requestWWWPOST(ClassNewsActivity.this, "classNews/classNewsDeleted", params, true, true, new RequestUtil.WebCallBack() {
					@Override
					public void onWebSuccess(JSONObject response) {
						ToastUtil.ToastMessage("删除成功");
						refreshLayout.autoRefresh();
					}

					@Override
					public void onWebFailed(String errCode, String errMsg) {
						ToastUtil.ToastMessage(errMsg, ToastUtil.WARN);
					}
				});
			}
		});
	}

	//  阅读改变状态
	private void read(ClassNewsBean info,int position) {
		Map<String, Object> params = new HashMap<>();
		params.put("rids", info.getId());
		// On success the item at position in mList is set to flag 1 and redrawn without
		// refetching.
		RequestUtil.getInstance().requestWWWPOST(this, "classNews/updateClassNewsIsRead", params, true, true, new RequestUtil.WebCallBack() {
			@Override
			public void onWebSuccess(JSONObject response) {
				((ClassNewsBean) mList.get(position)).setFlag(1);
				notifyData();
			}

			@Override
			public void onWebFailed(String errCode, String errMsg) {
				ToastUtil.ToastMessage(errMsg, ToastUtil.WARN);
			}
		});
	}

	private void loadData() {
		Map<String, Object> params = new HashMap<>();
		params.put("page", mPage + "");
		params.put("pageSize", pageSize + "");
		params.put("keyId", keyUsedEntity.getId() + "");
		// The empty view is hidden before each request and shown again only if page 1 returns no
		// rows.
		emptyLlayout.setVisibility(View.GONE);
		RequestUtil.getInstance().requestGET(this, "classNews/getClassNews", params, true, false, new RequestUtil.WebCallBack() {
			@Override
			public void onWebSuccess(JSONObject response) {
				endLoading();
				BaseListBean<ClassNewsBean> lists = JsonUtil.parseJsonToBean1(response.optString("data"), new TypeToken<BaseListBean<ClassNewsBean>>() {
				}.getType());
				// Example: with pages 3, page 1 clears and fills the list and page 2 appends. On
				// page 3 mPage equals mPageNum, so a MyNotMoreBean footer is added and load-more
				// is turned off. mPage then becomes 4.
				if (lists != null && lists.getRows() != null && lists.getRows().size() > 0) {
					mPageNum = lists.getPages();
					if (mPage == 1) mList.clear();
					mList.addAll(lists.getRows());
					if (mPage == mPageNum) {
						mList.add(new MyNotMoreBean());
						refreshLayout.setEnableLoadmore(false);
					}
					mPage++;
				} else {
					// An empty or unparsable response clears the list and shows the empty view
					// only for page 1; on a load-more the rows already shown are kept.
					if (mPage == 1) {
						mList.clear();
						emptyLlayout.setVisibility(View.VISIBLE);
					}
				}

				notifyData();
			}

			@Override
			public void onWebFailed(String errCode, String errMsg) {
				endLoading();
			}
		});
	}

	private void notifyData() {
		// Both adapters get mList and a full change notice, since rv shows brandAdapter, which
		// wraps multiTypeAdapter.
		multiTypeAdapter.setItems(mList);
		brandAdapter.setList(mList);
		brandAdapter.notifyDataSetChanged();
		multiTypeAdapter.notifyDataSetChanged();
	}

	private void endLoading() {
		// Both finishers run because the callback does not track whether a refresh or a load-more
		// started the request; any exception is ignored.
		try {
			refreshLayout.finishRefresh();
			refreshLayout.finishLoadmore();
		} catch (Exception e) {

		}
	}

	@Override
	public void onLoadmore(RefreshLayout refreshlayout) {
		loadData();
	}

	@Override
	public void onRefresh(RefreshLayout refreshlayout) {
		// Load-more is turned back on because the last page turns it off, and paging restarts at
		// 1.
		refreshLayout.setEnableLoadmore(true);
		mPage = 1;
		loadData();
	}
}
