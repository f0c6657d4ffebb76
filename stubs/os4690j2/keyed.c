/*
 * Stand-in for libos4690j2 (see os4690j2.h): the keyed-file natives that KeyedFile calls, over
 * Linux files. Special 119 labels a new file (the create call itself is files.c's Ncreate), 54
 * gives an open file's record size and key length, 116 deletes a record; a read or write on a
 * handle that 54 or 119 marked as keyed comes here from files.c and finds its record by the key
 * in the first bytes of the buffer.
 *
 * The file keeps the layout that com/calmenia's KeyedFileCreator writes and KeyedFileSeeker,
 * KeyedStats and the sequential readers read (KeyedFileControlRecord names the fields):
 *   block 0, the control block: file name @12 (18 bytes), creation year @30 (2), month @32,
 *     day @33, milliseconds since midnight @34 (4), block size @40 (2), block count @42 (4, this
 *     block included), record size @46 (2), randomizing divisor @48 (4), key offset @52 (2),
 *     key length @54 (2), chaining threshold @56 (4), longest chain @60 (4), the request
 *     counters @64 to @119 (4 each), "FSFACADX" @160, hashing algorithm @179 (2: the FCS of
 *     PolynomialHasher), chain pointer type @180 (0: block numbers; else counted from the home
 *     block). Numbers are little-endian.
 *   blocks 1 to count - 1: a 4-byte header, whose first 2 bytes are the chain pointer (0 or
 *     0x8000 ends the chain), then as many records as fit in 508 bytes. A record whose key
 *     bytes are all zero is a free slot.
 * A record's home block is the hash of its key; when the home block and the blocks chained to
 * it are full, the end of the chain is pointed at the next block with a free slot.
 * Records are not locked: the lock, unlock and hold flags only count as the statistics do.
 */
#include "os4690j2.h"

#include <ctype.h>
#include <errno.h>
#include <fcntl.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <time.h>
#include <unistd.h>

#define BLOCK          512
#define KEYED_FILE     0x01 /* label byte 0 */
#define LARGE_FILE     0x08 /* label byte 1: 4-byte block count and divisor */

/* control block offsets */
#define C_NAME         12
#define C_YEAR         30
#define C_MONTH        32
#define C_DAY          33
#define C_TIME         34
#define C_BLOCKSIZE    40
#define C_BLOCKS       42
#define C_RECSIZE      46
#define C_DIVISOR      48
#define C_KEYLEN       54
#define C_THRESHOLD    56
#define C_LONGEST      60
#define C_FAILED       64
#define C_READS        68
#define C_READS_UPD    72
#define C_ADDS         76
#define C_UPDATES      80
#define C_RELEASES     84
#define C_DELETES      88
#define C_OPENS        108
#define C_VALID        160
#define C_HASH         179
#define C_PTRTYPE      180

/* What marks a handle as keyed (os_handle_data). */
static const char keyed_tag = 'K';

typedef struct {
    int fd;
    long blocks, divisor;
    int recsize, keylen, relative;
} keyed;

static unsigned get16(const unsigned char *p)
{
    return p[0] | p[1] << 8;
}

static unsigned long get32(const unsigned char *p)
{
    return p[0] | p[1] << 8 | p[2] << 16 | (unsigned long) p[3] << 24;
}

static void put16(unsigned char *p, unsigned v)
{
    p[0] = (unsigned char) v;
    p[1] = (unsigned char) (v >> 8);
}

static void put32(unsigned char *p, unsigned long v)
{
    put16(p, (unsigned) v);
    put16(p + 2, (unsigned) (v >> 16));
}

static jint io(ssize_t n, size_t want)
{
    if (n < 0)
        return os_errno(errno);
    return (size_t) n == want ? 0 : OS_ERR(E_EOF);
}

static jint read_block(const keyed *k, long n, unsigned char *b)
{
    return io(pread(k->fd, b, BLOCK, (off_t) n * BLOCK), BLOCK);
}

static jint write_at(const keyed *k, off_t at, const void *b, size_t len)
{
    return io(pwrite(k->fd, b, len, at), len);
}

