/*
 * Exposes 4690 operating system calls as static Java methods, each a thin wrapper around a private
 * native counterpart from a JNI library loaded in the static initializer. Most public methods fill
 * in defaults through overloads, run a Java-side length check where one exists, call the native
 * method, and turn a negative result into a FlexosException that carries that result as its code;
 * otherwise they return the result unchanged. makeNtString supplies zero-terminated byte strings
 * to define and adxservPstart. The only state is the two class references set once while the class
 * initializes.
 */
package com.ibm.OS4690;

public class Native4690 {

	/**
	 * Check that offset and len describe a region inside a buffer of length bufLen.
	 * @param bufLen buffer length (cant be -1 or less)
	 * @param offset offset in buffer (cant be -1 or less)
	 * @param len lenght of desired data to fill (cant be -1 or less)
	 */
	public static void checkBounds(int bufLen, int offset, int len) {
		// Comparing len with bufLen - offset, instead of computing offset + len, avoids int
		// overflow, and because offset > bufLen is tested first the subtraction is never negative.
		// Example: bufLen 10, offset 8, len 3 gives 3 > 2 and throws, while offset 10 with len 0
		// passes as an empty region at the end.
		if (offset < 0 || len < 0 || offset > bufLen || len > (bufLen - offset)) {
			throw new ArrayIndexOutOfBoundsException("Buffer region "+
					"[offset="+offset+", len="+len+"]"+ " out bounds (bufLen="+bufLen+")");
		}
	}

	public static int open(String filename, int mode)
	throws FlexosException {
		// Opens with priority 0 and returns whatever the three-argument form returns.
		return open(filename, mode, (short) 0);
	}
	
	public static int open(String filename, int mode, short priority)
	throws FlexosException {
		int ret = 0;

		// A non-negative native result is passed back as is, and a negative one becomes the
		// FlexosException code.
		if (0 > (ret = Nopen(filename, mode, priority))) {
			throw new FlexosException(ret, "FLEXOSEXCEPTION");
		}
		return ret;
	}
	
	private native static int Nopen(String filename, int mode, short priority);
	
	
	/**
	 * The read overloads chain toward the eight-argument form, filling in priority 0, term false
	 * and offset 0 where the caller leaves them out.
	 */
	public static int read(int flags, int handle, byte[] buf, int len, int mode) 
	throws FlexosException {
		return read(flags, handle, buf, len, mode, (short)0, false);
	}
	
	public static int read(int flags, int handle, byte[] buf, int len, int mode, short priority) 
	throws FlexosException {
		return read(flags, handle, buf, len, mode, priority, false);
	}

	public static int read(int flags, int handle, byte[] buf, int len, int mode, boolean term) 
	throws FlexosException {
		return read(flags, handle, buf, len, mode, (short)0, term);
	}

	public static int read(int flags, int handle, byte[] buf, int len, int mode, short priority, boolean term) 
	throws FlexosException {
		return read(flags, handle, 0, buf, len, mode, priority, term);
	}
	
	public static int read(int flags, int handle, int offset, byte[] buf, int len, int mode, short priority, boolean term) 
	throws FlexosException {
		// Every read overload ends up here, so each one checks the region before native code
		// touches buf; a null buf fails here with NullPointerException.
		checkBounds(buf.length, offset, len);
		int ret = 0;
		
		// The trailing 0 fills the native extended argument, which no caller of this class can set
		// because the native method is private.
		ret = Nreado(flags, handle, offset, buf, len, mode, priority, term, 0);
		if(0 > ret) {
			throw new FlexosException(ret, "FLEXOSEXCEPTION");
		}
		return ret;
	}
	
	private native static int Nreado(int flags, int handle, int offset, byte[] buf, int len, int mode, short priority, boolean term, int extended);

	public static int read(int flags, int handle, int offset, byte[] buf, int len, int mode) 
	throws FlexosException {
		return read(flags, handle, offset, buf, len, mode, (short)0, false);
	}
	
	// ----------------------------------------
	
	public static int write(int flags, int handle, byte[] buf, int len, int mode) 
	throws FlexosException {
		// The write overloads mirror read: priority defaults to 0, term to false and offset to 0
		// on the way to the eight-argument form.
		return write(flags, handle, buf, len, mode, (short)0, false);
	}

