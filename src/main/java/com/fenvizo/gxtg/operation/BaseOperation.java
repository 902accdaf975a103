/*
 * Base for the server calls in this package: a subclass sets the sub-path and either POST
 * parameters or a GET map in initParams, a start method sends the request asynchronously, and the
 * JSON reply is split into head and body. A head status of "success" passes the body to the
 * subclass's didSucceed. Any other status, a transport failure or an exception while posting goes
 * to the caller's failure callback, with the head's message when it is not empty. The caller is
 * remembered in one of three fields, checked in a fixed order.
 */
package com.fenvizo.gxtg.operation;

import com.fenvizo.gxtg.activity.BaseActivity;
import com.fenvizo.gxtg.activity.BaseFragmentAcitvity;
import com.fenvizo.gxtg.fragment.BaseFragment;
import com.fenvizo.gxtg.tools.JsonUtils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * ROOT_URL is copied from HOST_NAME once, when the class is initialised, so a later change to
 * HOST_NAME does not affect the URLs built here; ROOT_URL itself must be reassigned.
 */
public abstract class BaseOperation {
	/**域名*/
	public static String HOST_NAME = "https://api.example";
	/**服务器的根路径*/
	public static String ROOT_URL = HOST_NAME;
	/**请求超时时间*/
	private int TIMEOUT = 50000;
	
	/** 服务器返回结果的编码*/
	public int mCode;
	
	/**Activity*/
	protected BaseActivity mActivity = null;
	/**Fragment*/
	protected BaseFragment mFragment = null;
	/**FragmentActivity*/
	protected BaseFragmentAcitvity mFragmentAcitvity = null;
	
	/**post请求参数*/
	protected RequestParams mPostParams = null;
	/**请求子路径*/
	protected String mSubUrl = null;
	/** Get请求参数Map*/
	protected HashMap<String, String> mGetParamsMap = null;
	/** 错误信息*/
	public String mMsg = "";
	
