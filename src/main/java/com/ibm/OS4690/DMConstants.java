/*
 * Holds the shared constants for a device manager layer: request and function codes, buffer sizes,
 * bit masks, local error codes, and byte offsets into the parameter and status buffers kept for
 * the display, printer, MSR, IOP, user and BASIC devices. Most offsets are chained from
 * SIZE_OF_SHORT, so each field starts two bytes after the one before it. The status-value offsets
 * are fixed literals instead. A class that implements this interface sees these names, and the
 * ones inherited from DeviceManagerConst, unqualified.
 */
package com.ibm.OS4690;

/**
 * Interface fields are implicitly public static final. The modifiers written below repeat that and
 * change nothing.
 */
public interface DMConstants extends DeviceManagerConst
{
   public static final int DM_MAX_JVM = 4;
   public static final int DM_MAX_TSS_THREADS = 20;
   public static final byte RESERVED = 0;
   public static final short BUFFER_SIZE_INCREMENT = 50;
   /**
    * Request types run consecutively from 1 to 7, so a new type added as 8 will not collide with
    * the existing ones.
    */
   public static final short SERVER_REQUEST_TYPE_OPEN = 1;
   public static final short SERVER_REQUEST_TYPE_CLOSE = 2;
   public static final short SERVER_REQUEST_TYPE_READ = 3;
   public static final short SERVER_REQUEST_TYPE_WRITE = 4;
   public static final short SERVER_REQUEST_TYPE_SPECIAL = 5;
   public static final short SERVER_REQUEST_TYPE_GET = 6;
   public static final short SERVER_REQUEST_TYPE_SET = 7;
   public static final short FUNCTION_RESUME_RETRY = 60;	//	resume w/retry
   public static final short FUNCTION_RESUME = 61;
   /**
    * The cast to short is lossless, because 4096 is well under the short maximum of 32767.
    */
   public static final short DM_DATA_SIZE = (short)4096;
   public static final int FETCH_REQ_FROM_JATTACH = 0;
   public static final int SIGNAL_DATA_AVAIL_TO_JATTACH = 1;
   public static final int SEND_DEVICE_RESPONSE_TO_JATTACH = 2;
   public static final int SEND_ASYNC_RESULT_TO_JATTACH = 6;

   // 4690 Data Buffer Lengths
   public static final int DISPLAY_MAX_BUF_LENGTH = 65;
   /**
    * These are maximum lengths, and each fits in the two-byte message-length fields laid out
    * below.
    */
   public static final int IOP_MAX_BUF_LENGTH = 165;
   public static final int MSR_MAX_BUF_LENGTH = 305;

	// Basic Support
	public static final short BASIC_RT_ZERO  = (short)0;
	public static final short BASIC_RT_ONE   = (short)1;
	public static final short BASIC_RT_TWO   = (short)2;
	public static final short BASIC_RT_FOUR  = (short)4;
	public static final short BASIC_RT_NINE  = (short)9;

   // Display
   public static final short DISPLAY_GETLONG_SIZE = (short)0x04;      // size of buffer to fetch Display request
   public static final short DISPLAY_CLEAR = (short)0x0B;
   public static final short DISPLAY_LOCATE = (short)0x0D;

   // Printer
   public static final short PRN_DATA_AVAILABLE = (short)0x01;             // mask for pirFlag to indicate printer data available
   public static final int PRN_GETLONG_SIZE = 0x04;              // size of buffer to fetch printer request
   public static final short PRN_TCLOSE = (short)0xC;
   public static final short PRN_WAIT = (short)0x20;
   public static final int PRN_WRT_BUFF_MAX_LENGTH = 244;

   // MSR
   public static final short MSR_DATA_AVAILABLE = (short)0x01;             // mask for pirFlag to indicate MSR data available
   public static final int MSR_GETLONG_SIZE = 0x07;              // size of MSR number
   public static final short MSR_WAIT = (short)0x20;           // wait function constant for MSR wait
   public static final byte MSR_LOCKED = 1;

