/*
 * Static helpers for dialogs, the ChartBoost interstitial and the rating prompt, all relying on
 * the context and Handler stored by init, so init must run before any other method. Dialog
 * requests are packed into a DialogMessage and sent to the handler, which builds an AlertDialog
 * whose buttons act according to the message code. The rating prompt keeps its state in the
 * "apprater" preferences: a launch_count that showRatingAlert raises, and the "rated" and
 * "dontshowagain" flags the dialog buttons set to stop further prompts. showNewsfeed sets
 * canShowInterstitial, which App's ChartBoost delegate reads before displaying.
 */
package com.welnozo.framework;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.chartboost.sdk.ChartBoost;

public class AppServices {

    /**
     * Message codes for the handler; both build a dialog, and showDialog uses the code to pick
     * what the buttons do.
     */
    private static final int HANDLER_SHOW_DIALOG = 1;
    private static final int HANDLER_RATE_DIALOG = 2;
	private static Context mContext;
	private static Handler handler;
	
	/**
	 * Written only by showNewsfeed and read by the ChartBoost delegate in App.
	 */
	public static boolean canShowInterstitial = false;

	public static void init(Context p_Context) {
		mContext = p_Context;
        // The no-argument Handler binds to the looper of the thread calling init, which is the
        // activity's main thread when called from App.onCreate, so dialogs are built there even
        // when requested from another thread.
        handler = new Handler() {
    		
    		@Override
    		public void handleMessage (Message msg) {

    			switch (msg.what) {
                    // Both codes share this branch; msg.obj always carries the DialogMessage built
                    // by the sender.
                    case HANDLER_RATE_DIALOG:
                    case HANDLER_SHOW_DIALOG: {
                        DialogMessage dialogMessage = (DialogMessage) msg.obj;
                        showDialog(dialogMessage,msg.what);
                    }
                    break;
	            default: break;
	        }	        
	    }
	};
	}

	public static void openURL(String link) {
		// Any exception, such as no app able to open the link, is caught and ignored, so the call
		// just does nothing.
		try {
			Intent browserIntent = new Intent(Intent.ACTION_VIEW);
			browserIntent.setData(Uri.parse(link));
			mContext.startActivity(browserIntent);

		} catch (Exception e) {
		}
	}

    /**
     * For the rate code the positive button opens the link and marks the app rated, the negative
     * one sets dontshowagain, and the neutral one resets the launch counter; for any other code
     * only the positive button acts, opening the link.
     */
    private static void showDialog(final DialogMessage dialogMessage, final int type) {
        Dialog alertDialog = new AlertDialog.Builder(mContext)
                .setTitle(dialogMessage.title)
                .setMessage(dialogMessage.msg)
                .setPositiveButton(dialogMessage.buttonOk,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int whichButton) {
                                switch (type) {
                                case HANDLER_RATE_DIALOG:
                                    openURL(dialogMessage.url);
                                    // With "rated" true, showRatingAlert returns early on every
                                    // later call.
                                    final SharedPreferences prefs = mContext.getSharedPreferences("apprater", Context.MODE_PRIVATE);
                                    final SharedPreferences.Editor editor = prefs.edit();
                                    editor.putBoolean("rated", true);
                                    editor.commit();
                                    break;
                                default:
                                    openURL(dialogMessage.url);
                                }
                            }
                        })
                .setNegativeButton(dialogMessage.buttonCancel,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int whichButton) {
                                switch (type) {
                                case HANDLER_RATE_DIALOG:
                                    final SharedPreferences prefs = mContext.getSharedPreferences("apprater", Context.MODE_PRIVATE);
                                    final SharedPreferences.Editor editor = prefs.edit();
                                    // With this flag set, showRatingAlert returns early on every
                                    // later call.
                                    editor.putBoolean("dontshowagain", true);
                                    editor.commit();
                                }
                            }
                        })
                .setNeutralButton(dialogMessage.buttonNeutral,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int whichButton) {
                                switch (type) {
                                case HANDLER_RATE_DIALOG:
                                    final SharedPreferences prefs = mContext.getSharedPreferences("apprater", Context.MODE_PRIVATE);
                                    final SharedPreferences.Editor editor = prefs.edit();
                                    // Restarts the count, so with a threshold of 5 the prompt
                                    // shows again on the fifth later call to showRatingAlert.
                                    editor.putLong("launch_count", 0);
                                    editor.commit();
                                }
                            }
                        }).create();
        alertDialog.show();
    }
	
	public static void openURLMessageBox(String p_Title, String p_Message, String p_ButtonOk, String p_ButtonCancel, String p_URL) {
		Message message = new Message();			
		message.what = HANDLER_SHOW_DIALOG;
		// No neutral label is passed, and with the show-dialog code only the positive button opens
		// p_URL.
		message.obj = new DialogMessage(p_Title, p_Message, p_ButtonOk, p_ButtonCancel,null, p_URL);	
		handler.sendMessage(message);
	}

	public static native boolean isLite();

	public static void cacheNewsfeed() {
		ChartBoost _cb = ChartBoost.getSharedChartBoost(mContext);
		_cb.cacheInterstitial();
	}	
	
	/**
	 * Interstitials are shown only when one is already cached; otherwise the call only updates the
	 * flag.
	 */
	public static void showNewsfeed(boolean canShow) {
		ChartBoost _cb = ChartBoost.getSharedChartBoost(mContext);
			
		// canShow also sets the flag the ChartBoost delegate checks, so false blocks display until
		// this is called with true. It is set first, as the delegate is asked when the show is requested.
		canShowInterstitial = canShow;
		if (canShow)
			if (_cb.hasCachedInterstitial())
				_cb.showInterstitial();	
	}	
	
	/**
	 * Maps an int flag to GoogleAds.showAds: any nonzero value shows the banner and 0 hides it.
	 */
	public static void showAds(int show) {	
		if (show != 0) {
			GoogleAds.showAds(true);
		}
		else {
			GoogleAds.showAds(false);
		}
	}
	
    /**
     * Each call that passes the flag checks counts as one launch. With showTreshold 3, the first
     * two calls store 1 and 2; the third stores 3 and posts the dialog, and later calls post it
     * again until a button sets a flag or resets the count.
     */
    public static void showRatingAlert(String appName,String url,int showTreshold) {
        final SharedPreferences prefs = mContext.getSharedPreferences("apprater", Context.MODE_PRIVATE);
        if (prefs.getBoolean("dontshowagain", false)
                || prefs.getBoolean("rated",false))
            return;

        final SharedPreferences.Editor editor = prefs.edit();

        // Increment launch counter
        long launch_count = prefs.getLong("launch_count", 0) + 1;
        editor.putLong("launch_count", launch_count);

        // A threshold of 0 or less posts the dialog on the first counted call.
        if (launch_count >= showTreshold) {                 
            showRateDialog(editor, appName, url);
        }
        // Commits the raised count whether or not the dialog was posted; the dialog's buttons
        // later write through their own editors.
        editor.commit();
    }

    public static void showRateDialog(final SharedPreferences.Editor editor,String appName,String url) {
        Message message = new Message();            
        message.what = HANDLER_RATE_DIALOG;
        // Title, message and all three button labels are built from appName, and the rate code
        // makes the buttons update the "apprater" preferences.
        message.obj = new DialogMessage("Rate "+appName, "If you enjoy using "+appName+", please take a moment to rate it. Thanks for your support!","Rate "+appName,"No, thanks","Remind me later",url); 
        handler.sendMessage(message);
    }
}
