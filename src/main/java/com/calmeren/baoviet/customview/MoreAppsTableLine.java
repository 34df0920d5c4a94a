/*
 * Fills one row of the more-apps grid with up to two app cells, each with an icon, a title and a
 * touch handler. genView hides both cells and then reveals one for each app in the list it gets.
 * The touch handler darkens the cell while it is pressed and opens the app's store URL when the
 * finger is lifted.
 */
package com.calmeren.baoviet.customview;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.huyanh.base.daos.BaseConfig;
import com.huyanh.base.utils.BaseUtils;
import com.squareup.picasso.Picasso;
import com.calmeren.docbao.tinnong24h.new2017.R;

import java.util.List;

public class MoreAppsTableLine extends RelativeLayout {

    @BindView(R.id.favorite_table_line_rl1_rl)
    RelativeLayout rl1_rl;
    @BindView(R.id.favorite_table_line_rl1_iv)
    ImageView iv1;
    @BindView(R.id.favorite_table_line_rl1_tv)
    TextView tv1;
    @BindView(R.id.favorite_table_line_rl1)
    RelativeLayout rl1;

    @BindView(R.id.favorite_table_line_rl2_rl)
    RelativeLayout rl2_rl;
    @BindView(R.id.favorite_table_line_rl2_iv)
    ImageView iv2;
    @BindView(R.id.favorite_table_line_rl2_tv)
    TextView tv2;
    @BindView(R.id.favorite_table_line_rl2)
    RelativeLayout rl2;

    public MoreAppsTableLine(Context context) {
        super(context);
        initView();
    }

    public MoreAppsTableLine(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MoreAppsTableLine(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        View view = inflate(getContext(), R.layout.more_apps_table_line, null);
        addView(view);
        ButterKnife.bind(this, view);
    }

    /**
     * An empty list leaves both cells hidden. The method keeps only the elements it reads, not the
     * list, so it is not affected if the caller later clears the list behind the sublist.
     */
    public void genView(List<BaseConfig.more_apps> listApp) {
        rl1_rl.setVisibility(GONE);
        rl2_rl.setVisibility(GONE);
        iv1.setVisibility(GONE);
        iv2.setVisibility(GONE);
        if (listApp.size() >= 1) {
            rl1_rl.setVisibility(VISIBLE);
            iv1.setVisibility(VISIBLE);
            final BaseConfig.more_apps moreApps1 = listApp.get(0);
            rl1.setOnTouchListener(new impleOnTouch(moreApps1.getUrl_store()));
            tv1.setText(moreApps1.getTitle());
            // An empty icon clears the image, so a reused row doesn't show an old icon.
            if (moreApps1.getIcon().equals("")) {
                iv1.setImageBitmap(null);
            } else {
                Picasso.with(getContext()).load(moreApps1.getIcon()).into(iv1);
            }

            if (listApp.size() >= 2) {
                rl2_rl.setVisibility(VISIBLE);
                iv2.setVisibility(VISIBLE);
                final BaseConfig.more_apps moreApps2 = listApp.get(1);
                rl2.setOnTouchListener(new impleOnTouch(moreApps2.getUrl_store()));
                tv2.setText(moreApps2.getTitle());
                if (moreApps2.getIcon().equals("")) {
                    iv2.setImageBitmap(null);
                } else {
                    Picasso.with(getContext()).load(moreApps2.getIcon()).into(iv2);
                }
            }
        }
    }

    /**
     * Holds the store URL and uses the enclosing view's context to open it.
     */
    class impleOnTouch implements OnTouchListener {
        String url = "";

        impleOnTouch(String url){
            this.url = url;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            boolean ok = false;
            // Returning true on DOWN keeps UP events coming to this listener. On UP the highlight
            // is removed and the URL opens. On CANCEL the highlight is removed and false is
            // returned. Other actions such as MOVE return false and change nothing.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                ok = true;
                v.setBackgroundColor(Color.TRANSPARENT);
                BaseUtils.gotoUrl(getContext(), url);
            } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
                ok = true;
                v.setBackgroundColor(Color.parseColor("#66000000"));
            } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                ok = false;
                v.setBackgroundColor(Color.TRANSPARENT);
            }
            return ok;
        }
    }
}