	public static int write(int flags, int handle, byte[] buf, int len, int mode, short priority) 
	throws FlexosException {
		return write(flags, handle, buf, len, mode, priority, false);
	}

	public static int write(int flags, int handle, byte[] buf, int len, int mode, boolean term) 
	throws FlexosException {
		return write(flags, handle, buf, len, mode, (short)0, term);
	}
	
	public static int write(int flags, int handle, byte[] buf, int len, int mode, short priority, boolean term) 
	throws FlexosException {
		return write(flags, handle, 0, buf, len, mode, priority, term);
	}

	public static int write(int flags, int handle, int offset, byte[] buf, int len, int mode, short priority, boolean term) 
	throws FlexosException {
		// As with read, every write overload reaches this check, so the region from offset to
		// offset + len must lie inside buf before the native write runs.
		checkBounds(buf.length, offset, len);
		int ret = 0;
		
		ret = Nwriteo(flags, handle, offset, buf, len, mode, priority, term, 0);
		if(0 > ret) {
			throw new FlexosException(ret, "FLEXOSEXCEPTION");
		}
		return ret;
	}

	private native static int Nwriteo(int flags, int handle, int offset, byte[] buf, int len, int mode, short priority, boolean term, int extended);

	public static int write(int flags, int handle, int offset, byte[] buf, int len, int mode) 
	throws FlexosException {
		return write(flags, handle, offset, buf, len, mode, (short)0, false);
	}

	// ----------------------------------------

	public static int special(short opcodeBkgrnd, int fd, int handle, byte[] buf, int len, byte[] output, int maxlen)
	throws FlexosException{
		// The four special families differ only in which arguments are byte arrays and which are
		// extra int opcodes; each short form passes lazySio false to its full form.
		return special(opcodeBkgrnd, fd, handle, buf, len, output, maxlen, false);
	}

	public static int special(short opcodeBkgrnd, int fd, int handle, byte[] buf, int len, byte[] output,
			int maxlen, boolean lazySio)
			throws FlexosException{
		int ret = 0;

		// Unlike read and write, no Java-side check compares len or maxlen with the arrays; they
		// go to the native call as given, and extended is fixed at 0.
		ret = Nspecial0(opcodeBkgrnd, fd, handle, buf, len, output, maxlen, lazySio, 0);
		if(0 > ret)
		{
			throw new FlexosException(ret, "FLEXOSEXCEPTION");
		}
		return ret;
	}

	private native static int Nspecial0(short opcodeBkgrnd, int fd, int handle, byte[] buf, int len, byte[] output, int maxlen, boolean lazySio, int extended);

	public static int special(short opcodeBkgrnd, int fd, int handle, int opcode2, int len1, byte[] buf, int maxlen)
	throws FlexosException{
		return special(opcodeBkgrnd, fd, handle, opcode2, len1, buf, maxlen, false);
	}

	public static int special(short opcodeBkgrnd, int fd, int handle, int opcode2, int len1, byte[] buf,
			int maxlen, boolean lazySio)
			throws FlexosException{
		int ret = 0;

		ret = Nspecial1(opcodeBkgrnd, fd, handle, opcode2, len1, buf, maxlen, lazySio, 0);
		if(0 > ret)
		{
			throw new FlexosException(ret, "FLEXOSEXCEPTION");
		}
		return ret;
	}

	private native static int Nspecial1(short opcodeBkgrnd, int fd, int handle, int opcode2, int len1, byte[] buf, int maxlen, boolean lazySio, int extended);

	public static int special(short opcodeBkgrnd, int fd, int handle, byte[] buf, int len, int opcode2, int maxlen)
	throws FlexosException{
		return special(opcodeBkgrnd, fd, handle, buf, len, opcode2, maxlen, false);
	}

	public static int special(short opcodeBkgrnd, int fd, int handle, byte[] buf, int len, int opcode2,
			int maxlen, boolean lazySio)
			throws FlexosException{
		int ret = 0;

		ret = Nspecial2(opcodeBkgrnd, fd, handle, buf, len, opcode2, maxlen, lazySio, 0);
		if(0 > ret)
		{
			throw new FlexosException(ret, "FLEXOSEXCEPTION");
		}
		return ret;
	}

