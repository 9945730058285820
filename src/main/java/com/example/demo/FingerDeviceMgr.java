package com.example.demo;

/**
 * All members are static, so every caller shares one native device context.
 */
public class FingerDeviceMgr {
	static final String TAG = "AEFVeinDev";
	
	static {
		// This runs once, when the class is first used. If the library cannot be found, that first
		// use throws UnsatisfiedLinkError.
		System.loadLibrary("ZHY_FingerDevice");
	}
	
	// 系统初始化
	public static native boolean init();

	// 系统关闭
	public static native void free();

	// 获取设备数量
	public static native int get_dev_count();

	// 打开设备
	public static native boolean open(int dev_idx);

	// 关闭设备
	public static native void close(int dev_idx);

	// 获取设备灰度图像
	public static native byte[] get_gray_img(int dev_idx);
	
	// 获取手指放置类型
	// return 0:无手指  1:指尖 2:指腹  3:按压
	public static native int get_state(int dev_idx);

	// 设置亮度 0-63
	public static native boolean set_backlight(int dev_idx, byte backlight_val);

	// 获取亮度
	public static native int get_backlight(int dev_idx);

	// 设置LED的状态 0-255 0:灭 255:亮
	// led_r 为红灯, led_g 为绿灯 
	public static native boolean set_led(int dev_idx,
			char led_r, char led_g);
	
	// 获取LED状态
	// return 低八位表示红灯 高八位表示绿灯
	public static native char get_led(int dev_idx);
}
