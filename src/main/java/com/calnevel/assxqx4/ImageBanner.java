/*
 * Shows a single ad inside a WebView and reports what happens to it: the constructor picks one of
 * four ways to load the ad from its content type and ad type, then hooks page events to fire
 * impression, error and load callbacks. Touches either open the ad's target directly or arm
 * clickPending so that the next navigation the page makes is taken as the click destination.
 * Clicks, impressions and errors are reported through fetchAd, which fires the AdData event URL
 * for a placement code on a background thread. Every literal string is rebuilt at runtime by
 * decodeString from the shared byte table.
 */
package com.calnevel.assxqx4;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URLEncoder;

@SuppressWarnings("deprecation")
final class ImageBanner extends WebView {
   private AdMessageHandler messageHandler;
   private AdViewBase.AnimationListener animationListener;
   private AdData adData;
   private AdView adView;
   private boolean testMode;
   /**
    * Set true by a touch-down on HTML content (content type above zero) and cleared at the start
    * of openClickUrl, so at most one navigation is taken as the click per touch.
    */
   private boolean clickPending;
   /**
    * Used only before KitKat, where isAttachedToWindow() is not available; it is kept current by
    * the attach and detach callbacks.
    */
   private boolean attachedToWindow;

   /**
    * Any exception thrown after super() is caught at the end and reported through fetchAd(89)
    * rather than passed to the caller.
    */
   @SuppressLint("SetJavaScriptEnabled")
   public ImageBanner(Context context, int maxWidth, int maxHeight, final Handler handler, AdData data, AdViewBase.AnimationListener animationListener, boolean test, AdView view) throws Exception {
      super(context);
      try {
         this.messageHandler = view.messageHandler;
         this.testMode = test;
         this.animationListener = animationListener;
         this.adView = view;
         this.adData = data;
         this.setVerticalScrollBarEnabled(false);
         this.setHorizontalScrollBarEnabled(false);
         WebSettings webSettings = this.getSettings();
         // JavaScript must stay on for HTML ads whose own script performs the navigation that
         // clickPending turns into a click.
         webSettings.setJavaScriptEnabled(true);
         webSettings.setLoadWithOverviewMode(true);
         webSettings.setLoadsImagesAutomatically(true);
         webSettings.setUseWideViewPort(false);
         webSettings.setJavaScriptCanOpenWindowsAutomatically(false);

         try {
            // The surrounding catch of Throwable keeps any failure of this optional setting from
            // aborting the whole setup.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
               webSettings.setPluginState(WebSettings.PluginState.ON);
            }
         } catch (Throwable ignored) {
            ;
         }

         // A transparent background lets the host layout show around an ad that is smaller than
         // the view.
         this.setBackgroundColor(Color.TRANSPARENT);
         this.setWebViewClient(new android.webkit.WebViewClient() {
            @Override
            public final void onLoadResource(android.webkit.WebView view, String url) {
               // While a click is pending, any resource other than the ad's own content URL is
               // taken as the click target: it opens in the browser and the page load stops.
               // openClickUrl clears the flag, so later resources load normally.
               if(clickPending && !url.equals(adData.getContent())) {
            	   openClickUrl(url);
            	   stopLoading();
               } else {
                  super.onLoadResource(view, url);
               }

            }

            @Override
            public final boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
               // Returning true in every case means the WebView never navigates by itself; a URL
               // that is not a click is reloaded here explicitly.
               if(clickPending && !url.equals(adData.getContent())) {
                  openClickUrl(url);
               } else {
                  view.loadUrl(url);
               }

               return true;
            }

            @Override
            public final void onReceivedError(android.webkit.WebView view, int errorCode, String description, String failingUrl) {
               super.onReceivedError(view, errorCode, description, failingUrl);
               // Code 89 marks an error event; fetchAd drops it when the ad has error reporting
               // turned off.
               fetchAd(89);
               if(handler != null) {
                  // The handler gets 8 for a failed load and 0 for a finished one.
                  handler.sendEmptyMessage(8);
                  AdLog.trace();
               }
               
               messageHandler.onAdError(description);
            }

            @Override
            public final void onPageFinished(android.webkit.WebView view, String url) {
               if(handler != null) {
                  handler.sendEmptyMessage(0);
               }

               try {
                  // Code 14 is the event fired when the page finishes loading.
                  fetchAd(14);
                  // The impression URLs are fired on their own thread and then set to null, so a
                  // later onPageFinished, for example after a reload through
                  // shouldOverrideUrlLoading, does not report them again.
                  if(ImageBanner.this.adData.getImpressionUrls() != null && ImageBanner.this.adData.getImpressionUrls().length > 0) {
                     new Thread(new UrlTask(TaskRunner.getInstance(), ImageBanner.this.adData.getImpressionUrls()), decodeString(-encodedStrings[5], 593, encodedStrings[23])).start();
                     ImageBanner.this.adData.setImpressionUrls(null);
                  }
               } catch (Exception e) {
                  AdLog.exception(decodeString(decodeKey & 107, 645, encodedStrings[4]), e);
               }

               AdLog.trace();
               messageHandler.onAdLoadedListener();
            }
         });
         // The method name is built at runtime and called with the int 1 and a null Paint. A
         // NoSuchMethodException is ignored, and any other failure is only printed, so setup goes
         // on either way.
         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // Looked up by reflection; a missing method is silently ignored
            try {
               Method method = this.getClass().getMethod(decodeString(-encodedStrings[55], 512 | decodeKey, encodedStrings[24]), new Class[] { Integer.TYPE, Paint.class });
               method.invoke(this, new Object[] { Integer.valueOf(1), null });
            } catch (NoSuchMethodException e) {
               ;
            } catch (IllegalArgumentException e) {
               e.printStackTrace();
            } catch (IllegalAccessException e) {
               e.printStackTrace();
            } catch (InvocationTargetException e) {
               e.printStackTrace();
            } catch (Exception e) {
               e.printStackTrace();
            }
         }

         // The size comes from the AdView, while maxWidth and maxHeight are used only inside the
         // generated HTML.
         this.setLayoutParams(new FrameLayout.LayoutParams(this.adView.getAdWidth(), this.adView.getAdHeight()));
         StringBuilder concatString;
         String sqStr1;
         String sqStr2;
         String sqStr3;
         String sqStr4;
         // Content type 4 is checked before the general "> 0" case: that type treats the content
         // as a URL to load. Any other positive type wraps the raw content in markup sized to
         // maxWidth and maxHeight. A content type of zero or below builds a page from the ad's
         // fields, either the full text layout when the ad type matches or an image-only layout.
         if(this.adData.getContentType() == 4) {
            if(this.adData.getContent() == null || this.adData.getContent().isEmpty()) {
               // An empty or missing URL throws here; the outer catch turns it into an error event
               // (89) instead of loading a blank page.
               throw new NullPointerException(decodeString(encodedStrings[698], 287, -encodedStrings[66]));
            }

            this.loadUrl(this.adData.getContent());
         } else if(this.adData.getContentType() > 0) {
            concatString = new StringBuilder(decodeString(encodedStrings[304], '\u022d', decodeKey & 107)).append(maxWidth).append(decodeString(encodedStrings[304] - 1, encodedStrings[60], encodedStrings[18])).append(maxHeight).append(decodeString(encodedStrings[304] - 1, '\u02cf', -encodedStrings[66]));
            sqStr1 = concatString.append(this.adData.getContent()).toString();
            // With a null base URL the markup loads with no origin of its own, so relative links
            // in it will not resolve.
            this.loadDataWithBaseURL(null, sqStr1, decodeString(-encodedStrings[134], -encodedStrings[134] | 0x12c, encodedStrings[221]), decodeString(encodedStrings[698], '\u0129', encodedStrings[8]), null);
         } else if(this.adData.getAdType().equals(decodeString(-encodedStrings[134], 5 + decodeKey, encodedStrings[21]))) {
            // Each field passes through htmlText before being placed into the markup, so
            // characters like < and & in ad text cannot change the page structure.
            sqStr1 = decodeString(encodedStrings[304], 470, encodedStrings[826]) + htmlText(this.adData.getTitle()) + decodeString(encodedStrings[304] - 1, 550, encodedStrings[21]);
            sqStr2 = decodeString(encodedStrings[304], '\u0268', encodedStrings[4]) + htmlText(this.adData.getTitle()) + decodeString(encodedStrings[304] - 1, '\u0260', encodedStrings[221]) + maxWidth + decodeString(encodedStrings[304] - 1, encodedStrings[60], encodedStrings[18]) + maxHeight + decodeString(encodedStrings[304] - 1, '\u02c2', encodedStrings[61]);
            sqStr3 = decodeString(encodedStrings[304], '\u0319', encodedStrings[170]) + htmlText(this.adData.getImageUrl()) + decodeString(encodedStrings[195], 226, encodedStrings[195]);
            sqStr4 = decodeString(encodedStrings[304], encodedStrings[19] + 1, encodedStrings[303]) + htmlText(this.adData.getLinkUrl()) + decodeString(encodedStrings[195], 553, encodedStrings[8]) + htmlText(this.adData.getDescription()) + decodeString(encodedStrings[304], decodeKey & 0x3d9, encodedStrings[264]);
            String sqStr5 = decodeString(encodedStrings[304], 111, encodedStrings[612]) + htmlText(this.adData.getLinkUrl()) + decodeString(encodedStrings[195], 865, encodedStrings[9]) + htmlText(this.adData.getCallToAction()) + decodeString(encodedStrings[304], encodedStrings[304] + 3, encodedStrings[303]);
            // The five fragments are joined in the order title, sized title, image, link with
            // description, then link with call to action, followed by two closing pieces.
            String page = sqStr1 + sqStr2 + sqStr3 + sqStr4 + sqStr5 + decodeString(encodedStrings[304], 98, encodedStrings[61]) + decodeString(encodedStrings[304], '\u012d', encodedStrings[61]);
            this.loadDataWithBaseURL(null, page, decodeString(-encodedStrings[134], -encodedStrings[134] | 0x12c, encodedStrings[221]), decodeString(encodedStrings[698], '\u0129', encodedStrings[8]), null);
         } else {
         	 // In the image-only layout the escaped image URL is followed by the height and then
         	 // the width.
         	 concatString = new StringBuilder(decodeString(encodedStrings[304], 390, encodedStrings[311] + 1));
            concatString.append(decodeString(encodedStrings[304], '\u0392', encodedStrings[18])).append(htmlText(this.adData.getImageUrl())).append(decodeString(encodedStrings[9], encodedStrings[9] | 0x59, encodedStrings[18])).append(maxHeight).append(decodeString(encodedStrings[9], encodedStrings[9] | 0x2ec, encodedStrings[221])).append(maxWidth).append(decodeString(encodedStrings[9], encodedStrings[9] | 0x8f, encodedStrings[23]));
            sqStr1 = concatString.append(decodeString(encodedStrings[304], '\u012d', encodedStrings[61])).toString();
            this.loadDataWithBaseURL(null, sqStr1, decodeString(-encodedStrings[134], -encodedStrings[134] | 0x12c, encodedStrings[221]), decodeString(encodedStrings[698], '\u0129', encodedStrings[8]), null);
         }
      } catch (Exception e) {
         // Any failure in the steps above, including a null AdView or AdData, ends here and
         // reports error event 89.
         AdLog.exception(decodeString(decodeKey & 'k', 314, decodeKey & 'k'), e);
         this.fetchAd(89);
      }

   }

   /**
    * A null value stays null, and Java string concatenation then writes the text "null" into the
    * page where that field would appear.
    */
   private static String htmlText(String value) {
      return value == null ? null : TextUtils.htmlEncode(value);
   }

   @Override
   public final void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
      super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
   }

   /**
    * Synchronized on the banner, the same lock fetchAd takes. clickPending is cleared before
    * anything else, so even a failed or empty URL ends the pending click.
    */
   private synchronized void openClickUrl(String url) {
      this.clickPending = false;
      try {
         if(url == null || url.equals("")) {
            AdLog.error(decodeString(encodedStrings[468], '\u02a2', encodedStrings[0]));
            return;
         }

         AdLog.debug(decodeString(encodedStrings[468], 595, encodedStrings[61]));
         // Test mode opens the raw URL and skips all click tracking.
         if(this.testMode) {
            decodeString(encodedStrings[612], 350, encodedStrings[34]);
            AdLog.trace();
            BrowserLauncher.openUrl(this.getContext(), url);
         } else if(this.adData.isDirectClick()) {
        	new StringBuilder(decodeString(encodedStrings[468], '\u0385', encodedStrings[61])).append(url);
        	AdLog.trace();
        	BrowserLauncher.openUrl(this.getContext(), url);
        	trackClick(true);
         } else {
        	// Otherwise the target is URL-encoded and appended after a separator to event URL 13,
        	// so the browser opens that URL with the target attached, for example eventUrl E and
        	// target U give E + separator + encoded U. If event URL 13 is empty, the raw target is
        	// opened instead.
        	String encodedUrl = URLEncoder.encode(url, decodeString(encodedStrings[698], 297, encodedStrings[8]));
         	String eventUrl = this.adData.getEventUrl(13);
         	byte b = encodedStrings[6];
         	StringBuilder redirectUrl = new StringBuilder(String.valueOf(eventUrl)).append(decodeString(b, b | '\u01c0', encodedStrings[15])).append(encodedUrl);
         	if(eventUrl != null && !eventUrl.equals("")) {
         		url = redirectUrl.toString();
        		} 
        	new StringBuilder(decodeString(encodedStrings[468], '\u0385', encodedStrings[61])).append(url);
        	AdLog.trace();
        	BrowserLauncher.openUrl(this.getContext(), url);
        	// Event 13 is cleared here and trackClick is told not to fetch it, because opening the
        	// URL already reported the click.
        	this.adData.clearEventUrl(13);
        	trackClick(false);
        }

      } catch (Exception e) {
         AdLog.exception(decodeString(encodedStrings[759], 232, encodedStrings[0]), e);
         this.fetchAd(89);
      }
   }

   /**
    * A handled touch-down is consumed (returns true), even when handling throws. Only an unknown
    * click action passes the event on to the WebView.
    */
   @Override
   public final boolean dispatchTouchEvent(MotionEvent touchEvent) {
      // Only ACTION_DOWN is treated as a click. Move and up events always go to the WebView
      // unchanged.
      if(touchEvent.getAction() == MotionEvent.ACTION_DOWN) {
         // HTML content handles its own taps: the event goes to the page, and the navigation it
         // causes is caught by the WebViewClient above.
         if(this.adData.getContentType() > 0) {
            this.clickPending = true;
            return super.dispatchTouchEvent(touchEvent);
         }

         try {
            // A null click action throws inside the try and is reported as error event 89.
            String action = this.adData.getClickAction();
            // The first action opens the click URL through openClickUrl, which does its own
            // tracking, so the trackClick call below is skipped for it.
            if(action.equalsIgnoreCase(decodeString(-encodedStrings[205], 863, encodedStrings[23]))) {
               AdLog.debug(decodeString(-encodedStrings[205], 208, encodedStrings[43]));
               this.openClickUrl(this.adData.getClickUrl());
            } else {
               if(action.equalsIgnoreCase(decodeString(-encodedStrings[205], 515 | -encodedStrings[205], encodedStrings[21]))) {
                  AdLog.debug(decodeString(-encodedStrings[205], 0x9f | -encodedStrings[205], encodedStrings[193]));
                  // The other two actions launch the ad's action target, the second also passing
                  // the action text, and are then tracked with click event 13.
                  BrowserLauncher.launchAction(this.getContext(), this.adData.getActionTarget());
               } else if(action.equalsIgnoreCase(decodeString(-encodedStrings[205], 834 | -encodedStrings[205], encodedStrings[21]))) {
                  AdLog.debug(decodeString(-encodedStrings[205], 0x14d | -encodedStrings[205], encodedStrings[193]));
                  BrowserLauncher.launchActionWithText(this.getContext(), this.adData.getActionText(), this.adData.getActionTarget());
               } else {
                  AdLog.warn(decodeString(encodedStrings[44], 159, encodedStrings[4]) + action);
                  return super.dispatchTouchEvent(touchEvent);
               }

               this.trackClick(true);
            }
         } catch (Exception e) {
            AdLog.exception(decodeString(decodeKey & 'k', 253, '!'), e);
            this.fetchAd(89);
         }

         return true;
      } else {
         return super.dispatchTouchEvent(touchEvent);
      }
   }

   @Override
   protected final void onAnimationEnd() {
      super.onAnimationEnd();
      if(this.animationListener != null) {
         this.animationListener.onAnimationFinished();
      }

   }

   /**
    * Fires click event 13 when asked, fires the click tracking URLs once and then clears them,
    * notifies the message handler, and resets the AdView fetch state. Failures are only logged, so
    * a click is never passed to the caller as an exception.
    */
   private void trackClick(boolean fetchClickEvent) {
      try {
      	if(fetchClickEvent) {
      		fetchAd(13);
      	}
      	if(this.adData.getClickTrackingUrls() != null && this.adData.getClickTrackingUrls().length > 0) {
            new Thread(new UrlTask(TaskRunner.getInstance(), this.adData.getClickTrackingUrls()), decodeString(-encodedStrings[20], 682 | -encodedStrings[20], encodedStrings[9])).start();
            this.adData.setClickTrackingUrls(null);
        }
        this.messageHandler.onAdClickedListener();
        this.adView.canFetchAd = true;
        this.adView.lastAdfetchedTime = 0L;
      } catch (Exception e) {
         AdLog.exception(decodeString(decodeKey & 'k', 756, encodedStrings[93]), e);
      }

   }

   /**
    * Placement is an event code: 13 for a click, 14 for a page load, 89 for an error. Test mode
    * fires nothing. AdInitializer.initialize runs before each real event.
    */
   private void fetchAd(int placement) {
      synchronized(this) {
    		  if(this.testMode) {
    		 		decodeString(encodedStrings[612], 869, encodedStrings[612]);
    		 		AdLog.trace();
    		 	} else {
    		 		try {
    		 			AdInitializer.initialize(this.getContext());
    		 			// Error events are dropped when the ad disables error reporting; every
    		 			// other placement is always attempted.
    		 			if(!this.adData.isErrorReportEnabled() && placement == 89) {
    		 				decodeString(decodeKey & 'k', decodeKey >>> 2, encodedStrings[413]);
    		 				AdLog.trace();
    		 			} else {
    		 				AdLog.debug(decodeString(decodeKey & 'y', encodedStrings[18], encodedStrings[0]));
    		 				final String data = this.adData.getEventUrl(placement);
    		 				new StringBuilder(decodeString(decodeKey & 'k', -encodedStrings[438], encodedStrings[195])).append(placement).append(decodeString(encodedStrings[24], 464, encodedStrings[195])).append(data);
    		 				AdLog.trace();
    		 				// With no URL for this placement nothing is sent, and the debug
    		 				// message below is logged instead.
    		 				if(data != null && !data.equals("")) {
    		 					(new HttpTaskCallback() {
    		 						@Override
    		 						public final void onTaskComplete(Object result) {
    		 							AdLog.debug("Banner Data: " + result);
    		 							ImageBanner.this.adData.clearEventUrl(placement);
    		 						}
    		 						@Override
    		 						public final void launchNewHttpTask() {
    		 							new Thread(new UrlTask(TaskRunner.getInstance(), data, this), "ib").start();
    		 						}
    		 					}).launchNewHttpTask();
    		 				} else {
    		 					AdLog.debug(decodeString(decodeKey & 'k', 780, encodedStrings[61]));
    		 				}
    		 			}
    		 		} catch (Exception e) {
    		 			// Failures are logged only; fetchAd never throws to its callers.
    		 			AdLog.error(decodeString(decodeKey & 'k', 729, encodedStrings[43]) + e.getMessage());
    		 		}
    		 	}
      }
   }

   @Override
   protected final void onAttachedToWindow() {
      // The flag is set before the superclass runs, so isWindowAttached already reports true
      // during the platform's own attach handling.
      this.attachedToWindow = true;
      super.onAttachedToWindow();
   }

   @Override
   protected final void onDetachedFromWindow() {
      this.attachedToWindow = false;
      super.onDetachedFromWindow();
   }

   /**
    * KitKat and later ask the View itself; older versions rely on the flag kept by the two
    * callbacks above.
    */
   final boolean isWindowAttached() {
      return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT?this.isAttachedToWindow():this.attachedToWindow;
   }
   
   // Rebuilds a string from successive differences stored in encodedStrings
   private static String decodeString(int start, int offset, int length) {
	   	  // Produces length + 2 characters. The first is (byte)(start + 34); each later one is the
	   	  // previous value plus one minus the table byte at the next index, starting from offset +
	   	  // 5.
	   	  byte[] stpr = encodedStrings;
	   	  int y = start + 34;
	   	  int len = length + 2;
	   	  int index = offset + 4;
	   	  byte[] chars = new byte[len];
	   	  int i = 0;
	   	  // The table is a non-null static final array, so this adjustment is not reached with it
	   	  // as written.
	   	  if(stpr == null) {
	   		  y = y + 1 - index;
	   	  }

	   	  while(true) {
	   		  int next = i + 1;
	   		  chars[i] = (byte)y;
	   		  ++index;
	   		  if(next == len) {
	   			  // The String(byte[], int) constructor with high byte 0 maps each byte to a char
	   			  // from 0 to 255. Interning makes repeated decodes of the same arguments return
	   			  // one shared instance.
	   			  return (new String(chars, 0)).intern();
	   		  }

	   		  y = y + 1 - stpr[index];
	   		  i = next;
	   	  }
	   }

	/**
	 * Shared by every call to decodeString. Each string lives in a run of consecutive difference
	 * bytes, so changing a single byte alters every string whose run passes through it.
	 */
	private static final byte[] encodedStrings = {20, -97, -110, 27, 28, -71, 4, -3, 3, 0, -11, 59, 27, -17, -8, 11, -4, -4, 8, 72,
			-65, 2, -12, 1, 10, -12, 83, -68, -16, 18, -8, -5, 59, 27, 14, -54, -8, 2, -5, 55, 3, 14, -68, 17, 39, 3,
			14, -68, 3, 53, -44, 1, 4, -2, 83, -81, 14, -10, 2, -2, -1, 12, -4, 8, 72, -72, -9, 84, -78, 10, 1, 57, -48,
			18, -8, -5, 59, 27, -55, 17, 39, 3, -41, -8, 2, -5, 85, -66, -11, 4, -2, -2, 54, 23, 3, -71, 4, -3, 3, 0,
			-11, 56, 28, 14, -68, 20, 0, -9, 8, 40, 3, 14, -52, -4, -12, 57, 14, -68, 17, 39, 3, -55, 3, 53, 3, -55, 17,
			39, 3, -41, -8, 2, -5, 85, -82, 11, -16, 22, 41, 12, 19, -66, -11, 4, -2, -2, 54, 23, -12, -14, 14, -50, 37,
			3, -37, -15, 53, 3, 14, -54, -8, 2, -5, 55, -36, -7, 22, -10, 4, 6, 69, -64, -2, 69, -83, -4, 10, 12, 70,
			-69, -8, -2, 83, -65, 2, -12, 1, 10, -12, 83, -64, -2, 55, 16, -18, 5, -30, -12, 1, 10, -12, 83, -34, 1, 36,
			-32, -34, -14, 70, 1, 1, 1, 1, -30, -12, 1, 10, -12, 83, -84, 4, 7, 77, -32, -34, -14, 70, 1, 1, 1, 1, -22,
			3, 14, -68, 17, 39, -32, -4, 85, -64, 0, -9, 8, 70, -83, 6, 80, -81, 14, 2, -4, -8, 14, 3, -16, 59, 27, -44,
			1, 4, -2, 83, -78, 13, 1, -17, 4, 1, 14, 2, 69, -86, 16, 0, -2, 8, 70, -71, 8, -12, 11, -7, 4, -4, 8, 72,
			-66, -8, 4, 7, -7, -28, 7, 77, -72, -9, 84, -77, -6, 10, 1, 2, 15, 26, -10, 14, -50, -12, 12, -20, 60, 3,
			14, -56, -11, 8, 2, 47, -44, 1, 4, -2, 83, -78, 13, 1, -17, 4, 1, 14, 2, 69, -86, 16, 0, -2, 8, 70, -75, 12,
			-13, 12, -4, -4, 8, 72, -65, 2, -12, 1, 10, -12, 57, 27, -34, 69, -72, -4, 79, -83, 16, -13, 0, 85, -76, -1,
			12, 0, 56, -30, -12, 1, 10, -12, 83, -34, -9, 46, -32, -34, -14, 70, 1, 1, 1, 1, 16, -18, 5, 70, -56, -11,
			8, 2, -43, -11, 8, 2, 47, 3, -43, 4, 5, -2, 39, 3, -54, 0, -4, 14, 8, 40, 21, 11, -90, 15, 13, -16, 12, -1,
			-4, 53, 11, -10, -52, 16, -2, 1, -4, -4, 8, 46, 11, -10, -65, 66, 14, -67, 0, -4, 14, 8, 40, 3, 14, -56, 4,
			5, -2, 39, 3, -37, -12, 12, -20, 60, -58, -7, -8, 3, -4, 3, 12, 10, -21, 4, 7, 48, 13, -52, 4, 7, 19, 27,
			-43, -11, 8, 2, 47, 3, -43, 4, 5, -2, 39, 3, -54, 0, -4, 14, 8, 40, 21, 11, -90, 15, 13, -16, 12, -1, -4,
			53, 11, -10, -65, 66, 14, -67, 0, -4, 14, 8, 40, 3, 14, -56, 4, 5, -2, 39, 3, -37, -12, 12, -20, 90, -82, 0,
			-4, 14, 8, 41, 23, -58, 2, -1, -7, 5, -10, 4, -5, 8, 11, 56, -53, -11, 4, -2, -2, 57, 27, 2, -1, 1, 21, -22,
			53, -22, 3, -37, 37, -54, 0, -4, 14, 8, 40, 21, 11, -90, 15, 13, -16, 12, -1, -4, 53, 11, -10, -52, 16, -2,
			1, -4, -4, 8, 46, 11, -10, 28, -86, 15, 6, -15, 13, 47, 27, -3, -2, -18, 2, -4, -8, 14, 3, -16, 12, -4, 8,
			42, 1, 31, 28, -86, 15, 6, -15, 13, 47, 27, -39, -4, -12, 87, -82, 0, -4, 14, 8, 41, 23, -58, 2, -1, -7, 5,
			-10, 4, -5, 8, 11, 56, -53, -11, 4, -2, -2, 57, 27, -44, 1, 4, -2, 83, -86, 16, 0, -2, 8, 70, -82, 15, -8,
			11, -4, -4, 8, 72, -65, 2, -12, 1, 10, -12, 83, -72, -3, -2, -18, 2, -4, -8, 14, 3, -16, 85, -84, 4, 7, 77,
			-72, -9, 84, -77, -6, 10, 1, 51, 27, 15, -14, 41, -20, -23, 21, -12, 31, -36, 10, 12, 21, -22, 3, -55, 20,
			0, -9, 8, 40, 3, -55, 3, 53, -65, 66, 14, -67, 0, -4, 14, 8, 40, 53, -44, 1, 4, -2, 83, -72, -3, -2, -1, 14,
			-13, 1, 11, -5, -3, 6, 53, 27, -8, 3, -86, 15, 6, -15, 13, 44, 28, -44, 1, 4, -2, 83, -86, 16, 0, -2, 8, 70,
			-82, 15, -8, 11, -4, -4, 8, 72, -66, -8, 4, 7, -7, -48, 18, -8, -5, 85, -84, 4, 7, 77, -77, -6, 10, 1, -55,
			17, 69, -81, 4, -7, 5, 4, 16, -12, 50, 23, -10, 12, 8, -64, -10, 4, 3, -6, 50, 23, -59, -1, -8, -5, 16, -12,
			76, -22, 3, -44, -3, 7, 72, -64, -10, -7, 56, 23, -65, 7, -11, 2, 72, 8, -82, 0, -4, 14, 8, 41, 23, -72, 16,
			-2, 1, -4, -4, 8, 46, 27, -17, 12, 8, -82, 2, 16, 39, 23, 2, -19, -22, 2, -1, -9, -34, 69, -72, -4, 79, -83,
			16, -13, 0, 85, -76, -1, 12, 0, 56, 15, -50, -17, -8, 11, -4, -4, 8, 72, -72, 3, -6, 0, -2, 14, 2, 55, -18,
			2, -4, -8, 14, 3, -16, 85, -84, 4, 7, 51, 27, -44, -3, 7, 72, -82, 2, 16, 39, 28};

	/**
	 * Mutable and read inside many call arguments. Changing it shifts the start, offset or length
	 * of every string decoded from an expression that uses it.
	 */
	private static int decodeKey = 183;
}
