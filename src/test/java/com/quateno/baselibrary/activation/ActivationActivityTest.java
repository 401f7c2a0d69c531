/*
 * Drives the activation screen against the stub licence server and checks the text that ends up in
 * the result view. resultAfter types a code, taps activate and polls the view. The test calls it
 * twice on the same screen, so the button must be enabled again after a refusal.
 */
package com.quateno.baselibrary.activation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.os.Looper;
import android.widget.TextView;

import com.quateno.baselibrary.BaseApplication;
import com.quateno.baselibrary.IdResources;
import com.quateno.baselibrary.ResourceIdConstants;
import com.quateno.baselibrary.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.soltetec.stubs.AwsReplacementServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class ActivationActivityTest {

    /**
     * Polls up to 1000 times, with about ten seconds of sleeps, draining the main looper each time
     * so posted results reach the view. It returns the first text that is neither empty nor the
     * please-wait string; after the last try it returns whatever is shown, so a failing assertion
     * reports it.
     */
    private static String resultAfter(ActivationActivity screen, String code) throws InterruptedException {
        screen.codeInput.setText(code);
        screen.onActivateClicked();
        TextView result = (TextView) screen.findViewById(IdResources.result);
        String waiting = BaseApplication.loadString(ResourceIdConstants.activation_result_please_wait);
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            String text = result.getText().toString();
            if (!text.isEmpty() && !text.equals(waiting)) {
                return text;
            }
            Thread.sleep(10);
        }
        return result.getText().toString();
    }

    @Test
    public void theLicenceServerRefusesAndAShortCodeIsRefusedFirst() throws Exception {
        AwsReplacementServer.start();
        // Set before setupActivity, since creating the screen runs its lifecycle and any read of
        // the adapter address during creation then sees this value.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setAddress("00:11:22:33:44:55");
        ActivationActivity screen = Robolectric.setupActivity(ActivationActivity.class);

        assertEquals(BaseApplication.loadString(ResourceIdConstants.activation_result_wrong_code_type) + 99,
                resultAfter(screen, "12345"));
        String refusal = resultAfter(screen, "123456789012345678901234567890");
        assertEquals(BaseApplication.loadString(ResourceIdConstants.activation_result_wrong_code_or_max_trials_reached)
                + " 901", refusal);
        assertTrue(screen.activateButton.isEnabled());
    }
}
