package com.ibm.OS4690.security;

/**
 * <p>The <code>EnhancedSecurityConstants</code> interface provides a variety 
 * of constants relating to the <code>ENHANCED_SECURITY_CPWRSVC</code> service.
 * This includes error codes, attributes, and other general constants used in 
 * interacting with the service.
 */
public interface EnhancedSecurityConstants
{
    // These error codes are negative non-zero numbers so that they can be
    // used with the Java exception APIs.
    // When an error exception is thrown, the user can see the code
    // by querying the getCode() method.

    /**
     * The requested user ID does not exist.
     */
    public static final int ADX_CPW_ERR_ID_NOT_FOUND = -2132344831;

    /**
     * The REQUEST function code is not authorized for the supplied user ID.
     */
    public static final int ADX_CPW_ERR_ID_NOT_AUTHORIZED = -2132344830;

    /**
     * The password does not match.
     */
    public static final int ADX_CPW_ERR_PASSWORD_DOES_NOT_MATCH = -2132344829;

    /**
     * The password has expired (based on one or more attribute values in a secondary group).
     */
    public static final int ADX_CPW_ERR_PASSWORD_EXPIRED = -2132344828;

    /**
     * The user ID is a duplicate.
     */
    public static final int ADX_CPW_ERR_ID_ALREADY_EXISTS = -2132344826;

    /**
     * The new password is the same as the current or previous password.
     */
    public static final int ADX_CPW_ERR_PASSWORD_SAME_AS_PREVIOUS = -2132344825;

    /**
     * The new password contains all or part of the user ID.
     */
    public static final int ADX_CPW_ERR_PASSWORD_CONTAINS_ID = -2132344824;

    /**
     * The new password contains consecutive sequential characters.
     */
    public static final int ADX_CPW_ERR_PASSWORD_CONTAINS_SEQUENCE = -2132344823;

    /**
     * The new password contains repetitive characters.
     */
    public static final int ADX_CPW_ERR_PASSWORD_CONTAINS_REPETITION = -2132344822;

    /**
     * Less than the required number of characters in the password are different from previous password.
     */
    public static final int ADX_CPW_ERR_TOO_FEW_CHARACTERS_CHANGED = -2132344821;

    /**
     * The new password does not contain one or more character types (uppercase, lowercase, numeric, punctuation, other).
     */
    public static final int ADX_CPW_ERR_PASSWORD_MUST_CONTAIN_CHAR_OF_EACH_TYPE = -2132344820;

    /**
     * The record resource required is busy because it is locked by another session.
     */
    public static final int ADX_CPW_ERR_RECORD_LOCKED_BY_ANOTHER_SESSION = -2132344819;

    /**
     * The session ID is not valid because of session time out.
     */
    public static final int ADX_CPW_ERR_SESSION_TIME_OUT = -2132344818;

    /**
     * The specified buffer is wrong or CPWRSVC button O type not OUT.
     */
    public static final int ADX_CPW_ERR_INVALID_BUFFER = -2132344817;

    /**
     * The limit of the number of sessions the service supports has been exceeded, or service lacks resources to create another session.
     */
    public static final int ADX_CPW_ERR_SESSION_LIMIT_EXCEEDED = -2132344816;

    /**
     * The session ID specified is invalid.
     */
    public static final int ADX_CPW_ERR_INVALID_SESSION_ID = -2132344815;

    /**
     * The data supplied with the REQUEST is invalid.
     */
    public static final int ADX_CPW_ERR_INVALID_DATA = -2132344814;

    /**
     * The REQUEST function code is not valid for the locked record.
     */
    public static final int ADX_CPW_ERR_RECORD_NOT_LOCKED_BY_THIS_SESSION = -2132344813;

    /**
     * The user ID is null or invalid.
     */
    public static final int ADX_CPW_ERR_INVALID_TARGET_ID = -2132344812;

