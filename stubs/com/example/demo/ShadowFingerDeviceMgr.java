/*
 * Keeps one reader's state in static fields, which reset() restores, and ignores dev_idx
 * everywhere except open. get_gray_img, get_state and set_backlight work only while a reader is
 * open, and the image is a uniform gray PNG scaled from the backlight.
 */
package com.example.demo;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;

import javax.imageio.ImageIO;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import com.syrirex.sdk.AEFVeinDev;

/**
 * Stand-in for the finger-vein reader and its native library ZHY_FingerDevice: a Robolectric shadow
 * of FingerDeviceMgr, registered in robolectric.properties. It keeps one reader's state in memory.
 */
@Implements(FingerDeviceMgr.class)
public class ShadowFingerDeviceMgr {
	public static final int IMAGE_WIDTH = 64;
	public static final int IMAGE_HEIGHT = 32;

	// The two knobs a test or the example sets: attached readers, and the finger on the reader
	// (0 none, 1 tip, 2 pulp, 3 pressed).
	public static int readers = 1;
	public static int finger = 0;

	private static int opened = -1;
	private static int backlight = AEFVeinDev.IR_DEFAULT;
	private static char led = 0;

	@Resetter
	public static void reset() {
		readers = 1;
		finger = 0;
		opened = -1;
		backlight = AEFVeinDev.IR_DEFAULT;
		led = 0;
	}

	@Implementation
	protected static boolean init() {
		return true;
	}

	@Implementation
	protected static void free() {
		opened = -1;
	}

	@Implementation
	protected static int get_dev_count() {
		return readers;
	}

	@Implementation
	protected static boolean open(int dev_idx) {
		if (dev_idx < 0 || dev_idx >= readers) {
			return false;
		}
		opened = dev_idx;
		return true;
	}

	@Implementation
	protected static void close(int dev_idx) {
		opened = -1;
	}

	@Implementation
	protected static byte[] get_gray_img(int dev_idx) {
		if (opened < 0) {
			return null;
		}
		BufferedImage img = new BufferedImage(IMAGE_WIDTH, IMAGE_HEIGHT, BufferedImage.TYPE_BYTE_GRAY);
		int gray = backlight * 255 / AEFVeinDev.IR_MAX;
		Arrays.fill(((DataBufferByte) img.getRaster().getDataBuffer()).getData(), (byte) gray);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		try {
			ImageIO.write(img, "png", png);
		} catch (IOException e) {
			return null;
		}
		return png.toByteArray();
	}

	@Implementation
	protected static int get_state(int dev_idx) {
		return opened < 0 ? 0 : finger;
	}

	@Implementation
	protected static boolean set_backlight(int dev_idx, byte backlight_val) {
		if (opened < 0 || backlight_val < 0 || backlight_val > AEFVeinDev.IR_MAX) {
			return false;
		}
		backlight = backlight_val;
		return true;
	}

	@Implementation
	protected static int get_backlight(int dev_idx) {
		return backlight;
	}

	// Low byte red, high byte green.
	@Implementation
	protected static boolean set_led(int dev_idx, char led_r, char led_g) {
		led = (char) (((led_g & 0xFF) << 8) | (led_r & 0xFF));
		return true;
	}

	@Implementation
	protected static char get_led(int dev_idx) {
		return led;
	}
}
