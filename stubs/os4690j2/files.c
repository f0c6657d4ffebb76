/*
 * Stand-in for libos4690j2 (see os4690j2.h): the file and path natives of Native4690 and
 * Util4690, over Linux files. Callers pass (flags, handle, ...) as the first two ints of read,
 * write, seek and lock, whatever the Java parameter names say.
 */
#include "os4690j2.h"

#include <ctype.h>
#include <dirent.h>
#include <errno.h>
#include <fcntl.h>
#include <fnmatch.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/ioctl.h>
#include <sys/stat.h>
#include <time.h>
#include <unistd.h>

#define A_REPLACE     0x0001 /* create: replace a file that exists */
#define RECORD_SIZE   48     /* the file record of get/set/lookup 32 */
#define DEVICE_RECORD_SIZE 256 /* the largest record a device answers get with (get 56: 216) */

static int open_flags(int mode)
{
    if ((mode & A_READ) && (mode & A_WRITE))
        return O_RDWR;
    return (mode & A_WRITE) ? O_WRONLY : O_RDONLY;
}

static jint new_handle(int fd)
{
    if (fd < 0)
        return os_errno(errno);
    int h = os_handle_new(fd, T_FILE, NULL);
    if (h < 0)
        close(fd);
    return h;
}

/* Moves the file pointer: offset from the start, the pointer or the end, as flags say. */
static off_t place(int fd, int flags, int offset)
{
    int whence = SEEK_SET;
    if ((flags & A_OFFMSK) == A_FPOFF)
        whence = SEEK_CUR;
    else if ((flags & A_OFFMSK) == A_EOFOFF)
        whence = SEEK_END;
    return lseek(fd, offset, whence);
}

/* A device's handle (or its error) when name is a device, else 0. */
static jint device_open(JNIEnv *env, jstring name, int mode, int create)
{
    if (name == NULL)
        return 0;
    const char *s = (*env)->GetStringUTFChars(env, name, NULL);
    const struct os_device *dev = os_device_find(s);
    jint rc = dev == NULL ? 0 : dev->open(env, dev, s, mode, create);
    (*env)->ReleaseStringUTFChars(env, name, s);
    return rc;
}

/* A pipe is read as it comes and written as a whole, never placed. */
static int is_pipe(int handle)
{
    return os_handle_type(handle) == T_PIPE;
}

JNIEXPORT jint JNICALL Java_com_ibm_OS4690_Native4690_Nopen(JNIEnv *env, jclass cls,
        jstring name, jint mode, jshort priority)
{
    char path[PATH_MAX];
    jint rc = device_open(env, name, mode, 0);
    if (rc != 0)
        return rc;
    rc = os_jhostpath(env, name, path, sizeof path);
    if (rc < 0)
        return rc;
    return new_handle(open(path, open_flags(mode) | O_CLOEXEC));
}

/* Object type 1 is a directory, else a file; mode holds the access bits and A_REPLACE. */
JNIEXPORT jint JNICALL Java_com_ibm_OS4690_Native4690_Ncreate(JNIEnv *env, jclass cls,
        jstring name, jshort objtype, jint mode, jint accessType, jint blockSize, jint maxBytes)
{
    char path[PATH_MAX];
    jint rc = device_open(env, name, mode, 1);
    if (rc != 0)
        return rc;
    rc = os_jhostpath(env, name, path, sizeof path);
    if (rc < 0)
        return rc;
    if (objtype == 1) {
        if (mkdir(path, 0777) < 0)
            return os_errno(errno);
        return new_handle(open(path, O_RDONLY | O_DIRECTORY | O_CLOEXEC));
    }
    int flags = open_flags(mode) | O_CREAT | O_CLOEXEC | ((mode & A_REPLACE) ? O_TRUNC : O_EXCL);
    return new_handle(open(path, flags, 0666));
}

