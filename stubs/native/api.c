/* Stand-in for the app's native library "api" (ApiKeyRepository.getSecret): the system property api.key, else env API_KEY, else "". */
#include <jni.h>
#include <stdlib.h>

JNIEXPORT jstring JNICALL
Java_zennetro_tarotdivinations_network_ApiKeyRepository_getSecret(JNIEnv *env, jobject self) {
    (void) self;
    jclass system = (*env)->FindClass(env, "java/lang/System");
    if (system != NULL) {
        jmethodID getProperty = (*env)->GetStaticMethodID(env, system, "getProperty", "(Ljava/lang/String;)Ljava/lang/String;");
        jstring name = (*env)->NewStringUTF(env, "api.key");
        if (getProperty != NULL && name != NULL) {
            jobject value = (*env)->CallStaticObjectMethod(env, system, getProperty, name);
            if ((*env)->ExceptionCheck(env)) return NULL;
            if (value != NULL) return (jstring) value;
        }
    }
    if ((*env)->ExceptionCheck(env)) return NULL;
    const char *fromEnv = getenv("API_KEY");
    return (*env)->NewStringUTF(env, fromEnv != NULL ? fromEnv : "");
}
