/*
 * Stand-in for libos4690j2, the native layer of the point-of-sale operating system that
 * Native4690, Util4690 and CRuntimes call through JNI. This machine has no such system: the
 * stand-in does the same work on Linux files and the C environment.
 *
 * Shared parts, kept in core.c: error codes, the handle table, the devices, the mapping of the
 * system's paths onto Linux paths, and Java properties; settings.c: the settings file and the log.
 * Each other .c file holds the natives of one part (files.c: files and paths; env.c: environment;
 * names.c: logical names; processes.c: processes and events; services.c: ADXSERVE and pipes;
 * devices.c: the special requests and the keyboard lights). A part that needs more natives adds
 * its own .c file beside these: the build compiles every .c file of this folder.
 */
#ifndef OS4690J2_H
#define OS4690J2_H

#define _GNU_SOURCE
#include <jni.h>
#include <limits.h>

/* The declarations javac -h writes for the Java side: the natives here must match them. */
#include "com_ibm_OS4690_CRuntimes.h"
#include "com_ibm_OS4690_Native4690.h"
#include "com_ibm_OS4690_Util4690.h"

/* Errors are negative: 0x80F30000 | code. Callers test the low 16 bits. */
#define OS_ERR(code)  ((jint) (0x80F30000u | (unsigned) (code)))
#define E_BADHANDLE   0x4001 /* the handle is not open */
#define E_BADFUNC     0x4002 /* the function is not supported by this handle or device */
#define E_EOF         0x4003 /* end of file */
#define E_EXISTS      0x4004 /* file exists */
#define E_NO_FILE     0x4010 /* no such file or directory */

/* Open and control bits the callers pass. */
#define A_FLUSH       0x0001 /* write: flush after writing; create: replace the file */
#define A_TRUNCATE    0x0002 /* write: cut the file where the write ends */
#define A_WRITE       0x0004
#define A_READ        0x0008
#define A_CONFLICT    0x0010 /* lock: return at once on a conflict */
#define A_OFFMSK      0x0300 /* read, write, seek: where the offset counts from */
#define A_FPOFF       0x0100 /*   the file pointer */
#define A_EOFOFF      0x0200 /*   the end of the file */

/* Handle types, as get 65 reports them. */
#define T_PIPE        0x10
#define T_FILE        0x20
#define T_CONSOLE     0x30
#define T_DEVICE      0x40

/* An errno value as an error code: the three the callers know by name, else the errno itself. */
jint os_errno(int e);

/*
 * Handles are small positive ints, never 0 (0 means closed to the callers). Each holds a Linux
 * file descriptor, its type and a pointer a part may hang its own state on.
 */
int os_handle_new(int fd, int type, void *data);
int os_handle_fd(int handle);     /* -1 if not open */
int os_handle_type(int handle);
void *os_handle_data(int handle);
int os_handle_free(int handle);   /* returns the fd, or -1 if not open */
void os_handle_set_data(int handle, void *data);

/* keyed.c: a handle that special 54 or 119 marked as keyed reads and writes records by key. */
int keyed_is(int handle);
jint keyed_read(JNIEnv *env, int handle, jbyteArray buf, int off, int len, int lock);
jint keyed_write(JNIEnv *env, int handle, jbyteArray buf, int off, int len, int flags);

/*
 * Devices: names of the system that open to a device rather than a file ("ADXSERVE:", "adxtst1:",
 * "pi:NAME" ...). Nopen and Ncreate hand a name that matches a device's pattern (fnmatch, ignoring
 * case) to its open function; the handle it returns (os_device_handle) sends Nreado, Nwriteo,
 * Nget, Native4690.special and Nclose to the device's functions. A function left NULL answers
 * "not supported" (close: only frees the handle). A part adds its devices from its own .c file:
 *
 *   static const struct os_device lights = { "adxtst1:", lights_open, NULL, NULL, lights_special };
 *   static void __attribute__((constructor)) add_lights(void) { os_device_add(&lights); }
 */
struct os_special {
    int func;                      /* the function code: special's first argument */
    jbyteArray buf;                /* data for the device, or where it answers; NULL in form 3 */
    jint len;
    jbyteArray out;                /* form 0 only: a second buffer */
    jint maxlen;
    jint arg2, arg3;               /* the int arguments that follow the handle in forms 1-3 */
};

/* keyed.c: the keyed-file specials (54, 119, 116) on a file handle. */
jint keyed_special(JNIEnv *env, int handle, const struct os_special *sp);

