package com.ibm.OS4690.ui.jstructgen;

import com.ibm.javastruct.JavaStruct;
import com.ibm.javastruct.JavaStructArray;
import com.ibm.javastruct.JavaStructInt;
import com.ibm.javastruct.JavaStructShort;
import com.ibm.javastruct.JavaStructUnsignedShort;

import java.lang.reflect.Field;

/**
 * Mirrors a native record as JavaStruct members. createFields receives the members in the order of
 * fieldList, so that order and the array lengths below fix the layout.
 */
public class _vircon extends JavaStruct {

	/**
	 * Shared by every instance. The first constructor call fills it and later calls reuse it.
	 */
	static private Field fieldList[] = null;

	/* various keys */
	public JavaStructInt	vc_key = new JavaStructInt();		/* program key */
	public JavaStructInt	vc_pid = new JavaStructInt();		/* process ID */
	public JavaStructShort	vc_cid = new JavaStructShort();		/* corral ID */

	/* construct id */
	public JavaStructShort	vc_vcnum = new JavaStructShort();	/* data window ID */
	public JavaStructShort	vc_parent = new JavaStructShort();	/* parent data window */
	public JavaStructUnsignedShort	vc_type = new JavaStructUnsignedShort();	/* data window type */

	/* common elements */
	public JavaStructArray	vc_wname;	/* window name */
	public _rectsize	vc_size;	/* Surface window size,pixels */
	public JavaStructUnsignedShort vc_1gflags;	/* layer priority */
	public JavaStructUnsignedShort vc_2gflags;	/* layer priority */
	public _rectangle	vc_uclip;	/* user drawing clip rectangle */

	/* graphics capabilities */
	public _rectsize	vc_pixsize;	/* pixel size,micro meters */
	public JavaStructShort	vc_npatt;	/* # fill patterns available */
	public JavaStructShort	vc_hatch;	/* hatching available */
	public JavaStructShort	vc_ltypes;	/* # line types available */
	public JavaStructShort	vc_lwidths;	/* # line widths available */
	public JavaStructShort	vc_mtypes;	/* # marker types available */
	public JavaStructShort	vc_msizes;	/* # marker sizes available */
	public JavaStructShort	vc_nfclr;	/* # fg colors available */
	public JavaStructShort	vc_nbclr;	/* # bg colors available */
	public JavaStructShort	vc_wrmodes;	/* writing modes available */
	public JavaStructShort	vc_nplanes;	/* number of planes */
	public JavaStructInt	vc_devmem;	/* size of bitmap memory */
	public JavaStructShort	vc_perform;	/* performance classifier */
	public JavaStructShort	vc_xpunit;	/* transform matrix size */
	public _rectsize	vc_xpsize;	/* transform x,y range */
	public _rectsize	vc_pixinch;	/* pixels/inch nominal */

	/* text and font element capabilities */
	public JavaStructShort	vc_nres;	/* number of resolutions */
	public JavaStructShort	vc_restype;	/* resolution type */
	public _rectsize	vc_ressize;	/* grid size for each */
	public JavaStructArray	vc_fext;	/* system font extent table */
	public JavaStructShort	vc_nsfont;	/* last system font index */
	public JavaStructShort	vc_sysfont;	/* active system font index */
	public _rectsize	vc_chres;	/* current active character cell */
	public _rectsize	vc_chsize;	/* *pixel* size */
	public JavaStructShort	vc_flcolor;	/* current foreground color */
	public JavaStructShort	vc_fhcolor;	/* current foreground highlight */
	public JavaStructShort	vc_blcolor;	/* background color */
	public JavaStructShort	vc_bhcolor;	/* background highlight */
	public JavaStructShort	vc_smode;	/* current user space mode */
	public JavaStructShort	vc_effects;	/* text effect flag */
	public JavaStructArray	vc_1rsrvd;

	/* current drawing attributes */
	public JavaStructShort	vc_bpatt;	/* current fill pattern index */
	public JavaStructShort	vc_bhatch;	/* current fill pattern hatch */
	public JavaStructShort	vc_sndmode;
	public JavaStructShort	vc_mode;

	/* position and layout */
	public _rectangle	vc_wview;	/* viewing rectangle */
	public _position	vc_wpos;	/* dw position on raster */
	public JavaStructShort	vc_top;		/* TERM_INPUT,TERM_OUTPUT */
	public JavaStructShort	vc_bottom;
	public JavaStructShort	vc_left;
	public JavaStructShort	vc_right;
	public JavaStructShort	vc_country;

	/* key conventions */
	public JavaStructShort	vc_nfkeys;

