/*
 * Sends JSON over HTTP with Commons HttpClient and parses the reply as a JSONObject. doPost sends
 * the JSON as a UTF-8 body, and doGet only fetches the URL. Both return null unless the status is
 * 200, and both release the connection on each path that gets a status.
 */
package com.mitenex.core.util;

import com.mitenex.core.io.unsync.UnsyncByteArrayInputStream;

import net.sf.json.JSONObject;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.params.HttpClientParams;

public class HttpClientUtil {

	public static JSONObject doPost(JSONObject json, String url) throws Exception {

		 HttpClient httpClient = new HttpClient();
		 PostMethod postMethod = new PostMethod(url);
		 // The body is sent chunked, so no Content-Length is computed from the JSON bytes.
		 postMethod.setContentChunked(true);
		 postMethod.setRequestBody(new UnsyncByteArrayInputStream(json.toString().getBytes("UTF-8")));
		 HttpClientParams params = new HttpClientParams();
		 params.setConnectionManagerTimeout(10000);// 设定从连接管理器获取连接的超时时间
		 httpClient.setParams(params);
		 JSONObject result = null;
		 // IOExceptions from the request propagate to the caller.
		 int statusCode = httpClient.executeMethod(postMethod);

		 // Only a 200 status is parsed; any other status leaves result null, and that null is
		 // returned.
		 if (statusCode == HttpStatus.SC_OK) {
			 result = new JSONObject();
			 String str = "";
			 JSONObject response = new JSONObject();
			 try {
				 byte[] bytes = postMethod.getResponseBody();
				 if (bytes.length >= 3) System.out.println(
							
							"bytes:"+bytes[0]+"~~"+bytes[1]+"~~"+bytes[2]
						);
				
				 	// 去掉UTF-8 BOM后再解析
				 	if(bytes.length>=3&&bytes[0]==-17&&bytes[1]==-69&&bytes[2]==-65){
						byte[] withoutBom = new byte[bytes.length -3];
						System.arraycopy(bytes, 3, withoutBom, 0, withoutBom.length);
						str = new String(withoutBom, "UTF-8");
						// JSONObject.fromObject throws when the text is not a JSON object, and
						// that exception reaches the caller after the finally block runs.
						response = JSONObject.fromObject(str);
					} else {
						response = JSONObject.fromObject(new String(bytes, "UTF-8"));
					}
				 // Returning inside try still runs the finally block, which releases the
				 // connection.
				 return response;
			 } finally {
				 postMethod.releaseConnection();
			 }
		 }
		 // Releases the connection on the non-200 path, which skips the finally block above.
		 postMethod.releaseConnection();
		 return result;
	 }

	public static JSONObject doGet(JSONObject json, String url) throws Exception {

		HttpClient httpClient = new HttpClient();
		GetMethod getMethod = new GetMethod(url);
		HttpClientParams params = new HttpClientParams();
		params.setConnectionManagerTimeout(10000);
		httpClient.setParams(params);
		JSONObject result = null;
		int statusCode = httpClient.executeMethod(getMethod);

		if (statusCode == HttpStatus.SC_OK) {
			result = new JSONObject();
			String str = "";
			try {
				byte[] bytes = getMethod.getResponseBody();
				// Unlike doPost, no byte order mark is removed before parsing.
				str = new String(bytes, "UTF-8");
				JSONObject response = JSONObject.fromObject(str);
				return response;
			} finally {
				getMethod.releaseConnection();
			}
		}
		getMethod.releaseConnection();
		return result;
	}
	public static void main(String[] args){
		String[] fa = {"3","1"};
		System.out.println(fa.clone());
		System.out.println(Float.parseFloat("0.0"));
	}
}