	/**
	 * POST请求方法
	 * @param activity
	 */
	public void startPostRequest(BaseActivity activity) {
		// The caller is stored before initParams and before any callback can fire, because
		// subclasses and the failure routing read it; on a fresh instance the other two caller
		// fields stay null.
		mActivity = activity;
		
		// initParams runs on every start, so the sub-path and parameters are rebuilt from the
		// subclass's current fields each time.
		initParams();
		String url = "";
		url = makePostRequestUrl(mSubUrl);
		AsyncHttpClient client = new AsyncHttpClient();
		// TIMEOUT is in milliseconds, so the library waits 50 seconds.
		client.setTimeout(TIMEOUT);
		try {
			client.post(url, mPostParams, new AsyncHttpResponseHandler() {
				
				@Override
				public void onSuccess(int statusCode, Header[] headers,
						byte[] responseBody) {
					String json = "";
					try {
						// Every Java platform supports UTF-8, so the catch, which would leave json
						// empty, is not expected to run.
						json = new String(responseBody, "UTF-8");
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
					executeSucceed(json);
				}
				
				@Override
				public void onFailure(int statusCode, Header[] headers,
						byte[] responseBody, Throwable e) {
					// HTTP error statuses and transport errors arrive here; the throwable and body
					// are passed on, but didFail only looks at which caller is set.
					didFail(e, null);
				}
			});
		} catch (Exception e) {
			// Exceptions thrown while queuing the post are routed to the same failure callback.
			didFail(e, "");
		}
		
	}
	
	/**
	 * GET请求方法
	 * @param activity
	 */
	public void startGetRequest(BaseActivity activity) {
		// Unlike the POST variants, the get call has no surrounding try, so an exception while
		// queuing reaches the caller of this method.
		mActivity = activity;
		
		initParams();
		String url = "";
		url = makeGetRequestUrl();
		AsyncHttpClient client = new AsyncHttpClient();
		client.setTimeout(TIMEOUT);
		client.get(url, new AsyncHttpResponseHandler() {
			
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					byte[] responseBody) {
				String json = "";
				try {
					json = new String(responseBody, "UTF-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				executeSucceed(json);
			}
			
			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable e) {
				didFail(e, null);
			}
		});
	}
	
	/**
	 * POST请求方法
	 * @param baseFragment
	 */
	public void startPostRequest(BaseFragment baseFragment) {
		mFragment = baseFragment;
		
		initParams();
		String url = "";
		url = makePostRequestUrl(mSubUrl);
		AsyncHttpClient client = new AsyncHttpClient();
		client.setTimeout(TIMEOUT);
		try {
			client.post(url, mPostParams, new AsyncHttpResponseHandler() {
				
				@Override
				public void onSuccess(int statusCode, Header[] headers,
						byte[] responseBody) {
					String json = "";
					try {
						json = new String(responseBody, "UTF-8");
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
					executeSucceed(json);
				}
				
				@Override
				public void onFailure(int statusCode, Header[] headers,
						byte[] responseBody, Throwable e) {
					didFail(e, null);
				}
			});
		} catch (Exception e) {
			didFail(e, "");
		}
		
	}
	
	/**
	 * GET请求方法
	 * @param baseFragment
	 */
	public void startGetRequest(BaseFragment baseFragment) {
		mFragment = baseFragment;
		
		initParams();
		String url = "";
		url = makeGetRequestUrl();
		AsyncHttpClient client = new AsyncHttpClient();
		client.setTimeout(TIMEOUT);
		client.get(url, new AsyncHttpResponseHandler() {
			
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					byte[] responseBody) {
				String json = "";
				try {
					json = new String(responseBody, "UTF-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				executeSucceed(json);
			}
			
			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable e) {
				didFail(e, null);
			}
		});
	}
	
	
	/**
	 * POST请求方法
	 * @param activity
	 */
	public void startPostRequest(BaseFragmentAcitvity activity) {
		mFragmentAcitvity = activity;
		
		initParams();
		String url = "";
		url = makePostRequestUrl(mSubUrl);
		AsyncHttpClient client = new AsyncHttpClient();
		client.setTimeout(TIMEOUT);
		try {
			client.post(url, mPostParams, new AsyncHttpResponseHandler() {
				
				@Override
				public void onSuccess(int statusCode, Header[] headers,
						byte[] responseBody) {
					String json = "";
					try {
						json = new String(responseBody, "UTF-8");
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
					executeSucceed(json);
				}
				
				@Override
				public void onFailure(int statusCode, Header[] headers,
						byte[] responseBody, Throwable e) {
					didFail(e, null);
				}
			});
		} catch (Exception e) {
			didFail(e, "");
		}
		
	}
	
	/**
	 * GET请求方法
	 * @param activity
	 */
	public void startGetRequest(BaseFragmentAcitvity activity) {
		mFragmentAcitvity = activity;
		
		initParams();
		String url = "";
		url = makeGetRequestUrl();
		AsyncHttpClient client = new AsyncHttpClient();
		client.setTimeout(TIMEOUT);
		client.get(url, new AsyncHttpResponseHandler() {
			
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					byte[] responseBody) {
				String json = "";
				try {
					json = new String(responseBody, "UTF-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				executeSucceed(json);
			}
			
			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable e) {
				didFail(e, null);
			}
		});
	}
	
	/**
	 * 初始化请求参数
	 */
	protected abstract void initParams();
	
	/**
	 * 生成post的请求地址
	 * @param subUrl
	 * @return String
	 */
	private String makePostRequestUrl(String subUrl) {
		// No separator is inserted, so subUrl must begin with a slash, e.g. ROOT_URL +
		// "/webApi/App_Api.ashx?action=addcart".
		return ROOT_URL + subUrl;
	}
	
	/**
	 * 生成get的请求地址
	 * @return String
	 */
	private String makeGetRequestUrl() {
		// The "&" assumes mSubUrl already contains a query with the action. Each entry is appended
		// as key=URL-encoded value followed by "&", and the last "&" is cut off. For example,
		// {pagesize=10, pageindex=2} gives "...?action=getproductlist&pagesize=10&pageindex=2",
		// with entries in HashMap iteration order.
		String url = ROOT_URL + mSubUrl + "&";
		try {
			String query = "";
			// With a null or empty map, the URL keeps its trailing "&".
			if (mGetParamsMap != null && mGetParamsMap.size() > 0) {
				Iterator<Map.Entry<String, String>> it = mGetParamsMap.entrySet().iterator();
				while (it.hasNext()) {
					Map.Entry<String, String> entry = it.next();
					String key = entry.getKey();
					String value = entry.getValue();
					query = query + key + "=" + URLEncoder.encode(String.valueOf(value), "UTF-8") + "&";
				}
				query = query.substring(0, query.length() - 1);
			}
			url = url + query;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return url;
	}
	
	/**
	 * Only the first non-null caller is notified, in the order activity, fragment, fragment
	 * activity; the throwable and body are not used.
	 */
	protected void didFail(Throwable e, String responseBody) {
		if (mActivity != null) {
			mActivity.didFail();
		} else if (mFragment != null) {
			mFragment.didFail();
		} else if (mFragmentAcitvity != null) {
			mFragmentAcitvity.didFail();
		}
		
	}
	
	/**
	 * 请求成功后执行
	 * @param result
	 */
	private void executeSucceed(String result) {
		// The reply must be an object whose head holds status and msg and whose body is an object;
		// only the exact status text "success" counts as success, and the body is passed to
		// didSucceed unchanged.
		JSONObject object = JsonUtils.jsonObject(result);
		JSONObject objectBody = JsonUtils.jsonObject(object, "body");
		JSONObject objectHead = JsonUtils.jsonObject(object, "head");
		
		String status = JsonUtils.stringObject(objectHead, "status");
		String msg = JsonUtils.stringObject(objectHead, "msg");
		
		if (status.equals("success")) {
			didSucceed(objectBody);
		} else {
			if (mActivity != null) {
				// An empty msg falls back to the failure callback without text.
				if (!msg.equals("")) {
					mActivity.didFail(msg);
				} else {
					mActivity.didFail();
				}
			} else if (mFragment != null) {
				if (!msg.equals("")) {
					mFragment.didFail(msg);
				} else {
					mFragment.didFail();
				}
			} else if (mFragmentAcitvity != null) {
				if (!msg.equals("")) {
					mFragmentAcitvity.didFail(msg);
				} else {
					mFragmentAcitvity.didFail();
				}
			}
		}
	}
	
	/**
	 * Receives the body object on a success status; implementations read their results from it and
	 * notify the caller themselves.
	 */
	protected abstract void didSucceed(JSONObject result);
}
