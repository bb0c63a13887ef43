/* The two copy functions that GLUtilNative declares: numElements values of the Java array,
   from offset on, into the direct buffer's memory. */
#include <jni.h>

static void *address(JNIEnv *env, jobject target, jint numElements) {
    void *p = (*env)->GetDirectBufferAddress(env, target);
    /* a heap buffer has no address, and a short one would be overrun: either would crash the VM */
    if (p == NULL || numElements > (*env)->GetDirectBufferCapacity(env, target)) {
        (*env)->ThrowNew(env, (*env)->FindClass(env, "java/lang/IllegalArgumentException"),
                "not a direct buffer of that capacity");
        return NULL;
    }
    return p;
}

JNIEXPORT void JNICALL Java_com_dorlavia_android_util_opengl_GLUtilNative_copyFloatJni(
        JNIEnv *env, jclass cls, jfloatArray source, jobject target, jint numElements, jint offset) {
    jfloat *p = address(env, target, numElements);
    if (p != NULL) {
        (*env)->GetFloatArrayRegion(env, source, offset, numElements, p);
    }
}

JNIEXPORT void JNICALL Java_com_dorlavia_android_util_opengl_GLUtilNative_copyShortJni(
        JNIEnv *env, jclass cls, jshortArray source, jobject target, jint numElements, jint offset) {
    jshort *p = address(env, target, numElements);
    if (p != NULL) {
        (*env)->GetShortArrayRegion(env, source, offset, numElements, p);
    }
}
