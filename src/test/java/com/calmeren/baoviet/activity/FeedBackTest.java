/*
 * Robolectric tests for the feedback screen. A test picks a topic row, types a message and presses
 * the action bar's right button. It then checks the toast, the cleared field and the form fields
 * the test server recorded.
 */
package com.calmeren.baoviet.activity;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.calmeren.baoviet.AppTest;
import com.calmeren.docbao.tinnong24h.new2017.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;

/**
 * The feedback screen as the left menu's feedback row starts it (no extras).
 */
public class FeedBackTest extends AppTest {

    static FeedBack open() {
        return Robolectric.buildActivity(FeedBack.class, new Intent()).setup().get();
    }

    static void send(FeedBack f) {
        // Looks up the right button inside the screen's own action bar.
        f.findViewById(R.id.activity_feedback_screen_actionbar).findViewById(R.id.base_actionbar_rlRight).performClick();
    }

    static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_tv)).getText().toString();
    }

    @Test
    public void sendsTheMessageWithThePickedTopic() {
        final FeedBack f = open();
        EditText et = (EditText) f.findViewById(R.id.activity_feedback_screen_et);
        // The error row picks topic "1", and the feedback row picks "0".
        f.findViewById(R.id.activity_feedback_screen_llError).performClick();
        et.setText("Ảnh không hiện & chữ nhỏ");
        send(f);
        assertEquals(f.getString(R.string.feedback_creen_title_toast), toast());
        // Sending clears the field.
        assertEquals("", et.getText().toString());
        // The message reaches the server off the main thread, so the test waits for it to arrive.
        waitFor(() -> server.feedbacks().size() == 1);
        Map<String, String> sent = server.feedbacks().get(0);
        assertEquals("Ảnh không hiện & chữ nhỏ", sent.get("message"));
        assertEquals("1", sent.get("topic"));
        assertEquals("android", sent.get("os"));
        // The code sent is the app's own code_app string.
        assertEquals(f.getString(R.string.code_app), sent.get("code"));

        f.findViewById(R.id.activity_feedback_screen_llFeedBack).performClick();
        et.setText("Cảm ơn");
        send(f);
        waitFor(() -> server.feedbacks().size() == 2);
        assertEquals("0", server.feedbacks().get(1).get("topic"));
    }

    @Test
    public void anEmptyMessageGetsThePleaseTypeToastAndSendsNothing() {
        FeedBack f = open();
        send(f);
        // An empty message gets only the please-type toast.
        assertEquals(f.getString(R.string.feedback_creen_title_toast_please_type), toast());
        // The tasks run one after another: had the empty one been sent, it would come first.
        ((EditText) f.findViewById(R.id.activity_feedback_screen_et)).setText("Tin hay");
        send(f);
        waitFor(() -> server.feedbacks().size() >= 1);
        // Exactly one message is recorded, so the empty one was never sent.
        assertEquals(1, server.feedbacks().size());
        assertEquals("Tin hay", server.feedbacks().get(0).get("message"));
    }
}
