package com.ibm.jikes.bmtk;

import java.io.PrintStream;
import java.util.Enumeration;

/**
 * general class file Method type
 *
 */
public class Method extends Item implements Cloneable {
	  public int accessFlags;      
	  public MethodDescriptor descriptor;       
	  public AttributeSection attributeSection;   
	  public ParameterSection parmSection;            
	  public int descriptorIndex;      
	  CodeAttribute code_attribute;             

	  public int getAccessFlags() { return accessFlags; }
	  public void setAccessFlags(int val) { accessFlags = val; }

	  /**
	   * return the string representation of this member, its name and description
	   */
	  public String getString() {
			return getName()+" "+getDescription();
		}


	  public String getDescription() {
			return descriptor.toString();
		}


    public void setDescription(String description, int descriptorIndex) {
			descriptor.set(description, descriptorIndex);
			this.descriptorIndex = descriptorIndex;
			// The parameter section is rebuilt after the descriptor has been updated.
			this.parmSection = new ParameterSection(this);
		}

	private long lastAccessToEnvironment = 0;
	private long lastAccessAncestors = 0;
	private long lastAccessSameInterface = 0;
	private MethodVector descendantOverridingMethods;
	private MethodVector ancestorsOverriddenMethods;
	private MethodVector descendantSameInterfaceMethods;

  /**
   * Constructor for method creation; the descriptor is parmVec followed by retDesc.
   */
  public Method(
		ClassInfo cls,
		int accessFlags,
		String retDesc,
		String name,
		String parmVec,
		Code code) 
	{
		// The descriptor is the parameter part followed by the return type; for example, "(I)" and
		// "V" give "(I)V".
		this(cls, accessFlags, name, parmVec + retDesc, code);
  }

  /**
   * Constructor for method creation.
   */
  public Method(
		ClassInfo cls,
		int accessFlags,
		String name,
		String descriptor,
		Code code) 
	{
	  ConstantPool cp = cls.getConstantPool();
		this.name = name;
		nameIndex = cp.addName(name);
		this.cls = cls;
		this.accessFlags = accessFlags;
    attributeSection = new AttributeSection();
		if (code != null) {
      attributeSection.addAttribute(code.getCodeAttribute());
    }
    // Every attribute is linked back to this method, including a Code attribute added just above.
    for (int i=0; i<attributeSection.attributes.size(); i++) {
			attributeSection.attributes.elementAt(i).setContainedIn(this);
    }
    // The descriptor string is added to the pool first and then read back from it, so the
    // MethodDescriptor holds the pooled value together with its index.
    this.descriptorIndex = cp.addName(descriptor);
			this.descriptor = new MethodDescriptor(this,
			((Utf8Info) cls.getConstantPool().cp[descriptorIndex]).getValue(),
			descriptorIndex);
		this.parmSection = new ParameterSection(this);
  }

	/**
	 * create a method from existing name and descriptor indices
	 */
	Method(ClassInfo cls,
  	int accessFlags,
  	int nameIndex,
  	int descriptorIndex,
  	AttributeSection attSec) {
		name = ((Utf8Info)cls.getConstantPool().cp[nameIndex]).getValue();
		this.nameIndex = nameIndex;
		this.cls = cls;
		this.accessFlags = accessFlags;
		this.descriptorIndex = descriptorIndex;
		this.attributeSection = attSec;
		for (int i=0; i<attributeSection.attributes.size(); i++) {
			attributeSection.attributes.elementAt(i).setContainedIn(this);
		}
		this.descriptor = new MethodDescriptor(this,
			((Utf8Info)cls.getConstantPool().cp[descriptorIndex]).getValue(), descriptorIndex);
		this.parmSection = new ParameterSection(this);
	}

  /**
   * return the maximum depth of the object's operand stack
   */
  public int getMaxStack() {
		// The Code attribute is looked up once and then cached. When there is none, the getters
		// return 0 and the setters do nothing.
		if (this.code_attribute == null) {
			this.code_attribute = ((CodeAttribute)this.resolveItemByName("Code"));
		}
		if (this.code_attribute == null) { return 0;}
		return this.code_attribute.getMaxStack();
	}

