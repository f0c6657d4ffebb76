/*
 * Stand-in for libos4690j2, the native layer of the point-of-sale operating system that
 * Native4690, Util4690 and CRuntimes call through JNI. This machine has no such system: the
 * stand-in does the same work on Linux files and the C environment.
 *
 * Shared parts, kept in core.c: error codes, the handle table, the mapping of the system's paths
 * onto Linux paths, and Java properties. Each other .c file holds the natives of one part
 * (files.c: files and paths; env.c: environment). A part that needs more natives (keyed files,
 * processes, logical names, devices) adds its own .c file beside these: the build compiles every
 * .c file of this folder.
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

#endif
