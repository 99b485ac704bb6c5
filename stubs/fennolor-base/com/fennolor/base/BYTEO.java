// Stand-in for com.fennolor.base (private vendor code of the PC-300 SDK, served by no registry):
// written from its callers in com.fennolor.pc300 (Receive, AnalyseData), members they use only.
package com.fennolor.base;

/** Nibbles of a byte (version numbers come as one digit per nibble). */
public class BYTEO {
	public static int getH4(byte b) {
		return (b >> 4) & 0x0f;
	}

	public static int getL4(byte b) {
		return b & 0x0f;
	}
}
