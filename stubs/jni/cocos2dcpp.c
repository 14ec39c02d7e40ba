/*
 * Stand-in for libcocos2dcpp, the game's native library (its C++ and the cocos2d-x engine),
 * which is not part of this project: My2048's three native methods print what they receive
 * through Java's System.out, so that what the game is sent can be seen.
 */
#include <jni.h>
#include <stdio.h>

static void println(JNIEnv *env, const char *text)
{
	jclass system = (*env)->FindClass(env, "java/lang/System");
	jfieldID outField = (*env)->GetStaticFieldID(env, system, "out", "Ljava/io/PrintStream;");
	jobject out = (*env)->GetStaticObjectField(env, system, outField);
	jmethodID printlnMethod = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, out), "println", "(Ljava/lang/String;)V");
	(*env)->CallVoidMethod(env, out, printlnMethod, (*env)->NewStringUTF(env, text));
}

JNIEXPORT void JNICALL Java_com_mf_org_My2048_returnTheOperResult(JNIEnv *env, jobject thiz, jint gi, jobject bFlag)
{
	jmethodID booleanValue = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, bFlag), "booleanValue", "()Z");
	char text[64];
	snprintf(text, sizeof text, "returnTheOperResult(%d, %s)", (int) gi,
		(*env)->CallBooleanMethod(env, bFlag, booleanValue) ? "true" : "false");
	println(env, text);
}

JNIEXPORT void JNICALL Java_com_mf_org_My2048_sendData(JNIEnv *env, jobject thiz, jdouble data)
{
	char text[64];
	snprintf(text, sizeof text, "sendData(%g)", data);
	println(env, text);
}

JNIEXPORT void JNICALL Java_com_mf_org_My2048_sendString(JNIEnv *env, jobject thiz, jstring s)
{
	const char *chars = (*env)->GetStringUTFChars(env, s, NULL);
	char text[1024];
	snprintf(text, sizeof text, "sendString(%s)", chars);
	(*env)->ReleaseStringUTFChars(env, s, chars);
	println(env, text);
}
