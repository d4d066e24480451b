/*
 * Checks the market page, the business list and detail, the owner's editing of its business and
 * photo wall, and the ticket order page. Owner tests give the owner account a known password
 * through the password-retrieval API, log in through the login screen and open business 1 with an
 * ActivityController, so the detail can be paused and resumed around child screens. Changes are
 * checked on screen and then read back from the server with cafe().
 */
package com.obvivex.active;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Parcel;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.obvivex.active.activity.ActivePowerActivity;
import com.obvivex.active.activity.BusinessDetailsActivity;
import com.obvivex.active.activity.BusinessPhotoActivity;
import com.obvivex.active.activity.LoginActivity;
import com.obvivex.active.activity.MainActivity;
import com.obvivex.active.activity.MarketActivity;
import com.obvivex.active.activity.ShowImageActivity;
import com.obvivex.active.model.BusinessListModel;
import com.obvivex.active.util.Bimp;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MarketTest extends AppTest {

    /** A picture taken for the photo wall stays in the static Bimp.path, where other screens look too. */
    @After
    public void forgetThePicture() {
        Bimp.path = "";
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Business 1 (青柠咖啡), as its page opens and as the server now has it. */
    private static Intent cafePage() {
        // The page reads the business id from the Id extra.
        return intentFor(BusinessDetailsActivity.class).putExtra("Id", 1);
    }

    private JSONObject cafe() throws Exception {
        // Reads business 1 without a token from Data.BusinessDetail of the reply.
        return call("api/Business/GetBusinessDetail?id=1", null, null).getJSONObject("Data").getJSONObject("BusinessDetail");
    }

    private Activity loggedInHome(String phone, String pwd) {
        Activity login = Screens.launch(LoginActivity.class);
        type(login, R.id.account, phone);
        type(login, R.id.password, pwd);
        click(login, R.id.login);
        // A successful login moves on to MainActivity, which is checked here.
        Activity main = Screens.next(login);
        assertEquals(MainActivity.class, main.getClass());
        return main;
    }

    /** The cafe's owner (its account opened by the backend) sets its password, logs in and opens its page. */
    private ActivityController<BusinessDetailsActivity> ownerOpensItsBusiness() throws Exception {
        String phone = "13900000001";
        // Requesting a retrieve code and then redeeming it with the code the test server issued
        // sets a known password on the owner's account.
        call("api/Member/GetSendRetrieveCode?phone=" + phone, null, null);
        call("api/Member/PostRetrievePwd", new JSONObject().put("Phone", phone).put("Code", server.codeFor(phone))
                .put("NewPwd", "coffee1"), null);
        loggedInHome(phone, "coffee1");
        // Built with a controller rather than Screens.launch so tests can pause and resume this
        // same instance.
        ActivityController<BusinessDetailsActivity> detail = Robolectric.buildActivity(BusinessDetailsActivity.class, cafePage()).setup();
        Screens.settle();
        // Only the owner sees the edit control.
        assertEquals(View.VISIBLE, detail.get().findViewById(R.id.editdetail).getVisibility());
        return detail;
    }

    /** The screen that from started, from a parcelled copy of its intent, as Android hands it over. */
    private static Activity nextParcelled(Activity from, Class<? extends Activity> cls) {
        // The started intent is written to a Parcel and read back from position 0, so the new
        // screen gets only what survives parcelling, as when Android delivers it.
        Parcel p = Parcel.obtain();
        shadowOf(from).getNextStartedActivity().writeToParcel(p, 0);
        p.setDataPosition(0);
        return Robolectric.buildActivity(cls, Intent.CREATOR.createFromParcel(p)).setup().get();
    }

    @Test
    public void theMarketShowsItsBannerAndBothLists() {
        Activity main = Screens.launch(MainActivity.class);
        click(main, R.id.market);
        Activity market = Screens.next(main);
        assertEquals(MarketActivity.class, market.getClass());
        Screens.settle();
        // The seeded market has five banner pages and five items in each list.
        assertEquals(5, ((ViewPager) market.findViewById(R.id.market_viewPager)).getAdapter().getCount());
        RecyclerView businesses = (RecyclerView) market.findViewById(R.id.market_recruitment_recyclerView);
        RecyclerView goods = (RecyclerView) market.findViewById(R.id.market_YouLikeGoodInfo_recyclerView);
        assertEquals(5, businesses.getAdapter().getItemCount());
        assertEquals(5, goods.getAdapter().getItemCount());
        assertTrue(Screens.texts(market).contains("月销5555件"));
    }

    @Test
    public void businessesAreListedNewestFirstAndADetailShowsItsPhotos() {
        Activity list = Screens.launch(ActivePowerActivity.class);
        Screens.settle();
        ListView rows = (ListView) list.findViewById(R.id.list);
        // Four businesses, newest first, so the most recently joined one is item 0.
        assertEquals(4, rows.getAdapter().getCount());
        assertEquals("书香文具", ((BusinessListModel) rows.getAdapter().getItem(0)).mBusinessName);

        Activity detail = Screens.launch(BusinessDetailsActivity.class, cafePage());
        Screens.settle();
        assertEquals("青柠咖啡", text(detail, R.id.shopName));
        assertEquals("地址：成都市武侯区一环路南一段24号", text(detail, R.id.address));
        // Not logged in as the owner, so the edit control is GONE.
        assertEquals(View.GONE, detail.findViewById(R.id.editdetail).getVisibility());
        LinearLayout photos = (LinearLayout) detail.findViewById(R.id.imageContainer);
        // Two photos; clicking the second opens the image viewer with that photo's URL in the url
        // extra.
        assertEquals(2, photos.getChildCount());
        photos.getChildAt(1).performClick();
        Activity image = Screens.next(detail);
        assertEquals(ShowImageActivity.class, image.getClass());
        assertEquals("http://img.obvivex.example/qingning-2", image.getIntent().getStringExtra("url"));
    }

    @Test
    public void theOwnerEditsItsBusinessAndABlankFieldKeepsItsValue() throws Exception {
        Activity detail = ownerOpensItsBusiness().get();
        click(detail, R.id.editdetail);
        Activity edit = Screens.next(detail);
        assertEquals("王经理", text(edit, R.id.contact));
        // Blanking the contact must leave the stored contact unchanged, as the server check below
        // shows.
        type(edit, R.id.contact, "");
        type(edit, R.id.support_preference, "新生八折");
        // The address is picked in two steps, city then county, each screen started from the edit
        // form and its result returned to it.
        click(edit, R.id.address);
        Activity cities = Screens.next(edit);
        pick(cities, "成都市");
        returnResult(cities, edit);
        Activity counties = Screens.next(edit);
        pick(counties, "锦江区");
        returnResult(counties, edit);
        click(edit, R.id.save);
        assertEquals("修改成功", toast());
        assertTrue(edit.isFinishing());
        returnResult(edit, detail);
        // Only city and county change; the street part of the address is kept.
        assertEquals("地址：成都市锦江区一环路南一段24号", text(detail, R.id.address));

        click(detail, R.id.edite_content);
        Activity intro = Screens.next(detail);
        type(intro, R.id.edittext, "新装修的自习咖啡馆。");
        // The right title button saves the introduction.
        click(intro, R.id.title_text_right);
        returnResult(intro, detail);
        assertEquals("修改成功", toast());

        JSONObject d = cafe();
        assertEquals("新生八折", d.getString("Preference"));
        assertEquals("王经理", d.getString("ContactPerson"));
        assertEquals("新装修的自习咖啡馆。", d.getString("Introduction"));
        // The edits leave both wall photos in place.
        assertEquals(2, d.getJSONArray("ImgList").length());
    }

    @Test
    public void theOwnerRemovesAPhotoFromItsWall() throws Exception {
        ActivityController<BusinessDetailsActivity> c = ownerOpensItsBusiness();
        Activity detail = c.get();
        click(detail, R.id.edite_image);
        // The detail is paused while the upload screen runs and resumed once the result is back.
        c.pause();
        Activity upload = Screens.next(detail);
        GridView grid = (GridView) upload.findViewById(R.id.Scrollgridview);
        // Three grid cells: the two wall photos and the cell at position 2 that opens the picker.
        assertEquals(3, grid.getAdapter().getCount());
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        // The photo viewer is built from a parcelled copy of the started intent.
        Activity photo = nextParcelled(upload, BusinessPhotoActivity.class);
        // Deleting and going back returns the result to the upload screen, whose grid drops to two
        // cells.
        click(photo, R.id.photo_bt_del);
        photo.onBackPressed();
        returnResult(photo, upload);
        assertEquals(2, grid.getAdapter().getCount());

        click(upload, R.id.save);
        // The save confirmation is the app's own dialog, confirmed through its OK view.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
        Screens.settle();
        assertEquals("图片上传成功……", toast());
        returnResult(upload, detail);
        c.resume();
        Screens.settle();
        // After resuming, the wall shows one photo and the server keeps only the second, so the
        // first one was removed.
        assertEquals(1, ((LinearLayout) detail.findViewById(R.id.imageContainer)).getChildCount());
        assertEquals("qingning-2", cafe().getJSONArray("ImgList").getJSONObject(0).getString("ImgKey"));
    }

    @Test
    public void aNewPhotoIsUploadedToTheWall() throws Exception {
        Activity detail = ownerOpensItsBusiness().get();
        click(detail, R.id.edite_image);
        Activity upload = Screens.next(detail);
        GridView grid = (GridView) upload.findViewById(R.id.Scrollgridview);
        // Position 2 is the add cell, which opens the popup to choose a photo.
        grid.performItemClick(grid.getChildAt(2), 2, 0);
        shadowOf(upload.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.choose_from_photos).performClick();
        Intent pick = shadowOf(upload).getNextStartedActivity();
        // A 64×40 PNG filled with one colour is written to the cache and returned as the picked
        // file; closing the stream completes the file before it is read.
        Bitmap shot = Bitmap.createBitmap(64, 40, Bitmap.Config.ARGB_8888);
        shot.eraseColor(0xFF3366CC);
        File png = new File(upload.getCacheDir(), "picked.png");
        FileOutputStream out = new FileOutputStream(png);
        shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        shadowOf(upload).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        Activity clip = Screens.next(upload);
        click(clip, R.id.clipBt);
        returnResult(clip, upload);
        // The clipped photo adds a cell: two photos, the new one and the add cell make 4.
        assertEquals(4, grid.getAdapter().getCount());

        click(upload, R.id.save);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
        // Up to 15 settles are allowed for the upload's success toast.
        for (int i = 0; i < 15 && !"图片上传成功……".equals(toast()); i++) {
            Screens.settle();
        }
        assertEquals("图片上传成功……", toast());
        JSONArray photos = cafe().getJSONArray("ImgList");
        // The wall now has three photos, and the first one's URL serves non-empty bytes.
        assertEquals(3, photos.length());
        assertTrue(new java.net.URL(photos.getJSONObject(0).getString("ImgUrl")).openStream().readAllBytes().length > 0);
    }

    @Test
    public void aTicketOrderOfTwoIsPlacedAndStaysUnpaid() throws Exception {
        registerComplete("13800138000", "secret1");
        Activity main = loggedInHome("13800138000", "secret1");
        click(main, R.id.market_web);
        Activity web = Screens.next(main);
        Screens.settle();
        WebView page = (WebView) web.findViewById(R.id.simpMarketWeb_WebView);
        ShadowWebView shadow = shadowOf(page);
        // The shadow web view loads nothing, so the page-finished callback is fired by hand with
        // the last loaded URL, which lets the page show the goods panel.
        shadow.getWebViewClient().onPageFinished(page, shadow.getLastLoadedUrl());
        assertEquals(View.VISIBLE, web.findViewById(R.id.linearLayout_goodDetail).getVisibility());
        assertEquals("￥30.00", text(web, R.id.goodInfoPrice_textView));
        assertEquals("月销100件", text(web, R.id.goodInfoSaleOfMonth_textView));

        // Starting from one ticket, the first add makes two and the second is refused with a
        // toast; the price follows the amount, 30.00 × 2 = 60.00.
        click(web, R.id.goodAmountAdd_img);
        click(web, R.id.goodAmountAdd_img);
        assertEquals("一个用户最多买两张票", toast());
        assertEquals("2", text(web, R.id.goodAmount_editText));
        assertEquals("￥60.00", text(web, R.id.goodInfoPrice_textView));

        // Payment is cancelled, and the monthly sales shown change from 100 to 98, a difference of
        // the two tickets ordered.
        click(web, R.id.good_goPay_textView);
        assertEquals("支付已取消", toast());
        assertEquals("月销98件", text(web, R.id.goodInfoSaleOfMonth_textView));
    }
}
