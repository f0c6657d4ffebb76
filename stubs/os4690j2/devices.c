/*
 * Stand-in for libos4690j2 (see os4690j2.h): the special requests (Native4690.special, four
 * forms), handed to the device behind the handle; the keyboard lights device "adxtst1:"; and the
 * natives that have nothing to do here (pinning, proxies, keyboard redirection). Devices not
 * added by any part (the password drivers "adxpw:" and "adxpwl:", for one) fail to open, as on a
 * system that doesn't have them.
 */
#include "os4690j2.h"

#include <stdint.h>
#include <stdlib.h>
#include <string.h>

/*
 * The callers pass the handle as the third argument (the OS's own requests) or as the second; 0
 * in either place is no handle (not the console).
 */
static jint special(JNIEnv *env, jint fd, jint handle, const struct os_special *sp)
{
    const struct os_device *dev = handle != 0 ? os_handle_device(handle) : NULL;
    if (dev == NULL && fd != 0 && (dev = os_handle_device(fd)) != NULL)
        handle = fd;
    if (dev == NULL && os_handle_type(handle) == T_FILE)
        return keyed_special(env, handle, sp);
    if (dev == NULL)
        return os_handle_type(handle) < 0 && os_handle_type(fd) < 0 ? OS_ERR(E_BADHANDLE)
                                                                      : OS_ERR(E_BADFUNC);
    return dev->special != NULL ? dev->special(env, handle, sp) : OS_ERR(E_BADFUNC);
}

JNIEXPORT jint JNICALL Java_com_ibm_OS4690_Native4690_Nspecial0(JNIEnv *env, jclass cls,
        jshort func, jint fd, jint handle, jbyteArray buf, jint len, jbyteArray out, jint maxlen,
        jboolean lazySio, jint extended)
{
    struct os_special sp = { func, buf, len, out, maxlen, 0, 0 };
    return special(env, fd, handle, &sp);
}

JNIEXPORT jint JNICALL Java_com_ibm_OS4690_Native4690_Nspecial1(JNIEnv *env, jclass cls,
        jshort func, jint fd, jint handle, jint opcode2, jint len1, jbyteArray buf, jint maxlen,
        jboolean lazySio, jint extended)
{
    struct os_special sp = { func, buf, len1, NULL, maxlen, opcode2, 0 };
    return special(env, fd, handle, &sp);
}

JNIEXPORT jint JNICALL Java_com_ibm_OS4690_Native4690_Nspecial2(JNIEnv *env, jclass cls,
        jshort func, jint fd, jint handle, jbyteArray buf, jint len, jint opcode2, jint maxlen,
        jboolean lazySio, jint extended)
{
    struct os_special sp = { func, buf, len, NULL, maxlen, opcode2, 0 };
    return special(env, fd, handle, &sp);
}

JNIEXPORT jint JNICALL Java_com_ibm_OS4690_Native4690_Nspecial3(JNIEnv *env, jclass cls,
        jshort func, jint fd, jint handle, jint opcode2, jint opcode3, jint len, jint maxlen,
        jboolean lazySio, jint extended)
{
    struct os_special sp = { func, NULL, len, NULL, maxlen, opcode2, opcode3 };
    return special(env, fd, handle, &sp);
}

/* ---- adxtst1: the keyboard lights and their messages, from the settings ---- */

#define F_LIGHTS      0xf1
#define F_MSGPENDING  0xf3
#define F_MSGWAIT     0xf4
#define F_MSGOFFLINE  0xf5

/* The state of a handle: how many message-pending messages it has read. */
struct lights {
    int pending_read;
};

static jint lights_open(JNIEnv *env, const struct os_device *dev, const char *name, int mode,
                        int create)
{
    struct lights *l = calloc(1, sizeof *l);
    jint h = l != NULL ? os_device_handle(dev, -1, T_DEVICE, l) : OS_ERR(E_BADFUNC);
    if (h < 0)
        free(l);
    return h;
}