	private native static int Nspecial2(short opcodeBkgrnd, int fd, int handle, byte[] buf, int len, int opcode2, int maxlen, boolean lazySio, int extended);

	public static int special(short opcodeBkgrnd, int fd, int handle, int opcode2, int opcode3, int len, int maxlen)
	throws FlexosException{
		return special(opcodeBkgrnd, fd, handle, opcode2, opcode3, len, maxlen, false);
	}

	public static int special(short opcodeBkgrnd, int fd, int handle, int opcode2, int opcode3, int len, int maxlen,
			boolean lazySio)
	throws FlexosException{
		int ret = 0;

		ret = Nspecial3(opcodeBkgrnd, fd, handle, opcode2, opcode3, len, maxlen, lazySio, 0);
		if(0 > ret)
		{
			throw new FlexosException(ret, "FLEXOSEXCEPTION");
		}
		return ret;
	}

	private native static int Nspecial3(short opcodeBkgrnd, int fd, int handle, int opcode2, int opcode3, int len, int maxlen, boolean lazySio, int extended);

	// ----------------------------------------

	public static int get(short opcode, int fd, byte[] buf, int len)
	throws FlexosException{
		// Mode defaults to 0.
		return get(opcode, fd, buf, len, 0);
	}
	
	public static int get(short opcode, int fd, byte[] buf, int len, int mode)
	throws FlexosException{
		int ret = 0;

		// len must not exceed buf.length, and this check runs before the native call, so a request
		// longer than the array never reaches native code.
		if(len > buf.length)
		{
			throw new ArrayIndexOutOfBoundsException("Length parameter "+len+" exceeds buffer length "+buf.length);
		}

		ret = Nget(opcode, fd, buf, len, mode);
		if(0 > ret)
		{
			throw new FlexosException(ret, "FLEXOSEXCEPTION");
		}
		
		return ret;
	}

	private native static int Nget(short opcode, int fd, byte[] buf, int len, int mode);

	public static int set(short opcode, int fd, byte[] buf, int len)
	throws FlexosException{
		// Mode defaults to 0, as for get.
		return set(opcode, fd, buf, len, 0);
	}

	public static int set(short opcode, int fd, byte[] buf, int len, int mode)
	throws FlexosException{
		int ret = 0;

		// The same upper bound as get: the count of bytes taken from buf may not exceed its
		// length.
		if(len > buf.length)
		{
			throw new ArrayIndexOutOfBoundsException("Length parameter "+len+" exceeds buffer length "+buf.length);
		}

		ret = Nset(opcode, fd, buf, len, mode);
		if(0 > ret)
		{
			throw new FlexosException(ret, "FLEXOSEXCEPTION");
		}
		return ret;
	}

	private native static int Nset(short opcode, int fd, byte[] buf, int len, int mode);
	
	// ----------------------------------------

	public static int close(int fd)
	throws FlexosException {
		// Closes without flushing.
		return close(fd, false);
	}
	
	public static int close(int fd, boolean flush)
	throws FlexosException {
		int ret = 0;

		ret = Nclose(fd, flush);
		if(0 > ret) {
			throw new FlexosException(ret, "FLEXOSEXCEPTION");
		}
		return ret;
	}

	private native static int Nclose(int fd, boolean flush);
	
	// ----------------------------------------
	
	public static int create(String name, short priority, int mode, int accessType, int blockSize, int maxBytes)
	throws FlexosException
	{
		int ret = 0;

		// The six creation arguments pass straight through, so only the native layer validates
		// them.
		ret = Ncreate(name, priority, mode, accessType, blockSize, maxBytes);
		if(0 > ret)
		{
			throw new FlexosException(ret, "FLEXOSEXCEPTION");
		}
		return ret;
	}

	private native static int Ncreate(String name, short priority, int mode, int accessType, int blockSize, int maxBytes);

	// ----------------------------------------

