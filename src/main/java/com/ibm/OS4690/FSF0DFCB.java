package com.ibm.OS4690;

import com.ibm.javastruct.JavaStruct;
import com.ibm.javastruct.JavaStructArray;
import com.ibm.javastruct.JavaStructInt;
import com.ibm.javastruct.JavaStructPointer;
import com.ibm.javastruct.JavaStructShort;
import com.ibm.javastruct.JavaStructUnsignedByte;
import com.ibm.javastruct.JavaStructUnsignedShort;

import java.lang.reflect.Field;

/**
 * This is mapped to control block FSF0DFCB
 * (FSF0DFCB = fcb)
 * fcb maps one to one to an fcb, there will be one fcb for each open file.
 */

public class FSF0DFCB extends JavaStruct {
   /**
    * Shared by every instance: the first constructor call fills it and later calls reuse it, so
    * the reflective lookups happen once per class load.
    */
   private static Field[] fieldList = null;
   
   // forward chain pointer, originally named FORWARD_CHAIN
  public JavaStructPointer  FORWARD_CHAIN  = new JavaStructPointer("com.ibm.OS4690.FSF0DFCB",false, false, 1);

   // back chain pointer, originally named BACKWARD_CHAIN
  public JavaStructPointer  BACKWARD_CHAIN  = new JavaStructPointer("com.ibm.OS4690.FSF0DFCB",false, false, 1);

   // number of times in use, originally named USE_COUNT
  public JavaStructShort  USE_COUNT  = new JavaStructShort();

   // atomic attribute flags
  public JavaStructUnsignedShort  ATTRIBUTES  = new JavaStructUnsignedShort();

   // filename of the file which is opened 
  public JavaStructArray  FILE_NAME  ;

   // date the file was created 
  public JavaStructArray  CREATION_DATE  ;

   // block size the file was created with 
  public JavaStructShort  BLOCK_SIZE  ;

   // number of blocks currently defined for the file [valid for directaccess
   // keyed files] 
  public JavaStructInt  NUM_BLOCKS  ;

   // keyed record length [valid for all keyed files] 
  public JavaStructShort  KEYED_RECORD_SIZE  ;

   // hashing parameters (valid for all hashed files) 
  public JavaStructInt  RANDOMIZING_DIVISOR  ;

   // offset within the record of the key [valid for all keyed files] 
  public JavaStructShort  KEY_OFFSET  ;

   // key length [valid for all keyed files] 
  public JavaStructShort  KEY_LENGTH  ;

   // hashing parameters [valid for all hashed files] 
  public JavaStructInt  CHAIN_THRESHOLD  ;

   // length of the "longest" hash chain that will be allowed. when an attempt is made
   //to add a block to a hash chain with this many (or more) blocks in it the add 
   //will be failed. 
  public JavaStructInt  LONGEST_CHAIN  ;

   // statistics -- this section must be the last thing in the fcb whichis built with 
   //"C" bindings. The statistics will be cleared on request, and will not be cleared otherwise. 
   // total number of failed operations (invalid length, invalid key,etc.) 
  public JavaStructInt  TOT_FAILED_OPERATIONS  ;

   // total number of reads that did not set the lock 
  public JavaStructInt  TOT_NOLOCK_READ  ;

   // total number of reads that set the lock 
  public JavaStructInt  TOT_LOCK_READ  ;

   // total number of write without lock operations locale written for alocked record 
  public JavaStructInt  TOT_WR_NOLOCK  ;

   // total number of calls to any write locks entry 
  public JavaStructInt  TOT_WR_LOCKS  ;

   // total number of calls to any rel record entry 
  public JavaStructInt  TOT_RELEASES  ;

   // total number of calls to any delete record entry 
  public JavaStructInt  TOT_DELETES  ;

   // hash chain statistics 
   // this is a count of times a one block hash chain had to be traversed. 
  public JavaStructInt  TOT_1DEEP_RW_CHAINS  ;

   // total number of times a two block hash chain had to be traversed. 
  public JavaStructInt  TOT_2DEEP_RW_CHAINS  ;

