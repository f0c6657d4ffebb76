/*
 * Stand-in for libos4690j2 (see os4690j2.h): the parts all natives share, error codes, handles,
 * devices, paths and Java properties.
 */
#include "os4690j2.h"

#include <ctype.h>
#include <dirent.h>
#include <errno.h>
#include <fnmatch.h>
#include <pthread.h>
#include <stdio.h>
#include <string.h>
#include <strings.h>
#include <sys/stat.h>

jint os_errno(int e)
{
    switch (e) {
    case ENOENT:
    case ENOTDIR:
        return OS_ERR(E_NO_FILE);
    case EEXIST:
        return OS_ERR(E_EXISTS);
    case EBADF:
        return OS_ERR(E_BADHANDLE);
    default:
        return OS_ERR(e & 0x3fff);
    }
}

/* ---- handles ---- */

#define MAX_HANDLES 1024

static struct {
    int used;
    int fd;
    int type;
    void *data;
    const struct os_device *dev;
} handles[MAX_HANDLES];
static pthread_mutex_t handles_lock = PTHREAD_MUTEX_INITIALIZER;

int os_handle_new(int fd, int type, void *data)
{
    int h = OS_ERR(EMFILE);
    pthread_mutex_lock(&handles_lock);
    for (int i = 0; i < MAX_HANDLES; i++) {
        if (!handles[i].used) {
            handles[i].used = 1;
            handles[i].fd = fd;
            handles[i].type = type;
            handles[i].data = data;
            handles[i].dev = NULL;
            h = i + 1;
            break;
        }
    }
    pthread_mutex_unlock(&handles_lock);
    return h;
}

static int valid(int h)
{
    return h > 0 && h <= MAX_HANDLES && handles[h - 1].used;
}

int os_handle_fd(int h)
{
    return valid(h) ? handles[h - 1].fd : -1;
}

int os_handle_type(int h)
{
    return valid(h) ? handles[h - 1].type : -1;
}

void *os_handle_data(int h)
{
    return valid(h) ? handles[h - 1].data : NULL;
}

void os_handle_set_data(int h, void *data)
{
    pthread_mutex_lock(&handles_lock);
    if (valid(h))
        handles[h - 1].data = data;
    pthread_mutex_unlock(&handles_lock);
}

int os_handle_free(int h)
{
    int fd = -1;
    pthread_mutex_lock(&handles_lock);
    if (valid(h)) {
        fd = handles[h - 1].fd;
        handles[h - 1].used = 0;
    }
    pthread_mutex_unlock(&handles_lock);
    return fd;
}

/* ---- devices ---- */

#define MAX_DEVICES 32

static const struct os_device *devices[MAX_DEVICES];
static int device_count;

void os_device_add(const struct os_device *dev)
{
    if (device_count < MAX_DEVICES)
        devices[device_count++] = dev;
}

const struct os_device *os_device_find(const char *name)
{
    for (int i = 0; i < device_count; i++)
        if (fnmatch(devices[i]->pattern, name, FNM_CASEFOLD) == 0)
            return devices[i];
    return NULL;
}

int os_device_handle(const struct os_device *dev, int fd, int type, void *data)
{
    int h = os_handle_new(fd, type, data);
    if (h > 0)
        handles[h - 1].dev = dev;
    return h;
}

static const struct os_device *console;

void os_device_console(const struct os_device *dev)
{
    console = dev;
}

const struct os_device *os_handle_device(int h)
{
    if (h == 0)
        return console;
    return valid(h) ? handles[h - 1].dev : NULL;
}

/* ---- Java properties and time zone ---- */

const char *os_property(JNIEnv *env, const char *name, char *buf, size_t n)
{
    jclass sys = (*env)->FindClass(env, "java/lang/System");
    jmethodID get = (*env)->GetStaticMethodID(env, sys, "getProperty",
                                              "(Ljava/lang/String;)Ljava/lang/String;");
    jstring key = (*env)->NewStringUTF(env, name);
    jstring value = (jstring) (*env)->CallStaticObjectMethod(env, sys, get, key);
    const char *rc = NULL;
    if (value != NULL) {
        const char *s = (*env)->GetStringUTFChars(env, value, NULL);
        snprintf(buf, n, "%s", s);
        (*env)->ReleaseStringUTFChars(env, value, s);
        (*env)->DeleteLocalRef(env, value);
        rc = buf;
    }
    (*env)->DeleteLocalRef(env, key);
    (*env)->DeleteLocalRef(env, sys);
    return rc;
}

