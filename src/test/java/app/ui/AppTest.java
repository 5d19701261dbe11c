/*
 * Drives the main screen's three tabs under Robolectric against a local HTTP server on port 8090
 * that answers from stubs/content.json. Each test opens MainActivity on a tab, waits until the
 * served texts appear, then taps views and checks the next started activity's intent, toasts,
 * dialogs or list sizes. Tests change the parsed content and call serve again to restart the
 * server with it, or stop the server to force the failure states. waitFor alternates real sleeps
 * with main-looper time, because the answers come from server threads while the UI work is posted
 * to the paused main looper.
 */
package app.ui;

import static android.Manifest.permission.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.*;
import android.webkit.WebView;
import android.widget.*;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.fragment.MyFragment;

import com.cmstop.cloud.activities.*;
import com.cmstop.cloud.base.*;
import com.cmstop.cloud.entities.AccountEntity;
import com.cmstop.cloud.views.LoadingView;
import com.google.gson.*;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sun.net.httpserver.HttpServer;
import com.xjmty.kzdqrmtzx.R;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.io.*;
import java.time.Duration;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import stub.CmsServer;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * Parsed once per test instance; edits a test makes to it survive later serve calls, which is
     * how each test reshapes what the server answers.
     */
    private JsonObject content;
    private MainActivity activity;
    private HttpServer server;

    @Before
    public void serve() throws Exception {
        if (content == null) content = JsonParser.parseReader(new FileReader("stubs/content.json")).getAsJsonObject();
        // The old server is stopped first so port 8090 is free for the new one.
        stopServer();
        server = CmsServer.start(8090, content);
    }

    @After
    public void stopServer() {
        // Stopping with delay 0 closes at once; clearing the field turns a second call, as from
        // @After after a test already stopped it, into a no-op.
        if (server != null) server.stop(0);
        server = null;
    }

    private void open(int tab, String... texts) {
        // The tab strip is taken as the second child of the view holding android.R.id.tabcontent,
        // and tab indexes its tabs from 0.
        activity = Robolectric.setupActivity(MainActivity.class);
        ((ViewGroup) ((ViewGroup) view(android.R.id.tabcontent).getParent()).getChildAt(1)).getChildAt(tab).performClick();
        for (String text : texts) {
            waitFor(() -> shows(view(android.R.id.content), text));
        }
    }

    private <T extends View> T view(int id) {
        return activity.findViewById(id);
    }

    /**
     * getNextStartedActivity removes the intent it returns, so consecutive calls check consecutive
     * launches; id 0 skips the click when the tap was already made, and no launch gives a null
     * intent and a NullPointerException.
     */
    private Intent tapped(int id, Class<?> screen) {
        if (id != 0) view(id).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static void pull(View view, float fromY, float toY) {
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            // Action 0 is ACTION_DOWN, which alone uses fromY; MOVE and UP both use toY, so the
            // drag length is toY minus fromY.
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, action == 0 ? fromY : toY, 0));
        }
    }

    private static void waitFor(BooleanSupplier condition) {
        // At most 300 rounds of 10 ms, about three seconds; the sleep lets server threads answer
        // and idleFor runs UI work posted for that time.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            LockSupport.parkNanos(10000000);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Searches depth-first from a view for a visible TextView holding exactly the text; a hidden
     * or gone view hides its whole subtree.
     */
    private static boolean shows(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return false;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    private RecyclerView news() {
        return view(R.id.recycler_view);
    }

    private void pullNews(int direction) {
        // Direction 1 goes to the last item and pulls up to load more; -1 goes to the top and
        // pulls down to refresh.
        news().scrollToPosition(direction > 0 ? news().getAdapter().getItemCount() - 1 : 0);
        // Scrolling ends asynchronously, and the refresh layout fires only when its list cannot
        // scroll further that way.
        waitFor(() -> !news().canScrollVertically(direction));
        // From y 200 to 100 for direction 1, or to 300 for -1: a 100-pixel drag, past the 20-pixel
        // threshold.
        pull(view(R.id.refresh_layout), 200, 200 - 100 * direction);
        waitFor(() -> !this.<LoadingView>view(R.id.loading_view).isLoading());
    }

    @Test
    public void rongMeiShowsTheServedMenuAndOpensWhatIsTapped() {
        open(0, "新闻二", "今日报纸", "电视点播", "广播点播", "正在直播");
        // Checks the image loader's pending URI for the header view, so the download need not
        // finish.
        assertTrue(ImageLoader.getInstance().getLoadingUriForView((ImageView) view(R.id.iv_header_bg))
                .startsWith("http://localhost:8090/bg.png"));
        // Child 1 of the news list is the entry whose title is expected in the opened link screen.
        news().getChildAt(1).performClick();
        assertEquals("新闻二", tapped(0, LinkActivity.class).getStringExtra("title"));
        Intent radio = tapped(R.id.listen_radio, TvBroadcastActivity.class);
        // Each default differs from the expected type, so a missing extra fails instead of passing
        // by chance.
        assertEquals("1 http://localhost:8090/fm", radio.getIntExtra("type", 0) + " " + radio.getStringExtra("url"));
        Intent tv = tapped(R.id.watch_tv, TvBroadcastActivity.class);
        assertEquals("0 http://localhost:8090/tv", tv.getIntExtra("type", 1) + " " + tv.getStringExtra("url"));
        tapped(R.id.card_live, LiveActivity.class);
        // The newspaper intent is fed to a real LinkActivity so its web view loads a page.
        Activity link = Robolectric.buildActivity(LinkActivity.class, tapped(R.id.read_newspapers, LinkActivity.class))
                .setup().get();
        link.onOptionsItemSelected(null);
        WebView web = (WebView) ((ViewGroup) link.findViewById(android.R.id.content)).getChildAt(0);
        // The web view is expected as the first child of the content frame, with the site id in
        // the query.
        assertEquals("http://localhost:8090/papers?site=10142", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void rongMeiPagesRetriesAndEmpties() throws Exception {
        // 25 items make one full page of 20 plus a partial page of 5 under the server's page
        // slicing.
        JsonArray lists = new JsonArray();
        for (int i = 0; i < 25; i++) {
            lists.add(JsonParser.parseString("{title: n" + i + "}"));
        }
        JsonObject menu = content.getAsJsonObject("rongmei").getAsJsonObject("10");
        menu.getAsJsonObject("list").add("lists", lists);
        menu.remove("extra");
        // With the server down the first load fails and shows the retry text.
        stopServer();
        open(0, "加载失败，点击重试");
        serve();
        // Tapping the loading view retries against the restarted server.
        view(R.id.loading_view).performClick();
        waitFor(() -> news().getAdapter().getItemCount() == 20);
        // Pulling up adds page two (25 items), pulling up again finds nothing more (still 25), and
        // pulling down reloads page one alone (20).
        for (int direction : new int[]{1, 1, -1}) {
            pullNews(direction);
            assertEquals(direction > 0 ? 25 : 20, news().getAdapter().getItemCount());
        }
        // A menu without "list" should give the empty-content text.
        menu.remove("list");
        serve();
        open(0, "暂无内容");
    }

    /**
     * Child 0 of pull_list is the header TextView that PullToRefreshBases adds before its list.
     */
    private String label() {
        return ((TextView) this.<ViewGroup>view(R.id.pull_list).getChildAt(0)).getText().toString();
    }

    @Test
    public void serviceShowsOpensAndReloadsServicesOrTheEmptyOrFailedState() throws Exception {
        open(1, "违章", "政务", "社保", "生活", "天气");
        // The header ends with the refresh time in TimerUtils' "MM-dd HH:mm:ss" form after a
        // full-width colon.
        assertTrue(label().matches(".*：\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        // Child 1 of pull_list is the ListView; child 1 of its row 1 should open the link with the
        // served url.
        ViewGroup list = (ViewGroup) this.<ViewGroup>view(R.id.pull_list).getChildAt(1);
        ((ViewGroup) list.getChildAt(1)).getChildAt(1).performClick();
        assertEquals("http://localhost:8090/sb", tapped(0, LinkActivity.class).getStringExtra("url"));
        ((TextView) this.<ViewGroup>view(R.id.pull_list).getChildAt(0)).setText("old");
        // A 200-pixel downward drag at the top starts a refresh; the header was set to "old" just
        // before so the wait below sees only text written afterwards.
        pull(view(R.id.pull_list), 100, 300);
        // Waiting for the idle prompt, not the refreshing text, shows that the refresh completed.
        waitFor(() -> label().startsWith("下拉刷新"));
        // Without service_type the other service groups should vanish while the first stays.
        content.getAsJsonObject("service").remove("service_type");
        serve();
        open(1, "违章");
        assertFalse(shows(view(android.R.id.content), "社保"));
        // An empty service object plus a stopped server gives the failure state with a blank
        // last-updated time.
        content.add("service", new JsonObject());
        stopServer();
        open(1, "加载失败，点击重试");
        assertTrue(label().endsWith("："));
        serve();
        ((ViewGroup) view(R.id.pull_list).getParent()).getChildAt(1).performClick();
        // Tapping pull_list's sibling at index 1, the retry view, reloads and finds the empty
        // service object.
        waitFor(() -> shows(view(android.R.id.content), "暂无内容"));
    }

    private MyFragment signedIn() {
        // Stores the account before the activity starts, so the tab opens signed in and shows the
        // member's name.
        AccountUtils.setAccountEntity(RuntimeEnvironment.getApplication(), new AccountEntity("m1", "小明"));
        open(2, "小明");
        // Assumes the tab's fragment is the second one held by the fragment manager.
        return (MyFragment) activity.getFragmentManager().getFragments().get(1);
    }

    private Intent pick(MyFragment fragment, int option, String permission, int grant) {
        view(R.id.my_avatar).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(option);
        // Robolectric records a permission request as a started activity whose extra lists the
        // requested names.
        assertEquals(permission, shadowOf(activity).getNextStartedActivity().getStringArrayExtra(
                "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")[0]);
        // 0 is PERMISSION_GRANTED and -1 PERMISSION_DENIED; only a grant is recorded in the app
        // before the result is delivered by hand with request code 100.
        if (grant == 0) shadowOf(activity.getApplication()).grantPermissions(permission);
        fragment.onRequestPermissionsResult(100, new String[]{permission}, new int[]{grant});
        // Returns the camera or picker intent the grant launched, or null when none was.
        return shadowOf(activity).getNextStartedActivity();
    }

    private Intent result(MyFragment fragment, int requestCode, Intent data) {
        fragment.onActivityResult(requestCode, Activity.RESULT_OK, data);
        // Waits until no progress dialog shows, as the result may upload before starting the next
        // screen.
        waitFor(() -> !(ShadowDialog.getLatestDialog() instanceof ProgressDialog) || !ShadowDialog.getLatestDialog().isShowing());
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void myLoggedOutSignsInThroughTheLoginScreen() {
        open(2, "点击登录");
        // Runs the login screen from the intent the avatar tap started and signs in through its
        // form.
        Activity login = Robolectric.buildActivity(LoginActivity.class, tapped(R.id.my_avatar, LoginActivity.class))
                .setup().get();
        // The form's first child is the name field and its second the login button.
        ViewGroup form = (ViewGroup) ((ViewGroup) login.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(0)).setText("小明");
        form.getChildAt(1).performClick();
        assertTrue(shows(view(android.R.id.content), "小明"));
    }

    @Test
    public void myPhotosAreCroppedAndUploadedOrTheFailureIsShown() throws Exception {
        MyFragment fragment = signedIn();
        // Request 602 without a written crop file should only toast that the image could not be
        // chosen.
        result(fragment, 602, null);
        assertEquals("选择图片失败", ShadowToast.getTextOfLatestToast());
        // Denying storage starts nothing and should leave a dialog asking for the permission.
        assertNull(pick(fragment, 1, READ_EXTERNAL_STORAGE, -1));
        assertTrue(shows(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), "请允许读取存储"));
        // Robolectric has no media store to turn the camera's file:// output into a content:// one.
        activity.getApplicationInfo().targetSdkVersion = 30;
        Uri shot = pick(fragment, 0, CAMERA, 0).getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The camera result (600) should start a crop of the shot that writes a PNG beside it.
        Intent crop = result(fragment, 600, null);
        String cropped = crop.<Uri>getParcelableExtra(MediaStore.EXTRA_OUTPUT).getPath();
        assertEquals(shot, crop.getData());
        assertEquals(shot.getPath().replace("jpg", "png"), cropped);
        // Round 0 uploads the 8 by 8 PNG while the server is up; round 1 stops the server first,
        // so the last toast is the request failure while round 0's thumb stays stored.
        for (int i = 0; i < 2; i++) {
            try (OutputStream out = new FileOutputStream(cropped)) {
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            if (i == 1) stopServer();
            result(fragment, 602, null);
        }
        assertEquals("请求失败", ShadowToast.getTextOfLatestToast());
        String thumb = AccountUtils.getAccountEntity(activity).getThumb();
        // The thumb URL carries the member id as the server names uploads; the crop file must be
        // gone afterwards.
        assertTrue(thumb.startsWith("http://localhost:8090/upload/m1-") && !new File(cropped).exists());
        assertEquals(Intent.ACTION_PICK, pick(fragment, 1, READ_EXTERNAL_STORAGE, 0).getAction());
        Uri picked = Uri.parse("content://media/7");
        // An album result (601) should start a crop of the picked URI itself.
        assertEquals(picked, result(fragment, 601, new Intent().setData(picked)).getData());
    }

    @Test
    public void myEntriesOpenTheirScreensAndThemeSyncKeepsTheServedColour() {
        open(2, "要闻");
        // The important-news marker shows until that entry is opened once.
        assertEquals(View.VISIBLE, view(R.id.my_important_news_indicator).getVisibility());
        tapped(R.id.my_important_news, FiveImportNewsActivity.class);
        assertEquals(View.GONE, view(R.id.my_important_news_indicator).getVisibility());
        tapped(R.id.my_follow_layout, MyDetailPropertyActivity.class);
        tapped(R.id.my_collect, FiveCollectsNewsActivity.class);
        // Sync while signed out sends the user to login instead of asking.
        tapped(R.id.my_sync_layout, LoginActivity.class);
        signedIn();
        view(R.id.my_sync_layout).performClick();
        Button positive = ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE);
        // Exact ARGB values: the dialog's button colour before syncing, then the served colour
        // kept on the sync label after reopening.
        assertEquals(0xFF3487E5, positive.getCurrentTextColor());
        positive.performClick();
        waitFor(() -> "主题已同步".equals(ShadowToast.getTextOfLatestToast()));
        open(2, "小明");
        assertEquals(0xFFE84827, this.<TextView>view(R.id.my_sync_right).getCurrentTextColor());
    }
}
