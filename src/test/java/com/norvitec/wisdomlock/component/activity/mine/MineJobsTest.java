package com.norvitec.wisdomlock.component.activity.mine;

import static com.norvitec.wisdomlock.Screens.choose;
import static com.norvitec.wisdomlock.Screens.dialogWith;
import static com.norvitec.wisdomlock.Screens.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import backend.StubBackend;

import com.belrolor.bluetoothapp.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.activity.CaptureActivity;
import com.google.zxing.activity.ErWeiMaShowActivity;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.norvitec.wisdomlock.AppTest;
import com.norvitec.wisdomlock.component.activity.WebviewActivity;
import com.norvitec.wisdomlock.component.activity.login.LoginByPWActivity;
import com.norvitec.wisdomlock.component.activity.mine.certification.MineCertificationActivity;
import com.norvitec.wisdomlock.component.activity.mine.connectSet.ConnectSettingActivity;
import com.norvitec.wisdomlock.component.activity.mine.info.MyInfoActivity;
import com.norvitec.wisdomlock.component.activity.mine.safe.CancelActivity;
import com.norvitec.wisdomlock.component.activity.mine.safe.SafeActivity;
import com.norvitec.wisdomlock.http.RequestUtil;
import com.norvitec.wisdomlock.model.info.login.LoginInfo;
import com.norvitec.wisdomlock.utils.CommonShared;
import com.norvitec.wisdomlock.utils.ToolUtil;
import com.norvitec.wisdomlock.utils.ZxingUtils;
import com.norvitec.wisdomlock.utils.updateApp.UpdateAppUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * J5–J16: the screens of the Mine tab ("我的") on the backend stand-in. Each screen starts with the Intent that
 * MainMineFragment builds for its entry (noted on each test), so that the tests can later go through the tab.
 */
public class MineJobsTest extends AppTest {

    private static final String PHONE = "13800000001";

    /** Mine tab, mine_function_7 (MainMineFragment:241). */
    private static SafeActivity safePage() {
        return launch(SafeActivity.class, new Intent(RuntimeEnvironment.getApplication(), SafeActivity.class));
    }

