/*
 * Gathers string and file parameters for one call and turns them into an HTTP entity. String pairs
 * come either from "k=v&k=v" text or from a two-column array. toHttpEntity builds a multipart body
 * when any file is present and a URL-encoded form otherwise. In both cases the string pairs are
 * joined, GBK-encoded and encrypted under a newly generated session key, then sent as secretData
 * alongside funCode, a fresh rpid and the encrypted session key. Both paths return null when that
 * encryption throws.
 */
package com.dallanex.creditcard.android;

import java.io.UnsupportedEncodingException;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.http.HttpEntity;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;

public class RequestParams {

	/**
	 * Used only for the URL-encoded form; the encrypted payload itself is encoded as GBK.
	 */
	private static String CHARSET = "UTF-8";

	/**
	 * Iteration order is unspecified, so both the joined string and the order of the file parts
	 * can vary. Nulls are not accepted, which is why putParam filters them.
	 */
	protected ConcurrentHashMap<String, String> stringParams;
	protected ConcurrentHashMap<String, FileParam> fileParams;
	public String funCode;
	/**
	 * Stays at 256 when the constructor without a limit is used; in this class it is only read
	 * back by getSizeLimit.
	 */
	public int sizeLimit = 256;


	/**
	 * Parses obj.toString(). Example: "a=1&b=&c=x=y" keeps only a=1, because "b=" splits to one
	 * element and "c=x=y" splits to three. A repeated key keeps its last value.
	 */
	public RequestParams(String funCode, int sizeLimit, Object obj) {
		this.funCode = funCode;
		this.sizeLimit = sizeLimit;
		init();
		String src = obj.toString();
		if(src == null || "".equals(src)) {
			return;
		}
		String[] pairs = src.split("&");
		for(int i = 0; i < pairs.length; i++) {
			String[] val = pairs[i].split("=");
			if(val == null || val.length != 2) {
				continue;
			}
			this.putParam(val[0], val[1]);
		}

	}

	/**
	 * Each row needs at least two elements; extra ones are ignored, and rows with a null key or
	 * value are dropped.
	 */
	public RequestParams(String funCode, int sizeLimit, String[][] string) {
		this.funCode = funCode;
		this.sizeLimit = sizeLimit;
		init();
		for(String[] ss : string) {
			this.putParam(ss[0], ss[1]);
		}
	}


	/**
	 * Same parsing as the constructor with a size limit, but leaves sizeLimit at 256.
	 */
	public RequestParams(String funCode, Object obj) {
		this.funCode = funCode;
		init();
		String src = obj.toString();
		if(src == null || "".equals(src)) {
			return;
		}
		String[] pairs = src.split("&");
		for(int i = 0; i < pairs.length; i++) {
			String[] val = pairs[i].split("=");
			if(val == null || val.length != 2) {
				continue;
			}
			this.putParam(val[0], val[1]);
		}
	}

	/**
	 * Must run before any putParam call, since the maps start out null.
	 */
	private void init() {
		stringParams = new ConcurrentHashMap<String, String>();
		fileParams = new ConcurrentHashMap<String, FileParam>();
	}

	/**
	 * Appends "k=v&" per entry and then strips the final '&', so {a=1,b=2} gives "a=1&b=2" in some
	 * order and an empty map gives "". Keys and values are not URL-encoded.
	 */
	private String buildQueryString() {
		StringBuilder queryString = new StringBuilder();
		for(ConcurrentHashMap.Entry<String, String> entry : stringParams.entrySet()) {
			queryString.append(entry.getKey()).append("=").append(entry.getValue()).append("&");
		}
		if(queryString.length() > 1) {
			return queryString.substring(0, queryString.length() - 1);
		}else{
			return "";
		}
	}

