/*
 * Sends each app command to the server on a worker thread and hands the parsed reply back on the
 * main thread. Each execute method builds an AJSONObject through request: its URL is the server
 * address followed by the request type's name, and its form pairs come from a CmdBase holding the
 * command as JSON and the user's uf. Some methods then add one extra pair. execute posts the pairs
 * as a URL-encoded form, parses the body into the given reply class with Gson or as a raw
 * JSONObject, sets a result type and calls jsonClientHttpTaskfinished through a main-looper
 * Handler, so subclasses get every outcome, success or failure, through that one callback.
 */
package com.galdatec.vwytapp.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.galdatec.vwytapp.http.AJSONObject.ParseDataResultType;
import com.galdatec.vwytapp.http.AJSONObject.RequestDataType;
import com.galdatec.vwytapp.http.rev.VWtyDownLoad;
import com.galdatec.vwytapp.http.rev.VWtyResVersion;
import com.galdatec.vwytapp.http.rev.VWtyUpLoad;
import com.galdatec.vwytapp.http.rev.VWytAppUpdate;
import com.galdatec.vwytapp.http.rev.VWytCode;
import com.galdatec.vwytapp.http.rev.VWytLogin;
import com.galdatec.vwytapp.http.rev.VWytZxxx;
import com.galdatec.vwytapp.http.send.CmdBase;
import com.galdatec.vwytapp.http.send.CmdDownload;
import com.galdatec.vwytapp.http.send.CmdEC;
import com.galdatec.vwytapp.http.send.CmdFeedBack;
import com.galdatec.vwytapp.http.send.CmdGetCode;
import com.galdatec.vwytapp.http.send.CmdLogin;
import com.galdatec.vwytapp.http.send.CmdMB;
import com.galdatec.vwytapp.http.send.CmdModifyPwd;
import com.galdatec.vwytapp.http.send.CmdModifyReg;
import com.galdatec.vwytapp.http.send.CmdReSetPwd;
import com.galdatec.vwytapp.http.send.CmdReg;
import com.galdatec.vwytapp.http.send.CmdUpLoad;
import com.galdatec.vwytapp.http.send.CmdWdsc;
import com.galdatec.vwytapp.http.send.CmdWxpNew;
import com.galdatec.vwytapp.http.send.CmdYzCode;
import com.galdatec.vwytapp.http.send.CmdZxHome;
import com.galdatec.vwytapp.http.send.CmdZxPj;
import com.galdatec.vwytapp.http.send.CmdZxxx;
import com.galdatec.vwytapp.model.ZxxxModel;
import com.galdatec.vwytapp.util.AppState;
import com.galdatec.vwytapp.util.CommonUtil;
import com.google.gson.Gson;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

/**
 * 异步HTTP请求：以表单方式提交命令，解析返回的JSON，并在主线程回调 jsonClientHttpTaskfinished
 */
public abstract class JSONClientHttp {

	/**
	 * Bound to the main looper, so the callback runs on the UI thread whichever thread started the
	 * request.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());

	public JSONClientHttp(Context context) {
	}

	/**
	 * 请求结束（成功或失败）后在主线程调用
	 */
	protected abstract void jsonClientHttpTaskfinished(AJSONObject json);

	public void executeResVersion() {
		execute(request(RequestDataType.vwytResVer, null, null), VWtyResVersion.class);
	}

	public void executeAppUpdate() {
		execute(request(RequestDataType.vwytAppUpdate, null, null), VWytAppUpdate.class);
	}

	public void executeAppUpdate2() {
		execute(request(RequestDataType.vwytAppUpdate2, null, null), VWytAppUpdate.class);
	}

	public void executeLogin(CmdLogin cmd, int time) {
		AJSONObject json = request(RequestDataType.vwytLogin, cmd, null);
		// time is added after the cmd and uf pairs, so it is posted as its own form field beside
		// them.
		json.addPairListItem("time", String.valueOf(time));
		execute(json, VWytLogin.class);
	}

	public void executeDownLoad(CmdDownload cmd) {
		// These requests pass the command's uf into the CmdBase, while login, getCode, yzCode, mb,
		// reg and resetPwd pass null there.
		execute(request(RequestDataType.vwytDownWDSC, cmd, cmd.getUf()), VWtyDownLoad.class);
	}

	public void executeUpLoad(CmdUpLoad cmd) {
		execute(request(RequestDataType.vwytUpWDSC, cmd, cmd.getUf()), VWtyUpLoad.class);
	}

	public void executeLogout(LogoutModel cmd) {
		execute(request(RequestDataType.vwytLogout, cmd, cmd.getUf()), VWytLogin.class);
	}

	public void executeFeedBack(CmdFeedBack cmd) {
		execute(request(RequestDataType.vwytFeedBack, cmd, cmd.getUf()), VWytLogin.class);
	}

	public void executeGetCode(CmdGetCode cmd) {
		execute(request(RequestDataType.vwytGetCode, cmd, null), VWytCode.class);
	}

	public void executeYzCode(CmdYzCode cmd) {
		execute(request(RequestDataType.vwytYzCode, cmd, null), VWytLogin.class);
	}

	public void executeMb(CmdMB cmd) {
		execute(request(RequestDataType.vwytMb, cmd, null), VWytLogin.class);
	}

	public void executeReg(CmdReg cmd) {
		execute(request(RequestDataType.vwytReg, cmd, null), VWytLogin.class);
	}

	public void executeResetPwd(CmdReSetPwd cmd) {
		execute(request(RequestDataType.vwytResetPwd, cmd, null), VWytLogin.class);
	}

