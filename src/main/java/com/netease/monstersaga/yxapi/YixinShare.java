/*
 * Shares a web page link with a thumbnail to the Yixin messenger through its SDK. regToYx must run
 * first: it creates the API handle and keeps the Context whose assets supply the thumbnail image.
 * share and sendContent then build the message and send it through that handle. The static share
 * goes through the lazily created singleton, so registration must be done on that same instance.
 */
package com.netease.monstersaga.yxapi;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import im.yixin.sdk.api.IYXAPI;
import im.yixin.sdk.api.SendMessageToYX;
import im.yixin.sdk.api.YXAPIFactory;
import im.yixin.sdk.api.YXMessage;
import im.yixin.sdk.api.YXWebPageMessageData;
import im.yixin.sdk.util.BitmapUtil;

import java.io.IOException;
import java.io.InputStream;

public class YixinShare {
	public static final String APP_ID = "YOUR_YIXIN_APP_ID";
	
	public static final int THUMB_SIZE = 128;	// share nail's size

	private IYXAPI api;
    private static Context sContext = null;
    private static YixinShare instance = null;
    
    public static YixinShare getInstance()
    {
    	if (instance == null)
    		instance = new YixinShare();
    	
    	return instance;
    }
    
    public YixinShare()
    {
    	api = null;
    }
	public void regToYx(Context pContext)
	{
		// register to yixin platform
    	api = YXAPIFactory.createYXAPI(pContext, APP_ID);     
    	api.registerApp();
    	
    	sContext = pContext;
	}
	
	public static void share(String title, String desc, String imgname, String url, int scene)
	{
		YixinShare share = YixinShare.getInstance();
		share.sendContent(title, desc, imgname, url, scene);		
	}
	
    public void sendContent(String title, String desc, String imgname, String url, int scene) {
    	// Nothing is sent unless both the asset name and the link are non-empty.
    	if (imgname != null && imgname.length() >= 1 && url != null && url.length() >= 1)	// pic url & image should not be null
    	{
    		try
    		{
	    		YXWebPageMessageData webPage = new YXWebPageMessageData();
	        	webPage.webPageUrl = url;	// clickthrough url of picture
	
	        	YXMessage msg = new YXMessage(webPage);
	        	if (title != null)	// title
	        	{
	        		msg.title = title;
	        	}
	            if (desc != null)	// description
	            {
	            	msg.description = desc;
	            }
	            
	            // If the asset is missing or can't be read, the error is only printed and the
	            // message is still sent without a thumbnail.
	            try (InputStream in = sContext.getAssets().open(imgname))
	            {
	            	// create thumb image
	            	Bitmap thumb = BitmapFactory.decodeStream(in);
		            // Squashes the decoded image to a 128 by 128 square regardless of its aspect
		            // ratio; for example, a 256 by 64 image becomes 128 by 128. An image that
		            // fails to decode ends in the outer catch, and nothing is sent.
		            Bitmap bmp = Bitmap.createScaledBitmap(thumb, THUMB_SIZE, THUMB_SIZE, true);
		            // createScaledBitmap may hand back the source itself when no scaling is needed
		            if (thumb != bmp)
		            {
		            	thumb.recycle();
		            }
		            msg.thumbData = BitmapUtil.bmpToByteArray(bmp, true);
	            }
	            catch (IOException e)
	            {
	            	e.printStackTrace();
	            }
	            
	            // share
	            SendMessageToYX.Req req = new SendMessageToYX.Req();
	            // The current time in milliseconds serves as the request's transaction label.
	            req.transaction = String.valueOf(System.currentTimeMillis());
	            req.message = msg;
	            req.scene = scene;
	            api.sendRequest(req);
    		}
    		catch (Exception ex)
    		{
    			ex.printStackTrace();
    		}
    	}
    }	
}
