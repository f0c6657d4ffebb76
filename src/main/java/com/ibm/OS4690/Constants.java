package com.ibm.OS4690;

/**
 * Declare system constants.
 */

interface Constants {

    // General values

    byte FA_READ = (byte) 0x01; // File attribute - Read-only
    /**
     * FA_ values are distinct bits and combine with OR.
     */
    byte FA_HIDE = (byte) 0x02; // File attribute - Hidden
    byte FA_SYS = (byte) 0x04; // File attribute - System
    byte FA_DIR = (byte) 0x10; // File attribute - Directory
    byte FA_PROT = (byte) 0x40; // File protection - Protected

    /**
     * FS_ values are permission bits. Owner bits are 0x01 to 0x08, and group bits 0x20 and 0x80.
     */
    short FS_OD = (short) 0x0001; // Owner - Delete
    short FS_OE = (short) 0x0002; // Owner - Execute
    short FS_OW = (short) 0x0004; // Owner - Write
    short FS_OR = (short) 0x0008; // Owner - Read
    short FS_GE = (short) 0x0020; // Group - Execute
    short FS_GR = (short) 0x0080; // Group - Read

    // T_ parameters

    // Process environment - 0xx hex

    short T_PROC = (short) 0x0000; // Self
    /**
     * Indented comments mark sub-settings of the entry above.
     */
    short T_ENV = (short) 0x0001; //   Environment table
    short T_TD = (short) 0x0002; //   Temporary directory
    short T_MEM = (short) 0x0003; //   Physical memory size (bytes)

    // Inter-process communication support - 1xx hex

    short T_PIPE = (short) 0x0010; // Pipe
    short T_SHMEM = (short) 0x0011; // Shared memory block

    // Files - 2xx hex

    short T_FILE = (short) 0x0020; // File
    short T_DISK = (short) 0x0021; // Disk
    short T_FSTIME = (short) 0x0022; // File system setting

    // Terminals - 3xx hex

    short T_CON = (short) 0x0030; // Console files
    short T_PCON = (short) 0x0031; // Logical console file
    short T_VCON = (short) 0x0032; // Virtual console read file
    short T_MOUSE = (short) 0x0033; // Logical mouse file
    short T_TOP = (short) 0x0034; //   Mouse top border
    short T_BOTTOM = (short) 0x0035; //   Mouse bottom border
    short T_LEFT = (short) 0x0036; //   Mouse left border
    short T_RIGHT = (short) 0x0037; //   Mouse right border
    short T_VIRCON = (short) 0x0038; // Virtual console read file (SysCotNoBlock only)

    // System parameters - 4xx hex

    short T_SYS = (short) 0x0040; // Self
    short T_FNUM = (short) 0x0041; //   Maximum number of open files at any one time
    short T_SDEF = (short) 0x0042; // System parameters default values (read-only)
    short T_PDEF = (short) 0x0043; // Process parameters default values (read-only)
    short T_CMD = (short) 0x0044; // Command line parameters
    short T_DEV = (short) 0x0045; // System devices
    short T_PNAME = (short) 0x0046; // Process names
    short T_SRTL = (short) 0x0047; // Storpul increments/thresholds
    short T_FILEL = (short) 0x0050; // File limits

    // E_ error codes

    int E_EOF = (int) 0x4003; // End of file
    int E_EXISTS = (int) 0x4004; // File exists
    int E_NO_FILE = (int) 0x4010; // No such file or directory

    // A_ attributes and flags separated by _c

    // Buffers to return

    short A_DATABUF = (short) 0x0040; // Return a data buffer for this CUS interface
    short A_PARMBUF = (short) 0x0080; // Return a parameter buffer for this CUS interface

    // Open types

    short O_FILE = (short) 0x0000; // File
    short O_DIR = (short) 0x0001; // Directory
    short O_VCON = (short) 0x0002; // Virtual console read file (SysCotNoBlock only)

    // Open and Control Attributes

    int A_CHARPL = (int) 0x00000001; // Character place mode
    int A_PCLOSE = (int) 0x00000001; //   Process close
    int A_BSCREEN = (int) 0x00000001; //   Bit screen
    int A_SYSTEM = (int) 0x00000001; //   System resources
    int A_MCTRL = (int) 0x00000001; //   Mouse control
    int A_FLUSH = (int) 0x00000001; //   Flush
    int A_ABSOLUTE = (int) 0x00000001; //   Set absolute position
    int A_REPLACE = (int) 0x00000001; //   Replace file
    int A_EXIT = (int) 0x00000001; //   Exit
    int A_SET = (int) 0x00000001; //   Cursor set
    int A_MOUSE = (int) 0x00000001; //   Mouse open
    int A_HIDDEN = (int) 0x00000001; //   Hidden file
    int A_REG = (int) 0x00000001; //   File or device registration

    int A_ATTRPL = (int) 0x00000002; // Attribute place mode
    int A_BADTRK = (int) 0x00000002; //   Bad track table
    int A_EXEC = (int) 0x00000002; //   Process execution
    int A_BBORDER = (int) 0x00000002; //   Bottom border
    int A_CLIP = (int) 0x00000002; //   Turn on clip
    int A_RETURN = (int) 0x00000002; //   Return address
    int A_DELIM = (int) 0x00000002; //   Insertion delimiter
    int A_TRUNCATE = (int) 0x00000002; //   Truncate file
    int A_SYSFILE = (int) 0x00000002; //   File or device registration

