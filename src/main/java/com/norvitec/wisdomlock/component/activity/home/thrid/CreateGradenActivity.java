/*
 * Lets the user create or edit a class-garden post with a title, content, a two-way option and a
 * grid of uploaded pictures. A "gardenbean" extra switches saving from add to update, and setData
 * pre-fills the form from it. imageList holds uploaded pictures (type 2) followed by one add slot
 * (type 0). Tapping that slot checks permissions and opens the picker. The first picked file is
 * uploaded and its returned URL takes the add slot's place. Saving runs filter, then confirm or
 * update posts the fields with the picture URLs joined by commas.
 */
package com.norvitec.wisdomlock.component.activity.home.thrid;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrolor.bluetoothapp.R;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.norvitec.wisdomlock.common.base.BaseActivity;
import com.norvitec.wisdomlock.component.adapter.shop.AddIvAdapterNew;
import com.norvitec.wisdomlock.http.RequestUtil;
import com.norvitec.wisdomlock.model.bean.MyAddIvBean;
import com.norvitec.wisdomlock.model.bean.SchoolGardenBean;
import com.norvitec.wisdomlock.model.bean.home.KeyUsedEntity;
import com.norvitec.wisdomlock.utils.CheckPermission;
import com.norvitec.wisdomlock.utils.ImageUtil;
import com.norvitec.wisdomlock.utils.StringUtil;
import com.norvitec.wisdomlock.utils.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class CreateGradenActivity extends BaseActivity {
    /**
     * Ends with the type-0 add slot: initData appends it first, and each addImage(2) replaces it
     * and appends a fresh one.
     */
    private List<MyAddIvBean> imageList = new ArrayList<>();
    AddIvAdapterNew addIvAdapter;
    @BindView(R.id.pic_rv)
    RecyclerView pic_rv;
    @BindView(R.id.title_et)
    EditText titleEt;
    @BindView(R.id.content_et)
    EditText contentEt;
    @BindView(R.id.shi_tv)
    TextView shiTv;
    @BindView(R.id.fou_tv)
    TextView fouTv;

    private String title;
    private String content;
    /**
     * From the "bean" extra; its id is sent as keyId by both confirm and update.
     */
    KeyUsedEntity keyUsedEntity;
    /**
     * Null means the screen creates a new post; otherwise it edits this one and update sends its
     * id.
     */
    SchoolGardenBean schoolGardenBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_graden);
        ButterKnife.bind(this);
        keyUsedEntity = (KeyUsedEntity) getIntent().getSerializableExtra("bean");
        schoolGardenBean = (SchoolGardenBean) getIntent().getSerializableExtra("gardenbean");
        setTitle("班级园地");
        setRightBtn("保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // filter also stores title and content, which confirm and update read, so it must
                // run before either request.
                if (filter()) {
                    if (schoolGardenBean == null) {
                        confirm();
                    } else {
                        update();
                    }
                }
            }
        });
        btnRight.setTextColor(getResources().getColor(R.color.orange_bg));
        initData();
    }

    private void initData() {
        initAdapter();
        // The add slot must exist before setData, because addImage(2) replaces the last element;
        // on an empty list that index would be -1 and throw.
        addImage(0, null);
        setData();
    }

    private void initAdapter() {
        pic_rv.setLayoutManager(new GridLayoutManager(this, 4));
        addIvAdapter = new AddIvAdapterNew(this, imageList, 10, new AddIvAdapterNew.IvOnClickListener() {
            @Override
            public void onClickAdd(MyAddIvBean item, int position) {
                goCapture();
            }

            @Override
            public void onClickDelete(MyAddIvBean item, int position) {
                deleteImage(position);
            }

            @Override
            public void onClickItem(MyAddIvBean item, int position) {

            }
        });
        pic_rv.setAdapter(addIvAdapter);
    }

    /**
     * shiTv and fouTv act as a two-option toggle with exactly one selected; shiTv selected is what
     * sends isTopping "1".
     */
    public void click(View view) {
        switch (view.getId()) {
            case R.id.shi_tv:
                shiTv.setSelected(true);
                fouTv.setSelected(false);
                break;
            case R.id.fou_tv:
                shiTv.setSelected(false);
                fouTv.setSelected(true);
                break;

        }
    }

    private void setData() {
        if (schoolGardenBean != null) {
            titleEt.setText(schoolGardenBean.getTitle());
            contentEt.setText(schoolGardenBean.getContent());
            // Only "1" selects shiTv; any other value, null included, selects fouTv.
            if ("1".equals(schoolGardenBean.getIsTopping())) {
                shiTv.setSelected(true);
                fouTv.setSelected(false);
            } else {
                shiTv.setSelected(false);
                fouTv.setSelected(true);
            }

            if (schoolGardenBean.getPics() != null) {
                for (int i = 0; i < schoolGardenBean.getPics().size(); i++) {
                    addImage(2, schoolGardenBean.getPics().get(i).getUrl());
                }
            }
        } else {
            // A new post starts with shiTv selected, so it sends isTopping "1" unless changed.
            shiTv.setSelected(true);
            fouTv.setSelected(false);
        }

    }


    private void goCapture() {
        List<String> perList = new ArrayList<>();
        perList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        perList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        perList.add(Manifest.permission.CAMERA);
        // When this returns false the picker is not opened here; onRequestPermissionsResult calls
        // goCapture again on a grant.
        if (CheckPermission.requestPermissions(this, perList, 1)) {
            ImageUtil.loadLocalPic(CreateGradenActivity.this, 1, false);
        }
    }


    private void deleteImage(int position) {
        imageList.remove(position);
        notifyData();
    }

    /**
     * Type 0 appends an add slot; type 2 puts the image before it. Starting from [add], adding u
     * gives [u, add], and then adding v gives [u, v, add].
     */
    private void addImage(int type, String uri) {
        MyAddIvBean item = new MyAddIvBean();
        item.setType(type);
        item.setUri(uri);
        switch (type) {
            case 0:
                imageList.add(item);
                notifyData();
                break;
            case 2:
                // The last slot is the add button; replace it with the image and append a new add button
                imageList.set(imageList.size() - 1, item);
                item = new MyAddIvBean();
                item.setType(0);
                imageList.add(item);
                notifyData();
                break;
            // Any other type is ignored and the list is left unchanged.
            default:
                break;
        }
    }


    private void confirm() {
        StringBuilder stringBuilder = new StringBuilder();
        // Only type-2 items are joined, so the add slot is skipped: [u, v, add] gives "u,v" after
        // the trailing comma is removed, and no pictures gives an empty string.
        for (int i = 0; i < imageList.size(); i++) {
            if (imageList.get(i).getType() == 2) {
                stringBuilder.append(imageList.get(i).getUri());
                stringBuilder.append(",");
            }
        }
        if (stringBuilder.length() > 0) {
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        }

        Map<String, Object> map = new HashMap<>();
        map.put("title", title);
        map.put("content", content);
        if (shiTv.isSelected()) {
            map.put("isTopping", "1");
        } else {
            map.put("isTopping", "0");
        }
        map.put("keyId", keyUsedEntity.getId());
        map.put("type", 2);
        map.put("url", stringBuilder.toString());

        RequestUtil.getInstance().requestPOST(this, "gardenPlot/addClassGarden", map, true, true, new RequestUtil.WebCallBack() {

            @Override
            public void onWebSuccess(JSONObject result) {
                ToastUtil.ToastMessage("添加成功");
                // The screen closes only on success; on failure the form stays filled so saving
                // can be retried.
                finish();
            }

            @Override
            public void onWebFailed(String url, String errorMessage) {
                ToastUtil.ToastMessage(errorMessage, ToastUtil.WARN);
            }
        });
    }


    private void update() {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < imageList.size(); i++) {
            if (imageList.get(i).getType() == 2) {
                stringBuilder.append(imageList.get(i).getUri());
                stringBuilder.append(",");
            }
        }
        if (stringBuilder.length() > 0) {
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        }
        Map<String, Object> map = new HashMap<>();
        // Same fields as confirm plus the edited post's id, sent to the update endpoint.
        map.put("id", schoolGardenBean.getId());
        map.put("title", title);
        map.put("content", content);
        if (shiTv.isSelected()) {
            map.put("isTopping", "1");
        } else {
            map.put("isTopping", "0");
        }
        map.put("keyId", keyUsedEntity.getId());
        map.put("type", 2);
        map.put("url", stringBuilder.toString());

        RequestUtil.getInstance().requestPOST(this, "gardenPlot/updateClassGarden", map, true, true, new RequestUtil.WebCallBack() {

            @Override
            public void onWebSuccess(JSONObject result) {
                ToastUtil.ToastMessage("修改成功");
                finish();
            }

            @Override
            public void onWebFailed(String url, String errorMessage) {
                ToastUtil.ToastMessage(errorMessage, ToastUtil.WARN);
            }
        });
    }


    /**
     * Title is checked before content; the first empty one shows its toast and stops the save.
     */
    private boolean filter() {
        title = titleEt.getText().toString();
        content = contentEt.getText().toString();

        if (!StringUtil.isNotEmpty(title)) {
            ToastUtil.ToastMessage("请输入标题", ToastUtil.WARN);
            return false;
        }

        if (!StringUtil.isNotEmpty(content)) {
            ToastUtil.ToastMessage("请输入内容", ToastUtil.WARN);
            return false;
        }


        return true;
    }

    private void notifyData() {
        Log.e("mList->", imageList.toString());
        addIvAdapter.notifyDataSetChanged();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with request code 188 is handled; cancelled picks and other codes are
        // ignored.
        switch (resultCode) {
            case RESULT_OK:
                if (requestCode == 188) {
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // Only the first selected item is used, via its compressed path.
                    String path = selectList.get(0).getCompressPath();
                    File file = new File(path);
                    uploadFile(file);
                }
                break;
            default:
                break;
        }
    }

    private void uploadFile(File file) {
        RequestUtil.getInstance().sendParamsPhotoFile(this, file, new RequestUtil.WebCallBack() {

            @Override
            public void onWebSuccess(JSONObject result) {
                // The uploaded URL is read from data.url and added as a type-2 item just before
                // the add slot.
                String ivUrl = result.optJSONObject("data").optString("url");
                addImage(2, ivUrl);
            }

            @Override
            public void onWebFailed(String url, String errorMessage) {
                ToastUtil.ToastMessage(errorMessage, ToastUtil.WARN);
            }
        });
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1:
                // Only the first grant result is checked; on a grant goCapture runs again and
                // re-checks all three permissions, otherwise a missing-permission dialog is shown.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    goCapture();
                } else {
                    CheckPermission.showMissingPermissionDialog(CreateGradenActivity.this, "相机");
                }
                break;
            default:
                break;
        }
    }

}