    /**
     * The new password is null or invalid.
     */
    public static final int ADX_CPW_ERR_INVALID_PASSWORD = -2132344811;

    /**
     * The new password does not contain the required minimum number of characters.
     */
    public static final int ADX_CPW_ERR_PASSWORD_TOO_SHORT = -2132344810;

    /**
     * The requested service is not supported.
     */
    public static final int ADX_CPW_ERR_SERVICE_NOT_AVAILABLE = -2132344809;

    /**
     * Acting master controller service not available.
     */
    public static final int ADX_CPW_ERR_NOT_ACTING_MASTER = -2132344808;

    /**
     * Password file full. Server ran out of system resources.
     */
    public static final int ADX_CPW_ERR_PASSWORD_FILE_FULL = -2132344807;

    /**
     * Unexpected exception error occurred.
     */
    public static final int ADX_CPW_ERR_UNEXPECTED_IO_ERROR = -2132344806;

    /**
     * The requested service is not supported on the specified models of
     * this machine.
     */
    public static final int ADX_CPW_ERR_UNSUPPORTED_FOR_MODELS = -2132344805;

    /**
     * The new password does not have the same minimum length as the new
     * password for other machines in the installation (may occur for a
     * password change request or password settings change request).
     */
    public static final int ADX_CPW_ERR_MIN_PW_LENGTH_MISMATCH = -2132344804;

    /**
     * The new password does not have the same set of attributes as the new
     * password for other machines in the installation (may occur for a
     * password change request or password settings change request).
     */
    public static final int ADX_CPW_ERR_ATTRIBUTE_MISMATCH = -2132344803;

    /**
     * None of the attributes selected for the password is in force, thus
     * the attribute must be both alphabetic and numeric.
     */
    public static final int ADX_CPW_ERR_PASSWORD_MUST_CONTAIN_ALPHA_AND_NUMERIC = -2132344802;

    /**
     * The service is not supported for master ID records. This error occurs 
     * when a user other than ADXID attempts to change anything other than 
     * the password for ADXID. No data is returned.
     */
    public static final int ADX_CPW_ERR_UNSUPPORTED_FOR_MASTER_RECORD = -2132344801;

    /**
     * The authorization modification does not exactly match that of existing user.
     */
    public static final int ADX_CPW_ERR_UNAUTHORIZED_ATTRIBUTE_SET = -2132344800;

    /**
     * The levels of authorization do not match.
     */
    public static final int ADX_CPW_ERR_AUTHORIZATION_LEVEL_ERROR = -2132344799;

    /**
     * Invalid attempt to change password settings without proper authorization.
     */
    public static final int ADX_CPW_ERR_PASSWORD_SETTINGS_AUTHORIZATION_ERROR = -2132344798;

    /**
     * The session timed out because of inactivity (timeout period).
     */
    public static final int ADX_CPW_ERR_TIMEOUT = -2132344797;

    /**
     * Biometric verification was unsuccessful.
     */
    public static final int ADX_CPW_ERR_BIOMETRIC_NO_MATCH = -2132344796;

    /**
     * Biometric verification is not supported on the specified model.
     */
    public static final int ADX_CPW_ERR_NOT_SUPPORTED = -2132344795;

    /**
     * Insufficient data was provided to biometric function to verify it.
     */
    public static final int ADX_CPW_ERR_BIOMETRIC_INSUFFICIENT_DATA = -2132344794;

    /**
     * No biometric devices are available for operation.
     */
    public static final int ADX_CPW_ERR_BIOMETRIC_NO_DEVICE = -2132344793;

    /**
     * Feature Sets do not match among selected in-focus windows.
     */
    public static final int ADX_CPW_ERR_FEATURE_SETS_MISMATCH = -2132344792;

    // Enhanced security user attribute indices in the user record.

    /**
     * Attribute: Multiple application mode
     */
    public static final int ADX_CPW_ATTR_MULTIPLE_APPLICATION_MODE = 0;

