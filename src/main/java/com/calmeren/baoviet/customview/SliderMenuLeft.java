/*
 * Builds a left slide-in menu that inflates slider_menu_left, binds its rows with ButterKnife, and
 * turns presses into host callbacks, activity launches, Facebook login or logout, a list-style
 * choice and a light/dark theme switch. Every constructor runs initView, which takes the
 * MainApplication object, applies its regular typeface, shows login or logout state from the
 * Facebook SDK's current token and profile, and attaches all listeners. The host listener is null
 * until setOnActionFromSliderMenuLeftToHomeScreen stores it; each callback is null-checked, so
 * rows that rely on it do nothing until then. update, refreshStyle and notifyA let the host
 * re-sync the login label, style highlight, child tables and theme switch later.
 */
package com.calmeren.baoviet.customview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.AccessToken;
import com.facebook.Profile;
import com.facebook.login.LoginManager;
import com.huyanh.base.utils.Log;
import com.calmeren.baoviet.activity.Home;
import com.calmeren.baoviet.activity.Login;
import com.calmeren.baoviet.activity.MainApplication;
import com.calmeren.baoviet.activity.Weather;
import com.calmeren.baoviet.activity.WebViewActionbar;
import com.calmeren.baoviet.utils.Constant;
import com.calmeren.docbao.tinnong24h.new2017.R;

/**
 * A RelativeLayout whose single child is the inflated menu layout; all row views below are bound
 * into that child, not declared here.
 */
public class SliderMenuLeft extends RelativeLayout {

    /**
     * Icon of the login/logout row; it shows an exit icon while logged in and an add-person icon
     * while logged out, set together with tvSetting's text.
     */
    @BindView(R.id.slider_menu_left_setting_ivSetting)
    ImageView slider_menu_left_setting_ivSetting;

    /**
     * Refreshed through notifyA and hidden together with the other optional rows when rev_status
     * is 1.
     */
    @BindView(R.id.moreApps_table)
    MoreAppsTable moreAppsTable;
    @BindView(R.id.slider_menu_left_setting_tvSetting)
    TextView tvSetting;

    @BindView(R.id.slider_menu_left_setting_tvOther)
    TextView tvOther;
    @BindView(R.id.slider_menu_left_setting_tvInvite)
    TextView tvInvite;
    @BindView(R.id.slider_menu_left_setting_tvHelp)
    TextView tvHelp;
    @BindView(R.id.slider_menu_left_setting_tvFeedback)
    TextView tvFeedback;
    @BindView(R.id.slider_menu_left_setting_tvWeather)
    TextView tvWeather;
    @BindView(R.id.slider_menu_left_setting_tvFavorite)
    TextView tvFavorite;
    @BindView(R.id.slider_menu_left_setting_tvSave)
    TextView tvSave;
    @BindView(R.id.slider_menu_left_setting_tvXoSo)
    TextView tvXoSo;

    @BindView(R.id.slider_menu_left_setting_rlSave)
    RelativeLayout rlSave;
    @BindView(R.id.slider_menu_left_setting_rlFavorite)
    RelativeLayout rlFavorite;
    @BindView(R.id.slider_menu_left_setting_rlWeather)
    RelativeLayout rlWeather;
    @BindView(R.id.slider_menu_left_setting_rlXoSo)
    RelativeLayout rlXoSo;
    @BindView(R.id.slider_menu_left_setting_rlFeedback)
    RelativeLayout rlFeedback;
    @BindView(R.id.slider_menu_left_setting_rlHelp)
    RelativeLayout rlHelp;
    @BindView(R.id.slider_menu_left_setting_rlInvite)
    RelativeLayout rlInvite;
    @BindView(R.id.slider_menu_left_setting_rlSetting)
    RelativeLayout rlSetting;

    @BindView(R.id.slider_menu_left_setting_rlOther)
    RelativeLayout rlOther;
    @BindView(R.id.slider_menu_left_setting_rlHistory)
    RelativeLayout rlHistory;

