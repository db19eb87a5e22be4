/*
 * Bridges a Unity game to an ad library. Unity calls the public setters to fill in AdConfig, then
 * calls the show and stop methods. Those methods post their work to the activity's UI thread,
 * where they add or remove banner views or start interstitial and 360 ads through a fresh Main.
 * Each library callback is logged and forwarded to Unity with UnitySendMessage, addressed to the
 * GameObject named in unityGameObject and to a method with the callback's own name. The activity,
 * the banner views and the target name are static, so every instance shares them. Callbacks are
 * registered only by setAppId, so it must run before any events can reach Unity.
 */
package com.airpush.unity;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.unity3d.player.UnityPlayer;
import com.calnevel.assxqx4.AdConfig;
import com.calnevel.assxqx4.AdListener;
import com.calnevel.assxqx4.AdView;
import com.calnevel.assxqx4.EulaListener;
import com.calnevel.assxqx4.Main;

public class MainActivity implements AdListener, EulaListener {
	/**
	 * Static, so the activity passed to the most recently built instance is the one every instance
	 * uses.
	 */
	private static Activity mActivity;
	RelativeLayout relativeLayoutTop;
	RelativeLayout relativeLayoutBottom;
	/**
	 * A non-null value marks the top banner as built. airBannerAdTop builds nothing while it is
	 * set, and the stop method clears it.
	 */
	static AdView adView_top;
	static AdView adView_bottom;
	/**
	 * Receiver of every UnitySendMessage call. It stays "Main Camera" until setUnityGameObject is
	 * called.
	 */
	static String unityGameObject = "Main Camera";
	public MainActivity(Activity currentActivity) {
		mActivity = currentActivity;
	}
	
	public void setUnityGameObject(String objectName)
	{
		Log.i("Unity","Game Object set to:"+objectName);
		unityGameObject = objectName;
	}
	
	public void setAppId(String appId)
	{
		// parseInt throws NumberFormatException for text such as "abc", and the two listener
		// registrations below are then skipped as well.
		AdConfig.setAppId(Integer.parseInt(appId));
		AdConfig.setEulaListener(this);
		AdConfig.setAdListener(this);	
		Log.i("Unity","App id set to:"+appId);
	}
	
	public void setApiKey(String apiKey)
	{
		AdConfig.setApiKey(apiKey);
		Log.i("Unity","apiKey set");
	}
	
	public void setPlacementId(String pid)
	{
		AdConfig.setPlacementId(Integer.parseInt(pid));
		Log.i("Unity","setPlacementId set to:"+pid);
	}
	
	/**
	 * Only "yes", in any case, changes the setting. "YES" enables caching, while "no" leaves the
	 * earlier value in place rather than turning caching off.
	 */
	public void setCaching(String caching)
	{
		if(caching.equalsIgnoreCase("yes"))
		{
			AdConfig.setCachingEnabled(true);
		}
		Log.i("Unity","Caching:"+caching);
	}
	
	public void setSDKStatus(String sdkMode)
	{
		// "Disable" switches the SDK into test mode
		if(sdkMode.equalsIgnoreCase("Disable"))
		{
			AdConfig.setTestMode(true);
		}
		else
		{
			// Any other value, including "Enable", turns test mode off.
			AdConfig.setTestMode(false);
		}
		Log.i("Unity","sdkMode set to:"+sdkMode);
	}

