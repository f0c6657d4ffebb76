/*
 * Stand-in for libos4690j2 (see os4690j2.h): processes and events. Util4690.startProcess starts a
 * Linux process (fork and exec), with three pipes for its stdin, stdout and stderr registered as
 * handles when it is chained; Native4690.command starts a program by name. Each start, and each
 * Native4690.timer, is an event: one bit of an event mask, which Nwait waits for, Nreturn waits
 * for and returns (a process's exit code), and Ncancel drops. Nabort ends a process.
 */
#include "os4690j2.h"

#include <ctype.h>
#include <errno.h>
#include <fcntl.h>
#include <pthread.h>
#include <signal.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <strings.h>
#include <sys/wait.h>
#include <time.h>
#include <unistd.h>

/* ---- programs ---- */

int os_program(JNIEnv *env, const char *program, char *buf, size_t n, char **argv, int max)
{
    char key[PATH_MAX];
    const char *name = program;
    for (const char *c = program; *c; c++)
        if (*c == ':' || *c == '/' || *c == '\\')
            name = c + 1;
    int len = snprintf(key, sizeof key, "program.%s", name);
    for (int i = 8; i < len; i++)
        key[i] = tolower((unsigned char) key[i]);

    int count = 0;
    if (os_setting(env, key, buf, n) != NULL) {
        char *save = NULL;
        for (char *w = strtok_r(buf, " \t", &save); w != NULL && count < max - 1;
             w = strtok_r(NULL, " \t", &save))
            argv[count++] = w;
    } else {
        if (name == program || os_hostpath(env, program, buf, n) < 0)
            snprintf(buf, n, "%s", program);
        argv[count++] = buf;
    }
    argv[count] = NULL;
    return count;
}

/* ---- events ---- */

#define MAX_EVENTS 31 /* bits 0-30: an event mask is never negative */

enum { FREE, PROCESS, TIMER };

static struct {
    int kind;
    pid_t pid;
    struct timespec end;
} events[MAX_EVENTS];
static pthread_mutex_t events_lock = PTHREAD_MUTEX_INITIALIZER;

static jint new_event(int kind, pid_t pid, long ms)
{
    jint mask = OS_ERR(EAGAIN & 0x3fff);
    pthread_mutex_lock(&events_lock);
    for (int i = 0; i < MAX_EVENTS; i++) {
        if (events[i].kind == FREE) {
            events[i].kind = kind;
            events[i].pid = pid;
            clock_gettime(CLOCK_MONOTONIC, &events[i].end);
            events[i].end.tv_sec += ms / 1000;
            events[i].end.tv_nsec += (ms % 1000) * 1000000L;
            if (events[i].end.tv_nsec >= 1000000000L) {
                events[i].end.tv_sec++;
                events[i].end.tv_nsec -= 1000000000L;
            }
            mask = 1 << i;
            break;
        }
    }
    pthread_mutex_unlock(&events_lock);
    return mask;
}

jint os_event_process(int pid)
{
    return new_event(PROCESS, pid, 0);
}

jint os_event_timer(long ms)
{
    return new_event(TIMER, 0, ms);
}

/* The first event of mask, or -1 when none of its bits is an event. */
static int first_event(jint mask)
{
    for (int i = 0; i < MAX_EVENTS; i++)
        if ((mask & (1 << i)) && events[i].kind != FREE)
            return i;
    return -1;
}

static int has_ended(int i)
{
    if (events[i].kind == TIMER) {
        struct timespec now;
        clock_gettime(CLOCK_MONOTONIC, &now);
        return now.tv_sec > events[i].end.tv_sec
               || (now.tv_sec == events[i].end.tv_sec && now.tv_nsec >= events[i].end.tv_nsec);
    }
    siginfo_t info = { 0 };
    return waitid(P_PID, events[i].pid, &info, WEXITED | WNOHANG | WNOWAIT) < 0 || info.si_pid != 0;
}

