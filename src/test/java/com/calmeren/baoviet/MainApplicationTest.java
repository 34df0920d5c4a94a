/*
 * Checks that callJS runs the function it is given by name from the script saved under
 * files/txt/js.js and returns that function's string result.
 */
package com.calmeren.baoviet;

import com.calmeren.baoviet.activity.MainApplication;
import com.huyanh.base.utils.BaseUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MainApplicationTest {

    @Test
    public void callJSRunsTheNamedFunctionOfTheSavedScript() {
        MainApplication application = (MainApplication) RuntimeEnvironment.getApplication();
        BaseUtils.writeTxtFile(new File(application.getFilesDir(), "txt/js.js"),
                "function other(s) { return 'no'; }\n"
                        + "function next(s) { var o = JSON.parse(s); return JSON.stringify({page: o.page + 1, code: o.code}); }");
        // A second function is saved next to "next" so that picking the wrong one would fail; page
        // 2 becomes 3 and code stays "tv".
        assertEquals("{\"page\":3,\"code\":\"tv\"}", application.callJS("next", "{\"page\":2,\"code\":\"tv\"}"));
    }
}
