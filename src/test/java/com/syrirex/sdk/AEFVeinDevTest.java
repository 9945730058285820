/*
 * Checks AEFVeinDev's calls against ShadowFingerDeviceMgr. Results are int codes: 0 for success,
 * and 34001, 34005, 34006 or 34011 for the failures tested. Most tests open reader 0 first, and
 * set the shadow's static readers or finger before opening.
 */
package com.syrirex.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.graphics.Bitmap;

import com.example.demo.ShadowFingerDeviceMgr;
import com.syrirex.sdk.AEFVeinDev.FINGER_STAUS;
import com.syrirex.sdk.AEFVeinDev.LED_COLOR;

@RunWith(RobolectricTestRunner.class)
public class AEFVeinDevTest {
	/**
	 * JUnit makes a new instance per test, so each test starts unopened with a fresh out array.
	 */
	private final AEFVeinDev dev = new AEFVeinDev();
	private final int[] out = new int[2];

	@Test
	public void version() {
		assertEquals("AEFV1.0", dev.AEYE_Camera_GetVersion());
	}

	@Test
	public void openSucceedsAndEnablesCalls() {
		assertEquals(0, dev.AEYE_OpenVein(0));
		assertEquals(0, dev.AEYE_GetLedStatus(0, out));
	}

	@Test
	public void irBrightnessIsSetAndReadIntoEveryElement() {
		dev.AEYE_OpenVein(0);
		assertEquals(0, dev.AEYE_SetIRBrightness(0, 0x10));
		assertEquals(0, dev.AEYE_GetIRBrightness(0, out));
		// 0x10 is 16, and the getter writes it into both slots.
		assertArrayEquals(new int[] {0x10, 0x10}, out);
	}

	@Test
	public void ledsReadBackAsRedAndGreen() {
		dev.AEYE_OpenVein(0);
		// Each pair is the whole readback after that call, so GREEN on right after RED on reads
		// {0, 255}.
		assertLeds(LED_COLOR.RED, true, 255, 0);
		assertLeds(LED_COLOR.GREEN, true, 0, 255);
		assertLeds(LED_COLOR.ALL, true, 255, 255);
		assertLeds(LED_COLOR.ALL, false, 0, 0);
	}

	private void assertLeds(LED_COLOR color, boolean onOff, int red, int green) {
		assertEquals(0, dev.AEYE_SetLedStatus(0, color, onOff));
		assertEquals(0, dev.AEYE_GetLedStatus(0, out));
		assertArrayEquals(new int[] {red, green}, out);
	}

	@Test
	public void fingerStatusInBothForms() {
		// Set before opening, because the shadow's get_state reports 0 while no reader is open.
		ShadowFingerDeviceMgr.finger = 1;
		dev.AEYE_OpenVein(0);
		assertEquals(0, dev.AEYE_GetVeinStatus(0, out));
		assertEquals(1, out[0]);
		assertEquals(FINGER_STAUS.FINGER_TIP, dev.AEYE_GetVeinStatus(0));
	}

	@Test
	public void fingerCodeOutsideOneToThreeIsNone() {
		ShadowFingerDeviceMgr.finger = 4;
		dev.AEYE_OpenVein(0);
		assertEquals(FINGER_STAUS.NONE, dev.AEYE_GetVeinStatus(0));
	}

	@Test
	public void veinImage() {
		// While nothing is open, the shadow's get_gray_img returns null, so the Bitmap is null.
		assertNull(dev.AEYE_GetVeinImage(0));
		dev.AEYE_OpenVein(0);
		Bitmap image = dev.AEYE_GetVeinImage(0);
		assertEquals(ShadowFingerDeviceMgr.IMAGE_WIDTH, image.getWidth());
		assertEquals(ShadowFingerDeviceMgr.IMAGE_HEIGHT, image.getHeight());
	}

	@Test
	public void closeEndsTheSession() {
		dev.AEYE_OpenVein(0);
		assertEquals(0, dev.AEYE_CloseVein(0));
		assertNotOpen();
	}

	@Test
	public void openRefusesMissingReaderAndBadIds() {
		// No reader gives 34005. With two readers only indices 0 and 1 are valid, so -1 and 2 each
		// give 34006.
		ShadowFingerDeviceMgr.readers = 0;
		assertEquals(34005, dev.AEYE_OpenVein(0));
		ShadowFingerDeviceMgr.readers = 2;
		assertEquals(34006, dev.AEYE_OpenVein(-1));
		assertEquals(34006, dev.AEYE_OpenVein(2));
	}

	@Test
	public void callsBeforeOpenGive34001() {
		assertNotOpen();
	}

	private void assertNotOpen() {
		// Used by both the before-open and the after-close tests: every guarded call gives 34001.
		assertEquals(34001, dev.AEYE_GetIRBrightness(0, out));
		assertEquals(34001, dev.AEYE_SetIRBrightness(0, 0x10));
		assertEquals(34001, dev.AEYE_GetLedStatus(0, out));
		assertEquals(34001, dev.AEYE_SetLedStatus(0, LED_COLOR.RED, true));
		assertEquals(34001, dev.AEYE_GetVeinStatus(0, out));
		assertEquals(34001, dev.AEYE_CloseVein(0));
	}

	@Test
	public void brightnessOutOfRangeGives34011() {
		dev.AEYE_OpenVein(0);
		// One past IR_MAX is the smallest out-of-range brightness.
		assertEquals(34011, dev.AEYE_SetIRBrightness(0, AEFVeinDev.IR_MAX + 1));
	}
}