    /**
     * Attribute: Privileged window control
     */
    public static final int ADX_CPW_ATTR_PRIVILEGED_WINDOW_CONTROL = 1;

    /**
     * Attribute: Background application control
     */
    public static final int ADX_CPW_ATTR_BACKGROUND_APPLICATION_CONTROL = 2;

    /**
     * Attribute: System control functions
     */
    public static final int ADX_CPW_ATTR_SYSTEM_CONTROL_FUNCTIONS = 3;

    /**
     * Attribute: Auxiliary console control
     */
    public static final int ADX_CPW_ATTR_AUXILIARY_CONSOLE_CONTROL = 4;

    /**
     * Attribute: Multiple sign-on mode
     */
    public static final int ADX_CPW_ATTR_MULTIPLE_SIGNON_MODE = 5;

    /**
     * Attribute: Unallocated
     */
    public static final int ADX_CPW_ATTR_RESERVED_6 = 6;

    /**
     * Attribute: Unallocated
     */
    public static final int ADX_CPW_ATTR_RESERVED_7 = 7;

    /**
     * Attribute: Enable link
     */
    public static final int ADX_CPW_ATTR_ENABLE_LINK = 8;

    /**
     * Attribute: Disable link-without force
     */
    public static final int ADX_CPW_ATTR_DISABLE_LINK_NO_FORCE = 9;

    /**
     * Attribute: Disable link-with force
     */
    public static final int ADX_CPW_ATTR_DISABLE_LINK_FORCE = 10;

    /**
     * Attribute: Display link
     */
    public static final int ADX_CPW_ATTR_DISPLAY_LINK = 11;

    /**
     * Attribute: Enable LAN for LU 6.2 communications
     */
    public static final int ADX_CPW_ATTR_ENABLE_LAN_FOR_LU_6_2_COMMUNICATIONS = 12;

    /**
     * Attribute: Disable LAN for LU 6.2 communications
     */
    public static final int ADX_CPW_ATTR_DISABLE_LAN_FOR_LU_6_2_COMMUNICATIONS = 13;

    /**
     * Attribute: Display LAN status for LU 6.2 communications
     */
    public static final int ADX_CPW_ATTR_DISPLAY_LAN_STATUS_FOR_LU_6_2_COMMUNICATIONS = 14;

    /**
     * Attribute: Unallocated
     */
    public static final int ADX_CPW_ATTR_RESERVED_15 = 15;

    /**
     * Attribute: Unallocated
     */
    public static final int ADX_CPW_ATTR_RESERVED_16 = 16;

    /**
     * Attribute: File utilities
     */
    public static final int ADX_CPW_ATTR_FILE_UTILITIES = 17;

    /**
     * Attribute: Installation and update aids
     */
    public static final int ADX_CPW_ATTR_INSTALLATION_AND_UPDATE_AIDS = 18;

    /**
     * Attribute: Problem analysis data collection
     */
    public static final int ADX_CPW_ATTR_PROBLEM_ANALYSIS_DATA_COLLECTION = 19;

    /**
     * Attribute: Problem analysis reports
     */
    public static final int ADX_CPW_ATTR_PROBLEM_ANALYSIS_REPORTS = 20;

    /**
     * Attribute: Command mode
     */
    public static final int ADX_CPW_ATTR_COMMAND_MODE = 21;

    /**
     * Attribute: Unallocated
     */
    public static final int ADX_CPW_ATTR_RESERVED_22 = 22;

    /**
     * Attribute: Unallocated
     */
    public static final int ADX_CPW_ATTR_RESERVED_23 = 23;

    /**
     * Attribute: Enable controller RAM disk
     */
    public static final int ADX_CPW_ATTR_ENABLE_CONTROLLER_RAM_DISK = 24;

    /**
     * Attribute: Disable controller RAM disk
     */
    public static final int ADX_CPW_ATTR_DISABLE_CONTROLLER_RAM_DISK = 25;

