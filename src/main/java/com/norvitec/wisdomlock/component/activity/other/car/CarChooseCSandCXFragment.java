/*
 * Shows the models of one car brand as a sectioned list and reports the model the user taps.
 * setCarBrand fills the header, then either reuses a cached reply or clears the list and calls
 * queryCarCSandCX. That request's reply goes through successHandler, which caches it by brand name
 * and passes it to resetData only if that brand is still current. resetData flattens the parsed
 * models into header rows (type 1) and selectable rows (type 0). The cancel button and a rightward
 * swipe both call cancelListener(true). setCarBrand must come after onCreateView, since it writes
 * to views found there.
 */
package com.norvitec.wisdomlock.component.activity.other.car;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belrolor.bluetoothapp.R;
import com.norvitec.wisdomlock.component.widget.other.PinnedSectionListView;
import com.norvitec.wisdomlock.http.RequestUtil;
import com.norvitec.wisdomlock.utils.LogUtil;
import com.norvitec.wisdomlock.utils.ToolUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class CarChooseCSandCXFragment extends Fragment {

    /**
     * Root view inflated in onCreateView; bindWidgetId looks up every widget inside it.
     */
    private View mainView;

    private ImageView brandLogoView;
    private TextView brandNameView;
    private TextView cancelView;
    private PinnedSectionListView listView;

    /**
     * Set by the host; every use checks it for null first, so leaving it unset makes cancel and
     * swipe do nothing.
     */
    private CancelListener cancelListener;
    OnChooseResultListener resultListener;

    /**
     * Brand last passed to setCarBrand; queryCarCSandCX reads its id, so it must be assigned
     * before a request.
     */
    private CarBean carBrandInfo;
    /**
     * Raw "data" strings keyed by brand name, written by successHandler and read by setCarBrand,
     * so a brand whose reply has arrived is never fetched again.
     */
    private Map<String, String> queryDatas = new HashMap<>();

    private String carBrandLogo = "";
    private String carBrandName = "";

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        mainView = inflater.inflate(R.layout.fragment_car_choose_c_sand_c_x, container, false);
        // Being long-clickable lets the view consume the down event, so the following moves reach
        // the touch listener and a fling can be detected.
        mainView.setLongClickable(true);
        mainView.setOnTouchListener(new MyGestureListener(getActivity()));

        bindWidgetId();

        bindWidgetListener();

        return mainView;
    }

    private void bindWidgetId() {
        brandLogoView = (ImageView) mainView.findViewById(R.id.carBrandLogo);
        brandNameView = (TextView) mainView.findViewById(R.id.carBrandName);
        cancelView = (TextView) mainView.findViewById(R.id.cancelButton);
        listView = (PinnedSectionListView) mainView.findViewById(R.id.listView);
    }

    private void bindWidgetListener() {
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelListener != null) {
                    cancelListener.cancelListener(true);
                }
            }
        });

        listView.setLongClickable(true);
        listView.setOnTouchListener(new MyGestureListener(getActivity()));
    }

    public void setCancelListener(CancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    /**
     * Example: choose brand A, then B before A's reply arrives; A's reply is cached but not shown,
     * and choosing A again reads it from queryDatas without a new request.
     */
    public void setCarBrand(CarBean carBrandInfo) {
        this.carBrandInfo = carBrandInfo;

        brandNameView.setText(carBrandInfo.getBrandName());
        // The stored image path is appended after "http:", so it is expected to start with "//" to
        // form a full URL.
        Glide.with(this)
                .load("http:" + carBrandInfo.getBrandImg())
                .placeholder(R.mipmap.blue_car_icon)
                .into(brandLogoView);

        // carBrandName has to be set before a request goes out, because the success handler shows
        // a reply only if it was requested for the brand in this field.
        carBrandName = carBrandInfo.getBrandName();
        carBrandLogo = carBrandInfo.getBrandImg();

        // A cache hit rebuilds the list at once and skips the network call.
        if (queryDatas.containsKey(carBrandInfo.getBrandName())) {
            resetData(queryDatas.get(carBrandInfo.getBrandName()));
            return;
        }

        // An empty adapter clears the previous brand's rows while the new request is pending.
        listView.setAdapter(new CarSedanAdapter(getActivity(), new ArrayList<CarSedan>()));
        queryCarCSandCX(carBrandInfo.getBrandName());
    }

    private void queryCarCSandCX(String brandName) {
        Map<String, Object> params = new HashMap<>();
        // Captured now so the reply is tagged with the brand it was asked for, not whichever brand
        // is current when it arrives.
        final String requestedBrand = brandName;
        params.put("s", carBrandInfo.getId());

        RequestUtil.getInstance().requestGET(getActivity(), "v1/getCarInfo", params, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject result) {
                // Posting to successHandler runs handleMessage on the looper thread that created
                // the handler, normally the main thread where views may be changed.
                Message message = Message.obtain(successHandler);
                // optString yields an empty string when "data" is absent; resetData then ends up
                // with an empty list.
                message.obj = result.optString("data");
                Bundle bundle = new Bundle();
                bundle.putString("brandName", requestedBrand);
                message.setData(bundle);
                successHandler.sendMessage(message);
            }

            @Override
            public void onWebFailed(String code, String errorMsg) {
            }
        });
    }

    private Handler successHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The reply is stored under the brand it was requested for, and shown only if that
            // brand is still the current one.
            String data = ToolUtil.changeString(msg.obj);
            String brandName = msg.getData().getString("brandName");

            queryDatas.put(brandName, data);
            if (carBrandName.equals(brandName)) {
                resetData(data);
            }
        }
    };

    /**
     * Example: two models with two details each give rows [H1, d, d, H2, d, d]; i counts rows, so
     * header indexes 0 and 3 are added to CarSedan.letters.
     */
    private void resetData(String data) {
        List<CarBrandXHObject> list = new Gson().fromJson(data, new TypeToken<List<CarBrandXHObject>>() {
        }.getType());
        if (list == null) {
            list = new ArrayList<>();
        }

        int i = 0;
        final List<CarSedan> carSedanList = new ArrayList<>();
        // A null parse result, such as empty data, is treated as an empty list.
        for (CarBrandXHObject parent : list) {
            CarSedan.letters.add(i);
            i++;
            // Header row of type 1 built from the model name; its children follow it directly.
            carSedanList.add(new CarSedan(1, parent.getModelName()));
            for (CarSedan child : parent.getDetailList()) {
                // Type 0 marks a selectable row, and copying the parent's model name lets onResult
                // receive it together with the detail.
                child.setType(0);
                child.setModelName(parent.getModelName());
                carSedanList.add(child);
                i++;
            }
        }
        CarSedanAdapter adapter = new CarSedanAdapter(getActivity(), carSedanList);

        listView.setAdapter(adapter);
        listView.setCacheColorHint(0);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only type 0 rows respond; taps on headers are ignored.
                if (carSedanList.get(position).getType() == 0) {
                    if (resultListener != null) {
                        resultListener.onResult(carSedanList.get(position));
                    }

                    // Clearing every flag before setting one keeps at most one checkmark visible
                    // after the refresh.
                    for (CarSedan sedan : carSedanList) {
                        sedan.setChoose(false);
                    }
                    carSedanList.get(position).setChoose(true);
                    ((CarSedanAdapter) listView.getAdapter()).refresh(carSedanList);
                }
            }
        });
    }

    /**
     * A left swipe only logs; a right swipe closes the panel the same way the cancel button does.
     */
    private class MyGestureListener extends GestureListener {

        public MyGestureListener(Context context) {
            super(context);
        }

        @Override
        public boolean left() {
            LogUtil.showW("向左滑");
            return super.left();
        }

        @Override
        public boolean right() {
            LogUtil.showW("向右滑");
            if (cancelListener != null) {
                cancelListener.cancelListener(true);
            }
            return super.right();
        }
    }

    public void setOnResultListener(OnChooseResultListener ocl) {
        this.resultListener = ocl;
    }

    /**
     * Called with true from both the cancel button and the right swipe.
     */
    public interface CancelListener {
        void cancelListener(boolean status);
    }

    /**
     * Receives the tapped type 0 row, already carrying its model name.
     */
    public interface OnChooseResultListener {
        void onResult(CarSedan sedan);
    }

}