   // total number of times a three block hash chain had to be traversed. 
  public JavaStructInt  TOT_3DEEP_RW_CHAINS  ;

   // total number of times a greater than three block hash chain had to be traversed. 
  public JavaStructInt  TOT_GT_3DEEP_RW_CHAINS  ;

   // open information 
  public JavaStructInt  TOT_OPENS  ;

  /**
   * Closes counter in the open-information group, kept between TOT_OPENS and TOT_CLS_W_RELEASE to
   * hold its place in the control block order.
   */
  public JavaStructInt  TOT_CLOSES  ;

   // total number of times a close with release was performed. 
  public JavaStructInt  TOT_CLS_W_RELEASE  ;

   // date and time the statistics were last cleared. this is saved as a ten character 
   //string because this is the only simple format between non-Wizard, Wizard, and "C" programs. 
   // Format is YYYYDDDHHMMSS+0000,(year,julian day, hour,minute,second,milliseconds) 
  public JavaStructArray  DATE_STATS_CLEARED  ;

   // pointer to the MTXPB (memory txpb) for this file 
  public JavaStructPointer  MTXPB  ;

   // this section is to support hashed files with a file based cache(for read only files) 
   // the number of hbc entries that were allocated to support this file. 
  public JavaStructShort  NUM_HBC_ENTRIES  ;

   // pointer to the head entry of the hbc list that services this file
   //(null pointer if this file is not using a file based cache) 
  public JavaStructPointer  HBC_HEAD_POINTER  ;

   // pointer to the tail entry of the hbc list that services this file
   //(null pointer if this file is not using a file based cache) 
  public JavaStructPointer  HBC_FOOT_POINTER  ;

   // this data supports the hashed file block pool. 
   // the block pool is broken into a number of pieces so that transactions can be as 
   //simple as possible. 
   // pointer to the cache_pool_block structure that has the first part of the file. 
   //This pointer is not null, if a block pool is allocated. In which case 
   // the pointers are chained into a list. 
  public JavaStructPointer  PACB_HEAD_POINTER  ;

   // pointer to the cache_pool_block structure that has the last part of the file. 
  public JavaStructPointer  PACB_FOOT_POINTER  ;

   // the identification number of the cache services for the first part of the cache
   //(the mem wiz cache id not the aim cache id) 
  public JavaStructInt  CACHE_ID  ;

   // this is for the Wizard. it is the pointer used to transfer between an FCB id 
   //and the cache block. When block operations are performed, the cache_buffer is set by 
   //B16GETBLK and then used by B16RELBLK unless a read invalidates the buffer cache.
   //The UID from the buffer in use is held here. 
  public JavaStructPointer  CACHE_BUFFER  ;

   // verify area for testing the fcb 
  public JavaStructArray  VERIFY  ;

   // pointer to head of list of explicit lock blocks -- NULL if file is open 
   //non exclusive, and does not have any explicit locks set. 
  public JavaStructPointer  exlocks  ;

   // state of the file  not the same as the open state of the file 
  public JavaStructShort  state  ;

  public JavaStructInt  synowner  ;

   // value of the current HASH method that has overflow records for this file. 
  public JavaStructUnsignedByte  HASH_METHOD  ;

   // defines whether relative pointers are being used for this file. 
  public JavaStructUnsignedShort  REL_POINTERS  ;

   // indicates if the user of this ficb is disallowing PLD. 
  public JavaStructUnsignedShort  PLD_DISALLOW  ;

   // indicates if this file is capable of posting lock PLD events. 
  public JavaStructShort  PLD_FLAG  ;

