/*
 * Turns an article's list of BoxBody blocks into list rows. getItemViewType maps each block's type
 * string, plus its highlight or YouTube flag, to a row kind. getView then inflates a row for that
 * kind or reuses a recycled one through the holder in its tag, and styles it from the
 * application's theme config plus a user font-size offset. Video rows are kept by index in
 * mapdaoVideoView so each video keeps its own view across scrolling. pauseVV, playCurrentVideoView
 * and impleTemp all work on that map and on the shared currentVideoView index.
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
import com.huyanh.base.ads.Banner;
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

public class Detail extends BaseAdapter {
	private ArrayList<BoxBody> listItem;
	private LayoutInflater inflater;
	/**
	 * The concrete activity type is needed for setOnClickImage, setOnClickLienQuan and
	 * startActivityForResult.
	 */
	private com.calmeren.baoviet.activity.Detail activity;
	private MainApplication application;
	/**
	 * Default red, replaced by the constructor's color unless that is empty; it colors the
	 * highlight bar and the related-box description.
	 */
	private String colorHightLight = "#FF0000";
	/**
	 * Index of the video whose fullscreen button was last pressed, written by impleTemp; it stays
	 * 0 until a fullscreen press.
	 */
	private int currentVideoView = 0;
	public void playCurrentVideoView(int position) {
		try {
			// Map keys are row indexes as strings. If no video is cached for the index, get
			// returns null, the resume call throws, and the catch swallows it, so nothing happens.
			mapdaoVideoView.get(currentVideoView + "").resume(position);
		} catch (Exception e) {
		}
	}

	public Detail(com.calmeren.baoviet.activity.Detail activity, ArrayList<BoxBody> listItem, String color) {
		super(activity);
		this.listItem = listItem;
		this.inflater = LayoutInflater.from(activity);
		this.activity = activity;
		application = (MainApplication) activity.getApplication();
		// color must not be null; an empty string keeps the default.
		if (!color.equals("")) {
			this.colorHightLight = color;
		}
	}
    @Override
	public void notifyDataSetChanged() {
		try {
			// When the first block is an image, the first later non-image block is moved to the
			// front, for example kinds [2,2,0,5] become [0,2,2,5]. A list that holds only images
			// is left as it is, and on an empty list the lookup throws and the catch skips the
			// reorder.
			if (getItemViewType(0) == 2) {
				for (int i = 1; i < listItem.size(); i++) {
					if (getItemViewType(i) != 2) {
						BoxBody boxBody = listItem.get(i);
						// Removing at i and inserting at 0 shifts the earlier items by one, so the
						// loop must stop after a single move.
						listItem.remove(i);
						listItem.add(0, boxBody);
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
		return 9;
	}

	@Override
	public int getItemViewType(int position) {
		BoxBody item = listItem.get(position);
		// text gives 0, or 1 when highlighted; image 2; video 3, or 4 for YouTube; title 5;
		// box_lienquan 6; thumbnail 7; any other type -1. A null type throws here.
		return item.getType().equals("text") ? (item.is_highlight() ? 1 : 0)
				: (item.getType().equals("image") ? 2
						: (item.getType().equals("video") ? (item
								.is_youtube() ? 4 : 3) : (item.getType()
								.equals("title") ? 5 : (item.getType().equals(
								"box_lienquan") ? 6 : (item.getType().equals(
								"thumbnail") ? 7 : -1)))));

	}

	@Override
	public int getCount() {
		return listItem.size();
	}

	@Override
	public Object getItem(int position) {
		// Both getItem and getItemId return fixed values, so callers must read listItem directly.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	/**
	 * Holds no views; it only tags the empty row used for unrecognised block types.
	 */
	class ViewHolderNull {

		public ViewHolderNull(View view) {
			ButterKnife.bind(this, view);
		}

	}

	/**
	 * Used by both text rows (0) and title rows (5), since both inflate the same text layout.
	 */
	class ViewHolder05 {
		@BindView(R.id.fragment_detail_item_textView)
		TextView textView;

		public ViewHolder05(View view) {
			ButterKnife.bind(this, view);
		}

	}

	class ViewHolder1 {
		@BindView(R.id.fragment_detail_item_hightLight)
		HightLight hightLight;

		public ViewHolder1(View view) {
			ButterKnife.bind(this, view);
		}

	}

	class ViewHolder2 {
		@BindView(R.id.fragment_detail_item_imageView)
		ImageView imageView;

		public ViewHolder2(View view) {
			ButterKnife.bind(this, view);
		}

	}

	class ViewHolder34 {
		@BindView(R.id.fragment_detail_item_video_vv)
		VideoViewOnListNew videoView;

		public ViewHolder34(View view) {
			ButterKnife.bind(this, view);
		}

	}
	/**
	 * Keyed by row index as a string. This class only adds entries, so a video stays cached after
	 * its row scrolls away and later binds of that index reuse it.
	 */
	HashMap<String, VideoViewOnListNew> mapdaoVideoView = new HashMap<String, VideoViewOnListNew>();
	class ViewHolder6 {
		@BindView(R.id.fragment_detail_item_lienquan_rl)
		RelativeLayout rlLienquan;
		@BindView(R.id.fragment_detail_item_lienquan_iv)
		ImageView ivLienquan;
		@BindView(R.id.fragment_detail_item_lienquan_tvTitle)
		TextView tvLienquanTitle;
		@BindView(R.id.fragment_detail_item_lienquan_tvDes)
		TextView tvLienquanDes;
		public ViewHolder6(View view) {
			ButterKnife.bind(this, view);
		}

	}
	/**
	 * Holds the banner from the base library's layout, used for "thumbnail" blocks.
	 */
	class ViewHolder7 {
		@BindView(com.huyanh.base.R.id.banner)
		Banner banner;

		public ViewHolder7(View view) {
			ButterKnife.bind(this, view);
		}
	}
	/**
	 * Every cached video is paused, and a failure on one is caught so the rest are still paused.
	 */
	public void pauseVV() {
		Set<String> keys = mapdaoVideoView.keySet();
		for (Iterator<String> i = keys.iterator(); i.hasNext();) {
			String key = i.next();
			try {
				mapdaoVideoView.get(key).onPause();
			} catch (Exception e) {
			}
		}

	}

	@Override
	public View getView(int index, View view, ViewGroup parent) {
		BoxBody item = listItem.get(index);
		ConfigThemeDetailPageItem configThemeDetailPageItem = application
				.getDaoResponse().getTheme().getDetail_pageItem();
		int LeftAndRight = BaseUtils.genpx(activity, 10);
		// The theme is read on every bind; box_space is a dp string from the config, and a
		// non-numeric value throws out of getView.
		int box_space = BaseUtils.genpx(activity, Integer.parseInt(configThemeDetailPageItem.getContent().getBox_space()));

		switch (getItemViewType(index)) {
		// The recycled row's tag is read but not used; an unknown block still gets the empty row.
		case -1:
			if (view != null) {
				ViewHolderNull tag = (ViewHolderNull) view.getTag();
			} else {
				view = inflater.inflate(R.layout.fragment_detail_item_null,
						parent, false);
				ViewHolderNull viewHolderNull = new ViewHolderNull(view);
				view.setTag(viewHolderNull);
			}
			break;
		case 0: { // text
			ViewHolder05 viewHolder05 = null;
			if (view != null) {
				viewHolder05 = (ViewHolder05) view.getTag();
			} else {
				view = inflater.inflate(R.layout.fragment_detail_item_text,
						parent, false);
				viewHolder05 = new ViewHolder05(view);
				view.setTag(viewHolder05);

			}
			// Extra line spacing comes from the config with multiplier 1. Text size is the config
			// size plus the user's offset, so a config size of "16" with an offset of 2 gives 18
			// sp.
			viewHolder05.textView.setLineSpacing(Float.parseFloat(configThemeDetailPageItem.getContent().getLine_height()),1);
			viewHolder05.textView.setTypeface(baseApplication.baseTypeface.getFont(configThemeDetailPageItem.getContent().getFont_family()));
			viewHolder05.textView.setTextColor(Color.parseColor(configThemeDetailPageItem.getContent().getColor()));
			viewHolder05.textView.setTextSize(Integer.parseInt(configThemeDetailPageItem.getContent().getFont_size()) + application.pref.getInt(Constant.PREF_FONT_SIZE, 0));
			// Entities are unescaped before HTML parsing, so "&lt;b&gt;" renders as bold rather
			// than as literal text.
			viewHolder05.textView.setText(Html.fromHtml(StringEscapeUtils.unescapeHtml(item.getContent())));
			((LinearLayout.LayoutParams) viewHolder05.textView.getLayoutParams()).setMargins(LeftAndRight, box_space, LeftAndRight, box_space);
			break;
		}
		case 1: {// text_hightlight
			ViewHolder1 viewHolder1 = null;
			if (view != null) {
				viewHolder1 = (ViewHolder1) view.getTag();
			} else {
				view = inflater.inflate(
						R.layout.fragment_detail_item_hightlight, parent, false);
				viewHolder1 = new ViewHolder1(view);
				view.setTag(viewHolder1);
			}
			viewHolder1.hightLight.tvHightLight.setLineSpacing(Float.parseFloat(configThemeDetailPageItem.getContent().getLine_height()),1);
			viewHolder1.hightLight.tvHightLight.setTypeface(baseApplication.baseTypeface.getItalic());
			// Highlight rows always use the italic face and colorHightLight, ignoring the config's
			// font family and color.
			viewHolder1.hightLight.setColor(Color.parseColor(colorHightLight));
			viewHolder1.hightLight.tvHightLight.setTextSize(Integer.parseInt(configThemeDetailPageItem.getContent().getFont_size()) + application.pref.getInt(Constant.PREF_FONT_SIZE, 0));
			viewHolder1.hightLight.tvHightLight.setText(Html.fromHtml(StringEscapeUtils.unescapeHtml(item.getContent())));
			((LinearLayout.LayoutParams) viewHolder1.hightLight.getLayoutParams()).setMargins(LeftAndRight, box_space, LeftAndRight, box_space);

			break;
		}
		case 2: { // image
			ViewHolder2 viewHolder2 = null;
			if (view != null) {
				viewHolder2 = (ViewHolder2) view.getTag();
			} else {
				view = inflater.inflate(R.layout.fragment_detail_item_image,
						parent, false);
				viewHolder2 = new ViewHolder2(view);
				view.setTag(viewHolder2);
			}
			// The index is passed so the activity's click handler knows which block was tapped.
			activity.setOnClickImage(viewHolder2.imageView, index);
			float w = item.getWidth();
			float h = item.getHeight();

			// A zero width or height would divide by zero below, so these cases get the layout's
			// height (220 dp) back. So do w == 4 and h == 3.
			if (w == 0 || h == 0 || w == 4 || h == 3) {
				viewHolder2.imageView.getLayoutParams().height = BaseUtils.genpx(activity, 220);
				if (!item.getContent().equals("")) {
					Picasso.with(activity).load(item.getContent())
							.placeholder(R.drawable.default_bm).into(viewHolder2.imageView);
				}
				Log.d("w h = 0");
			} else {
				// The height keeps the image's aspect ratio at full screen width, for example
				// w=800, h=400 and a width of 1080 px give 540 px; the side margins are not
				// subtracted.
				float height = application.widthPixels / (w / h);
				viewHolder2.imageView.getLayoutParams().height = (int) height;
				if (!item.getContent().equals("")) {
					Picasso.with(activity).load(item.getContent())
							.placeholder(R.drawable.default_bm).into(viewHolder2.imageView);
				}
			}
			((LinearLayout.LayoutParams) viewHolder2.imageView.getLayoutParams()).setMargins(LeftAndRight, box_space, LeftAndRight, box_space);
			break;
		}
		case 3: // video
		{
			ViewHolder34 viewHolder34 = null;
			// A recycled row whose video is cached for another index is left to it; a new row is made.
			if (view != null && !mapdaoVideoView.containsValue(((ViewHolder34) view.getTag()).videoView)) {
				viewHolder34 = (ViewHolder34) view.getTag();
			} else {
				view = inflater.inflate(R.layout.fragment_detail_item_video,
						parent, false);
				viewHolder34 = new ViewHolder34(view);
				view.setTag(viewHolder34);
			}

			// Only the first bind for an index sizes the view, starts playback and caches it.
			// Later binds return the cached view's row.
			if (mapdaoVideoView.get(index + "") == null) {
				// This is 16:9 inside the side margins, with integer division applied first: at 3x
				// density, (1080 - 60) / 16 = 63, and 63 * 9 = 567 px.
				int height = (application.widthPixels - LeftAndRight * 2)
						/ 16 * 9;
				viewHolder34.videoView.getLayoutParams().height = height;
				Log.d("content video: " + item.getContent());
				viewHolder34.videoView.playDirrect(item.getContent());
				// The listener records this index so a fullscreen press can mark this video as
				// current.
				viewHolder34.videoView.setOnActionFromVideoViewOnList(new impleTemp(viewHolder34.videoView, index));
				((LinearLayout.LayoutParams) viewHolder34.videoView.getLayoutParams()).setMargins(LeftAndRight, box_space, LeftAndRight, box_space);
				mapdaoVideoView.put(index + "", viewHolder34.videoView);
			} else {
				Log.d("get trong map ra");
				view = (View) mapdaoVideoView.get(index + "").getParent();
			}
		}
			break;
		// Same flow as case 3, except that the content is passed to playYoutube.
		case 4: // video youtube
		{
			ViewHolder34 viewHolder34 = null;
			if (view != null && !mapdaoVideoView.containsValue(((ViewHolder34) view.getTag()).videoView)) {
				viewHolder34 = (ViewHolder34) view.getTag();
			} else {
				view = inflater.inflate(R.layout.fragment_detail_item_video,
						parent, false);
				viewHolder34 = new ViewHolder34(view);
				view.setTag(viewHolder34);
			}
			if (mapdaoVideoView.get(index + "") == null) {
				int height = (application.widthPixels - LeftAndRight * 2)
						/ 16 * 9;
				viewHolder34.videoView.getLayoutParams().height = height;
				Log.d("content video: " + item.getContent());
				viewHolder34.videoView.playYoutube(item.getContent());
				viewHolder34.videoView.setOnActionFromVideoViewOnList(new impleTemp(viewHolder34.videoView, index));
				((LinearLayout.LayoutParams) viewHolder34.videoView.getLayoutParams()).setMargins(LeftAndRight, box_space, LeftAndRight, box_space);
				mapdaoVideoView.put(index + "", viewHolder34.videoView);
			} else {
				Log.d("get trong map ra");
				view = (View) mapdaoVideoView.get(index + "").getParent();
			}
		}
			break;
		case 5: {// title
			ViewHolder05 viewHolder05 = null;
			if (view != null) {
				viewHolder05 = (ViewHolder05) view.getTag();
			} else {
				view = inflater.inflate(R.layout.fragment_detail_item_text,
						parent, false);
				viewHolder05 = new ViewHolder05(view);
				view.setTag(viewHolder05);
			}
			// Titles use the config's title settings and show their content as plain text without
			// HTML parsing.
			viewHolder05.textView.setLineSpacing(Float.parseFloat(configThemeDetailPageItem.getTitle().getLine_height()),1);
			viewHolder05.textView.setTypeface(baseApplication.baseTypeface.getFont(configThemeDetailPageItem.getTitle().getFont_family()));
			viewHolder05.textView.setTextColor(Color.parseColor(configThemeDetailPageItem.getTitle().getColor()));
			viewHolder05.textView.setTextSize(Integer.parseInt(configThemeDetailPageItem.getTitle().getFont_size()) + application.pref.getInt( Constant.PREF_FONT_SIZE, 0));
			viewHolder05.textView.setText(item.getContent());
			((LinearLayout.LayoutParams) viewHolder05.textView.getLayoutParams()).setMargins(LeftAndRight, box_space, LeftAndRight, box_space);
			break;
		}
		case 6: { // lien quan
			ViewHolder6 viewHolder6 = null;
			if (view != null) {
				viewHolder6 = (ViewHolder6) view.getTag();
			} else {
				view = inflater.inflate(R.layout.fragment_detail_item_lienquan,
						parent, false);
				viewHolder6 = new ViewHolder6(view);
				view.setTag(viewHolder6);
			}
			try {
				// The content must be JSON with position, title, des and url_image. The first
				// missing key or bad value is logged, and the rest of the row is left unset.
				JSONObject jsonObject = new JSONObject(item.getContent());
				activity.setOnClickLienQuan(viewHolder6.rlLienquan,jsonObject.getInt("position"));
				viewHolder6.tvLienquanTitle.setTypeface(baseApplication.baseTypeface.getRegular());
				viewHolder6.tvLienquanDes.setTypeface(baseApplication.baseTypeface.getItalic());
				viewHolder6.tvLienquanTitle.setTextColor(Color.parseColor(configThemeDetailPageItem.getContent().getColor()));
				viewHolder6.tvLienquanDes.setTextColor(Color.parseColor(colorHightLight));
				viewHolder6.tvLienquanTitle.setText(jsonObject.getString("title"));
				viewHolder6.tvLienquanDes.setText(jsonObject.getString("des"));
				if (!jsonObject.getString("url_image").equals("")) {
					// An empty image URL skips the load.
					Picasso.with(activity).load(jsonObject.getString("url_image")).into(viewHolder6.ivLienquan);
				}
			} catch (Exception e) {
				Log.e("error gen view box lien quan: " + e.getMessage());
			}
			break;
		}
			case 7: { // ads
				ViewHolder7 viewHolder7 = null;
				if (view != null) {
					viewHolder7 = (ViewHolder7) view.getTag();
				} else {
					view = inflater.inflate(com.huyanh.base.R.layout.thumbnail_alone,parent, false);
					viewHolder7 = new ViewHolder7(view);
					view.setTag(viewHolder7);
				}
				// The banner is reloaded on every bind of the row.
				viewHolder7.banner.reloadAds();
				break;
			}
		default:
			break;
		}
		// Every row kind, including a cached video row returned from the map, gets the config
		// background.
		view.setBackgroundColor(Color.parseColor(configThemeDetailPageItem
				.getBackground()));
		return view;
	}

	/**
	 * One listener per video view, holding that view and its row index.
	 */
	class impleTemp implements VideoViewOnListNew.onActionFromVideoViewOnList {
		/**
		 * This shadows the adapter's field of the same name, which is why the adapter's field is
		 * written through Detail.this.
		 */
		private int currentVideoView = 0;

		impleTemp(VideoViewOnListNew videoViewOnList, int index) {
			this.videoViewOnList = videoViewOnList;
			currentVideoView = index;
		}

		private VideoViewOnListNew videoViewOnList;

		@Override
		public void onClickFullscreen() {
			// With an empty URL nothing opens and the current index is left unchanged.
			if (!videoViewOnList.getUrl().equals("")) {
				Intent it = new Intent(activity, VideoFull.class);
				it.putExtra("url", videoViewOnList.getUrl());
				it.putExtra("position", videoViewOnList.getposition());
				// The activity gets the URL and the current playback position under request code
				// 1111; recording the index lets playCurrentVideoView resume this same video
				// later.
				activity.startActivityForResult(it, 1111);
				Detail.this.currentVideoView = currentVideoView;
			}
		}

	}

}
