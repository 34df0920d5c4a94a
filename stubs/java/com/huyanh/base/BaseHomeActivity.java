// Stand-in for com.huyanh.base.BaseHomeActivity of the huyanh base library: the base activity of
// the home screen.
package com.huyanh.base;

public class BaseHomeActivity extends BaseActivity {
}