	/**
	 * resets the maximum depth of the object's operand stack
	 */
	public void setMaxStack(int val) {
		if (this.code_attribute == null) {
			this.code_attribute = ((CodeAttribute)this.resolveItemByName("Code"));
		}
		if (this.code_attribute == null) { return;}
		this.code_attribute.setMaxStack(val);
	}

	/**
	 * return the maximum number of local variables present
	 */
	public int getMaxLocals() {
		if (this.code_attribute == null) {
			this.code_attribute = ((CodeAttribute)this.resolveItemByName("Code"));
		}
		if (this.code_attribute == null) { return 0; }
		return this.code_attribute.getMaxLocals();
	}

	/**
	 * reset the maximum number of local variables present
	 */
	public void setMaxLocals(int val) {
		if (this.code_attribute == null) {
			this.code_attribute = ((CodeAttribute)this.resolveItemByName("Code"));
		}
		if (this.code_attribute == null) { return; }
		this.code_attribute.setMaxLocals(val);
	}


	/**
	 * Two methods are equal when name and descriptor match; the declaring class is ignored, and
	 * the override searches rely on this.
	 */
	public boolean equals(Object other) {
		if (other == null) { return false; }
		if (!(other instanceof Method)) { return false; }
		Method otherMethod = (Method) other;
		if (!name.equals(otherMethod.name)) { return false; }
		// name and descriptor are checked
		if (!this.descriptor.toString().
				equals(otherMethod.descriptor.toString())) { return false; }
		return true;
	}

	/**
	 * Returns a clone of the member object.
	 */
	Method shallowCopy() {
		Method copy = null;
		// Method implements Cloneable, so the exception is not expected. The copy shares the
		// descriptor, the attribute section and the other referenced objects with this method.
		try { copy=(Method) clone(); } catch (CloneNotSupportedException e) {}
		return copy;
	}

	/**
	 * return the type specified as the return value of the member
	 */
	public String getReturnType() {
		return this.descriptor.getReturnType();
	}

	/**
	 * reset the return type in the method descriptor
	 */
	public void setReturnType(String val) {
		this.descriptor.setReturnType(val);
	}

	/**
	 * return whether this method is static initializer
	 */
	public boolean isStaticInitializer() {
		return name.equals("<clinit>");
	}

	/**
	 * return whether this method is constructor
	 */
	public boolean isConstructor() {
		return name.equals("<init>");
	}

	/**
	 * return whether this method is static method
	 */
	public boolean isClassMethod() {
		// Constructors and static initializers count as neither class methods nor instance
		// methods, even when the static bit is set.
		return (!isStaticInitializer() && !isConstructor()
				&& (this.accessFlags & 0x08) > 0);
	}

	/**
	 * return whether this method is nonstatic method
	 */
	public boolean isInstanceMethod() {
		return (!isStaticInitializer() && !isConstructor()
				&& (this.accessFlags & 0x08) == 0);
	}

	/**
	 * return whether this method is a private method
	 */
	public boolean isPrivate() {
		return (this.accessFlags & ACC_PRIVATE) != 0;
	}

	/**
	 * return whether this method is final
	 */
	public boolean isFinal() {
		return (this.accessFlags & 0x10) != 0;
	}

	/**
	 * return whether this method is protected
	 */
	public boolean isProtected() {
		return (this.accessFlags & ACC_PROTECTED) != 0;
	}

	/**
	 * return whether this method is native
	 */
	public boolean isNative() {
		return (this.accessFlags & 0x0100) != 0;
	}

	/**
	 * return whether this method is static (class) method
	 */
	public boolean isStatic() {
		return (!isStaticInitializer() && !isConstructor()
				&& (this.accessFlags & 0x08) > 0);
	}

	/**
	 * return whether this method is abstract
	 */
	public boolean isAbstract() {
		return (this.accessFlags & ACC_ABSTRACT) > 0;
	}