	/* TextScrolling element */
	public _rectsize	vc_tres;	/* window text resolution */
	public _position	vc_torigin;	/* text origin pixel position */
	public _rectsize	vc_tdim;	/* dimensions of text window */
	public _position	vc_talign;	/* current cell in the text window */
	public JavaStructShort	vc_kbmode;	/* keyboard usage mode */

	/* Mouse element */
	public JavaStructShort	vcb_mflags;
	public _position	vc_cursor;	/* current cursor position */
	public JavaStructShort	vc_tahead;	/* text read ahead buffer */
	public JavaStructShort	vc_kbstate;	/* kbd conversion state */
	public _position	vc_mpos;	/* dw mouse ptr position */

	/* buttons */
	public JavaStructShort	vcb_bstate;	/* symbolic button names */
	public JavaStructShort	vcb_mmode;	/* symbolic button modes */
	public JavaStructShort	vcb_nbutt;	/* number of buttons */
	public JavaStructShort	vcb_clicks;	/* number of fractions of a second */

	public JavaStructArray	vc_cdev;	/* correlator device list */
	public JavaStructArray	vc_2rsrvd;

	/**
	 * Assigns every remaining member, then hands the ordered field list to createFields. Throws if
	 * any name in the list is not a public field of this class.
	 */
	public _vircon()
		throws Exception
		{
		int dims[];

		dims = new int[1];

		// A fresh one-dimensional dims array is built for each JavaStructArray. Here it holds 16
		// byte elements.
		dims[0] = 16; // length of vc_wname
		vc_wname = new JavaStructArray ("com.ibm.javastruct.JavaStructByte", dims);
		vc_size = new _rectsize ();
		vc_1gflags = new JavaStructUnsignedShort();
		vc_2gflags = new JavaStructUnsignedShort();
		vc_uclip = new _rectangle ();
		vc_pixsize = new _rectsize ();
		vc_npatt = new JavaStructShort();
		vc_hatch = new JavaStructShort();
		vc_ltypes = new JavaStructShort();
		vc_lwidths = new JavaStructShort();
		vc_mtypes = new JavaStructShort();
		vc_msizes = new JavaStructShort();
		vc_nfclr = new JavaStructShort();
		vc_nbclr = new JavaStructShort();
		vc_wrmodes = new JavaStructShort();
		vc_nplanes = new JavaStructShort();
		vc_devmem = new JavaStructInt();
		vc_perform = new JavaStructShort();
		vc_xpunit = new JavaStructShort();
		vc_xpsize = new _rectsize ();
		vc_pixinch = new _rectsize ();
		vc_nres = new JavaStructShort();
		vc_restype = new JavaStructShort();
		vc_ressize = new _rectsize ();

		dims = new int[1];

		// 4 byte elements.
		dims[0] = 4; // length of vc_fext
		vc_fext = new JavaStructArray ("com.ibm.javastruct.JavaStructByte", dims);
		vc_nsfont = new JavaStructShort();
		vc_sysfont = new JavaStructShort();
		vc_chres = new _rectsize ();
		vc_chsize = new _rectsize ();
		vc_flcolor = new JavaStructShort();
		vc_fhcolor = new JavaStructShort();
		vc_blcolor = new JavaStructShort();
		vc_bhcolor = new JavaStructShort();
		vc_smode = new JavaStructShort();
		vc_effects = new JavaStructShort();

		dims = new int[1];

		// 2 short elements, reserved.
		dims[0] = 2; // length of vc_1rsrvd
		vc_1rsrvd = new JavaStructArray ("com.ibm.javastruct.JavaStructShort", dims);
		vc_bpatt = new JavaStructShort();
		vc_bhatch = new JavaStructShort();
		vc_sndmode = new JavaStructShort();
		vc_mode = new JavaStructShort();
		vc_wview = new _rectangle ();
		vc_wpos = new _position ();
		vc_top = new JavaStructShort();
		vc_bottom = new JavaStructShort();
		vc_left = new JavaStructShort();
		vc_right = new JavaStructShort();
		vc_country = new JavaStructShort();
		vc_nfkeys = new JavaStructShort();
		vc_tres = new _rectsize ();
		vc_torigin = new _position ();
		vc_tdim = new _rectsize ();
		vc_talign = new _position ();
		vc_kbmode = new JavaStructShort();
		vcb_mflags = new JavaStructShort();
		vc_cursor = new _position ();
		vc_tahead = new JavaStructShort();
		vc_kbstate = new JavaStructShort();
		vc_mpos = new _position ();
		vcb_bstate = new JavaStructShort();
		vcb_mmode = new JavaStructShort();
		vcb_nbutt = new JavaStructShort();
		vcb_clicks = new JavaStructShort();

		dims = new int[1];

		// 10 byte elements.
		dims[0] = 10; // length of vc_cdev
		vc_cdev = new JavaStructArray ("com.ibm.javastruct.JavaStructByte", dims);

		dims = new int[1];

		// 3 short elements, reserved.
		dims[0] = 3; // length of vc_2rsrvd
		vc_2rsrvd = new JavaStructArray ("com.ibm.javastruct.JavaStructShort", dims);

		// getField only finds public fields and throws on an unknown name, so renaming or hiding a
		// member breaks construction. The array size of 70 must equal the number of entries, or a
		// null slot reaches createFields. Each index matches the member's declaration order;
		// moving one shifts every later member.
		if (null == fieldList) {
			fieldList = new Field [70];
			Class cl = this.getClass();
			fieldList[0] = cl.getField("vc_key");
			fieldList[1] = cl.getField("vc_pid");
			fieldList[2] = cl.getField("vc_cid");
			fieldList[3] = cl.getField("vc_vcnum");
			fieldList[4] = cl.getField("vc_parent");
			fieldList[5] = cl.getField("vc_type");
			fieldList[6] = cl.getField("vc_wname");
			fieldList[7] = cl.getField("vc_size");
			fieldList[8] = cl.getField("vc_1gflags");
			fieldList[9] = cl.getField("vc_2gflags");
			fieldList[10] = cl.getField("vc_uclip");
			fieldList[11] = cl.getField("vc_pixsize");
			fieldList[12] = cl.getField("vc_npatt");
			fieldList[13] = cl.getField("vc_hatch");
			fieldList[14] = cl.getField("vc_ltypes");
			fieldList[15] = cl.getField("vc_lwidths");
			fieldList[16] = cl.getField("vc_mtypes");
			fieldList[17] = cl.getField("vc_msizes");
			fieldList[18] = cl.getField("vc_nfclr");
			fieldList[19] = cl.getField("vc_nbclr");
			fieldList[20] = cl.getField("vc_wrmodes");
			fieldList[21] = cl.getField("vc_nplanes");
			fieldList[22] = cl.getField("vc_devmem");
			fieldList[23] = cl.getField("vc_perform");
			fieldList[24] = cl.getField("vc_xpunit");
			fieldList[25] = cl.getField("vc_xpsize");
			fieldList[26] = cl.getField("vc_pixinch");
			fieldList[27] = cl.getField("vc_nres");
			fieldList[28] = cl.getField("vc_restype");
			fieldList[29] = cl.getField("vc_ressize");
			fieldList[30] = cl.getField("vc_fext");
			fieldList[31] = cl.getField("vc_nsfont");
			fieldList[32] = cl.getField("vc_sysfont");
			fieldList[33] = cl.getField("vc_chres");
			fieldList[34] = cl.getField("vc_chsize");
			fieldList[35] = cl.getField("vc_flcolor");
			fieldList[36] = cl.getField("vc_fhcolor");
			fieldList[37] = cl.getField("vc_blcolor");
			fieldList[38] = cl.getField("vc_bhcolor");
			fieldList[39] = cl.getField("vc_smode");
			fieldList[40] = cl.getField("vc_effects");
			fieldList[41] = cl.getField("vc_1rsrvd");
			fieldList[42] = cl.getField("vc_bpatt");
			fieldList[43] = cl.getField("vc_bhatch");
			fieldList[44] = cl.getField("vc_sndmode");
			fieldList[45] = cl.getField("vc_mode");
			fieldList[46] = cl.getField("vc_wview");
			fieldList[47] = cl.getField("vc_wpos");
			fieldList[48] = cl.getField("vc_top");
			fieldList[49] = cl.getField("vc_bottom");
			fieldList[50] = cl.getField("vc_left");
			fieldList[51] = cl.getField("vc_right");
			fieldList[52] = cl.getField("vc_country");
			fieldList[53] = cl.getField("vc_nfkeys");
			fieldList[54] = cl.getField("vc_tres");
			fieldList[55] = cl.getField("vc_torigin");
			fieldList[56] = cl.getField("vc_tdim");
			fieldList[57] = cl.getField("vc_talign");
			fieldList[58] = cl.getField("vc_kbmode");
			fieldList[59] = cl.getField("vcb_mflags");
			fieldList[60] = cl.getField("vc_cursor");
			fieldList[61] = cl.getField("vc_tahead");
			fieldList[62] = cl.getField("vc_kbstate");
			fieldList[63] = cl.getField("vc_mpos");
			fieldList[64] = cl.getField("vcb_bstate");
			fieldList[65] = cl.getField("vcb_mmode");
			fieldList[66] = cl.getField("vcb_nbutt");
			fieldList[67] = cl.getField("vcb_clicks");
			fieldList[68] = cl.getField("vc_cdev");
			fieldList[69] = cl.getField("vc_2rsrvd");

		}
		// Runs on every instance, after every member above has been assigned.
		createFields(fieldList);
	}
}
