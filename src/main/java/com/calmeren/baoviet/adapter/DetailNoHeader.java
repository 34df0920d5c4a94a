/*
 * Feeds a list of article body blocks into a ListView-style adapter. getItemViewType maps each
 * block's type string to a row kind. getView reuses or inflates a row of that kind, then styles it
 * from the theme's detail-page settings and the user's font-size offset. Video rows are a special
 * case: the view is stored in a map keyed by position on its first bind and returned again on
 * every later bind. pauseVV and playCurrentVideoView work on that map, and impleTemp records which
 * position was opened fullscreen. notifyDataSetChanged reorders the list so that it does not open
 * with an image when another block exists.
 */
package com.calmeren.baoviet.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.huyanh.base.BaseAdapter;
import com.huyanh.base.utils.BaseUtils;
import com.huyanh.base.utils.Log;
import com.squareup.picasso.Picasso;
import com.calmeren.baoviet.activity.MainApplication;
import com.calmeren.baoviet.activity.VideoFull;
import com.calmeren.baoviet.customview.HightLight;
import com.calmeren.baoviet.customview.VideoViewOnListNew;
import com.calmeren.baoviet.dao.BoxBody;
import com.calmeren.baoviet.dao.ConfigThemeDetailPageItem;
import com.calmeren.baoviet.utils.Constant;
import com.calmeren.docbao.tinnong24h.new2017.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import org.apache.commons.lang.StringEscapeUtils;
import org.json.JSONObject;

public class DetailNoHeader extends BaseAdapter {

    /**
     * The adapter keeps the caller's list object itself, not a copy, so the reordering in
     * notifyDataSetChanged changes the caller's list as well.
     */
    private ArrayList<BoxBody> listItem;
    private LayoutInflater inflater;
    private com.calmeren.baoviet.activity.DetailNoHeader activity;
    private MainApplication application;
    /**
     * Used to colour highlighted text rows and related-box descriptions. It stays at this red
     * unless the constructor is given a non-empty colour.
     */
    private String colorHightLight = "#FF0000";

    public DetailNoHeader( com.calmeren.baoviet.activity.DetailNoHeader activity, ArrayList<BoxBody> listItem , String color ) {
        super( activity );
        this.listItem = listItem;
        this.inflater = LayoutInflater.from(activity);
        this.activity = activity;
        // Supplies the theme settings, screen width and preferences that getView reads on every
        // call.
        application = (MainApplication) activity.getApplication();
        // color must not be null. An empty string keeps the default, and any other value must
        // later be accepted by Color.parseColor.
        if (!color.equals("")) colorHightLight = color;
    }

    /**
     * Row index of the video last opened fullscreen, written by impleTemp.onClickFullscreen. It
     * starts at 0, so before any fullscreen click it refers to row 0.
     */
    private int currentVideoView = 0;
    /**
     * Holds stored video views keyed by row index as a decimal string, so row 3 is stored under
     * "3". This class adds entries but never removes them, so each stored video view stays
     * referenced for the life of the adapter.
     */
    HashMap<String, VideoViewOnListNew> mapdaoVideoView = new HashMap<String, VideoViewOnListNew>();
    /**
     * Looks up the video of the row recorded by the last fullscreen click and calls resume with
     * the given position. Any exception is swallowed, including the NullPointerException when no
     * view is stored under that key, so in that case the call does nothing.
     */
    public void playCurrentVideoView( int position ) {
        try {
            mapdaoVideoView.get(currentVideoView+"").resume(position);
        } catch (Exception e) {

        }
    }

    /**
     * When row 0 is an image, moves the first non-image block to the front before the refresh. For
     * example, types [2,2,0,3] become [0,2,2,3]. A list made only of images is left unchanged. On
     * an empty list, getItemViewType(0) throws; that exception is swallowed and the refresh still
     * runs.
     */
    public void notifyDataSetChanged() {
        try {
            if ( getItemViewType(0) == 2 ) {
                for (int i=1; i<listItem.size(); i++) {
                    if (getItemViewType(i)!=2) {

                        BoxBody boxBody = listItem.get(i);
                        listItem.remove(i);
                        listItem.add(0, boxBody);

                        // Only one block is moved. The images it skipped over keep their relative
                        // order behind it.
                        break;
                    }
                }
            }
        } catch (Exception e) {

        }
        super.notifyDataSetChanged();
    }
    @Override
    public int getViewTypeCount() {
        // Row kinds 0 through 7 come from getItemViewType. Unrecognised blocks get -1.
        return 9;
    }

