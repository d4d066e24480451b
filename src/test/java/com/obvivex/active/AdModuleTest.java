/*
 * Runs the ad and web-bridge module under Robolectric with FnApplication: splash, banner,
 * interstitial and reward video ads, recycler ads loaded through two wrappers, and the ToolApi
 * calls a page makes over dsbridge. Ad callbacks are recorded as words in one Events list, so each
 * test compares the exact order. Bridge answers are read back from the last JavaScript the web
 * view evaluated. Screens.settle and Screens.pass run queued work or move the clock on, so each
 * check follows the step that makes it true.
 */
package com.obvivex.active;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meishu.sdk.core.AdSdk;
import com.meishu.sdk.core.ad.reward.RewardVideoAd;
import com.meishu.sdk.core.ad.recycler.RecyclerAdData;
import com.meishu.sdk.core.ad.recycler.RecyclerAdExtLoader;
import com.meishu.sdk.core.ad.recycler.RecyclerAdListener;
import com.meishu.sdk.core.ad.recycler.RecylcerAdInteractionListener;
import com.meishu.sdk.core.ad.splash.SplashAdLoader;
import com.meishu.sdk.core.domain.SdkAdInfo;
import com.meishu.sdk.meishu_ad.nativ.NativeAdSlot;
import com.meishu.sdk.platform.gdt.recycler.GDTRecyclerAdExtWrapper;
import com.meishu.sdk.platform.ms.recycler.MeishuAdNativeExtWrapper;
import com.torvolio.ad.SplashActivity;
import com.torvolio.ad.advertising.defaultAd.BannerAd.BannerAd;
import com.torvolio.ad.advertising.defaultAd.BannerAd.BannerAdListener;
import com.torvolio.ad.advertising.defaultAd.RewardVideoAd.RewardListener;
import com.torvolio.ad.advertising.defaultAd.RewardVideoAd.RewardVideoAds;
import com.torvolio.ad.advertising.defaultAd.interstitialAd.InterstitialAd;
import com.torvolio.ad.advertising.defaultAd.interstitialAd.InterstitialAdListener;
import com.torvolio.ad.application.FnApplication;
import com.torvolio.ad.config.Configs;
import com.xuexiang.xqrcode.XQRCode;

import org.json.JSONObject;
import org.json.JSONTokener;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import wendu.dsbridge.DWebView;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The ad and web-bridge module, in FnApplication, against the ad SDK stand-ins. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FnApplication.class)
public class AdModuleTest {

    /** Hears every kind of ad callback, in order. */
    static class Events extends ArrayList<String> implements BannerAdListener, InterstitialAdListener, RewardListener,
            RecyclerAdListener, RecylcerAdInteractionListener {
        /**
         * Recycler ads from onAdLoaded are kept here so the list adapter can show and bind them.
         */
        final List<RecyclerAdData> ads = new ArrayList<RecyclerAdData>();
        public void onError(int code, String platform, String message) { add("error " + code + " " + message); }
        /**
         * The boxed overload unboxes into the int one, so both error forms record the same text.
         */
        public void onError(Integer code, String platform, String message) { onError((int) code, platform, message); }
        public void onLoaded() { add("loaded"); }
        public void onClick() { add("click"); }
        public void onClosed() { add("closed"); }
        public void onReward() { add("reward"); }
        public void onAdLoaded(List<RecyclerAdData> list) { ads.addAll(list); add("loaded"); }
        /**
         * Exposure is recorded once only, so several ads seen in one list give a single entry.
         */
        public void onAdExposure() { if (!contains("exposure")) add("exposure"); }
        public void onAdError() { add("error"); }
        public void onAdClicked() { add("click"); }
    }

    private final Events events = new Events();

    private static Activity host() {
        // A plain activity, created and brought to the resumed state, that hosts ads needing only
        // a page and a container.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static View content(Activity a) {
        // The first child of the content frame is the view last given to setContentView, which
        // lets tests see whether the splash has switched to the web view.
        return ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
    }

