/*
 * Shows the user's favourite newspapers as a grid of rows, with three entries per row. notifyA
 * rebuilds listCode by matching the favourite codes stored in dbHelper against the categories in
 * the application's response data. It then discards all rows and creates one FavoriteTableLine per
 * group of three. A tap in any row is forwarded to this table's single listener with the tapped
 * paper code.
 */
package com.calmeren.baoviet.customview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.huyanh.base.utils.Log;
import com.calmeren.baoviet.activity.MainApplication;
import com.calmeren.baoviet.dao.ResponseDataCategory;
import com.calmeren.docbao.tinnong24h.new2017.R;

import java.util.ArrayList;

public class FavoriteTable extends RelativeLayout{

    private MainApplication application;

    @BindView(R.id.favorite_table_ll) LinearLayout ll;
    /**
     * Rebuilt by notifyA and kept between calls, so when no response data is loaded the previous
     * list is drawn again.
     */
    private ArrayList<ResponseDataCategory> listCode = new ArrayList<>();

    public FavoriteTable(Context context) {
        super(context);
        initView();
    }

    public FavoriteTable(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public FavoriteTable(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    // --- init view ---------------------------------
    private void initView(){
        View v = inflate(getContext(), R.layout.favorite_table,null);
        addView(v);
        ButterKnife.bind(this,v);
        // The grid starts empty; nothing is drawn until notifyA is called.
        ll.removeAllViews();
        application = (MainApplication) getContext().getApplicationContext();
    }

    // --- notify adapter ---------------------------------

    public void notifyA(){
        // load database favorite
        if (application.getResponseData() != null) {
            // Order follows the stored favourites, not the category list. A code with no matching
            // category is skipped, and only the first matching category per code is taken, but a
            // code stored twice is added twice.
            listCode.clear();
            ArrayList<ResponseDataCategory> list = application.getResponseData().getCategory();
            ArrayList<String> listString = application.dbHelper.getListFavorite();

            for (int i = 0; i < listString.size(); i++) {
                for (int j = 0; j < list.size(); j++){
                    if (list.get(j).getCode_news_paper().equals(listString.get(i))){
                        listCode.add(list.get(j));
                        break;
                    }
                }
            }

        }

        // clear view and create layout

        ll.removeAllViews();
        int line;
        // This is the ceiling of size / 3. For example, 7 entries give 7 / 3 + 1 = 3 rows, 6 give
        // 2, and 0 give no rows.
        if (listCode.size() % 3 == 0){
            line = listCode.size() / 3;
        } else {
            line = listCode.size() / 3 + 1;
        }

        for (int i = 0; i < line; i++){
            FavoriteTableLine favoriteTableLine = new FavoriteTableLine(getContext());
            // The callback reads mOnActionFromFavoriteTable at tap time, so a listener set after
            // notifyA still receives taps.
            favoriteTableLine.setOnActionFromFavoriteTableLine(new FavoriteTableLine.onActionFromFavoriteTableLine() {
                @Override
                public void onClickFavorite(String code_paper) {
                    if (mOnActionFromFavoriteTable != null){
                        mOnActionFromFavoriteTable.onClickFavorite(code_paper);
                    }
                    Log.v("onClick line favorite table: " + code_paper);
                }
            });
            ll.addView(favoriteTableLine);
            // The last row takes what is left, one to three entries; with 7 entries the rows cover
            // 0-3, 3-6 and 6-7. The sublists are views of listCode, but genView reads them at once
            // and keeps only strings, so a later clear does not change drawn rows.
            if ( i == line - 1){
                favoriteTableLine.genView(listCode.subList(i * 3, listCode.size()));
            } else {
                favoriteTableLine.genView(listCode.subList(i * 3, i * 3 + 3));
            }
        }
    }

    // --- listener ---------------------------------

    private onActionFromFavoriteTable mOnActionFromFavoriteTable;

    /**
     * Replaces any earlier listener; null stops forwarding.
     */
    public void setOnActionFromFavoriteTable(onActionFromFavoriteTable listener){
        this.mOnActionFromFavoriteTable = listener;
    }

    public interface onActionFromFavoriteTable{
        void onClickFavorite(String code_paper);
    }
}