static void lights_close(JNIEnv *env, int handle)
{
    free(os_handle_data(handle));
}

/*
 * Setting keyboard.lights names the lights on (any of "pending", "offline", "wait"); settings
 * keyboard.message.pending, .wait and .offline their messages. Several pending messages are
 * separated by '|', and each read gives the next one.
 */
static jint lights_special(JNIEnv *env, int handle, const struct os_special *sp)
{
    char value[1024];
    const char *key;
    struct lights *l = os_handle_data(handle);
    if (sp->buf == NULL || sp->len < 1)
        return OS_ERR(E_BADFUNC);
    switch (sp->func & 0xff) {
    case F_LIGHTS: {
        jbyte status = 0;
        if (os_setting(env, "keyboard.lights", value, sizeof value) != NULL) {
            status |= strstr(value, "pending") != NULL ? 0x04 : 0;
            status |= strstr(value, "offline") != NULL ? 0x02 : 0;
            status |= strstr(value, "wait") != NULL ? 0x01 : 0;
        }
        (*env)->SetByteArrayRegion(env, sp->buf, 0, 1, &status);
        return 0;
    }
    case F_MSGPENDING:
        key = "keyboard.message.pending";
        break;
    case F_MSGWAIT:
        key = "keyboard.message.wait";
        break;
    case F_MSGOFFLINE:
        key = "keyboard.message.offline";
        break;
    default:
        return OS_ERR(E_BADFUNC);
    }
    const char *msg = os_setting(env, key, value, sizeof value) != NULL ? value : "";
    size_t msglen = strlen(msg);
    if ((sp->func & 0xff) == F_MSGPENDING) {
        int count = 1;
        for (const char *c = value; *msg && *c; c++)
            count += *c == '|';
        int at = l->pending_read++ % count;
        for (int i = 0; i < at; i++)
            msg = strchr(msg, '|') + 1;
        const char *bar = strchr(msg, '|');
        msglen = bar != NULL ? (size_t) (bar - msg) : strlen(msg);
    }
    jbyte *answer = malloc(sp->len);
    if (answer == NULL)
        return OS_ERR(E_BADFUNC);
    memset(answer, ' ', sp->len);
    memcpy(answer, msg, msglen < (size_t) sp->len ? msglen : (size_t) sp->len);
    (*env)->SetByteArrayRegion(env, sp->buf, 0, sp->len, answer);
    free(answer);
    return 0;
}

static const struct os_device lights = {
    "adxtst1:", lights_open, NULL, NULL, lights_special, NULL, lights_close
};

static void __attribute__((constructor)) add_lights(void)
{
    os_device_add(&lights);
}

/* ---- nothing to do here ---- */

/* A pinned array stays where it is as long as a global reference holds it. */
JNIEXPORT jlong JNICALL Java_com_ibm_OS4690_Native4690_pinObject(JNIEnv *env, jclass cls,
        jbyteArray object)
{
    return object == NULL ? 0 : (jlong) (intptr_t) (*env)->NewGlobalRef(env, object);
}

JNIEXPORT jboolean JNICALL Java_com_ibm_OS4690_Native4690_unpinObject(JNIEnv *env, jclass cls,
        jlong pin)
{
    if (pin == 0)
        return JNI_FALSE;
    (*env)->DeleteGlobalRef(env, (jobject) (intptr_t) pin);
    return JNI_TRUE;
}

/* This JVM runs on the system itself, not through a proxy. */
JNIEXPORT jboolean JNICALL Java_com_ibm_OS4690_Native4690_isProxied(JNIEnv *env, jclass cls)
{
    return JNI_FALSE;
}

/* The keyboard is never redirected here. */
JNIEXPORT void JNICALL Java_com_ibm_OS4690_Native4690_setDoKeyboardUnredirect(JNIEnv *env,
        jclass cls, jint value)
{
}