   // IOP
   public static final short IOP_DATA_AVAILABLE = (short)0x01;             // mask for pirFlag to indicate IOP data available
   public static final short IOP_GETLONG_SIZE = (short)0x04;            // size of IOP number
   public static final short IOP_LOCKDEV_BUFFER_SIZE = (short)0x05;
   public static final short IOP_UNLOCKDEV_BUFFER_SIZE = (short)0x08;
   public static final short IOP_CONFIGURE_BUFFERS =  (short)0x14;
   public static final short IOP_LOAD_FORMAT_TABLE = (short)0x17;
   public static final short IOP_LOAD_INPUT_STATE_TABLE = (short)0x18;
   public static final short IOP_LOAD_MODULO_TABLE = (short)0x19;
   public static final short IOP_LOCK_DEVICE = (short)0x1A;
   public static final short IOP_UNLOCK = (short)0x1C;
   public static final short IOP_UNLOCK_WITH_STATE = (short)0x1D;
   public static final short IOP_UNLOCK_WITH_PRIORITY = (short)0x1E;
   public static final short IOP_WAIT = (short)0x20;
   public static final short IOP_NAME_LENGTH = (short)0xC;
   /**
    * The three values occupy distinct bits so they can be ORed into one byte. For example, locked
    * plus purged is 0x01 | 0x04 = 0x05, and each state is tested back with its own AND.
    */
   public static final byte IOP_FF_LOCKED = (byte)0x01;
   public static final byte IOP_FF_PRIORITY = (byte)0x02;
   public static final byte IOP_FF_PURGED = (byte)0x04;

   // Serial
   public final static short FUNCTION_SERIAL_CONFIG   = 0x3B;   /* 59 */
   public final static short FUNCTION_SERIAL_WAIT     = 0x3F;   /* 63 */
   public final static short OPTION_SERIAL_CONFIG2_c  = 0x2F;   /* 47 */

   public final static short SERIAL_DATA_AVAILABLE     =  1;
   public final static short SERIAL_DATA_NOT_AVAILABLE =  0;

   // Get/Put Long Constants
   public static final int SIZE_OF_BYTE = 0x01;              // size of byte in fetch of request
   public static final int SIZE_OF_SHORT = 0x02;               // size of short in fetch of request
   public static final int SIZE_OF_LONG = 0x04;                // size of long in fetch of request
   public static final short PUTLONG_SIZE = (short)0x08;               // size of buffer to put back 64-bit value

   // Device Dependent Offsets
   public static final int DD_PARAM_BUFFER_OFFSET = 0x0;

   //Read Write Flags
   public static final int RWFLAG_OFFSET_MODE_BIT_MASK = 0x0300;
   public static final int RWFLAG_OFFSET_REL_TO_BOF_DIR = 0x0000;
   public static final int RWFLAG_OFFSET_REL_TO_FPTR_SEQ = 0x0100;

   // IOP Structure offsets
   public static final int IOP_PARAM_NUM_BUFF_OFFSET = 0x00;
   public static final int IOP_PARAM_BUFF_SIZE_OFFSET = 0x02;
   public static final int IOP_PARAM_OFFSET_OFFSET = 0x04;
   /**
    * The scan number takes the single byte at offset 6 and the reserved byte follows at 7. This
    * leaves the keyboard table name starting at 8.
    */
   public static final byte IOP_PARAM_SCAN_NUM_OFFSET = 0x06;
   public static final byte IOP_PARAM_RSRV_BYTE_OFFSET = 0x07;
   public static final int IOP_PARAM_KB_TBL_NAME_OFFSET = 0x08;
   /**
    * The 12-byte name at 8 ends before 20, so the message length sits at 20 and the message text
    * starts at 22. The status value stays at the literal 26 no matter how these derived offsets
    * move.
    */
   public static final int IOP_PARAM_MSG_LEN_OFFSET = IOP_PARAM_KB_TBL_NAME_OFFSET + IOP_NAME_LENGTH;
   public static final int IOP_PARAM_MSG_OFFSET = IOP_PARAM_MSG_LEN_OFFSET + SIZE_OF_SHORT;
   public static final int IOP_PARAM_STATUS_VAL_OFFSET = 26;