/* Waits until one event of the mask has ended; returns its bit. */
JNIEXPORT jint JNICALL Java_com_ibm_OS4690_Native4690_Nwait(JNIEnv *env, jclass cls, jint mask)
{
    if (first_event(mask) < 0)
        return OS_ERR(E_BADHANDLE);
    for (;;) {
        for (int i = 0; i < MAX_EVENTS; i++)
            if ((mask & (1 << i)) && events[i].kind != FREE && has_ended(i))
                return 1 << i;
        usleep(10000);
    }
}

static void *reap(void *pid)
{
    waitpid((pid_t) (long) pid, NULL, 0);
    return NULL;
}

/* Drops the events of the mask; a process goes on, reaped when it ends. */
JNIEXPORT jint JNICALL Java_com_ibm_OS4690_Native4690_Ncancel(JNIEnv *env, jclass cls, jint mask)
{
    int i;
    if (first_event(mask) < 0)
        return OS_ERR(E_BADHANDLE);
    pthread_mutex_lock(&events_lock);
    while ((i = first_event(mask)) >= 0) {
        pthread_t t;
        if (events[i].kind == PROCESS
                && pthread_create(&t, NULL, reap, (void *) (long) events[i].pid) == 0)
            pthread_detach(t);
        events[i].kind = FREE;
    }
    pthread_mutex_unlock(&events_lock);
    return 0;
}

/*
 * Waits for the first event of the mask and frees it: a process's exit code (128 + the signal
 * when a signal ended it), 0 for a timer.
 */
JNIEXPORT jint JNICALL Java_com_ibm_OS4690_Native4690_Nreturn(JNIEnv *env, jclass cls, jint mask)
{
    int i = first_event(mask), status = 0;
    if (i < 0)
        return OS_ERR(E_BADHANDLE);
    jint rc = 0;
    if (events[i].kind == TIMER) {
        while (clock_nanosleep(CLOCK_MONOTONIC, TIMER_ABSTIME, &events[i].end, NULL) == EINTR)
            ;
    } else {
        pid_t done;
        while ((done = waitpid(events[i].pid, &status, 0)) < 0 && errno == EINTR)
            ;
        if (done < 0)
            rc = os_errno(errno);
        else
            rc = WIFEXITED(status) ? WEXITSTATUS(status) : 128 + WTERMSIG(status);
    }
    pthread_mutex_lock(&events_lock);
    events[i].kind = FREE;
    pthread_mutex_unlock(&events_lock);
    return rc;
}

/* A timer of timeout milliseconds: its event mask with setEvn, else it waits here and gives 0. */
JNIEXPORT jint JNICALL Java_com_ibm_OS4690_Native4690_Ntimer(JNIEnv *env, jclass cls,
        jint fd, jint timeout, jboolean setEvn, jint extended)
{
    if (setEvn)
        return os_event_timer(timeout);
    usleep((useconds_t) timeout * 1000);
    return 0;
}

JNIEXPORT jint JNICALL Java_com_ibm_OS4690_Native4690_Nabort(JNIEnv *env, jclass cls, jint pid)
{
    return pid <= 0 || kill(pid, SIGKILL) < 0 ? os_errno(pid <= 0 ? ESRCH : errno) : 0;
}

/* Ends a process: at once when forced, else asking it to end (SIGTERM). */
JNIEXPORT jint JNICALL Java_com_ibm_OS4690_Native4690_NabortAnyF(JNIEnv *env, jclass cls,
        jint fd, jint entity, jshort force)
{
    if (entity <= 0 || kill(entity, force ? SIGKILL : SIGTERM) < 0)
        return os_errno(entity <= 0 ? ESRCH : errno);
    return 0;
}

/* ---- starting ---- */

