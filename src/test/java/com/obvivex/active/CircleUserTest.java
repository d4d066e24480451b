/*
 * Robolectric tests of the user's own screens, each started directly after the @Before login done
 * through the inherited logIn. Dialog-driven forms are filled through three helpers: dialog takes
 * the latest dialog, confirm presses its positive button and settles, and edit combines a row
 * click, a text entry and a confirm. The resume test saves through the menu and then reads the
 * saved values back on the jobs screen, so its steps must run in order.
 */
package com.obvivex.active;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioButton;

import com.obvivex.active.activity.R;
import com.obvivex.active.activity.activity.AuthResumeActivity;
import com.obvivex.active.activity.activity.ContributionDetailActivity;
import com.obvivex.active.activity.activity.EditAddressActivity;
import com.obvivex.active.activity.activity.MyJobActivity;
import com.obvivex.active.activity.activity.OtherInfoActivity;
import com.obvivex.active.activity.model.PostItem;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The circle program's user screens: the receiving address, the resume and my jobs, contributions.
 */
public class CircleUserTest extends CircleAppTest {

    /**
     * Runs before every test, so each screen starts with a logged-in user.
     */
    @Before
    public void logIn() throws Exception {
        logIn("13800000002", "小林");
    }

    /**
     * The latest dialog is cast to AlertDialog, so this is used only right after an AlertDialog
     * has been opened.
     */
    private static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * The positive button closes the dialog and applies its value; settle lets the resulting
     * change reach the screen.
     */
    private static void confirm(Dialog dialog) {
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.settle();
    }

    /** Opens a row's text dialog, types the text and confirms. */
    private static void edit(Activity resume, int row, String text) {
        click(resume, row);
        ((EditText) dialog().findViewById(R.id.edit_text)).setText(text);
        confirm(dialog());
    }

    @Test
    public void addressFormRefusesAnEmptyNameAndSavesTheAddress() {
        Activity form = Screens.launch(EditAddressActivity.class);
        // An empty form is refused on the name first; once name, phone and address are typed, the
        // form saves and finishes.
        click(form, R.id.submit);
        assertEquals("收货人姓名不能为空", toast());
        type(form, R.id.et_name, "林小林");
        type(form, R.id.et_phone, "13800000002");
        type(form, R.id.et_address, "望江路29号四川大学");
        click(form, R.id.submit);
        assertEquals("地址已保存", toast());
        assertTrue(form.isFinishing());
    }

    @Test
    public void resumeChecksItsFieldsIsSavedAndShownInMyJobs() {
        Activity resume = Screens.launch(AuthResumeActivity.class);
        Screens.settle();
        // A dialog shown on opening is confirmed away before the form is used.
        confirm(dialog());
        shadowOf(resume).clickMenuItem(R.id.menu_item);
        // Validation goes field by field: the name is asked for first, and after name, sex,
        // birthday, phone and address are set, the height is still missing.
        assertEquals("请填写姓名", toast());
        edit(resume, R.id.layout_name, "林小林");
        click(resume, R.id.txt_sex);
        ((RadioButton) dialog().findViewById(R.id.rb_female)).setChecked(true);
        confirm(dialog());
        click(resume, R.id.txt_birthday);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // updateDate takes a zero-based month, so (2000, 4, 6) is 6 May 2000, later shown as
        // 2000-5-6.
        date.updateDate(2000, 4, 6);
        confirm(date);
        edit(resume, R.id.layout_phone, "13800000002");
        edit(resume, R.id.layout_adr, "四川大学望江校区");
        shadowOf(resume).clickMenuItem(R.id.menu_item);
        Screens.settle();
        assertEquals("请填写身高", toast());
        edit(resume, R.id.layout_high, "165");
        shadowOf(resume).clickMenuItem(R.id.menu_item);
        Screens.settle();
        assertEquals("简历已保存", toast());
        assertTrue(resume.isFinishing());

        // With isHas true, the jobs screen shows the saved resume summary.
        Activity jobs = Screens.launch(MyJobActivity.class, new Intent().putExtra("isHas", true));
        Screens.settle();
        List<String> texts = Screens.texts(jobs);
        assertTrue(texts.contains("林小林"));
        assertTrue(texts.contains("女 · 2000-5-6 · 165cm"));
        click(jobs, R.id.txt_edit);
        Activity again = Screens.next(jobs);
        Screens.settle();
        // The saved address is the text that directly follows its label on the edit screen.
        assertEquals("四川大学望江校区", Screens.texts(again).get(Screens.texts(again).indexOf("现居地址") + 1));
    }

    @Test
    public void myJobsWithoutResumeOpenTheResumeAndContributionsTurnTheirPages() {
        Activity jobs = Screens.launch(MyJobActivity.class);
        // Without isHas, the create button leads to the resume form.
        click(jobs, R.id.txt_create);
        assertEquals(AuthResumeActivity.class, Screens.next(jobs).getClass());
        Activity contributions = Screens.launch(ContributionDetailActivity.class);
        click(contributions, R.id.been_money);
        // been_money moves the pager to page 1, which has nothing yet.
        assertEquals(1, ((android.support.v4.view.ViewPager) contributions.findViewById(R.id.content_viewpager)).getCurrentItem());
        assertTrue(Screens.texts(contributions).contains("还没有到账的贡献"));
    }

    @Test
    public void otherUsersPageShowsTheirDetailsAndPostsOrSaysTheyAreUnknown() {
        Activity page = Screens.launch(OtherInfoActivity.class, new Intent().putExtra("userId", "1"));
        Screens.settle();
        List<String> texts = Screens.texts(page);
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("趣圈小助手", "戳一下 0", "帖子动态 4")));
        // The list has headers, so its adapter is a HeaderViewListAdapter and the post rows are
        // counted on the wrapped adapter: 4, matching the count in the header.
        android.widget.ListAdapter posts = ((android.widget.HeaderViewListAdapter) ((android.widget.ListView) page
                .findViewById(R.id.list_other)).getAdapter()).getWrappedAdapter();
        assertEquals(4, posts.getCount());
        assertEquals("今晚操场有露天电影，一起来看吧。", ((PostItem) posts.getItem(0)).getContent());
        // An id with no user gives a toast instead of a page.
        Screens.launch(OtherInfoActivity.class, new Intent().putExtra("userId", "99"));
        Screens.settle();
        assertEquals("该用户不存在", toast());
    }
}