/* A flush only writes the file's data out and keeps the handle open. */
JNIEXPORT jint JNICALL Java_com_ibm_OS4690_Native4690_Nclose(JNIEnv *env, jclass cls,
        jint handle, jboolean flush)
{
    const struct os_device *dev = os_handle_device(handle);
    if (dev != NULL) {
        if (!flush) {
            if (dev->close != NULL)
                dev->close(env, handle);
            int fd = os_handle_free(handle);
            if (fd >= 0)
                close(fd);
        }
        return 0;
    }
    if (flush) {
        int fd = os_handle_fd(handle);
        if (fd < 0)
            return OS_ERR(E_BADHANDLE);
        return fsync(fd) < 0 && errno != EINVAL ? os_errno(errno) : 0;
    }
    int fd = os_handle_free(handle);
    if (fd < 0)
        return OS_ERR(E_BADHANDLE);
    return close(fd) < 0 ? os_errno(errno) : 0;
}

/* Reads len bytes into buf at off, from the place flags and offset give; EOF if none is left. */
JNIEXPORT jint JNICALL Java_com_ibm_OS4690_Native4690_Nreado(JNIEnv *env, jclass cls,
        jint flags, jint handle, jint off, jbyteArray buf, jint len, jint offset,
        jshort priority, jboolean term, jint extended)
{
    const struct os_device *dev = os_handle_device(handle);
    if (dev != NULL)
        return dev->read != NULL ? dev->read(env, handle, buf, off, len) : OS_ERR(E_BADFUNC);
    int fd = os_handle_fd(handle);
    if (fd < 0)
        return OS_ERR(E_BADHANDLE);
    if (keyed_is(handle))
        return keyed_read(env, handle, buf, off, len, priority);
    if (!is_pipe(handle) && place(fd, flags, offset) < 0)
        return os_errno(errno);
    if (len <= 0)
        return 0;
    char *b = malloc(len);
    if (b == NULL)
        return os_errno(ENOMEM);
    jint got = 0;
    while (got < len) {
        ssize_t n = read(fd, b + got, len - got);
        if (n < 0 && errno == EINTR)
            continue;
        if (n < 0) {
            free(b);
            return os_errno(errno);
        }
        if (n == 0)
            break;
        got += n;
        if (is_pipe(handle))
            break;
    }
    if (got > 0)
        (*env)->SetByteArrayRegion(env, buf, off, got, (jbyte *) b);
    free(b);
    return got > 0 ? got : OS_ERR(E_EOF);
}

/*
 * Writes len bytes of buf from off, at the place flags and offset give. A_TRUNCATE then cuts the
 * file where the write ended (with len 0: at that place), A_FLUSH writes the data out.
 */
JNIEXPORT jint JNICALL Java_com_ibm_OS4690_Native4690_Nwriteo(JNIEnv *env, jclass cls,
        jint flags, jint handle, jint off, jbyteArray buf, jint len, jint offset,
        jshort priority, jboolean term, jint extended)
{
    const struct os_device *dev = os_handle_device(handle);
    if (dev != NULL)
        return dev->write != NULL ? dev->write(env, handle, buf, off, len) : OS_ERR(E_BADFUNC);
    int fd = os_handle_fd(handle);
    if (fd < 0)
        return OS_ERR(E_BADHANDLE);
    if (keyed_is(handle))
        return keyed_write(env, handle, buf, off, len, priority);
    off_t at = is_pipe(handle) ? 0 : place(fd, flags, offset);
    if (at < 0)
        return os_errno(errno);
    jint done = 0;
    if (len > 0) {
        char *b = malloc(len);
        if (b == NULL)
            return os_errno(ENOMEM);
        (*env)->GetByteArrayRegion(env, buf, off, len, (jbyte *) b);
        while (done < len) {
            ssize_t n = write(fd, b + done, len - done);
            if (n < 0 && errno == EINTR)
                continue;
            if (n < 0) {
                free(b);
                return os_errno(errno);
            }
            done += n;
        }
        free(b);
    }
    if (is_pipe(handle))
        return done;
    if ((flags & A_TRUNCATE) && ftruncate(fd, at + done) < 0)
        return os_errno(errno);
    if ((flags & A_FLUSH) && fdatasync(fd) < 0 && errno != EINVAL)
        return os_errno(errno);
    return done;
}

