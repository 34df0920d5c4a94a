package com.calmeren.baoviet.custom;

import android.content.Context;
import android.content.Intent;
import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.widget.TextView;

import com.huyanh.base.utils.Log;
import com.calmeren.baoviet.activity.WebViewNormal;

/**
 * Link handling for a text whose links (URL spans, e.g. from android:autoLink="web") should open
 * inside the app: a tap on a link opens its address in WebViewNormal instead of an outside
 * browser. Every other touch behaves as in LinkMovementMethod.
 */
public class LinkMovementMethodExt extends LinkMovementMethod {

    private Context context;

    private LinkMovementMethodExt(Context context) {
        this.context = context;
    }

    /**
     * A method bound to context, which starts WebViewNormal; pass the activity showing the text.
     */
    public static MovementMethod getInstance(Context context) {
        return new LinkMovementMethodExt(context);
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
            int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
            Layout layout = widget.getLayout();
            if (layout != null) {
                int line = layout.getLineForVertical(y);
                int offset = layout.getOffsetForHorizontal(line, x);
                URLSpan[] links = buffer.getSpans(offset, offset, URLSpan.class);
                if (links.length != 0) {
                    String url = links[0].getURL();
                    Log.d("click link: " + url);
                    Intent it = new Intent(context, WebViewNormal.class);
                    it.putExtra("url", url);
                    context.startActivity(it);
                    return true;
                }
            }
        }
        return super.onTouchEvent(widget, buffer, event);
    }
}