	/**
	 * return whether this method is synchronized
	 */
	public boolean isSynchronized() {
		return (this.accessFlags & 0x020) > 0;
	}

	/**
	 * return whether this method is public
	 */
	public boolean isPublic() {
		return (this.accessFlags & ACC_PUBLIC) > 0;
	}

	/**
	 * make this method a private method
	 */
	public void becomePrivate() {
		// Clears the public and protected bits so that private is the only access bit left;
		// becomeProtected and becomePublic follow the same rule.
		this.accessFlags &= ~ACC_PROTECTED;
		this.accessFlags &= ~ACC_PUBLIC;
		this.accessFlags |= ACC_PRIVATE ;
	}

	/**
	 * make this method final
	 */
	public void becomeFinal() {
		this.accessFlags |= 0x10 ;
	}

	/**
	 * make this method protected
	 */
	public void becomeProtected() {
		this.accessFlags &= ~ACC_PRIVATE;
		this.accessFlags &= ~ACC_PUBLIC;
		this.accessFlags |= ACC_PROTECTED ;
	}

	/**
	 * make this method native
	 */
	public void becomeNative() {
		this.accessFlags |= 0x0100 ;
	}

	/**
	 * make this method static method
	 */
	public void becomeStatic() {
		this.accessFlags |= 0x08 ;
	}

	/**
	 * make this method abstract
	 */
	public void becomeAbstract() {
		this.accessFlags |= ACC_ABSTRACT ;
		// An abstract method has no body, so the Code attribute and the exception data are
		// dropped.
		this.removeCode();
	}

	/**
	 * make this method synchronized
	 */
	public void becomeSynchronized() {
		this.accessFlags |= 0x020 ;
	}

	/**
	 * make this method public
	 */
	public void becomePublic() {
		this.accessFlags &= ~ACC_PRIVATE;
		this.accessFlags &= ~ACC_PROTECTED;
		this.accessFlags |= ACC_PUBLIC ;
	}

	/**
	 * does this member have Java bytecode implementation
	 */
	public boolean hasJavaImplementation() {
		return (this.resolveItemByName("Code") != null);
	}

	public Code getCode() { 
		this.code_attribute = this.getCodeAttribute();
		if (this.code_attribute == null) return null;
		return this.code_attribute.getCode();
	}

	public void setCodeAttribute(CodeAttribute code_attribute) { this.code_attribute = code_attribute; }

	/**
	 * The Code attribute replaces any existing one in the attribute section, and the cached
	 * code_attribute is updated to it.
	 */
	public void setCode(Code val) {
		attributeSection.removeAttributeByName("Code");
		attributeSection.addAttribute(val.getCodeAttribute());
		this.code_attribute = val.getCodeAttribute();
	}

	// needs to see if the attributeSection has already had a Code attribute
	public CodeAttribute getCodeAttribute() { 
		if (this.code_attribute == null) {
			this.code_attribute = (CodeAttribute) this.resolveItemByName("Code");
		}
		return this.code_attribute;
	}

	// access methods
	public boolean hasDefaultAccess() {
		// The mask 0x07 covers the public, private and protected bits, so default access means
		// none of them is set.
		if ((this.accessFlags & 0x07) == 0 )  return true;
		return false;
	}
	public boolean hasPrivateButNotProtectedAccess() {
		if (((this.accessFlags & ACC_PRIVATE) > 0 ) && ((this.accessFlags & ACC_PROTECTED) == 0))  return true;
		return false;
	}
	public boolean hasPrivateProtectedAccess() {
		if (((this.accessFlags & ACC_PRIVATE) > 0 ) && ((this.accessFlags & ACC_PROTECTED) >  0))  return true;
		return false;
	}
	public boolean hasPrivateAccess() {
		if ((this.accessFlags & ACC_PRIVATE) > 0 )  return true;
		return false;
	}
	public boolean hasPublicAccess() {
		if ((this.accessFlags & ACC_PUBLIC) > 0 )  return true;
		return false;
	}
	public boolean hasProtectedAccess() {
		if ((this.accessFlags & ACC_PROTECTED) > 0 )  return true;
		return false;
	}
	/**
	 * get the declaration in Java source code.
	 */
	public String getDeclaration(
			boolean isPrintClassName,
			boolean keepParmNames, 
			boolean keepExceptionTypes,
			boolean keepImplements) 
	{
		String s = "";
		// The class name is prefixed and followed by ">>> ".
		if (isPrintClassName) s += this.cls.getName() + ">>> ";
		s += this.getAccessKeywords();
		s +=
			this.descriptor.toJavaSourceForm(keepParmNames,
									  keepExceptionTypes,
									  keepImplements);
		return s;
	}

