// Stand-in for the player activity of the Unity engine's WebView plug-in.
package jp.radiumsoftware;

public class WebViewActivity extends android.app.Activity {
}