    private static View find(View root, String text) {
        // Depth-first search for the first TextView whose text starts with the prefix; children
        // are visited in order, and the loop stops at the first hit, giving null when none
        // matches.
        View found = root instanceof TextView && ((TextView) root).getText().toString().startsWith(text) ? root : null;
        for (int i = 0; found == null && root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            found = find(((ViewGroup) root).getChildAt(i), text);
        }
        return found;
    }

    /** Clicks the text that begins so, and lets what it starts finish. */
    private static void tap(View root, String text) {
        find(root, text).performClick();
        Screens.settle();
    }

    @Test
    public void splashShowsItsAdThenTheWebPageWithTheBridge() {
        SplashActivity splash = Screens.launch(SplashActivity.class);
        Screens.settle();
        // The splash shows its test ad and a skip counter that starts at 5.
        assertEquals(Arrays.asList("开屏广告（测试）", "跳过 5"), Screens.texts(splash));
        // Waiting out the ad's display time plus half a second lets it close by itself, after
        // which the content is the web view.
        Screens.pass(SplashAdLoader.SHOW_SECONDS * 1000 + 500);
        DWebView web = (DWebView) content(splash);
        assertEquals(Configs.WebUrl, shadowOf(web).getLastLoadedUrl());
        // Finding the web view registered as the _dsbridge JavaScript interface shows the bridge
        // is in place.
        assertSame(web, shadowOf(web).getJavascriptInterface("_dsbridge"));
    }

    @Test
    public void splashAdThatFailsGoesStraightToTheWebPage() {
        // Makes the next ad load fail, so the splash reaches the web page through onAdError
        // without showing an ad.
        AdSdk.setLoadError(40001, "广告位未配置");
        SplashActivity splash = Screens.launch(SplashActivity.class);
        Screens.settle();
        assertEquals(Configs.WebUrl, shadowOf((DWebView) content(splash)).getLastLoadedUrl());
    }

    @Test
    public void bannerShowsInTheContainerIsClickedAndClosed() {
        Activity host = host();
        FrameLayout box = new FrameLayout(host);
        host.setContentView(box);
        BannerAd.getInstance().loadAd(host, Configs.CODE_ID_BANNER, box, events);
        Screens.settle();
        // The banner puts its text and a close mark in the box; tapping each gives the click and
        // close callbacks, and closing leaves no text on the screen.
        assertEquals(Arrays.asList("横幅广告（测试）", "×"), Screens.texts(host));
        tap(box, "横幅广告");
        tap(box, "×");
        assertEquals(Arrays.asList("loaded", "click", "closed"), events);
        assertEquals(Collections.emptyList(), Screens.texts(host));

        // A load after the error is set reports it as the fourth event, after the three from the
        // first load.
        AdSdk.setLoadError(40004, "无广告");
        BannerAd.getInstance().loadAd(host, Configs.CODE_ID_BANNER, box, events);
        Screens.settle();
        assertEquals("error 40004 无广告", events.get(3));
    }

    @Test
    public void interstitialShowsOverTheScreenIsClickedAndClosed() {
        // The interstitial needs no container and shows in a dialog, whose decor view is searched
        // for its text.
        InterstitialAd.getInstance().loadAd(host(), Configs.CODE_ID_INTERSTITIAL, null, events);
        Screens.settle();
        View ad = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        tap(ad, "插屏广告（测试）");
        tap(ad, "×");
        assertEquals(Arrays.asList("loaded", "click", "closed"), events);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void rewardVideoWatchedToTheEndRewards() {
        com.torvolio.ad.advertising.defaultAd.RewardVideoAd.RewardVideoAd.getInstance()
                .loadAd(host(), Configs.CODE_ID_REWARD_VIDEO, null, events);
        Screens.settle();
        View ad = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Waiting out the whole video plus half a second earns the reward and adds the reward line
        // to the ad's text; closing after that adds no closed event.
        Screens.pass(RewardVideoAd.VIDEO_SECONDS * 1000 + 500);
        tap(ad, "激励视频（测试）\n已获得奖励");
        tap(ad, "关闭");
        assertEquals(Arrays.asList("loaded", "reward"), events);
    }

    @Test
    public void rewardVideoClosedEarlyGivesNoReward() {
        RewardVideoAds.getInstance().loadAd(host(), Configs.CODE_ID_REWARD_VIDEO, null, events);
        // Closing at three seconds, short of the full video, ends with closed and no reward.
        Screens.pass(3000);
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "关闭");
        assertEquals(Arrays.asList("loaded", "closed"), events);
    }

