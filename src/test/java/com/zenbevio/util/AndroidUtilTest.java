/*
 * Drives MainActivity, the Xiaomi and China Mobile dialogs and AndroidUtil through start, login,
 * pay and exit. Each test sets up a fresh activity that shows the login dialog. Helpers click the
 * latest dialog's buttons and idle the main looper, so posted work runs. What reaches Unity is
 * read back from the log tag "Unity", e.g. "PayControl.PayListener(2)" for a paid pay of code 2.
 */
package com.zenbevio.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.pribelio.gjszdb.mi.MainActivity;
import com.plugin.Channel.SdkXiaoMi;
import com.util.UtilAPI;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/** Start, login, pay and exit; ordered, since the Xiaomi login outlives a test. */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class AndroidUtilTest {
	private MainActivity start() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	private MainActivity startOnSim(String operator) {
		MainActivity activity = start();
		// The SIM operator is set after setup, so only code that reads it later, such as the exits
		// below, sees it. "46007" is in SDKControl's China Mobile list and "46001" is not.
		shadowOf(activity.getSystemService(TelephonyManager.class)).setSimOperator(operator);
		return activity;
	}

	private void startLoggedIn() {
		start();
		// Accepts the login dialog that start leaves showing.
		click(AlertDialog.BUTTON_POSITIVE);
	}

	private static AlertDialog dialog() {
		return (AlertDialog) ShadowAlertDialog.getLatestDialog();
	}

	private static void click(int button) {
		dialog().getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Pays after the fast-click window and answers nothing yet. */
	private static void pay(String payCode) {
		// Two seconds clears the 1.5 s window in which f_ shows that a second pay opens nothing.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		AndroidUtil.pay(payCode, "order");
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static List<String> unity() {
		List<String> messages = new ArrayList<>();
		// The assertions expect exactly the messages of the current test, in the order they were
		// sent.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
			messages.add(item.msg);
		}
		return messages;
	}

	@Test
	public void a_startHandsOnTheActivityAndShowsTheLogin() {
		MainActivity activity = start();
		// AndroidUtil keeps the activity in a static field that this package can read.
		assertSame(activity, AndroidUtil.activity);
		assertSame(activity, UtilAPI.getUnityActivity());
		assertEquals("Log in to Xiaomi?", shadowOf(dialog()).getMessage());
	}

	@Test
	public void b_payBeforeLoginFailsAndLogsInAgain() {
		start();
		// Cancelling the login leaves the player logged out for the pay that follows.
		click(AlertDialog.BUTTON_NEGATIVE);
		pay("1");
		assertEquals(List.of("PayControl.PayListener(0)"), unity());
		// The latest dialog is a new login dialog, so the failed pay asked for login again.
		assertTrue(dialog().isShowing());
		assertEquals("Log in to Xiaomi?", shadowOf(dialog()).getMessage());
	}

	@Test
	public void c_paidPaySendsThePayCode() {
		startLoggedIn();
		pay("2");
		// paid is static and outlives the test. It is reset right after the click, because if left
		// true, later tests' pays would answer paid.
		MiCommplatform.paid = true;
		click(AlertDialog.BUTTON_POSITIVE);
		MiCommplatform.paid = false;
		assertEquals(List.of("PayControl.PayListener(2)"), unity());
	}

	@Test
	public void d_unpaidCancelledAndUnknownPaysSendZero() {
		startLoggedIn();
		pay("1");
		click(AlertDialog.BUTTON_POSITIVE);
		pay("1");
		click(AlertDialog.BUTTON_NEGATIVE);
		// Code 9 is the unknown case: the test expects it to send 0 to Unity like the unpaid and
		// the cancelled pay.
		pay("9");
		assertEquals(List.of("PayControl.PayListener(0)", "PayControl.PayListener(0)", "PayControl.PayListener(0)"),
				unity());
	}

	@Test
	public void e_payDialogSaysThePriceOrTheProduct() {
		startLoggedIn();
		pay("1");
		// MiBuyInfo.toString chooses the text. With no product code it reads "amount yuan", as for
		// code 1; with one it reads "count x product", as for code 2.
		assertEquals("Buy 6 yuan?", shadowOf(dialog()).getMessage());
		click(AlertDialog.BUTTON_NEGATIVE);
		pay("2");
		assertEquals("Buy 1 x gold_100?", shadowOf(dialog()).getMessage());
	}

	@Test
	public void f_secondPayWithinOneAndAHalfSecondsOpensNothing() {
		startLoggedIn();
		pay("1");
		AlertDialog first = dialog();
		click(AlertDialog.BUTTON_NEGATIVE);
		// No idleFor here, so this pay lands inside the 1.5 s window. The first dialog stays
		// latest, and only that pay's result reaches Unity.
		AndroidUtil.pay("1", "order");
		shadowOf(Looper.getMainLooper()).idle();
		assertSame(first, dialog());
		assertEquals(1, unity().size());
	}

	@Test
	public void g_chinaMobileExitAsksAndCancelKeepsTheGame() {
		MainActivity activity = startOnSim("46007");
		// On the China Mobile SIM the exit shows GameInterface's dialog. SdkXiaoMi.exitGame then
		// shows the same dialog again.
		AndroidUtil.DianXinExit();
		assertEquals("Exit the game?", shadowOf(dialog()).getMessage());
		click(AlertDialog.BUTTON_NEGATIVE);
		SdkXiaoMi.exitGame(activity);
		assertEquals("Exit the game?", shadowOf(dialog()).getMessage());
		click(AlertDialog.BUTTON_NEGATIVE);
		// Neither cancel finished the activity.
		assertFalse(activity.isFinishing());
	}

	/** Last: it leaves the 500 ms exit pending, which must never run. */
	@Test
	public void h_otherSimExitAsksNothing() {
		// Off China Mobile no exit dialog opens, so the login dialog from start is still the
		// latest.
		startOnSim("46001");
		AndroidUtil.DianXinExit();
		assertEquals("Log in to Xiaomi?", shadowOf(dialog()).getMessage());
	}
}
