/*
 * Pins resource numbers that code looks up as raw ids, and checks how Gson reads the server's
 * device-info answer, including a failed one.
 */
package com.veltatec.tyelib.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.view.LayoutInflater;

import com.google.gson.Gson;
import com.veltatec.tyelib.reader.sdk.data.DeviceInfoResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BuildTest {

    @Test
    public void resourcesKeepTheNumbersTheCodeUses() {
        Application app = RuntimeEnvironment.getApplication();
        // Each assertion pins a generated id or the resource behind a raw number, so a renumbering
        // fails here rather than at a raw lookup.
        assertEquals(R.string.doc_detail_dialog_loading, 0x7f11009c);
        assertNotNull(app.getString(2131820700));
        assertEquals("recommend", app.getResources().getStringArray(2130903043)[0]);
        assertNotNull(LayoutInflater.from(app).inflate(2131493119, null));
        assertEquals(R.id.vp_content, 2131297302);
    }

    @Test
    public void deviceInfoAnswerIsReadAsTheServerSendsIt() {
        DeviceInfoResponse ok = new Gson().fromJson(
                "{\"errorCode\":\"200\",\"errorMsg\":\"\",\"id\":42,\"deviceID\":\"abc\"}", DeviceInfoResponse.class);
        assertEquals(Long.valueOf(42), ok.getId());
        assertEquals("abc", ok.getDeviceID());
        DeviceInfoResponse failed = new Gson().fromJson("{\"errorCode\":\"E01\"}", DeviceInfoResponse.class);
        assertFalse(failed.isSuccess());
        // "E01" is not numeric: getIntErrorCode yields 0 instead of throwing, and isSuccess is
        // false.
        assertEquals(0, failed.getIntErrorCode());
    }
}