	public void executeModifyPwd(CmdModifyPwd cmd, int tag) {
		AJSONObject json = request(RequestDataType.vwytModifyPwd, cmd, cmd.getUf());
		json.addPairListItem("tag", String.valueOf(tag));
		execute(json, VWytLogin.class);
	}

	public void executeModifyReg(CmdModifyReg cmd) {
		execute(request(RequestDataType.vwytModifyReg, cmd, cmd.getUf()), VWytLogin.class);
	}

	public void executeEc(CmdEC cmd) {
		execute(request(RequestDataType.vwytEc, cmd, cmd.getUf()), VWytLogin.class);
	}

	public void executeZxxxHome(CmdZxHome cmd) {
		execute(request(RequestDataType.vwytZxxxHome, cmd, cmd.getUf()), VWytZxxx.class);
	}

	public void executeZxxx(CmdZxxx cmd) {
		execute(request(RequestDataType.vwytZxxx, cmd, cmd.getUf()), VWytZxxx.class);
	}

	public void executeZxxxPj(CmdZxPj cmd) {
		execute(request(RequestDataType.vwytZxxxPj, cmd, cmd.getUf()), VWytLogin.class);
	}

	public void executeWxpNew(CmdWxpNew cmd) {
		// JSONObject.class makes execute skip Gson and hand back the body as a plain org.json
		// object.
		execute(request(RequestDataType.vwytWxpNew, cmd, cmd.getUf()), JSONObject.class);
	}

	public void executeWdsc(CmdWdsc cmd) {
		execute(request(RequestDataType.vwytWdsc, cmd, cmd.getUf()), VWytLogin.class);
	}

	/**
	 * 组装请求：地址为服务器地址加请求类型，参数为 CmdBase 的字段
	 */
	private AJSONObject request(RequestDataType type, Object cmd, String uf) {
		// The two strings are joined with nothing between them, so the enum constant's name is the
		// endpoint path appended to serverAddress.
		AJSONObject json = new AJSONObject(AppState.serverAddress + type.name(), type);
		CmdBase base = new CmdBase();
		// The whole command object is turned into a single JSON string and sent as one field of
		// the form.
		base.setCmd(JsonUtil.objToJson(cmd));
		base.setUf(uf);
		json.setPairList(base.toList());
		return json;
	}

	private void execute(final AJSONObject json, final Class replyClass) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				// 请求失败时回调一个空的返回实体（ret 为 0）
				json.setParseObject(replyClass == JSONObject.class ? new JSONObject() : new Gson().fromJson("{}", replyClass));
				// If any step below throws, the callback still reads the empty entity set above,
				// so the parse object is never left unset.
				try {
					String reply = post(json);
					Object parsed;
					if (replyClass == JSONObject.class) {
						parsed = new JSONObject(reply);
					} else {
						parsed = new Gson().fromJson(reply, replyClass);
					}
					// This runs on the worker thread before the callback, so every picture of the
					// page is fetched before the UI sees the reply; tp values not starting with
					// http are kept as they are.
					if (parsed instanceof VWytZxxx && ((VWytZxxx) parsed).getRows() != null) {
						// 资讯图片下载到本地，tp 改为本地文件路径
						for (Object row : ((VWytZxxx) parsed).getRows()) {
							ZxxxModel model = (ZxxxModel) row;
							if (model.getTp() != null && model.getTp().startsWith("http")) {
								model.setTp(CommonUtil.downloadFile(model.getTp()));
							}
						}
					}
					json.setParseObject(parsed);
					json.setDataResultType(ParseDataResultType.fhvwytSuccess);
				} catch (java.io.IOException e) {
					json.setErrorMsg(String.valueOf(e.getMessage()));
					json.setDataResultType(ParseDataResultType.fhvwytFailed);
				} catch (Exception e) {
					json.setErrorMsg(String.valueOf(e.getMessage()));
					json.setDataResultType(ParseDataResultType.fhvwytCatchError);
				}
				// The callback is posted in every case, after the parse object and result type are
				// set.
				handler.post(new Runnable() {
					@Override
					public void run() {
						jsonClientHttpTaskfinished(json);
					}
				});
			}
		}).start();
	}

	private String post(AJSONObject json) throws Exception {
		// Pairs are joined as name=value with & between them, both sides URL-encoded as UTF-8 and
		// a null value sent as empty; for example the pairs (cmd, {"a":1}) and (time, 5) become
		// cmd=%7B%22a%22%3A1%7D&time=5.
		StringBuilder form = new StringBuilder();
		ArrayList pairs = json.getPairList();
		for (Object item : pairs) {
			NameValuePair pair = (NameValuePair) item;
			if (form.length() > 0) {
				form.append('&');
			}
			form.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=')
					.append(URLEncoder.encode(pair.getValue() == null ? "" : pair.getValue(), "UTF-8"));
		}
		HttpURLConnection conn = (HttpURLConnection) new URL(json.getRequestUrlPath()).openConnection();
		// Allows 10 seconds to connect and 30 seconds per read; a timeout throws an IOException
		// subtype and so ends as fhvwytFailed.
		conn.setConnectTimeout(10 * 1000);
		conn.setReadTimeout(30 * 1000);
		conn.setDoOutput(true);
		conn.setRequestMethod("POST");
		conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
		OutputStream out = conn.getOutputStream();
		out.write(form.toString().getBytes("UTF-8"));
		out.close();
		// Only 200 counts as success; any other status becomes an IOException carrying the code,
		// for example HTTP 500.
		if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
			throw new java.io.IOException("HTTP " + conn.getResponseCode());
		}
		InputStream in = conn.getInputStream();
		String reply = SEncoding.encodeToString(in, "UTF-8");
		in.close();
		return reply;
	}
}
