/*
 * Robolectric tests that start the Saveali activity with stdout captured, then read what the
 * billing, analytics and Lua classes printed. They check billing init, analytics resume and pause,
 * the Lua callback after each pay, and the phone values Luajavabridge returns. Each test gets a
 * fresh activity from launch, and restoreOut puts stdout back and echoes what was captured.
 * Billing results reach Lua through IAPHandler on the main looper, so tests idle that looper
 * before reading the output.
 */
package com.oblario.saveali_mm;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.oblario.Luajavabridge;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import mm.purchasesdk.Purchase;

import org.json.JSONException;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTelephonyManager;

/** Launches Saveali; the stand-ins' output shows what billing, analytics and Lua got. */
@RunWith(RobolectricTestRunner.class)
public class SavealiTest {
	private final PrintStream stdout = System.out;
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private ActivityController<Saveali> controller;

	@Before
	public void launch() {
		// Redirecting before setup means lines printed during launch, such as "Init finish" and
		// "DCAgent resume", are captured too.
		System.setOut(new PrintStream(out, true));
		controller = Robolectric.buildActivity(Saveali.class).setup();
	}

	@After
	public void restoreOut() {
		System.setOut(stdout);
		stdout.print(out);
	}

	@Test
	public void launchSetsUpBillingAndAnalytics() {
		// setup only brings the activity to resumed, so pause is needed for the "DCAgent pause"
		// line.
		controller.pause();
		assertSame(controller.get(), Saveali.instance);
		String printed = out.toString();
		assertTrue(printed.contains("Init finish"));
		assertTrue(printed.contains("DCAgent resume " + Saveali.instance));
		assertTrue(printed.contains("DCAgent pause " + Saveali.instance));
	}

	@Test
	public void eachPayAnswersItsLuaFunctionOnce() throws Exception {
		payAndCheck("3", 7);
		payAndCheck("5", 8);
	}

	private void payAndCheck(String objID, int luaFunction) throws JSONException {
		Luajavabridge.pay("{\"objID\":\"" + objID + "\"}", luaFunction);
		String lua = "Lua function " + luaFunction;
		// For objID "3" and function 7, the expected tail is a call line carrying "unpaid", the
		// order ID and payCode "YOUR_PAYCODE_PREFIX3", then "Lua function 7 released"; _orderID is
		// read after pay returns.
		String got = lua + " <- {\"objID\":\"" + objID + "\",\"code\":\"" + Purchase.UNPAID + "\",\"orderId\":\"" + Luajavabridge._orderID
				+ "\",\"transaction\":{\"payCode\":\"YOUR_PAYCODE_PREFIX" + objID + "\"}}\n" + lua + " released\n";
		// This runs the message IAPHandler queued, so payBack's output exists before it is read.
		shadowOf(Looper.getMainLooper()).idle();
		String printed = out.toString();
		assertTrue(printed.endsWith(got));
		// The first mention of this function must be its last call line, so it was called exactly
		// once, with nothing printed for it earlier.
		assertEquals(printed.indexOf(lua), printed.lastIndexOf(lua + " <-"));
	}

	@Test
	public void badItemThrowsAndNeverReachesLua() throws Exception {
		try {
			// With no objID key the call must fail with JSONException, and the non-numeric "x"
			// below must fail with NumberFormatException.
			Luajavabridge.pay("{}", 7);
			fail();
		} catch (JSONException expected) {
		}
		try {
			Luajavabridge.pay("{\"objID\":\"x\"}", 7);
			fail();
		} catch (NumberFormatException expected) {
		}
		// Idling first means any callback that was queued would have printed before the check.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(out.toString().contains("Lua function"));
	}

	@Test
	public void phoneValuesAreNeverNullAndCountryIsUppercase() {
		// The telephony getters read below require READ_PHONE_STATE.
		shadowOf(Saveali.instance.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		ShadowTelephonyManager telephony = shadowOf(Saveali.instance.getSystemService(TelephonyManager.class));
		telephony.setDeviceId("86");
		telephony.setLine1Number("138");
		telephony.setSubscriberId("460");
		telephony.setSimSerialNumber("8986");
		assertEquals("86", Luajavabridge.getPhoneId());
		// Only output from getPhoneNumber, from this offset on, is checked.
		int before = out.size();
		assertEquals("138", Luajavabridge.getPhoneNumber());
		// no phone identifier reaches the log
		assertFalse(out.toString().substring(before).matches("(?s).*(86|138|460).*"));
		// Null identifiers must come back as "", not null.
		telephony.setDeviceId(null);
		telephony.setLine1Number(null);
		assertEquals("", Luajavabridge.getPhoneId());
		assertEquals("", Luajavabridge.getPhoneNumber());
		// " cn" must come back trimmed and uppercased as "CN", and an empty ISO falls back to
		// "US".
		telephony.setSimCountryIso(" cn");
		assertEquals("CN", Luajavabridge.getCountryIso());
		telephony.setSimCountryIso("");
		assertEquals("US", Luajavabridge.getCountryIso());
	}
}
