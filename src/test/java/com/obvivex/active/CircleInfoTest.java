/*
 * Drives the my-info screen as a logged-in user and checks each edited value in two places: the
 * screen's own text views and the user-detail API call made with the same token. The sign is
 * edited in the dialog that a row tap opens. Address and school go through a chain of list
 * screens: province, then city, then school for the school row. Their results are handed back one
 * screen at a time with returnResult, innermost first. pickChengdu is the opening part that both
 * chains share.
 */
package com.obvivex.active;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.obvivex.active.activity.R;
import com.obvivex.active.activity.activity.ChoiceProvinceActivity;
import com.obvivex.active.activity.activity.MyInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The circle program's my info: its rows shown and saved, the school picked by province, city and school.
 */
public class CircleInfoTest extends CircleAppTest {

    /**
     * Set by the login before each test and reused by the API checks, so they read the same
     * account the screen edits.
     */
    private String token;

    @Before
    public void logIn() throws Exception {
        // Runs before every test, so each one starts logged in as the same user.
        token = logIn("13800000003", "小周");
    }

    private static String text(Activity activity, int id) {
        // Casts to TextView, so it only suits ids of text views; an id missing from the layout
        // fails here with a null pointer exception.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void myInfoIsShownAndTheSignIsSaved() throws Exception {
        Activity info = Screens.launch(MyInfoActivity.class);
        Screens.settle();
        assertEquals("小周", text(info, R.id.nickname));
        // The sex row shows this placeholder while the account has no value set.
        assertEquals("未设置", text(info, R.id.sex_tv));
        click(info, R.id.sign_RL);
        // Taken as the latest dialog shown, so this relies on the row tap being the last thing to
        // open one.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_text)).setText("天天向上");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.settle();
        assertEquals("天天向上", text(info, R.id.sign_tv));
        // The positive button must do more than update the label: the new sign has to come back
        // from the user-detail call.
        assertEquals("天天向上", call("api/My/GetUserDetail", null, token).getJSONObject("Data").getString("Sign"));
    }

    /** Taps the row of my info, then 四川 and 成都市 in the lists it opens; returns those lists. */
    private static Activity[] pickChengdu(Activity info, int row) {
        click(info, row);
        Activity provinces = Screens.next(info);
        assertTrue(provinces instanceof ChoiceProvinceActivity);
        // The province list is filtered by pinyin and its first row is then tapped, so this relies
        // on the filter leaving 四川 on top.
        type(provinces, R.id.filter_edit, "sichuan");
        shadowOf((ListView) provinces.findViewById(R.id.country_lvcountry)).performItemClick(0);
        Activity cities = Screens.next(provinces);
        ListView list = (ListView) cities.findViewById(R.id.city_listview);
        // Looks up 成都市 by its adapter item rather than a fixed position; with no match the loop
        // runs past the end and getItem throws.
        int chengdu = 0;
        while (!"成都市".equals(list.getAdapter().getItem(chengdu))) {
            chengdu++;
        }
        shadowOf(list).performItemClick(chengdu);
        // Provinces first, then cities, so callers can pass results back in the reverse of the
        // order the screens opened.
        return new Activity[] { provinces, cities };
    }

    @Test
    public void theCityIsPickedByProvinceAndCityAndSaved() throws Exception {
        Activity info = Screens.launch(MyInfoActivity.class);
        Screens.settle();
        Activity[] lists = pickChengdu(info, R.id.address_RL);
        // On the address path a city tap finishes the city list at once, with no school screen
        // after it.
        assertTrue(lists[1].isFinishing());
        // Results go back innermost first: city list to province list, then province list to my
        // info; only the second step reaches the screen that shows the address.
        returnResult(lists[1], lists[0]);
        returnResult(lists[0], info);
        // The label joins province and city with three spaces, while the server stores only the
        // city.
        assertEquals("四川省   成都市", text(info, R.id.address));
        assertEquals("成都市", call("api/My/GetUserDetail", null, token).getJSONObject("Data").getString("Address"));
    }

    @Test
    public void theSchoolIsPickedByProvinceCityAndSchoolAndSaved() throws Exception {
        Activity info = Screens.launch(MyInfoActivity.class);
        Screens.settle();
        Activity[] lists = pickChengdu(info, R.id.school_RL);
        Activity provinces = lists[0];
        Activity cities = lists[1];
        // On the school path the city tap opens a third list instead of finishing.
        Activity schools = Screens.next(cities);
        Screens.settle();
        // The filter narrows the schools so that the first row is the one expected.
        type(schools, R.id.filter_edit, "电子");
        shadowOf((ListView) schools.findViewById(R.id.country_lvcountry)).performItemClick(0);
        returnResult(schools, cities);
        // Unlike the address path, the city list finishes only after the school result has reached
        // it.
        assertTrue(cities.isFinishing());
        returnResult(cities, provinces);
        returnResult(provinces, info);
        assertEquals("电子科技大学", text(info, R.id.school_tv));
        assertEquals("电子科技大学", call("api/My/GetUserDetail", null, token).getJSONObject("Data").getString("School"));
    }
}