	/**
	 * get the names of all exceptions specified in the "throws" clause of a member.
	 */
	public String [] getExceptionNames(boolean quiet) {
		String [] exceptions = new String[0];
		int size =
			this.attributeSection.empty ? 0 : this.attributeSection.attributes.size();
		for (int i=0; i<size; i++) {
			// tag 3: Exceptions attribute
			if (this.attributeSection.attributes.elementAt(i).tag == 3) {
				// Only the first attribute with tag 3 is used. When there is none, or the section
				// is empty, an empty array is returned.
				return
					((ExceptionsAttribute) this.attributeSection.attributes.elementAt(i)).
							getExceptionNames(quiet);
			}
		}
		return exceptions;
	}

  /**
   * change the name of this symbol
   */
  public void setName(String n) {
	  setName(n, cls.getConstantPool().addName(n));
  }

	public MethodVector getDescendantOverridingMethods(Environment environment) {
			// The cache is rebuilt when it is empty or when Environment.lastChange is later than
			// the time of the last rebuild. Each of the three method caches keeps its own
			// timestamp.
			if ((this.descendantOverridingMethods == null) ||
					(Environment.lastChange > this.lastAccessToEnvironment)) {
				this.descendantOverridingMethods  = new MethodVector();
				ClassInfoVector descendents = this.cls.getDescendantClassInfos(environment);
				for (int i=0; i < descendents.size(); i++) {
					MethodVector descVec =
						descendents.elementAt(i).getMethods();
					for (int j=0; j < descVec.size(); j++) {
						Method m = descVec.elementAt(j);
						// The match uses equals, which compares only name and descriptor, so a
						// method with the same signature in another class is treated as an
						// override. Static methods, constructors and static initializers are
						// skipped.
						if ((m.isInstanceMethod()) && (m.equals(this))) {
							this.descendantOverridingMethods.addElement(m);
						}
					}
				}
				this.lastAccessToEnvironment = System.currentTimeMillis();
			}
			return this.descendantOverridingMethods;
		}

	public MethodVector getAncestorOverriddenMethods(Environment environment) {
			if ((this.ancestorsOverriddenMethods == null) ||
					(Environment.lastChange > this.lastAccessAncestors)) {
				this.ancestorsOverriddenMethods  = new MethodVector();
				ClassInfoVector ancestorClasses = this.cls.getAncestorClassInfos(environment);
				for (int i=0; i < ancestorClasses.size(); i++) {
					MethodVector ancVec =
						ancestorClasses.elementAt(i).getMethods();
					for (int j=0; j < ancVec.size(); j++) {
						Method m = ancVec.elementAt(j);
						if ((m.isInstanceMethod()) && (m.equals(this))) {
							this.ancestorsOverriddenMethods.addElement(m);
						}
					}
				}
				this.lastAccessAncestors = System.currentTimeMillis();
			}
			return this.ancestorsOverriddenMethods;
		}

		public MethodVector getSameMethodsInInterfacesOfDescendants(Environment environment) {
			// This name is kept only to print a notice and delegate to the replacement method.
			System.out.println("WARNING: getSameMethodsInInterfacesOfDescendants has been");
			System.out.println("         replaced by getSameMethodsInClassesThatShareDescendants");
			System.out.println("         PLEASE UPDATE YOUR CODE!!!");
			return getSameMethodsInClassesThatShareDescendants(environment);
		}