/* Reads the control block of an open handle; refuses a file whose label can't be a keyed one. */
static jint load(int handle, keyed *k, unsigned char *ctl)
{
    k->fd = os_handle_fd(handle);
    if (k->fd < 0)
        return OS_ERR(E_BADHANDLE);
    jint rc = read_block(k, 0, ctl);
    if (rc < 0)
        return rc;
    k->blocks = (long) get32(ctl + C_BLOCKS);
    k->recsize = (int) get16(ctl + C_RECSIZE);
    k->divisor = (long) get32(ctl + C_DIVISOR);
    k->keylen = (int) get16(ctl + C_KEYLEN);
    k->relative = ctl[C_PTRTYPE] != 0;
    if (k->blocks < 2 || k->recsize < 1 || k->recsize > BLOCK - 4 || k->keylen < 1
            || k->keylen > k->recsize || k->divisor < 1 || k->divisor >= k->blocks || ctl[C_HASH] != 2)
        return os_errno(EINVAL);
    return 0;
}

/* Adds one to a counter of the control block. */
static void count(const keyed *k, int at)
{
    unsigned char v[4];
    if (pread(k->fd, v, 4, at) == 4) {
        put32(v, get32(v) + 1);
        write_at(k, at, v, 4);
    }
}

/* The FCS (X.25 CRC) of PolynomialHasher.calculateFcs, over the bytes in order or reversed. */
static unsigned fcs(const unsigned char *p, int n, int reversed)
{
    unsigned crc = 0xffff;
    for (int i = 0; i < n; i++) {
        crc ^= reversed ? p[n - 1 - i] : p[i];
        for (int bit = 0; bit < 8; bit++)
            crc = (crc & 1) ? (crc >> 1) ^ 0x8408 : crc >> 1;
    }
    return ~crc & 0xffff;
}

/* Hashing algorithm 2 (PolynomialHasher.calculateHash): the home block, 1 to the divisor. */
static long home_block(const keyed *k, const unsigned char *key)
{
    uint32_t c = ((uint32_t) fcs(key, k->keylen, 1) << 16 | fcs(key, k->keylen, 0)) & 0x7fffffff;
    long h = (long) (c % (uint32_t) k->divisor);
    return h ? h : k->divisor;
}

/* The block the chain goes on to after block b (of the chain from home), or 0 at its end. */
static long next_block(const keyed *k, const unsigned char *b, long home)
{
    int chain = (int16_t) get16(b);
    if (chain == 0 || chain == -32768)
        return 0;
    long n = k->relative ? home + chain : chain;
    return n > 0 && n < k->blocks ? n : 0;
}

static int slots(const keyed *k)
{
    return (BLOCK - 4) / k->recsize;
}

/* The slot of block b that holds key (or, key NULL, a free one), -1 if none. */
static int find_slot(const keyed *k, const unsigned char *b, const unsigned char *key)
{
    static const unsigned char zeros[BLOCK];
    for (int i = 0; i < slots(k); i++)
        if (memcmp(b + 4 + i * k->recsize, key != NULL ? key : zeros, k->keylen) == 0)
            return i;
    return -1;
}

/*
 * Walks the chain from the key's home block looking for the key (or, key NULL, a free slot).
 * Returns the slot and sets *block and *depth (blocks past home), or -1 with *block set to the
 * chain's last block.
 */
static int walk(const keyed *k, const unsigned char *home_key, const unsigned char *key,
        long *block, int *depth, jint *rc)
{
    unsigned char b[BLOCK];
    long home = home_block(k, home_key), n = home;
    *rc = 0;
    for (*depth = 0; *depth < k->blocks; (*depth)++) {
        if ((*rc = read_block(k, n, b)) < 0)
            return -1;
        *block = n;
        int slot = find_slot(k, b, key);
        if (slot >= 0)
            return slot;
        if ((n = next_block(k, b, home)) == 0)
            return -1;
    }
    return -1;
}

static off_t record_at(const keyed *k, long block, int slot)
{
    return (off_t) block * BLOCK + 4 + (off_t) slot * k->recsize;
}

/* Whether the chain that runs on from block n reaches block end. */
static int reaches(const keyed *k, long n, long end, long home)
{
    unsigned char b[BLOCK];
    for (long steps = 0; n != 0 && steps < k->blocks; steps++) {
        if (n == end || read_block(k, n, b) < 0)
            return 1;
        n = next_block(k, b, home);
    }
    return 0;
}

static void longest(const keyed *k, int depth)
{
    unsigned char v[4];
    if (pread(k->fd, v, 4, C_LONGEST) == 4 && (unsigned long) depth > get32(v)) {
        put32(v, depth);
        write_at(k, C_LONGEST, v, 4);
    }
}

