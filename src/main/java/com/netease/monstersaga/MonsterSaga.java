/*
 * Runs the game as a Cocos2d-x activity and connects it to third-party SDKs. The static block
 * loads the native library, then starts two threads that send native stderr and stdout to logcat.
 * onCreate stores the instance and registers the context with the web view helper, the Xiaomi
 * interface, the plugin wrapper and the WeChat, Yixin and Tencent SDKs. Pause and resume are
 * passed on to PushManager. Static Weibo entry points work through getContext(), so callers need
 * no activity reference.
 */
package com.netease.monstersaga;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.netease.monstersaga.pushservice.PushManager;
import com.netease.monstersaga.tencent.TencentManager;
import com.netease.monstersaga.weibo.WeiboFlow;
import com.netease.monstersaga.weibo.WeiboLogin;
import com.netease.monstersaga.weibo.WeiboShare;
import com.netease.monstersaga.wxapi.WxSend;
import com.netease.monstersaga.xiaomi.XiaomiInterface;
import com.netease.monstersaga.yxapi.YixinShare;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.plugin.PluginWrapper;

public class MonsterSaga extends Cocos2dxActivity{

	private static MonsterSaga instance = null;
	private WebView webView = null;
	
	@Override
	public void init() {
		super.init();
	}
	
	static {
			
	     // The library is loaded in the static initializer, so it is present before the
	     // log-redirect threads start.
	     System.loadLibrary("monstersaga");
		 //将prinf,error重定向到logcat
			new Thread() {  
				// Each stream gets its own thread, so the two redirections run side by side.
				public void run() {
					LogRdirector.nativePipeSTDERRToLogcat();
				}  
		    }.start(); 
			new Thread() {  
				public void run() {
					LogRdirector.nativePipeSTDOUTToLogcat();
				}  
		    }.start(); 
		    
    }
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// getIntance returns null until this assignment in onCreate has run.
		instance = this;
		Cocos2dxWebView.setContext(this);
		
        XiaomiInterface.getInstance().setActivity(this);
        
		// 初始化插件
        PluginWrapper.init(this);
        // This follows PluginWrapper.init, so the wrapper already holds this activity when it is
        // given the surface view.
        PluginWrapper.setGLSurfaceView(Cocos2dxGLSurfaceView.getInstance());
        
        //微信初始化
        WxSend.getInstance().regToWx(getContext());
        
        //易信初始化
        YixinShare.getInstance().regToYx(getContext());
        
        //腾讯sdk初始化
        TencentManager.getInstance().regToTencent(getContext());
        
        
	}
	
	public static MonsterSaga getIntance() {
		return instance;
	}
	
	@Override
	public Cocos2dxGLSurfaceView onCreateView() {

		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
		// use 16bits depth buffer
		glSurfaceView.setEGLConfigChooser(8, 8, 8, 8, 16, 8);

		return glSurfaceView;

	}
	
	public void showWebView() {
		this.webView = new WebView(this);
		
		// With the transparent page body the game shows through.
		this.webView.setBackgroundColor(Color.TRANSPARENT); 		
		this.webView.getSettings().setJavaScriptEnabled(true);

		String customHtml = "<html><body style=\"background-color:transparent;color:#ffffff\"><h1>Hello, WebView</h1></body></html>";
		this.webView.loadData(customHtml, "text/html", "UTF-8");
		
		// The view spans the full width and is only as tall as its content, and it is laid over
		// the existing content view.
		ViewGroup.LayoutParams layout_params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		this.addContentView(this.webView, layout_params);	
	}
	//PushManager调用
    protected void onPause() {
        super.onPause();
        // PushManager is notified after the superclass has paused.
        PushManager.applicationDidEnterBackground();
    }
	//PushManager调用
    protected void onResume() {
        super.onResume();
        PushManager.applicationDidBecomeActive();
    }
    
    //微博登陆入口
    public static void weiboLogin() {
		getContext().startActivity(new Intent(getContext(), WeiboLogin.class));
	}
	
    
    //微博分享入口
	public static void weiboShare(String key,String pic,String sns, String shareLink) {
		// sns is passed before key here, so the argument order differs from this method's own
		// parameters.
		new WeiboShare().share(getContext(),sns,key,pic,shareLink);
	}
	
	
	//微博导流
	public static void weiboFlow(String msg) {
		new WeiboFlow().flow(getContext(),msg);
	}
}