		public MethodVector getSameMethodsInClassesThatShareDescendants(Environment environment) {
			if ((this.descendantSameInterfaceMethods == null) ||
					(Environment.lastChange > this.lastAccessSameInterface)) {
				this.descendantSameInterfaceMethods  = new MethodVector();
				ClassInfoVector descendents = this.cls.getDescendantClassInfos(environment);
				for (int i=0; i < descendents.size(); i++) {
					ClassInfo descCls = descendents.elementAt(i);
					// Every ancestor of every descendant is searched, so a matching method
					// reachable through several descendants is added once for each of them.
					ClassInfoVector ancestorsThatShareDescendant = descCls.getAncestorClassInfos(environment);
					for (int j=0; j < ancestorsThatShareDescendant.size(); j++) {
						ClassInfo superIntCls = ancestorsThatShareDescendant.elementAt(j);
						// Ancestors whose name the environment cannot find are skipped.
						if (environment.findClass(superIntCls.getName()) == null) {
							continue;
						}
						MethodVector methodsOfAnInterfaceVector = superIntCls.getMethods();
						for (int k=0; k < methodsOfAnInterfaceVector.size(); k++) {
							Method superIntMeth = methodsOfAnInterfaceVector.elementAt(k);
							if ((superIntMeth.isInstanceMethod()) && (superIntMeth.equals(this))) {
								this.descendantSameInterfaceMethods.addElement(superIntMeth);							
							}
						}
					}
				}
				this.lastAccessSameInterface = System.currentTimeMillis();
			}
			return this.descendantSameInterfaceMethods;
		}


	/**
	 * Builds a new method in destCls with its own Code attribute, with max locals, max stack,
	 * exception table, bytecode and Exceptions attribute copied and their pool indices remapped to
	 * the destination pool. Properties are copied as well, and the new method is appended to
	 * destCls's method vector.
	 */
	public Method copyToOtherClass(ClassInfo destCls) {
		ConstantPool srcCP = this.cls.getConstantPool();
		ConstantPool dstCP = destCls.getConstantPool();
		Code codeCopy = null;
		ExceptionsAttribute exceptionsCopy = null;
		if (this.getCode() != null) {
			CodeAttribute codeAttr = new CodeAttribute();
			codeAttr.setName("Code", dstCP.addName("Code"));
			codeAttr.setMaxLocals(this.getMaxLocals());
			codeAttr.setMaxStack(this.getMaxStack());

			// now copy exception table across
			CodeAttribute srcCodeAtt = this.getCodeAttribute();
			if (srcCodeAtt != null) {
				codeAttr.setExceptionTable(srcCodeAtt.getExceptionTable());
				if (codeAttr.exceptionTable != null) {
					// The copy gets its own rows, so remapping them leaves the source method intact.
					codeAttr.exceptionTable = codeAttr.exceptionTable.clone();
					for (int x = 0; x < codeAttr.exceptionTable.length; x++) {
						codeAttr.exceptionTable[x] = codeAttr.exceptionTable[x].clone();
						// Column 3 is the catch type. A value of 0 means the handler catches every
						// exception and has no pool entry, so it is kept as it is.
						int catchTypeIndex = codeAttr.exceptionTable[x][3];
						if (catchTypeIndex != 0) {
							catchTypeIndex =  dstCP.addClass(((ConstantClassInfo) srcCP.cp[catchTypeIndex]).getValue());
							codeAttr.exceptionTable[x][3] = catchTypeIndex;
						}
					}
				}
			} else {
				codeAttr.exceptionTable = null;
			}
			
			// copy the Exceptions attribute, its class indices remapped to the destination pool
			ExceptionsAttribute exceptionAttr = (ExceptionsAttribute)(this.resolveItemByName("Exceptions")); 
			// The copy is made only when the method has code; this method's own attribute is left
			// as it is.
			if ((exceptionAttr != null) && (exceptionAttr.nameIndices != null)) {
				exceptionsCopy = new ExceptionsAttribute();
				exceptionsCopy.setName("Exceptions", dstCP.addName("Exceptions"));
				exceptionsCopy.tag = 3;
				exceptionsCopy.nameIndices = new int[exceptionAttr.nameIndices.length];
				for (int x = 0; x < exceptionAttr.nameIndices.length; x++) {
					int catchIndex = exceptionAttr.nameIndices[x];
					exceptionsCopy.nameIndices[x] =
						dstCP.addClass(((ConstantClassInfo)  srcCP.cp[catchIndex]).getValue());
				}
				exceptionsCopy.cp = dstCP.cp;
			}
			
			codeCopy = new Code(codeAttr);
			codeCopy.setBytecodes(this.getCode().getBytecodes());
			fixConstantPools(codeCopy, srcCP, dstCP);
		}
		// This constructor adds the name and descriptor to the destination pool.
		Method newMeth = new Method(destCls, this.getAccessFlags(), this.getName(), this.getDescription(), codeCopy);
		if (exceptionsCopy != null) {
			newMeth.attributeSection.addAttribute(exceptionsCopy);
			exceptionsCopy.setContainedIn(newMeth);
		}
		if (this.properties != null) {
			Enumeration e1 = this.properties.keys();
			Enumeration e2 = this.properties.elements();
			while (e1.hasMoreElements()) {
				String key = (String) e1.nextElement();
				Object val = e2.nextElement();
				newMeth.putProperty(key, val);
			}
		}
		MethodVector mVec = destCls.getMethods();
		mVec.addElement(newMeth);
		return newMeth;
	}