    private static boolean started(Activity from, Class<?> type) {
        Intent intent = shadowOf(from).peekNextStartedActivity();
        return intent != null && type.getName().equals(intent.getComponent().getClassName());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The text of the QR code that an image view shows, or null. */
    private static String qrText(ImageView view) {
        return decode(((BitmapDrawable) view.getDrawable()).getBitmap());
    }

    private static String decode(Bitmap bitmap) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        try {
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)))).getText();
        } catch (Exception e) {
            return null;
        }
    }

    @Test
    public void j5_logOutFromSecurityPage() {
        signIn(PHONE, "张三");
        SafeActivity safe = safePage();
        click(safe, R.id.exit_llt);
        choose("确定");
        await(() -> started(safe, LoginByPWActivity.class));
        assertFalse(LoginInfo.isLogin);
    }

    @Test
    public void j5_switchAccountSignsOut() {
        signIn(PHONE, "张三");
        SafeActivity safe = safePage();
        click(safe, R.id.layout2);
        choose("确定");
        assertTrue(started(safe, LoginByPWActivity.class));
        assertFalse(LoginInfo.isLogin);
    }

    @Test
    public void j6_requestThenWithdrawAccountDeletion() {
        signIn(PHONE, "张三");
        SafeActivity safe = safePage();
        click(safe, R.id.cancel_llt);
        CancelActivity cancel = next(safe, CancelActivity.class);
        await(() -> !StubBackend.calls("cancelAccount/getCancelAccountCount").isEmpty());
        click(cancel, R.id.btn2);
        awaitToast("注销审核提交成功");
        assertEquals(1, StubBackend.rows("cancelAccounts").size());

        CancelActivity again = launch(CancelActivity.class, new Intent(safe, CancelActivity.class));
        await(() -> "取消注销".equals(text(again, R.id.btn2)));
        click(again, R.id.btn2);
        awaitToast("已取消注销");
        assertTrue(StubBackend.rows("cancelAccounts").isEmpty());
    }

    @Test
    public void j7_securityPageOpensAgreements() {
        signIn(PHONE, "张三");
        SafeActivity safe = safePage();
        await(() -> !StubBackend.calls("user/getUserInfo").isEmpty());
        click(safe, R.id.exit_llt2);
        WebviewActivity page = next(safe, WebviewActivity.class);
        assertTrue(shows(page, "服务协议"));
        assertEquals("http://app.example/protocol/fuwuxieyi.html",
                shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
        click(safe, R.id.exit_llt1);
        assertTrue(shows(next(safe, WebviewActivity.class), "隐私政策"));
    }

    /** Mine tab, mine_function_1 (MainMineFragment:200). */
    @Test
    public void j8_realNameCertification() {
        Object me = signIn(PHONE, "");
        MineCertificationActivity screen = launch(MineCertificationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MineCertificationActivity.class));
        click(screen, R.id.face_iv);
        awaitToast("初始化失败");   // the face SDK stand-in refuses its licence: no face capture

        type(screen, R.id.name_tv, "张三");
        type(screen, R.id.card_num_tv, "110105194912310021");
        click(screen, R.id.sure_btn);
        awaitToast("请输入正确的身份证号");
        type(screen, R.id.card_num_tv, "11010519491231002X");
        click(screen, R.id.sure_btn);
        await(() -> dialogWith("认证成功") != null);
        assertEquals("10C", LoginInfo.getInstance().getLoginInfo().getStatus());
        Map<String, Object> user = StubBackend.rows("users").get(0);
        assertEquals(me, user.get("id"));
        assertEquals("11010519491231002X", user.get("idCard"));
        choose("确定");
        assertTrue(screen.isFinishing());
    }

    /**
     * The avatar change of the Mine tab (user_pic_iv, MainMineFragment:559-591): the picked image is uploaded, its
     * url becomes the portrait, and the next user/getUserInfo (here on the profile screen) brings it back.
     */
    @Test
    public void j9_changedAvatarShowsAfterReload() throws Exception {
        signIn(PHONE, "张三");
        MyInfoActivity info = launch(MyInfoActivity.class);
        File picture = new File(info.getFilesDir(), "avatar.jpg");
        Files.write(picture.toPath(), new byte[] {1, 2, 3});
        AtomicBoolean saved = new AtomicBoolean();
        RequestUtil.getInstance().sendParamsPhotoFile(info, picture, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject result) {
                Map<String, Object> map = new HashMap<>();
                map.put("portrait", result.optJSONObject("data").optString("url"));
                RequestUtil.getInstance().requestPOST(info, "user/updateUser", map, true, new RequestUtil.WebCallBack() {
                    @Override
                    public void onWebSuccess(JSONObject result) {
                        saved.set(true);
                    }

                    @Override
                    public void onWebFailed(String errorCode, String errorMsg) {
                    }
                });
            }

            @Override
            public void onWebFailed(String errorCode, String errorMsg) {
            }
        });
        await(saved::get);
        String url = (String) StubBackend.rows("files").get(0).get("url");
        launch(MyInfoActivity.class);
        await(() -> url.equals(LoginInfo.getInstance().getLoginInfo().getPortrait()));
    }

    /** The own profile (MyInfoActivity; the tab's own redraw needs MainMineFragment, see the report). */
    @Test
    public void j10_profileComesFromServer() {
        Object me = signIn(PHONE, "张三");
        LoginInfo.setLoginInfo("{\"id\":" + me + "}");   // what the app holds is out of date
        MyInfoActivity info = launch(MyInfoActivity.class);
        await(() -> PHONE.equals(text(info, R.id.phone_tv)));
        assertEquals("张三", LoginInfo.getInstance().getLoginInfo().getRealName());
    }

    /** Mine tab, mine_function_6 / mine_function_10 (MainMineFragment:433-445): the check answers "latest" to its handler. */
    @Test
    public void j11_updateCheckFromMineReportsLatest() {
        signIn(PHONE, "张三");
        MyInfoActivity host = launch(MyInfoActivity.class);
        AtomicBoolean latest = new AtomicBoolean();
        new UpdateAppUtil(host, new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(android.os.Message msg) {
                latest.set(true);
            }
        }).checkUpdate();
        await(latest::get);
        assertNull(dialogWith("是否更新"));
    }

    /** Mine tab, mine_function_9 (MainMineFragment:348). */
    @Test
    public void j12_shareAppQrCode() {
        signIn(PHONE, "张三");
        ShareActivity share = launch(ShareActivity.class, new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class));
        assertEquals(RequestUtil.webUrl + "wx/WXShareView", qrText(share.findViewById(R.id.iv)));
        click(share, R.id.save_tv);
        awaitToast("保存成功");
        click(share, R.id.share_tv);
        awaitToast("您需要安装微信客户端");

        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(share.getPackageManager()).installPackage(wechat);
        click(share, R.id.share_tv);
        Intent chooser = shadowOf(share).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("content", ((android.net.Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
    }

    /** Mine tab, my_erweima_iv (MainMineFragment:194). */
    @Test
    public void j13_showMyQrCode() {
        Object me = signIn(PHONE, "张三");
        Activity tab = Robolectric.buildActivity(Activity.class).setup().get();
        ErWeiMaShowActivity.startAction(tab, ToolUtil.changeString(LoginInfo.getInstance().getLoginInfo().getId()));
        ErWeiMaShowActivity qr = next(tab, ErWeiMaShowActivity.class);
        assertEquals(String.valueOf(me), qrText(qr.findViewById(android.R.id.icon)));
    }

    /** Mine tab, scan_iv (MainMineFragment:471, request 11002): the camera's picture comes back decoded. */
    @Test
    public void j14_scanQrReturnsItsText() {
        signIn(PHONE, "张三");
        Activity tab = Robolectric.buildActivity(Activity.class).setup().get();
        CaptureActivity capture = launch(CaptureActivity.class, new Intent(tab, CaptureActivity.class));
        Intent camera = shadowOf(capture).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        shadowOf(capture).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra("data", ZxingUtils.createQRCode("42", 300, 300, null)));
        assertTrue(capture.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(capture).getResultCode());
        assertEquals("42", shadowOf(capture).getResultIntent().getStringExtra("qr_scan_result"));
    }

    @Test
    public void scanOfPictureWithoutQrReturnsNothing() {
        CaptureActivity capture = launch(CaptureActivity.class);
        Intent camera = shadowOf(capture).getNextStartedActivity();
        shadowOf(capture).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)));
        awaitToast("未识别到二维码");
        assertEquals(Activity.RESULT_CANCELED, shadowOf(capture).getResultCode());
    }

    /** Mine tab, mine_function_5 (MainMineFragment:229). */
    @Test
    public void j15_connectionSwitchesAreKept() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConnectSettingActivity.class);
        ConnectSettingActivity settings = launch(ConnectSettingActivity.class, intent);
        click(settings, R.id.switch_btn1);
        click(settings, R.id.switch_btn2);
        click(settings, R.id.switch_btn2);
        assertEquals("NFC", CommonShared.getString("systemNfc", ""));
        assertEquals("LAN_Y", CommonShared.getString("systemBluetooth", ""));
        ConnectSettingActivity again = launch(ConnectSettingActivity.class, intent);
        assertTrue(again.findViewById(R.id.switch_btn1).isSelected());
        assertFalse(again.findViewById(R.id.switch_btn2).isSelected());
    }

    /** Mine tab, mine_function_3 (MainMineFragment:217). */
    @Test
    public void j16_appFeedback() throws Exception {
        signIn(PHONE, "张三");
        SysFeedbackActivity feedback = launch(SysFeedbackActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SysFeedbackActivity.class));
        click(feedback, R.id.confirm_btn);
        awaitToast("请输入描述");
        type(feedback, R.id.comment_et, "开门太慢");
        type(feedback, R.id.phone_et, PHONE);
        // an optional picture: the picker's (compressed) image is uploaded and its url goes with the feedback
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        click(feedback, R.id.pic_iv);
        Intent picker = shadowOf(feedback).getNextStartedActivity();
        File picture = new File(feedback.getFilesDir(), "door.jpg");
        Files.write(picture.toPath(), new byte[] {1, 2, 3});
        LocalMedia media = new LocalMedia();
        media.setCompressPath(picture.getPath());
        shadowOf(feedback).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        await(() -> ((SimpleDraweeView) feedback.findViewById(R.id.pic_iv)).getController() != null);

        click(feedback, R.id.confirm_btn);
        awaitToast("提交成功");
        assertTrue(feedback.isFinishing());
        List<Map<String, Object>> rows = StubBackend.rows("appFeedback");
        assertEquals("开门太慢", rows.get(0).get("content"));
        assertEquals(PHONE, rows.get(0).get("phone"));
        assertEquals(StubBackend.rows("files").get(0).get("url"), rows.get(0).get("picture"));
    }
}