/* Returns the new position. */
JNIEXPORT jint JNICALL Java_com_ibm_OS4690_Native4690_Nseek(JNIEnv *env, jclass cls,
        jint flags, jint handle, jint offset)
{
    int fd = os_handle_fd(handle);
    if (fd < 0)
        return OS_ERR(E_BADHANDLE);
    off_t at = place(fd, flags, offset);
    return at < 0 ? os_errno(errno) : (jint) at;
}

/* flags & 3: 0 unlock, 1 exclusive, 2 or 3 shared; A_CONFLICT: don't wait. */
JNIEXPORT jint JNICALL Java_com_ibm_OS4690_Native4690_Nlock(JNIEnv *env, jclass cls,
        jint flags, jint handle, jint position, jint size)
{
    int fd = os_handle_fd(handle);
    if (fd < 0)
        return OS_ERR(E_BADHANDLE);
    struct flock fl = { 0 };
    fl.l_whence = SEEK_SET;
    fl.l_start = position;
    fl.l_len = size;
    fl.l_type = (flags & 3) == 0 ? F_UNLCK : (flags & 3) == 1 ? F_WRLCK : F_RDLCK;
    if (fcntl(fd, (flags & A_CONFLICT) ? F_OFD_SETLK : F_OFD_SETLKW, &fl) < 0)
        return os_errno(errno);
    return 0;
}

JNIEXPORT jint JNICALL Java_com_ibm_OS4690_Native4690_Ndelete(JNIEnv *env, jclass cls,
        jstring name, jint exlock)
{
    char path[PATH_MAX];
    struct stat st;
    int rc = os_jhostpath(env, name, path, sizeof path);
    if (rc < 0)
        return rc;
    if (lstat(path, &st) < 0)
        return os_errno(errno);
    rc = S_ISDIR(st.st_mode) ? rmdir(path) : unlink(path);
    return rc < 0 ? os_errno(errno) : 0;
}

JNIEXPORT jint JNICALL Java_com_ibm_OS4690_Native4690_Nrename(JNIEnv *env, jclass cls,
        jstring oldName, jstring newName, jint exlock)
{
    char from[PATH_MAX], to[PATH_MAX];
    int rc = os_jhostpath(env, oldName, from, sizeof from);
    if (rc < 0)
        return rc;
    rc = os_jhostpath(env, newName, to, sizeof to);
    if (rc < 0)
        return rc;
    return rename(from, to) < 0 ? os_errno(errno) : 0;
}

/* PxeLoadSettings asks for the status to learn whether the system's services are there. */
JNIEXPORT jint JNICALL Java_com_ibm_OS4690_Native4690_Nstatus(JNIEnv *env, jclass cls)
{
    return 0;
}

/* ---- the 48-byte file record: name @4, attributes @22, size @36, local date and time @40 ---- */

static void put16(jbyte *p, int v)
{
    p[0] = (jbyte) v;
    p[1] = (jbyte) (v >> 8);
}

static void put_time(JNIEnv *env, jbyte *rec, time_t t)
{
    struct tm tm;
    time_t local = t + os_tz_offset(env, t);
    gmtime_r(&local, &tm);
    put16(rec + 40, tm.tm_year + 1900);
    rec[42] = (jbyte) (tm.tm_mon + 1);
    rec[43] = (jbyte) tm.tm_mday;
    rec[44] = (jbyte) tm.tm_hour;
    rec[45] = (jbyte) tm.tm_min;
    rec[46] = (jbyte) tm.tm_sec;
}