    @BindView(R.id.slider_menu_left_setting_rlHistory_tv)
    TextView tvHistory;
    /**
     * Nested favorite list; its per-paper clicks are forwarded to the host with the paper code.
     */
    @BindView(R.id.slider_menu_left_setting_rlWeather_favoriteTable)
    FavoriteTable favoriteTable;
    /**
     * The three style rows act as a single choice: the selected one gets a translucent dark
     * background, the others are made transparent.
     */
    @BindView(R.id.rlStyle0)
    RelativeLayout rlStyle0;
    @BindView(R.id.rlStyle1)
    RelativeLayout rlStyle1;
    @BindView(R.id.rlStyle2)
    RelativeLayout rlStyle2;
    /**
     * Checked means dark theme, so the stored light-or-dark flag is always the negation of
     * isChecked.
     */
    @BindView(R.id.swLightDark)
    SwitchCompat swLightDark;

    /**
     * Host callback target; null until set, and every call through it is guarded so presses before
     * then are dropped.
     */
    private onActionFromSliderMenuLeftToHomeScreen mOnActionFromSliderMenuLeftToHomeScreen;

    /**
     * Taken by casting the application context in initView, so the app's Application class has to
     * be MainApplication or the cast throws.
     */
    private MainApplication application;

    /**
     * Stores the listener, then runs notifyA so the child tables and switch match current data
     * before the rows are shown or hidden. A rev_status of 1 hides favorite, more-apps, invite,
     * other, weather and XoSo rows; any other value shows them. Help is not in either list, so it
     * stays hidden from initView.
     */
    public void setOnActionFromSliderMenuLeftToHomeScreen(onActionFromSliderMenuLeftToHomeScreen mOnActionFromSliderMenuLeftToHomeScreen) {
        this.mOnActionFromSliderMenuLeftToHomeScreen = mOnActionFromSliderMenuLeftToHomeScreen;
        notifyA();
        if (application.getDaoResponse() != null) {
            if (application.getDaoResponse().getRev_status() == 1) {
                rlFavorite.setVisibility(GONE);
                favoriteTable.setVisibility(GONE);
                moreAppsTable.setVisibility(GONE);
                rlInvite.setVisibility(GONE);
                rlOther.setVisibility(GONE);
                rlWeather.setVisibility(GONE);
                rlXoSo.setVisibility(GONE);
            } else {
                rlFavorite.setVisibility(VISIBLE);
                favoriteTable.setVisibility(VISIBLE);
                moreAppsTable.setVisibility(VISIBLE);
                rlInvite.setVisibility(VISIBLE);
                rlOther.setVisibility(VISIBLE);
                rlWeather.setVisibility(VISIBLE);
                rlXoSo.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * Each constructor calls initView, so the menu is built the same way whether inflated from XML
     * or created in code.
     */
    public SliderMenuLeft(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public SliderMenuLeft(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SliderMenuLeft(Context context) {
        super(context);
        initView();
    }

    /**
     * Order matters: application is read first because typefaces, prefs and theme come from it,
     * and ButterKnife.bind must run before any bound field is touched.
     */
    private void initView() {
        application = (MainApplication) getContext().getApplicationContext();
        // Inflated with a null parent and then added, so the layout is attached as this view's
        // only child with default layout parameters from addView.
        View view = inflate(getContext(), R.layout.slider_menu_left, null);
        addView(view);

        // The title is looked up directly because it has no bound field.
        TextView slider_menu_left_setting_tvTitle = (TextView) view.findViewById(R.id.slider_menu_left_setting_tvTitle);
        slider_menu_left_setting_tvTitle.setTypeface(application.baseTypeface.getRegular());

        // Binds against the inflated child; fields above are null until this returns.
        ButterKnife.bind(this, view);
        tvSave.setTypeface(application.baseTypeface.getRegular());
        tvFavorite.setTypeface(application.baseTypeface.getRegular());
        tvWeather.setTypeface(application.baseTypeface.getRegular());
        tvXoSo.setTypeface(application.baseTypeface.getRegular());
        tvFeedback.setTypeface(application.baseTypeface.getRegular());
        tvHelp.setTypeface(application.baseTypeface.getRegular());
        tvInvite.setTypeface(application.baseTypeface.getRegular());
        tvSetting.setTypeface(application.baseTypeface.getRegular());
        tvOther.setTypeface(application.baseTypeface.getRegular());
        tvHistory.setTypeface(application.baseTypeface.getRegular());

        // Logged in only when both an access token and a profile exist; in that case the row
        // offers logout, otherwise it offers login.
        if (AccessToken.getCurrentAccessToken() != null && Profile.getCurrentProfile() != null) {
            slider_menu_left_setting_ivSetting.setImageResource(R.drawable.ic_exit_to_app_white_24dp);
            tvSetting.setText(getContext().getString(R.string.menuleft_setting_setting));
        } else {
            slider_menu_left_setting_ivSetting.setImageResource(R.drawable.ic_person_add_white_24dp);
            tvSetting.setText(getContext().getString(R.string.menuleft_setting_login));
        }

        //save
        rlSave.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Press protocol shared by most rows: DOWN returns true so this view keeps getting
                // the gesture and shows the pressed colour, UP restores white and fires the
                // action, CANCEL restores white without an action. No bounds check is made on UP,
                // so lifting the finger anywhere after pressing the row still fires it.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    tvSave.setTextColor(Color.WHITE);
                    if (mOnActionFromSliderMenuLeftToHomeScreen != null) {
                        mOnActionFromSliderMenuLeftToHomeScreen.onClickSave();
                    }
                    return true;
                } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    tvSave.setTextColor(Color.parseColor("#4169E1"));
                    return true;
                } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    tvSave.setTextColor(Color.WHITE);
                    return false;
                }
                return false;
            }
        });

