/*
 * Boot receiver that passes the system boot broadcast on to MainActivity with boot set to 1, which
 * starts that activity's delayed launch of the calendar reminder screen.
 */
package com.pritara.p714calendar.alarmservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MyAlarmService extends BroadcastReceiver {

	@Override
	public void onReceive(final Context p_context, final Intent p_intent) {
		
        String action = p_intent.getAction();

        if(p_context.getContentResolver() != null){

        	if(action.equals(Intent.ACTION_BOOT_COMPLETED)){//開機
            	
				Intent intentRemind = new Intent();
				intentRemind.setClassName( "com.pritara.p714calendar.alarmservice", "com.pritara.p714calendar.alarmservice.MainActivity" );
				// A receiver's context is not an activity, so starting an activity from it
				// requires a new task.
				intentRemind.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intentRemind.putExtra("boot", 1);
				p_context.startActivity(intentRemind);
            }
        }
	}

}