static void file_record(JNIEnv *env, const struct stat *st, const char *name, jbyte *rec)
{
    memset(rec, 0, RECORD_SIZE);
    if (name != NULL)
        strncpy((char *) rec + 4, name, 17);
    rec[22] = (S_ISDIR(st->st_mode) ? 0x10 : 0) | ((st->st_mode & S_IWUSR) ? 0 : 0x01)
              | (name != NULL && name[0] == '.' && strcmp(name, ".") && strcmp(name, "..") ? 0x02 : 0);
    long size = S_ISDIR(st->st_mode) ? 0 : (long) st->st_size;
    put16(rec + 36, (int) size);
    put16(rec + 38, (int) (size >> 16));
    put_time(env, rec, st->st_mtime);
}

/*
 * get 65: the handle type in byte 5; get 32: the file record of an open file; get 16: a pipe's
 * node; get 68 (no handle): the program's name. A device answers its own others.
 */
JNIEXPORT jint JNICALL Java_com_ibm_OS4690_Native4690_Nget(JNIEnv *env, jclass cls,
        jshort opcode, jint handle, jbyteArray buf, jint len, jint mode)
{
    jbyte rec[DEVICE_RECORD_SIZE] = { 0 };
    const struct os_device *dev = os_handle_device(handle);
    int fd = os_handle_fd(handle), n;
    struct stat st;
    if (opcode == 68) { /* this process's program name, ended by a zero byte */
        char name[64] = { 0 };
        FILE *f = fopen("/proc/self/comm", "r");
        if (f == NULL || fgets(name, sizeof name, f) == NULL)
            snprintf(name, sizeof name, "java");
        if (f != NULL)
            fclose(f);
        name[strcspn(name, "\n")] = '\0';
        n = (int) strlen(name) + 1;
        n = len < n ? len : n;
        (*env)->SetByteArrayRegion(env, buf, 0, n, (jbyte *) name);
        return n;
    }
    if (fd < 0 && dev == NULL)
        return OS_ERR(E_BADHANDLE);
    switch (opcode) {
    case 65:
        rec[5] = (jbyte) os_handle_type(handle);
        n = 6;
        break;
    case 16: /* a pipe: its name @4, the bytes waiting @32 */
        if (dev != NULL)
            goto device;
        if (!is_pipe(handle))
            return OS_ERR(E_BADFUNC);
        if (ioctl(fd, FIONREAD, &n) < 0)
            return os_errno(errno);
        rec[32] = (jbyte) n;
        rec[33] = (jbyte) (n >> 8);
        rec[34] = (jbyte) (n >> 16);
        rec[35] = (jbyte) (n >> 24);
        n = 40;
        break;
    case 32:
        if (fstat(fd, &st) < 0)
            return os_errno(errno);
        file_record(env, &st, NULL, rec);
        n = RECORD_SIZE;
        break;
    default:
    device:
        if (dev == NULL || dev->get == NULL)
            return OS_ERR(E_BADFUNC);
        n = dev->get(env, handle, opcode, rec, DEVICE_RECORD_SIZE);
        if (n < 0)
            return n;
    }
    n = len < n ? len : n;
    (*env)->SetByteArrayRegion(env, buf, 0, n, rec);
    return n;
}

/*
 * set 32: the read-only attribute and the date and time of the record go to the open file. A
 * device with a set function takes its own records.
 */
