/*
 * Entry activity that either shows its own layout or, when started with a boot extra, keeps trying
 * to open the reminder screen of the installed calendar app. onCreate first records the display
 * size in SystemSettings, which sets isHD and so decides which calendar package is targeted. The
 * launch loop runs on a worker thread and finishes the activity when it is done. A touch release
 * also closes the activity.
 */
package com.pritara.p714calendar.alarmservice;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.Window;

public class MainActivity extends Activity {
	public static final String pkgnameNormal = "com.pritara.P714Calendar";// 一般版
	public static final String pkgnameHD = "com.pritara.P714CalendarHD";//HD版
	public static final String corename = "com.pritara.CalendarCore";//共用函式庫
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        DisplayMetrics metrics = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// This must run before the boot branch reads SystemSettings.isHD. For example, a 720x1280
		// screen is taller than 1024, so the HD package is chosen.
		SystemSettings.setCurrentWH(metrics.widthPixels,metrics.heightPixels);
		
		Bundle bundle = getIntent().getExtras();
		
		if ((bundle!= null) ) {
			
			// getInt returns 0 when the key is missing, so extras without boot == 1 leave the
			// activity with no layout set.
			int boot = bundle.getInt("boot");
			if(boot == 1){//開機啟動
				// The waits and the launch run on their own thread, so that onCreate returns at once.
				new Thread(new Runnable() { public void run() {
				boolean isLaunchOK = false;
				int cnter = 0;
				
				// The loop makes at most 10 attempts, each after a 5 s pause, so it gives up after
				// about 50 s. It stops after the first startActivity that does not throw.
				while(!isLaunchOK && cnter<10){//反覆測試要啟動了才停
					
					try {
						Thread.sleep(5000);
					} catch (InterruptedException e) {
					}
					
					if(SystemSettings.isHD){//判斷是否有安裝
						appInstalledOrNot(pkgnameHD);
					}else{
						appInstalledOrNot(pkgnameNormal);
					}
					
					//啟動提醒畫面
					isLaunchOK = false;
					try {
						final Intent intentRemind = new Intent(Intent.ACTION_MAIN);
						intentRemind.setAction(Intent.ACTION_BOOT_COMPLETED);

						if(SystemSettings.isHD){
							// The activity class sits in the shared core package inside the
							// calendar app, e.g.
							// "com.pritara.CalendarCore.remind.RemindShowActivity".
							intentRemind.setComponent( new ComponentName(pkgnameHD, corename+".remind.RemindShowActivity") );
						}else{
							intentRemind.setComponent( new ComponentName(pkgnameNormal, corename+".remind.RemindShowActivity") );
						}
						intentRemind.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(intentRemind);
						isLaunchOK = true;
						
					} catch (Exception e) {
					}
					cnter++;
				}
				
				finish();
				}}).start();
			}
		}else{
			setContentView(R.layout.activity_main);
		}
    }
    
    /**
     * Returns true when the package manager finds the package and false on NameNotFoundException.
     */
    private boolean appInstalledOrNot(String packageName) {
        PackageManager pm = getPackageManager();
        boolean app_installed = false;
        try {
            pm.getPackageInfo(packageName,PackageManager.GET_ACTIVITIES);
            app_installed = true;
        }
        catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        
        return app_installed ;
    } 
    
    @Override
	public boolean onTouchEvent(final MotionEvent p_event) {
		switch (p_event.getAction()) {
		case MotionEvent.ACTION_UP:
			finish();
			break;
		default:
			break;
		}

		// Returning true claims the gesture from ACTION_DOWN onward, which lets the later
		// ACTION_UP reach this handler.
		return true;
	}
}
