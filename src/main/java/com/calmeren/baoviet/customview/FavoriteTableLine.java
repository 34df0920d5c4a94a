/*
 * Draws one row of up to three favourite cells, each with an icon and a name, and reports which
 * cell was released. genView hides all three cells and then fills them in order from the given
 * list, ignoring entries beyond the third. Each filled cell gets its own impleOnTouch holding the
 * paper code. That listener highlights the cell while it is pressed and passes the code to the
 * row's listener on release.
 */
package com.calmeren.baoviet.customview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.huyanh.base.utils.Log;
import com.squareup.picasso.Picasso;
import com.calmeren.baoviet.dao.ResponseDataCategory;
import com.calmeren.docbao.tinnong24h.new2017.R;

import java.io.InputStream;
import java.util.List;

public class FavoriteTableLine extends RelativeLayout{

    /**
     * These outer cell containers receive the touch listeners. The inner *_rl views and the images
     * are what genView shows or hides.
     */
    @BindView(R.id.favorite_table_line_rl1) RelativeLayout rl1;
    @BindView(R.id.favorite_table_line_rl2) RelativeLayout rl2;
    @BindView(R.id.favorite_table_line_rl3) RelativeLayout rl3;
    @BindView(R.id.favorite_table_line_rl1_rl) RelativeLayout rl1_rl;
    @BindView(R.id.favorite_table_line_rl2_rl) RelativeLayout rl2_rl;
    @BindView(R.id.favorite_table_line_rl3_rl) RelativeLayout rl3_rl;

    @BindView(R.id.favorite_table_line_rl1_iv) ImageView iv1;
    @BindView(R.id.favorite_table_line_rl2_iv) ImageView iv2;
    @BindView(R.id.favorite_table_line_rl3_iv) ImageView iv3;
    @BindView(R.id.favorite_table_line_rl1_tv) TextView tv1;
    @BindView(R.id.favorite_table_line_rl2_tv) TextView tv2;
    @BindView(R.id.favorite_table_line_rl3_tv) TextView tv3;

    public FavoriteTableLine(Context context) {
        super(context);
        initView();
    }