JNIEXPORT jint JNICALL Java_com_ibm_OS4690_Native4690_Nset(JNIEnv *env, jclass cls,
        jshort opcode, jint handle, jbyteArray buf, jint len, jint mode)
{
    jbyte rec[RECORD_SIZE], now[RECORD_SIZE];
    const struct os_device *dev = os_handle_device(handle);
    int fd = os_handle_fd(handle);
    struct stat st;
    if (dev != NULL && dev->set != NULL && len > 0 && len <= DEVICE_RECORD_SIZE) {
        jbyte devrec[DEVICE_RECORD_SIZE];
        (*env)->GetByteArrayRegion(env, buf, 0, len, devrec);
        return dev->set(env, handle, opcode, devrec, len);
    }
    if (fd < 0)
        return OS_ERR(E_BADHANDLE);
    if (opcode != 32)
        return os_errno(ENOSYS);
    if (len < RECORD_SIZE)
        return os_errno(EINVAL);
    (*env)->GetByteArrayRegion(env, buf, 0, RECORD_SIZE, rec);
    if (fstat(fd, &st) < 0)
        return os_errno(errno);

    mode_t perm = st.st_mode & 07777;
    perm = (rec[22] & 0x01) ? (perm & ~0222) : (perm | S_IWUSR);
    if (perm != (st.st_mode & 07777) && fchmod(fd, perm) < 0)
        return os_errno(errno);

    file_record(env, &st, NULL, now);
    if (memcmp(rec + 40, now + 40, 7) != 0) {
        struct tm tm = { 0 };
        tm.tm_year = ((rec[40] & 0xff) | (rec[41] & 0xff) << 8) - 1900;
        tm.tm_mon = rec[42] - 1;
        tm.tm_mday = rec[43];
        tm.tm_hour = rec[44];
        tm.tm_min = rec[45];
        tm.tm_sec = rec[46];
        time_t local = timegm(&tm);
        time_t utc = local - os_tz_offset(env, local);
        utc = local - os_tz_offset(env, utc);
        struct timespec times[2] = { { 0, UTIME_OMIT }, { utc, 0 } };
        if (futimens(fd, times) < 0)
            return os_errno(errno);
    }
    return RECORD_SIZE;
}

/*
 * lookup 32: the file record of a file by name; returns the number of records found. Lookup 66
 * and 67 are the system and process logical names (names.c).
 */
JNIEXPORT jint JNICALL Java_com_ibm_OS4690_Native4690_Nlookup(JNIEnv *env, jclass cls,
        jshort opcode, jint flags, jstring name, jbyteArray buf, jint maxlen, jint recordSize,
        jint fflags)
{
    char path[PATH_MAX];
    jbyte rec[RECORD_SIZE];
    struct stat st;
    if (opcode == 66 || opcode == 67)
        return os_names_lookup(env, opcode == 66, name, buf, maxlen, fflags);
    if (opcode != 32)
        return os_errno(ENOSYS);
    int rc = os_jhostpath(env, name, path, sizeof path);
    if (rc < 0)
        return rc;
    if (stat(path, &st) < 0)
        return os_errno(errno);
    const char *base = strrchr(path, '/');
    file_record(env, &st, base != NULL ? base + 1 : path, rec);
    (*env)->SetByteArrayRegion(env, buf, 0, maxlen < RECORD_SIZE ? maxlen : RECORD_SIZE, rec);
    return 1;
}

/* ---- Util4690: paths ---- */

/* The current folder as a path of the system: upper case, backslashes, "" for the root. */
static void cwd_path(char *out, size_t n)
{
    if (getcwd(out, n) == NULL)
        snprintf(out, n, "/");
    if (strcmp(out, "/") == 0)
        out[0] = '\0';
    for (char *c = out; *c; c++)
        *c = *c == '/' ? '\\' : toupper((unsigned char) *c);
}

/*
 * The full path, in upper case: "default:" and relative paths are taken from the current folder,
 * "X:" alone and "X:name" from the root of drive X, and "." and ".." are worked out. The
 * truncation flags are not applied: Linux names keep their length. Device and logical names
 * are given back as they are.
 */
