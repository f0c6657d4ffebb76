/*
 * Stand-in for libos4690j2 (see os4690j2.h): the settings file that stands in for the system's
 * configuration (controller status, keyboard lights, logical names, programs), and the log that
 * stands in for the system's message displays and error log.
 */
#include "os4690j2.h"

#include <ctype.h>
#include <stdarg.h>
#include <stdio.h>
#include <string.h>
#include <time.h>

static FILE *open_settings(JNIEnv *env)
{
    char path[PATH_MAX];
    if (os_property(env, "com.ibm.OS4690.settings", path, sizeof path) == NULL)
        snprintf(path, sizeof path, "os4690.properties");
    return fopen(path, "r");
}

static char *trim(char *s)
{
    while (isspace((unsigned char) *s))
        s++;
    size_t len = strlen(s);
    while (len > 0 && isspace((unsigned char) s[len - 1]))
        s[--len] = '\0';
    return s;
}

/* ${name} in value becomes the Java property name (nothing if it is not set). */
static void expand(JNIEnv *env, const char *value, char *out, size_t n)
{
    size_t at = 0;
    while (*value && at + 1 < n) {
        const char *end;
        if (value[0] == '$' && value[1] == '{' && (end = strchr(value, '}')) != NULL) {
            char name[256], prop[PATH_MAX];
            snprintf(name, sizeof name, "%.*s", (int) (end - value - 2), value + 2);
            if (os_property(env, name, prop, sizeof prop) != NULL)
                at += snprintf(out + at, n - at, "%s", prop);
            if (at >= n)
                at = n - 1;
            value = end + 1;
        } else {
            out[at++] = *value++;
        }
    }
    out[at] = '\0';
}

void os_settings_each(JNIEnv *env, const char *prefix,
                      void (*each)(const char *key, const char *value, void *arg), void *arg)
{
    char line[4096], value[4096];
    FILE *f = open_settings(env);
    if (f == NULL)
        return;
    while (fgets(line, sizeof line, f) != NULL) {
        char *s = trim(line), *eq = strchr(s, '=');
        if (*s == '#' || *s == '!' || eq == NULL)
            continue;
        *eq = '\0';
        char *key = trim(s);
        if (strncmp(key, prefix, strlen(prefix)) != 0)
            continue;
        expand(env, trim(eq + 1), value, sizeof value);
        each(key, value, arg);
    }
    fclose(f);
}

struct found {
    const char *key;
    char *buf;
    size_t n;
    int hit;
};

static void keep(const char *key, const char *value, void *arg)
{
    struct found *f = arg;
    if (strcmp(key, f->key) == 0) {
        snprintf(f->buf, f->n, "%s", value);
        f->hit = 1;
    }
}

/* The last line of a key wins, as in a properties file. */
const char *os_setting(JNIEnv *env, const char *key, char *buf, size_t n)
{
    struct found f = { key, buf, n, 0 };
    os_settings_each(env, key, keep, &f);
    return f.hit ? buf : NULL;
}

void os_log(JNIEnv *env, const char *fmt, ...)
{
    char name[PATH_MAX], path[PATH_MAX], stamp[32];
    if (os_setting(env, "log", name, sizeof name) == NULL)
        snprintf(name, sizeof name, "os4690.log");
    if (os_hostpath(env, name, path, sizeof path) < 0)
        return;
    FILE *f = fopen(path, "a");
    if (f == NULL)
        return;
    time_t now = time(NULL);
    time_t local = now + os_tz_offset(env, now);
    struct tm tm;
    gmtime_r(&local, &tm);
    strftime(stamp, sizeof stamp, "%Y-%m-%d %H:%M:%S", &tm);
    fprintf(f, "%s ", stamp);
    va_list ap;
    va_start(ap, fmt);
    vfprintf(f, fmt, ap);
    va_end(ap);
    fputc('\n', f);
    fclose(f);
}