    @Override
    public int getItemViewType(int position) {
        BoxBody item = listItem.get(position);
        if (item.getType().equals("text")) {
            if (!item.is_highlight()) return 0;
            else return 1;
        }
        else if (item.getType().equals("image")) return 2;
        else if (item.getType().equals("video")) {
            if( item.is_youtube()) return 4;
            else return 3;
        }
        else if (item.getType().equals("title")) return 5;
        else if ( item.getType().equals("box_lienquan")) return 6;
        else {
            if ( item.getType().equals("thumbnail")) return 7;
        }
        return -1;
    }

    @Override
    public int getCount() {
        return listItem.size();
    }

    @Override
    public Object getItem(int position) {
        // Both getItem and getItemId return constants, so the data for a position has to be read
        // from listItem.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public void pauseVV() {
        // Calls onPause on every stored video view, including those scrolled out of sight. Each
        // call has its own try, so a failure on one view does not stop the others from pausing.
        Set<String> keys = mapdaoVideoView.keySet();
        Iterator<String> i = keys.iterator();

        String key;

        while (i.hasNext()) {
            key = i.next();
            try {
                mapdaoVideoView.get(key).onPause();
            } catch (Exception e) {

            }
        }
    }

    @Override
    public View getView( final int index, View convertView, ViewGroup parent) {

        // A recycled row only arrives here for the same row kind. Every case restyles the row
        // fully, because a reused row still carries the previous block's text, colours and sizes.
        final BoxBody item = listItem.get(index);
        // The theme settings are fetched again on every call, not cached in the adapter.
        ConfigThemeDetailPageItem configThemeDetailPageItem = application.getDaoResponse().getTheme()
                .getDetail_pageItem();

        // Used as the left and right margin of every styled row. Doubled, it is also subtracted
        // from the screen width when sizing video rows.
        int LeftAndRight = BaseUtils.genpx( activity, 10 );
        // The theme gives box spacing as a string. Integer.parseInt throws NumberFormatException
        // out of getView if the string is not a whole number.
        int box_space = BaseUtils.genpx(activity, Integer.parseInt(configThemeDetailPageItem.getContent()
                .getBox_space()));
        int type = getItemViewType(index);
        switch ( type ) {
            case 0: {
                ViewHolder05 viewHolder;
                if (convertView != null) {
                    viewHolder = (ViewHolder05) convertView.getTag();
                }
                else {
                    convertView = inflater.inflate(R.layout.fragment_detail_item_text, parent, false );
                    viewHolder = new ViewHolder05(convertView);
                    convertView.setTag(viewHolder);
                }
                // The theme line height is passed as the extra spacing added to each line, with a
                // multiplier of 1.
                viewHolder.textView.setLineSpacing(Float.parseFloat(configThemeDetailPageItem.getContent().getLine_height()),
                        1);
                viewHolder.textView.setTypeface( baseApplication.baseTypeface.getFont(configThemeDetailPageItem
                        .getContent().getFont_family()));
                viewHolder.textView.setTextColor(Color.parseColor(configThemeDetailPageItem.getContent().getColor()));
                // The size is the theme's content font_size plus the stored user offset, which
                // defaults to 0. For example, "16" with an offset of 2 gives 18.
                viewHolder.textView.setTextSize(
                        Integer.parseInt(configThemeDetailPageItem.getContent().getFont_size())
                                +application.pref.getInt(Constant.PREF_FONT_SIZE, 0));
                // Entities are unescaped first, so tags stored as &lt;b&gt; reach Html.fromHtml as
                // real markup.
                viewHolder.textView.setText(Html.fromHtml(StringEscapeUtils.unescapeHtml(item.getContent())));
                ((LinearLayout.LayoutParams)viewHolder.textView.getLayoutParams()).setMargins(LeftAndRight, box_space,
                        LeftAndRight, box_space);


            } break;

            // Highlighted text uses an italic typeface and the adapter's highlight colour in place
            // of the theme's font and colour. The theme line height and font size still apply.
            case 1: {
                ViewHolder1 viewHolder;
                if (convertView != null) {
                    viewHolder = (ViewHolder1) convertView.getTag();
                }
                else {
                    convertView = inflater.inflate(R.layout.fragment_detail_item_hightlight, parent, false );
                    viewHolder = new ViewHolder1(convertView);
                    convertView.setTag(viewHolder);
                }
                viewHolder.hightLight.tvHightLight.setLineSpacing(Float.parseFloat(configThemeDetailPageItem.getContent().getLine_height()), 1);
                viewHolder.hightLight.tvHightLight.setTypeface( baseApplication.baseTypeface.getItalic());
                viewHolder.hightLight.setColor( Color.parseColor(colorHightLight) );
                viewHolder.hightLight.tvHightLight.setTextSize(Integer.parseInt(configThemeDetailPageItem.getContent()
                        .getFont_size()) +
                        application.pref.getInt(Constant.PREF_FONT_SIZE , 0));

                viewHolder.hightLight.tvHightLight.setText(Html.fromHtml(StringEscapeUtils.unescapeHtml(item.getContent())));
                ((LinearLayout.LayoutParams)viewHolder.hightLight.getLayoutParams()).setMargins(LeftAndRight, box_space,
                        LeftAndRight, box_space);
            } break;

            // Image row. The click handler is attached again with the current index on each bind,
            // because a reused row may have shown another position.
            case 2: {
                ViewHolder2 viewHolder;
                if (convertView != null) {
                    viewHolder = (ViewHolder2) convertView.getTag();
                }
                else {
                    convertView = inflater.inflate(R.layout.fragment_detail_item_image, parent, false );
                    viewHolder = new ViewHolder2(convertView);
                    convertView.setTag(viewHolder);
                }
                activity.setOnClickImage(viewHolder.imageView, index );

                float w = item.getWidth();
                float h = item.getHeight();

                if ( (w == 0) || (h==0) ||
                        (w==4) || (h==3)   // no usable size or a 4x3 size: the layout height (220 dp)
                        ) {
                    viewHolder.imageView.getLayoutParams().height = BaseUtils.genpx(activity, 220);
                    // When the URL is empty no load is started, and the view keeps whatever
                    // drawable it already had.
                    if (!item.getContent().equals(""))
                        Picasso.with(activity).load(item.getContent()).placeholder(R.drawable.default_bm)
                                .into(viewHolder.imageView);
                    Log.d("w h = 0");
                } else {
                    // Keeps the image's aspect ratio at full screen width. For example, w=800 and
                    // h=400 on a 1080-pixel screen give 1080 / 2 = 540 pixels.
                    float height = application.widthPixels / (w / h);
                    viewHolder.imageView.getLayoutParams().height = (int) (height);

                    if (!item.getContent().equals(""))
                        Picasso.with(activity).load(item.getContent()).placeholder(R.drawable.default_bm)
                                .into(viewHolder.imageView);
                }
                ((LinearLayout.LayoutParams)viewHolder.imageView.getLayoutParams()).setMargins(LeftAndRight, box_space,
                        LeftAndRight, box_space);
            } break;

            case 3: {
                ViewHolder34 viewHolder;
                // A recycled row whose video is stored for another position is left to it.
                if (convertView != null && !mapdaoVideoView.containsValue(((ViewHolder34) convertView.getTag()).videoView)) {
                    viewHolder = (ViewHolder34) convertView.getTag();
                }
                else {
                    convertView = inflater.inflate(R.layout.fragment_detail_item_video, parent, false );
                    viewHolder = new ViewHolder34(convertView);
                    convertView.setTag(viewHolder);
                }

                // Only the first bind of a position sizes the view, starts playback and stores it.
                // Later binds return the stored view's row, so playback is not restarted.
                if ( mapdaoVideoView.get(index+"")==null) {
                    // Produces a 16:9 height from the width inside the margins. Integer division
                    // runs before the multiply: with a margin of 30 pixels and a 1080-pixel
                    // screen, (1080-60)/16 = 63, then 63*9 = 567.
                    int height = (application.widthPixels - LeftAndRight*2 ) / 16 * 9;

                    viewHolder.videoView.getLayoutParams().height = height;

                    Log.d("content video: "+item.getContent());

                    // The content string is handed to playDirrect during the first bind, not on a
                    // click.
                    viewHolder.videoView.playDirrect(item.getContent());
                    // The listener keeps this row's index, so a fullscreen click can record which
                    // row it came from.
                    viewHolder.videoView.setOnActionFromVideoViewOnList(new impleTemp(viewHolder.videoView, index ));

                    ((LinearLayout.LayoutParams)viewHolder.videoView.getLayoutParams()).setMargins(LeftAndRight,
                            box_space, LeftAndRight, box_space);
                    // Once stored, this position never goes through the setup above again.
                    mapdaoVideoView.put( index+"", viewHolder.videoView);
                }
                else {
                    Log.d( "get trong map ra");
                    // The convertView chosen above is dropped here. The stored view's parent must
                    // be the row root, since it is cast to View and returned.
                    convertView = (View) mapdaoVideoView.get(index+"").getParent();
                }

            } break;

            // Same flow as case 3, except the content is passed to playYoutube and the view is
            // stored under the same kind of position key.
            case 4: {
                ViewHolder34 viewHolder;
                if (convertView != null && !mapdaoVideoView.containsValue(((ViewHolder34) convertView.getTag()).videoView)) {
                    viewHolder = (ViewHolder34) convertView.getTag();
                }
                else {
                    convertView = inflater.inflate(R.layout.fragment_detail_item_video, parent, false );
                    viewHolder = new ViewHolder34(convertView);
                    convertView.setTag(viewHolder);
                }

                if ( mapdaoVideoView.get(index+"")==null) {
                    int height = (application.widthPixels - LeftAndRight*2 ) / 16 * 9;

                    viewHolder.videoView.getLayoutParams().height = height;

                    Log.d( "content video: "+item.getContent() );

                    viewHolder.videoView.playYoutube(item.getContent());
                    viewHolder.videoView.setOnActionFromVideoViewOnList(new impleTemp(viewHolder.videoView, index ));

                    ((LinearLayout.LayoutParams)viewHolder.videoView.getLayoutParams()).setMargins(LeftAndRight,
                            box_space,
                            LeftAndRight, box_space);
                    mapdaoVideoView.put(index+"", viewHolder.videoView);
                }
                else {
                    Log.d( "get trong map ra");
                    convertView = (View) mapdaoVideoView.get(index+"").getParent();
                }
            } break;

            // Title rows reuse the text layout and holder but take the theme's title style. Their
            // content is set as plain text, without HTML parsing or unescaping.
            case 5: {
                ViewHolder05 viewHolder;
                if (convertView != null) {
                    viewHolder = (ViewHolder05) convertView.getTag();
                }
                else {
                    convertView = inflater.inflate(R.layout.fragment_detail_item_text, parent, false );
                    viewHolder = new ViewHolder05(convertView);
                    convertView.setTag(viewHolder);
                }
                viewHolder.textView.setLineSpacing(Float.parseFloat(configThemeDetailPageItem.getTitle().getLine_height()),
                        1);
                viewHolder.textView.setTypeface( baseApplication.baseTypeface.getFont(configThemeDetailPageItem
                        .getTitle().getFont_family()));
                viewHolder.textView.setTextColor(Color.parseColor(configThemeDetailPageItem.getTitle().getColor()));
                viewHolder.textView.setTextSize(
                        Integer.parseInt(configThemeDetailPageItem.getTitle().getFont_size())
                                +application.pref.getInt(Constant.PREF_FONT_SIZE, 0))
                ;
                viewHolder.textView.setText(item.getContent());
                ((LinearLayout.LayoutParams)viewHolder.textView.getLayoutParams()).setMargins(LeftAndRight, box_space,
                        LeftAndRight, box_space);

            } break;

            // The block content must be a JSON object with position, title, des and url_image. The
            // position is given to the activity as the click target of the whole box.
            case 6 : { //Lien quan
                ViewHolder6 viewHolder;
                if (convertView != null) {
                    viewHolder = (ViewHolder6) convertView.getTag();
                }
                else {
                    convertView = inflater.inflate(R.layout.fragment_detail_item_lienquan, parent, false );
                    viewHolder = new ViewHolder6(convertView);
                    convertView.setTag(viewHolder);
                }

                try {
                    JSONObject jsonObject = new JSONObject( item.getContent());
                    activity.setOnClickLienQuan( viewHolder.rlLienquan ,
                            jsonObject.getInt("position"));
                    viewHolder.tvLienquanTitle.setTypeface( baseApplication.baseTypeface.getRegular() );
                    viewHolder.tvLienquanDes.setTypeface( baseApplication.baseTypeface.getItalic() );

                    viewHolder.tvLienquanTitle.setTextColor(Color.parseColor(configThemeDetailPageItem.getContent()
                            .getColor()));
                    viewHolder.tvLienquanDes.setTextColor(Color.parseColor(colorHightLight));

                    viewHolder.tvLienquanTitle.setText(jsonObject.getString("title"));
                    viewHolder.tvLienquanDes.setText(jsonObject.getString("des"));

                    // There is no placeholder, so with an empty url_image a reused row keeps its
                    // earlier picture.
                    if (!jsonObject.getString("url_image").equals(""))
                        Picasso.with(activity).load(jsonObject.getString("url_image"))
                                .into(viewHolder.ivLienquan);
                } catch (Exception e) {
                    // Any parse error or missing key stops the binding at that step. Setters that
                    // already ran keep their effect and the rest keep the reused row's old values.
                    Log.e("error gen view box lien quan: " + e.getMessage());
                }

            } break;
            // Thumbnail rows inflate a layout from the base library and take no data from the
            // block.
            case 7 : { //Thumbnail
                ViewHolder7 viewHolder;
                if (convertView != null) {
                    viewHolder = (ViewHolder7) convertView.getTag();
                }
                else {
                    convertView = inflater.inflate(com.huyanh.base.R.layout.thumbnail_alone, parent, false );
                    viewHolder = new ViewHolder7(convertView);
                    convertView.setTag(viewHolder);
                }
            } break;
            // Unrecognised blocks get this layout with no data bound.
            case -1: {
                ViewHolderNull viewHolder;
                if (convertView != null) {
                    viewHolder = (ViewHolderNull) convertView.getTag();
                }
                else {
                    convertView = inflater.inflate(R.layout.fragment_detail_item_null, parent, false );
                    viewHolder = new ViewHolderNull(convertView);
                    convertView.setTag(viewHolder);
                }
            } break;
        }

        // Every row kind gets the theme's detail-page background here, including stored video rows
        // returned from the map.
        convertView.setBackgroundColor(Color.parseColor(configThemeDetailPageItem.getBackground()));
        return convertView;
    }

