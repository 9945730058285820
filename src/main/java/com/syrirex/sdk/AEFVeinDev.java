/*
 * Wraps the static native calls of FingerDeviceMgr in an instance API that returns integer status
 * codes, with 0 for success. AEYE_OpenVein initializes the native layer, checks the device index,
 * opens the device and sets the inited flag. The setters, the array-filling getters and
 * AEYE_CloseVein return 34001 until that flag is set. AEYE_CloseVein closes the device, frees the
 * native layer and clears the flag. Results go back through caller-supplied arrays.
 */
package com.syrirex.sdk;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.example.demo.FingerDeviceMgr;

public class AEFVeinDev {
    static final String TAG = "AEFVeinDev";
    public static final int LED_ON  = 0xFF;
    public static final int LED_OFF = 0x00;
    
    public static final int IR_MAX = 0x3F;
    public static final int IR_OFF = 0x00;
    public static final int IR_DEFAULT = 0x20;
    
    private static final String VERSION = "AEFV1.0";
    /**
     * Set only by a successful AEYE_OpenVein and cleared by AEYE_CloseVein; the flag belongs to
     * this instance, while the native layer it guards is static.
     */
    private boolean inited = false;
    
    public enum LED_COLOR {
    	RED,
    	GREEN,
    	ALL;
    }
    
    public enum FINGER_STAUS {
    	NONE,
    	FINGER_TIP,
    	FINGER_PULP,
    	PRESSED;
    }
    
    public String AEYE_Camera_GetVersion() {
    	return VERSION;
    }
    
    public int AEYE_OpenVein(int devId) {
    	
    	if (!FingerDeviceMgr.init()) {
			return 34002;
		}
		
		int DEV_CNT = FingerDeviceMgr.get_dev_count();
		// Every failure after init frees the native layer before returning, so a failed open
		// leaves nothing initialized.
		if (DEV_CNT < 1) {
			FingerDeviceMgr.free();
			return 34005;
		}
		
		// Valid indices run from 0 to DEV_CNT - 1; with two devices, devId 2 gives 34006.
		if ((devId < 0) || (devId >= DEV_CNT)) {
			FingerDeviceMgr.free();
			return 34006;			
		}
    	
		boolean ret = FingerDeviceMgr.open(devId);

		if (!ret) {
			FingerDeviceMgr.free();
		    return 34005;
		}
		
		inited = true;
		return 0;
    }
    
    /**
     * 获取红外灯灯光亮度值
     * @param devId
     * @param[out] brightness 每个元素都填入当前亮度值
     * @return
     */
    public int AEYE_GetIRBrightness(int devId, int[] brightness) {
    	if (!inited) {
		    return 34001;
		}
    	
    	// One native read is copied into every element; an empty array receives nothing but still
    	// returns 0.
    	int bright =  FingerDeviceMgr.get_backlight(devId);
    	for (int i = 0; i < brightness.length; i++) {
    		brightness[i] = bright;
    	}
    	return 0;
    }
    
    /**
     * 设置红外灯灯光亮度值
     * @param devId
     * @param brightness 值为0，红外灯灭，0-IR_MAX的值表示不同亮度的开灯；设置失败返回错误
     * @return
     */
    public int AEYE_SetIRBrightness(int devId, int brightness) {
    	if (!inited) {
		    return 34001;
		}
    	
    	// A value outside 0 to IR_MAX, or a native failure, becomes 34011.
    	if ((brightness < IR_OFF) || (brightness > IR_MAX)
    			|| !FingerDeviceMgr.set_backlight(devId, (byte)brightness)) {
    		return 34011;
    	}
    	
    	return 0;
    }
    
    /**
     * 获取LED灯状态
     * @param[out] color  color[0]-红灯状态、color[1]-绿灯状态
     * @return
     */
    public int AEYE_GetLedStatus(int devId, int[] color) {
    	if (!inited) {
		    return 34001;
		}
    	
    	// The char holds red in the low byte and green in the high byte; for 0xFF00, color[0]
    	// becomes 0 and color[1] becomes 255, so the array needs at least two elements.
    	char status = FingerDeviceMgr.get_led(devId);
    	color[0] = status & 0x00FF;
    	color[1] = (status & 0xFF00)>> 8;
    	return 0;
    }

    /**
     * 设置LED状态
     * @param devId  设备号
     * @param color  灯颜色
     * @param onOff  灯开关
     */
    public int AEYE_SetLedStatus(int devId, LED_COLOR color, boolean onOff) {
		if (!inited) {
		    return 34001;
		}
    	
    	int led = LED_OFF;
    	boolean ret;
    	
    	if (onOff) {
    		led = LED_ON;
    	}
    	
    	// RED and GREEN each switch the other LED off; ALL falls to the default branch and sets
    	// both to the same value.
    	switch(color) {
    	case RED:
    		ret = FingerDeviceMgr.set_led(devId, (char)led, (char)LED_OFF);
    	    break;
    	case GREEN:
    		ret = FingerDeviceMgr.set_led(devId, (char)LED_OFF, (char)led);
    		break;
    	default:
    		ret = FingerDeviceMgr.set_led(devId, (char)led, (char)led);
    		break;
   	  }
    	if (!ret) {
    		return 34011;
    	}
    	return 0;
    }

    /**
     * 检测指静脉类型
     * @param devId  设备号 
     * @param[out] fingerStatus  fingerStatus[0] 为手指放置类型
     * @return
     */
    public int AEYE_GetVeinStatus(int devId, int[] fingerStatus) {
    	if (!inited) {
		    return 34001;
		}
    	
    	int status = FingerDeviceMgr.get_state(devId);
    	fingerStatus[0] = status;
    	return 0;
    }
    
    /**
     * Calls the native layer without checking inited; 1 to 3 map to placement types, and 0 or any
     * other code maps to NONE.
     */
    public FINGER_STAUS AEYE_GetVeinStatus(int devId) {
    	int status = FingerDeviceMgr.get_state(devId);
    	
    	switch(status) {
    	case 1:
    		return FINGER_STAUS.FINGER_TIP;
    	case 2:
    		return FINGER_STAUS.FINGER_PULP;
    	case 3:
    		return FINGER_STAUS.PRESSED;
    	default:
    		return FINGER_STAUS.NONE;    	
    	}
    }

    public Bitmap AEYE_GetVeinImage(int devId) {
    	byte[] bin = FingerDeviceMgr.get_gray_img(devId); 	
    	if (bin == null) {
			Log.d(TAG, "get_gray_img error");
			return null;
		}
    	
		// A sample size of 1 decodes at full resolution; decodeByteArray returns null if the bytes
		// are not an image format it recognizes.
		BitmapFactory.Options opt=new BitmapFactory.Options();
		opt.inSampleSize=1;
		
		return BitmapFactory.decodeByteArray(bin, 0, bin.length, opt);
    }

    /**
     * 关闭指静脉设备
     */
    public int AEYE_CloseVein(int devId) {
    	
    	if (!inited) {
		    return 34001;
		}
    	
        // The device is closed before the native layer is freed.
        FingerDeviceMgr.close(devId);
        FingerDeviceMgr.free();
        
        inited = false;
    	return 0;
    }

}
