/*
 * Stand-in for libos4690j2 (see os4690j2.h): the application services of ADXSERVE and the pipes.
 * There is no controller here: ADXSERVE answers the controller's status from the settings
 * ("controller.*"), writes the status-line messages, the background-application starts and the
 * requests to reload the system (nothing to reload here) to the log, and starts those
 * applications (os_program finds them); records written to a pipe ("pi:NAME", or ADXLOGX, the
 * system's error log, whose records are spelled out) go to the log too, as no other program
 * reads them here. Nothing is ever read from a pipe (end of file).
 */
#include "os4690j2.h"

#include <errno.h>
#include <fcntl.h>
#include <pthread.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/wait.h>
#include <unistd.h>

static jint adxserve_open(JNIEnv *env, const struct os_device *dev, const char *name, int mode,
                          int create)
{
    return os_device_handle(dev, -1, T_DEVICE, NULL);
}

static const struct os_device adxserve = {
    "adxserve:*", adxserve_open, NULL, NULL, NULL, NULL, NULL
};

/* ---- text for the log ---- */

/*
 * Up to len bytes of b as text, other bytes than printable ASCII as \xNN: a string ends at its
 * first zero byte, a record (string 0) doesn't.
 */
static void text(const jbyte *b, int len, int string, char *out, size_t n)
{
    size_t at = 0;
    for (int i = 0; i < len && (b[i] != 0 || !string) && at + 5 < n; i++) {
        unsigned char c = (unsigned char) b[i];
        at += snprintf(out + at, n - at, c >= 0x20 && c < 0x7f ? "%c" : "\\x%02x", c);
    }
    out[at] = '\0';
}

static void jtext(JNIEnv *env, jbyteArray a, int len, char *out, size_t n)
{
    out[0] = '\0';
    if (a == NULL)
        return;
    jsize size = (*env)->GetArrayLength(env, a);
    if (len < 0 || len > size)
        len = size;
    jbyte *b = (*env)->GetByteArrayElements(env, a, NULL);
    text(b, len, 1, out, n);
    (*env)->ReleaseByteArrayElements(env, a, b, JNI_ABORT);
}

/* ---- the controller's status: 80 bytes, each field from its setting ---- */

static const struct {
    const char *key;
    int at, width;
} fields[] = {
    { "controller.store", 0, 4 },        { "controller.dateFormat", 4, 1 },
    { "controller.timeFormat", 5, 1 },   { "controller.monetaryFormat", 6, 1 },
    { "controller.displayType", 7, 1 },  { "controller.terminals", 8, 3 },
    { "controller.id", 13, 2 },          { "controller.masterId", 17, 2 },
    { "controller.printLines", 19, 3 },  { "controller.decimals", 22, 1 },
    { "controller.onLan", 23, 1 },       { "controller.actingType", 24, 2 },
    { "controller.printer", 26, 1 },     { "controller.console", 27, 1 },
    { "controller.lanType", 28, 0 },     { "controller.ctTerminal", 29, 3 },
};
#define STATUS_SIZE 80

/* Fields not set are zeros; the LAN type is a byte (0-2), the others text, padded on the left. */
static jint controller_status(JNIEnv *env, jbyte *status)
{
    char value[256];
    int any = 0;
    memset(status, ' ', STATUS_SIZE);
    memset(status, '0', 32);
    status[28] = 0;
    for (size_t i = 0; i < sizeof fields / sizeof fields[0]; i++) {
        if (os_setting(env, fields[i].key, value, sizeof value) == NULL)
            continue;
        any = 1;
        if (fields[i].width == 0) {
            status[fields[i].at] = (jbyte) atoi(value);
            continue;
        }
        int len = (int) strlen(value), w = fields[i].width;
        for (int k = 0; k < w; k++)
            status[fields[i].at + w - 1 - k] = k < len ? value[len - 1 - k] : '0';
    }
    return any ? 0 : OS_ERR(E_NO_FILE);
}

/* ---- background applications ---- */

static JavaVM *vm;

struct background {
    pid_t pid;
    int slot;
    char name[128];
};

