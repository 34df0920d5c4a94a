/*
 * Backs an expandable list in which each group shows a category name and an arrow, and each child
 * row lays out up to three of that group's items side by side. The number of child rows is the
 * item count divided by three, rounded up, and getChildView maps a row back to item indexes
 * childPosition*3, +1 and +2. In normal mode, tapping an item passes its id to the listener set by
 * setOnActionFromAdapterSelectCategoryEx. In favorite mode, each item shows a check box instead:
 * its state comes from the favorite codes loaded in the constructor, and impleOnClick writes each
 * toggle to both that list and the database. Icons load from the app's assets under "logo/" unless
 * the icon string contains "http", in which case Picasso fetches them.
 */
package com.calmeren.baoviet.adapter;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.huyanh.base.utils.Log;
import com.squareup.picasso.Picasso;
import com.calmeren.baoviet.activity.MainApplication;
import com.calmeren.baoviet.dao.ResponseDataGroup;
import com.calmeren.baoviet.dao.ResponseDataGroupChild;
import com.calmeren.docbao.tinnong24h.new2017.R;

import java.io.InputStream;
import java.util.ArrayList;

public class SelectCategoryMenuRight extends BaseExpandableListAdapter {

    /**
     * Receives the id of the tapped item; it is only called when the adapter is not in favorite
     * mode.
     */
    public interface onActionFromAdapterSelectCategoryEx{
        void onClickItem(String id);
    }

    private Context context;
    /**
     * The constructor replaces this with the caller's list by reference, so the adapter always
     * reads the caller's current contents.
     */
    private ArrayList<ResponseDataGroup> category_group = new ArrayList<>();
    /**
     * Stays null until the setter is called, so in normal mode the setter must run before any item
     * can be tapped, or the click throws a NullPointerException.
     */
    private onActionFromAdapterSelectCategoryEx mOnActionFromAdapterSelectCategoryEx;
    private MainApplication application;
    /**
     * True means each item shows a favorite check box; false means tapping an item reports its id.
     */
    boolean isFavorite = false;
    /**
     * Newspaper codes currently marked as favorite. It is filled once in the constructor in
     * favorite mode and then kept in step with the database by impleOnClick; in normal mode it
     * stays empty.
     */
    private ArrayList<String> listFavorite = new ArrayList<>();

    /**
     * The context's application object must be a MainApplication, or the cast below throws
     * ClassCastException.
     */
    public SelectCategoryMenuRight(Context context, boolean isFavorite, ArrayList<ResponseDataGroup> category_group) {
        this.context = context;
        application = (MainApplication) context.getApplicationContext();
        this.isFavorite = isFavorite;
        if (isFavorite) {
            // Loaded once here so that binding a row scans this list instead of querying the
            // database for every item.
            listFavorite = application.dbHelper.getListFavorite(true);
        }
        this.category_group = category_group;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final ViewHolderItem holder;
        // A recycled row already carries its holder as its tag, so its views are not looked up
        // again.
        if (convertView != null) {
            holder = (ViewHolderItem) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.activity_select_category_row_item_menu_right, null);
            holder = new ViewHolderItem(convertView);
            convertView.setTag(holder);
        }
        // each child row shows up to three items of the group
        final int position1 = childPosition * 3;
        // The first slot always exists, because getChildrenCount only counts rows that hold at
        // least one item. For example, childPosition 2 reads item 6.
        final ResponseDataGroupChild responseDataGroupChild1 = category_group.get(groupPosition).getChild().get(position1);
        //set font info
        holder.tv1.setTypeface(application.baseTypeface.getRegular());
        //set name child 1
        holder.tv1.setText(responseDataGroupChild1.getName());
        // A recycled check box keeps its previous state, so the checked state is recomputed on
        // every bind with a linear scan of listFavorite by newspaper code.
        if (isFavorite) {
            holder.cb1.setVisibility(View.VISIBLE);
            boolean temp_checked = false;
            for (String temp_code_paper : listFavorite) {
                if (temp_code_paper.equals(responseDataGroupChild1.getCode_news_paper())) {
                    temp_checked = true;
                    break;
                }
            }
            holder.cb1.setChecked(temp_checked);
            // A new listener is attached on each bind and captures this item, so a recycled box
            // updates the paper it now shows.
            holder.cb1.setOnClickListener(new impleOnClick(responseDataGroupChild1));
        } else {
            holder.cb1.setVisibility(View.GONE);
        }