	public static int delete(String filename, int exlock)
	throws FlexosException
	{
		int ret = 0;
		
		ret = Ndelete(filename, exlock);
		if(0 > ret) {
			throw new FlexosException(ret, "FLEXOSEXCEPTION");
		}
		return ret;
	}

	private native static int Ndelete(String filename, int exlock);

	// ----------------------------------------
	
	public static int rename(String oldName, String newName, int exlock)
	throws FlexosException
	{
		int ret = 0;
		
		ret = Nrename(oldName, newName, exlock);
		if(0 > ret) {
			throw new FlexosException(ret, "FLEXOSEXCEPTION");
		}
		return ret;
	}

	private native static int Nrename(String oldName, String newName, int exlock);

	// ----------------------------------------
	
	public static int define(String attrname, byte[] ibuf, int mode, int lblkwrt)
	throws FlexosException {
		int n = 0;
		byte[] buf;

		// lblkwrt is the number of bytes of ibuf offered to native code and may not exceed the
		// array length; this check also keeps makeNtString from indexing past ibuf.
		if(lblkwrt > ibuf.length) {
			throw new ArrayIndexOutOfBoundsException("Length parameter "+lblkwrt+" exceeds buffer length "+ibuf.length);
		}

		// When the value-2 bit of mode is clear, lblkwrt is reset to the length of what
		// makeNtString returns. Example: ibuf of 10 bytes with lblkwrt 4 and no zero in its first
		// 4 bytes gives a new 5-byte array, so 5 is sent. If ibuf[3] is 0, ibuf itself comes back
		// and lblkwrt becomes 10.
		if(0 == (mode & 2)) {		// bit 2 of mode not set: null-terminate the buffer
			buf = makeNtString(ibuf, lblkwrt);
			lblkwrt = buf.length;
			n = Ndefine(attrname, buf, mode, lblkwrt);
		}
		else {
			// With that bit set, ibuf and lblkwrt reach native code exactly as given, with no
			// terminator added.
			n = Ndefine(attrname, ibuf, mode, lblkwrt);
		}
		if(0 > n) {
			throw new FlexosException(n, "FLEXOSEXCEPTION");
		}		
		return n;						
   	}    

  	private native static int Ndefine(String flexosName, byte[] buf, int mode, int lblkwrt);

	// ----------------------------------------

	public native static long pinObject(byte[] object);

	public native static boolean unpinObject(long pinHandle);

	public native static boolean isProxied();

	// ----------------------------------------

	public static int timer(int fd, int timeout, boolean setEvn)
	throws FlexosException {
		int n = 0;

		// The timeout and setEvn values are not checked here; only a negative native result is
		// turned into an exception.
		if(0 > (n = Ntimer(fd, timeout, setEvn, 0))) {
			throw new FlexosException(n, "FLEXOSEXCEPTION");
		}

		return n;
	}

	private native static int Ntimer(int fd, int timeout, boolean setEvn, int extended);

	// ----------------------------------------

	public static int wait(int fd)
	throws FlexosException{
		int n = 0;
		
		if(0 > (n = Nwait(fd))) {
			throw new FlexosException(n, "FLEXOSEXCEPTION");
		}
		
		return n;
	}

	private native static int Nwait(int fd);
	
	
	// ----------------------------------------
	
	public static int cancel(int fd)
	throws FlexosException{
		int n = 0;
		
		if(0 > (n = Ncancel(fd))) {
			throw new FlexosException(n, "FLEXOSEXCEPTION");
		}
		
		return n;
	}

	private native static int Ncancel(int fd);
		
	public static int returnEvents(int fd)
	throws FlexosException{
		int n = 0;
		
		if(0 > (n = Nreturn(fd))) {
			throw new FlexosException(n, "FLEXOSEXCEPTION");
		}
		
		return n;
	}

	private native static int Nreturn(int fd);

	// ----------------------------------------
	
	public static int status()
	throws FlexosException {
		int n = 0;
		
		if(0 > (n = Nstatus())) {
			throw new FlexosException(n, "FLEXOSEXCEPTION");
		}
		
		return n;
	}

	private native static int Nstatus();
	
	// ----------------------------------------
	
