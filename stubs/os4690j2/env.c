/*
 * Stand-in for libos4690j2 (see os4690j2.h): the environment natives of CRuntimes and Util4690,
 * over the C environment of the JVM's process.
 */
#include "os4690j2.h"

#include <fnmatch.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

extern char **environ;

JNIEXPORT void JNICALL Java_com_ibm_OS4690_Util4690_staticInit(JNIEnv *env, jclass cls)
{
    /* nothing to set up */
}

JNIEXPORT jstring JNICALL Java_com_ibm_OS4690_CRuntimes_getenv(JNIEnv *env, jobject self,
        jstring key)
{
    if (key == NULL)
        return NULL;
    const char *k = (*env)->GetStringUTFChars(env, key, NULL);
    const char *v = getenv(k);
    jstring rc = v != NULL ? (*env)->NewStringUTF(env, v) : NULL;
    (*env)->ReleaseStringUTFChars(env, key, k);
    return rc;
}

/* "KEY=VALUE" sets a variable, a bare "KEY" removes it. */
JNIEXPORT void JNICALL Java_com_ibm_OS4690_CRuntimes_putenv(JNIEnv *env, jobject self,
        jstring envstring)
{
    if (envstring == NULL)
        return;
    const char *s = (*env)->GetStringUTFChars(env, envstring, NULL);
    char *copy = strdup(s);
    (*env)->ReleaseStringUTFChars(env, envstring, s);
    if (copy == NULL)
        return;
    char *eq = strchr(copy, '=');
    if (eq != NULL) {
        *eq = '\0';
        setenv(copy, eq + 1, 1);
    } else {
        unsetenv(copy);
    }
    free(copy);
}

/*
 * The next variable from index on whose name matches the pattern (* and ? wildcards): four bytes
 * of the index to go on from (little-endian), then "KEY=VALUE". Null when none is left.
 */
JNIEXPORT jbyteArray JNICALL Java_com_ibm_OS4690_Util4690_searchEnv(JNIEnv *env, jclass cls,
        jbyteArray name, jboolean getEnv, jboolean buildFlag, jint index)
{
    char pattern[256], key[256];
    jsize len = (*env)->GetArrayLength(env, name);
    if (len >= (jsize) sizeof pattern)
        len = sizeof pattern - 1;
    (*env)->GetByteArrayRegion(env, name, 0, len, (jbyte *) pattern);
    pattern[len] = '\0';

    for (int i = 0; index >= 0 && environ[i] != NULL; i++) {
        if (i < index)
            continue;
        const char *entry = environ[i], *eq = strchr(entry, '=');
        size_t klen = eq != NULL ? (size_t) (eq - entry) : strlen(entry);
        snprintf(key, sizeof key, "%.*s", (int) klen, entry);
        if (fnmatch(pattern, key, 0) != 0)
            continue;
        jsize size = 4 + (jsize) strlen(entry);
        jbyteArray rc = (*env)->NewByteArray(env, size);
        jbyte next[4] = { (jbyte) (i + 1), (jbyte) ((i + 1) >> 8), (jbyte) ((i + 1) >> 16),
                          (jbyte) ((i + 1) >> 24) };
        (*env)->SetByteArrayRegion(env, rc, 0, 4, next);
        (*env)->SetByteArrayRegion(env, rc, 4, size - 4, (const jbyte *) entry);
        return rc;
    }
    return NULL;
}