	/**
	 * Rewrites every constant pool operand in the copied bytecode so that it points at an equal
	 * entry in the destination pool. Entries are added to dstCP by value, and each operand is
	 * overwritten with the new index.
	 */
	void fixConstantPools(Code code, ConstantPool srcCP, ConstantPool dstCP) {
		code.getBytecodes();
		BCInstrVector instructions = code.getInstructions();
		byte[] instructionStream = code.getBytecodes();
		// Instructions are walked from last to first because expanding an ldc inserts bytes at its
		// pc, which shifts only the instructions after it; those have already been rewritten, so
		// the pcs still to be visited stay valid.
		for (int i = instructions.size() - 1; i >= 0; i--) { // count down due to insertion of extra ldc_w
			BCInstr instr = instructions.elementAt(i);
			switch (instr.opcode) {
			case 18: // ldc; may need expansion to ldc_w
			{
				// The operand byte is signed in Java, so the mask gives 0 to 255; for example, a
				// byte of -2 reads as index 254.
				int index =
					((int) (Bytecode.byteFromBytes(
					instructionStream,
					instr.pc + 1)))
					& 0xff;
				ConstantPoolItem srcItem = srcCP.cp[index];
				switch (srcItem.tag) {
					case CONSTANT_Integer :
					{
						index =
							dstCP.addInteger(((IntegerInfo) srcItem).getValue());
						break;
					}
					case CONSTANT_Float :
					{
						index =
							dstCP.addFloat(((FloatInfo) srcItem).getValue());
						break;
					}
					case CONSTANT_String :
					{
						index =
							dstCP.addString(((StringInfo) srcItem).getValue());
						break;
					}
					case CONSTANT_Class :
					{
						index =
							dstCP.addClass(((ConstantClassInfo) srcItem).getValue());
						break;
					}
					default :
						{
							System.out.println(
								"unexpected constantpool item constant expected, found "
									+ srcItem);
							break;
						}
				}
				// A plain ldc holds a one-byte index, so a destination index above 255 needs the
				// two-byte ldc_w form; for example, index 300 is written as the bytes 0x01 and
				// 0x2C.
				if (index > 255) { // needs to be expanded
					// expand the ldc instruction to ldc_w
					instructionStream[instr.pc] = 0; // clear out old ldc
					instructionStream[instr.pc + 1] = 0; // clear out old ldc
					byte[] newBytes =
						{
							19, // ldc_w
							(byte) (index >> 8),
							(byte) (index >> 0),
							0 };
					try {
						code.insertBytesAt(newBytes, instr.pc);
					} catch (ClassFileException e) {
						// ignore?
					}
					// The insertion replaces the byte array, so the local reference is fetched
					// again before later writes.
					instructionStream = code.getBytecodes();
				} else {
					instructionStream[instr.pc + 1] = (byte) (index);
				}
				break;
			}
			case 19 : // ldc_w
				{
					int indx =
						Bytecode.shortFromBytes(
							instructionStream,
							instr.pc + 1);
					ConstantPoolItem srcItem = srcCP.cp[indx];
					switch (srcItem.tag) {
						case CONSTANT_Integer :
							{
								indx =
									dstCP.addInteger(((IntegerInfo) srcItem).getValue());
								break;
							}
						case CONSTANT_Float :
							{
								indx =
									dstCP.addFloat(((FloatInfo) srcItem).getValue());
								break;
							}
						case CONSTANT_String :
							{
								indx =
									dstCP.addString(((StringInfo) srcItem).getValue());
								break;
							}
						case CONSTANT_Class :
							{
								indx =
									dstCP.addClass(((ConstantClassInfo) srcItem).getValue());
								break;
							}
						// A tag not handled here leaves the source index in the operand unchanged.
						default :
							break;
					}
					instructionStream[instr.pc + 1] = (byte) (indx >> 8);
					instructionStream[instr.pc + 2] = (byte) (indx >> 0);
					break;
				}
			case 20 : // ldc2_w
				{
					int indx =
						Bytecode.shortFromBytes(
							instructionStream,
							instr.pc + 1);
					ConstantPoolItem srcItem = srcCP.cp[indx];
					switch (srcItem.tag) {
						case CONSTANT_Long :
							{
								indx =
									dstCP.addLong(((LongInfo) srcItem).getValue());
								break;
							}
						case CONSTANT_Double :
							{
								indx =
									dstCP.addDouble(
										((DoubleInfo) srcItem).getValue());
								break;
							}
						default :
							break;
					}
					instructionStream[instr.pc + 1] = (byte) (indx >> 8);
					instructionStream[instr.pc + 2] = (byte) (indx >> 0);
					break;
				}
			case 178 : // getstatic
			case 179 : // putstatic
			case 180 : // getfield
			case 181 : // putfield
				{
					String srcFieldName = instr.getClassName(srcCP);
					// Class names are stored in the pool in internal form with slashes; for
					// example, java.lang.String becomes java/lang/String.
					String dstFieldName = srcFieldName.replace('.', '/');
					int srcFldIndex =
						dstCP.addFieldRef(
							dstFieldName,
							instr.getFieldName(srcCP),
							instr.getDescriptor(srcCP));
					instructionStream[instr.pc + 1] = (byte) (srcFldIndex >> 8);
					instructionStream[instr.pc + 2] = (byte) (srcFldIndex >> 0);
					break;
				}
			case 182 : // invokevirtual
			case 183 : // invokespecial
			case 184 : // invokestatic
				{
					int srcMethIndex =
						dstCP.addMethodRef(
							instr.getClassName(srcCP).replace('.', '/'),
							instr.getMethodName(srcCP),
							instr.getDescriptor(srcCP));
					instructionStream[instr.pc + 1] = (byte) (srcMethIndex >> 8);
					instructionStream[instr.pc + 2] = (byte) (srcMethIndex >> 0);
					break;
				}
			case 185 : // invokeinterface
				{
					int srcIfaceIndex =
						dstCP.addInterfaceMethodRef(
							instr.getClassName(srcCP).replace('.', '/'),
							instr.getMethodName(srcCP),
							instr.getDescriptor(srcCP));
					instructionStream[instr.pc + 1] = (byte) (srcIfaceIndex >> 8);
					instructionStream[instr.pc + 2] = (byte) (srcIfaceIndex >> 0);
					break;
				}
			case 187 : // new
			case 189 : // anewarray
			case 192 : // checkcast
			case 193 : // instanceof
			case 197 : // multianewarray
				{
					int srcClazzIndex =
						dstCP.addClass(instr.getClassName(srcCP).replace('.', '/'));
					instructionStream[instr.pc + 1] = (byte) (srcClazzIndex >> 8);
					instructionStream[instr.pc + 2] = (byte) (srcClazzIndex >> 0);
					break;
				}
			default :
				{
					break;
				}
			};
		}
		;
	}

