/*
 * Feeds an expandable list in which each group is a category and each child row packs up to four
 * of that category's children side by side. getChildrenCount turns a group's child count into a
 * row count, and getChildView maps a row back to four consecutive child indices, hiding the slots
 * past the end. In favorite mode every cell shows a checkbox whose state comes from listFavorite,
 * which is loaded once from dbHelper in the constructor and then kept in step with the database by
 * impleOnClick. Otherwise a tap on a cell passes the child's id to the listener given to
 * setOnActionFromAdapterSelectCategoryEx, which must be set before any tap. Icons load from the
 * bundled "logo/" assets unless the icon string contains "http", in which case Picasso fetches
 * them.
 */
package com.calmeren.baoviet.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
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

public class SelectCategory extends BaseExpandableListAdapter {
    /**
     * Chooses between checkbox mode (true) and tap-to-select mode (false); it is set only by the
     * constructor, so one adapter never switches modes.
     */
    boolean isFavorite = false;
    private Context context;
    private MainApplication application;
    private onActionFromAdapterSelectCategoryEx mOnActionFromAdapterSelectCategoryEx;
    private ArrayList<ResponseDataGroup> category_group = new ArrayList<>();
    /**
     * Holds code_news_paper values. getChildView reads it to decide each checkbox's state and
     * impleOnClick edits it, so a recycled row redraws with the latest choices without another
     * database read.
     */
    private ArrayList<String> listFavorite = new ArrayList<>();

    /**
     * The application context must be a MainApplication or the cast throws ClassCastException;
     * category_group is kept as the same list the caller passed.
     */
    public SelectCategory(Context context, boolean isFavorite, ArrayList<ResponseDataGroup> category_group) {
        this.context = context;
        application = (MainApplication) context.getApplicationContext();
        this.isFavorite = isFavorite;
        // Favorites are read only in checkbox mode; in the other mode listFavorite stays the empty
        // list from its initializer.
        if (isFavorite) {
            listFavorite = application.dbHelper.getListFavorite(true);
        }
        this.category_group = category_group;
    }

