// Stand-in for com.fennolor.base (private vendor code of the PC-300 SDK, served by no registry):
// written from its callers in com.fennolor.pc300 (Receive, AnalyseData), members they use only.
package com.fennolor.base;

/** Parses what the reader has buffered. */
public interface Ianalyse {
	void analyse();
}
