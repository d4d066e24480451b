/*
 * Drives the chat opened from an event's or a business's detail screen. The tests cover sending,
 * reopening, the stored contact, the case without a chat account, and logging out ending the chat
 * session. Most tests first register an account with complete basic info and log in through
 * LoginActivity, which gives the app a chat account. The test that skips this step expects the
 * chat not to open.
 */
package com.obvivex.active;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.chat.hx.activity.ChatActivity;
import com.chat.hx.db.UserDao;
import com.easemob.chat.EMChatManager;
import com.obvivex.active.activity.ActivieInfoActivity;
import com.obvivex.active.activity.BusinessDetailsActivity;
import com.obvivex.active.activity.LoginActivity;
import com.obvivex.active.activity.MainActivity;
import com.obvivex.active.base.Constants;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class ChatTest extends AppTest {

    /**
     * The same phone can be used in every test because AppTest starts a new server before each
     * one.
     */
    private static final String PHONE = "13800138000";

    private void logIn() throws Exception {
        // registerComplete fills in the basic info, so this login goes past the info form.
        registerComplete(PHONE, "secret1");
        Activity login = Screens.launch(LoginActivity.class);
        type(login, R.id.account, PHONE);
        type(login, R.id.password, "secret1");
        click(login, R.id.login);
    }

    private static Activity chatFrom(Activity detail) {
        click(detail, R.id.chat);
        // A wrong class fails the test here, before any chat view is used.
        Activity chat = Screens.next(detail);
        assertEquals(ChatActivity.class, chat.getClass());
        Screens.settle();
        return chat;
    }

    @Test
    public void aChatWithAnEventsSponsorKeepsItsMessagesAndTheContactOnce() throws Exception {
        logIn();
        Intent event = intentFor(ActivieInfoActivity.class).putExtra("Id", 1).putExtra("Type", Constants.PUBLIC_ACTIVE);
        Activity detail = Screens.launch(ActivieInfoActivity.class, event);
        Screens.settle();
        Activity chat = chatFrom(detail);
        // Sending with an empty input must only show a toast and add no message.
        click(chat, R.id.chat_send);
        assertEquals("请输入消息内容", toast());
        type(chat, R.id.chat_input, "请问活动几点开始？");
        click(chat, R.id.chat_send);
        assertTrue(Screens.texts(chat).contains("请问活动几点开始？"));

        // Reopening the chat from the same detail screen must list just the one message sent
        // before and store the sponsor as a contact once, not once per opening.
        Activity again = chatFrom(detail);
        assertEquals(1, ((ListView) again.findViewById(R.id.chat_list)).getAdapter().getCount());
        assertEquals(1, new UserDao(again).getContactList().size());
    }

    @Test
    public void aBusinessOpensAChatWithItsName() throws Exception {
        logIn();
        Intent business = intentFor(BusinessDetailsActivity.class).putExtra("Id", 1);
        Activity detail = Screens.launch(BusinessDetailsActivity.class, business);
        Screens.settle();
        Activity chat = chatFrom(detail);
        assertEquals("青柠咖啡", ((TextView) chat.findViewById(R.id.chat_title)).getText().toString());
    }

    @Test
    public void withoutAChatAccountTheChatDoesNotOpen() {
        // There is no logIn here, so the app has no chat account behind the chat button.
        Intent event = intentFor(ActivieInfoActivity.class).putExtra("Id", 1).putExtra("Type", Constants.PUBLIC_ACTIVE);
        Activity detail = Screens.launch(ActivieInfoActivity.class, event);
        Screens.settle();
        click(detail, R.id.chat);
        assertEquals("聊天账号不存在", toast());
        // A null result means the detail screen started no activity.
        assertNull(Screens.next(detail));
    }

    @Test
    public void loggingOutEndsTheChatSessionToo() throws Exception {
        logIn();
        Activity detail = Screens.launch(BusinessDetailsActivity.class, intentFor(BusinessDetailsActivity.class).putExtra("Id", 1));
        Screens.settle();
        chatFrom(detail);
        Activity main = Screens.launch(MainActivity.class);
        click(main, R.id.set_about);
        Activity set = Screens.next(main);
        click(set, R.id.exist);
        // Presses the ok button of the confirmation dialog that the exit button shows.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
        Screens.settle();
        // After logout the chat SDK reports no current user.
        assertNull(EMChatManager.getInstance().getCurrentUser());
        assertEquals(LoginActivity.class, Screens.next(set).getClass());
    }
}