jint os_spawn(JNIEnv *env, char *const argv[], char *const envp[], const char *dir, const int fds[3])
{
    int report[2];
    if (pipe2(report, O_CLOEXEC) < 0)
        return os_errno(errno);
    pid_t pid = fork();
    if (pid < 0) {
        int e = errno;
        close(report[0]);
        close(report[1]);
        return os_errno(e);
    }
    if (pid == 0) {
        for (int i = 0; i < 3; i++)
            if (fds[i] >= 0 && dup2(fds[i], i) < 0)
                goto failed;
        if (dir != NULL && chdir(dir) < 0)
            goto failed;
        if (envp != NULL)
            execvpe(argv[0], argv, envp);
        else
            execvp(argv[0], argv);
    failed:;
        int e = errno;
        if (write(report[1], &e, sizeof e) < 0)
            _exit(127);
        _exit(127);
    }
    close(report[1]);
    int e = 0;
    ssize_t got;
    while ((got = read(report[0], &e, sizeof e)) < 0 && errno == EINTR)
        ;
    close(report[0]);
    if (got == (ssize_t) sizeof e) {
        waitpid(pid, NULL, 0);
        return os_errno(e);
    }
    return pid;
}

static char **strings(JNIEnv *env, jobjectArray array)
{
    if (array == NULL)
        return NULL;
    jsize n = (*env)->GetArrayLength(env, array);
    char **rc = calloc((size_t) n + 1, sizeof *rc);
    for (jsize i = 0; rc != NULL && i < n; i++) {
        jstring s = (jstring) (*env)->GetObjectArrayElement(env, array, i);
        const char *c = s != NULL ? (*env)->GetStringUTFChars(env, s, NULL) : NULL;
        rc[i] = strdup(c != NULL ? c : "");
        if (c != NULL)
            (*env)->ReleaseStringUTFChars(env, s, c);
        (*env)->DeleteLocalRef(env, s);
    }
    return rc;
}

static void free_strings(char **s)
{
    for (int i = 0; s != NULL && s[i] != NULL; i++)
        free(s[i]);
    free(s);
}

static void throw_flexos(JNIEnv *env, jint rc, const char *msg)
{
    jclass cls = (*env)->FindClass(env, "com/ibm/OS4690/FlexosException");
    jmethodID init = (*env)->GetMethodID(env, cls, "<init>", "(ILjava/lang/String;)V");
    jstring text = (*env)->NewStringUTF(env, msg);
    jthrowable e = (jthrowable) (*env)->NewObject(env, cls, init, rc, text);
    if (e != NULL)
        (*env)->Throw(env, e);
}

/*
 * argv[0] is a program as os_program finds it, the others its arguments. With chain (the Java
 * side's chainPgm) the child's stdin, stdout and stderr are pipes whose other ends are handles of
 * this process, except where redirTo names a file (a path of the system) for that stream; else
 * the child shares this process's streams. Returns { event mask, pid, stdin, stdout, stderr }.
 */