static void *watch(void *arg)
{
    struct background *b = arg;
    JNIEnv *env;
    int status = 0, rc;
    while (waitpid(b->pid, &status, 0) < 0 && errno == EINTR)
        ;
    rc = WIFEXITED(status) ? WEXITSTATUS(status) : 128 + WTERMSIG(status);
    if ((*vm)->AttachCurrentThreadAsDaemon(vm, (void **) &env, NULL) == JNI_OK) {
        os_log(env, "background application %s (slot %d, pid %d) ended: rc=%d", b->name, b->slot,
               (int) b->pid, rc);
        (*vm)->DetachCurrentThread(vm);
    }
    free(b);
    return NULL;
}

/*
 * Starts the program of method (its first word; its other words and those of data are the
 * arguments), its output going to the log; a thread logs its end.
 */
static jint start_background(JNIEnv *env, const char *method, const char *data, int slot,
                             const char *message)
{
    char prog[PATH_MAX], words[1024], logname[PATH_MAX], log[PATH_MAX];
    char *argv[256], *save = NULL;
    snprintf(words, sizeof words, "%s %s", method, data);
    char *first = strtok_r(words, " \t", &save);
    if (first == NULL)
        return OS_ERR(E_NO_FILE);
    int argc = os_program(env, first, prog, sizeof prog, argv, 128);
    for (char *w = strtok_r(NULL, " \t", &save); w != NULL && argc < 255; w = strtok_r(NULL, " \t", &save))
        argv[argc++] = w;
    argv[argc] = NULL;

    if (os_setting(env, "log", logname, sizeof logname) == NULL)
        snprintf(logname, sizeof logname, "os4690.log");
    int out = os_hostpath(env, logname, log, sizeof log) == 0
              ? open(log, O_WRONLY | O_CREAT | O_APPEND | O_CLOEXEC, 0666) : -1;
    int in = open("/dev/null", O_RDONLY | O_CLOEXEC);
    int fds[3] = { in, out, out };
    jint pid = os_spawn(env, argv, NULL, NULL, fds);
    if (in >= 0)
        close(in);
    if (out >= 0)
        close(out);
    if (pid < 0) {
        os_log(env, "background application %s (slot %d) not started: error 0x%x", method, slot,
               (unsigned) pid);
        return pid;
    }
    os_log(env, "background application %s (slot %d, pid %d) started: %s%s%s; message: %s", method,
           slot, (int) pid, method, *data ? " " : "", data, message);

    struct background *b = calloc(1, sizeof *b);
    pthread_t t;
    if (b != NULL && (vm != NULL || (*env)->GetJavaVM(env, &vm) == 0)) {
        b->pid = pid;
        b->slot = slot;
        snprintf(b->name, sizeof b->name, "%s", method);
        if (pthread_create(&t, NULL, watch, b) == 0)
            pthread_detach(t);
        else
            free(b);
    } else {
        free(b);
    }
    return 0;
}

/* ---- ADXSERVE ---- */

/*
 * apIno is the function; indata (inlen bytes) its data or the buffer of its answer; apSino its
 * argument (a subfunction, or the length of the text in sidata).
 */
JNIEXPORT jint JNICALL Java_com_ibm_OS4690_Native4690_NadxservSpecial(JNIEnv *env, jclass cls,
        jint fd, jshort apIno, jbyteArray indata, jint inlen, jshort apSino, jbyteArray sidata,
        jint silen)
{
    char msg[1024];
    jbyte status[STATUS_SIZE];
    jint rc;
    if (os_handle_device(fd) != &adxserve)
        return OS_ERR(E_BADHANDLE);
    switch (apIno) {
    case 4: /* the controller's status */
        if ((rc = controller_status(env, status)) < 0)
            return rc;
        (*env)->SetByteArrayRegion(env, indata, 0, inlen < STATUS_SIZE ? inlen : STATUS_SIZE, status);
        return 0;
    case 30: /* the controller's id, its first character in the high byte */
        if ((rc = controller_status(env, status)) < 0)
            return rc;
        return (status[13] & 0xff) << 8 | (status[14] & 0xff);
    case 25:
    case 26:
    case 27:
        jtext(env, sidata, apSino, msg, sizeof msg);
        os_log(env, "%s: %s", apIno == 25 ? "application status" : apIno == 26
               ? "background application status" : "application stopped", msg);
        return 0;
    case 19: /* a background application in the caller's slot: 1 starts it, 2 stops it */
        jtext(env, indata, inlen, msg, sizeof msg);
        if (apSino == 1)
            return start_background(env, msg, "", 0, "");
        os_log(env, "background application %s stop requested", msg);
        return 0;
    case 0x35: /* the reload of the system that Calibrate requests (0x35, then 0x33) */
    case 0x33:
        os_log(env, "ADXSERVE function 0x%x: reload of the system requested", apIno);
        return 0;
    default:
        return OS_ERR(E_BADFUNC);
    }
}

