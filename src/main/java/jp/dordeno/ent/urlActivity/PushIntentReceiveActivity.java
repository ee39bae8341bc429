/*
 * Same flow as the URL receiver: it saves the launching URI's scheme as a preference flag, keeps
 * itself in a static field, and lets a handler about 10 ms later start the activity loaded by
 * name, finish itself and clear the field.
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

public class PushIntentReceiveActivity  extends Activity {
	private static Activity mThisActivity = null;
	private static Handler mMoveActivityHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if(mThisActivity != null){
				try {
					Class<?> unityclass = Class.forName("jp.radiumsoftware.WebViewActivity");
					Intent i = new Intent(mThisActivity.getApplication(), unityclass);
					i.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					mThisActivity.startActivity(i);
					mThisActivity.finish();
					// Nulling the field means a repeated message cannot finish or start from this
					// activity again.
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
		// getData() must be non-null here or this line throws; the scheme string is the key,
		// always set to 1.
		editor.putInt(getIntent().getData().getScheme(), 1);
		editor.commit();
		
		mThisActivity = this;
		// Posting the switch lets onCreate return before the next activity starts.
		mMoveActivityHandler.sendEmptyMessageDelayed(0, 10);
	}
 
	@Override
	public void onBackPressed() {
	    // back is ignored
	    return;
	}
}
