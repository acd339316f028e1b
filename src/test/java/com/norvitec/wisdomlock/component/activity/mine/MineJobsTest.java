/*
 * Tests the Mine tab and the screens it opens: sign-out, account deletion, agreements,
 * certification, avatar, profile and badge, update check, sharing, QR codes, connection settings
 * and feedback. Most tests sign in through AppTest, while one seeds a user and token directly.
 * Each then reaches its screen from the Mine tab or from MainActivity and drives it. The checks
 * cover what views show, which activity the screen started (read from Robolectric's record of
 * started intents), what StubBackend stored or was called with, and the shared LoginInfo and
 * CommonShared state. QR images are checked by decoding their bitmaps with ZXing, and a scan is
 * simulated by handing the capture screen a code bitmap made by ZxingUtils.
 */
package com.norvitec.wisdomlock.component.activity.mine;

import static com.norvitec.wisdomlock.Screens.choose;
import static com.norvitec.wisdomlock.Screens.dialogWith;
import static com.norvitec.wisdomlock.Screens.shows;
import static com.norvitec.wisdomlock.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.provider.MediaStore;
import android.view.View;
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
import com.norvitec.wisdomlock.AppTest;
import com.norvitec.wisdomlock.component.activity.WebviewActivity;
import com.norvitec.wisdomlock.component.activity.friend.FriendDetailActivity;
import com.norvitec.wisdomlock.component.activity.login.LoginByPWActivity;
import com.norvitec.wisdomlock.component.activity.main.MainActivity;
import com.norvitec.wisdomlock.component.activity.mine.certification.MineCertificationActivity;
import com.norvitec.wisdomlock.component.activity.mine.connectSet.ConnectSettingActivity;
import com.norvitec.wisdomlock.component.activity.mine.notice.NoticeListActivity;
import com.norvitec.wisdomlock.component.activity.mine.safe.CancelActivity;
import com.norvitec.wisdomlock.component.activity.mine.safe.SafeActivity;
import com.norvitec.wisdomlock.http.RequestUtil;
import com.norvitec.wisdomlock.model.info.login.LoginInfo;
import com.norvitec.wisdomlock.utils.CommonShared;
import com.norvitec.wisdomlock.utils.ZxingUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The Mine tab ("我的") and the screens of its entries, on the backend stand-in. */
public class MineJobsTest extends AppTest {

    private static final String PHONE = "13800000001";

    /**
     * The security page, from the Mine tab's "账号与安全", once its user/getUserInfo reply (which stores the login info
     * again) is back.
     */
    private static SafeActivity safePage() {
        SafeActivity safe = fromMineTab("账号与安全", SafeActivity.class);
        // Waiting here keeps that reply from rewriting the stored login info after the test has
        // started acting on the page.
        awaitReplies();
        return safe;
    }

    /** The main screen on its Mine tab, once the tab shows the profile from user/getUserInfo. */
    private static MainActivity mineTab() {
        MainActivity main = home();
        click(main, R.id.tab_mine);
        // The ID line becomes visible only once the profile reply has been applied, so the tab's
        // fields are final after this wait.
        await(() -> main.findViewById(R.id.user_id_tv).getVisibility() == View.VISIBLE);
        return main;
    }

    /** Unread messages of the user: system ones (type 7) and one of a key (type 1). */
    private static void unread(Object userId, int system) {
        // Inserts system unread messages of type 7, titled 系统通知0 onward, plus exactly one of type
        // 1. For system = 3 that is four rows, and only three of them count toward the system
        // badge. Each Map.of is copied into a HashMap, giving the stub a mutable row.
        for (int i = 0; i < system; i++) {
            StubBackend.insert("messages", new HashMap<>(Map.of("messageUserId", userId, "type", 7, "ikTitle", "系统通知" + i,
                    "content", "内容", "createDate", "2026-12-11 08:00:00", "flag", "0")));
        }
        StubBackend.insert("messages", new HashMap<>(Map.of("messageUserId", userId, "type", 1, "ikTitle", "电梯检修通知",
                "content", "内容", "createDate", "2026-12-11 08:00:00", "flag", "0")));
    }

    private static boolean started(Activity from, Class<?> type) {
        // peekNextStartedActivity does not consume the intent, so next() can still take it
        // afterwards. The result is false when nothing was started.
        Intent intent = shadowOf(from).peekNextStartedActivity();
        return intent != null && type.getName().equals(intent.getComponent().getClassName());
    }

