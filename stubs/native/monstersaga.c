/*
 * Stand-in for the game's C++ library "monstersaga": every native method that the Java side
 * declares prints one line with its name and arguments through the JVM's System.out.
 */
#include <jni.h>
#include <stdio.h>

static void say(JNIEnv *env, const char *name, jstring first, jstring second) {
	const char *a = first ? (*env)->GetStringUTFChars(env, first, NULL) : NULL;
	const char *b = second ? (*env)->GetStringUTFChars(env, second, NULL) : NULL;
	char line[4096];
	snprintf(line, sizeof line, "%s%s%s%s%s", name, a ? " " : "", a ? a : "", b ? " " : "", b ? b : "");
	if (a) (*env)->ReleaseStringUTFChars(env, first, a);
	if (b) (*env)->ReleaseStringUTFChars(env, second, b);
	jclass system = (*env)->FindClass(env, "java/lang/System");
	jobject out = (*env)->GetStaticObjectField(env, system,
			(*env)->GetStaticFieldID(env, system, "out", "Ljava/io/PrintStream;"));
	jmethodID println = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, out), "println", "(Ljava/lang/String;)V");
	(*env)->CallVoidMethod(env, out, println, (*env)->NewStringUTF(env, line));
}

JNIEXPORT void JNICALL Java_com_netease_monstersaga_ShareManager_nativeShareSuccess(JNIEnv *env, jclass c) {
	say(env, "nativeShareSuccess", NULL, NULL);
}

JNIEXPORT void JNICALL Java_com_netease_monstersaga_ShareManager_nativeShareFailed(JNIEnv *env, jclass c) {
	say(env, "nativeShareFailed", NULL, NULL);
}

JNIEXPORT jstring JNICALL Java_com_netease_monstersaga_ShareManager_nativeLanguageForKey(JNIEnv *env, jclass c, jstring key) {
	say(env, "nativeLanguageForKey", key, NULL);
	return key;
}

JNIEXPORT jint JNICALL Java_com_netease_monstersaga_ShareManager_nativeGetIntForKey(JNIEnv *env, jclass c, jstring key) {
	say(env, "nativeGetIntForKey", key, NULL);
	return 0;
}

JNIEXPORT void JNICALL Java_com_netease_monstersaga_weibo_WeiboLogin_nativeLoginSuccess(JNIEnv *env, jclass c, jstring token, jstring uid) {
	say(env, "nativeLoginSuccess", token, uid);
}

JNIEXPORT void JNICALL Java_com_netease_monstersaga_weibo_WeiboLogin_nativeLoginFailed(JNIEnv *env, jclass c, jint code, jstring message) {
	char name[64];
	snprintf(name, sizeof name, "nativeLoginFailed %d", code);
	say(env, name, message, NULL);
}

JNIEXPORT void JNICALL Java_com_netease_monstersaga_xiaomi_XiaomiInterface_nativePaySuccess(JNIEnv *env, jobject self) {
	say(env, "nativePaySuccess", NULL, NULL);
}

/* There is no logcat on this host, so the pipes return at once. */
JNIEXPORT void JNICALL Java_com_netease_monstersaga_LogRdirector_nativePipeSTDERRToLogcat(JNIEnv *env, jclass c) {
}

JNIEXPORT void JNICALL Java_com_netease_monstersaga_LogRdirector_nativePipeSTDOUTToLogcat(JNIEnv *env, jclass c) {
}

JNIEXPORT void JNICALL Java_com_netease_monstersaga_pushservice_PushManager_nativeApplicationDidEnterBackground(JNIEnv *env, jclass c) {
	say(env, "nativeApplicationDidEnterBackground", NULL, NULL);
}

JNIEXPORT void JNICALL Java_com_netease_monstersaga_pushservice_PushManager_nativeApplicationDidBecomeActive(JNIEnv *env, jclass c) {
	say(env, "nativeApplicationDidBecomeActive", NULL, NULL);
}
