/*
 * Robolectric tests cover the picture viewer, the picture picker and two web screens. pictures
 * writes small PNG files to temp storage so the viewer has images it can load, and viewer launches
 * ShowImageActivity with them; the viewer's result intent is read back after a back press or a
 * finish. The browser tests log in through the app's screens first, since the wallet entry and the
 * X5 page's token both need a logged-in user. Web views are checked through Robolectric's
 * ShadowWebView, which records the last loaded URL, its headers and JavaScript interfaces.
 */
package com.obvivex.active;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.GridView;

import com.obvivex.active.activity.R;
import com.obvivex.active.activity.activity.PhotoExplorerActivity;
import com.obvivex.active.activity.activity.ShowImageActivity;
import com.obvivex.active.activity.activity.WebActivity;
import com.obvivex.active.activity.activity.X5WebViewActivity;
import com.obvivex.active.activity.app.AppContext;
import com.obvivex.active.activity.js.WebJsInterface;
import com.obvivex.active.activity.model.ActivityItem;
import com.obvivex.active.activity.model.ImageInfo;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The circle program's picture viewer and web pages. */
public class CircleWebTest extends CircleAppTest {

    /**
     * Phone registered before each test and used by logIn.
     */
    private static final String PHONE = "13800000001";

    @Before
    public void registerUser() throws Exception {
        circleUser(PHONE, "小圈");
    }

    /**
     * Same login path as the start test; returns the home screen the login opened.
     */
    private static Activity logIn() {
        Activity login = CircleStartTest.welcome();
        Screens.settle();
        type(login, R.id.phone_number, PHONE);
        type(login, R.id.login_password, "secret1");
        click(login, R.id.login_in);
        Activity home = Screens.next(login);
        Screens.settle();
        return home;
    }

    private static ArrayList<ActivityItem> pictures(int count) throws Exception {
        ArrayList<ActivityItem> items = new ArrayList<ActivityItem>();
        for (int i = 0; i < count; i++) {
            File file = File.createTempFile("pic" + i, ".png");
            FileOutputStream out = new FileOutputStream(file);
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            // The stream is closed so the file is complete before the viewer reads it.
            out.close();
            items.add(new ActivityItem("file://" + file.getPath()));
        }
        return items;
    }

    private static Activity viewer(Intent intent) {
        Activity viewer = Screens.launch(ShowImageActivity.class, intent);
        Screens.settle();
        return viewer;
    }

    /** The pictures page from the one opened; one deleted, the rest go back; deleting the only one closes. */
    @Test
    public void picturesPageAndAreDeleted() throws Exception {
        ArrayList<ActivityItem> items = pictures(3);
        String first = items.get(0).getUrl(), last = items.get(2).getUrl();
        // Position 1 opens the middle of three pictures; the navigation strip has one child per
        // picture.
        Activity viewer = viewer(new Intent().putExtra("images", items).putExtra("position", 1));
        ViewPager pager = (ViewPager) viewer.findViewById(R.id.view_pager);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(3, ((ViewGroup) viewer.findViewById(R.id.navigation)).getChildCount());
        // Delete removes the picture shown, leaving 2 pages.
        click(viewer, R.id.delete);
        assertEquals(2, pager.getAdapter().getCount());
        viewer.onBackPressed();
        // The back press returns the remaining list: the first and the last picture, in order,
        // with the middle one gone.
        List<?> left = (List<?>) shadowOf(viewer).getResultIntent().getSerializableExtra("images");
        assertEquals(first, ((ActivityItem) left.get(0)).getUrl());
        assertEquals(last, ((ActivityItem) left.get(1)).getUrl());
        Activity single = viewer(new Intent().putExtra("images", pictures(1)));
        // Deleting the only picture finishes the viewer and returns an empty list.
        click(single, R.id.delete);
        assertTrue(single.isFinishing());
        assertTrue(((List<?>) shadowOf(single).getResultIntent().getSerializableExtra("images")).isEmpty());
    }

