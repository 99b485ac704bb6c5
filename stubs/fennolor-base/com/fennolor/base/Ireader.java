// Stand-in for com.fennolor.base (private vendor code of the PC-300 SDK, served by no registry):
// written from its callers in com.fennolor.pc300 (Receive, AnalyseData), members they use only.
package com.fennolor.base;

import java.io.IOException;

/** The device's input: fills buffer and returns the count read, -1 at the end. */
public interface Ireader {
	int read(byte[] buffer) throws IOException;
}
