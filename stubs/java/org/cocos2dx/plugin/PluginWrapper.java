package org.cocos2dx.plugin;

import android.content.Context;
import android.opengl.GLSurfaceView;

/**
 * Stand-in for the Cocos2d-x plugin wrapper: it keeps what it is given.
 */
public class PluginWrapper {
	public static Context sContext = null;
	public static GLSurfaceView sGLSurfaceView = null;

	public static void init(Context context) {
		// No main-thread handler is made, unlike the engine's init.
		sContext = context;
	}

	public static void setGLSurfaceView(GLSurfaceView view) {
		sGLSurfaceView = view;
	}
}