    /** With a "type_image" the button saves the picture shown into the album. */
    @Test
    public void pictureIsSaved() throws Exception {
        Activity viewer = viewer(new Intent().putExtra("images", pictures(2)).putExtra("type_image", "save"));
        // In save mode the exist view is hidden and the delete button is relabelled to save.
        assertEquals(View.GONE, viewer.findViewById(R.id.exist).getVisibility());
        assertEquals("保存", ((Button) viewer.findViewById(R.id.delete)).getText().toString());
        click(viewer, R.id.delete);
        assertEquals("图片已保存到相册", toast());
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // The last broadcast is the media-scanner request, and its path points at a non-empty
        // saved file.
        Intent scan = sent.get(sent.size() - 1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertTrue(new File(scan.getData().getPath()).length() > 0);
    }

    /** The wallet's links open the built-in browser on their page; a web link stays in it, others don't. */
    @Test
    public void walletLinksOpenTheBrowser() throws Exception {
        Activity home = logIn();
        ((ViewGroup) home.findViewById(R.id.indicator)).getChildAt(2).performClick();
        Screens.settle();
        click(home, R.id.mine_wallet);
        Activity wallet = Screens.next(home);
        Screens.settle();
        // txt_why opens WebActivity titled with the question, on the fund page.
        click(wallet, R.id.txt_why);
        Activity web = Screens.next(wallet);
        assertEquals(WebActivity.class, web.getClass());
        assertEquals("什么是资金库？", web.getTitle().toString());
        WebView view = (WebView) web.findViewById(R.id.web_view);
        ShadowWebView shadow = shadowOf(view);
        assertEquals("http://www.service.example/wallet/fund.html", shadow.getLastLoadedUrl());
        // An http link returns true and is loaded in the same view, becoming the last loaded URL.
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(view, "http://www.service.example/wallet/earn.html"));
        assertEquals("http://www.service.example/wallet/earn.html", shadow.getLastLoadedUrl());
        // A tel: link returns false, so the web view does not load it.
        assertFalse(shadow.getWebViewClient().shouldOverrideUrlLoading(view, "tel:10086"));
        // The wallet's menu item opens the help page in the same kind of screen.
        shadowOf(wallet).clickMenuItem(R.id.menu_item);
        Activity help = Screens.next(wallet);
        assertEquals("帮助", help.getTitle().toString());
        assertEquals("http://www.service.example/wallet/help.html",
                shadowOf((WebView) help.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    /** The X5 browser loads its page with the user's token and hands the page its interface. */
    @Test
    public void x5BrowserLoadsWithTheToken() throws Exception {
        logIn();
        // The token is read from the session the login left, to compare with the header sent.
        String token = AppContext.getInstance().getUser().getAccessToken();
        String url = "http://www.service.example/market/index.html";
        Activity web = Screens.launch(X5WebViewActivity.class, new Intent().putExtra("key_url", url).putExtra("key_title", "周边"));
        Screens.settle();
        assertEquals("周边", web.getTitle().toString());
        // The X5 view is unwrapped to the platform WebView so its shadow can be read.
        WebView view = (WebView) ((com.tencent.smtt.sdk.WebView) web.findViewById(R.id.full_web_webview)).getView();
        assertEquals(url, shadowOf(view).getLastLoadedUrl());
        assertEquals(token, shadowOf(view).getLastAdditionalHttpHeaders().get("accessToken"));
        assertTrue(shadowOf(view).getJavascriptInterface("aroundMarketInterface") instanceof WebJsInterface);
    }

    /** A long press in the picker opens the preview on that picture; its finish button ends the picking. */
    @Test
    public void pickerPreviewsAPicture() throws Exception {
        // External storage is marked mounted so the picker scans it, and two 3-byte files are
        // written under DCIM.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        for (String name : new String[] { "a.jpg", "b.jpg" }) {
            File file = new File(Environment.getExternalStorageDirectory(), "DCIM/" + name);
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), new byte[] { 1, 2, 3 });
        }
        Activity picker = Screens.launch(PhotoExplorerActivity.class, new Intent().putExtra("key_max_count", 2));
        Screens.settle();
        GridView grid = (GridView) picker.findViewById(R.id.photo_gridView_show_pic);
        // Adapter position 2 is the picture that is long-pressed and expected back.
        String second = ((ImageInfo) grid.getAdapter().getItem(2)).getPath();
        grid.getAdapter().getView(2, null, grid).performLongClick();
        Activity preview = Screens.next(picker);
        Screens.settle();
        // The preview opens on the second of two pictures.
        assertTrue(Screens.texts(preview).contains("2/2"));
        click(preview, R.id.photo_picture_cbx_select);
        // A bare view carrying the menu item id is passed straight to the preview's onClick, which
        // the preview activity implements, to act as its finish button.
        View done = new View(preview);
        done.setId(R.id.menu_item);
        ((View.OnClickListener) preview).onClick(done);
        // returnResult hands the preview's result to the picker, which then finishes with exactly
        // the chosen path in image_list.
        returnResult(preview, picker);
        assertTrue(picker.isFinishing());
        assertEquals(Arrays.asList(second), shadowOf(picker).getResultIntent().getStringArrayListExtra("image_list"));
    }
}