    /**
     * Lock modes are values inside A_LCKMSK, not independent bits. Extract them with & A_LCKMSK.
     * For example, 0x13 & 0x03 = 0x03, which is A_SWLOCK.
     */
    int A_UNLOCK = (int) 0x00000000; // Unlock region
    int A_EXLOCK = (int) 0x00000001; // Lock region exclusive
    int A_EWLOCK = (int) 0x00000002; // Exclusive write lock
    int A_SWLOCK = (int) 0x00000003; // Shared write lock
    int A_LCKMSK = (int) 0x00000003; // Lock mask

    /**
     * A_PROLOCK is 0, so it means no other lock-scope value is set. Test with equality, not a bit
     * test.
     */
    int A_PROLOCK = (int) 0x00000000; // Process locks
    int A_FAMLOCK = (int) 0x00000001; // Process family locks
    int A_UNLKDEV = (int) 0x00000002; // Unlock device

    int A_EXTPL = (int) 0x00000004; // Extent place mode
    int A_WRITE = (int) 0x00000004; //   Write
    int A_SIZE = (int) 0x00000004; //   Size
    int A_NODESCT = (int) 0x00000004; //   Do not descriminate against ASCII nulls
    int A_VOLUME = (int) 0x00000004; //   Reset volume
    int A_GEMRECT = (int) 0x00000004; //   Select keyboard buttons
    int A_READPHYS_V = (int) 0x00000004; //   Read flag for a CDROM
    int A_USECSHN = (int) 0x00000004; //   Suppress buffer copy

    int A_READ = (int) 0x00000008; // Attempt to open for read only
    int A_DELSC = (int) 0x00000008; //   Del line in screen region
    int A_PREINIT = (int) 0x00000008; //   Pre-initialize virtual terminal
    int A_INCLDIR = (int) 0x00000008; //   Include directories
    int A_USEHEAD = (int) 0x00000008; //   Use broker allocated file heads
    /**
     * A_NOPROC and A_SHARE are both 0x10, as are several others. A bit test cannot distinguish
     * them.
     */
    int A_NOPROC = (int) 0x00000010; // Do not create a process
    int A_SHARE = (int) 0x00000010; // Attempt shared open
    int A_DELINCL = (int) 0x00000010; //   Del line including screen
    int A_EXCLNORM = (int) 0x00000010; //   Exclude normal mouse clicks events
    int A_CONFLICT = (int) 0x00000010; //   Return upon conflict
    int A_CHAIN = (int) 0x00000020; // Chain files
    int A_SHRO = (int) 0x00000020; // Attempt to open shared read only
    int A_REMOVE = (int) 0x00000020; //   Remove registration
    int A_EDIT = (int) 0x00000020; //   Edit control
    int A_SHFP = (int) 0x00000040; // Share the file pointer
    int A_DEVLOCK = (int) 0x00000040; //   Attempt open in device lock mode
    int A_NONBLOCK = (int) 0x00000040; //   Nonblocking I/O
    int A_NOEXCL = (int) 0x00000080; // Do not attempt exclusive open
    int A_ZFILL = (int) 0x00000080; //   Initialise newly allocated fields to nulls
    int A_REDUCE = (int) 0x00000080; //   Reduce extent size
    int A_NEWFMLY = (int) 0x00000080; //   Create process family separately
    int A_PART = (int) 0x00000100; // Accept partial requests
    int A_TEMP = (int) 0x00000100; //   Temporary file
    int A_SUBPROC = (int) 0x00000100; //   Create as a subprocess
    int A_VERIFY = (int) 0x00000200; // Write verification
    int A_CONTIG = (int) 0x00000200; //   Contiguous
    int A_FORK = (int) 0x00000200; //   Enable FORK support
    /**
     * A_LOGMNT and A_PHYSMNT reuse the A_OFFMSK bits 0x100 and 0x200.
     */
    int A_LOGMNT = (int) 0x00000100; //   Check for logical mounts
    int A_PHYSMNT = (int) 0x00000200; //   Check for physical mount points
    // (when accessing a logical volume)
    int A_OFFMSK = (int) 0x00000300; // File offset mask
    int A_BOFOFF = (int) 0x00000000; //   Beginning of file
    int A_FPOFF = (int) 0x00000100; //   File pointer
    int A_EOFOFF = (int) 0x00000200; //   End of file
    int A_DELETE = (int) 0x00000400; // Delete
    int A_SUBFUNC = (int) 0x00000400; //   Subfunction passed as parameter on exit
    int A_OEM = (int) 0x00000800; // Return OEM character mapping
    int A_NOCACHE = (int) 0x00000800; //   No cache for readphys_v
    int A_SECURITY = (int) 0x00001000; // Set file security mode
    int A_FORCE = (int) 0x00002000; // Force
    int A_LIT = (int) 0x00004000; // Literal control

    // Special file and mount point attribute

    byte ATT2_TYPE_c = (byte) 0x60; //      Type

    byte ATT2_LOCAL_c = (byte) 0x00; //         Local
    byte ATT2_PRIME_c = (byte) 0x20; //         Prime
    byte ATT2_MIRRORED_c = (byte) 0x40; //         Mirrored
    byte ATT2_COMPOUND_c = (byte) 0x60; //         Compound

    /**
     * 0x80 cast to byte is -128. Widening sign-extends, so mask with 0xFF before comparing as an
     * int.
     */
    byte ATT2_MODE_c = (byte) 0x80; //      Mode

    byte ATT2_UPDATE_c = (byte) 0x00; //         Update
    byte ATT2_CLOSE_c = (byte) 0x80; //         Close
}
