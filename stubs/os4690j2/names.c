/*
 * Stand-in for libos4690j2 (see os4690j2.h): logical names. The process's names are the variables
 * of the C environment of the JVM's process. Native4690.define with mode bit 2 reads a name's value
 * into the buffer (an unknown name is "not found"); without it, it defines the name as the
 * buffer's text, up to its first zero byte. The system's names are the settings "system.NAME"
 * and the drives whose folders exist ("C:" and so on, valued with their Linux folders).
 *
 * The stand-in is a controller: ADXPRIM, which only a terminal defines, never resolves (its being
 * there would make the Java side take this machine for a terminal).
 */
#include "os4690j2.h"

#include <fnmatch.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <strings.h>
#include <sys/stat.h>

extern char **environ;

#define TERMINAL_NAME "ADXPRIM"

JNIEXPORT jint JNICALL Java_com_ibm_OS4690_Native4690_Ndefine(JNIEnv *env, jclass cls,
        jstring name, jbyteArray buf, jint mode, jint len)
{
    const char *n = (*env)->GetStringUTFChars(env, name, NULL);
    jint rc = 0;
    if (mode & 2) {
        const char *v = strcasecmp(n, TERMINAL_NAME) == 0 ? NULL : getenv(n);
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

/* ---- lookup 66 and 67: the records are 4 bytes of continuation, 10 of name, 260 of value ---- */

#define NAME_SIZE   10
#define VALUE_SIZE  260
#define RECORD      (4 + NAME_SIZE + VALUE_SIZE)

struct walk {
    JNIEnv *env;
    const char *pattern;
    int index;           /* of the name seen last */
    int from;            /* the first index to give */
    jbyte rec[RECORD];
    int found;
};

/* A pattern matches a name ignoring case; "name:" also matches the name without its colon. */
static int matches(const char *pattern, const char *name)
{
    char p[256];
    snprintf(p, sizeof p, "%s", pattern);
    size_t len = strlen(p);
    if (fnmatch(p, name, FNM_CASEFOLD) == 0)
        return 1;
    if (len > 1 && p[len - 1] == ':' && strchr(name, ':') == NULL) {
        p[len - 1] = '\0';
        return fnmatch(p, name, FNM_CASEFOLD) == 0;
    }
    return 0;
}

static void offer(struct walk *w, const char *name, const char *value)
{
    int i = w->index++;
    if (w->found || i < w->from || strcasecmp(name, TERMINAL_NAME) == 0 || !matches(w->pattern, name))
        return;
    int next = i + 1;
    memset(w->rec, 0, sizeof w->rec);
    w->rec[0] = (jbyte) next;
    w->rec[1] = (jbyte) (next >> 8);
    w->rec[2] = (jbyte) (next >> 16);
    w->rec[3] = (jbyte) (next >> 24);
    strncpy((char *) w->rec + 4, name, NAME_SIZE);
    strncpy((char *) w->rec + 4 + NAME_SIZE, value, VALUE_SIZE - 1);
    w->found = 1;
}

static void system_name(const char *key, const char *value, void *arg)
{
    offer(arg, key + strlen("system."), value);
}

jint os_names_lookup(JNIEnv *env, int system, jstring pattern, jbyteArray buf, jint maxlen, jint qual)
{
    if (pattern == NULL)
        return OS_ERR(E_NO_FILE);
    struct walk w = { env, NULL, 0, qual, { 0 }, 0 };
    w.pattern = (*env)->GetStringUTFChars(env, pattern, NULL);
    if (system) {
        char drive[3] = "a:", path[PATH_MAX];
        struct stat st;
        for (char c = 'a'; c <= 'z' && !w.found; c++) {
            drive[0] = c;
            if (os_hostpath(env, drive, path, sizeof path) == 0 && stat(path, &st) == 0
                    && S_ISDIR(st.st_mode)) {
                char full[PATH_MAX];
                drive[0] = c - 'a' + 'A';
                offer(&w, drive, realpath(path, full) != NULL ? full : path);
            }
        }
        if (!w.found)
            os_settings_each(env, "system.", system_name, &w);
    } else {
        char name[256];
        for (int i = 0; environ[i] != NULL && !w.found; i++) {
            const char *eq = strchr(environ[i], '=');
            if (eq == NULL)
                continue;
            snprintf(name, sizeof name, "%.*s", (int) (eq - environ[i]), environ[i]);
            offer(&w, name, eq + 1);
        }
    }
    (*env)->ReleaseStringUTFChars(env, pattern, w.pattern);
    if (!w.found)
        return 0;
    (*env)->SetByteArrayRegion(env, buf, 0, maxlen < RECORD ? maxlen : RECORD, w.rec);
    return 1;
}