	public HttpEntity toHttpEntity() {
		HttpEntity entity = null;
		if(!fileParams.isEmpty()) {
			// The builder is itself the returned entity, so parts added after this assignment
			// still end up in it.
			MultipartBuilder mulitBuilder = new MultipartBuilder();

			entity = mulitBuilder;

			mulitBuilder.addPart("funCode", this.funCode);
			mulitBuilder.addPart("rpid", IdGenerator.generateId());
			// encrypt the session key with the server's public key
			String keyPWD = CryptoUtil.generateKey();
			String base64AESKey = CardEncryptor.encrypt(keyPWD, "30819F300D06092AA1418E1293B1EBCD499D9D6DDC9C4D0C9F92CFB25572AEC35CD1684655F0B285B41DE07EF7E551CAAEA550ECBA57FB07427A17240773085B143A50E4EAAF75067E6163732948CEB7E84144746BDE9520E7A6A6633D692BD078EA1B8D2E74A29B3497CA4A2E46C644341A960162F6BCFFE8A144823C163FC7B1AFC0C10A0BF8CCEB25233108DD57159058CB076A4A7FCF971FB1067675C57A872E");
			mulitBuilder.addPart("secretKey", base64AESKey);
			// encrypt the request parameters with the session key
			String secretData = null;
			try {
				 // The session key's bytes come from the platform default charset, while the
				 // plaintext uses GBK.
				 byte[] aBytes = CryptoUtil.encrypt(buildQueryString().getBytes("GBK"), keyPWD.getBytes());
					secretData = CryptoUtil.encode(aBytes);
			} catch (Exception e) {
				LogUtil.error("HttpPairUtil", "请求参数加密明文错误:");
				e.printStackTrace();
				// Encryption failure discards the partly built multipart body, and the caller gets
				// null.
				return null;
			}
			mulitBuilder.addPart("secretData", secretData);
			// i counts every entry, including those skipped for a null stream, so isLast is true
			// only for the entry at position size-1 in iteration order.
			int i = 0, count = fileParams.entrySet().size() - 1;

			for(ConcurrentHashMap.Entry<String, FileParam> entry : fileParams.entrySet()) {
				FileParam fp = entry.getValue();
				if(fp.stream != null) {
					boolean isLast = (i == count);
					if(fp.contentType != null) {
						// Add file with custom Content-Type
						mulitBuilder.addPart(entry.getKey(), fp.getFileName(), fp.stream, fp.contentType, isLast);
					} else {
						mulitBuilder.addPart(entry.getKey(), fp.getFileName(), fp.stream, isLast);
					}
				}
				i++;
			}
		} else {
			try {
				// If the charset is unsupported, the exception is only printed and null is
				// returned.
				entity = new UrlEncodedFormEntity(this.toNameValuePairs(), CHARSET);
			} catch(UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		return entity;
	}


	/**
	 * A null key or value is ignored, and an existing key is overwritten.
	 */
	public void putParam(String key, String value) {
		if(key != null && value != null) {
			this.stringParams.put(key, value);
		}
	}

	public int getSizeLimit() {
		return this.sizeLimit;
	}

	/**
	 * Each call draws a new session key and rpid, so two entities built from the same params
	 * differ. The pairs are ordered funCode, rpid, secretKey, secretData.
	 */
	protected List<BasicNameValuePair> toNameValuePairs() {
		List<BasicNameValuePair> params = new LinkedList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("funCode", this.funCode));
		params.add(new BasicNameValuePair("rpid", IdGenerator.generateId()));

		String key = CryptoUtil.generateKey();
		String secretKey = CardEncryptor.encrypt(key, "30819F300D06092AA1418E1293B1EBCD499D9D6DDC9C4D0C9F92CFB25572AEC35CD1684655F0B285B41DE07EF7E551CAAEA550ECBA57FB07427A17240773085B143A50E4EAAF75067E6163732948CEB7E84144746BDE9520E7A6A6633D692BD078EA1B8D2E74A29B3497CA4A2E46C644341A960162F6BCFFE8A144823C163FC7B1AFC0C10A0BF8CCEB25233108DD57159058CB076A4A7FCF971FB1067675C57A872E");
		params.add(new BasicNameValuePair("secretKey", secretKey));

		// encrypt the request parameters with the session key
		String secretData = null;
		try {
			 byte[] aBytes = CryptoUtil.encrypt(buildQueryString().getBytes("GBK"), key.getBytes());
				secretData = CryptoUtil.encode(aBytes);
		} catch (Exception e) {
			LogUtil.error("HttpPairUtil", "请求参数加密明文错误:");
			e.printStackTrace();
			return null;
		}
		params.add(new BasicNameValuePair("secretData", secretData));

		return params;
	}

	@Override
	public String toString() {
		StringBuilder result = new StringBuilder();
		for(ConcurrentHashMap.Entry<String, String> entry : stringParams.entrySet()) {
			if(result.length() > 0) {
				result.append("&");
			}
			result.append(entry.getKey());
			result.append("=");
			result.append(entry.getValue());
		}
		for(ConcurrentHashMap.Entry<String, FileParam> entry : fileParams.entrySet()) {
			if(result.length() > 0) {
				result.append("&");
			}
			result.append(entry.getKey());
			result.append("=");
			result.append("FILE");
		}
		return result.toString();
	}

}