struct os_device {
    const char *pattern;
    /* create is 1 from Ncreate; returns os_device_handle(...) or an error code */
    jint (*open)(JNIEnv *env, const struct os_device *dev, const char *name, int mode, int create);
    jint (*read)(JNIEnv *env, int handle, jbyteArray buf, jint off, jint len);
    jint (*write)(JNIEnv *env, int handle, jbyteArray buf, jint off, jint len);
    jint (*special)(JNIEnv *env, int handle, const struct os_special *sp);
    /* get 16 and the like; get 65 (the handle type) is answered for every handle */
    jint (*get)(JNIEnv *env, int handle, int opcode, jbyte *rec, jint len);
    void (*close)(JNIEnv *env, int handle);
    /* set 56 and the like: the record the caller hands in; returns its length or an error code */
    jint (*set)(JNIEnv *env, int handle, int opcode, const jbyte *rec, jint len);
};

void os_device_add(const struct os_device *dev);
/* The device whose pattern matches name, or NULL. */
const struct os_device *os_device_find(const char *name);
/* A new handle of a device, holding its own state in data (fd -1 if none). */
int os_device_handle(const struct os_device *dev, int fd, int type, void *data);
/* The device behind a handle, or NULL for a plain file or pipe. */
const struct os_device *os_handle_device(int handle);
/* The device of handle 0, the process's own console, which a program finds open (console.c). */
void os_device_console(const struct os_device *dev);

/*
 * Maps a path of the system onto a Linux path. "X:\A\B" goes under the folder of drive X:
 * the property com.ibm.OS4690.path.x_drive ("cdrom" for P:), else folder "x" under the property
 * com.ibm.OS4690.path.root (default: the current folder). "default:" is the current folder.
 * Other paths are Linux paths, absolute or relative to the current folder. Both separators are
 * taken, and each name is matched ignoring case. Returns 0, or an error code when the path names
 * a device or logical name.
 */
int os_hostpath(JNIEnv *env, const char *path, char *out, size_t n);

/* Same, from a Java string. */
int os_jhostpath(JNIEnv *env, jstring path, char *out, size_t n);

/* The value of a Java system property into buf, or NULL when it is not set. */
const char *os_property(JNIEnv *env, const char *name, char *buf, size_t n);

/* Offset of the JVM's default time zone from UTC at the given time, in seconds. */
long os_tz_offset(JNIEnv *env, long long utc_seconds);

/*
 * The settings file (settings.c): "key=value" lines, '#' or '!' starting a comment, read anew at
 * each call so that a change shows at once. Its path is the property com.ibm.OS4690.settings,
 * else os4690.properties in the current folder. ${name} in a value is the Java property name.
 */
const char *os_setting(JNIEnv *env, const char *key, char *buf, size_t n);
/* Calls each(key, value, arg) for every setting whose key starts with prefix, in file order. */
void os_settings_each(JNIEnv *env, const char *prefix,
                      void (*each)(const char *key, const char *value, void *arg), void *arg);

/* Appends one line, with the local date and time, to the log: setting "log", else os4690.log. */
void os_log(JNIEnv *env, const char *fmt, ...) __attribute__((format(printf, 2, 3)));

/*
 * Lookup 66 (system) or 67 (process) of the logical names that match a pattern (names.c): one
 * 274-byte record at a time from continuation qual; returns 1, or 0 when none is left.
 */
jint os_names_lookup(JNIEnv *env, int system, jstring pattern, jbyteArray buf, jint maxlen, jint qual);

/*
 * Processes (processes.c). Starts argv[0] (a program of the settings, a path of the system or a
 * program on PATH, see os_program) with envp (NULL: this process's environment) in dir (NULL: the
 * current folder); fds[i] >= 0 becomes the child's stdin, stdout, stderr. Returns the pid, or an
 * error code. The event mask os_event_process gives makes Nreturn wait for its end.
 */
jint os_spawn(JNIEnv *env, char *const argv[], char *const envp[], const char *dir, const int fds[3]);
jint os_event_process(int pid);
/* An event that ends after ms milliseconds (0: at once), for a device's request that Nwait waits for. */
jint os_event_timer(long ms);

/*
 * The Linux command line of a program of the system, split into words in argv (at most max - 1,
 * NULL-ended, pointing into buf): the setting program.<name> (<name>: the program's last name,
 * lower case, as "java.386"), else its path mapped by os_hostpath when it has a drive or a
 * separator, else the name itself (searched on PATH). Returns the number of words.
 */
int os_program(JNIEnv *env, const char *program, char *buf, size_t n, char **argv, int max);

#endif