   // indicates if the there are too many locks and record posting is no longer necessary 
  public JavaStructUnsignedShort  TOO_FULL  ;
    /**
     * Constructor - create a Java reflection of the structure in storage
     */
    public FSF0DFCB() throws Exception { 
      // The array lengths are fixed byte counts: 18 for the file name and 10 for the creation
      // date. Changing a length changes the space the struct gives that field and moves every
      // field after it.
      FILE_NAME = new JavaStructArray("com.ibm.javastruct.JavaStructByte",new int[] {18});
      CREATION_DATE = new JavaStructArray("com.ibm.javastruct.JavaStructByte",new int[] {10});
      BLOCK_SIZE = new JavaStructShort();
      NUM_BLOCKS = new JavaStructInt();
      KEYED_RECORD_SIZE = new JavaStructShort();
      RANDOMIZING_DIVISOR = new JavaStructInt();
      KEY_OFFSET = new JavaStructShort();
      KEY_LENGTH = new JavaStructShort();
      CHAIN_THRESHOLD = new JavaStructInt();
      LONGEST_CHAIN = new JavaStructInt();
      TOT_FAILED_OPERATIONS = new JavaStructInt();
      TOT_NOLOCK_READ = new JavaStructInt();
      TOT_LOCK_READ = new JavaStructInt();
      TOT_WR_NOLOCK = new JavaStructInt();
      TOT_WR_LOCKS = new JavaStructInt();
      TOT_RELEASES = new JavaStructInt();
      TOT_DELETES = new JavaStructInt();
      TOT_1DEEP_RW_CHAINS = new JavaStructInt();
      TOT_2DEEP_RW_CHAINS = new JavaStructInt();
      TOT_3DEEP_RW_CHAINS = new JavaStructInt();
      TOT_GT_3DEEP_RW_CHAINS = new JavaStructInt();
      TOT_OPENS = new JavaStructInt();
      TOT_CLOSES = new JavaStructInt();
      TOT_CLS_W_RELEASE = new JavaStructInt();
      DATE_STATS_CLEARED = new JavaStructArray("com.ibm.javastruct.JavaStructByte",new int[] {10});
      // The target type is a single byte, so the memory txpb is reached through this pointer only
      // as raw bytes and not as a mapped structure.
      MTXPB = new JavaStructPointer("com.ibm.javastruct.JavaStructByte",false, false, 1);
      NUM_HBC_ENTRIES = new JavaStructShort();
      // The HBC head and foot pointers and the PACB head and foot pointers name their target
      // struct classes by string, so a renamed target class is only found out when this runs.
      HBC_HEAD_POINTER = new JavaStructPointer("com.ibm.OS4690.FSF0DHBE",false, false, 1);
      HBC_FOOT_POINTER = new JavaStructPointer("com.ibm.OS4690.FSF0DHBE",false, false, 1);
      PACB_HEAD_POINTER = new JavaStructPointer("com.ibm.OS4690.FSF0DACB",false, false, 1);
      PACB_FOOT_POINTER = new JavaStructPointer("com.ibm.OS4690.FSF0DACB",false, false, 1);
      CACHE_ID = new JavaStructInt();
      CACHE_BUFFER = new JavaStructPointer("com.ibm.OS4690.FSF0DBLK",false, false, 1);
      // Nine-byte verify area; like the other arrays, its length is part of the layout.
      VERIFY = new JavaStructArray("com.ibm.javastruct.JavaStructByte",new int[] {9});
      exlocks = new JavaStructPointer("com.ibm.OS4690.FSF0DHBE",false, false, 1);
      state = new JavaStructShort();
      synowner = new JavaStructInt();
      HASH_METHOD = new JavaStructUnsignedByte();
      REL_POINTERS = new JavaStructUnsignedShort();
      PLD_DISALLOW = new JavaStructUnsignedShort();
      PLD_FLAG = new JavaStructShort();
      TOO_FULL = new JavaStructUnsignedShort();

      // Built only when the shared list is still empty. Its order is the order createFields
      // receives, and it repeats the declaration order of the control block. A new field must be
      // added here at its matching position, not only declared.
      if (null == fieldList) {
        int arrayPosition = 0;
        // Must equal the number of getField calls below, 46 now. One call too many throws
        // ArrayIndexOutOfBoundsException, and one too few leaves a null slot at the end.
        fieldList = new Field[46];
        Class clazz = this.getClass();
        // getField looks up public fields by their exact name. A renamed field whose string is not
        // updated throws NoSuchFieldException, which is why the constructor declares Exception.
        fieldList[arrayPosition++] = clazz.getField("FORWARD_CHAIN");
        fieldList[arrayPosition++] = clazz.getField("BACKWARD_CHAIN");
        fieldList[arrayPosition++] = clazz.getField("USE_COUNT");
        fieldList[arrayPosition++] = clazz.getField("ATTRIBUTES");
        fieldList[arrayPosition++] = clazz.getField("FILE_NAME");
        fieldList[arrayPosition++] = clazz.getField("CREATION_DATE");
        fieldList[arrayPosition++] = clazz.getField("BLOCK_SIZE");
        fieldList[arrayPosition++] = clazz.getField("NUM_BLOCKS");
        fieldList[arrayPosition++] = clazz.getField("KEYED_RECORD_SIZE");
        fieldList[arrayPosition++] = clazz.getField("RANDOMIZING_DIVISOR");
        fieldList[arrayPosition++] = clazz.getField("KEY_OFFSET");
        fieldList[arrayPosition++] = clazz.getField("KEY_LENGTH");
        fieldList[arrayPosition++] = clazz.getField("CHAIN_THRESHOLD");
        fieldList[arrayPosition++] = clazz.getField("LONGEST_CHAIN");
        fieldList[arrayPosition++] = clazz.getField("TOT_FAILED_OPERATIONS");
        fieldList[arrayPosition++] = clazz.getField("TOT_NOLOCK_READ");
        fieldList[arrayPosition++] = clazz.getField("TOT_LOCK_READ");
        fieldList[arrayPosition++] = clazz.getField("TOT_WR_NOLOCK");
        fieldList[arrayPosition++] = clazz.getField("TOT_WR_LOCKS");
        fieldList[arrayPosition++] = clazz.getField("TOT_RELEASES");
        fieldList[arrayPosition++] = clazz.getField("TOT_DELETES");
        fieldList[arrayPosition++] = clazz.getField("TOT_1DEEP_RW_CHAINS");
        fieldList[arrayPosition++] = clazz.getField("TOT_2DEEP_RW_CHAINS");
        fieldList[arrayPosition++] = clazz.getField("TOT_3DEEP_RW_CHAINS");
        fieldList[arrayPosition++] = clazz.getField("TOT_GT_3DEEP_RW_CHAINS");
        fieldList[arrayPosition++] = clazz.getField("TOT_OPENS");
        fieldList[arrayPosition++] = clazz.getField("TOT_CLOSES");
        fieldList[arrayPosition++] = clazz.getField("TOT_CLS_W_RELEASE");
        fieldList[arrayPosition++] = clazz.getField("DATE_STATS_CLEARED");
        fieldList[arrayPosition++] = clazz.getField("MTXPB");
        fieldList[arrayPosition++] = clazz.getField("NUM_HBC_ENTRIES");
        fieldList[arrayPosition++] = clazz.getField("HBC_HEAD_POINTER");
        fieldList[arrayPosition++] = clazz.getField("HBC_FOOT_POINTER");
        fieldList[arrayPosition++] = clazz.getField("PACB_HEAD_POINTER");
        fieldList[arrayPosition++] = clazz.getField("PACB_FOOT_POINTER");
        fieldList[arrayPosition++] = clazz.getField("CACHE_ID");
        fieldList[arrayPosition++] = clazz.getField("CACHE_BUFFER");
        fieldList[arrayPosition++] = clazz.getField("VERIFY");
        fieldList[arrayPosition++] = clazz.getField("exlocks");
        fieldList[arrayPosition++] = clazz.getField("state");
        fieldList[arrayPosition++] = clazz.getField("synowner");
        fieldList[arrayPosition++] = clazz.getField("HASH_METHOD");
        fieldList[arrayPosition++] = clazz.getField("REL_POINTERS");
        fieldList[arrayPosition++] = clazz.getField("PLD_DISALLOW");
        fieldList[arrayPosition++] = clazz.getField("PLD_FLAG");
        fieldList[arrayPosition++] = clazz.getField("TOO_FULL");
      }
      // Runs for every instance, after each field in the list has been given an object, either by
      // its initializer or by the assignments above, so no listed field is still null here.
      createFields(fieldList);
    }
}
