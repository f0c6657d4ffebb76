/*
 * Stand-in for libos4690j2 (see os4690j2.h): the console of the point-of-sale system, on this
 * machine's terminal. Handle 0 is the process's own console, open from the start; a virtual
 * console "CONn:VCnnn/CONSOLE" opens to the same terminal.
 *
 * - get 0 answers the process's record (pid, console 0, virtual console 1); get 56 the virtual
 *   console's record with its keyboard mode; set 56 takes a new keyboard mode. "No echo" puts
 *   the terminal (when standard input is one) in raw mode, each key as it is typed and not shown,
 *   until the program ends.
 * - From set 56 on, the program's standard output, written in the system console's VT52 codes
 *   (ESC A-D cursor moves, ESC E clear, ESC H home, ESC Y row col, ESC j/k save and restore,
 *   ESC b/ESC c colour), goes to the terminal as ANSI sequences and its Latin-1 characters as
 *   UTF-8, when standard output is a terminal; else it stays as written.
 * - read gives one key from standard input, as the system codes it: a character is its byte
 *   (Backspace 8, Delete 127, Enter 13), a special key ESC and a letter: arrows ESC A-D, Home
 *   ESC H, End ESC k, PgUp ESC b, PgDn ESC J, Insert ESC ? w, back tab ESC -, F1-F5 ESC S-W,
 *   F6-F8 ESC P-R; ESC alone (nothing after it within 50 ms) is Escape. At the end of standard
 *   input no key comes any more, as from a keyboard nobody types on.
 * - special 42 (the hooks on the console) answers that a graphics display is hooked when the
 *   environment names an X display (DISPLAY), else fails; the screen toolkit then draws on the
 *   text console.
 */
#include "os4690j2.h"

#include <errno.h>
#include <poll.h>
#include <pthread.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <termios.h>
#include <unistd.h>

#define T_PROCESS     0
#define T_VIRCON      56
#define PROCESS_SIZE  60
#define VIRCON_SIZE   216
#define VC_KBMODE     176   /* offset of the keyboard mode in the virtual console's record */
#define VCKM_NECHO    0x0020
#define VS_QUERY_HOOKS 42
#define ESC           27

static int kbmode;
static pthread_mutex_t con_lock = PTHREAD_MUTEX_INITIALIZER;

/* ---- the terminal's keyboard ---- */

static struct termios saved_tio;
static int raw_mode;

static void keyboard_restore(void)
{
    if (raw_mode)
        tcsetattr(0, TCSANOW, &saved_tio);
}

static void keyboard_raw(void)
{
    struct termios t;
    if (raw_mode || !isatty(0) || tcgetattr(0, &saved_tio) < 0)
        return;
    t = saved_tio;
    t.c_lflag &= ~(ECHO | ICANON | IEXTEN);
    t.c_iflag &= ~(ICRNL | INLCR | IGNCR | IXON);
    t.c_cc[VMIN] = 1;
    t.c_cc[VTIME] = 0;
    if (tcsetattr(0, TCSANOW, &t) == 0) {
        raw_mode = 1;
        atexit(keyboard_restore);
    }
}

/* One byte of standard input; at its end, waits for ever. */
static int key_byte(void)
{
    unsigned char c;
    for (;;) {
        ssize_t n = read(0, &c, 1);
        if (n == 1)
            return c;
        if (n < 0 && errno == EINTR)
            continue;
        for (;;)
            pause();
    }
}

static int key_waiting(int ms)
{
    struct pollfd p = { 0, POLLIN, 0 };
    return poll(&p, 1, ms) > 0;
}

/* The key an ANSI sequence ESC [ or ESC O stands for, into k; returns its length, 0 if none. */
static int ansi_key(int intro, unsigned char *k)
{
    int num = 0, c;
    while ((c = key_byte()) >= '0' && c <= ';')
        num = c == ';' ? 0 : num * 10 + (c - '0');
    k[0] = ESC;
    switch (c) {
    case 'A': case 'B': case 'C': case 'D': k[1] = (unsigned char) c; return 2;
    case 'H': k[1] = 'H'; return 2;
    case 'F': k[1] = 'k'; return 2;
    case 'Z': k[1] = '-'; return 2;
    case 'P': case 'Q': case 'R': case 'S':
        if (intro != 'O')
            return 0;
        k[1] = (unsigned char) ('S' + (c - 'P'));
        return 2;
    case '~':
        break;
    default:
        return 0;
    }
    switch (num) {
    case 1: case 7: k[1] = 'H'; return 2;
    case 4: case 8: k[1] = 'k'; return 2;
    case 2: k[1] = '?'; k[2] = 'w'; return 3;
    case 3: k[0] = 127; return 1;
    case 5: k[1] = 'b'; return 2;
    case 6: k[1] = 'J'; return 2;
    case 11: case 12: case 13: case 14: k[1] = (unsigned char) ('S' + (num - 11)); return 2;
    case 15: k[1] = 'W'; return 2;
    case 17: case 18: case 19: k[1] = (unsigned char) ('P' + (num - 17)); return 2;
    default: return 0;
    }
}