long os_tz_offset(JNIEnv *env, long long utc_seconds)
{
    jclass tz = (*env)->FindClass(env, "java/util/TimeZone");
    jmethodID def = (*env)->GetStaticMethodID(env, tz, "getDefault", "()Ljava/util/TimeZone;");
    jmethodID off = (*env)->GetMethodID(env, tz, "getOffset", "(J)I");
    jobject zone = (*env)->CallStaticObjectMethod(env, tz, def);
    long rc = (*env)->CallIntMethod(env, zone, off, (jlong) (utc_seconds * 1000)) / 1000;
    (*env)->DeleteLocalRef(env, zone);
    (*env)->DeleteLocalRef(env, tz);
    return rc;
}

/* ---- paths ---- */

/* Appends "/name" to out, spelled as the folder spells it when a name differs only in case. */
static void add_name(char *out, size_t n, const char *name)
{
    size_t len = strlen(out);
    struct stat st;
    snprintf(out + len, n - len, "/%s", name);
    if (lstat(out, &st) == 0)
        return;
    out[len] = '\0';
    DIR *d = opendir(len ? out : "/");
    struct dirent *e;
    const char *found = name;
    while (d != NULL && (e = readdir(d)) != NULL) {
        if (strcasecmp(e->d_name, name) == 0) {
            found = e->d_name;
            break;
        }
    }
    snprintf(out + len, n - len, "/%s", found);
    if (d != NULL)
        closedir(d);
}

int os_hostpath(JNIEnv *env, const char *path, char *out, size_t n)
{
    char p[PATH_MAX];
    snprintf(p, sizeof p, "%s", path);
    for (char *c = p; *c; c++)
        if (*c == '\\')
            *c = '/';

    char *rest = p;
    char *colon = strchr(p, ':');
    char *slash = strchr(p, '/');
    int drive = 0;
    out[0] = '\0';
    if (colon != NULL && colon > p && (slash == NULL || colon < slash)) {
        size_t len = colon - p;
        if (len == 1 && isalpha((unsigned char) p[0])) {
            char key[64], letter = tolower((unsigned char) p[0]);
            if (letter == 'p')
                snprintf(key, sizeof key, "com.ibm.OS4690.path.cdrom");
            else
                snprintf(key, sizeof key, "com.ibm.OS4690.path.%c_drive", letter);
            if (os_property(env, key, out, n) == NULL) {
                char name[2] = { letter, '\0' };
                if (os_property(env, "com.ibm.OS4690.path.root", out, n) == NULL)
                    snprintf(out, n, ".");
                add_name(out, n, name);
            }
            drive = 1;
        } else if (len == 7 && strncasecmp(p, "default", 7) == 0) {
            snprintf(out, n, ".");
        } else {
            return OS_ERR(E_NO_FILE); /* a device or logical name: none known here */
        }
        rest = colon + 1;
    } else if (p[0] != '/') {
        snprintf(out, n, ".");
    }

    size_t base = strlen(out);
    char *save = NULL;
    for (char *name = strtok_r(rest, "/", &save); name != NULL; name = strtok_r(NULL, "/", &save)) {
        if (strcmp(name, ".") == 0)
            continue;
        if (drive && strcmp(name, "..") == 0) {
            /* no climbing above the drive's folder */
            char *last = strrchr(out, '/');
            if (strlen(out) > base && last != NULL)
                *last = '\0';
            continue;
        }
        add_name(out, n, name);
    }
    if (out[0] == '\0')
        snprintf(out, n, "/");
    return 0;
}

int os_jhostpath(JNIEnv *env, jstring path, char *out, size_t n)
{
    if (path == NULL)
        return OS_ERR(E_NO_FILE);
    const char *s = (*env)->GetStringUTFChars(env, path, NULL);
    int rc = os_hostpath(env, s, out, n);
    (*env)->ReleaseStringUTFChars(env, path, s);
    return rc;
}
