/*
 * Posts a Weibo status, with or without an image, and reports the outcome to ShareManager through
 * ShareListener. With no imageName it posts text only. Otherwise it picks a fixed file name in the
 * app's files directory by type, copies the named asset there if that file is missing, and uploads
 * that path.
 */
package com.netease.monstersaga.weibo;

import android.content.Context;

import com.netease.monstersaga.ShareManager;
import com.sina.weibo.sdk.exception.WeiboException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class WeiboShare {
	public void share(Context pContext,String type,String message,String imageName,String token){
		if(imageName == null || imageName.equals("")){
			WeiboOpenApi openApi = new WeiboOpenApi();
			openApi.update(token, message, new ShareListener());
		}else{
			String path = "";
			path += pContext.getFilesDir().getAbsolutePath();
			path += "/";
			// Type "0" gives poster.png and "1" gives social_share.png. Any other type leaves the
			// path ending in "/".
			if(type.equalsIgnoreCase("0")){
				path += "poster.png";
			}else if(type.equalsIgnoreCase("1")){
				path += "social_share.png";
					
			}
			
			// Copy the image out of the assets once so it can be uploaded from disk
			File file = new File(path);
			// The copy is keyed on the target file name, not on imageName, so an existing
			// poster.png is reused even when a different asset is named.
			if(!file.exists()){				
				try (InputStream is = pContext.getAssets().open(imageName);
						FileOutputStream fos = new FileOutputStream(file)) {
					byte[] buffer = new byte[1024];   
					int byteCount=0;  
					// Copies in 1 KB chunks until read returns -1.
					while((byteCount=is.read(buffer))!=-1) 
					{   
						fos.write(buffer, 0, byteCount);   
					} 
					fos.flush();  
				} catch (IOException e) {
					// A partial copy is removed so that a later share copies the image again.
					e.printStackTrace();
					file.delete();
					ShareManager.ShareFailed();
					return;
				}  
			}
			
			WeiboOpenApi openApi = new WeiboOpenApi();
			openApi.upload(token, message, path, new ShareListener());
		}
	}
	
	/**
	 * Both completion callbacks count as success, and both error callbacks count as failure.
	 */
	class ShareListener implements RequestListener {

		@Override
		public void onComplete(String response) {
			ShareManager.ShareSuccess();
		}
		
		@Override
		public void onComplete4binary(ByteArrayOutputStream responseOS) {
			ShareManager.ShareSuccess();
		}

		@Override
		public void onIOException(IOException e) {
			ShareManager.ShareFailed();
		}

		@Override
		public void onError(WeiboException e) {
			System.out.println("WeiboException:" + e.getLocalizedMessage());
			ShareManager.ShareFailed();
		}
	}
}