static int next_key(unsigned char *k)
{
    for (;;) {
        int c = key_byte(), n;
        if (c == ESC) {
            if (!key_waiting(50)) {
                k[0] = ESC;
                return 1;
            }
            c = key_byte();
            if (c == '[' || c == 'O') {
                if ((n = ansi_key(c, k)) > 0)
                    return n;
                continue;
            }
            k[0] = ESC;
            k[1] = (unsigned char) c;
            return 2;
        }
        if (c == 0x7f) {
            k[0] = 8;
        } else if ((c == 0xc2 || c == 0xc3) && key_waiting(50)) {
            int next = key_byte();
            k[0] = (unsigned char) (((c & 0x03) << 6) | (next & 0x3f));
        } else {
            k[0] = (unsigned char) c;
        }
        return 1;
    }
}

/* ---- the terminal's screen: VT52 codes to ANSI ---- */

static int screen_fd = -1;
static pthread_t screen_thread;

static int ansi_colour(int code, int background)
{
    static const int cga_to_ansi[8] = { 0, 4, 2, 6, 1, 5, 3, 7 };
    int c = code & 0x0f;
    return (c < 8 ? (background ? 40 : 30) : (background ? 100 : 90)) + cga_to_ansi[c & 7];
}

static void *screen_run(void *pipe_fd)
{
    int in = (int) (intptr_t) pipe_fd, state = 0, row = 0;
    unsigned char buf[4096];
    char out[4096 * 12];
    ssize_t n;
    while ((n = read(in, buf, sizeof buf)) != 0) {
        if (n < 0) {
            if (errno == EINTR)
                continue;
            break;
        }
        size_t o = 0;
        for (ssize_t i = 0; i < n; i++) {
            unsigned char c = buf[i];
            switch (state) {
            case 0:
                if (c == ESC)
                    state = 1;
                else if (c >= 0x80) {
                    out[o++] = (char) (0xc0 | (c >> 6));
                    out[o++] = (char) (0x80 | (c & 0x3f));
                } else
                    out[o++] = (char) c;
                break;
            case 1:
                state = 0;
                switch (c) {
                case 'A': case 'B': case 'C': case 'D':
                    o += sprintf(out + o, "\033[%c", c);
                    break;
                case 'E': o += sprintf(out + o, "\033[H\033[2J"); break;
                case 'H': o += sprintf(out + o, "\033[H"); break;
                case 'j': o += sprintf(out + o, "\0337"); break;
                case 'k': o += sprintf(out + o, "\0338"); break;
                case 'Y': state = 2; break;
                case 'b': state = 4; break;
                case 'c': state = 5; break;
                case '[': state = 6; break;   /* an ANSI mode switch (to VT52): already there */
                default: o += sprintf(out + o, "\033%c", c);
                }
                break;
            case 2:
                row = c - 32;
                state = 3;
                break;
            case 3:
                o += sprintf(out + o, "\033[%d;%dH", row + 1, c - 32 + 1);
                state = 0;
                break;
            case 4:
            case 5:
                o += sprintf(out + o, "\033[%dm", ansi_colour(c, state == 5));
                state = 0;
                break;
            case 6:
                if (c >= 0x40 && c <= 0x7e)
                    state = 0;
                break;
            }
        }
        for (size_t done = 0; done < o;) {
            ssize_t w = write(screen_fd, out + done, o - done);
            if (w < 0 && errno == EINTR)
                continue;
            if (w < 0)
                break;
            done += (size_t) w;
        }
    }
    return NULL;
}

/* At the end: the rest of the output goes out, then the terminal is as it was. */
static void screen_end(void)
{
    dup2(screen_fd, 1);
    pthread_join(screen_thread, NULL);
    static const char reset[] = "\033[0m";
    if (write(1, reset, sizeof reset - 1) < 0)
        return;
}

