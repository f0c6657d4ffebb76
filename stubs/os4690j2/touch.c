/*
 * Stand-in for libos4690j2 (see os4690j2.h): the touch display's driver "ADXPIZ0:", as the
 * calibration opens it. There is no touch display here: a click on the calibration screen stands
 * for the touch, so each calibration step (special 0x4a start, 0x4b the lower-left touch, 0x4c the
 * upper-right touch, 0x4d the reset) is written to the log and its event ends at once.
 */
#include "os4690j2.h"

static jint piz_open(JNIEnv *env, const struct os_device *dev, const char *name, int mode,
                     int create)
{
    return os_device_handle(dev, -1, T_DEVICE, NULL);
}

static jint piz_special(JNIEnv *env, int handle, const struct os_special *sp)
{
    static const char *const steps[] = {
        "start", "lower-left touch", "upper-right touch", "reset"
    };
    int func = sp->func & 0xff;
    if (func < 0x4a || func > 0x4d)
        return OS_ERR(E_BADFUNC);
    os_log(env, "touch driver ADXPIZ0: calibration 0x%x (%s)", func, steps[func - 0x4a]);
    return os_event_timer(0);
}

static const struct os_device piz = {
    "adxpiz0:", piz_open, NULL, NULL, piz_special, NULL, NULL
};

static void __attribute__((constructor)) add_piz(void)
{
    os_device_add(&piz);
}