	public static int lock(int flags, int handle, int position, int size)
	throws FlexosException{
		int n = 0;
		
		// Lock arguments pass through untouched; a negative native result becomes the exception
		// code.
		if(0 > (n = Nlock(flags, handle, position, size))) {
			throw new FlexosException(n, "FLEXOSEXCEPTION");
		}
		
		return n;
	}

	private native static int Nlock(int flags, int handle, int position, int size);

	// ----------------------------------------
	
	public static int seek(int flags, int handle, int offset)
	throws FlexosException{
		int n = 0;
		
		// The non-negative native result is returned as is, so callers see whatever value the
		// native seek reports.
		if(0 > (n = Nseek(flags, handle, offset))) {
			throw new FlexosException(n, "FLEXOSEXCEPTION");
		}
		
		return n;
	}

	private native static int Nseek(int flags, int handle, int offset);
	
	// ----------------------------------------
	
	public static int adxservSpecial(int fd, short apIno, byte[] indata, int inlen,
       			short apSino, byte[] sidata, int silen)
	throws FlexosException {
		int n = 0;

		if(inlen > indata.length || silen > sidata.length) {
			// how to compute the assoc indxs for code values ?
		}

		n = NadxservSpecial(fd, apIno, indata, inlen, apSino, sidata, silen);
		if(0 > n) {
			throw new FlexosException(n, "FLEXOSEXCEPTION");
		}
		return n;
	}
				
  	private native static int NadxservSpecial (int fd, short apIno, byte[] indata, int inlen,
				   short apSino, byte[] sidata, int silen);

	// ----------------------------------------
	
	public static int adxservPstart(int fd, byte[] userProgCmdLine, byte[] retParamKeyWord,
				 byte[] sPulloffName, short priority)
	throws FlexosException {
		int n = 0;
		
		// Each of the three arrays is zero-terminated first: one that already holds a zero byte is
		// passed unchanged, and any other is copied one byte longer with a trailing zero. A null
		// array throws NullPointerException inside makeNtString before the native call.
		n = NadxservPstart(fd, makeNtString(userProgCmdLine), makeNtString(retParamKeyWord), 
				makeNtString(sPulloffName), priority);
		if(0 > n) {
			throw new FlexosException(n, "FLEXOSEXCEPTION");
		}

		return n;		
	}			
	
  	private native static int NadxservPstart(int fd, byte[] userProgCmdLine, byte[] retParamKeyWord,
				   byte[] sPulloffName, short priority);
  	
  	// ----------------------------------------

	public static long command(int fd, String imageName, String cmdParam, String pgmName)
	throws FlexosException {
		long n = 0;

		// pgmName may have at most 10 characters; a null pgmName throws NullPointerException here.
		if(10 < pgmName.length())
			throw new IllegalArgumentException("procName length must be <= 10");
		
		n = Ncommand(fd, imageName, cmdParam, pgmName);
		// The native long holds a status in its upper 32 bits: a negative upper half becomes the
		// exception code, and otherwise the whole 64-bit value, lower half included, is returned.
		// Example: 0xFFFFFFFF00000000L shifts to -1 and throws with code -1.
		if(0 > (n >> 32)) {
			throw new FlexosException((int)(n>>32), "FLEXOSEXCEPTION");
		}
			
		return n;		
	}
	
  	private native static long Ncommand(int fd, String imageName, String cmdParam, String pgmName );

  	// ----------------------------------------
  	
	public static int abort(int fd) 
	throws FlexosException {
		int n = 0;

		if(0 > ((n = Nabort(fd)) >> 32)) {
			throw new FlexosException((int)(n>>32), "FLEXOSEXCEPTION");
		}

		return n;		
	}			
	
  	private native static int Nabort(int fd);

	// ----------------------------------------
	
	public static int abort(int fd, int entityHandle, boolean bForce) 
	throws FlexosException {
		// bForce is mapped to the short 1 or 0 that the native call takes, and failures carry the
		// message Abort failed instead of the generic text.
		int n = NabortAnyF(fd, entityHandle, bForce ? (short)1 : 0);
		if(0 > n) {
			throw new FlexosException(n, "Abort failed");
		}

		return n;				
	}
		
	private native static int NabortAnyF(int fd, int entityHandle, short bForce);
	
