/*
 * Gives each screen test its own in-process server and helper steps that drive activities as a
 * user would. startServer runs before every test and points Configurations.SERVER_URL at the new
 * server, so app code that reads that field reaches it; stopServer shuts the server down
 * afterwards. The view helpers type, click, pick and returnResult act on an activity, and most of
 * them then call Screens.settle so that queued work finishes before assertions run. call, register
 * and registerComplete reach the same server over plain HTTP, so tests can seed accounts without
 * going through the screens.
 */
package com.obvivex.active;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;
import android.widget.ListView;

import com.obvivex.active.activity.ChoiceSchoolInfoActivity;
import com.obvivex.active.http.Configurations;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import server.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the screen tests: the stand-in server runs in-process on a free port, and the app is
 * pointed at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected StandInServer server;

    @Before
    public void startServer() throws Exception {
        // With 0 the port is not fixed in advance, so the address must be read from url() after
        // start().
        server = new StandInServer(0);
        server.start();
        // This is set after start() so the URL carries the port actually in use. Because it is a
        // static field, every app component that reads it during this test uses this server.
        Configurations.SERVER_URL = server.url();
        server.storageSettings();
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Clicks the view and lets the background work it starts come back. */
    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        Screens.settle();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Taps the list row that shows the text. */
    protected static void pick(Activity activity, String text) {
        ListView list = findList(activity);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            // Rows hold either plain strings or SortModel entries, and for a SortModel the name is
            // compared. Any other item type makes the cast throw a ClassCastException.
            String name = item instanceof String ? (String) item : ((com.obvivex.active.view.sortlistview.SortModel) item).getName();
            if (text.equals(name)) {
                // No row view is passed; only the position and id, both i, reach the item click
                // listener.
                list.performItemClick(null, i, i);
                Screens.settle();
                return;
            }
        }
        // Fails the test when no row equals the text exactly.
        throw new AssertionError(text + " not listed");
    }

    protected static ListView findList(Activity activity) {
        // The school-choice screen keeps its list under a different id; every other activity is
        // expected to use cityList.
        return activity instanceof ChoiceSchoolInfoActivity
                ? (ListView) activity.findViewById(R.id.country_lvcountry)
                : (ListView) activity.findViewById(R.id.cityList);
    }

    /** Hands the result that child finished with back to parent, as Android does. */
    protected static void returnResult(Activity child, Activity parent) {
        // Passes the child's result code and result intent to the parent's onActivityResult, using
        // the child's starting intent as the request.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        Screens.settle();
    }

    /** Calls the stand-in server as the app would, and returns its envelope. */
    protected JSONObject call(String path, JSONObject body, String token) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path).openConnection();
        // When no token is given, an empty header is sent instead of omitting it.
        c.setRequestProperty("token", token == null ? "" : token);
        // Without a body the request stays a GET, because setDoOutput(true) is what turns
        // HttpURLConnection into a POST.
        if (body != null) {
            c.setDoOutput(true);
            OutputStream out = c.getOutputStream();
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            out.close();
        }
        // Reads the whole response as UTF-8 JSON. An error status makes getInputStream throw,
        // which fails the test.
        return new JSONObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
    }

    protected void register(String phone, String pwd) throws Exception {
        // Requests a code first so the server has one to report through codeFor, which the
        // register call then sends.
        call("api/Member/GetSendRegisterCode?phone=" + phone, null, null);
        call("api/Member/PostRegisterMember", new JSONObject().put("Account", phone).put("PassWord", pwd)
                .put("Code", server.codeFor(phone)), null);
    }

    /** Registers an account whose basic info is complete, so that login goes to the home screen. */
    protected void registerComplete(String phone, String pwd) throws Exception {
        register(phone, pwd);
        // Logs in only to obtain the token that PostAddBasicInfo requires.
        String token = call("api/Member/PostLoginMember", new JSONObject().put("Account", phone).put("PassWord", pwd), null)
                .getJSONObject("Data").getString("Token");
        call("api/Member/PostAddBasicInfo", new JSONObject().put("UserName", "小明").put("SchoolName", "四川大学")
                .put("Sex", "男"), token);
    }

    protected static Intent intentFor(Class<? extends Activity> cls) {
        // Names the component by the app package and the class name, so the intent targets the
        // activity without needing a Context.
        return new Intent().setClassName("com.obvivex.active", cls.getName());
    }
}