int keyed_is(int handle)
{
    return os_handle_data(handle) == &keyed_tag;
}

/* Reads the record whose key starts buf; lock counts the read as one for update. */
jint keyed_read(JNIEnv *env, int handle, jbyteArray buf, int off, int len, int lock)
{
    unsigned char ctl[BLOCK], rec[BLOCK];
    keyed k;
    long block;
    int depth;
    jint rc = load(handle, &k, ctl);
    if (rc < 0)
        return rc;
    if (len < k.recsize)
        return os_errno(EINVAL);
    (*env)->GetByteArrayRegion(env, buf, off, k.keylen, (jbyte *) rec);
    int slot = walk(&k, rec, rec, &block, &depth, &rc);
    if (slot < 0) {
        count(&k, C_FAILED);
        return rc < 0 ? rc : OS_ERR(E_EOF);
    }
    if ((rc = io(pread(k.fd, rec, k.recsize, record_at(&k, block, slot)), k.recsize)) < 0)
        return rc;
    count(&k, lock ? C_READS_UPD : C_READS);
    (*env)->SetByteArrayRegion(env, buf, off, k.recsize, (jbyte *) rec);
    return k.recsize;
}

/* Writes the record: over the one with its key, else in a free slot of its home block's chain. */
jint keyed_write(JNIEnv *env, int handle, jbyteArray buf, int off, int len, int flags)
{
    unsigned char ctl[BLOCK], rec[BLOCK], b[BLOCK];
    keyed k;
    long block, tail;
    int depth;
    jint rc = load(handle, &k, ctl);
    if (rc < 0)
        return rc;
    if (len != k.recsize)
        return os_errno(EINVAL);
    (*env)->GetByteArrayRegion(env, buf, off, len, (jbyte *) rec);
    if (flags & 1)
        count(&k, C_RELEASES);

    int slot = walk(&k, rec, rec, &block, &depth, &rc);
    if (slot >= 0) {
        if ((rc = write_at(&k, record_at(&k, block, slot), rec, len)) < 0)
            return rc;
        count(&k, C_UPDATES);
        return len;
    }
    if (rc < 0)
        return rc;
    slot = walk(&k, rec, NULL, &block, &depth, &rc);
    if (rc < 0)
        return rc;
    if (slot < 0) {
        /* the chain is full: link its last block to the next block with room */
        long home = home_block(&k, rec);
        tail = block;
        for (long i = 1; i < k.blocks && slot < 0; i++) {
            long n = (tail - 1 + i) % (k.blocks - 1) + 1;
            if ((rc = read_block(&k, n, b)) < 0)
                return rc;
            if (find_slot(&k, b, NULL) < 0 || reaches(&k, n, tail, home))
                continue;
            unsigned char ptr[2];
            put16(ptr, (unsigned) (k.relative ? n - home : n));
            if ((rc = write_at(&k, (off_t) tail * BLOCK, ptr, 2)) < 0)
                return rc;
            block = n;
            slot = find_slot(&k, b, NULL);
            depth++;
        }
        if (slot < 0) {
            count(&k, C_FAILED);
            return os_errno(ENOSPC);
        }
    }
    if ((rc = write_at(&k, record_at(&k, block, slot), rec, len)) < 0)
        return rc;
    count(&k, C_ADDS);
    longest(&k, depth);
    return len;
}

/* Special 116: deletes the record whose key is in buf (its slot becomes zeros). */
static jint keyed_delete(JNIEnv *env, int handle, jbyteArray buf, int len)
{
    unsigned char ctl[BLOCK], key[BLOCK] = { 0 };
    keyed k;
    long block;
    int depth;
    jint rc = load(handle, &k, ctl);
    if (rc < 0)
        return rc;
    if (buf == NULL || len < k.keylen || (*env)->GetArrayLength(env, buf) < k.keylen)
        return os_errno(EINVAL);
    (*env)->GetByteArrayRegion(env, buf, 0, k.keylen, (jbyte *) key);
    int slot = walk(&k, key, key, &block, &depth, &rc);
    if (slot < 0) {
        count(&k, C_FAILED);
        return rc < 0 ? rc : OS_ERR(E_EOF);
    }
    unsigned char zeros[BLOCK] = { 0 };
    if ((rc = write_at(&k, record_at(&k, block, slot), zeros, k.recsize)) < 0)
        return rc;
    count(&k, C_DELETES);
    return 0;
}

