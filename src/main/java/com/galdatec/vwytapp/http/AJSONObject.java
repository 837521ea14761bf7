/*
 * Carries one HTTP request and what came back from it. The constructor sets the URL path and the
 * request kind, and addPairListItem builds up the POST parameters. The setters for result type,
 * error message and parsed object then record the outcome. The parameter list is only created when
 * the first item is added, so getPairList returns null until then or until setPairList replaces
 * it. Defaults are an empty path, vwytNull and fhvwytFailed, so an object whose result is never
 * set reads as failed.
 */
package com.galdatec.vwytapp.http;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class AJSONObject {

	/**
     * 数据处理类型
     */
    public enum RequestDataType{
    	/**
    	 * 空请求
    	 */
    	vwytNull,
    	/**
    	 * 登录
    	 */
    	vwytLogin,
    	/**
    	 * app升级
    	 */
    	vwytAppUpdate,
    	/**
    	 * app升级2
    	 */
    	vwytAppUpdate2,
    	/**
    	 * 用户注册
    	 */
    	vwytReg,
    	/**
    	 * 获取验证码
    	 */
    	vwytGetCode,
    	/**
    	 * 验证验证码
    	 */
    	vwytYzCode,
    	/**
    	 * 意见反馈
    	 */
    	vwytFeedBack,
    	/**
    	 * 退出登录
    	 */
    	vwytLogout,
    	/**
    	 * 修改密码
    	 */
    	vwytModifyPwd,
    	/**
    	 * 故障缺陷
    	 */
    	vwytEc,
    	/**
    	 * 设备列表
    	 */
    	vwytSb,
    	/**
    	 * 设备详细
    	 */
    	vwytResVer,
    	/**
    	 * 评价设备
    	 */
    	vwytSbpj,
    	/**
    	 * 搜索设备
    	 */
    	vwytSearchSb,
    	/**
    	 * 配备库存
    	 */
    	vwytMb,
    	/**
    	 * 重置密码
    	 */
    	vwytResetPwd,
    	/**
    	 * 资讯首页
    	 */
    	vwytZxxxHome,
    	/**
    	 * 资讯信息
    	 */
    	vwytZxxx,
    	/**
    	 * 资讯信息评价
    	 */
    	vwytZxxxPj,
    	/**
    	 * 往来票据
    	 */
    	vwytWxp,
    	/**
    	 * 往来票据新
    	 */
    	vwytWxpNew,
    	/**
    	 * 网点首页
    	 */
    	vwytWdsc,
    	/**
    	 * 账号管理（修改账号信息）
    	 */
    	vwytModifyReg,
    	/**
    	 * 上传文档
    	 */
    	vwytUpWDSC,
    	/**
    	 * 下载文档
    	 */
    	vwytDownWDSC
    }
    
    /**
     * 数据处理结果类型
     */
    public enum ParseDataResultType{
    	/**
    	 * 请求失败
    	 */
    	fhvwytFailed,
    	/**
    	 * 请求被取消
    	 */
    	fhvwytCancel,
    	/**
    	 * 请求中出现异常
    	 */
    	fhvwytCatchError,
    	/**
    	 * 请求成功
    	 */
    	fhvwytSuccess
    }
    
    /**
     * 请求的网络URL路径
     */
    private String requestUrlPath = "";
    
    /**
     * 请求的数据处理类型
     */
    private RequestDataType requestDataType = RequestDataType.vwytNull;
    
    /**
     * 解析后返回的数据处理结果类型
     */
    private ParseDataResultType dataResultType = ParseDataResultType.fhvwytFailed;
    
    /**
     * 处理过程的错误信息
     */
    private String errorMsg = null;
    
    /**
     * 解析后的Object对象
     */
    private Object parseObject = null;
    
    /**
     * post请求参数列表
     */
    private ArrayList pairList = null;
    
    /**
     * Creates the list on first use, then appends a BasicNameValuePair; duplicate keys are kept as
     * separate entries in insertion order.
     */
    public void addPairListItem(String key ,String value){
    	if(pairList == null)
    		pairList = new ArrayList();
    	pairList.add(new BasicNameValuePair(key, value));
    }
    
    /**
     * Same lazy creation, but appends the given pair as it is, so a null argument is stored as a
     * null element.
     */
    public void addPairListItem(NameValuePair nvp){
    	if(pairList == null)
    		pairList = new ArrayList();
    	pairList.add(nvp);
    }
    
    /**
     * Leaves every field at its default, so the URL path and request type must then be set through
     * the setters.
     */
    public AJSONObject(){
    	
    }
    
    /**
     * Sets only the path and the request type; the pair list stays null until the first
     * addPairListItem call.
     */
    public AJSONObject(String vRequestUrlPath,RequestDataType vRequestDataType){
    	this.requestUrlPath = vRequestUrlPath;
    	this.requestDataType = vRequestDataType;
    }

	public ParseDataResultType getDataResultType() {
		return dataResultType;
	}

	public void setDataResultType(ParseDataResultType dataResultType) {
		this.dataResultType = dataResultType;
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}

	public ArrayList getPairList() {
		return pairList;
	}

	/**
	 * Replaces the whole list, including one built by addPairListItem; passing null resets it, so
	 * the next add starts a fresh list.
	 */
	public void setPairList(ArrayList pairList) {
		this.pairList = pairList;
	}

	public Object getParseObject() {
		return parseObject;
	}

	public void setParseObject(Object parseObject) {
		this.parseObject = parseObject;
	}

	public RequestDataType getRequestDataType() {
		return requestDataType;
	}

	public void setRequestDataType(RequestDataType requestDataType) {
		this.requestDataType = requestDataType;
	}

	public String getRequestUrlPath() {
		return requestUrlPath;
	}

	public void setRequestUrlPath(String requestUrlPath) {
		this.requestUrlPath = requestUrlPath;
	}

}
