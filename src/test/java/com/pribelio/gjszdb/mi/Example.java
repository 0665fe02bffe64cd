/*
 * Runs the full flow once under Robolectric and prints what Unity would see. It sets up
 * MainActivity, accepts the login dialog, waits two seconds, pays code 1 and answers the pay
 * dialog, then prints the popup data, the button control and the revive control.
 */
package com.pribelio.gjszdb.mi;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import com.util.UtilAPI;
import com.zenbevio.util.AndroidUtil;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/** The README's example: plays Unity's part once. mvn -B test -Dtest=Example */
@RunWith(RobolectricTestRunner.class)
public class Example {
	@Test
	public void run() {
		ShadowLog.stream = System.out;
		Robolectric.buildActivity(MainActivity.class).setup();
		answer(AlertDialog.BUTTON_POSITIVE);
		// Two seconds clears the 1.5 s window in which AndroidUtilTest shows that a second pay
		// opens nothing.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		AndroidUtil.pay("1", "order-1");
		shadowOf(Looper.getMainLooper()).idle();
		// Clicks Pay with MiCommplatform.paid left false, so the pay counts as unpaid and Unity is
		// sent 0.
		answer(AlertDialog.BUTTON_POSITIVE);
		// Popup 2 varies between runs: UtilAPITest finds it is "1-3" or "1-5" at random.
		System.out.println("popup 1: " + UtilAPI.getPopupEntityData(1) + ", popup 2: " + UtilAPI.getPopupEntityData(2)
				+ ", button: " + UtilAPI.getButtonControl() + ", revive: " + AndroidUtil.Instance().GetReviveCodeControl());
	}

	/**
	 * Prints the latest dialog's message and button text, then clicks. The main looper is idled
	 * afterwards so work posted by the click runs before the next step.
	 */
	private static void answer(int button) {
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		System.out.println("dialog: " + shadowOf(dialog).getMessage() + " " + dialog.getButton(button).getText());
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}
}