    /**
     * Shared by text rows (kind 0) and title rows (kind 5). ButterKnife.bind fills textView
     * through the matching binding class.
     */
    class ViewHolder05 {
        @BindView(R.id.fragment_detail_item_textView) TextView textView;

        public ViewHolder05(View view) {
            ButterKnife.bind(this, view);
        }
    }
    class ViewHolder1 {
        @BindView(R.id.fragment_detail_item_hightLight) HightLight hightLight;

        public ViewHolder1(View view) {
            ButterKnife.bind(this, view);
        }
    }
    class ViewHolder2 {
        @BindView(R.id.fragment_detail_item_imageView) ImageView imageView;

        public ViewHolder2(View view) {
            ButterKnife.bind(this, view);
        }
    }
    /**
     * Shared by direct video rows (kind 3) and YouTube rows (kind 4).
     */
    class ViewHolder34 {
        @BindView(R.id.fragment_detail_item_video_vv) VideoViewOnListNew videoView;

        public ViewHolder34(View view) {
            ButterKnife.bind(this, view);
        }
    }
    class ViewHolder6 {
        @BindView(R.id.fragment_detail_item_lienquan_rl) RelativeLayout rlLienquan;
        @BindView(R.id.fragment_detail_item_lienquan_iv) ImageView ivLienquan;
        @BindView(R.id.fragment_detail_item_lienquan_tvTitle) TextView tvLienquanTitle;
        @BindView(R.id.fragment_detail_item_lienquan_tvDes) TextView tvLienquanDes;

