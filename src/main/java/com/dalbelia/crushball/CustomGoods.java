/*
 * Groups an Activity reference, an int and a boolean flag as private state.
 */
package com.dalbelia.crushball;

import android.app.Activity;

public class CustomGoods {
	private Activity mainActivity;
	
	private int increment;
	private boolean adFree;
	
}
