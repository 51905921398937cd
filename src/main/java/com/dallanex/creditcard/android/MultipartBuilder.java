/*
 * Builds a multipart/form-data body fully in memory. Each addPart call appends a boundary line,
 * headers and content to one byte buffer, and the HttpEntity methods then expose that buffer. All
 * parts must be added before the entity is sent, because the length, content and writeTo methods
 * read the buffer as it is at call time. The closing boundary goes in only with a file part marked
 * isLast. Failures while writing are printed, not thrown.
 */
package com.dallanex.creditcard.android;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.message.BasicHeader;

/**
 * multipart/form-data 请求体，各部分按加入顺序写入，最后一个文件部分之后写结束分隔线
 */
class MultipartBuilder implements HttpEntity {

	/**
	 * The boundary comes from the clock at construction and appears both in every part separator
	 * and in the Content-Type header, so both must use this one field.
	 */
	private final String boundary = "----DallanexBoundary" + System.currentTimeMillis();
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();

	public void addPart(String key, String value) {
		try {
			out.write(("--" + boundary + "\r\n"
					+ "Content-Disposition: form-data; name=\"" + key + "\"\r\n\r\n"
					+ value + "\r\n").getBytes("UTF-8"));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void addPart(String key, String fileName, InputStream fin, boolean isLast) {
		addPart(key, fileName, fin, "application/octet-stream", isLast);
	}

	public void addPart(String key, String fileName, InputStream fin, String contentType, boolean isLast) {
		try {
			out.write(("--" + boundary + "\r\n"
					+ "Content-Disposition: form-data; name=\"" + key + "\"; filename=\"" + fileName + "\"\r\n"
					+ "Content-Type: " + contentType + "\r\n\r\n").getBytes("UTF-8"));
			// The file is copied in 4096-byte chunks until read returns -1.
			byte[] buffer = new byte[4096];
			int n;
			while ((n = fin.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
			out.write("\r\n".getBytes("UTF-8"));
			if (isLast) {
				out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
			}
			fin.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean isRepeatable() {
		// Repeatable because each getContent or writeTo call reads a fresh copy of the buffer.
		return true;
	}

	@Override
	public boolean isChunked() {
		return false;
	}

	@Override
	public long getContentLength() {
		return out.size();
	}

	@Override
	public Header getContentType() {
		return new BasicHeader("Content-Type", "multipart/form-data; boundary=" + boundary);
	}

	@Override
	public Header getContentEncoding() {
		return null;
	}

	@Override
	public InputStream getContent() {
		return new ByteArrayInputStream(out.toByteArray());
	}

	@Override
	public void writeTo(OutputStream outstream) throws IOException {
		outstream.write(out.toByteArray());
	}

	@Override
	public boolean isStreaming() {
		return false;
	}

	@Override
	public void consumeContent() {
	}
}