JNIEXPORT jstring JNICALL Java_com_ibm_OS4690_Util4690_resolvePath(JNIEnv *env, jclass cls,
        jstring jpath, jint flags)
{
    char s[PATH_MAX], out[PATH_MAX];
    if (jpath == NULL)
        return NULL;
    const char *p = (*env)->GetStringUTFChars(env, jpath, NULL);
    snprintf(s, sizeof s, "%s", p);
    (*env)->ReleaseStringUTFChars(env, jpath, p);
    for (char *c = s; *c; c++)
        *c = *c == '/' ? '\\' : toupper((unsigned char) *c);

    char *rest = s, *colon = strchr(s, ':'), *bs = strchr(s, '\\');
    size_t base = 0;
    out[0] = '\0';
    if (colon != NULL && colon > s && (bs == NULL || colon < bs)) {
        size_t len = colon - s;
        if (len == 7 && strncmp(s, "DEFAULT", 7) == 0) {
            cwd_path(out, sizeof out);
        } else if (len == 1) {
            snprintf(out, sizeof out, "%c:", s[0]);
            base = 2;
        } else {
            snprintf(out, sizeof out, "%s", s);
            rest = "";
        }
        if (*rest)
            rest = colon + 1;
    } else if (s[0] != '\\') {
        cwd_path(out, sizeof out);
    }

    char *save = NULL;
    for (char *name = strtok_r(rest, "\\", &save); name != NULL; name = strtok_r(NULL, "\\", &save)) {
        size_t len = strlen(out);
        if (strcmp(name, ".") == 0)
            continue;
        if (strcmp(name, "..") == 0) {
            char *last = strrchr(out, '\\');
            if (last != NULL && (size_t) (last - out) >= base)
                *last = '\0';
            continue;
        }
        snprintf(out + len, sizeof out - len, "\\%s", name);
    }
    if (out[0] == '\0')
        snprintf(out, sizeof out, "\\");
    else if (base == 2 && out[2] == '\0' && (flags & 0x02))   /* RESOLVE_ADD_ROOT_SLASH */
        snprintf(out + 2, sizeof out - 2, "\\");
    if (!(flags & 0x04))                                          /* RESOLVE_USE_BACKSLASHES */
        for (char *c = out; *c; c++)
            if (*c == '\\')
                *c = '/';
    return (*env)->NewStringUTF(env, out);
}

/* The names in a folder that match a pattern ("dir\*.*"); null if the folder can't be read. */
JNIEXPORT jobjectArray JNICALL Java_com_ibm_OS4690_Util4690_getFileList(JNIEnv *env, jclass cls,
        jstring directory)
{
    char s[PATH_MAX], dir[PATH_MAX], host[PATH_MAX];
    if (directory == NULL)
        return NULL;
    const char *p = (*env)->GetStringUTFChars(env, directory, NULL);
    snprintf(s, sizeof s, "%s", p);
    (*env)->ReleaseStringUTFChars(env, directory, p);

    char *sep = NULL;
    for (char *c = s; *c; c++)
        if (*c == '\\' || *c == '/' || *c == ':')
            sep = c;
    const char *pattern = s;
    dir[0] = '\0';
    if (sep != NULL) {
        size_t keep = (*sep == ':' || sep == s) ? (size_t) (sep - s + 1) : (size_t) (sep - s);
        snprintf(dir, sizeof dir, "%.*s", (int) keep, s);
        pattern = sep + 1;
    }
    if (os_hostpath(env, dir, host, sizeof host) < 0)
        return NULL;
    DIR *d = opendir(host);
    if (d == NULL)
        return NULL;
    int all = strcmp(pattern, "*.*") == 0 || strcmp(pattern, "*") == 0 || !*pattern;
    char **names = NULL;
    int count = 0;
    struct dirent *e;
    while ((e = readdir(d)) != NULL) {
        if (!strcmp(e->d_name, ".") || !strcmp(e->d_name, ".."))
            continue;
        if (!all && fnmatch(pattern, e->d_name, FNM_CASEFOLD) != 0)
            continue;
        char **more = realloc(names, (count + 1) * sizeof *names);
        if (more == NULL)
            break;
        names = more;
        names[count++] = strdup(e->d_name);
    }
    closedir(d);

    jclass string = (*env)->FindClass(env, "java/lang/String");
    jobjectArray rc = (*env)->NewObjectArray(env, count, string, NULL);
    for (int i = 0; i < count; i++) {
        if (rc != NULL) {
            jstring name = (*env)->NewStringUTF(env, names[i]);
            (*env)->SetObjectArrayElement(env, rc, i, name);
            (*env)->DeleteLocalRef(env, name);
        }
        free(names[i]);
    }
    free(names);
    return rc;
}
