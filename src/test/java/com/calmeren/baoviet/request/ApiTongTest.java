package com.calmeren.baoviet.request;

import com.calmeren.baoviet.AppTest;
import com.calmeren.baoviet.activity.MainApplication;
import com.calmeren.baoviet.utils.Constant;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileWriter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ApiTongTest extends AppTest {
    private final MainApplication application = (MainApplication) RuntimeEnvironment.getApplication();
    private final File txt = new File(application.getFilesDir(), "txt");
    private Boolean done;

    private boolean load() {
        done = null;
        new ApiTong(application, new ApiTong.CallBackRequest() {
            @Override
            public void onDone() {
                done = true;
            }

            @Override
            public void onError() {
                done = false;
            }
        }).execute();
        waitFor(() -> done != null);
        return done;
    }

    @Test
    public void savesConfigScriptAndData() {
        assertTrue(load());
        assertTrue(new File(txt, "apitong.json").exists());
        assertTrue(new File(txt, "js.js").exists());
        assertTrue(new File(txt, "data.txt").exists());
        assertEquals(server.jsVersion, application.pref.getInt(Constant.PREF_KEY_JS_VERSION, 0));
        assertEquals(server.dataVersion, application.pref.getInt(Constant.PREF_KEY_DATA_VERSION, 0));
        assertTrue(application.getResponseData().getCategory().size() >= 2);
        assertTrue(application.getDaoResponse().getJs_web_url().startsWith(server.baseUrl()));
    }

    @Test
    public void usesTheCachedConfigWhenTheServerFails() {
        assertTrue(load());
        String jsUrl = application.getDaoResponse().getJs_web_url();
        server.stop();
        assertTrue(load());
        assertEquals(jsUrl, application.getDaoResponse().getJs_web_url());
    }

    @Test
    public void downloadsScriptAndDataAgainOnlyWhenTheirVersionChanges() throws Exception {
        assertTrue(load());
        File js = new File(txt, "js.js");
        assertTrue(js.delete());
        try (FileWriter writer = new FileWriter(new File(txt, "data.txt"))) {
            writer.write("{\"category\": []}");
        }
        assertTrue(load());
        assertFalse(js.exists());
        assertEquals(0, application.getResponseData().getCategory().size());

        server.jsVersion++;
        server.dataVersion++;
        assertTrue(load());
        assertTrue(js.exists());
        assertTrue(application.getResponseData().getCategory().size() >= 2);
    }

    @Test
    public void reportsAnErrorWithoutServerOrCache() {
        server.stop();
        assertFalse(load());
    }
}