        public ViewHolder6 (View view) {
            ButterKnife.bind(this, view);
        }
    }
    /**
     * Binds nothing. It exists only so a thumbnail row has a tag when it is reused.
     */
    class ViewHolder7 {
        public ViewHolder7(View view) {
        }
    }
    class ViewHolderNull {

        public ViewHolderNull(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Listener attached to each stored video view. It holds that view and the row index it was
     * stored under.
     */
    class impleTemp implements VideoViewOnListNew.onActionFromVideoViewOnList {

        private VideoViewOnListNew videoViewOnList;
        /**
         * Shadows the adapter field of the same name. The adapter's copy is written explicitly
         * through DetailNoHeader.this.
         */
        private int currentVideoView = 0;
        impleTemp( VideoViewOnListNew videoViewOnListNew , int index ) {
            this.videoViewOnList = videoViewOnListNew;
            currentVideoView = index;
        }

        /**
         * With a non-empty URL, opens VideoFull with the URL and getposition() under request code
         * 1111. It then records this row in the adapter so playCurrentVideoView can find the same
         * view afterwards. An empty URL does nothing.
         */
        @Override
        public void onClickFullscreen() {
            if ( !videoViewOnList.getUrl().equals("") ) {
                Intent it = new Intent( activity, VideoFull.class );
                it.putExtra("url", videoViewOnList.getUrl());
                it.putExtra("position", videoViewOnList.getposition() );
                activity.startActivityForResult(it, 1111);
                DetailNoHeader.this.currentVideoView = currentVideoView;
            }
        }
    }



}
