/*
 * Builds a custom action bar from an inflated layout: a left button, a right button shown as an
 * icon or as text, an optional second right icon, and a title that can be swapped for a search
 * field. Styled attributes are copied into fields by setAttributes. initView then reads those
 * fields once to set visibility, images and click handlers, so attributes must be read before
 * initView runs. Taps and search text go to a single onActionFromActionbar listener, which may be
 * set at any time because every handler checks it for null when fired. setShowLeft and
 * setShowRight rebuild the left and right buttons after construction.
 */
package com.calmeren.baoviet.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.huyanh.base.utils.Log;
import com.calmeren.baoviet.activity.MainApplication;
import com.calmeren.docbao.tinnong24h.new2017.R;

public class BaseActionbar extends RelativeLayout{

    /**
     * These fields are filled by ButterKnife.bind in initView and are null until that call. They
     * are package-private so the binding class can assign them directly.
     */
    @BindView(R.id.base_actionbar_rlLeft) RelativeLayout rlLeft;
    @BindView(R.id.base_actionbar_rlRight) RelativeLayout rlRight;
    @BindView(R.id.base_actionbar_rlLeft_iv) ImageView ivLeft;
    @BindView(R.id.base_actionbar_rlRight_iv) ImageView ivRight;
    @BindView(R.id.base_actionbar_title_tv) public TextView tvTitle;
    @BindView(R.id.base_actionbar_rlRight_tv) TextView tvRight;
    @BindView(R.id.base_actionbar_title_etSearch) EditText et;
    @BindView(R.id.base_actionbar_rlRight_second_iv) ImageView ivRightSecond;
    @BindView(R.id.base_actionbar_rlRight_second) RelativeLayout rlRightSecond;

    /**
     * This is the only receiver for every bar event and may be null. Taps and search edits are
     * then dropped, but the search toggle still works because it does not use the listener.
     */
    private onActionFromActionbar mOnActionFromActionbar;
    private Drawable srcLeft,srcRight;
    private MainApplication application;

    /**
     * Set only from attributes. When true, initView shows the second right icon, and nothing in
     * this class hides it again.
     */
    boolean isHome = false;

    public BaseActionbar(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);