    /** The Mine tab's own badge, on its 系统信息 row. */
    private static TextView badge(MainActivity main) {
        // Finds the 系统信息 label, goes up to its row and takes that row's count view, so another
        // count_tv elsewhere on the tab is not picked up.
        return ((View) com.norvitec.wisdomlock.Screens.find(main.getWindow().getDecorView(), "系统信息").getParent()).findViewById(R.id.count_tv);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The text of the QR code that an image view shows, or null. */
    private static String qrText(ImageView view) {
        // The view must hold a BitmapDrawable; any other drawable makes the cast fail.
        return decode(((BitmapDrawable) view.getDrawable()).getBitmap());
    }

    private static String decode(Bitmap bitmap) {
        // The pixels are copied as ARGB ints and turned into luminance. HybridBinarizer then
        // thresholds them so QRCodeReader can decode. Any decode failure, such as no code being
        // found, returns null instead of throwing.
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
    public void logOutFromSecurityPage() {
        signIn(PHONE, "张三");
        SafeActivity safe = safePage();
        click(safe, R.id.exit_llt);
        choose("确定");
        // Signing out from the security page starts the login screen only after a wait, while
        // switching account (below) starts it at once.
        await(() -> started(safe, LoginByPWActivity.class));
        assertFalse(LoginInfo.isLogin);
    }

    @Test
    public void switchAccountSignsOut() {
        signIn(PHONE, "张三");
        SafeActivity safe = safePage();
        click(safe, R.id.layout2);
        choose("确定");
        assertTrue(started(safe, LoginByPWActivity.class));
        assertFalse(LoginInfo.isLogin);
    }

    @Test
    public void logOutFromMineTab() {
        signIn(PHONE, "张三");
        MainActivity main = mineTab();
        tap(main, "退出登录");
        assertNotNull(dialogWith("是否要退出登录？"));
        choose("确定");
        await(() -> started(main, LoginByPWActivity.class));
        assertFalse(LoginInfo.isLogin);
        // Signing out also clears the stored token to the empty string.
        assertEquals("", CommonShared.getString("loginToken", ""));
    }

    @Test
    public void requestThenWithdrawAccountDeletion() {
        signIn(PHONE, "张三");
        SafeActivity safe = safePage();
        click(safe, R.id.cancel_llt);
        CancelActivity cancel = next(safe, CancelActivity.class);
        // The pending-request count is fetched first, so the button is pressed only after the
        // screen knows its state.
        await(() -> !StubBackend.calls("cancelAccount/getCancelAccountCount").isEmpty());
        click(cancel, R.id.btn2);
        awaitToast("注销审核提交成功");
        assertEquals(1, StubBackend.rows("cancelAccounts").size());

        // A fresh screen finds the pending request, so the same button now reads 取消注销 and
        // withdraws it, removing the row.
        CancelActivity again = launch(CancelActivity.class, new Intent(safe, CancelActivity.class));
        await(() -> "取消注销".equals(text(again, R.id.btn2)));
        click(again, R.id.btn2);
        awaitToast("已取消注销");
        assertTrue(StubBackend.rows("cancelAccounts").isEmpty());
    }

    @Test
    public void securityPageOpensAgreements() {
        signIn(PHONE, "张三");
        SafeActivity safe = safePage();
        // The protocol links are taken from the profile reply, so they are opened only after
        // user/getUserInfo has been called.
        await(() -> !StubBackend.calls("user/getUserInfo").isEmpty());
        click(safe, R.id.exit_llt2);
        WebviewActivity page = next(safe, WebviewActivity.class);
        assertTrue(shows(page, "服务协议"));
        assertEquals("http://app.example/protocol/fuwuxieyi.html",
                shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
        click(safe, R.id.exit_llt1);
        assertTrue(shows(next(safe, WebviewActivity.class), "隐私政策"));
    }

    @Test
    public void realNameCertification() {
        // An empty name gives a user who is not yet verified.
        Object me = signIn(PHONE, "");
        MineCertificationActivity screen = fromMineTab("实名认证", MineCertificationActivity.class);
        click(screen, R.id.face_iv);
        awaitToast("初始化失败");   // the face SDK stand-in refuses its licence: no face capture

        type(screen, R.id.name_tv, "张三");
        // The two ID numbers differ only in their last character. The screen refuses the first
        // with a toast and accepts the second.
        type(screen, R.id.card_num_tv, "110105194912310021");
        click(screen, R.id.sure_btn);
        awaitToast("请输入正确的身份证号");
        type(screen, R.id.card_num_tv, "11010519491231002X");
        click(screen, R.id.sure_btn);
        await(() -> dialogWith("认证成功") != null);
        // Success stores status "10C" in the login info, the same status that the profile test
        // shows as 已实名.
        assertEquals("10C", LoginInfo.getInstance().getLoginInfo().getStatus());
        Map<String, Object> user = StubBackend.rows("users").get(0);
        assertEquals(me, user.get("id"));
        assertEquals("11010519491231002X", user.get("idCard"));
        choose("确定");
        assertTrue(screen.isFinishing());
    }

    @Test
    public void changedAvatarShowsAfterReload() throws Exception {
        signIn(PHONE, "张三");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity main = mineTab();
        click(main, R.id.user_pic_iv);
        // The count is taken before the picker is answered, so a further user/getUserInfo call
        // marks the reload after the upload.
        int reloads = StubBackend.calls("user/getUserInfo").size();
        answerPicker(main);
        await(() -> StubBackend.calls("user/getUserInfo").size() > reloads);
        String url = (String) StubBackend.rows("files").get(0).get("url");
        // The uploaded file's url becomes the user's portrait in the stub and then in the login
        // info.
        assertEquals(url, StubBackend.rows("users").get(0).get("portrait"));
        await(() -> url.equals(LoginInfo.getInstance().getLoginInfo().getPortrait()));
        assertTrue(((SimpleDraweeView) main.findViewById(R.id.user_pic_iv)).hasController());
    }

    /** The tab's profile of a verified user, and its 系统信息 badge: the unread system messages, opened on their type. */
    @Test
    public void profileAndUnreadSystemMessages() {
        // The user is seeded directly with status "10C" and points, and the token is set by hand,
        // so nothing but the tab's own reply supplies the profile.
        Object me = StubBackend.insert("users", new HashMap<>(Map.of("phone", PHONE, "realName", "张三", "status", "10C",
                "integralNum", "120"))).get("id");
        CommonShared.setString("loginToken", StubBackend.tokenFor(me));
        LoginInfo.setLoginInfo("{\"id\":" + me + "}");   // what the app holds is out of date
        unread(me, 3);
        MainActivity main = mineTab();
        // These values come from the fresh reply: the real name, 已实名 for status "10C", the id as
        // "(ID:n)", the phone and the points.
        assertEquals(List.of("张三", "已实名", "(ID:" + me + ")", PHONE, "120"), List.of(text(main, R.id.user_name_tv),
                text(main, R.id.auth_state_tv), text(main, R.id.user_id_tv), text(main, R.id.phone_tv), text(main, R.id.integral_tv)));
        // The badge counts only the three type-7 messages, not the type-1 one.
        await(() -> "3".contentEquals(badge(main).getText()) && badge(main).isShown());
        // This user has no agent flag, so the agent hall entry is hidden.
        assertFalse(shows(main, "代办大厅"));
        tap(main, "系统信息");
        NoticeListActivity notices = next(main, NoticeListActivity.class);
        await(() -> shows(notices, "系统通知0"));
        // The notice list opens on system messages, so the type-1 message is not listed.
        assertTrue(shows(notices, "系统信息") && !shows(notices, "电梯检修通知"));
    }

    @Test
    public void unverifiedProfileAndAFullBadge() {
        Object me = signIn(PHONE, "张三");
        unread(me, 100);
        MainActivity main = mineTab();
        // For an unverified user the name view shows 未实名 in place of the name.
        assertEquals(List.of("未实名", "未实名"), List.of(text(main, R.id.user_name_tv), text(main, R.id.auth_state_tv)));
        // A count of 100 is capped and shown as "99+".
        await(() -> "99+".contentEquals(badge(main).getText()));
    }

    @Test
    public void updateCheckFromMineTabReportsLatest() {
        signIn(PHONE, "张三");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity main = mineTab();
        tap(main, "检查更新");
        awaitToast("已是最新版本");
        // When the version is the latest, a toast is shown and no update dialog appears.
        assertNull(dialogWith("是否更新"));
    }

    @Test
    public void shareAppQrCode() {
        signIn(PHONE, "张三");
        ShareActivity share = fromMineTab("分享APP", ShareActivity.class);
        // The share QR code encodes the web base url followed by the share path.
        assertEquals(RequestUtil.webUrl + "wx/WXShareView", qrText(share.findViewById(R.id.iv)));
        click(share, R.id.save_tv);
        awaitToast("保存成功");
        click(share, R.id.share_tv);
        // Without the messaging app's package installed, sharing stops at this toast.
        awaitToast("您需要安装微信客户端");

        PackageInfo wechat = new PackageInfo();
        // With that package installed, the share goes ahead.
        wechat.packageName = "com.tencent.mm";
        shadowOf(share.getPackageManager()).installPackage(wechat);
        click(share, R.id.share_tv);
        // The send intent is wrapped in a chooser and held in its EXTRA_INTENT. It carries the
        // image as a content: uri.
        Intent chooser = shadowOf(share).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("content", ((android.net.Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
    }

    @Test
    public void showMyQrCode() {
        Object me = signIn(PHONE, "张三");
        MainActivity main = mineTab();
        click(main, R.id.my_erweima_iv);
        ErWeiMaShowActivity qr = next(main, ErWeiMaShowActivity.class);
        // The personal QR code encodes just the user's id as text.
        assertEquals(String.valueOf(me), qrText(qr.findViewById(android.R.id.icon)));
    }

    /** 扫一扫: the camera's picture of a user's QR code (his id) opens that user's page. */
    @Test
    public void scannedQrOpensThatUser() {
        Object other = StubBackend.insert("users", new HashMap<>(Map.of("phone", "13800000002", "realName", "李四"))).get("id");
        signIn(PHONE, "张三");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity main = mineTab();
        tap(main, "扫一扫");
        // The scan screen is started for a result, and that request is kept so the result can be
        // routed back to it below.
        Intent scan = shadowOf(main).getNextStartedActivityForResult().intent;
        CaptureActivity capture = launch(CaptureActivity.class, scan);
        Intent camera = shadowOf(capture).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The capture screen asked the camera for a picture. Here the camera's reply is a QR
        // bitmap of the other user's id, passed under "data".
        shadowOf(capture).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra("data", ZxingUtils.createQRCode(String.valueOf(other), 300, 300, null)));
        assertTrue(capture.isFinishing());
        // Robolectric does not deliver the capture screen's result by itself, so it is handed to
        // the main screen by hand.
        shadowOf(main).receiveResult(scan, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        await(() -> started(main, FriendDetailActivity.class));
        FriendDetailActivity friend = next(main, FriendDetailActivity.class);
        assertTrue(shows(friend, "李四"));
        // The scanned id is used as the search keyword for the user lookup.
        assertEquals(String.valueOf(other), StubBackend.lastCall("user/searchUserByAdd").params.get("keyword"));
    }

    @Test
    public void connectionSwitchesAreKept() {
        signIn(PHONE, "张三");
        ConnectSettingActivity settings = fromMineTab("连接设置", ConnectSettingActivity.class);
        // The intent is kept so the screen can be relaunched later and read its switches back from
        // CommonShared.
        Intent intent = settings.getIntent();
        click(settings, R.id.switch_btn1);
        click(settings, R.id.switch_btn2);
        // Switch 2 is pressed twice, and after relaunch it shows as not selected.
        click(settings, R.id.switch_btn2);
        assertEquals("NFC", CommonShared.getString("systemNfc", ""));
        assertEquals("LAN_Y", CommonShared.getString("systemBluetooth", ""));
        ConnectSettingActivity again = launch(ConnectSettingActivity.class, intent);
        assertTrue(again.findViewById(R.id.switch_btn1).isSelected());
        assertFalse(again.findViewById(R.id.switch_btn2).isSelected());
    }

    @Test
    public void appFeedback() throws Exception {
        signIn(PHONE, "张三");
        SysFeedbackActivity feedback = fromMineTab("意见反馈", SysFeedbackActivity.class);
        // An empty description is refused with a toast before anything is sent.
        click(feedback, R.id.confirm_btn);
        awaitToast("请输入描述");
        type(feedback, R.id.comment_et, "开门太慢");
        type(feedback, R.id.phone_et, PHONE);
        // an optional picture: the picker's (compressed) image is uploaded and its url goes with the feedback
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        click(feedback, R.id.pic_iv);
        answerPicker(feedback);
        await(() -> ((SimpleDraweeView) feedback.findViewById(R.id.pic_iv)).getController() != null);

        click(feedback, R.id.confirm_btn);
        awaitToast("提交成功");
        // A successful submit closes the screen and stores the text, the phone and the uploaded
        // picture's url in one appFeedback row.
        assertTrue(feedback.isFinishing());
        List<Map<String, Object>> rows = StubBackend.rows("appFeedback");
        assertEquals("开门太慢", rows.get(0).get("content"));
        assertEquals(PHONE, rows.get(0).get("phone"));
        assertEquals(StubBackend.rows("files").get(0).get("url"), rows.get(0).get("picture"));
    }
}