	public String getAccessKeywords() {return getAccessKeywords(this.accessFlags); }

	public String getAccessKeywords(int accessFlags ) {
		String s = "";
		if ((accessFlags & ACC_PUBLIC) > 0 ) {
			s += "public ";
		}
		if ((accessFlags & ACC_PRIVATE) > 0 ) {
			s += "private ";
		}
		if ((accessFlags & ACC_PROTECTED) > 0 ) {
			s += "protected ";
		}
		if ((accessFlags & 0x08) > 0 ) {
			s += "static ";
		}
		if ((accessFlags & 0x10) > 0 ) {
			s += "final ";
		}
		if ((accessFlags & 0x20) > 0 ) {
			s += "synchronized ";
		}
		if ((accessFlags & 0x100) > 0 ) {
			s += "native ";
		}
		if ((accessFlags & ACC_ABSTRACT) > 0 ) {
			s += "abstract ";
		}
		int sLen = s.length();
		s = (sLen > 1) ? s.substring(0, sLen) : s;
		return s;
	}

	/**
	 * remove the Code attribute (if present) from this Member's attribute section
	 */
	public void removeCode() {
		this.attributeSection.removeAttributeByName("Code");
		this.removeExceptionTable();
		this.code_attribute = null;
	}
	/**
	 * remove the Exceptions attribute (if present) from this Member's attribute section
	 * and the exception table of the cached CodeAttribute
	 */
	public void removeExceptionTable() {
		this.attributeSection.removeAttributeByName("Exceptions");
		// The exception table is cleared only on the cached Code attribute, if one has been
		// loaded.
		if (this.code_attribute != null) this.code_attribute.removeExceptionTable();
	}