/*
 * Special 119: the label of a new keyed file (KeyedFile's create): flags, distribution, block
 * count and divisor (2 bytes each, or 4 with LARGE_FILE), record size, key length and chaining
 * threshold (2 bytes each). Writes the control block and sizes the file to its blocks.
 */
static jint keyed_label(JNIEnv *env, int handle, jbyteArray buf, int len)
{
    unsigned char l[18] = { 0 }, ctl[BLOCK] = { 0 };
    int fd = os_handle_fd(handle);
    if (fd < 0)
        return OS_ERR(E_BADHANDLE);
    if (buf == NULL || len < 14 || len > 18 || (*env)->GetArrayLength(env, buf) < len)
        return os_errno(EINVAL);
    (*env)->GetByteArrayRegion(env, buf, 0, len, (jbyte *) l);
    if (!(l[0] & KEYED_FILE))
        return os_errno(EINVAL);
    int large = (l[1] & LARGE_FILE) != 0, at = large ? 10 : 6;
    unsigned long blocks = large ? get32(l + 2) : get16(l + 2);
    unsigned long divisor = large ? get32(l + 6) : get16(l + 4);

    char link[64], path[PATH_MAX];
    snprintf(link, sizeof link, "/proc/self/fd/%d", fd);
    ssize_t n = readlink(link, path, sizeof path - 1);
    path[n > 0 ? n : 0] = '\0';
    const char *name = strrchr(path, '/') != NULL ? strrchr(path, '/') + 1 : path;
    for (int i = 0; name[i] && i < 18; i++)
        ctl[C_NAME + i] = (unsigned char) toupper((unsigned char) name[i]);

    time_t now = time(NULL), local = now + os_tz_offset(env, now);
    struct tm tm;
    gmtime_r(&local, &tm);
    put16(ctl + C_YEAR, tm.tm_year + 1900);
    ctl[C_MONTH] = (unsigned char) (tm.tm_mon + 1);
    ctl[C_DAY] = (unsigned char) tm.tm_mday;
    put32(ctl + C_TIME, ((tm.tm_hour * 60UL + tm.tm_min) * 60 + tm.tm_sec) * 1000);
    put16(ctl + C_BLOCKSIZE, BLOCK);
    put32(ctl + C_BLOCKS, blocks);
    put16(ctl + C_RECSIZE, get16(l + at));
    put32(ctl + C_DIVISOR, divisor);
    put16(ctl + C_KEYLEN, get16(l + at + 2));
    put32(ctl + C_THRESHOLD, get16(l + at + 4));
    memcpy(ctl + C_VALID, "FSFACADX", 8);
    ctl[C_HASH] = 2;

    if (ftruncate(fd, 0) < 0 || ftruncate(fd, (off_t) blocks * BLOCK) < 0)
        return os_errno(errno);
    keyed k = { fd };
    jint rc = write_at(&k, 0, ctl, BLOCK);
    if (rc < 0)
        return rc;
    rc = load(handle, &k, ctl);
    if (rc < 0)
        return rc;
    os_handle_set_data(handle, (void *) &keyed_tag);
    return 0;
}

/* Special 54: record size @0 and key length @2 of an open keyed file, which it marks as keyed. */
static jint keyed_sizes(JNIEnv *env, int handle, jbyteArray buf, int maxlen)
{
    unsigned char ctl[BLOCK], out[4];
    keyed k;
    jint rc = load(handle, &k, ctl);
    if (rc < 0)
        return rc;
    put16(out, k.recsize);
    put16(out + 2, k.keylen);
    int n = maxlen < 4 ? maxlen : 4;
    if (buf == NULL || (*env)->GetArrayLength(env, buf) < n)
        return os_errno(EINVAL);
    (*env)->SetByteArrayRegion(env, buf, 0, n, (jbyte *) out);
    os_handle_set_data(handle, (void *) &keyed_tag);
    count(&k, C_OPENS);
    return n;
}

/* The keyed-file specials on a file handle, which devices.c hands on: 54, 119 and 116. */
jint keyed_special(JNIEnv *env, int handle, const struct os_special *sp)
{
    switch (sp->func) {
    case 54:
        return keyed_sizes(env, handle, sp->buf, sp->maxlen);
    case 119:
        return keyed_label(env, handle, sp->buf, sp->len);
    case 116:
        return keyed_delete(env, handle, sp->buf, sp->len);
    default:
        return OS_ERR(E_BADFUNC);
    }
}