    /**
     * Attribute: Unallocated
     */
    public static final int ADX_CPW_ATTR_RESERVED_26 = 26;

    /**
     * Attribute: Unallocated
     */
    public static final int ADX_CPW_ATTR_RESERVED_27 = 27;

    /**
     * Attribute: Unallocated
     */
    public static final int ADX_CPW_ATTR_RESERVED_28 = 28;

    /**
     * Attribute: Unallocated
     */
    public static final int ADX_CPW_ATTR_RESERVED_29 = 29;

    /**
     * Attribute: Unallocated
     */
    public static final int ADX_CPW_ATTR_RESERVED_30 = 30;

    /**
     * Attribute: Unallocated
     */
    public static final int ADX_CPW_ATTR_RESERVED_31 = 31;

    /**
     * Attribute: Deactivate master controller
     */
    public static final int ADX_CPW_ATTR_DEACTIVATE_MASTER_CONTROLLER = 32;

    /**
     * Attribute: Deactivate file server controller
     */
    public static final int ADX_CPW_ATTR_DEACTIVATE_FILE_SERVER_CONTROLLER = 33;

    /**
     * Attribute: Load controller storage
     */
    public static final int ADX_CPW_ATTR_LOAD_CONTROLLER_STORAGE = 34;

    /**
     * Attribute: Terminal functions
     */
    public static final int ADX_CPW_ATTR_TERMINAL_FUNCTIONS = 35;

    /**
     * Attribute: Controller functions
     */
    public static final int ADX_CPW_ATTR_CONTROLLER_FUNCTIONS = 36;

    /**
     * Attribute: System functions
     */
    public static final int ADX_CPW_ATTR_SYSTEM_FUNCTIONS = 37;

    /**
     * Attribute: TCC functions
     */
    public static final int ADX_CPW_ATTR_TCC_FUNCTIONS = 38;

    /**
     * Attribute: Multiple controller functions
     */
    public static final int ADX_CPW_ATTR_MULTIPLE_CONTROLLER_FUNCTIONS = 39;

    /**
     * Attribute: Enable terminal storage retention
     */
    public static final int ADX_CPW_ATTR_ENABLE_TERMINAL_STORAGE_RETENTION = 40;

    /**
     * Attribute: Disable terminal storage retention
     */
    public static final int ADX_CPW_ATTR_DISABLE_TERMINAL_STORAGE_RETENTION = 41;

    /**
     * Attribute: Set system date and time
     */
    public static final int ADX_CPW_ATTR_SET_SYSTEM_DATE_AND_TIME = 42;

    /**
     * Attribute: Display terminal status
     */
    public static final int ADX_CPW_ATTR_DISPLAY_TERMINAL_STATUS = 43;

    /**
     * Attribute: Start terminal application
     */
    public static final int ADX_CPW_ATTR_START_TERMINAL_APPLICATION = 44;

    /**
     * Attribute: Stop terminal application
     */
    public static final int ADX_CPW_ATTR_STOP_TERMINAL_APPLICATION = 45;

    /**
     * Attribute: Java application functions
     */
    public static final int ADX_CPW_ATTR_JAVA_APPLICATION_FUNCTIONS = 46;

    /**
     * Attribute: Load terminal storage
     */
    public static final int ADX_CPW_ATTR_LOAD_TERMINAL_STORAGE = 47;

    /**
     * Attribute: Unallocated
     */
    public static final int ADX_CPW_ATTR_RESERVED_48 = 48;

    /**
     * Attribute: Display controller status
     */
    public static final int ADX_CPW_ATTR_DISPLAY_CONTROLLER_STATUS = 49;

    /**
     * Attribute: Allow store controller backup
     */
    public static final int ADX_CPW_ATTR_ALLOW_STORE_CONTROLLER_BACKUP = 50;

    /**
     * Attribute: Prevent store controller backup
     */
    public static final int ADX_CPW_ATTR_PREVENT_STORE_CONTROLLER_BACKUP = 51;