static void screen_start(void)
{
    int p[2];
    if (screen_fd >= 0 || !isatty(1))
        return;
    /* A terminal that took the VT52 switch goes back to ANSI (ESC <); others ignore it. */
    static const char ansi[] = "\033<";
    if (write(1, ansi, sizeof ansi - 1) < 0 || pipe(p) < 0)
        return;
    screen_fd = dup(1);
    if (screen_fd < 0 || dup2(p[1], 1) < 0) {
        close(p[0]);
        close(p[1]);
        return;
    }
    close(p[1]);
    if (pthread_create(&screen_thread, NULL, screen_run, (void *) (intptr_t) p[0]) != 0) {
        dup2(screen_fd, 1);
        return;
    }
    atexit(screen_end);
}

/* ---- the device ---- */

static void put32(jbyte *p, unsigned v)
{
    for (int i = 0; i < 4; i++)
        p[i] = (jbyte) (v >> (8 * i));
}

static jint con_open(JNIEnv *env, const struct os_device *dev, const char *name, int mode,
                     int create)
{
    return os_device_handle(dev, -1, T_CONSOLE, NULL);
}

static jint con_read(JNIEnv *env, int handle, jbyteArray buf, jint off, jint len)
{
    unsigned char k[4] = { 0 };
    int n = next_key(k);
    n = n < len ? n : len;
    (*env)->SetByteArrayRegion(env, buf, off, n, (jbyte *) k);
    return n;
}

static jint con_write(JNIEnv *env, int handle, jbyteArray buf, jint off, jint len)
{
    jbyte *b = malloc(len > 0 ? (size_t) len : 1);
    jint done = 0;
    if (b == NULL)
        return os_errno(ENOMEM);
    (*env)->GetByteArrayRegion(env, buf, off, len, b);
    while (done < len) {
        ssize_t n = write(1, b + done, (size_t) (len - done));
        if (n < 0 && errno == EINTR)
            continue;
        if (n < 0) {
            free(b);
            return os_errno(errno);
        }
        done += (jint) n;
    }
    free(b);
    return done;
}

static jint con_special(JNIEnv *env, int handle, const struct os_special *sp)
{
    const char *display = getenv("DISPLAY");
    if ((sp->func & 0xff) != VS_QUERY_HOOKS || display == NULL || display[0] == '\0')
        return OS_ERR(E_BADFUNC);
    if (sp->out != NULL && sp->maxlen > 0) {
        jbyte hooked = 1;
        (*env)->SetByteArrayRegion(env, sp->out, 0, 1, &hooked);
    }
    return 0;
}

static jint con_get(JNIEnv *env, int handle, int opcode, jbyte *rec, jint len)
{
    if (opcode == T_PROCESS && len >= PROCESS_SIZE) {
        memset(rec, 0, PROCESS_SIZE);
        put32(rec, (unsigned) getpid());
        rec[6] = 0;   /* console */
        rec[7] = 1;   /* virtual console */
        return PROCESS_SIZE;
    }
    if (opcode == T_VIRCON && len >= VIRCON_SIZE) {
        memset(rec, 0, VIRCON_SIZE);
        pthread_mutex_lock(&con_lock);
        rec[VC_KBMODE] = (jbyte) kbmode;
        rec[VC_KBMODE + 1] = (jbyte) (kbmode >> 8);
        pthread_mutex_unlock(&con_lock);
        return VIRCON_SIZE;
    }
    return OS_ERR(E_BADFUNC);
}

static jint con_set(JNIEnv *env, int handle, int opcode, const jbyte *rec, jint len)
{
    if (opcode != T_VIRCON || len < VC_KBMODE + 2)
        return OS_ERR(E_BADFUNC);
    pthread_mutex_lock(&con_lock);
    kbmode = (rec[VC_KBMODE] & 0xff) | (rec[VC_KBMODE + 1] & 0xff) << 8;
    if (kbmode & VCKM_NECHO)
        keyboard_raw();
    screen_start();
    pthread_mutex_unlock(&con_lock);
    return len;
}

static const struct os_device con = {
    "con?:vc*", con_open, con_read, con_write, con_special, con_get, NULL, con_set
};

static void __attribute__((constructor)) add(void)
{
    os_device_add(&con);
    os_device_console(&con);
}