	/**
	 * Resolve a simple symbol to the actual symbol it denotes.
	 */
	Item resolveItemByName(String name) {
		// An empty name resolves to this method itself; any other name is looked up among the
		// attributes.
		if (name.equals("")) return this;
		return this.attributeSection.resolveItemByName(name);
	}

    /**
     * Dump the symbol to the given PrintStream.
     */
  public void dump(PrintStream out, int indent) {

    String ins = "";

    // Each indent level adds two spaces; for example, indent 2 gives four spaces.
    for (int i = 0; i < indent; ++i) { ins = ins+"  "; }

    out.println();
    out.println(ins+Messages.msg("cff.METHMSG", name));
    out.println(ins+"  "+Messages.msg("cff.FINXMSG", nameIndex));
    out.println(ins+"  "+Messages.msg("cff.DSC2MSG", descriptor.toString()));
    out.println(ins+"  "+Messages.msg("cff.DIX2MSG", descriptorIndex));
    out.println(ins+"  "+Messages.msg("cff.ACF2MSG", (accessFlags==0)?Messages.msg("cff.NONEMSG"):getAccessKeywords()));
		out.println(ins+"  "+"Max locals: "+this.getMaxLocals());
		out.println(ins+"  "+"Max stack: "+this.getMaxStack());

		int size =
			attributeSection.empty
				? 0
				: attributeSection.attributes.size();

		for (int i = 0; i < size; i++) {
			attributeSection.attributes.elementAt(i).dump(out, indent + 1);
		}
		this.parmSection.dump(out, indent + 1);
	}
	public String toString() {
		return this.getDeclaration(false, true, false, true);
	}
}