    /**
     * Attribute: Resume store TCC control
     */
    public static final int ADX_CPW_ATTR_RESUME_STORE_TCC_CONTROL = 52;

    /**
     * Attribute: Communication functions
     */
    public static final int ADX_CPW_ATTR_COMMUNICATION_FUNCTIONS = 53;

    /**
     * Attribute: Activate master controller
     */
    public static final int ADX_CPW_ATTR_ACTIVATE_MASTER_CONTROLLER = 54;

    /**
     * Attribute: Activate file server controller
     */
    public static final int ADX_CPW_ATTR_ACTIVATE_FILE_SERVER_CONTROLLER = 55;

    /**
     * Attribute: Dump terminal storage
     */
    public static final int ADX_CPW_ATTR_DUMP_TERMINAL_STORAGE = 56;

    /**
     * Attribute: Dump controller storage
     */
    public static final int ADX_CPW_ATTR_DUMP_CONTROLLER_STORAGE = 57;

    /**
     * Attribute: Set system message level
     */
    public static final int ADX_CPW_ATTR_SET_SYSTEM_MESSAGE_LEVEL = 58;

    /**
     * Attribute: Load terminal configuration data
     */
    public static final int ADX_CPW_ATTR_LOAD_TERMINAL_CONFIGURATION_DATA = 59;

    /**
     * Attribute: Unallocated
     */
    public static final int ADX_CPW_ATTR_RESERVED_60 = 60;

    /**
     * Attribute: Unallocated
     */
    public static final int ADX_CPW_ATTR_RESERVED_61 = 61;

    /**
     * Attribute: Unallocated
     */
    public static final int ADX_CPW_ATTR_RESERVED_62 = 62;

    /**
     * Attribute: Unallocated
     */
    public static final int ADX_CPW_ATTR_RESERVED_63 = 63;

    /**
     * Attribute: Keyed file utilities
     */
    public static final int ADX_CPW_ATTR_KEYED_FILE_UTILITIES = 64;

    /**
     * Attribute: Display alter file data
     */
    public static final int ADX_CPW_ATTR_DISPLAY_ALTER_FILE_DATA = 65;

    /**
     * Attribute: Unallocated
     */
    public static final int ADX_CPW_ATTR_RESERVED_66 = 66;

    /**
     * Attribute: Unallocated
     */
    public static final int ADX_CPW_ATTR_RESERVED_67 = 67;

    /**
     * Attribute: Distributed file utilities
     */
    public static final int ADX_CPW_ATTR_DISTRIBUTED_FILE_UTILITIES = 68;

    /**
     * Attribute: File compress/decompress
     */
    public static final int ADX_CPW_ATTR_FILE_COMPRESS_DECOMPRESS = 69;

    /**
     * Attribute: Streaming tape drive utilities
     */
    public static final int ADX_CPW_ATTR_STREAMING_TAPE_DRIVE_UTILITIES = 70;

    /**
     * Attribute: Optical drive utility
     */
    public static final int ADX_CPW_ATTR_OPTICAL_DRIVE_UTILITY = 71;

    /**
     * Attribute: System Configuration System Settings
     */
    public static final int ADX_CPW_ATTR_SYSTEM_CONFIGURATION_SYSTEM_SETTINGS = 72;

    /**
     * Attribute: System Configuration Security Settings
     */
    public static final int ADX_CPW_ATTR_SYSTEM_CONFIGURATION_SECURITY_SETTINGS = 73;

    /**
     * Attribute: System Configuration Java Settings
     */
    public static final int ADX_CPW_ATTR_SYSTEM_CONFIGURATION_JAVA_SETTINGS = 74;

    /**
     * Attribute: FTP User Definitions
     */
    public static final int ADX_CPW_ATTR_FTP_USER_DEFINITIONS = 75;