	// ----------------------------------------
	
	public static int lookup(short opcode, int fd, String fileName, byte[] buf, int maxlen, int record_size, int fflags)
	throws FlexosException {
		int n = 0;

		// These two checks run in order and together ensure record_size ≤ maxlen ≤ buf.length
		// before native code fills buf. Example: a 64-byte buf with maxlen 64 and record_size 80
		// passes the first check and fails the second with IllegalArgumentException.
		if(maxlen > buf.length) {
			throw new ArrayIndexOutOfBoundsException("Length parameter "+maxlen+" exceeds buffer length "+buf.length);
		}

		if(record_size > maxlen) {
			throw new IllegalArgumentException("Item size "+record_size+" exceeds buffer size "+maxlen);
		}
		
		n = Nlookup(opcode, fd, fileName, buf, maxlen, record_size, fflags);
		if(0 > n) {
			throw new FlexosException(n, "Lookup Failed");
		}

		return n;
	}

  	private native static int Nlookup(short opcode, int fd, String fileName, byte[] buf, int maxlen, int record_size, int fflags);
	
	// ----------------------------------------
	// ----------------------------------------
	
	private static byte[] makeNtString(byte[] inString) {
		// Treats the whole array as the string; a null array throws NullPointerException here.
		return makeNtString(inString, inString.length);
	}
	
	private static byte[] makeNtString(byte[] inString, int len) {
		// Returns inString itself when any of its first len bytes is zero, and otherwise a new
		// array of len + 1 bytes that ends in zero. len must stay within inString.length, or the
		// indexing below throws.
		boolean needsNT = true;
		int offset = 0;
		byte[] bytes;

		// len 0 yields a new one-byte array that holds only the terminator.
		if(0 == len) {
			; // empty input, so just make it a ntstring by adding a null
		}
		else if(0 == inString[len - 1]) { // already terminated by a null
			needsNT = false;
		}
		else {
			// look through the array for a null
			while(offset < len && '\0' != inString[offset]) {
				offset++;
			}
			if(offset < len) {
				needsNT = false;
			}						  
		}
		
		if(needsNT) {
			// Example: len 3 over {65,66,67} gives {65,66,67,0}; only the first len bytes are
			// copied, so bytes beyond len in a longer array are dropped.
			bytes = new byte[len + 1];
			System.arraycopy(inString, 0, bytes, 0, len);
			bytes[len] = '\0';
			return bytes;  
		}
		else {
			return inString;
		}
	}
	
    // static initialization -------------------------
    
    static {			// Make sure library loaded and that required classes are initialized (loaded)
		String libName;
		// If java.home contains vx4690 after its first character, the os4690 library is loaded;
		// otherwise os4690j2 is loaded.
		if(0 < System.getProperty("java.home", "").indexOf("vx4690")) {
			libName = "os4690";
		}
		else {
			libName = "os4690j2";
		}
		// Setting the com.ibm.OS4690.jni.registered property to any value skips loading. Otherwise
		// a library that cannot be found fails class initialization with UnsatisfiedLinkError.
		if(null == System.getProperty("com.ibm.OS4690.jni.registered"))
			System.loadLibrary(libName);
		// Class.forName also initializes CRuntimes and Util4690 as part of initializing this
		// class, and the null checks keep each lookup to a single call.
		if (Native4690.cRuntimesClass == null) {
			cRuntimesClass = loadClass("com.ibm.OS4690.CRuntimes");
		}
		if (Native4690.util4690Class == null) {
			util4690Class = loadClass("com.ibm.OS4690.Util4690");
		}
    }
    
    /**
     * Hold the classes that the static initializer loads; within this class they are only
     * assigned.
     */
    static Class cRuntimesClass;
    static Class util4690Class;
    
    static Class loadClass(String name) {
		try {
		    return Class.forName(name);
		} catch (ClassNotFoundException e) {
		    // A missing class is rethrown as NoClassDefFoundError with the ClassNotFoundException
		    // as its cause. Because the error is unchecked, the static initializer can call this
		    // method without a try block.
		    throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
		}
    }
	
    public static native void setDoKeyboardUnredirect(int value);

}