JNIEXPORT jintArray JNICALL Java_com_ibm_OS4690_Util4690_startProcess(JNIEnv *env, jclass cls,
        jobjectArray jargv, jobjectArray jenvp, jstring jdir, jboolean chain, jobjectArray redirTo)
{
    char **args = strings(env, jargv), **envp = strings(env, jenvp), **redir = strings(env, redirTo);
    char prog[PATH_MAX], dir[PATH_MAX], path[PATH_MAX];
    char *argv[256];
    int pipes[3][2] = { { -1, -1 }, { -1, -1 }, { -1, -1 } }, fds[3] = { -1, -1, -1 };
    jint result[5] = { 0 }, rc = 0;

    if (args == NULL || args[0] == NULL) {
        rc = OS_ERR(E_NO_FILE);
        goto done;
    }
    int argc = os_program(env, args[0], prog, sizeof prog, argv, 128);
    for (int i = 1; args[i] != NULL && argc < 255; i++)
        argv[argc++] = args[i];
    argv[argc] = NULL;
    if (jdir != NULL && (rc = os_jhostpath(env, jdir, dir, sizeof dir)) < 0)
        goto done;

    int nredir = 0;
    while (redir != NULL && redir[nredir] != NULL)
        nredir++;
    for (int i = 0; chain && i < 3; i++) {
        if (i < nredir && redir[i][0]) {
            if ((rc = os_hostpath(env, redir[i], path, sizeof path)) < 0)
                goto done;
            fds[i] = open(path, i == 0 ? O_RDONLY : O_WRONLY | O_CREAT | O_TRUNC, 0666);
            if (fds[i] < 0) {
                rc = os_errno(errno);
                goto done;
            }
            fcntl(fds[i], F_SETFD, FD_CLOEXEC);
        } else {
            if (pipe2(pipes[i], O_CLOEXEC) < 0) {
                rc = os_errno(errno);
                goto done;
            }
            fds[i] = pipes[i][i == 0 ? 0 : 1];
        }
    }

    rc = os_spawn(env, argv, envp, jdir != NULL ? dir : NULL, fds);
    if (rc < 0)
        goto done;
    result[1] = rc;
    result[0] = rc = os_event_process(result[1]);
    if (rc < 0)
        goto done;
    for (int i = 0; i < 3; i++) {
        if (pipes[i][0] < 0)
            continue;
        int mine = pipes[i][i == 0 ? 1 : 0];
        result[2 + i] = os_handle_new(mine, T_PIPE, NULL);
        close(fds[i]);
        pipes[i][0] = pipes[i][1] = fds[i] = -1;
    }
    rc = 0;

done:
    for (int i = 0; i < 3; i++) {
        if (pipes[i][0] >= 0) {
            close(pipes[i][0]);
            close(pipes[i][1]);
        } else if (fds[i] >= 0) {
            close(fds[i]);
        }
    }
    free_strings(args);
    free_strings(envp);
    free_strings(redir);
    if (rc < 0) {
        throw_flexos(env, rc, "startProcess failed");
        return NULL;
    }
    jintArray a = (*env)->NewIntArray(env, 5);
    if (a != NULL)
        (*env)->SetIntArrayRegion(env, a, 0, 5, result);
    return a;
}

/* An error code in the high 32 bits. */
static jlong status(jint rc)
{
    return (jlong) ((uint64_t) (uint32_t) rc << 32);
}

/*
 * Starts imageName (a program as os_program finds it) with the words of cmdParam, sharing this
 * process's streams. The low 32 bits are the event mask of its end, the high ones the status.
 */
JNIEXPORT jlong JNICALL Java_com_ibm_OS4690_Native4690_Ncommand(JNIEnv *env, jclass cls,
        jint fd, jstring imageName, jstring cmdParam, jstring pgmName)
{
    char prog[PATH_MAX], params[4096];
    char *argv[256];
    const int fds[3] = { -1, -1, -1 };
    if (imageName == NULL)
        return status(OS_ERR(E_NO_FILE));
    const char *s = (*env)->GetStringUTFChars(env, imageName, NULL);
    int argc = os_program(env, s, prog, sizeof prog, argv, 128);
    (*env)->ReleaseStringUTFChars(env, imageName, s);
    params[0] = '\0';
    if (cmdParam != NULL) {
        s = (*env)->GetStringUTFChars(env, cmdParam, NULL);
        snprintf(params, sizeof params, "%s", s);
        (*env)->ReleaseStringUTFChars(env, cmdParam, s);
    }
    char *save = NULL;
    for (char *w = strtok_r(params, " \t", &save); w != NULL && argc < 255; w = strtok_r(NULL, " \t", &save))
        argv[argc++] = w;
    argv[argc] = NULL;
    jint pid = os_spawn(env, argv, NULL, NULL, fds);
    if (pid < 0)
        return status(pid);
    jint mask = os_event_process(pid);
    return mask < 0 ? status(mask) : (jlong) (uint32_t) mask;
}