    /**
     * Attribute: Enhanced Security
     */
    public static final int ADX_CPW_ATTR_ENHANCED_SECURITY = 76;

    /**
     * Attribute: SSH Secure Remote Logon
     */
    public static final int ADX_CPW_ATTR_SSH_SECURE_REMOTE_LOGON = 77;

    /**
     * Attribute: SSH Secure FTP Logon
     */
    public static final int ADX_CPW_ATTR_SSH_SECURE_FTP_LOGON = 78;

    /**
     * Attribute: Password Settings
     */
    public static final int ADX_CPW_ATTR_PASSWORD_SETTINGS = 79;

    /** 
     * Attribute: Change configuration data
     */
    public static final int ADX_CPW_ATTR_CHANGE_CONFIGURATION_DATA = 80;

    /** 
     * Attribute: Report legacy configuration data
     */
    public static final int ADX_CPW_ATTR_REPORT_LEGACY_CONFIGURATION_DATA = 81;

    /** 
     * Attribute: Change input sequence table data
     */
    public static final int ADX_CPW_ATTR_CHANGE_INPUT_SEQUENCE_TABLE_DATA = 82;

    /** 
     * Attribute: Report module level
     */
    public static final int ADX_CPW_ATTR_REPORT_MODULE_LEVEL = 83;

    /** 
     * Attribute: Apply software maintenance
     */
    public static final int ADX_CPW_ATTR_APPLY_SOFTWARE_MAINTENANCE = 84;

    /** 
     * Attribute: Build software maintenance control file
     */
    public static final int ADX_CPW_ATTR_BUILD_SOFTWARE_MAINTENANCE_CONTROL_FILE = 85;

    /** 
     * Attribute: System Message Audible Alarm Functions
     */
    public static final int ADX_CPW_ATTR_SYSTEM_MESSAGE_AUDIBLE_ALARM_FUNCTIONS = 86;

    /** 
     * Attribute: Unallocated
     */
    public static final int ADX_CPW_ATTR_RESERVED_87 = 87;

    /** 
     * Attribute: Scan system log data
     */
    public static final int ADX_CPW_ATTR_SCAN_SYSTEM_LOG_DATA = 88;

    /** 
     * Attribute: Format system trace data
     */
    public static final int ADX_CPW_ATTR_FORMAT_SYSTEM_TRACE_DATA = 89;

    /** 
     * Attribute: Format performance data
     */
    public static final int ADX_CPW_ATTR_FORMAT_PERFORMANCE_DATA = 90;

    /** 
     * Attribute: Format dump data
     */
    public static final int ADX_CPW_ATTR_FORMAT_DUMP_DATA = 91;

    /** 
     * Attribute: Create Problem Analysis Diskette
     */
    public static final int ADX_CPW_ATTR_CREATE_PROBLEM_ANALYSIS_DISKETTE = 92;

    /** 
     * Attribute: Unallocated
     */
    public static final int ADX_CPW_ATTR_RESERVED_93 = 93;

    /** 
     * Attribute: Unallocated
     */
    public static final int ADX_CPW_ATTR_RESERVED_94 = 94;

    /** 
     * Attribute: Unallocated
     */
    public static final int ADX_CPW_ATTR_RESERVED_95 = 95;

    /** 
     * Attribute: Start trace data collection
     */
    public static final int ADX_CPW_ATTR_START_TRACE_DATA_COLLECTION = 96;

    /** 
     * Attribute: Start performance data collection
     */
    public static final int ADX_CPW_ATTR_START_PERFORMANCE_DATA_COLLECTION = 97;

    /** 
     * Attribute: Stop trace data collection
     */
    public static final int ADX_CPW_ATTR_STOP_TRACE_DATA_COLLECTION = 98;

    /** 
     * Attribute: Stop performance data collection
     */
    public static final int ADX_CPW_ATTR_STOP_PERFORMANCE_DATA_COLLECTION = 99;