        // defStyleAttr is passed as the default style so theme values apply. Attributes are copied
        // to fields first because initView consults those fields only once.
        if (attrs != null){
            TypedArray ta = getContext().obtainStyledAttributes(attrs,R.styleable.BaseActionbar,defStyleAttr,0);
            setAttributes(ta);
            ta.recycle();
        }
        initView();
    }

    public BaseActionbar(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (attrs != null){
            TypedArray ta = getContext().obtainStyledAttributes(attrs,R.styleable.BaseActionbar);
            setAttributes(ta);
            ta.recycle();
        }
        initView();
    }

    public BaseActionbar(Context context) {
        super(context);
        // No attribute set is given, so every flag keeps its default: no left or right button is
        // wired and the title stays blank.
        initView();
    }

    /**
     * These initializers run right after super() and before the constructor body, so the values
     * that setAttributes stores are not overwritten by these defaults.
     */
    private boolean isShowLeft = false,isShowRight = false,rightIsText = false,isSearch = false;
    private String title = "", textRight = "";

    // reads the BaseActionbar styleable attributes by index
    private void setAttributes(TypedArray ta){
        // Each index is read only when hasValue reports it present, so a missing attribute keeps
        // the field's default.
        if (ta.hasValue(R.styleable.BaseActionbar_ba_isShowLeft))
            isShowLeft = ta.getBoolean(R.styleable.BaseActionbar_ba_isShowLeft,false);
        if (ta.hasValue(R.styleable.BaseActionbar_ba_isShowRight))
            isShowRight = ta.getBoolean(R.styleable.BaseActionbar_ba_isShowRight,false);
        if (ta.hasValue(R.styleable.BaseActionbar_ba_srcLeft))
            srcLeft = ta.getDrawable(R.styleable.BaseActionbar_ba_srcLeft);
        if (ta.hasValue(R.styleable.BaseActionbar_ba_srcRight))
            srcRight = ta.getDrawable(R.styleable.BaseActionbar_ba_srcRight);
        if (ta.hasValue(R.styleable.BaseActionbar_ba_title))
            title = ta.getString(R.styleable.BaseActionbar_ba_title);
        if (ta.hasValue(R.styleable.BaseActionbar_ba_rightIsText))
            rightIsText = ta.getBoolean(R.styleable.BaseActionbar_ba_rightIsText,false);
        if (ta.hasValue(R.styleable.BaseActionbar_ba_textRight))
            textRight = ta.getString(R.styleable.BaseActionbar_ba_textRight);
        if (ta.hasValue(R.styleable.BaseActionbar_ba_isSearch))
            isSearch = ta.getBoolean(R.styleable.BaseActionbar_ba_isSearch,false);
        if (ta.hasValue(R.styleable.BaseActionbar_ba_isHome))
            isHome = ta.getBoolean(R.styleable.BaseActionbar_ba_isHome,false);
    }

    private void initView(){
        // Because the layout is inflated with a null parent and then added, its root layout params
        // are not taken from the XML; addView supplies default params.
        View v = inflate(getContext(), R.layout.base_actionbar,null);
        addView(v);
        // Binding fills the @BindView fields from v and must come before every field access below.
        ButterKnife.bind(this,v);

        // The application object must be a MainApplication, otherwise this cast throws. Its shared
        // baseTypeface supplies the regular font for both text views.
        application = (MainApplication) getContext().getApplicationContext();
        tvTitle.setTypeface(application.baseTypeface.getRegular());
        tvRight.setTypeface(application.baseTypeface.getRegular());

        // Left handling is wired only when the flag is set; otherwise rlLeft gets no click
        // listener here.
        if (isShowLeft){
            rlLeft.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnActionFromActionbar != null){
                        mOnActionFromActionbar.onClickLeft();
                    }
                }
            });
            ivLeft.setVisibility(VISIBLE);
            ivLeft.setImageDrawable(srcLeft);
        }

        if (isShowRight){
            rlRight.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // In search mode the right button toggles the search field instead of calling
                    // onClickRight, so that callback is never fired from here for a search bar.
                    if (isSearch){
                        // isShown is true only when the field and all its ancestors are visible.
                        // If it is not shown, the title is hidden, the field is shown and focused,
                        // and the keyboard is forced open.
                        if (!et.isShown()){
                            tvTitle.setVisibility(GONE);
                            et.setVisibility(VISIBLE);
                            et.requestFocus();
                            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,InputMethodManager.HIDE_IMPLICIT_ONLY);
                        } else {
                            hiddenetSearch();
                        }
                    } else
                    if (mOnActionFromActionbar != null){
                        mOnActionFromActionbar.onClickRight();
                    }
                }
            });
            // rightIsText selects exactly one right view: tvRight with textRight, or ivRight with
            // srcRight. A null drawable leaves the image empty.
            if (rightIsText){
                tvRight.setVisibility(VISIBLE);
                tvRight.setText(textRight);
            } else {
                ivRight.setVisibility(VISIBLE);
                ivRight.setImageDrawable(srcRight);
            }
        }
        tvTitle.setText(title);

        // Only the Done action closes the search field and reports the event as handled. Any other
        // action returns false, so default handling continues.
        et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    hiddenetSearch();
                    handled = true;
                }
                return handled;
            }
        });
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This fires on every edit with the whole text lowercased in the default locale.
                // For example, typing V, n, E gives onSearch("v"), onSearch("vn"), then
                // onSearch("vne").
                if (mOnActionFromActionbar != null)
                    mOnActionFromActionbar.onSearch(et.getText().toString().toLowerCase());
            }
        });

        // The second right icon is shown only here, so it depends solely on the isHome attribute.
        if (isHome){
            ivRightSecond.setVisibility(VISIBLE);
            rlRightSecond.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnActionFromActionbar != null){
                        mOnActionFromActionbar.onClickRightSecond();
                    }
                }
            });
        }
    }

    /**
     * Can be called after construction to add or remove the left button. srcLeft still comes from
     * the attributes read at construction.
     */
    public void setShowLeft(boolean isShowLeft) {
        this.isShowLeft = isShowLeft;
        if (this.isShowLeft){
            rlLeft.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnActionFromActionbar != null){
                        mOnActionFromActionbar.onClickLeft();
                    }
                }
            });
            ivLeft.setVisibility(VISIBLE);
            ivLeft.setImageDrawable(srcLeft);
        } else {
            ivLeft.setVisibility(GONE);
            // A no-op listener replaces the old one, so rlLeft stays clickable but nothing reaches
            // the action listener.
            rlLeft.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
    }

    public void setShowRight(boolean isShowRight) {
        this.isShowRight = isShowRight;
        // This listener always calls onClickRight. Calling setShowRight(true) therefore replaces
        // the search toggle that initView installs when isSearch is set.
        if (isShowRight){
            rlRight.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnActionFromActionbar != null){
                        mOnActionFromActionbar.onClickRight();
                    }
                }
            });
            if (rightIsText){
                tvRight.setVisibility(VISIBLE);
                tvRight.setText(textRight);
            } else {
                ivRight.setVisibility(VISIBLE);
                ivRight.setImageDrawable(srcRight);
            }
        } else {
            rlRight.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            // Only the view that rightIsText selects is hidden, because the other one is never
            // shown by this class.
            if (rightIsText){
                tvRight.setVisibility(GONE);
            } else {
                ivRight.setVisibility(GONE);
            }
        }
    }

    /**
     * The icon argument is only logged; only the title text changes.
     */
    public void setTitle(final String title,String icon){

        Log.v("title: " + title + " icon: " + icon);
        tvTitle.setText(title);
    }

    /**
     * Called from the right button and from the Done action. The title is always made visible and
     * the keyboard hidden, even if the field was already hidden. The field's text is not cleared.
     */
    public void hiddenetSearch(){
        try {
            if (et.isShown()){
                et.setVisibility(GONE);
            }
            tvTitle.setVisibility(VISIBLE);
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(et.getWindowToken(),0);
        } catch (Exception e){
            Log.e("error hident etSearch: " + e.getMessage());
        }
    }

    /**
     * Replaces any earlier listener; passing null stops callbacks. Handlers read this field when
     * they fire, so it can be set after construction.
     */
    public void setOnActionFromActionbar(onActionFromActionbar listener){
        this.mOnActionFromActionbar = listener;
    }

    /**
     * Bar callbacks are: left tap, right tap (not in search mode), second right tap (only when
     * isHome), and lowercased search text on every edit.
     */
    public interface onActionFromActionbar{
        void onClickLeft();
        void onClickRight();
        void onClickRightSecond();
        void onSearch(String s);
    }
}
