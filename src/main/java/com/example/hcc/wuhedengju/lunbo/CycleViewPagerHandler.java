/*
 * Handler subclass that only stores the Context passed to its constructor.
 */
package com.example.hcc.wuhedengju.lunbo;

import android.content.Context;
import android.os.Handler;

public class CycleViewPagerHandler extends Handler {
	
	Context context;

	
	public CycleViewPagerHandler(Context context){
		this.context = context;
	}
}