   // Display Structure offsets
   public static final int  DISPLAY_PARAM_ROW_OFFSET = 0x00;
   /**
    * Each display field is two bytes wide. Row is at 0, column at 2, display type at 4, message
    * length at 6, and the message starts at 8.
    */
   public static final int  DISPLAY_PARAM_COLUMN_OFFSET =  SIZE_OF_SHORT;
   public static final int  DISPLAY_PARAM_DIS_TYPE_OFFSET = DISPLAY_PARAM_COLUMN_OFFSET + SIZE_OF_SHORT;
   public static final int  DISPLAY_PARAM_MSG_LEN_OFFSET = DISPLAY_PARAM_DIS_TYPE_OFFSET + SIZE_OF_SHORT;
   public static final int  DISPLAY_PARAM_MSG_OFFSET = DISPLAY_PARAM_MSG_LEN_OFFSET + SIZE_OF_SHORT;
   public static final int  DISPLAY_PARAM_STATUS_VAL_OFFSET = 12;

   // Printer Structure offsets
   public static final int  PRN_PARAM_MSG_LEN_OFFSET = 0x00;
   /**
    * The printer, MSR and user parameter layouts are identical. Each has a two-byte length at 0,
    * the message at 2, and the status value at 6.
    */
   public static final int  PRN_PARAM_MSG_OFFSET = PRN_PARAM_MSG_LEN_OFFSET + SIZE_OF_SHORT;
   public static final int  PRN_PARAM_STATUS_VAL_OFFSET = 6;

   // MSR Structure offsets
   public static final int  MSR_PARAM_MSG_LEN_OFFSET = 0x00;
   public static final int  MSR_PARAM_MSG_OFFSET = MSR_PARAM_MSG_LEN_OFFSET + SIZE_OF_SHORT;
   public static final int  MSR_PARAM_STATUS_VAL_OFFSET = 6;

   // USER Structure offsets
   public static final int USER_PARAM_MSG_LEN_OFFSET = 0x00;
   public static final int USER_PARAM_MSG_OFFSET = USER_PARAM_MSG_LEN_OFFSET + SIZE_OF_SHORT;
   public static final int USER_PARAM_STATUS_VAL_OFFSET = 6;

   // BASIC Structure offsets
   public static final int  BASIC_PARAM_PAD_OFFSET      = 0x00;     // 0
   public static final int  BASIC_PARAM_MSG_LEN_OFFSET  = 0x02;     // 2
   public static final int  BASIC_PARAM_NUM_ARGS_OFFSET = 0x04;     // 4
   /**
    * The return type is a single byte, because the arguments start at 7, directly after it. The
    * arguments are therefore not on a two-byte boundary.
    */
   public static final int  BASIC_PARAM_RET_TYPE_OFFSET = 0x06;     // 6
   public static final int  BASIC_PARAM_ARGS_OFFSET     = 0x07;     // 7

   // Application data is placed in front of the above data areas
   public static final int AD_STATUS_BUFFER_OFFSET = 0x00;

   // IOP Status Buffer Offsets
   public static final int IOP_STATUS_LOCKED_OFFSET = AD_STATUS_BUFFER_OFFSET;
   public static final int IOP_STATUS_PURGED_OFFSET = IOP_STATUS_LOCKED_OFFSET + SIZE_OF_SHORT;
   public static final int IOP_STATUS_PRIORITY_OFFSET = IOP_STATUS_PURGED_OFFSET + SIZE_OF_SHORT;
   public static final int IOP_STATUS_LAST_STATE_OFFSET = IOP_STATUS_PRIORITY_OFFSET + SIZE_OF_SHORT;
   public static final int IOP_STATUS_MSG_LEN_OFFSET = IOP_STATUS_LAST_STATE_OFFSET + SIZE_OF_SHORT;
   /**
    * The chain here gives locked 0, purged 2, priority 4, last state 6, message length 8 and
    * message 10. The literal value offset 14 is not part of the chain.
    */
   public static final int IOP_STATUS_MSG_OFFSET = IOP_STATUS_MSG_LEN_OFFSET + SIZE_OF_SHORT;
   public static final int IOP_STATUS_VALUE_OFFSET = 14;

