/*
 * Runs the SDK calls once in order, from version and open through brightness, LED, finger status
 * and image to close. Each line prints the call's return code beside what the call wrote into out.
 */
package com.syrirex.sdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.graphics.Bitmap;

import com.example.demo.ShadowFingerDeviceMgr;

/** The SDK's example, run under Robolectric with a finger on the stand-in reader: mvn -q test -Dtest=VeinExample */
@RunWith(RobolectricTestRunner.class)
public class VeinExample {
	@Test
	public void run() {
		// Code 2 is the value ShadowFingerDeviceMgr's comment lists as pulp, and it is set before
		// opening.
		ShadowFingerDeviceMgr.finger = 2;
		AEFVeinDev dev = new AEFVeinDev();
		int[] out = new int[2];
		System.out.println("version: " + dev.AEYE_Camera_GetVersion());
		System.out.println("open: " + dev.AEYE_OpenVein(0));
		System.out.println("set IR brightness 0x30: " + dev.AEYE_SetIRBrightness(0, 0x30));
		System.out.println("get IR brightness: " + dev.AEYE_GetIRBrightness(0, out) + ", brightness " + out[0]);
		System.out.println("set LED GREEN on: " + dev.AEYE_SetLedStatus(0, AEFVeinDev.LED_COLOR.GREEN, true));
		// The same out array is reused, so the LED read overwrites the brightness left there.
		System.out.println("get LED: " + dev.AEYE_GetLedStatus(0, out) + ", red " + out[0] + " green " + out[1]);
		System.out.println("finger status: " + dev.AEYE_GetVeinStatus(0, out) + ", code " + out[0]
				+ ", " + dev.AEYE_GetVeinStatus(0));
		// This is null unless the open above returned 0, and getWidth below relies on that.
		Bitmap image = dev.AEYE_GetVeinImage(0);
		System.out.println("vein image: " + image.getWidth() + "x" + image.getHeight());
		System.out.println("close: " + dev.AEYE_CloseVein(0));
	}
}