        // Calls the no-argument onClickFavorite, unlike the favorite table, which passes a paper
        // code.
        rlFavorite.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    tvFavorite.setTextColor(Color.WHITE);
                    if (mOnActionFromSliderMenuLeftToHomeScreen != null) {
                        mOnActionFromSliderMenuLeftToHomeScreen.onClickFavorite();
                    }
                    return true;
                } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    tvFavorite.setTextColor(Color.parseColor("#4169E1"));
                    return true;
                } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    tvFavorite.setTextColor(Color.WHITE);
                    return false;
                }
                return false;
            }
        });

        rlWeather.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Weather does not go through the host listener; it starts the Weather activity
                // itself, so the view's context has to be an Activity.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    tvWeather.setTextColor(Color.WHITE);

                    ((Activity) getContext()).startActivityForResult(new Intent(getContext(), Weather.class), 100);
                    ((Activity) getContext()).overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                    return true;
                } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    tvWeather.setTextColor(Color.parseColor("#4169E1"));
                    return true;
                } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    tvWeather.setTextColor(Color.WHITE);
                    return false;
                }
                return false;
            }
        });

        rlXoSo.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    tvXoSo.setTextColor(Color.WHITE);

                    // Opens the web view activity with a title extra; it uses the same request
                    // code 100 as weather, so a result handler can't tell the two apart by code
                    // alone.
                    Intent it = new Intent(getContext(), WebViewActionbar.class);
                    it.putExtra("title", "Kết Quả Xổ Số");
                    ((Activity) getContext()).startActivityForResult(it, 100);
                    ((Activity) getContext()).overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                    return true;
                } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    tvXoSo.setTextColor(Color.parseColor("#4169E1"));
                    return true;
                } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    tvXoSo.setTextColor(Color.WHITE);
                    return false;
                }
                return false;
            }
        });
        // Feedback is handed to the host; nothing is launched here.
        rlFeedback.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    tvFeedback.setTextColor(Color.WHITE);
                    if (mOnActionFromSliderMenuLeftToHomeScreen != null) {
                        mOnActionFromSliderMenuLeftToHomeScreen.onClickFeedback();
                    }
                    return true;
                } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    tvFeedback.setTextColor(Color.parseColor("#4169E1"));
                    return true;
                } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    tvFeedback.setTextColor(Color.WHITE);
                    return false;
                }
                return false;
            }
        });

        // The listener is attached, but the row is hidden right after and no method here shows it
        // again.
        rlHelp.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    tvHelp.setTextColor(Color.WHITE);
                    if (mOnActionFromSliderMenuLeftToHomeScreen != null) {
                        mOnActionFromSliderMenuLeftToHomeScreen.onClickHelp();
                    }
                    return true;
                } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    tvHelp.setTextColor(Color.parseColor("#4169E1"));
                    return true;
                } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    tvHelp.setTextColor(Color.WHITE);
                    return false;
                }
                return false;
            }
        });
        rlHelp.setVisibility(GONE);
        // Invite is one of the rows hidden when rev_status is 1.
        rlInvite.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    tvInvite.setTextColor(Color.WHITE);
                    if (mOnActionFromSliderMenuLeftToHomeScreen != null) {
                        mOnActionFromSliderMenuLeftToHomeScreen.onClickInvite();
                    }
                    return true;
                } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    tvInvite.setTextColor(Color.parseColor("#4169E1"));
                    return true;
                } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    tvInvite.setTextColor(Color.WHITE);
                    return false;
                }
                return false;
            }
        });
        // Uses a click listener instead of the touch protocol, so this row gets no pressed colour.
        rlSetting.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // Logged-in branch: the exit icon and text are set, then replaced by the login
                // icon and text after logOut, so the row ends up offering login. The toast shows
                // only when a LoginManager instance is returned.
                if (AccessToken.getCurrentAccessToken() != null && Profile.getCurrentProfile() != null) {
                    //exit
                    slider_menu_left_setting_ivSetting.setImageResource(R.drawable.ic_exit_to_app_white_24dp);
                    tvSetting.setText(getContext().getString(R.string.menuleft_setting_setting));

                    if (LoginManager.getInstance() != null) {
                        LoginManager.getInstance().logOut();
                        Toast.makeText(getContext(), getContext().getString(R.string.menuleft_setting_logout_success), Toast.LENGTH_SHORT).show();
                    }

                    slider_menu_left_setting_ivSetting.setImageResource(R.drawable.ic_person_add_white_24dp);
                    tvSetting.setText(getContext().getString(R.string.menuleft_setting_login));
                } else {
                    //login
                    slider_menu_left_setting_ivSetting.setImageResource(R.drawable.ic_person_add_white_24dp);
                    tvSetting.setText(getContext().getString(R.string.menuleft_setting_login));


                    // Login runs as a Home activity result with the Facebook login request code;
                    // the row's label is not re-read here after the result, which is what update
                    // is for.
                    Intent it = new Intent(getContext(), Login.class);
                    ((Home) getContext()).startActivityForResult(it, Constant.REQUEST_CODE_LOGIN_FACEBOOK);

                }


            }
        });
        // Other is handed to the host and is hidden when rev_status is 1.
        rlOther.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    tvOther.setTextColor(Color.WHITE);
                    if (mOnActionFromSliderMenuLeftToHomeScreen != null) {
                        mOnActionFromSliderMenuLeftToHomeScreen.onClickOther();
                    }
                    return true;
                } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    tvOther.setTextColor(Color.parseColor("#4169E1"));
                    return true;
                } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    tvOther.setTextColor(Color.WHITE);
                    return false;
                }
                return false;
            }
        });
        // History follows the same press protocol and is never hidden by the rev_status check.
        rlHistory.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    tvHistory.setTextColor(Color.WHITE);
                    if (mOnActionFromSliderMenuLeftToHomeScreen != null) {
                        mOnActionFromSliderMenuLeftToHomeScreen.onClickHistory();
                    }
                    return true;
                } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    tvHistory.setTextColor(Color.parseColor("#4169E1"));
                    return true;
                } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    tvHistory.setTextColor(Color.WHITE);
                    return false;
                }
                return false;
            }
        });

        // Highlights the saved style at startup; only the chosen row is touched, and a stored
        // value outside 0 to 2 highlights none.
        switch (application.pref.getInt(Constant.PREF_KEY_STYLE_LIST, Constant.DEFAULT_STYLE_LIST)) {
            case 0:
                rlStyle0.setBackgroundColor(Color.parseColor("#33000000"));
                break;
            case 1:
                rlStyle1.setBackgroundColor(Color.parseColor("#33000000"));
                break;
            case 2:
                rlStyle2.setBackgroundColor(Color.parseColor("#33000000"));
                break;
        }

        // Style clicks move the highlight and report the index to the host; this view does not
        // write PREF_KEY_STYLE_LIST itself, refreshStyle only reads it back.
        rlStyle0.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                rlStyle0.setBackgroundColor(Color.parseColor("#33000000"));
                rlStyle1.setBackgroundColor(Color.TRANSPARENT);
                rlStyle2.setBackgroundColor(Color.TRANSPARENT);
                if (mOnActionFromSliderMenuLeftToHomeScreen != null) {
                    mOnActionFromSliderMenuLeftToHomeScreen.onClickSelectStyle(0);
                }
            }
        });
        rlStyle1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                rlStyle0.setBackgroundColor(Color.TRANSPARENT);
                rlStyle1.setBackgroundColor(Color.parseColor("#33000000"));
                rlStyle2.setBackgroundColor(Color.TRANSPARENT);
                if (mOnActionFromSliderMenuLeftToHomeScreen != null) {
                    mOnActionFromSliderMenuLeftToHomeScreen.onClickSelectStyle(1);
                }
            }
        });
        rlStyle2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                rlStyle0.setBackgroundColor(Color.TRANSPARENT);
                rlStyle1.setBackgroundColor(Color.TRANSPARENT);
                rlStyle2.setBackgroundColor(Color.parseColor("#33000000"));
                if (mOnActionFromSliderMenuLeftToHomeScreen != null) {
                    mOnActionFromSliderMenuLeftToHomeScreen.onClickSelectStyle(2);
                }
            }
        });

        // Forwards a favorite-table tap to the host with its paper code, then logs it even when no
        // host is set.
        favoriteTable.setOnActionFromFavoriteTable(new FavoriteTable.onActionFromFavoriteTable() {
            @Override
            public void onClickFavorite(String code_paper) {
                if (mOnActionFromSliderMenuLeftToHomeScreen != null) {
                    mOnActionFromSliderMenuLeftToHomeScreen.onClickFavorite(code_paper);
                }
                Log.v("onClick line slider menu left: " + code_paper);
            }
        });

        // Switch checked means dark theme
        swLightDark.setChecked(!application.getDaoResponse().getTheme().isLightOrDark());
        // The listener is attached after the initial setChecked, so syncing the switch at startup
        // does not fire it; a later setChecked that changes the state, as in notifyA, does.
        swLightDark.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Example: switching on gives isChecked true, so the theme flag becomes false
                // (dark) and false is saved under PREF_KEY_LIGHT_OR_DARK.
                application.getDaoResponse().getTheme().setLightOrDark(!isChecked);
                application.editor.putBoolean(Constant.PREF_KEY_LIGHT_OR_DARK, application.getDaoResponse().getTheme().isLightOrDark());
                // commit writes synchronously before the host is told, so the saved flag is
                // already in place when onClickChangeLighDark runs; its boolean result is ignored.
                application.editor.commit();
                if (mOnActionFromSliderMenuLeftToHomeScreen != null) {
                    mOnActionFromSliderMenuLeftToHomeScreen.onClickChangeLighDark();
                }
            }
        });
    }

    /**
     * Re-reads the login state one second later on a Handler bound to the calling thread's Looper,
     * so it must be called from a thread that has one, normally the UI thread.
     */
    public void update() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                // Logs the token and profile being checked; the "2" and "1" logs below mark which
                // branch ran.
                Log.d("update menu left " + AccessToken.getCurrentAccessToken() + "   " + Profile.getCurrentProfile());
                // Same rule as initView: both token and profile must be non-null to show the
                // logout state.
                if (AccessToken.getCurrentAccessToken() != null && Profile.getCurrentProfile() != null) {
                    //exit
                    slider_menu_left_setting_ivSetting.setImageResource(R.drawable.ic_exit_to_app_white_24dp);
                    tvSetting.setText(getContext().getString(R.string.menuleft_setting_setting));
                    Log.d("2");
                } else {
                    //login
                    slider_menu_left_setting_ivSetting.setImageResource(R.drawable.ic_person_add_white_24dp);
                    tvSetting.setText(getContext().getString(R.string.menuleft_setting_login));
                    Log.d("1");
                }
            }
        }, 1000);
    }

    /**
     * Unlike initView, every case sets all three backgrounds, so a previous highlight is cleared;
     * a value outside 0 to 2 leaves them as they were.
     */
    public void refreshStyle() {
        switch (application.pref.getInt(Constant.PREF_KEY_STYLE_LIST, Constant.DEFAULT_STYLE_LIST)) {
            case 0:
                rlStyle0.setBackgroundColor(Color.parseColor("#33000000"));
                rlStyle1.setBackgroundColor(Color.TRANSPARENT);
                rlStyle2.setBackgroundColor(Color.TRANSPARENT);
                break;
            case 1:
                rlStyle1.setBackgroundColor(Color.parseColor("#33000000"));
                rlStyle0.setBackgroundColor(Color.TRANSPARENT);
                rlStyle2.setBackgroundColor(Color.TRANSPARENT);
                break;
            case 2:
                rlStyle2.setBackgroundColor(Color.parseColor("#33000000"));
                rlStyle1.setBackgroundColor(Color.TRANSPARENT);
                rlStyle0.setBackgroundColor(Color.TRANSPARENT);
                break;
        }
    }

    /**
     * Refreshes both child tables and re-syncs the switch from the theme flag; if the flag
     * changed, setChecked fires the switch listener, which saves the flag again and calls
     * onClickChangeLighDark.
     */
    public void notifyA() {
        favoriteTable.notifyA();
        moreAppsTable.notifyA();
        swLightDark.setChecked(!application.getDaoResponse().getTheme().isLightOrDark());

    }

    /**
     * Callbacks for the host screen; every method is optional in effect because callers skip them
     * while no listener is set.
     */
    public interface onActionFromSliderMenuLeftToHomeScreen {
        /**
         * Receives the paper code of a favorite-table entry, unlike the no-argument overload for
         * the favorite row.
         */
        void onClickFavorite(String code_paper);

        /**
         * pos is 0, 1 or 2, matching rlStyle0, rlStyle1 and rlStyle2.
         */
        void onClickSelectStyle(int pos);

        /**
         * Called on UP after a press on the save row.
         */
        void onClickSave();

        void onClickFavorite();

        /**
         * Feedback, help, invite, other and history are all fired only on UP of their rows.
         */
        void onClickFeedback();

        void onClickHelp();

        void onClickInvite();

        void onClickOther();

        void onClickHistory();

        /**
         * Called after the theme flag has been changed and committed, so the host can read the new
         * value.
         */
        void onClickChangeLighDark();

    }


}