    /**
     * Returns null and ids of 0 because children are read straight from category_group by index
     * and never through these methods; hasStableIds returning false matches the constant ids.
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View view, ViewGroup viewGroup) {
        ViewHolderItem holder;
        // Reuses the holder stored in a recycled view's tag, so every field below must be set on
        // every path or old values stay visible.
        if (view != null) {
            holder = (ViewHolderItem) view.getTag();
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.activity_select_category_row_item, null);
            holder = new ViewHolderItem(view);
            view.setTag(holder);
        }
        final int position1 = (childPosition * 4);
        final int position2 = position1 + 1;
        final int position3 = position2 + 1;
        final int position4 = position3 + 1;
        ResponseDataGroupChild responseDataGroupChild1 = category_group.get(groupPosition).getChild().get(position1);

        // Adjacent cells get different shades and odd rows swap the order, which gives a
        // checkerboard pattern down the list.
        if (childPosition % 2 == 0) {
            holder.rl1.setBackgroundColor(Color.parseColor("#F5F5F5"));
            holder.rl2.setBackgroundColor(Color.parseColor("#FAF9FB"));

            holder.rl3.setBackgroundColor(Color.parseColor("#F5F5F5"));
            holder.rl4.setBackgroundColor(Color.parseColor("#FAF9FB"));
        } else {
            holder.rl1.setBackgroundColor(Color.parseColor("#FAF9FB"));
            holder.rl2.setBackgroundColor(Color.parseColor("#F5F5F5"));

            holder.rl3.setBackgroundColor(Color.parseColor("#FAF9FB"));
            holder.rl4.setBackgroundColor(Color.parseColor("#F5F5F5"));
        }

        holder.tv1.setTypeface(application.baseTypeface.getRegular());
        holder.tv1.setText(responseDataGroupChild1.getName());
        // The checkbox is checked only if listFavorite contains this child's code, found by a
        // linear scan. A new impleOnClick is attached on each bind so that, after recycling, the
        // box updates the child now shown and not the one shown before.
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
            holder.cb1.setOnClickListener(new impleOnClick(responseDataGroupChild1));
        } else {
            holder.cb1.setVisibility(View.GONE);
        }
        // An icon without "http" is treated as a file name under the assets "logo/" folder; if it
        // cannot be opened the error is logged and the image cleared, so a recycled cell does not
        // keep the previous logo.
        if (!responseDataGroupChild1.getIcon().contains("http")) {
            Picasso.with(context).cancelRequest(holder.iv1);
            try (InputStream ims = context.getAssets().open("logo/" + responseDataGroupChild1.getIcon())) {
                // load image as Drawable
                Drawable d = Drawable.createFromStream(ims, null);
                // set image to ImageView
                holder.iv1.setImageDrawable(d);
            } catch (Exception ex) {
                Log.e("error set logo: " + responseDataGroupChild1.getIcon() + " " + ex.getMessage());
                holder.iv1.setImageBitmap(null);
            }
        } else {
            if (responseDataGroupChild1.getIcon().equals("")) {
                holder.iv1.setImageBitmap(null);
            } else {
                Picasso.with(context).load(responseDataGroupChild1.getIcon()).into(holder.iv1);
            }
        }
        // The listener reads the id at tap time from the captured groupPosition and position1
        // rather than holding the child object; it is attached only in tap mode.
        if (!isFavorite) {
            holder.rl1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.d("groupPosition: " + groupPosition + " childPosition: " + position1);
                    String cat_id = category_group.get(groupPosition).getChild().get(position1).getId();
                    mOnActionFromAdapterSelectCategoryEx.onClickItem(cat_id);
                }
            });
        }
        // Slot 2 exists only when the group has more than position2 children. With 6 children, row
        // 1 covers indices 4 to 7: slot 2 (index 5) is shown and slots 3 and 4 are hidden.
        if (category_group.get(groupPosition).getChild().size() > position2) {
            holder.iv2.setVisibility(View.VISIBLE);
            holder.tv2.setVisibility(View.VISIBLE);
            ResponseDataGroupChild responseDataGroupChild2 = category_group.get(groupPosition).getChild().get(position2);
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
            holder.tv2.setTypeface(application.baseTypeface.getRegular());
            holder.tv2.setText(responseDataGroupChild2.getName());
            if (!responseDataGroupChild2.getIcon().contains("http")) {
                Picasso.with(context).cancelRequest(holder.iv2);
                try (InputStream ims = context.getAssets().open("logo/" + responseDataGroupChild2.getIcon())) {
                    // load image as Drawable
                    Drawable d = Drawable.createFromStream(ims, null);
                    // set image to ImageView
                    holder.iv2.setImageDrawable(d);
                } catch (Exception ex) {
                    Log.e("error set logo: " + responseDataGroupChild2.getIcon() + " " + ex.getMessage());
                    holder.iv2.setImageBitmap(null);
                }
            } else {
                if (responseDataGroupChild2.getIcon().equals("")) {
                    holder.iv2.setImageBitmap(null);
                } else {
                    Picasso.with(context).load(responseDataGroupChild2.getIcon()).into(holder.iv2);
                }
            }
            if (!isFavorite) {
                holder.rl2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.d("groupPosition: " + groupPosition + " childPosition: " + position2);
                        String cat_id = category_group.get(groupPosition).getChild().get(position2).getId();
                        mOnActionFromAdapterSelectCategoryEx.onClickItem(cat_id);
                    }
                });
            }
        } else {
            // An empty slot is hidden and painted white, and its listener is replaced with one
            // that does nothing so that a recycled view no longer reports the previous child's id.
            holder.iv2.setVisibility(View.GONE);
            holder.tv2.setVisibility(View.GONE);
            holder.cb2.setVisibility(View.GONE);
            holder.rl2.setBackgroundColor(Color.parseColor("#FFFFFF"));
            holder.rl2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
        }
        // Same handling for slot 3 (index childPosition*4+2) as for slot 2.
        if (category_group.get(groupPosition).getChild().size() > position3) {
            holder.iv3.setVisibility(View.VISIBLE);
            holder.tv3.setVisibility(View.VISIBLE);
            ResponseDataGroupChild responseDataGroupChild3 = category_group.get(groupPosition).getChild().get(position3);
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
                holder.cb3.setOnClickListener(new impleOnClick(responseDataGroupChild3));
            } else {
                holder.cb3.setVisibility(View.GONE);
            }
            if (!responseDataGroupChild3.getIcon().contains("http")) {
                Picasso.with(context).cancelRequest(holder.iv3);
                try (InputStream ims = context.getAssets().open("logo/" + responseDataGroupChild3.getIcon())) {
                    // load image as Drawable
                    Drawable d = Drawable.createFromStream(ims, null);
                    // set image to ImageView
                    holder.iv3.setImageDrawable(d);
                } catch (Exception ex) {
                    Log.e("error set logo: " + responseDataGroupChild3.getIcon() + " " + ex.getMessage());
                    holder.iv3.setImageBitmap(null);
                }
            } else {
                if (responseDataGroupChild3.getIcon().equals("")) {
                    holder.iv3.setImageBitmap(null);
                } else {
                    Picasso.with(context).load(responseDataGroupChild3.getIcon()).into(holder.iv3);
                }
            }
            holder.tv3.setTypeface(application.baseTypeface.getRegular());
            holder.tv3.setText(responseDataGroupChild3.getName());
            if (!isFavorite) {
                holder.rl3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.d("groupPosition: " + groupPosition + " childPosition: " + position3);
                        String cat_id = category_group.get(groupPosition).getChild().get(position3).getId();
                        mOnActionFromAdapterSelectCategoryEx.onClickItem(cat_id);
                    }
                });
            }
        } else {
            holder.iv3.setVisibility(View.GONE);
            holder.tv3.setVisibility(View.GONE);
            holder.cb3.setVisibility(View.GONE);
            holder.rl3.setBackgroundColor(Color.parseColor("#FFFFFF"));
            holder.rl3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
        }
        // Same handling for slot 4, the last index of the row.
        if (category_group.get(groupPosition).getChild().size() > position4) {
            holder.iv4.setVisibility(View.VISIBLE);
            holder.tv4.setVisibility(View.VISIBLE);
            ResponseDataGroupChild responseDataGroupChild4 = category_group.get(groupPosition).getChild().get(position4);
            if (isFavorite) {
                holder.cb4.setVisibility(View.VISIBLE);
                boolean temp_checked = false;
                for (String temp_code_paper : listFavorite) {
                    if (temp_code_paper.equals(responseDataGroupChild4.getCode_news_paper())) {
                        temp_checked = true;
                        break;
                    }
                }
                holder.cb4.setChecked(temp_checked);
                holder.cb4.setOnClickListener(new impleOnClick(responseDataGroupChild4));
            } else {
                holder.cb4.setVisibility(View.GONE);
            }
            if (!responseDataGroupChild4.getIcon().contains("http")) {
                Picasso.with(context).cancelRequest(holder.iv4);
                try (InputStream ims = context.getAssets().open("logo/" + responseDataGroupChild4.getIcon())) {
                    // load image as Drawable
                    Drawable d = Drawable.createFromStream(ims, null);
                    // set image to ImageView
                    holder.iv4.setImageDrawable(d);
                } catch (Exception ex) {
                    Log.e("error set logo: " + responseDataGroupChild4.getIcon() + " " + ex.getMessage());
                    holder.iv4.setImageBitmap(null);
                }
            } else {
                if (responseDataGroupChild4.getIcon().equals("")) {
                    holder.iv4.setImageBitmap(null);
                } else {
                    Picasso.with(context).load(responseDataGroupChild4.getIcon()).into(holder.iv4);
                }
            }
            holder.tv4.setTypeface(application.baseTypeface.getRegular());
            holder.tv4.setText(responseDataGroupChild4.getName());
            if (!isFavorite) {
                holder.rl4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.d("groupPosition: " + groupPosition + " childPosition: " + position4);
                        String cat_id = category_group.get(groupPosition).getChild().get(position4).getId();
                        mOnActionFromAdapterSelectCategoryEx.onClickItem(cat_id);
                    }
                });
            }
        } else {
            holder.iv4.setVisibility(View.GONE);
            holder.tv4.setVisibility(View.GONE);
            holder.cb4.setVisibility(View.GONE);
            holder.rl4.setBackgroundColor(Color.parseColor("#FFFFFF"));
            holder.rl4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
        }
        return view;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Ceiling division of the child count by 4: 9 children give 2, and the remainder of 1 adds
        // a third row; 8 give exactly 2, and 0 give no rows.
        int rowCount = category_group.get(groupPosition).getChild().size() / 4;
        if (category_group.get(groupPosition).getChild().size() % 4 != 0) {
            rowCount++;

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
    public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup viewGroup) {
        ViewHolderGroup holder;
        if (view != null) {
            holder = (ViewHolderGroup) view.getTag();
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.activity_select_category_row_group, null);
            holder = new ViewHolderGroup(view);
            view.setTag(holder);
        }
        // The group view shows the category name in the bold typeface. The arrow is rotated 270
        // degrees when the group is expanded (isExpanded) and 90 degrees when it is collapsed.
        holder.tvTitle.setTypeface(((MainApplication) context.getApplicationContext()).baseTypeface.getBold());
        holder.tvTitle.setText(category_group.get(groupPosition).getName());
        if (isExpanded) {
            holder.iv.setRotation(270);
        } else {
            holder.iv.setRotation(90);
        }
        return view;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Rows are never selectable as a whole because each row holds four cells; taps are handled
        // by the cell listeners set in getChildView.
        return false;
    }

    /**
     * Must be called before the user can tap a cell in tap mode, since the cell listeners call it
     * without a null check.
     */
    public void setOnActionFromAdapterSelectCategoryEx(onActionFromAdapterSelectCategoryEx listener) {
        mOnActionFromAdapterSelectCategoryEx = listener;
    }

