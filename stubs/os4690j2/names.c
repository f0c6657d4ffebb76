/*
 * Stand-in for libos4690j2 (see os4690j2.h): logical names, kept as variables of the C
 * environment of the JVM's process. Native4690.define with mode bit 2 reads a name's value into
 * the buffer (an unknown name is "not found"); without it, it defines the name as the buffer's
 * text, up to its first zero byte.
 */
#include "os4690j2.h"

#include <stdlib.h>
#include <string.h>

JNIEXPORT jint JNICALL Java_com_ibm_OS4690_Native4690_Ndefine(JNIEnv *env, jclass cls,
        jstring name, jbyteArray buf, jint mode, jint len)
{
    const char *n = (*env)->GetStringUTFChars(env, name, NULL);
    jint rc = 0;
    if (mode & 2) {
        const char *v = getenv(n);
        if (v == NULL) {
            rc = OS_ERR(E_NO_FILE);
        } else {
            rc = (jint) strlen(v) < len ? (jint) strlen(v) : len;
            (*env)->SetByteArrayRegion(env, buf, 0, rc, (const jbyte *) v);
        }
    } else {
        char *value = calloc((size_t) len + 1, 1);
        if (value == NULL) {
            rc = OS_ERR(E_NO_FILE);
        } else {
            (*env)->GetByteArrayRegion(env, buf, 0, len, (jbyte *) value);
            setenv(n, value, 1);
            free(value);
        }
    }
    (*env)->ReleaseStringUTFChars(env, name, n);
    return rc;
}
