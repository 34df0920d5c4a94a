// Stand-in for com.huyanh.base.BaseActivityWithOutSwipeHelper of the huyanh base library: the
// base activity for screens without swipe-back.
package com.huyanh.base;

public class BaseActivityWithOutSwipeHelper extends BaseActivity {
}