	/**
	 * Finds the banner again by the id 99 that airBannerAdTop gave it, not through the field. It
	 * runs on the UI thread because view-tree changes must happen there.
	 */
	public void stopBannerTopAd() {
		mActivity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				try {
					if (adView_top != null) {
						AdView adView=mActivity.findViewById(99);
						ViewGroup parentView = (ViewGroup) adView.getParent();
						parentView.removeView(adView);
						// The full-screen layout from airBannerAdTop goes too.
						((ViewGroup) parentView.getParent()).removeView(parentView);
						adView_top = null;
					}
				} catch (Exception e) {
					// A banner that is not found or not attached is not on screen, so it is
					// forgotten and the next airBannerAdTop call builds a new one.
					Log.e("Unity", "stopBannerTopAd failed", e);
					adView_top = null;
				}

			}
		});
	}
	
	/**
	 * Failures are reported through onAdError, so Unity receives them on the same path as library
	 * errors.
	 */
	public void start360Ad(){
		mActivity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				try {
					Main main = new Main(mActivity);
					main.start360BannerAd(mActivity);
				} catch (Exception e) {
					onAdError("start360Ad failed: " + e);
				}
			}
		});
	}
	
	/**
	 * Uses a new Main for the removal, as start360Ad does for showing.
	 */
	public void stop360Ad(){
		mActivity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				try {
					Main main = new Main(mActivity);
					main.remove360BannerAd(mActivity);
				} catch (Exception e) {
					onAdError("stop360Ad failed: " + e);
				}
			}
		});
	}

	/**
	 * Mirrors stopBannerTopAd, using id 199 and the bottom field.
	 */
	public void stopBannerBottomAd() {
		mActivity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				try {
					if (adView_bottom != null) {
						AdView adView=mActivity.findViewById(199);
						ViewGroup parentView = (ViewGroup) adView.getParent();
						parentView.removeView(adView);
						((ViewGroup) parentView.getParent()).removeView(parentView);
						adView_bottom = null;
					}
				} catch (Exception e) {
					Log.e("Unity", "stopBannerBottomAd failed", e);
					adView_bottom = null;
				}

			}
		});
	}

	/**
	 * Wraps the banner in a full-screen RelativeLayout laid over the existing content with
	 * addContentView. The banner keeps its own size and sits at the top, centred horizontally. A
	 * second call while adView_top is set does nothing, so repeated calls from Unity never stack
	 * banners.
	 */
	public void airBannerAdTop() {
		mActivity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if (adView_top == null) {
					relativeLayoutTop = new RelativeLayout(mActivity);
					adView_top = new AdView(mActivity);
					RelativeLayout.LayoutParams params_main = new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.MATCH_PARENT,
							RelativeLayout.LayoutParams.MATCH_PARENT);
					RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.WRAP_CONTENT,
							RelativeLayout.LayoutParams.WRAP_CONTENT);
					params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
					params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
					relativeLayoutTop.addView(adView_top, params);
					// This id must match findViewById(99) in stopBannerTopAd, or the banner cannot
					// be removed.
					adView_top.setId(99);
					mActivity.addContentView(relativeLayoutTop, params_main);
					// The ad is loaded only after the view has been attached to the window.
					adView_top.loadAd();
				}

			}
		});

	}

	/**
	 * Same as airBannerAdTop, except the banner is aligned to the bottom and tagged 199 for
	 * stopBannerBottomAd.
	 */
	public void airBannerAdBottom() {
		mActivity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				Log.i("Unity","starting Bottom ad:");
				if (adView_bottom == null) {
					Log.i("Unity","starting Bottom ad1:");
					relativeLayoutBottom = new RelativeLayout(mActivity);
					adView_bottom = new AdView(mActivity);
					RelativeLayout.LayoutParams params_main = new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.MATCH_PARENT,
							RelativeLayout.LayoutParams.MATCH_PARENT);
					RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.WRAP_CONTENT,
							RelativeLayout.LayoutParams.WRAP_CONTENT);
					params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
					params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
					relativeLayoutBottom.addView(adView_bottom, params);
					adView_bottom.setId(199);
					mActivity.addContentView(relativeLayoutBottom, params_main);
					adView_bottom.loadAd();
				}

			}
		});

	}

	public void airSmartWallAd() {
		mActivity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				Main main = new Main(mActivity);
				// Starts a smartwall interstitial. Unlike the 360 methods, this call has no try
				// block.
				main.startInterstitialAd(AdConfig.AdType.smartwall);
			}
		});
	}
	
	public void airShowCachedAd() {
		mActivity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				Main main = new Main(mActivity);
				// Exceptions here are only printed to the stack trace, and Unity is not told.
				try {
					main.showCachedAd(AdConfig.AdType.smartwall);
				} catch (Exception e) {
					e.printStackTrace();
				}
			
			}
		});
	}
	
	@Override
	public void optinResult(boolean optedIn)
	{
		 Log.d("Unity", "optinResult triggered by Airpush SDK");
		 // Unity receives the flag appended to a fixed prefix, so opting in arrives as
		 // "optinResulttrue".
		 UnityPlayer.UnitySendMessage(unityGameObject, "optinResult", "optinResult" + optedIn);
	}
	@Override
	public void showingEula()
	{
		 Log.d("Unity", "showingEula triggered by Airpush SDK");
		 UnityPlayer.UnitySendMessage(unityGameObject, "showingEula", "Showing Eula");
	}
	@Override
	public void noAdListener()
	{
		 Log.d("Unity", "noAdListener triggered by Airpush SDK");
		 UnityPlayer.UnitySendMessage(unityGameObject, "noAdListener", "No Ad Available");
	}
	@Override
	public void onAdCached(AdConfig.AdType adType)
	{
		 Log.d("Unity", "onAdCached triggered by Airpush SDK");
		 // Concatenating with "" gives the type's toString text, or "null" for a null type.
		 UnityPlayer.UnitySendMessage(unityGameObject, "onAdCached", ""+adType);
	}
	@Override
	public void onAdClickedListener()
	{
		 Log.d("Unity", "onAdClickedListener triggered by Airpush SDK");
		 UnityPlayer.UnitySendMessage(unityGameObject, "onAdClickedListener", "Ad Click");
	}
	@Override
	public void onAdClosed()
	{
		 Log.d("Unity", "onAdClosed triggered by Airpush SDK");
		 UnityPlayer.UnitySendMessage(unityGameObject, "onAdClosed", "Ad closed");
	}
	@Override
	public void onAdError(String error)
	{
		 Log.d("Unity", "onAdError triggered by Airpush SDK");
		 UnityPlayer.UnitySendMessage(unityGameObject, "onAdError", error);
	}
	@Override
	public void onAdExpandedListner()
	{
		 Log.d("Unity", "onAdExpandedListner triggered by Airpush SDK");
		 UnityPlayer.UnitySendMessage(unityGameObject, "onAdExpandedListner", "Ad Expanded");
	}
	@Override
	public void onAdLoadedListener()
	{
		 Log.d("Unity", "onAdLoadedListener triggered by Airpush SDK");
		 UnityPlayer.UnitySendMessage(unityGameObject, "onAdLoadedListener", "Ad Loaded");
	}
	@Override
	public void onAdLoadingListener()
	{
		 Log.d("Unity", "onAdLoadingListener triggered by Airpush SDK");
		 UnityPlayer.UnitySendMessage(unityGameObject, "onAdLoadingListener", "Ad loading");
	}
	@Override
	public void onAdShowing()
	{
		 Log.d("Unity", "onAdShowing triggered by Airpush SDK");
		 UnityPlayer.UnitySendMessage(unityGameObject, "onAdShowing", "Ad Showing");
	}
	@Override
	public void onCloseListener()
	{
		 Log.d("Unity", "onCloseListener triggered by Airpush SDK");
		 UnityPlayer.UnitySendMessage(unityGameObject, "onCloseListener", "Ad Closed");
	}
	@Override
	public void onIntegrationError(String error)
	{
		 Log.d("Unity", "onIntegrationError triggered by Airpush SDK");
		 // The library's error text is passed to Unity unchanged.
		 UnityPlayer.UnitySendMessage(unityGameObject, "onIntegrationError", error);
	}
}