    /**
     * Receives the getId value of the tapped child.
     */
    public interface onActionFromAdapterSelectCategoryEx {
        public abstract void onClickItem(String cat_id);
    }

    /**
     * Holds the views of one child row: four cells, each with a container, icon, name and
     * checkbox, all found by id through ButterKnife in the constructor.
     */
    static class ViewHolderItem {
        @BindView(R.id.activity_select_category_screen_row_item_rl1)
        RelativeLayout rl1;
        @BindView(R.id.activity_select_category_screen_row_item_rl2)
        RelativeLayout rl2;
        @BindView(R.id.activity_select_category_screen_row_item_rl3)
        RelativeLayout rl3;
        @BindView(R.id.activity_select_category_screen_row_item_rl4)
        RelativeLayout rl4;
        @BindView(R.id.activity_select_category_screen_row_item_iv1)
        ImageView iv1;
        @BindView(R.id.activity_select_category_screen_row_item_iv2)
        ImageView iv2;
        @BindView(R.id.activity_select_category_screen_row_item_iv3)
        ImageView iv3;
        @BindView(R.id.activity_select_category_screen_row_item_iv4)
        ImageView iv4;
        @BindView(R.id.activity_select_category_screen_row_item_tv1)
        TextView tv1;
        @BindView(R.id.activity_select_category_screen_row_item_tv2)
        TextView tv2;
        @BindView(R.id.activity_select_category_screen_row_item_tv3)
        TextView tv3;
        @BindView(R.id.activity_select_category_screen_row_item_tv4)
        TextView tv4;
        @BindView(R.id.activity_select_category_screen_row_item_cb1)
        CheckBox cb1;
        @BindView(R.id.activity_select_category_screen_row_item_cb2)
        CheckBox cb2;
        @BindView(R.id.activity_select_category_screen_row_item_cb3)
        CheckBox cb3;
        @BindView(R.id.activity_select_category_screen_row_item_cb4)
        CheckBox cb4;