    /** Shows the loaded recycler ads in a list, each title in a box bound to its ad. */
    private List<String> showInList(Activity host) {
        // Each row holds a box with a title TextView, kept in the row's tag; binding sets the ad's
        // title and binds the ad to that box with the title as its clickable view, reporting to
        // events.
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
                LinearLayout row = new LinearLayout(parent.getContext());
                FrameLayout box = new FrameLayout(parent.getContext());
                box.addView(new TextView(parent.getContext()));
                row.addView(box);
                row.setTag(box);
                return new RecyclerView.ViewHolder(row) { };
            }

            public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
                FrameLayout box = (FrameLayout) holder.itemView.getTag();
                TextView title = (TextView) box.getChildAt(0);
                title.setText(events.ads.get(i).getTitle());
                events.ads.get(i).bindAdToView(host, box, Collections.<View>singletonList(title), events);
            }

            public int getItemCount() {
                return events.ads.size();
            }
        });
        host.setContentView(list);
        // Half a second lets the list lay out and the bound ads report exposure before the texts
        // are read.
        Screens.pass(500);
        return Screens.texts(host);
    }

    @Test
    public void gdtRecyclerAdsShowInAListAndAreSeen() {
        Activity host = host();
        SdkAdInfo slot = new SdkAdInfo();
        slot.app_id = "1101";
        // An empty pid makes the first load fail with an error event; the second load, with a pid
        // set, gives two ads.
        slot.pid = "";
        RecyclerAdExtLoader loader = new RecyclerAdExtLoader(host, "1026970", 2, 0, events);
        new GDTRecyclerAdExtWrapper(loader, slot).loadAd();
        Screens.settle();
        slot.pid = "8863";
        new GDTRecyclerAdExtWrapper(loader, slot).loadAd();
        Screens.settle();
        assertEquals(Arrays.asList("广点通推广 1", "广点通推广 2"), showInList(host));
        // The events show the failed load, the good load, and one exposure for both shown ads.
        assertEquals(Arrays.asList("error", "loaded", "exposure"), events);
    }

    @Test
    public void meishuRecyclerAdsShowInAListAndTakeClicks() {
        Activity host = host();
        RecyclerAdExtLoader loader = new RecyclerAdExtLoader(host, "1026970", 2, 0, events);
        new MeishuAdNativeExtWrapper(loader, new NativeAdSlot("1026970", 2, 640, 320)).loadAd();
        Screens.settle();
        assertEquals(Arrays.asList("推广内容 1", "推广内容 2"), showInList(host));
        // Tapping the second title, the view given to bindAdToView, gives the click callback.
        tap(content(host), "推广内容 2");
        assertEquals(Arrays.asList("loaded", "exposure", "click"), events);
    }

    /** The web page, once its splash ad is skipped. */
    private static DWebView web() {
        SplashActivity splash = Screens.launch(SplashActivity.class);
        Screens.settle();
        // Skipping the splash ad opens the web page at once instead of waiting out its timer.
        tap(content(splash), "跳过");
        return (DWebView) content(splash);
    }

    /** The latest answer that the page's callback got. */
    private static JSONObject answer(DWebView web) throws Exception {
        String js = shadowOf(web).getLastEvaluatedJavascript();
        // The last evaluated script calls the stub cb with the answer as a JSON string literal;
        // taking the text after the first three characters up to ");" leaves that literal, which
        // JSONTokener turns into the text then parsed as an object.
        return new JSONObject((String) new JSONTokener(js.substring(3, js.indexOf(");"))).nextValue());
    }

    /** Calls the bridge as the page does, and returns the answer. */
    private static JSONObject call(DWebView web, String method, JSONObject data) throws Exception {
        // The argument is wrapped the way dsbridge reads it: the payload goes under data, and
        // _dscbstub names cb as the callback whose call answer() reads.
        web.call(method, new JSONObject().put("data", data).put("_dscbstub", "cb").toString());
        Screens.settle();
        return answer(web);
    }

    @Test
    public void pageSavesABase64Image() throws Exception {
        DWebView web = web();
        String png = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==";
        // A PNG data URL is saved with an onSuccess event and a path whose bytes equal the decoded
        // payload; a bare payload that isn't a known image gets the data-error message.
        JSONObject res = call(web, "saveImageBase64", new JSONObject().put("image", "data:image/png;base64," + png));
        assertEquals("onSuccess", res.getString("event"));
        assertArrayEquals(android.util.Base64.decode(png, 0), Files.readAllBytes(new File(res.getString("path")).toPath()));
        res = call(web, "saveImageBase64", new JSONObject().put("image", "aGVsbG8="));
        assertEquals("图片数据有误", res.getString("message"));
    }

    @Test
    public void pageGetsTheMacAddress() throws Exception {
        // The address must be six two-digit lowercase hex groups joined by colons.
        assertTrue(call(web(), "getMac", null).getString("mac").matches("([0-9a-f]{2}:){5}[0-9a-f]{2}"));
    }

    @Test
    public void pageGetsTheSameDeviceIdEachTime() throws Exception {
        DWebView web = web();
        String id = call(web, "getDeviceId", null).getString("device_id");
        assertFalse(id.isEmpty());
        // A second call returns the same id, whether it comes from ANDROID_ID or from the saved
        // UUID.
        assertEquals(id, call(web, "getDeviceId", null).getString("device_id"));
    }

    @Test
    public void pageScansAQrCode() throws Exception {
        DWebView web = web();
        Activity splash = (Activity) web.getContext();
        // qrScan sends no data, only the callback stub, and must start the capture screen for a
        // result.
        web.call("qrScan", "{\"_dscbstub\":\"cb\"}");
        Intent scan = shadowOf(splash).getNextStartedActivityForResult().intent;
        assertEquals("com.obvivex.active.activity.activity.CaptureActivity", scan.getComponent().getClassName());
        // An OK result carrying text is answered with result; a cancelled one with no intent is
        // answered with the no-code message.
        shadowOf(splash).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra(XQRCode.RESULT_DATA, "https://m.app.example/a/7"));
        Screens.settle();
        assertEquals("https://m.app.example/a/7", answer(web).getString("result"));
        web.call("qrScan", "{\"_dscbstub\":\"cb\"}");
        // A second qrScan call comes first, because the activity drops a result once the pending
        // handler has been answered and cleared.
        shadowOf(splash).receiveResult(scan, Activity.RESULT_CANCELED, null);
        Screens.settle();
        assertEquals("未扫到二维码", answer(web).getString("message"));
    }

    @Test
    public void pageGetsTheAppVersion() throws Exception {
        DWebView web = web();
        PackageInfo info = web.getContext().getPackageManager().getPackageInfo(web.getContext().getPackageName(), 0);
        // The bridge's answer must match the versionCode of the installed package.
        assertEquals(info.versionCode, call(web, "getVersion", null).getInt("versionCode"));
    }

    @Test
    public void pageOpensALinkInAnotherApp() throws Exception {
        DWebView web = web();
        Activity splash = (Activity) web.getContext();
        // An empty url starts nothing; a real one starts a view intent with that url as its data.
        web.call("openUrl", "{\"data\":{\"url\":\"\"}}");
        Screens.settle();
        assertNull(shadowOf(splash).getNextStartedActivity());
        web.call("openUrl", "{\"data\":{\"url\":\"https://m.app.example/a/7\"}}");
        Screens.settle();
        Intent view = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://m.app.example/a/7", view.getDataString());
    }
}
