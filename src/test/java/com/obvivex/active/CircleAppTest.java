package com.obvivex.active;

import com.obvivex.active.activity.app.AppContext;
import com.obvivex.active.activity.bean.UserSession;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.net.URI;

/**
 * A test of the circle program: its fixed hosts reach the in-process stand-in server through the
 * JVM's proxy settings while the test runs.
 */
public abstract class CircleAppTest extends AppTest {

    @Before
    public void proxy() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(URI.create(server.url()).getPort()));
    }

    /** Registers a circle user (password secret1); returns its session {UserId, UserName, Token...}. */
    protected JSONObject circleUser(String phone, String name) throws Exception {
        call("api/User/GetRegisterValidate?phone=" + phone, null, null);
        return call("api/User/PostRegister", new JSONObject().put("Phone", phone).put("PassWord", "secret1")
                .put("UserName", name).put("Code", server.codeFor(phone)), null).getJSONObject("Data");
    }

    /** Keeps the session as the program's login does. */
    protected static void logIn(JSONObject session) {
        AppContext.init(RuntimeEnvironment.getApplication());
        AppContext.getInstance().login(UserSession.fromJson(session));
    }

    /** Registers a circle user and logs the program in as it; returns its token. */
    protected String logIn(String phone, String name) throws Exception {
        JSONObject session = circleUser(phone, name);
        logIn(session);
        return session.getString("Token");
    }

    @After
    public void noProxy() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }
}