   // DISPLAY Status Buffer Offsets
   public static final int DISPLAY_STATUS_ROW_OFFSET = AD_STATUS_BUFFER_OFFSET;
   /**
    * The display status mirrors the display parameter layout, with fields at 0, 2, 4 and 6 and the
    * message at 8. The value offset 12 matches DISPLAY_PARAM_STATUS_VAL_OFFSET.
    */
   public static final int DISPLAY_STATUS_COLUMN_OFFSET = DISPLAY_STATUS_ROW_OFFSET + SIZE_OF_SHORT;
   public static final int DISPLAY_STATUS_DIS_TYPE_OFFSET = DISPLAY_STATUS_COLUMN_OFFSET + SIZE_OF_SHORT;
   public static final int DISPLAY_STATUS_MSG_LEN_OFFSET = DISPLAY_STATUS_DIS_TYPE_OFFSET + SIZE_OF_SHORT;
   public static final int DISPLAY_STATUS_MSG_OFFSET = DISPLAY_STATUS_MSG_LEN_OFFSET + SIZE_OF_SHORT;
   public static final int DISPLAY_STATUS_VALUE_OFFSET = 12;

   // PRN Status Buffer Offsets
   public static final int PRN_STATUS_MSG_LEN_OFFSET = AD_STATUS_BUFFER_OFFSET;
   public static final int PRN_STATUS_MSG_OFFSET = PRN_STATUS_MSG_LEN_OFFSET + SIZE_OF_SHORT;
   public static final int PRN_STATUS_VALUE_OFFSET = 6;

   // MSR Status Buffer Offsets
   public static final int MSR_STATUS_LOCKED_OFFSET = AD_STATUS_BUFFER_OFFSET;
   /**
    * The MSR status has an extra two-byte locked field in front. This pushes the length to 2 and
    * the message to 4, and its value offset is 8, where the parameter layout uses 6.
    */
   public static final int MSR_STATUS_MSG_LEN_OFFSET = MSR_STATUS_LOCKED_OFFSET + SIZE_OF_SHORT;
   public static final int MSR_STATUS_MSG_OFFSET = MSR_STATUS_MSG_LEN_OFFSET + SIZE_OF_SHORT;
   public static final int MSR_STATUS_VALUE_OFFSET = 8;

   // USER Status Buffer Offsets
   public static final int USER_STATUS_MSG_LEN_OFFSET = AD_STATUS_BUFFER_OFFSET;
   public static final int USER_STATUS_MSG_OFFSET = USER_STATUS_MSG_LEN_OFFSET + SIZE_OF_SHORT;
   public static final int USER_STATUS_VALUE_OFFSET = 6;

   // BASIC Status Buffer Offsets
   public static final int BASIC_STATUS_RET_LEN_OFFSET = AD_STATUS_BUFFER_OFFSET;
   /**
    * The BASIC status has only a two-byte return length at 0, followed by the return value at 2.
    */
   public static final int BASIC_STATUS_RET_VAL_OFFSET = BASIC_STATUS_RET_LEN_OFFSET + SIZE_OF_SHORT;

   public static final int PIS_DEVADDR_c = 0x54;
   public static final int PIS_SCANACCESS_c = 0x81;
   public static final int IOP_ScannerDeviceAddress = 0x22;
   public static final int IOP_ScannerAccess = 0x23;


   // Local Error Codes
   public static final int SPECIAL_FAILED = -11;
   public static final int BAD_DIRECTIO_CMD = -12;
   public static final int DIRECTIO_CMD_PROB = -268374010;
   public static final int BAD_SCAN_NUM = -9;

}