    public FavoriteTableLine(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public FavoriteTableLine(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    // --- init view ---------------------------------
    private void initView(){
        View v = inflate(getContext(), R.layout.favorite_table_line,null);
        addView(v);
        // The bound fields are only usable after this call.
        ButterKnife.bind(this,v);
    }

    // --- gen view ---------------------------------

    public void genView(List<ResponseDataCategory> listCode){
        // Resetting every cell first lets a row be regenerated with fewer entries; for example, a
        // list of 2 leaves the third cell hidden and without a touch listener.
        rl1_rl.setVisibility(GONE);
        rl2_rl.setVisibility(GONE);
        rl3_rl.setVisibility(GONE);
        rl1.setOnTouchListener(null);
        rl2.setOnTouchListener(null);
        rl3.setOnTouchListener(null);

        iv1.setVisibility(GONE);
        iv2.setVisibility(GONE);
        iv3.setVisibility(GONE);

        // The nested checks fill cells strictly in order, so a cell is shown only when every cell
        // before it is. An empty list leaves the row blank.
        if (listCode.size() >= 1){
            rl1_rl.setVisibility(VISIBLE);
            iv1.setVisibility(VISIBLE);
            ResponseDataCategory responseDataCategory1 = listCode.get(0);
            // The paper code is copied into the listener, so later changes to the list do not
            // affect what this cell reports.
            rl1.setOnTouchListener(new impleOnTouch(responseDataCategory1.getCode_news_paper()));
            tv1.setText(responseDataCategory1.getName());
            // An icon without "http" is treated as a file name under logo/ in the app assets; if
            // opening it fails, the error is logged and the image cleared. An icon containing
            // "http" is loaded as a URL by Picasso.
            if (!responseDataCategory1.getIcon().contains("http")) {
                try (InputStream ims = getContext().getAssets().open("logo/" + responseDataCategory1.getIcon())) {
                    Drawable d = Drawable.createFromStream(ims, null);
                    iv1.setImageDrawable(d);
                } catch (Exception ex) {
                    Log.e("error set logo: " + responseDataCategory1.getIcon() + " " + ex.getMessage());
                    iv1.setImageBitmap(null);
                }
            } else if (responseDataCategory1.getIcon().equals("")) {
                iv1.setImageBitmap(null);
            } else Picasso.with(getContext()).load(responseDataCategory1.getIcon()).into(iv1);


            if (listCode.size() >= 2){
                rl2_rl.setVisibility(VISIBLE);
                iv2.setVisibility(VISIBLE);
                ResponseDataCategory responseDataCategory2 = listCode.get(1);
                rl2.setOnTouchListener(new impleOnTouch(responseDataCategory2.getCode_news_paper()));
                tv2.setText(responseDataCategory2.getName());
                if (!responseDataCategory2.getIcon().contains("http")) {
                    try (InputStream ims = getContext().getAssets().open("logo/" + responseDataCategory2.getIcon())) {
                        Drawable d = Drawable.createFromStream(ims, null);
                        iv2.setImageDrawable(d);
                    } catch (Exception ex) {
                        Log.e("error set logo: " + responseDataCategory2.getIcon() + " " + ex.getMessage());
                        iv2.setImageBitmap(null);
                    }
                } else if (responseDataCategory2.getIcon().equals("")) {
                    iv2.setImageBitmap(null);
                } else Picasso.with(getContext()).load(responseDataCategory2.getIcon()).into(iv2);

                // The third cell is filled only when the list has three or more entries; any
                // further entries are never drawn.
                if (listCode.size() >= 3){
                    rl3_rl.setVisibility(VISIBLE);
                    iv3.setVisibility(VISIBLE);
                    ResponseDataCategory responseDataCategory3 = listCode.get(2);
                    rl3.setOnTouchListener(new impleOnTouch(responseDataCategory3.getCode_news_paper()));
                    tv3.setText(responseDataCategory3.getName());
                    if (!responseDataCategory3.getIcon().contains("http")) {
                        try (InputStream ims = getContext().getAssets().open("logo/" + responseDataCategory3.getIcon())) {
                            Drawable d = Drawable.createFromStream(ims, null);
                            iv3.setImageDrawable(d);
                        } catch (Exception ex) {
                            Log.e("error set logo: " + responseDataCategory3.getIcon() + " " + ex.getMessage());
                            iv3.setImageBitmap(null);
                        }
                    } else if (responseDataCategory3.getIcon().equals("")) {
                        iv3.setImageBitmap(null);
                    } else Picasso.with(getContext()).load(responseDataCategory3.getIcon()).into(iv3);
                }
            }
        }
    }

    // --- on touch ---------------------------------

    class impleOnTouch implements View.OnTouchListener {

        /**
         * The paper code this cell reports, fixed when the listener is created.
         */
        String code = "";

        impleOnTouch(String code) {
            this.code = code;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Returning true for DOWN lets the view receive the later events. UP clears the
            // highlight and reports the code whether or not the finger is still over the cell.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                v.setBackgroundColor(Color.TRANSPARENT);
                // impleOnTouch is an inner class, so it reads the row's current listener at
                // release time; if none is set, the tap is dropped.
                if (mOnActionFromFavoriteTableLine!= null){
                    mOnActionFromFavoriteTableLine.onClickFavorite(code);
                }
            } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // The pressed highlight stays until UP or CANCEL.
                v.setBackgroundColor(Color.parseColor("#66000000"));
            } else {
                // CANCEL clears the highlight without reporting a tap. Every other action, such as
                // MOVE, returns false.
                if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    v.setBackgroundColor(Color.TRANSPARENT);
                }
                return false;
            }
            return true;
        }
    }
    // --- listener ---------------------------------
    private onActionFromFavoriteTableLine mOnActionFromFavoriteTableLine;

    /**
     * FavoriteTable sets this before calling genView; it replaces any earlier listener.
     */
    public void setOnActionFromFavoriteTableLine(onActionFromFavoriteTableLine listener){
        this.mOnActionFromFavoriteTableLine = listener;
    }

    /**
     * Receives the paper code of the released cell.
     */
    public interface onActionFromFavoriteTableLine{
        void onClickFavorite(String code_paper);
    }
}