        // An icon without "http" is treated as a file name under the assets folder "logo/". If
        // opening or decoding it fails, the error is logged and the default icon is shown.
        if (!responseDataGroupChild1.getIcon().contains("http")) {
            AssetManager assetManager = context.getAssets();
            Picasso.with(context).cancelRequest(holder.iv1);
            try (InputStream is = assetManager.open("logo/" + responseDataGroupChild1.getIcon())) {
                Drawable d = Drawable.createFromStream(is, null);
                holder.iv1.setImageDrawable(d);
            } catch (Exception ex) {
                Log.e("error set logo: " + responseDataGroupChild1.getIcon() + " " + ex.getMessage());
                holder.iv1.setImageResource(R.drawable.icon);
            }
        } else {
            if (responseDataGroupChild1.getIcon().equals("")) {
                holder.iv1.setImageResource(R.drawable.icon);
            } else {
                // Picasso loads the remote image asynchronously into the slot's view.
                Picasso.with(context)
                        .load(responseDataGroupChild1.getIcon())
                        .into(holder.iv1);
            }
        }
        //set click
        if (!isFavorite) {
            // position1 is captured, so the item's id is read from category_group at click time
            // rather than when the row was bound.
            holder.rl1.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.d("groupPosition: " + groupPosition + " childPosition: " + position1);
                    String cat_id = category_group.get(groupPosition).getChild().get(position1).getId();
                    mOnActionFromAdapterSelectCategoryEx.onClickItem(cat_id);
                }
            });
        }
        // The second slot is shown only when the group has more than position1 + 1 items. With 7
        // items, row 2 has position1 6, and 7 is not greater than 7, so slots 2 and 3 are hidden.
        if (category_group.get(groupPosition).getChild().size() > position1 + 1) {
            holder.iv2.setVisibility(View.VISIBLE);
            holder.tv2.setVisibility(View.VISIBLE);
            final int position2 = childPosition * 3 + 1;
            final ResponseDataGroupChild responseDataGroupChild2 = category_group.get(groupPosition).getChild().get(position2);
            if (isFavorite) {
                holder.cb2.setVisibility(View.VISIBLE);
                boolean temp_checked = false;
                for (String temp_code_paper : listFavorite) {
                    if (temp_code_paper.equals(responseDataGroupChild2.getCode_news_paper())) {
                        temp_checked = true;
                        break;
                    }
                }
                holder.cb2.setChecked(temp_checked);
                holder.cb2.setOnClickListener(new impleOnClick(responseDataGroupChild2));
            } else {
                holder.cb2.setVisibility(View.GONE);
            }
            //set font info
            holder.tv2.setTypeface(application.baseTypeface.getRegular());
            //set name child 2
            holder.tv2.setText(responseDataGroupChild2.getName());
            // Same asset-or-URL choice and fallback as for the first slot.
            if (!responseDataGroupChild2.getIcon().contains("http")) {
                AssetManager assetManager = context.getAssets();
                Picasso.with(context).cancelRequest(holder.iv2);
                try (InputStream is = assetManager.open("logo/" + responseDataGroupChild2.getIcon())) {
                    Drawable d = Drawable.createFromStream(is, null);
                    holder.iv2.setImageDrawable(d);
                } catch (Exception ex) {
                    Log.e("error set logo: " + responseDataGroupChild2.getIcon() + " " + ex.getMessage());
                    holder.iv2.setImageResource(R.drawable.icon);
                }
            } else {
                if (responseDataGroupChild2.getIcon().equals("")) {
                    holder.iv2.setImageResource(R.drawable.icon);
                } else {
                    Picasso.with(context)
                            .load(responseDataGroupChild2.getIcon())
                            .into(holder.iv2);
                }
            }
            //set click
            if (!isFavorite) {
                holder.rl2.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.d("groupPosition: " + groupPosition + " childPosition: " + position2);
                        String cat_id = category_group.get(groupPosition).getChild().get(position2).getId();
                        mOnActionFromAdapterSelectCategoryEx.onClickItem(cat_id);
                    }
                });
            }
        } else {
            // Hides the empty slot and gives it a no-op listener, so a recycled row cannot still
            // report an item it showed earlier.
            holder.iv2.setVisibility(View.GONE);
            holder.tv2.setVisibility(View.GONE);
            holder.cb2.setVisibility(View.GONE);
            holder.rl2.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
        }
        // The third slot needs more than position1 + 2 items. With 8 items, row 2 shows slot 2 (8
        // > 7) but hides slot 3 (8 > 8 is false).
        if (category_group.get(groupPosition).getChild().size() > position1 + 2) {
            holder.iv3.setVisibility(View.VISIBLE);
            holder.tv3.setVisibility(View.VISIBLE);
            final int position3 = childPosition * 3 + 2;
            final ResponseDataGroupChild responseDataGroupChild3 = category_group.get(groupPosition).getChild().get(position3);
            if (isFavorite) {
                holder.cb3.setVisibility(View.VISIBLE);
                boolean temp_checked = false;
                for (String temp_code_paper : listFavorite) {
                    if (temp_code_paper.equals(responseDataGroupChild3.getCode_news_paper())) {
                        temp_checked = true;
                        break;
                    }
                }
                holder.cb3.setChecked(temp_checked);
                // Captures the third item, so toggling this box changes that paper's favorite
                // status.
                holder.cb3.setOnClickListener(new impleOnClick(responseDataGroupChild3));
            } else {
                holder.cb3.setVisibility(View.GONE);
            }
            if (!responseDataGroupChild3.getIcon().contains("http")) {
                AssetManager assetManager = context.getAssets();
                Picasso.with(context).cancelRequest(holder.iv3);
                try (InputStream is = assetManager.open("logo/" + responseDataGroupChild3.getIcon())) {
                    Drawable d = Drawable.createFromStream(is, null);
                    holder.iv3.setImageDrawable(d);
                } catch (Exception ex) {
                    Log.e("error set logo: " + responseDataGroupChild3.getIcon() + " " + ex.getMessage());
                    holder.iv3.setImageResource(R.drawable.icon);
                }
            } else {
                if (responseDataGroupChild3.getIcon().equals("")) {
                    holder.iv3.setImageResource(R.drawable.icon);
                } else {
                    Picasso.with(context)
                            .load(responseDataGroupChild3.getIcon())
                            .into(holder.iv3);
                }
            }
            //set font info
            holder.tv3.setTypeface(application.baseTypeface.getRegular());
            //set name child 3
            holder.tv3.setText(responseDataGroupChild3.getName());
            //set click
            if (!isFavorite) {
                holder.rl3.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.d("groupPosition: " + groupPosition + " childPosition: " + position3);
                        String cat_id = category_group.get(groupPosition).getChild().get(position3).getId();
                        mOnActionFromAdapterSelectCategoryEx.onClickItem(cat_id);
                    }
                });
            }
        } else {
            // As for the second slot, this hides the unused views and swallows taps on the emptied
            // third slot.
            holder.iv3.setVisibility(View.GONE);
            holder.tv3.setVisibility(View.GONE);
            holder.cb3.setVisibility(View.GONE);
            holder.rl3.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
        }
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Rounds up: 7 items give 7 / 3 = 2 rows, plus 1 for the remainder, so 3 rows. 6 items
        // give exactly 2, and 0 items give 0.
        int rowCount = category_group.get(groupPosition).getChild().size() / 3;
        if (category_group.get(groupPosition).getChild().size() % 3 != 0) {
            rowCount += 1;
        }
        return rowCount;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    @Override
    public int getGroupCount() {
        return category_group.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ViewHolderGroup holder;
        if (convertView != null) {
            holder = (ViewHolderGroup) convertView.getTag();
        } else {
            // Group rows use their own layout and holder type, separate from item rows.
            convertView = LayoutInflater.from(context).inflate(R.layout.activity_select_category_row_group_menu_right, null);
            holder = new ViewHolderGroup(convertView);
            convertView.setTag(holder);
        }
        //set font info
        holder.tvTitle.setTypeface(((MainApplication) context.getApplicationContext()).baseTypeface.getBold());
        //set name group
        holder.tvTitle.setText(category_group.get(groupPosition).getName());
        // Rotates the same arrow image to 270 degrees when the group is expanded and 90 degrees
        // when it is collapsed.
        if (isExpanded) {
            holder.iv.setRotation(270);
        } else {
            holder.iv.setRotation(90);
        }
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // False because every group and child id is reported as 0.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows are not selectable as a whole; taps are handled by the per-slot listeners set
        // in getChildView.
        return false;
    }

    /**
     * Must be called before any tap in normal mode; replaces any earlier listener.
     */
    public void setOnActionFromAdapterSelectCategoryEx(onActionFromAdapterSelectCategoryEx mOnActionFromAdapterSelectCategoryEx) {
        this.mOnActionFromAdapterSelectCategoryEx = mOnActionFromAdapterSelectCategoryEx;
    }

    /**
     * Holds the group row's arrow and title. ButterKnife binds them in the constructor, and the
     * holder is stored as the row's tag.
     */
    static class ViewHolderGroup {
        @BindView(R.id.activity_select_category_screen_row_group_iv)
        ImageView iv;
        @BindView(R.id.activity_select_category_screen_row_group_tvTitle)
        TextView tvTitle;

        public ViewHolderGroup(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds one item row's three slots, each made of a layout, icon, name and check box. The
     * number in each field name is the slot.
     */
    static class ViewHolderItem {
        @BindView(R.id.activity_select_category_screen_row_item_rl1)
        RelativeLayout rl1;
        @BindView(R.id.activity_select_category_screen_row_item_rl2)
        RelativeLayout rl2;
        @BindView(R.id.activity_select_category_screen_row_item_rl3)
        RelativeLayout rl3;
        @BindView(R.id.activity_select_category_screen_row_item_iv1)
        ImageView iv1;
        @BindView(R.id.activity_select_category_screen_row_item_iv2)
        ImageView iv2;
        @BindView(R.id.activity_select_category_screen_row_item_iv3)
        ImageView iv3;
        @BindView(R.id.activity_select_category_screen_row_item_tv1)
        TextView tv1;
        @BindView(R.id.activity_select_category_screen_row_item_tv2)
        TextView tv2;
        @BindView(R.id.activity_select_category_screen_row_item_tv3)
        TextView tv3;
        @BindView(R.id.activity_select_category_screen_row_item_cb1)
        CheckBox cb1;
        @BindView(R.id.activity_select_category_screen_row_item_cb2)
        CheckBox cb2;
        @BindView(R.id.activity_select_category_screen_row_item_cb3)
        CheckBox cb3;

        public ViewHolderItem(View view) {
            ButterKnife.bind(this, view);
        }
    }

    //favorite check box
    class impleOnClick implements OnClickListener {

        ResponseDataGroupChild responseDataGroupChild;

        impleOnClick(ResponseDataGroupChild responseDataGroupChild) {
            this.responseDataGroupChild = responseDataGroupChild;
        }

        /**
         * The box has already toggled when this runs, so isChecked is the new state. The paper's
         * code is added to or removed from listFavorite and written as 1 or 0, so later binds
         * agree with the database. remove drops only the first equal code.
         */
        @Override
        public void onClick(View v) {
            boolean isChecked = ((CheckBox) v).isChecked();
            if (isChecked) {
                listFavorite.add(responseDataGroupChild.getCode_news_paper());
                application.dbHelper.changeStatusFavorite(responseDataGroupChild.getCode_news_paper(), 1);
            } else {
                listFavorite.remove(responseDataGroupChild.getCode_news_paper());
                application.dbHelper.changeStatusFavorite(responseDataGroupChild.getCode_news_paper(), 0);
            }
        }
    }
}
