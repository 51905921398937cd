/*
 * One file part for an upload: its stream, its optional content type, and a name that defaults
 * when unset.
 */
package com.dallanex.creditcard.android;

import java.io.InputStream;

class FileParam{

	public InputStream stream;
	public String fileName;
	public String contentType;

	public String getFileName() {
		return this.fileName != null ? fileName : "nofilename";
	}

}