        public ViewHolderItem(View view) {
            ButterKnife.bind(this, view);
        }
    }

    static class ViewHolderGroup {
        @BindView(R.id.activity_select_category_screen_row_group_tvTitle)
        TextView tvTitle;
        @BindView(R.id.activity_select_category_screen_row_group_iv)
        ImageView iv;

        public ViewHolderGroup(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Reads the checkbox state after the tap has already toggled it. Checking adds the code to
     * listFavorite and stores status 1 through changeStatusFavorite; unchecking removes one
     * matching entry and stores 0. Updating both keeps later binds consistent with the database.
     */
    class impleOnClick implements View.OnClickListener {
        ResponseDataGroupChild responseDataGroupChild;

        impleOnClick(ResponseDataGroupChild responseDataGroupChild) {
            this.responseDataGroupChild = responseDataGroupChild;
        }

        @Override
        public void onClick(View v) {
            // Is the view now checked?
            boolean checked = ((CheckBox) v).isChecked();
            if (checked) {
                listFavorite.add(responseDataGroupChild.getCode_news_paper());
                application.dbHelper.changeStatusFavorite(responseDataGroupChild.getCode_news_paper(), 1);
            } else {
                listFavorite.remove(responseDataGroupChild.getCode_news_paper());
                application.dbHelper.changeStatusFavorite(responseDataGroupChild.getCode_news_paper(), 0);
            }
        }
    }
}