/* Starts a background application: method and data, its data, its message, its slot. */
JNIEXPORT jint JNICALL Java_com_ibm_OS4690_Native4690_NadxservPstart(JNIEnv *env, jclass cls,
        jint fd, jbyteArray method, jbyteArray data, jbyteArray message, jshort slot)
{
    char m[256], d[256], t[256];
    if (os_handle_device(fd) != &adxserve)
        return OS_ERR(E_BADHANDLE);
    jtext(env, method, -1, m, sizeof m);
    jtext(env, data, -1, d, sizeof d);
    jtext(env, message, -1, t, sizeof t);
    return start_background(env, m, d, slot, t);
}

/* ---- pipes ---- */

static const struct os_device adxlogx;

static jint pipe_open(JNIEnv *env, const struct os_device *dev, const char *name, int mode,
                      int create)
{
    const char *colon = strchr(name, ':');
    char *pipe = strdup(colon != NULL ? colon + 1 : name);
    if (pipe == NULL)
        return os_errno(ENOMEM);
    jint h = os_device_handle(dev, -1, T_PIPE, pipe);
    if (h < 0)
        free(pipe);
    return h;
}

static jint pipe_read(JNIEnv *env, int handle, jbyteArray buf, jint off, jint len)
{
    return OS_ERR(E_EOF);
}

static int le16(const jbyte *b)
{
    return (b[0] & 0xff) | (b[1] & 0xff) << 8;
}

/* Cuts the blanks a record pads a field with. */
static void blanks(char *s)
{
    size_t len = strlen(s);
    while (len > 0 && s[len - 1] == ' ')
        s[--len] = '\0';
}

/* A record of the error log: an application's (12) or the system's (10) message. */
static int log_record(JNIEnv *env, const jbyte *r, jint len)
{
    char message[128], process[32];
    if (len < 28)
        return 0;
    if (r[0] == 12) {
        text(r + 10, 8, 1, process, sizeof process);
        text(r + 18, 10, 1, message, sizeof message);
        blanks(process);
        blanks(message);
        os_log(env, "application message %c%03d severity %d event %d terminal %03d from %s: %s",
               r[5], le16(r + 6), r[8], r[9], le16(r + 2), process, message);
        return 1;
    }
    if (r[0] == 10) {
        text(r + 10, 18, 1, message, sizeof message);
        os_log(env, "system message %c%03d severity %d event %d bucket %d source %d: %s",
               r[5], le16(r + 6), r[8], r[9], r[3], r[4], message);
        return 1;
    }
    return 0;
}

static jint pipe_write(JNIEnv *env, int handle, jbyteArray buf, jint off, jint len)
{
    char line[1024];
    jbyte *r = malloc(len > 0 ? len : 1);
    if (r == NULL)
        return os_errno(ENOMEM);
    (*env)->GetByteArrayRegion(env, buf, off, len, r);
    if (os_handle_device(handle) != &adxlogx || !log_record(env, r, len)) {
        text(r, len, 0, line, sizeof line);
        os_log(env, "pipe %s: %s", (const char *) os_handle_data(handle), line);
    }
    free(r);
    return len;
}

/* get 16: the pipe's name @4, the bytes waiting (none) @32. */
static jint pipe_get(JNIEnv *env, int handle, int opcode, jbyte *rec, jint len)
{
    if (opcode != 16 || len < 40)
        return OS_ERR(E_BADFUNC);
    memset(rec, 0, 40);
    strncpy((char *) rec + 4, os_handle_data(handle), 10);
    return 40;
}

static void pipe_close(JNIEnv *env, int handle)
{
    free(os_handle_data(handle));
}

static const struct os_device pipes = {
    "pi:*", pipe_open, pipe_read, pipe_write, NULL, pipe_get, pipe_close
};
static const struct os_device adxlogx = {
    "adxlogx", pipe_open, pipe_read, pipe_write, NULL, pipe_get, pipe_close
};

static void __attribute__((constructor)) add_services(void)
{
    os_device_add(&adxserve);
    os_device_add(&pipes);
    os_device_add(&adxlogx);
}