    /** 
     * Attribute: Unallocated
     */
    public static final int ADX_CPW_ATTR_RESERVED_100 = 100;

    /** 
     * Attribute: Unallocated
     */
    public static final int ADX_CPW_ATTR_RESERVED_101 = 101;

    /** 
     * Attribute: Unallocated
     */
    public static final int ADX_CPW_ATTR_RESERVED_102 = 102;

    /** 
     * Attribute: Unallocated
     */
    public static final int ADX_CPW_ATTR_RESERVED_103 = 103;

    /** 
     * Offset into a user record for the group number field for the group record containing the user.
     */
    public static final int ADX_CPW_GROUP_NUMBER_OFFSET = 104;

    /** 
     * Offset into a user record for the user number field for the user record in its group record.
     */
    public static final int ADX_CPW_USER_NUMBER_OFFSET = 107;

    /** 
     * Offset into a user record for the user attributes.
     */
    public static final int ADX_CPW_USER_ATTRIBUTE_OFFSET = 110;

    /** 
     * The length of data up to and including the user attributes.
     */
    public static final int ADX_CPW_ALL_ATTRIBUTES_LENGTH = 118;

    /**
     * Padded ID length.
     */
    public static final int ADX_CPW_PADDED_ID_LENGTH = 16;

    /**
     * Used as the index parameter of the later GET_ATTRIBUTE_VALUES functions with ADX_CPW_STATE_QUERY_TYPE.
     */
    public static final int ADX_CPW_DATA_INDEX_ALL = 0;

    /**
     * Used to ensure the buffer is big enough to contain the request data for CPWRSVC.
     */
    public static final int ADX_CPW_STATE_MAX_QUERY_LENGTH = 100;

    /**
     * Finger Codes.  These constants define the fingers which can be used by
     * ANPOS II biometry devices.
     */
    // Left hand
    public static final int ADX_CPW_FINGER_LEFT_PINKIE = 1;
    /**
     * Left-hand codes run from 1 at the pinkie to 5 at the thumb, so ring, middle and index take
     * 2, 3 and 4 in that order.
     */
    public static final int ADX_CPW_FINGER_LEFT_RING = 2;
    public static final int ADX_CPW_FINGER_LEFT_MIDDLE = 3;
    public static final int ADX_CPW_FINGER_LEFT_INDEX = 4;
    public static final int ADX_CPW_FINGER_LEFT_THUMB = 5;
    // Right hand
    public static final int ADX_CPW_FINGER_RIGHT_THUMB = 6;
    /**
     * Right-hand codes continue from 6 at the thumb to 10 at the pinkie, mirroring the left hand.
     * Laid side by side palms down, the ten fingers read 1 to 10 from left to right. No finger
     * uses 0.
     */
    public static final int ADX_CPW_FINGER_RIGHT_INDEX = 7;
    public static final int ADX_CPW_FINGER_RIGHT_MIDDLE = 8;
    public static final int ADX_CPW_FINGER_RIGHT_RING = 9;
    /**
     * Finger codes span 1 to 10 with no gaps, and 10 is the largest.
     */
    public static final int ADX_CPW_FINGER_RIGHT_PINKIE = 10;

    /**
     * Constants defining the sensitivity settings on the ANPOS-II
     * scanner.
     */
    public static final int ADX_CPW_BIOMETRIC_HIGH_SECURITY = 70;
    /**
     * The three sensitivity levels are not evenly spaced (70, 22 and 7). The larger value goes
     * with the setting named for higher security.
     */
    public static final int ADX_CPW_BIOMETRIC_MEDIUM_SECURITY = 22;
    public static final int ADX_CPW_BIOMETRIC_LOW_SECURITY = 7;

    /**
     * Biometric hardware types.  These constants define the types
     * of fingerprint readers which are supported by the BiometricUser
     * class.
     */
    // ANPOS II fingerprint reader hardware
    public static final int ADX_CPW_ANPOSII_FINGERPRINT_READER = 1;
}
