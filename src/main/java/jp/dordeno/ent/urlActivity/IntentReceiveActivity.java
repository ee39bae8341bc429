/*
 * Saves the scheme of the URI that launched this activity as a flag in the app's private
 * preferences, then hands off to another activity that it loads by class name. onCreate writes the
 * flag and stores itself in a static field. A static handler, fired about 10 ms later, starts the
 * target, finishes this activity and clears the field.
 */
package jp.dordeno.ent.urlActivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

public class IntentReceiveActivity  extends Activity {
 
	private static Activity mThisActivity = null;
	private static Handler mMoveActivityHandler = new Handler() {
		@Override
	    public void handleMessage(Message msg) {
			if(mThisActivity != null){
				try {
					Class<?> unityclass = Class.forName("jp.radiumsoftware.WebViewActivity");
					Intent i = new Intent(mThisActivity.getApplication(), unityclass);
					// REORDER_TO_FRONT brings an existing instance of the target forward instead
					// of stacking a new copy.
					i.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					mThisActivity.startActivity(i);
					mThisActivity.finish();
					// Clearing the field makes any later message a no-op and drops the reference
					// to the finished activity.
					mThisActivity = null;
				} catch(ClassNotFoundException e) {
					Log.e("Unity", e.getMessage());
				}
			}
		}
	};
 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// urlのschemeを取得し、SharedPreferencesに保存する
		Context context = getApplicationContext();
		SharedPreferences preference = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preference.edit();
		
		// getIntent().getData() で uri を取得する
		editor.putInt(getIntent().getData().getScheme(), 1);
		// commit writes synchronously, so the flag is stored before the handoff begins.
		editor.commit();
		
		// Activityを遷移させる
		mThisActivity = this;
		mMoveActivityHandler.sendEmptyMessageDelayed(0, 10);
	}
 
	@Override
	public void onBackPressed() {
	    // back is ignored
	    return;
	}
}
